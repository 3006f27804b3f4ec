/*
 * Rebuilds the opinions extra as RiskDynamicBean items before the inherited setup runs, so the
 * parent screen works unchanged on this table's data.
 */
package com.drarovio.supervision.ui.check.checkRisk;

import com.drarovio.supervision.struct.checkRisk.HDRiskDynamicBean;
import com.drarovio.supervision.struct.checkRisk.RiskDynamicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 风险评估结果页（海东）：与 RiskResultActivity 相同（评级、下年等级建议、问题、保存到
 * frisk_save、打印），只是 opinions 为 HDRiskDynamicActivity 的项目，先转成扬州动态表的项目
 * （分值即 creditI）；没有业态，static_flag / dynamic_flag 为 0
 */
public class HDRiskResultActivity extends RiskResultActivity {

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        List<HDRiskDynamicBean.ListBean> items = (List<HDRiskDynamicBean.ListBean>) getIntent().getSerializableExtra("opinions");
        ArrayList<RiskDynamicBean.ListBean> opinions = new ArrayList<>();
        // The null check in the loop condition turns a missing extra into an empty list instead of
        // a NullPointerException.
        for (int i = 0; items != null && i < items.size(); i++) {
            HDRiskDynamicBean.ListBean item = items.get(i);
            // Only code, title, selection, father item and credit are copied; all other fields
            // keep the new bean's defaults.
            RiskDynamicBean.ListBean opinion = new RiskDynamicBean.ListBean();
            opinion.setCode(item.getCode());
            opinion.setTitle(item.getTitle());
            opinion.setIs_select(item.isIs_select());
            opinion.setFather_item(item.getFather_item());
            opinion.setCreditI(item.getCredit());
            opinions.add(opinion);
        }
        // Must come before super.initData, so that any read of this extra there gets the converted
        // list rather than the original one.
        getIntent().putExtra("opinions", opinions);
        super.initData();
    }
}
