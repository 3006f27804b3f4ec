/*
 * Models a drug checklist document: grouped check items shaped like the common checklist, plus a
 * missing list that names content the enterprise does not cover, together with the item numbers
 * then skipped. Each item carries both a code and a number, and MissingBean.numbers refers to the
 * number, as one comma-separated string. The item-level ListBean is Serializable and uses the same
 * fastjson pattern to hide its duplicate boolean accessors.
 */
package com.drarovio.supervision.struct.check;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 药品检查表内容：分组的检查项目，以及“本企业不涉及”的项目（name 为不涉及的内容，numbers 为随之不检查的项目序号，逗号分隔）
 */
public class CheckDrugsBean {
    private List<FieldsBean> fields;
    private List<MissingBean> missing;

    public List<FieldsBean> getFields() {
        return fields;
    }

    public void setFields(List<FieldsBean> fields) {
        this.fields = fields;
    }

    public List<MissingBean> getMissing() {
        return missing;
    }

    public void setMissing(List<MissingBean> missing) {
        this.missing = missing;
    }

    public static class FieldsBean {
        private String name;
        private List<ListBean> list;

        /**
         * Explicit no-arg constructor. A JSON mapper needs one to create the group, and adding any
         * other constructor would remove the implicit one.
         */
        public FieldsBean() {
        }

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

    public static class ListBean implements Serializable {
        /**
         * Distinct from number below: the missing list's numbers string names number values, not
         * code values.
         */
        private int code;
        private int number;//项目序号
        private String title;
        private String remark;
        private String photo;
        private boolean is_else;
        private boolean is_select;
        private String father_item;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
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
         * Hidden from fastjson output, so the is_else flag is written once, through isIs_else, and
         * not also under a name derived from this method.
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
         * Same reason as is_else(): keeps is_select from being serialized twice.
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

    public static class MissingBean {
        private String name;
        /**
         * One string holding several numbers, for example "3,7". It must be split on commas and
         * each part parsed as an int before it can be compared with ListBean.number.
         */
        private String numbers;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumbers() {
            return numbers;
        }

        public void setNumbers(String numbers) {
            this.numbers = numbers;
        }
    }
}
