package com.drarovio.supervision.adapter.check;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarovio.supervision.R;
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
        CheckBox check = view.findViewById(R.id.child_check);
        TextView title = view.findViewById(R.id.child_title);
        TextView remark = view.findViewById(R.id.child_remark);
        view.findViewById(R.id.child_option).setVisibility(View.GONE);
        view.findViewById(R.id.child_missing).setVisibility(View.GONE);
        check.setChecked(bean.is_select());
        title.setText(bean.getTitle());
        title.setTextColor(ContextCompat.getColor(mContext, bean.is_select() ? R.color.red : R.color.black));
        remark.setVisibility(TextUtils.isEmpty(bean.getRemark()) ? View.GONE : View.VISIBLE);
        remark.setText(mContext.getString(R.string.remark_with, bean.getRemark()));
    }
}
