/*
 * Shows a dynamic risk table in which each group header is followed by the group's total points
 * and add-on credit items are labelled as such. It uses the shared grouped risk adapter in
 * multi-select mode, so tapping an item flips only that item's tick.
 */
package com.drarovio.supervision.adapter.check;

import android.content.Context;

import com.drarovio.supervision.R;
import com.drarovio.supervision.struct.checkRisk.RiskDynamicBean;

/**
 * 餐饮动态风险表（扬州）：显示所选业态下的分值（组名后为该组总分，附加分项目标明加分）；
 * 点击项目切换勾选（页面不处理点击）
 */
public class RiskDynamicAdapter extends RiskGroupAdapter<RiskDynamicBean.FieldsBean, RiskDynamicBean.ListBean> {

    public RiskDynamicAdapter(Context context) {
        super(context, TAP_MULTI);
    }

    @Override
    protected String groupName(RiskDynamicBean.FieldsBean group) {
        return group.getName() + "（" + points(group.getTotalI()) + "）";
    }

    @Override
    protected String creditText(RiskDynamicBean.ListBean item) {
        return item.isAdd_credit() ? mContext.getString(R.string.risk_add_credit, super.creditText(item)) : super.creditText(item);
    }
}
