/*
 * Wraps a list reply of important activities: result and msg report success, and data holds the id
 * and title of each activity to choose from.
 */
package com.drarovio.supervision.struct.check;

import java.util.List;

/**
 * 重要活动列表（重要活动保障的条件页选择活动用）
 */
public class ActivityItemBean {
    private boolean result;
    private String msg;
    /**
     * Stays null unless set, so callers should handle both null and an empty list.
     */
    private List<ActivityItemInfo> data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ActivityItemInfo> getData() {
        return data;
    }

    public void setData(List<ActivityItemInfo> data) {
        this.data = data;
    }

    /**
     * Because it is static, it can be created on its own without an ActivityItemBean instance.
     */
    public static class ActivityItemInfo {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
