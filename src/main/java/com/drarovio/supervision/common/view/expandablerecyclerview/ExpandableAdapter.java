/*
 * Flattens groups and their children into one RecyclerView list, where each group row is followed
 * by its children only while its index is in the expanded set. locate maps an adapter position to
 * a group and child, groupAdapterPosition does the reverse, and getItemCount sums rows the same
 * way, so all three must stay consistent. Clicking a group row toggles it, sends insert or remove
 * notifications and lets the subclass animate the row.
 */
package com.drarovio.supervision.common.view.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 可展开的 RecyclerView 适配器：分组行后跟该组的子项行，点分组行展开/收起（开始时全部收起）。
 * 子类提供分组、子项的 ViewHolder 与绑定；展开状态变化时 onGroupViewHolderExpandChange 给分组行做动画
 */
public abstract class ExpandableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;
    private static final long ANIM_DURATION = 200;

    /**
     * Keys are group indexes, not group data, so expansion state stays with an index when groups
     * are added, removed or reordered.
     */
    private final Set<Integer> expandGroups = new HashSet<>();

    protected abstract VH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateChildViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindGroupViewHolder(VH holder, int groupPosition, boolean expand, List<?> payloads);

    protected abstract void onBindChildViewHolder(VH holder, int groupPosition, int childPosition, List<?> payloads);

    protected abstract void onGroupViewHolderExpandChange(VH holder, int groupPosition, long animDuration, boolean isExpand);

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public boolean isExpand(int groupPosition) {
        return expandGroups.contains(groupPosition);
    }

    /**
     * 刷新一个子项行（所在分组收起时不用刷新）
     */
    public void notifyChildChange(int groupPosition, int childPosition, Object payload) {
        if (isExpand(groupPosition)) {
            // The row is the group row's position plus one plus the child index; it is skipped
            // while the group is collapsed because the child has no row then.
            notifyItemChanged(groupAdapterPosition(groupPosition) + 1 + childPosition, payload);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            // Each group counts as one row, plus its children when expanded; child counts 2 and 3
            // with only group 0 expanded give 1 + 2 + 1 = 4 rows.
            count += 1 + (isExpand(g) ? getChildCount(g) : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] == -1 ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Passes an empty payload list to the payload overload, so both paths bind the same way.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, int position, @NonNull List<Object> payloads) {
        int[] at = locate(position);
        if (at[1] != -1) {
            onBindChildViewHolder(holder, at[0], at[1], payloads);
            return;
        }
        // The group is looked up again from the holder's current position at click time, because
        // rows above may have been inserted or removed since binding; NO_POSITION is ignored.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                toggle(holder, locate(pos)[0]);
            }
        });
        onBindGroupViewHolder(holder, at[0], isExpand(at[0]), payloads);
    }

    private void toggle(VH holder, int group) {
        int first = groupAdapterPosition(group) + 1;
        boolean expand = !isExpand(group);
        if (expand) {
            expandGroups.add(group);
            // The set is updated before notifying, so getItemCount already includes the new rows
            // when RecyclerView asks for them.
            notifyItemRangeInserted(first, getChildCount(group));
        } else {
            expandGroups.remove(group);
            notifyItemRangeRemoved(first, getChildCount(group));
        }
        // Called after the notification, with the clicked holder and ANIM_DURATION, so the
        // subclass can animate the group row.
        onGroupViewHolderExpandChange(holder, group, ANIM_DURATION, expand);
    }

    private int groupAdapterPosition(int groupPosition) {
        int position = 0;
        for (int g = 0; g < groupPosition; g++) {
            position += 1 + (isExpand(g) ? getChildCount(g) : 0);
        }
        return position;
    }

    /**
     * 适配器位置 → {分组, 子项}，分组行的子项为 -1
     */
    private int[] locate(int position) {
        // With the counts above, position 0 gives {0, -1}, positions 1 and 2 give {0, 0} and {0,
        // 1}, and position 3 gives {1, -1}; a position past the end throws.
        int p = position;
        for (int g = 0; g < getGroupCount(); g++) {
            if (p == 0) {
                return new int[]{g, -1};
            }
            p--;
            int n = isExpand(g) ? getChildCount(g) : 0;
            if (p < n) {
                return new int[]{g, p};
            }
            p -= n;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }
}
