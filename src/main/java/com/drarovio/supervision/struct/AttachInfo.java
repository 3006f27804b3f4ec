/*
 * Plain holder for an attachment's name and URL, with getters and setters and no logic.
 */
package com.drarovio.supervision.struct;

/**
 * 企业附件（企业详情里的附件列表项）
 */
public class AttachInfo {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
