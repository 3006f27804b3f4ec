/*
 * Models the workshop daily-check document as named groups of items. Each item records one of two
 * options instead of a select flag. Unlike the other checklist beans, it has no extras, no missing
 * list and no fastjson annotations.
 */
package com.drarovio.supervision.struct.check;

import java.io.Serializable;
import java.util.List;

/**
 * 车间日常监督检查表内容：分组的检查项目，每项选择 基本符合（1）或 不符合（2）
 */
public class CheckWorkshopCommonBean {
    private List<FieldsBean> fields;

    public List<FieldsBean> getFields() {
        return fields;
    }

    public void setFields(List<FieldsBean> fields) {
        this.fields = fields;
    }

    /**
     * FieldsBean is not Serializable, so only single ListBean items qualify for Java
     * serialization.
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

    public static class ListBean implements Serializable {
        private int code;
        private String title;
        /**
         * remark and photo stay null until filled.
         */
        private String remark;
        private String photo;
        /**
         * Starts at 0, a value outside 1 and 2, so an item that reads 0 has neither option chosen.
         */
        private int selectOption;//1 基本符合，2 不符合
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

        public int getSelectOption() {
            return selectOption;
        }

        public void setSelectOption(int selectOption) {
            this.selectOption = selectOption;
        }

        public String getFather_item() {
            return father_item;
        }

        public void setFather_item(String father_item) {
            this.father_item = father_item;
        }
    }
}
