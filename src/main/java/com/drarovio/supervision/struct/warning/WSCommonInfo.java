/*
 * Holds one cell's format id, count text, id list and clickable flag, set once through a
 * constructor and read through getters, with no setters.
 */
package com.drarovio.supervision.struct.warning;

import java.util.ArrayList;

/**
 * 预警统计表格的一格：类别名（字符串资源）、数量、对应的 id 列表，以及点了是否打开列表
 */
public class WSCommonInfo {

    private int format;
    private String count;
    private ArrayList<String> list;
    private boolean clickable;

    /**
     * 只显示、不可点（负责的企业数、人员数）
     */
    public WSCommonInfo(int format, String count, ArrayList<String> list) {
        // Delegates to the four-argument constructor with clickable set to false.
        this(format, count, list, false);
    }

    public WSCommonInfo(int format, String count, ArrayList<String> list, boolean clickable) {
        this.format = format;
        this.count = count;
        // Keeps the caller's list reference; getList hands back that same list, so it can still
        // change from outside.
        this.list = list;
        this.clickable = clickable;
    }

    public int getFormat() {
        return format;
    }

    public String getCount() {
        return count;
    }

    public ArrayList<String> getList() {
        return list;
    }

    public boolean isClickable() {
        return clickable;
    }
}
