/*
 * Describes one camera in the list: its identity, online status, whether it is an AI camera,
 * whether playback is supported, and its platform address.
 */
package com.drarovio.supervision.struct.camera;

/**
 * 摄像头
 */
public class CameraInfo {

    private String id;
    private String name;
    /**
     * 1 在线，0 离线
     */
    private int online = -1;
    /**
     * Both flags are primitives and read as false when absent.
     */
    private boolean ai_camera;
    private boolean playback;
    /**
     * 摄像头在视频平台上的地址，视频 SDK 用它取在线状态、播放
     */
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOnline() {
        return online;
    }

    /**
     * The field starts at -1, a value outside 1 and 0, so until this is called, getOnline shows
     * that no status has been stored yet.
     */
    public void setOnline(int online) {
        this.online = online;
    }

    public boolean isAi_camera() {
        return ai_camera;
    }

    public void setAi_camera(boolean ai_camera) {
        this.ai_camera = ai_camera;
    }

    public boolean isPlayback() {
        return playback;
    }

    public void setPlayback(boolean playback) {
        this.playback = playback;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
