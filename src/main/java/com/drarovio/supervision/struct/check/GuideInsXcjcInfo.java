/*
 * Pairs one on-site check topic with the findings recorded for it; both are plain strings with no
 * further structure.
 */
package com.drarovio.supervision.struct.check;

/**
 * 指导检查的一条现场检查记录：检查内容及检查情况
 */
public class GuideInsXcjcInfo {

    private String title;//检查内容
    private String content;//检查情况

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
