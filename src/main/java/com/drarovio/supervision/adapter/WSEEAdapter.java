/*
 * Lists warning statistics rows, each showing a WSCommonInfo's format text, its count, and a unit
 * label chosen by the type passed at construction. On clickable rows the count is coloured to flag
 * non-zero values. Row taps go to the base adapter's shared click listener only for clickable
 * entries.
 */
package com.drarovio.supervision.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;
import com.drarovio.supervision.struct.warning.WSCommonInfo;

public class WSEEAdapter extends BaseRecyclerViewAdapter {

    /**
     * The values 1, 2 and 3 select the enterprise, employee and warning-count unit labels. Any
     * other value sets no unit text.
     */
    private int type;

    public WSEEAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ws_enterprise, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        final WSCommonInfo info = (WSCommonInfo) mList.get(position);
        viewHolder.itemFormat.setText(info.getFormat());

        int colorRed = ContextCompat.getColor(mContext, R.color.red);
        int colorBlue = ContextCompat.getColor(mContext, R.color.colorPrimary);
        // On clickable rows, a count of exactly "0" uses the primary colour and anything else,
        // such as "5", is red. The test is a string comparison, so "00" would also be red.
        // Non-clickable rows always use the primary colour.
        if (info.isClickable()) {
            viewHolder.itemCount.setTextColor(info.getCount().equals("0") ? colorBlue : colorRed);
        } else {
            viewHolder.itemCount.setTextColor(colorBlue);
        }
        viewHolder.itemCount.setText(info.getCount());

        if (type == 1) {
            // 企业家数
            viewHolder.itemUnit.setText(R.string.warning_statistics_enterprise);
        } else if (type == 2) {
            // 员工人数
            viewHolder.itemUnit.setText(R.string.warning_statistics_employee);
        } else if (type == 3) {
            // 预警次数
            viewHolder.itemUnit.setText(R.string.warning_statistics_count);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so it can be set after binding. Taps on
                // non-clickable rows are ignored.
                if (mClickListener != null && info.isClickable()) {
                    mClickListener.onItemClick(info);
                }
            }
        });

    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_format)
        TextView itemFormat;

        @BindView(R.id.item_count)
        TextView itemCount;

        @BindView(R.id.item_unit)
        TextView itemUnit;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
