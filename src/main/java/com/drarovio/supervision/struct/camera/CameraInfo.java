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
    private boolean ai_camera;
    private boolean playback;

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
}
