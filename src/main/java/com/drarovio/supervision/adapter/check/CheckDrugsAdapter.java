/*
 * Supplies CheckGroupAdapter with CheckDrugsBean groups, counting selected items per group and
 * drawing each child row with bindTick.
 */
package com.drarovio.supervision.adapter.check;

import android.content.Context;
import android.view.View;

import com.drarovio.supervision.R;
import com.drarovio.supervision.struct.check.CheckDrugsBean;

import java.util.List;

/**
 * 药品检查项目（可展开列表）：项目前是它在检查表中的序号（number，“不涉及”的内容按序号隐去项目）；
 * 选中（不符合）的项目打勾并标红，有备注时显示备注。选中与否由页面在点击时改 is_select 后刷新
 */
public class CheckDrugsAdapter extends CheckGroupAdapter<CheckDrugsBean.FieldsBean, CheckDrugsBean.ListBean> {

    public CheckDrugsAdapter(Context context) {
        super(context);
    }

    @Override
    protected String groupName(CheckDrugsBean.FieldsBean group) {
        return group.getName();
    }

    @Override
    protected List<CheckDrugsBean.ListBean> children(CheckDrugsBean.FieldsBean group) {
        return group.getList();
    }

    @Override
    protected boolean isMarked(CheckDrugsBean.ListBean item) {
        return item.is_select();
    }

    @Override
    protected void bindChild(View view, CheckDrugsBean.ListBean bean) {
        // drugs_item_title is formatted with the item's number and title in that order, so the
        // resource's placeholders must follow that order.
        bindTick(view, bean.is_select(), mContext.getString(R.string.drugs_item_title, bean.getNumber(), bean.getTitle()), bean.getRemark());
    }
}
