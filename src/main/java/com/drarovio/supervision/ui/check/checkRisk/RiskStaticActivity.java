/*
 * Reuses the parent's page and redirects only its step to the dynamic screen.
 */
package com.drarovio.supervision.ui.check.checkRisk;

import android.content.Intent;

/**
 * 餐饮静态风险（扬州）：与海东的 HDRiskStaticActivity 同一页面（企业信息、业态和规模、制作食品的
 * 类别和数量，静态分 = 规模分 + 类别分），下一步改为打开扬州的 RiskDynamicActivity，并加上所选
 * 业态 static_flag（从 1 起）
 */
public class RiskStaticActivity extends HDRiskStaticActivity {

    @Override
    public void startActivity(Intent intent) {
        // Implicit intents and other targets pass through unchanged. A matching intent is
        // rewritten in place; for example, spinner index 2 sends static_flag 3.
        if (intent.getComponent() != null && HDRiskDynamicActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent.setClass(this, RiskDynamicActivity.class);
            intent.putExtra("static_flag", spinnerFormat.getSelectedIndex() + 1);
        }
        super.startActivity(intent);
    }
}
