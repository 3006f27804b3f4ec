/*
 * Shows CameraInfo entries as rows with the camera name, an online or offline icon, and optional
 * playback and event buttons. Taps on the row and on the playback button go to the base adapter's
 * click listener with a code, 0 for live video and 1 for playback, so the listener can tell them
 * apart for the same camera. The event button instead opens CameraIdEventListActivity directly
 * through JumpUtils, with the camera id and name in a Bundle.
 */
package com.drarovio.supervision.adapter.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;
import com.drarovio.supervision.common.utils.JumpUtils;
import com.drarovio.supervision.common.utils.LoadImgUtils;
import com.drarovio.supervision.struct.camera.CameraInfo;
import com.drarovio.supervision.ui.camera.CameraIdEventListActivity;

public class CameraListAdapter extends BaseRecyclerViewAdapter {

    public CameraListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_camera_list, parent, false);
        return new CameraListHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof CameraListHolder) {
            final CameraListHolder cameraHolder = (CameraListHolder) holder;

            final CameraInfo info = (CameraInfo) mList.get(position);
            cameraHolder.itemTitle.setText(info.getName());

            /* 在线状态 1 在线  0 离线*/
            if (info.getOnline() == 1) {
                Drawable drawable = LoadImgUtils.getCompoundDrawable(mContext, R.drawable.icon_home_camera_on);
                cameraHolder.itemTitle.setCompoundDrawables(drawable, null, null, null);
            } else if (info.getOnline() == 0) {
                Drawable drawable = LoadImgUtils.getCompoundDrawable(mContext, R.drawable.icon_home_camera_off);
                cameraHolder.itemTitle.setCompoundDrawables(drawable, null, null, null);
            } else {
                cameraHolder.itemTitle.setCompoundDrawables(null, null, null, null);
            }

            // 回放
            cameraHolder.itemPlayback.setVisibility(info.isPlayback() ? View.VISIBLE : View.GONE);
            cameraHolder.itemPlayback.setOnClickListener(view -> {
                // 1 代表 回放
                if (mClickListener != null) {
                    mClickListener.onItemClick(info, 1);
                }
            });

            // 事件 只要是AI摄像头,便显示事件
            cameraHolder.itemEvent.setVisibility(!info.isAi_camera() ? View.GONE : View.VISIBLE);
            // Bypasses mClickListener and starts the event list screen itself, passing the camera
            // id and name under the keys id and title.
            cameraHolder.itemEvent.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("id", info.getId());
                bundle.putString("title", info.getName());
                JumpUtils.toSpecActivity(mContext, CameraIdEventListActivity.class, bundle);
            });

            // 实时视频
            cameraHolder.itemView.setOnClickListener(view -> {
                // 0 代表 实时视频
                if (mClickListener != null) {
                    // Taps on the row itself report code 0 for the same CameraInfo that the
                    // playback button reports with code 1.
                    mClickListener.onItemClick(info, 0);
                }
            });

        }
    }

    // 跳转到特定页面
    private void navigator(CameraInfo info) {
        String data = "meizizi://com.yz.meizizi/camera_event?id=" + info.getId() + "&title=" + info.getName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
        mContext.startActivity(intent);
    }

    static class CameraListHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_title)
        TextView itemTitle;

        @BindView(R.id.item_playback)
        TextView itemPlayback;

        @BindView(R.id.item_event)
        TextView itemEvent;

        public CameraListHolder(View itemView) {
            super(itemView);
        }
    }

}
