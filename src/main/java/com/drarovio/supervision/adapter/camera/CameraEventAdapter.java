/*
 * Lists camera alarm events as rows showing enterprise, camera, event type and alarm time, plus a
 * strip of event images. When an event carries images, tapping one opens PhotoViewPicker over that
 * same list, starting at the tapped index. Events without images hide the strip. Rows report no
 * taps to the base adapter's click listener.
 */
package com.drarovio.supervision.adapter.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.common.view.MultiImageView;
import com.drarovio.supervision.struct.camera.CameraEventInfo;
import com.drarovio.supervision.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;

public class CameraEventAdapter extends BaseRecyclerViewAdapter {

    public CameraEventAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EventHolder(LayoutInflater.from(mContext).inflate(R.layout.item_camera_event, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;

        final CameraEventInfo info = (CameraEventInfo) mList.get(position);
        eventHolder.itemEnterpriseName.setText(info.getEnterprise_name());
        eventHolder.itemCameraName.setText(info.getCamera_name());
        eventHolder.itemEventName.setText(info.getCaseType());
        eventHolder.itemEventTime.setText(info.getCaseAlarmTime());

        final ArrayList<String> caseImageList = info.getCaseImageList();
        // Visibility is set in both branches because holders are reused. Without that, a row
        // recycled from an event with images would keep showing its old strip.
        if (caseImageList != null && caseImageList.size() != 0) {
            eventHolder.multiImageView.setVisibility(View.VISIBLE);
            eventHolder.multiImageView.setList(caseImageList);
            // start is the tapped image index and becomes the viewer's first page. The lambda
            // holds this row's caseImageList, so the viewer shows this event's images.
            eventHolder.multiImageView.setOnItemClickListener((view, start) -> {
                new PhotoViewPicker.Builder(mContext, caseImageList)
                        .setStartPosition(start)
                        .build();
            });
        } else {
            eventHolder.multiImageView.setVisibility(View.GONE);
        }

    }

    static class EventHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.enterprise_name)
        FormTextView itemEnterpriseName;

        @BindView(R.id.camera_name)
        FormTextView itemCameraName;

        @BindView(R.id.event_name)
        FormTextView itemEventName;

        @BindView(R.id.event_time)
        FormTextView itemEventTime;

        @BindView(R.id.item_imgs)
        MultiImageView multiImageView;

        public EventHolder(View itemView) {
            super(itemView);
        }
    }
}
