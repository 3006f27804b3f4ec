/*
 * Shows check items in expandable groups: each group row has a title and a rotating arrow, and
 * each child row has a title and an optional "missing" check box. Tapping a child toggles its
 * selected flag. Ticking the box marks the child as missing, which clears and blocks its
 * selection. Missing marks live in a map keyed by child code, which setList resets and
 * getMissingMap exposes. Every change rebinds the row and calls the click listener with null.
 */
package com.drarovio.supervision.ui.checkYZDIC.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.common.view.expandablerecyclerview.ExpandableAdapter;
import com.drarovio.supervision.ui.checkYZDIC.struct.YZDICCheckChildInfo;
import com.drarovio.supervision.ui.checkYZDIC.struct.YZDICCheckGroupInfo;

import java.util.List;

public class CheckYZDICCommonAdapter extends ExpandableAdapter<BaseRecyclerViewHolder> {
    private Context mContext;
    private List<YZDICCheckGroupInfo> mList;
    /**
     * Maps a child's code to its missing mark; absent keys read as false. Children that share a
     * code share one mark.
     */
    private SparseBooleanArray missingMap;
    private OnItemClickListener mClickListener;

    public CheckYZDICCommonAdapter(Context context) {
        mContext = context;
    }

    /**
     * Call this before items are shown: it replaces the data and starts a fresh, empty missing
     * map, so earlier marks are dropped.
     */
    public void setList(List<YZDICCheckGroupInfo> list) {
        mList = list;
        missingMap = new SparseBooleanArray();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    @Override
    protected BaseRecyclerViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_yzdic_check_group, parent, false);
        return new GroupHolder(view);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_yzdic_check_child, parent, false);
        return new ChildHolder(view);
    }

    @Override
    protected void onBindGroupViewHolder(BaseRecyclerViewHolder holder, int groupPosition, boolean expand, List<?> payloads) {
        GroupHolder h = (GroupHolder) holder;
        h.tv.setText(mList.get(groupPosition).getName());
        // Expanded groups show the arrow at 0 degrees and collapsed groups at -90, the same end
        // angles the expand animation uses.
        h.arrow.setRotation(expand ? 0 : -90);
    }

    @Override
    protected void onBindChildViewHolder(BaseRecyclerViewHolder holder, final int groupPosition, final int childPosition, final List<?> payloads) {
        final ChildHolder h = (ChildHolder) holder;
        // The cast assumes every group's list holds only YZDICCheckChildInfo objects.
        final YZDICCheckChildInfo childInfo = (YZDICCheckChildInfo) mList.get(groupPosition).getList().get(childPosition);
        final int key = childInfo.getCode();
        h.tv.setText(childInfo.getTitle());
        // Selected children are drawn in red and the others in gray.
        h.tv.setTextColor(childInfo.isIs_select() ? ContextCompat.getColor(mContext, R.color.red) : ContextCompat.getColor(mContext, R.color.Textgray));

        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A child marked as missing ignores taps, so it cannot be selected.
                if (missingMap.get(key)) {
                    return;
                }
                boolean isSelect = childInfo.isIs_select();
                childInfo.setIs_select(!isSelect);
                // Rebinding the child redraws its text color and check-box state from the updated
                // flags.
                notifyChildChange(groupPosition, childPosition, payloads);
                if (mClickListener != null) {
                    // The listener gets null rather than an item, so it must read the current
                    // state from the adapter or the list itself.
                    mClickListener.onItemClick(null);
                }
            }
        });
        // Only children flagged is_missing show the box; for the others it is hidden but still
        // holds its map state.
        h.cb.setVisibility(childInfo.isIs_missing() ? View.VISIBLE : View.GONE);
        h.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (missingMap.get(key)) {
                    missingMap.put(key, false);
                } else {
                    // Marking a child missing also deselects it, so a child is never both selected
                    // and missing; unmarking leaves it deselected.
                    missingMap.put(key, true);
                    childInfo.setIs_select(false);
                }
                notifyChildChange(groupPosition, childPosition, payloads);
                if (mClickListener != null) {
                    mClickListener.onItemClick(null);
                }
            }
        });
        // setChecked runs after the click listener is set, but a click listener does not fire on
        // programmatic checks, so rebinding cannot loop.
        h.cb.setChecked(missingMap.get(key));
    }

    @Override
    protected void onGroupViewHolderExpandChange(BaseRecyclerViewHolder holder, int groupPosition, long animDuration, boolean isExpand) {
        if (holder instanceof GroupHolder) {
            GroupHolder h = (GroupHolder) holder;
            ImageView arrow = h.arrow;
            if (isExpand) {
                // The animation rotates from the arrow's current angle to the final angle over the
                // duration the expandable base passes in.
                ObjectAnimator.ofFloat(arrow, View.ROTATION, 0).setDuration(animDuration).start();
            } else {
                ObjectAnimator.ofFloat(arrow, View.ROTATION, -90).setDuration(animDuration).start();
            }
        }
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Returns 0 while no list is set; after that it relies on every group having a non-null
        // child list.
        return mList == null ? 0 : mList.get(groupPosition).getList().size();
    }

    class GroupHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_txt)
        TextView tv;
        @BindView(R.id.item_arrow)
        ImageView arrow;

        public GroupHolder(View itemView) {
            super(itemView);
        }
    }

    class ChildHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_txt)
        TextView tv;
        @BindView(R.id.item_checkbox)
        CheckBox cb;

        public ChildHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns the live map, not a copy, so callers see later changes and any edits they make
     * affect what the rows show.
     */
    public SparseBooleanArray getMissingMap() {
        return missingMap;
    }
}
