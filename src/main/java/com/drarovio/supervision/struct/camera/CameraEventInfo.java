/*
 * Describes one event reported by an AI camera: the enterprise and camera it came from, the event
 * type, when it raised the alarm and its snapshot images. It is a plain bean with no logic.
 */
package com.drarovio.supervision.struct.camera;

import java.util.ArrayList;

/**
 * AI 摄像头事件
 */
public class CameraEventInfo {

    private String id;
    private String enterprise_name;
    private String camera_name;
    /**
     * 事件类型
     */
    private String caseType;
    /**
     * 报警时间
     */
    private String caseAlarmTime;
    /**
     * 抓拍图片地址
     */
    private ArrayList<String> caseImageList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getCamera_name() {
        return camera_name;
    }

    public void setCamera_name(String camera_name) {
        this.camera_name = camera_name;
    }

    public String getCaseType() {
        return caseType;
    }

    public void setCaseType(String caseType) {
        this.caseType = caseType;
    }

    /**
     * The alarm time is text, not a date type, so any sorting or comparison must parse it first.
     */
    public String getCaseAlarmTime() {
        return caseAlarmTime;
    }

    public void setCaseAlarmTime(String caseAlarmTime) {
        this.caseAlarmTime = caseAlarmTime;
    }

    public ArrayList<String> getCaseImageList() {
        return caseImageList;
    }

    /**
     * Declared as ArrayList rather than List, so callers must pass that concrete type; the list is
     * stored as given, and null means no images were provided.
     */
    public void setCaseImageList(ArrayList<String> caseImageList) {
        this.caseImageList = caseImageList;
    }
}
