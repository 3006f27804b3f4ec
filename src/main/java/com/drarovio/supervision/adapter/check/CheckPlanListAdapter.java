/*
 * Binds CheckPlanBean entries into item_checkplan_list rows with the enterprise name, risk rating,
 * suggested plan count and a nested six-column grid of months. The nested SelectMonthShowAdapter
 * is created once per holder in onCreateViewHolder and is only given a new month list on each
 * bind. A tap on the row or on any month cell forwards the bean to the one-argument base click
 * listener.
 */
package com.drarovio.supervision.adapter.check;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.struct.check.CheckPlanBean;

/**
 * 检查计划列表：企业、风险等级、建议检查次数和计划的月份。点一行（含月份格）回调 onItemClick(CheckPlanBean)
 */
public class CheckPlanListAdapter extends BaseRecyclerViewAdapter {

    public CheckPlanListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_checkplan_list, parent, false));
        // Setting the layout manager and adapter here rather than in onBindViewHolder avoids
        // building a new grid adapter every time a row is recycled.
        holder.itemMonths.setLayoutManager(new GridLayoutManager(mContext, 6));
        holder.itemMonths.setAdapter(new SelectMonthShowAdapter(mContext));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        CheckPlanBean bean = (CheckPlanBean) mList.get(position);
        h.itemEnterprise.setText(bean.getEnterprise_name());
        h.itemRisklevel.setText(bean.getRisk_rating());
        // String.valueOf keeps a numeric plan count from being taken as a string resource id by
        // setText.
        h.itemSuggestcount.setText(String.valueOf(bean.getPlan()));
        SelectMonthShowAdapter months = (SelectMonthShowAdapter) h.itemMonths.getAdapter();
        months.setList(bean.getMonths());
        View.OnClickListener open = v -> {
            if (mClickListener != null) {
                mClickListener.onItemClick(bean);
            }
        };
        h.itemView.setOnClickListener(open);
        // Month-cell clicks are forwarded to the row handler, so tapping the grid opens the same
        // plan as tapping the row.
        months.setOnItemClickListener((o, objects) -> open.onClick(h.itemView));
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_enterprise)
        FormTextView itemEnterprise;
        @BindView(R.id.item_risklevel)
        FormTextView itemRisklevel;
        @BindView(R.id.item_suggestcount)
        FormTextView itemSuggestcount;
        @BindView(R.id.item_months)
        RecyclerView itemMonths;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
