/*
 * Describes the extension section of an inspection form: a code plus the list of fields to fill
 * in. Each ExtraInfo keeps both the field's definition and the entered text, and has the same four
 * string fields as SuperviseSubmitResponse.ExtraInfo, though the two are separate classes.
 */
package com.drarovio.supervision.struct.supervise;

import java.util.List;

/**
 * 拓展项目：code 为其在检查记录里的编号，list 为要填写的各项
 */
public class SuperviseExtraBean {
    /**
     * Primitive int, so 0 when the document omits it.
     */
    private int code;
    /**
     * Null until set; check before iterating.
     */
    private List<ExtraInfo> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ExtraInfo> getList() {
        return list;
    }

    public void setList(List<ExtraInfo> list) {
        this.list = list;
    }

    /**
     * 一个拓展项目：name 字段名（remark 可不填），type 输入类型（number 为数字），title 标题，value 填写的值
     */
    public static class ExtraInfo {
        private String name;
        private String type;
        private String title;
        /**
         * Stored as a string even when type is number; convert it before any numeric use.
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
