/*
 * Plain holder for one feedback entry: contact details, platform flag, version, content and a log
 * time, each reached through a getter and setter.
 */
package com.drarovio.supervision.struct;

/**
 * 用户意见反馈
 */
public class FeedbackInfo {
    /**
     * contact and phone are separate strings, and neither is checked here.
     */
    private String contact;
    private String phone;
    private int platformFlag;//平台，见字典 version_platform_flag
    private String version;
    private String content;
    /**
     * Held as a string, so its format is whatever the producer wrote; nothing here parses it.
     */
    private String logTime;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPlatformFlag() {
        return platformFlag;
    }

    public void setPlatformFlag(int platformFlag) {
        this.platformFlag = platformFlag;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogTime() {
        return logTime;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }
}
