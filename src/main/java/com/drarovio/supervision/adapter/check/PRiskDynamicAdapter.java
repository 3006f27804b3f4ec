/*
 * Binds the production dynamic risk table through RiskGroupAdapter, differing only in passing
 * TAP_MULTI to its constructor.
 */
package com.drarovio.supervision.adapter.check;

import android.content.Context;

import com.drarovio.supervision.struct.checkRisk.PRiskDynamicBean;

/**
 * 生产企业动态风险表；点击项目切换勾选（页面不处理点击）
 */
public class PRiskDynamicAdapter extends RiskGroupAdapter<PRiskDynamicBean.FieldsBean, PRiskDynamicBean.ListBean> {

    public PRiskDynamicAdapter(Context context) {
        super(context, TAP_MULTI);
    }
}
