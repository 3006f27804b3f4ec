/*
 * Binds each WSBusinessBean.BusinessItem into an item_warning_business row showing its module,
 * title, pending count and finished count. The two counts are inserted into formatted string
 * resources, and no click listener is set on the rows.
 */
package com.drarovio.supervision.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;
import com.drarovio.supervision.struct.warning.WSBusinessBean;

/**
 * 业务预警的业务项：模块、名称、未完成数、已完成数；不可点
 */
public class WarningBusinessAdapter extends BaseRecyclerViewAdapter {

    public WarningBusinessAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_warning_business, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The list must hold only BusinessItem objects; another type fails with
        // ClassCastException.
        WSBusinessBean.BusinessItem item = (WSBusinessBean.BusinessItem) mList.get(position);
        viewHolder.itemModule.setText(item.getModule());
        viewHolder.itemTitle.setText(item.getTitle());
        // getString formats warning_business_undo with the count as its argument, so the resource
        // needs a format specifier matching the count's type; the same holds for
        // warning_business_do below.
        viewHolder.itemUndoCount.setText(mContext.getString(R.string.warning_business_undo, item.getUndo_count()));
        viewHolder.itemDoCount.setText(mContext.getString(R.string.warning_business_do, item.getDo_count()));
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_module)
        TextView itemModule;

        @BindView(R.id.item_title)
        TextView itemTitle;

        @BindView(R.id.item_undo_count)
        TextView itemUndoCount;

        @BindView(R.id.item_do_count)
        TextView itemDoCount;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
