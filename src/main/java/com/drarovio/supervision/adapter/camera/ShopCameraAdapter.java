/*
 * Lists EnterpriseBean entries in item_shop_camera rows with name, sub-bureau, business address
 * and a camera count. ShopHolder looks its four TextViews up once with findViewById, so each bind
 * only sets text and a click listener. A tap hands the bean and its current position to the base
 * click listener.
 */
package com.drarovio.supervision.adapter.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;
import com.drarovio.supervision.struct.EnterpriseBean;

/**
 * 有摄像头的企业：名称、所属区域、经营地址、摄像头个数；点一行回调 onItemClick(EnterpriseBean, position)
 */
public class ShopCameraAdapter extends BaseRecyclerViewAdapter {

    public ShopCameraAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShopHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_camera, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        ShopHolder shopHolder = (ShopHolder) holder;
        final EnterpriseBean bean = (EnterpriseBean) mList.get(position);
        shopHolder.itemName.setText(bean.getEnterprise_name());
        shopHolder.itemBureau.setText(bean.getSub_bureau_name());
        shopHolder.itemAddress.setText(bean.getBussiness_address());
        // A null camera list counts as zero, so a bean with no cameras shows 0 instead of
        // throwing; a list of three cameras shows 3.
        int count = bean.getEnterprise_camera_beans() == null ? 0 : bean.getEnterprise_camera_beans().size();
        shopHolder.itemCount.setText(mContext.getString(R.string.camera_count, count));
        // The listener is replaced on each bind, so a recycled row always reports the bean it
        // currently shows.
        holder.itemView.setOnClickListener((View v) -> {
            if (mClickListener != null) {
                // The position is read at click time and can be -1 if the row is leaving the list.
                mClickListener.onItemClick(bean, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    static class ShopHolder extends BaseRecyclerViewHolder {
        final TextView itemName;
        final TextView itemBureau;
        final TextView itemAddress;
        final TextView itemCount;

        ShopHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.item_name);
            itemBureau = itemView.findViewById(R.id.item_bureau);
            itemAddress = itemView.findViewById(R.id.item_address);
            itemCount = itemView.findViewById(R.id.item_count);
        }
    }
}
