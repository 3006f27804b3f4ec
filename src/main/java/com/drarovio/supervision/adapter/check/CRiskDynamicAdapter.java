/*
 * Extends the grouped risk adapter with a per-item reasonable-missing CheckBox in each child row,
 * drawn after the base child binding.
 */
package com.drarovio.supervision.adapter.check;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.drarovio.supervision.R;
import com.drarovio.supervision.struct.checkRisk.CRiskDynamicBean;

/**
 * 流通企业动态风险表：勾选由页面处理；可作合理缺项的项目有“合理缺项”勾选框，勾上后该项取消勾选、
 * 不能再选，并回调 onItemClick(项目) 让页面重算得分
 */
public class CRiskDynamicAdapter extends RiskGroupAdapter<CRiskDynamicBean.FieldsBean, CRiskDynamicBean.ListBean> {

    public CRiskDynamicAdapter(Context context) {
        super(context, TAP_PAGE);
    }

    /**
     * 该项目是否已勾为合理缺项
     */
    public boolean isReasonableMissing(int group, int child) {
        // Throws if group or child is out of range; the child list is not checked for null.
        return mList.get(group).getList().get(child).isMissing();
    }

    @Override
    protected void bindChild(View view, CRiskDynamicBean.ListBean item) {
        super.bindChild(view, item);
        CheckBox missing = view.findViewById(R.id.child_missing);
        // Only items whose is_missing flag is true show the box; for the rest it is hidden, but
        // its checked state and listener are still set.
        missing.setVisibility(item.isIs_missing() ? View.VISIBLE : View.GONE);
        // The listener is cleared before setChecked so that restoring a recycled row's state does
        // not fire the previous item's callback.
        missing.setOnCheckedChangeListener(null);
        missing.setChecked(item.isMissing());
        missing.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setMissing(isChecked);
            if (isChecked) {
                item.setIs_select(false);
            }
            // A full refresh rebinds every row so the cleared tick is drawn.
            notifyDataSetChanged();
            if (mClickListener != null) {
                mClickListener.onItemClick(item);
            }
        });
    }
}
