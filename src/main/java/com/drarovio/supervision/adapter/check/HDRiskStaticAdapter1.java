/*
 * Lists HDRiskStaticBean.ListBean scale options in item_check_child rows as a single-choice list,
 * showing each option's tick, title and credit. A tap sets is_select on the tapped item, clears it
 * on all others, refreshes and reports the choice, while getChoosePosition scans for the first
 * selected item.
 */
package com.drarovio.supervision.adapter.check;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;
import com.drarovio.supervision.struct.checkRisk.HDRiskStaticBean;

/**
 * 所选业态的规模：单选，点击后设 is_select 并回调 onItemClick(项目, 位置)
 */
public class HDRiskStaticAdapter1 extends BaseRecyclerViewAdapter {

    public HDRiskStaticAdapter1(Context context) {
        super(context);
    }

    /**
     * 选中项的位置，未选为 -1
     */
    public int getChoosePosition() {
        // Returns the first selected index; with four items where only item 2 is selected, it
        // returns 2.
        for (int i = 0; i < getItemCount(); i++) {
            if (((HDRiskStaticBean.ListBean) mList.get(i)).isIs_select()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the base holder directly, so the views are found by id on every bind.
        return new BaseRecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_check_child, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        HDRiskStaticBean.ListBean bean = (HDRiskStaticBean.ListBean) mList.get(position);
        View view = holder.itemView;
        ((CheckBox) view.findViewById(R.id.child_check)).setChecked(bean.isIs_select());
        ((TextView) view.findViewById(R.id.child_title)).setText(bean.getTitle());
        TextView credit = view.findViewById(R.id.child_option);
        credit.setVisibility(View.VISIBLE);
        // The credit is passed to the format string as text through String.valueOf.
        credit.setText(mContext.getString(R.string.risk_credit, String.valueOf(bean.getCredit())));
        view.setOnClickListener(v -> {
            int chosen = holder.getAdapterPosition();
            // -1 means the row is no longer in the adapter, so the tap is ignored.
            if (chosen < 0) return;
            // Clearing every other item leaves at most one selected afterwards.
            for (int i = 0; i < getItemCount(); i++) {
                ((HDRiskStaticBean.ListBean) mList.get(i)).setIs_select(i == chosen);
            }
            notifyDataSetChanged();
            if (mClickListener != null) {
                mClickListener.onItemClick(mList.get(chosen), chosen);
            }
        });
    }
}
