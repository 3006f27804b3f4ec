/*
 * Shows a read-only grid of month numbers. Each cell shows the number followed by the month
 * character on the selected-style background, and a tap passes that cell's month object to the
 * listener set on the base adapter.
 */
package com.drarovio.supervision.adapter.check;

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
 * 月份展示（只读）：列表为月份数字，显示为“N月”；点一格回调 onItemClick(月份)
 */
public class SelectMonthShowAdapter extends BaseRecyclerViewAdapter {

    public SelectMonthShowAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.select_month_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        Object month = mList.get(position);
        // String concatenation uses the element's toString, so an Integer 3 shows as 3月.
        h.tv.setText(month + "月");
        // Every cell gets the same background, because no per-item state is kept here.
        h.tv.setBackgroundResource(R.drawable.choose_item_selected);
        // The month is captured at bind time, so the callback receives the element rather than a
        // position.
        h.itemView.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onItemClick(month);
            }
        });
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv)
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
