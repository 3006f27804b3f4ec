/*
 * Adapts the inherited result screen by overriding its title, both score formulas and the extra
 * sent on submit.
 */
package com.drarovio.supervision.ui.check.checkPRisk;

import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.struct.checkRisk.RiskItem;
import com.drarovio.supervision.ui.check.checkCRisk.CRiskResultActivity;

import java.util.List;

/**
 * 生产企业（小作坊）风险分级结果：与流通企业的结果页相同（企业名称、上年等级、评级、调整建议、
 * 保存到 frisk_save、打印），静态分取所选食品类别的最高分，动态分为勾选项目的分值之和；
 * 提交时带上 is_factory（小作坊）
 */
public class PRiskResultActivity extends CRiskResultActivity {

    @Override
    protected int titleRes() {
        return R.string.title_prisk_result;
    }

    @Override
    protected double staticScore(List<RiskItem> items) {
        // Starting at 0 means an empty list scores 0 and negative points never win; points 2, 5
        // and 3 give 5.
        double max = 0;
        for (RiskItem item : items) {
            max = Math.max(max, item.points());
        }
        return max;
    }

    @Override
    protected double dynamicScore(List<RiskItem> items) {
        // Unselected items add nothing: selected 1.5 and 2 plus an unselected 4 sum to 3.5.
        double sum = 0;
        for (RiskItem item : items) {
            if (item.is_select()) {
                sum += item.points();
            }
        }
        return sum;
    }

    @Override
    protected void putExtra(JSONObject json) {
        // If the intent lacks this extra, false is sent.
        json.put("is_factory", getIntent().getBooleanExtra("is_factory", false));
    }
}
