/*
 * Hands live view, playback and online-status lookups for CameraInfo objects to the video SDK's
 * PlayUtils. getOnline collects the URLs in list order, and the SDK's answer is written back by
 * position.
 */
package com.drarovio.supervision.common.utils;

import android.content.Context;

import com.drarovio.supervision.common.inner.OnDialogCallBack;
import com.drarovio.supervision.struct.camera.CameraInfo;
import com.yuchf.camera.PlayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像头：实时视频、录像回放和在线状态都交给视频 SDK，摄像头在视频平台上的地址为 CameraInfo.url
 */
public class CameraUtils {

    private final Context mContext;

    public CameraUtils(Context context) {
        this.mContext = context;
    }

    /**
     * 实时视频
     */
    public void loadCamera(CameraInfo info) {
        PlayUtils.startLive(mContext, info.getUrl(), info.getName());
    }

    /**
     * 录像回放
     */
    public void loadCameraPlayback(CameraInfo info) {
        PlayUtils.startPlayback(mContext, info.getUrl(), info.getName());
    }

    /**
     * 在原列表上填好每个摄像头的在线状态（1 在线，0 离线，-1 未知），回调 objects[0] 为这个列表
     */
    public void getOnline(final List<CameraInfo> list, final OnDialogCallBack callBack) {
        // For a null or empty list the callback is never called, so callers waiting on it must
        // handle that case themselves.
        if (list == null || list.isEmpty()) {
            return;
        }
        List<String> urls = new ArrayList<>();
        for (CameraInfo info : list) {
            urls.add(info.getUrl());
        }
        PlayUtils.getOnline(urls, online -> {
            // Both bounds guard against a length mismatch: with 5 cameras and 3 statuses, cameras
            // 4 and 5 keep their previous online value.
            for (int i = 0; i < online.length && i < list.size(); i++) {
                list.get(i).setOnline(online[i]);
            }
            callBack.onCallback(list);
        });
    }
}
