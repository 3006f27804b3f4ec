/*
 * Models the checklist document. fields is a list of named groups, each holding check items, and
 * extras describes the additional values filled in on the result page under its own code. Only the
 * item-level classes ListBean, ExtraObject and ExtraBean are marked Serializable; FieldsBean is
 * not, so single items and extras qualify for Java serialization but whole groups do not. fastjson
 * annotations keep the duplicate boolean accessors out of the JSON written from the items.
 */
package com.drarovio.supervision.struct.check;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 检查表内容（json_url 指向的文档）：分组的检查项目，以及检查结果页要填写的拓展项目
 */
public class CheckCommonBean {
    /**
     * Null until set. Each group's items are reached through getList, so walking all items takes a
     * two-level loop.
     */
    private List<FieldsBean> fields;
    private ExtraObject extras;

    public List<FieldsBean> getFields() {
        return fields;
    }

    public void setFields(List<FieldsBean> fields) {
        this.fields = fields;
    }

    public ExtraObject getExtras() {
        return extras;
    }

    public void setExtras(ExtraObject extras) {
        this.extras = extras;
    }

    /**
     * 一组检查项目
     */
    public static class FieldsBean {
        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /**
     * 一个检查项目；is_select 为选中（不符合），is_else 为需要填写说明的“其他”项
     */
    public static class ListBean implements Serializable {
        private int code;
        private String title;
        private String remark;
        private String photo;
        private boolean is_else;
        private boolean is_select;
        private String father_item;//所在分组名称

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

        /**
         * fastjson would treat this is-prefixed method as a getter for a separate property;
         * serialize = false keeps it out of the output, so the flag is written once, through
         * isIs_else.
         */
        @JSONField(serialize = false)
        public boolean is_else() {
            return is_else;
        }

        /**
         * The bean-style getter for the same field; keep both accessors in step if the field is
         * renamed.
         */
        public boolean isIs_else() {
            return is_else;
        }

        public void setIs_else(boolean is_else) {
            this.is_else = is_else;
        }

        /**
         * Same pattern as is_else(): a short accessor excluded from JSON output, so is_select is
         * not emitted twice.
         */
        @JSONField(serialize = false)
        public boolean is_select() {
            return is_select;
        }

        public boolean isIs_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }

        public String getFather_item() {
            return father_item;
        }

        public void setFather_item(String father_item) {
            this.father_item = father_item;
        }
    }

    /**
     * 拓展项目：code 为其在检查记录里的编号，list 为要填写的各项
     */
    public static class ExtraObject implements Serializable {
        /**
         * Primitive int, so a missing code reads as 0.
         */
        private int code;
        private List<ExtraBean> list;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<ExtraBean> getList() {
            return list;
        }

        public void setList(List<ExtraBean> list) {
            this.list = list;
        }
    }

    /**
     * 一个拓展项目：name 字段名（remark 可不填），type 输入类型（number 为数字），title 标题，value 填写的值
     */
    public static class ExtraBean implements Serializable {
        private String name;
        /**
         * type is a free string; only a comparison with values such as number decides the input
         * kind, and this bean gives an unknown value no special handling.
         */
        private String type;
        private String title;
        /**
         * Starts null and holds what the user enters. It is kept as text even for number-type
         * items, so numeric checks need parsing.
         */
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
