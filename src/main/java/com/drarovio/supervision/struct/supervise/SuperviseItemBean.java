/*
 * Model of an inspection form document: grouped items in fields, each group a name plus an
 * ItemInfo list, and an extension section described by SuperviseExtraBean. ItemInfo holds both the
 * form's definition of an item and the inspector's answers such as remark, photo, selectOption and
 * is_select. The fastjson JSONField annotations keep the extra underscore-named boolean accessors
 * out of serialized output.
 */
package com.drarovio.supervision.struct.supervise;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 监督检查表内容（json_url 指向的文档）：分组的检查项目，以及检查结果页要填写的拓展项目
 */
public class SuperviseItemBean {
    /**
     * Null until set; each element is one group of items.
     */
    private List<FieldsInfo> fields;
    /**
     * Null until set, as when the form has no extension section; check before reading its list.
     */
    private SuperviseExtraBean extras;

    public List<FieldsInfo> getFields() {
        return fields;
    }

    public void setFields(List<FieldsInfo> fields) {
        this.fields = fields;
    }

    public SuperviseExtraBean getExtras() {
        return extras;
    }

    public void setExtras(SuperviseExtraBean extras) {
        this.extras = extras;
    }

    /**
     * 一组检查项目
     */
    public static class FieldsInfo {
        /**
         * Group name; each item's parent field carries the same text.
         */
        private String name;
        private List<ItemInfo> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ItemInfo> getList() {
            return list;
        }

        public void setList(List<ItemInfo> list) {
            this.list = list;
        }
    }

    /**
     * 一个检查项目。is_select 为不符合；小作坊检查表用 selectOption（1 基本符合，2 不符合）；
     * is_else 为需填写说明的“其他”项，is_key 为关键项，is_missing 为可合理缺项的项目。
     */
    public static class ItemInfo {
        /**
         * Primitive int, defaulting to 0 when absent.
         */
        private int code;
        private String serial_number;//序号，如 1.2
        private String title;
        private String parent;//所在分组名称
        private String remark;
        /**
         * A single string here, while the submit side's DetailInfo keeps photos as a list.
         */
        private String photo;
        /**
         * Defaults to 0, which is neither of the two meanings above, so an untouched item has no
         * option chosen.
         */
        private int selectOption;
        private boolean is_else;
        private boolean is_key;
        private boolean is_missing;
        /**
         * Defaults to false, so an item counts as conforming until marked.
         */
        private boolean is_select;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getSerial_number() {
            return serial_number;
        }

        public void setSerial_number(String serial_number) {
            this.serial_number = serial_number;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getParent() {
            return parent;
        }

        public void setParent(String parent) {
            this.parent = parent;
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

        public int getSelectOption() {
            return selectOption;
        }

        public void setSelectOption(int selectOption) {
            this.selectOption = selectOption;
        }

        /**
         * Excluded from fastjson serialization, leaving isIs_else as the accessor that writes this
         * flag.
         */
        @JSONField(serialize = false)
        public boolean is_else() {
            return is_else;
        }

        public boolean isIs_else() {
            return is_else;
        }

        public void setIs_else(boolean is_else) {
            this.is_else = is_else;
        }

        /**
         * Excluded from fastjson serialization, leaving isIs_key as the accessor that writes this
         * flag.
         */
        @JSONField(serialize = false)
        public boolean is_key() {
            return is_key;
        }

        public boolean isIs_key() {
            return is_key;
        }

        public void setIs_key(boolean is_key) {
            this.is_key = is_key;
        }

        /**
         * Unlike is_else and is_key, this flag has no underscore-named accessor, so it needs no
         * annotation.
         */
        public boolean isIs_missing() {
            return is_missing;
        }

        public void setIs_missing(boolean is_missing) {
            this.is_missing = is_missing;
        }

        public boolean isIs_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }
    }
}
