/*
 * Shows each item of the inherited list as text taken from its toString, and reports a tap on a
 * row to the inherited click listener with the position and the item.
 */
package com.drarovio.supervision.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;

/**
 * 只有一个 TextView 的通用 recyclerView 适配器
 */
public class CommonTextRVAdapter extends BaseRecyclerViewAdapter {

    public CommonTextRVAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the adapter's context and not attached to parent; the RecyclerView
        // attaches it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_common_tv, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseRecyclerViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        // Items must be non-null, because toString is called on each one directly.
        viewHolder.itemTv.setText(mList.get(position).toString());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mClickListener) {
                    // The position is the one captured at bind time, while the item is looked up
                    // again when the click happens.
                    mClickListener.onItemClick(position, mList.get(position));
                }
            }
        });
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter;
     * CommonTextRVAdapter$ViewHolder_ViewBinding sets its itemTv.
     */
    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_tv)
        TextView itemTv;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
