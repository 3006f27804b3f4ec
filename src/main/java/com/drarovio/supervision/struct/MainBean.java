/*
 * Each entry is made by one of three factories, which set only the fields that kind needs. There
 * are no setters, so an entry is fixed once built.
 */
package com.drarovio.supervision.struct;

/**
 * 首页网格的一项：分组标题，或一个功能入口（图标、角标、打开的页面及其 type）
 */
public class MainBean {

    private String title;
    private int icon;
    /**
     * 角标：0 次、1 月、2 季、3 年，其他不显示
     */
    private int flag = -1;
    private boolean is_group;
    private boolean is_empty;
    private Class<?> target;
    private int type;

    /**
     * Group headers keep icon 0, flag -1, target null and type 0.
     */
    public static MainBean group(String title) {
        MainBean bean = new MainBean();
        bean.title = title;
        bean.is_group = true;
        return bean;
    }

    public static MainBean child(String title, int icon, int flag, Class<?> target, int type) {
        MainBean bean = new MainBean();
        bean.title = title;
        bean.icon = icon;
        bean.flag = flag;
        bean.target = target;
        bean.type = type;
        return bean;
    }

    /**
     * Spacer entries get an empty title rather than null, and their flag stays -1, so no badge
     * shows.
     */
    public static MainBean empty() {
        MainBean bean = new MainBean();
        bean.title = "";
        bean.is_empty = true;
        return bean;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getFlag() {
        return flag;
    }

    public boolean is_group() {
        return is_group;
    }

    public boolean is_empty() {
        return is_empty;
    }

    public Class<?> getTarget() {
        return target;
    }

    public int getType() {
        return type;
    }
}
