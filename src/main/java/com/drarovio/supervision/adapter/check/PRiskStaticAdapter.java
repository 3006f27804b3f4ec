/*
 * Binds the production static risk table through RiskGroupAdapter, differing only in passing
 * TAP_PAGE to its constructor.
 */
package com.drarovio.supervision.adapter.check;

import android.content.Context;

import com.drarovio.supervision.struct.checkRisk.PRiskStaticBean;

/**
 * 生产企业静态风险（食品类别）；勾选由页面处理
 */
public class PRiskStaticAdapter extends RiskGroupAdapter<PRiskStaticBean.FieldsBean, PRiskStaticBean.ListBean> {

    public PRiskStaticAdapter(Context context) {
        super(context, TAP_PAGE);
    }
}
