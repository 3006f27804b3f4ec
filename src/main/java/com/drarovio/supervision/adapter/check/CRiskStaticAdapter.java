/*
 * Binds the circulation static risk table through RiskGroupAdapter, adding nothing but passing
 * TAP_PAGE to its constructor.
 */
package com.drarovio.supervision.adapter.check;

import android.content.Context;

import com.drarovio.supervision.struct.checkRisk.CRiskStaticBean;

/**
 * 流通企业静态风险表；勾选由页面处理
 */
public class CRiskStaticAdapter extends RiskGroupAdapter<CRiskStaticBean.FieldsBean, CRiskStaticBean.ListBean> {

    public CRiskStaticAdapter(Context context) {
        super(context, TAP_PAGE);
    }
}
