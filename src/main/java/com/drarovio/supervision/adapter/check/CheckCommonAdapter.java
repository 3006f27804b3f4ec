/*
 * Supplies CheckGroupAdapter with CheckCommonBean groups: each group's name and child list,
 * is_select as the marked test that feeds the group count, and a child row drawn by bindTick from
 * the item's selection, title and remark.
 */
package com.drarovio.supervision.adapter.check;

import android.content.Context;
import android.view.View;

import com.drarovio.supervision.struct.check.CheckCommonBean;

import java.util.List;

/**
 * 检查项目（可展开列表）：分组名后是该组选中的项数；选中（不符合）的项目打勾并标红，有备注时显示备注。
 * 选中与否由页面在点击时改 is_select 后刷新
 */
public class CheckCommonAdapter extends CheckGroupAdapter<CheckCommonBean.FieldsBean, CheckCommonBean.ListBean> {

    public CheckCommonAdapter(Context context) {
        super(context);
    }

    @Override
    protected String groupName(CheckCommonBean.FieldsBean group) {
        return group.getName();
    }

    @Override
    protected List<CheckCommonBean.ListBean> children(CheckCommonBean.FieldsBean group) {
        return group.getList();
    }

    @Override
    protected boolean isMarked(CheckCommonBean.ListBean item) {
        return item.is_select();
    }

    @Override
    protected void bindChild(View view, CheckCommonBean.ListBean bean) {
        // The title is passed unformatted, unlike the drugs table, which prefixes each title with
        // its number.
        bindTick(view, bean.is_select(), bean.getTitle(), bean.getRemark());
    }
}
