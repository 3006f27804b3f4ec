/*
 * Shows a list of choices as single TextViews, labelled with each item's String.valueOf form. The
 * row at mSelectPos is tinted with the primary colour and every other row black, and tapping a row
 * forwards the item and its current adapter position to the base click listener.
 */
package com.drarovio.supervision.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;

/**
 * 修改企业信息的选项列表（DictionaryBean.TypeFlag，显示其 value）。当前值以主色显示；
 * 点一行回调 onItemClick(item, position)
 */
public class EnterpriseEditAdapter extends BaseRecyclerViewAdapter {

    /**
     * -1 matches no row, so nothing is highlighted until setSelectPos is called.
     */
    private int mSelectPos = -1;

    public EnterpriseEditAdapter(Context context) {
        super(context);
    }

    /**
     * Does not refresh the list; the caller must notify the adapter for the new colour to be
     * drawn.
     */
    public void setSelectPos(int position) {
        mSelectPos = position;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_common_tv, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final Object item = mList.get(position);
        viewHolder.itemTv.setText(String.valueOf(item));
        viewHolder.itemTv.setTextColor(ContextCompat.getColor(mContext,
                position == mSelectPos ? R.color.colorPrimary : R.color.black));
        viewHolder.itemView.setOnClickListener((View v) -> {
            if (mClickListener != null) {
                // The position is read at click time rather than captured at bind, since rows can
                // move after binding; it is -1 (RecyclerView.NO_POSITION) if the row is being
                // removed.
                mClickListener.onItemClick(item, holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_tv)
        TextView itemTv;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
