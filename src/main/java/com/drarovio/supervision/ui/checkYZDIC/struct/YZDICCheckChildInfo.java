/*
 * Mutable bean for one check item, with snake_case fields and matching getters and setters whose
 * bean property names equal the field names (isIs_select maps to is_select).
 */
package com.drarovio.supervision.ui.checkYZDIC.struct;

/**
 * 医疗相关检查表的一个检查项（也用于信用评级的考核项）
 */
public class YZDICCheckChildInfo {
    private int code;
    private String title;
    /**
     * Defaults to false, so an item is unselected until set.
     */
    private boolean is_select;//选中（不符合 / 信用评级中命中该项）
    private boolean is_missing;//可勾为合理缺项
    private boolean is_bad;//严重缺陷项
    private boolean is_key;//关键项
    /**
     * A float, so a fractional score like 2.5 is held exactly; it defaults to 0 when not set.
     */
    private float point;//信用评级分值，如 2.5
    /**
     * Holds the group as its name text, not as a reference to a group object.
     */
    private String father_item;//所属分组
    private String remark;
    private String photo;
    /**
     * Kept as a String id next to its text, so a chosen law entry and its wording travel together
     * on the item.
     */
    private String law_id;//处罚条文id
    private String law_txt;//处罚条文

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    public boolean isIs_missing() {
        return is_missing;
    }

    public void setIs_missing(boolean is_missing) {
        this.is_missing = is_missing;
    }

    public boolean isIs_bad() {
        return is_bad;
    }

    public void setIs_bad(boolean is_bad) {
        this.is_bad = is_bad;
    }

    public boolean isIs_key() {
        return is_key;
    }

    public void setIs_key(boolean is_key) {
        this.is_key = is_key;
    }

    public float getPoint() {
        return point;
    }

    public void setPoint(float point) {
        this.point = point;
    }

    public String getFather_item() {
        return father_item;
    }

    public void setFather_item(String father_item) {
        this.father_item = father_item;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getLaw_id() {
        return law_id;
    }

    public void setLaw_id(String law_id) {
        this.law_id = law_id;
    }

    public String getLaw_txt() {
        return law_txt;
    }

    public void setLaw_txt(String law_txt) {
        this.law_txt = law_txt;
    }
}
