/*
 * Provides an expandable list over groups of type G, each holding children of type C, and leaves
 * the group name, child list, marked test and child-row binding to subclasses. Group rows are
 * inflated from item_check_group and show the group name plus a count of marked children, hidden
 * when zero. Child rows reuse item_check_child and are filled by bindChild. bindTick is a shared
 * helper for subclasses whose child rows show only a tick, a title and an optional remark. setList
 * stores the caller's list by reference and does not refresh, so the caller must call
 * notifyDataSetChanged.
 */
package com.drarovio.supervision.adapter.check;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarovio.supervision.R;

import java.util.List;

/**
 * 分组的检查项目（可展开列表）的共用部分：分组行显示组名和该组记为不符合的项数，子项行由子类填写
 * （布局 item_check_child）。G 为分组，C 为检查项目
 */
public abstract class CheckGroupAdapter<G, C> extends BaseExpandableListAdapter {

    protected final Context mContext;
    /**
     * Null until setList is called; getGroupCount treats null as empty, but the other lookups
     * would throw.
     */
    protected List<G> mList;

    protected CheckGroupAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<G> list) {
        this.mList = list;
    }

    protected abstract String groupName(G group);

    protected abstract List<C> children(G group);

    /**
     * 项目是否记为不符合（分组行的计数）
     */
    protected abstract boolean isMarked(C item);

    /**
     * 填写子项行（convertView 为 item_check_child）
     */
    protected abstract void bindChild(View view, C item);

    private List<C> childrenOf(int groupPosition) {
        // The group position is not range checked; an out-of-range index throws from List.get.
        return children(mList.get(groupPosition));
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<C> list = childrenOf(groupPosition);
        // A group whose children() returns null is shown as having no children.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds returns false, so ids change whenever items
        // move.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_check_group, parent, false);
        }
        TextView name = convertView.findViewById(R.id.group_name);
        TextView count = convertView.findViewById(R.id.group_count);
        int marked = 0;
        // Counts marked children on every group draw; for a group of five children with two
        // selected, the badge reads 2.
        for (int i = 0; i < getChildrenCount(groupPosition); i++) {
            if (isMarked(childrenOf(groupPosition).get(i))) {
                marked++;
            }
        }
        name.setText(groupName(mList.get(groupPosition)));
        count.setText(String.valueOf(marked));
        // Hidden at zero so a recycled group row does not keep an old count.
        count.setVisibility(marked == 0 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_check_child, parent, false);
        }
        bindChild(convertView, childrenOf(groupPosition).get(childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * item_check_child 只作勾选用时：选中（不符合）的项目打勾并标红，有备注时显示备注，不显示选项和合理缺项
     */
    protected void bindTick(View view, boolean selected, String title, String remark) {
        CheckBox check = view.findViewById(R.id.child_check);
        TextView titleView = view.findViewById(R.id.child_title);
        TextView remarkView = view.findViewById(R.id.child_remark);
        // item_check_child is also used by HDRiskStaticAdapter1, which shows child_option, so both
        // extra views are hidden here on every bind.
        view.findViewById(R.id.child_option).setVisibility(View.GONE);
        view.findViewById(R.id.child_missing).setVisibility(View.GONE);
        check.setChecked(selected);
        titleView.setText(title);
        titleView.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.red : R.color.black));
        remarkView.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
        // The text is set even when the remark is empty; in that case the view is simply hidden.
        remarkView.setText(mContext.getString(R.string.remark_with, remark));
    }
}
