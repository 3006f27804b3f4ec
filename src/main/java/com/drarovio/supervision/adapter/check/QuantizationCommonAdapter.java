/*
 * Extends CheckGroupAdapter with its own group and child layouts for scored checks. Each group row
 * shows the group's total score and a reasonable-missing CheckBox whose state lives in missList, a
 * list of group objects kept by the adapter. Ticking the box adds the group, notifies
 * OnMissListener with the group position and refreshes, while unticking removes it and only
 * refreshes. Child rows show the item's credit as added or deducted, and selected items show a
 * found-count with minus and plus buttons that change the count in place. setList clears missList,
 * so missing marks never carry over to a new list.
 */
package com.drarovio.supervision.adapter.check;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarovio.supervision.R;
import com.drarovio.supervision.struct.check.QuantizationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 量化评分项目（可展开列表）：分组行有组名、满分和“合理缺项”勾选（勾上后交给 OnMissListener，
 * 由页面清空该组的选择，算分时该组满分从应得分中扣除）；项目行有扣（加）分、关键项标记，
 * 选中的项目可用 − / ＋ 改发现次数。选中与否由页面在点击时改 is_select 后刷新
 */
public class QuantizationCommonAdapter extends CheckGroupAdapter<QuantizationBean.FieldsBean, QuantizationBean.ListBean> {

    /**
     * Holds group objects, not positions; lookups use contains, so matching depends on FieldsBean
     * equality.
     */
    private final List<QuantizationBean.FieldsBean> missList = new ArrayList<>();
    private OnMissListener onMissListener;

    public QuantizationCommonAdapter(Context context) {
        super(context);
    }

    @Override
    public void setList(List<QuantizationBean.FieldsBean> list) {
        super.setList(list);
        // Cleared after super.setList so a new list never inherits marks from the old one.
        missList.clear();
    }

    public void setOnMissListener(OnMissListener listener) {
        this.onMissListener = listener;
    }

    /**
     * 该组是否勾为合理缺项
     */
    public boolean isReasonableMissing(int groupPosition) {
        return missList.contains(mList.get(groupPosition));
    }

    /**
     * 勾为合理缺项的各组
     */
    public List<QuantizationBean.FieldsBean> getMissList() {
        // Returns the live list, so any change the caller makes alters the adapter's state.
        return missList;
    }

    @Override
    protected String groupName(QuantizationBean.FieldsBean group) {
        return group.getName();
    }

    @Override
    protected List<QuantizationBean.ListBean> children(QuantizationBean.FieldsBean group) {
        return group.getList();
    }

    @Override
    protected boolean isMarked(QuantizationBean.ListBean item) {
        return item.is_select();
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_quantization_group, parent, false);
        }
        final QuantizationBean.FieldsBean group = mList.get(groupPosition);
        TextView name = convertView.findViewById(R.id.group_name);
        TextView total = convertView.findViewById(R.id.group_total);
        CheckBox missing = convertView.findViewById(R.id.group_missing);
        name.setText(group.getName());
        total.setText(mContext.getString(R.string.quantization_group_total, formatScore(group.getTotal())));
        // The checked state is recomputed from missList on every bind, so a recycled row shows the
        // right box.
        missing.setChecked(missList.contains(group));
        missing.setOnClickListener(v -> {
            // remove returns true only if the group was already marked, which lets one click
            // toggle the mark off.
            if (missList.remove(group)) {
                notifyDataSetChanged();
                return;
            }
            missList.add(group);
            if (onMissListener != null) {
                // The listener fires only when a group is marked, not when it is unmarked.
                onMissListener.onMissClick(groupPosition);
            }
            notifyDataSetChanged();
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_quantization_child, parent, false);
        }
        // getChild goes through childrenOf, as the base adapter does.
        bindChild(convertView, (QuantizationBean.ListBean) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    protected void bindChild(View view, final QuantizationBean.ListBean bean) {
        CheckBox check = view.findViewById(R.id.child_check);
        TextView title = view.findViewById(R.id.child_title);
        TextView credit = view.findViewById(R.id.child_credit);
        TextView count = view.findViewById(R.id.child_count);
        check.setChecked(bean.is_select());
        title.setText(bean.is_key() ? bean.getTitle() + mContext.getString(R.string.check_key_item) : bean.getTitle());
        title.setTextColor(ContextCompat.getColor(mContext, bean.is_select() ? R.color.red : R.color.black));
        credit.setText(mContext.getString(bean.isAdd_credit() ? R.string.quantization_add : R.string.quantization_deduct,
                formatScore(bean.getCredit())));
        // 发现次数只对选中的项目有意义，0 次按 1 次计
        int times = Math.max(bean.getCount(), 1);
        // The count controls are hidden for unselected items, but their text and listeners are
        // still set.
        view.findViewById(R.id.child_count_layout).setVisibility(bean.is_select() ? View.VISIBLE : View.GONE);
        count.setText(mContext.getString(R.string.quantization_count, times));
        view.findViewById(R.id.child_count_minus).setOnClickListener(v -> {
            // Minus stops at 1: from 2 it goes to 1, and from 1 it stays at 1.
            bean.setCount(Math.max(times - 1, 1));
            notifyDataSetChanged();
        });
        view.findViewById(R.id.child_count_plus).setOnClickListener(v -> {
            // Plus works from the clamped value, so a stored 0 that is shown as 1 becomes 2.
            bean.setCount(times + 1);
            notifyDataSetChanged();
        });
    }

    private static String formatScore(double score) {
        // Whole numbers drop the decimal part, so 5.0 shows as 5 while 2.5 stays 2.5.
        return score == Math.floor(score) ? String.valueOf((long) score) : String.valueOf(score);
    }

    /**
     * Receives the group position, not the group object.
     */
    public interface OnMissListener {
        void onMissClick(int groupPosition);
    }
}
