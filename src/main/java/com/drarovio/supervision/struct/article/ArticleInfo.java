/*
 * Two-field bean for an article's level and title; both are strings and stay null until set.
 */
package com.drarovio.supervision.struct.article;

/**
 * 文章（通知公告、法律法规等）
 */
public class ArticleInfo {

    private String level;
    private String title;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
