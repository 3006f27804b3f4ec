/*
 * Lists the names of the chosen inspectors and, while their count is below the limit, one extra
 * add cell at the end. Item count and view type both come from the list size, so the add cell is
 * always at the position equal to that size. Every cell reports its adapter position to the
 * listener, and the page tells a name from the add cell by comparing that position with the list
 * size.
 */
package com.drarovio.supervision.adapter.check;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;

/**
 * 检查人员：已选人员的姓名，人数不到 limit 时最后一格为“添加”。点任一格回调 onItemClick(位置)，
 * 由页面打开人员选择
 */
public class SupervisorAdapter extends BaseRecyclerViewAdapter {

    private static final int TYPE_NAME = 0;
    private static final int TYPE_ADD = 1;

    /**
     * The most names shown before the add cell disappears.
     */
    private final int limit;

    public SupervisorAdapter(Context context, int limit) {
        super(context);
        this.limit = limit;
    }

    private int nameCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemCount() {
        int count = nameCount();
        // With limit 3, two names give 3 cells with the last one being add. Three names give 3
        // cells with no add cell.
        return count < limit ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        // With a null list, nameCount is 0, so position 0 is the add cell whenever limit is above
        // 0.
        return position == nameCount() ? TYPE_ADD : TYPE_NAME;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_supervisor, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        if (getItemViewType(position) == TYPE_ADD) {
            h.tv.setText(R.string.add_supervisor);
            h.tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            // String.valueOf shows whatever the list holds through its toString.
            h.tv.setText(String.valueOf(mList.get(position)));
            h.tv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
        h.itemView.setOnClickListener(v -> {
            if (mClickListener != null) {
                // The position is read at click time rather than captured at bind time, so it
                // follows later moves of the row.
                mClickListener.onItemClick(h.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends BaseRecyclerViewHolder {
        final TextView tv;

        ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.item_tv);
        }
    }
}
