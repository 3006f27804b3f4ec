/*
 * Binds the catering dynamic risk table through RiskGroupAdapter, differing only in passing
 * TAP_MULTI to its constructor.
 */
package com.drarovio.supervision.adapter.check;

import android.content.Context;

import com.drarovio.supervision.struct.checkRisk.HDRiskDynamicBean;

/**
 * 餐饮动态风险表（海东）；点击项目切换勾选（页面不处理点击）
 */
public class HDRiskDynamicAdapter extends RiskGroupAdapter<HDRiskDynamicBean.FieldsBean, HDRiskDynamicBean.ListBean> {

    public HDRiskDynamicAdapter(Context context) {
        super(context, TAP_MULTI);
    }
}
