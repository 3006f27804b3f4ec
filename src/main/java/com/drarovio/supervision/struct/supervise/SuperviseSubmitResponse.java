/*
 * Content submitted for an inspection: the top level names the supervision record and lists
 * inspectors, attachment paths and the two signatures, while ResultInfo carries the on-site result
 * with its DetailInfo entries. Every nested class has a public no-argument constructor and bean
 * accessors, so each can be built empty and filled through setters. A DetailInfo is either an
 * ordinary item or, with is_extra set, a holder for ExtraInfo values that match
 * SuperviseExtraBean.ExtraInfo field for field.
 */
package com.drarovio.supervision.struct.supervise;

import java.util.ArrayList;
import java.util.List;

/**
 * 监督检查结果提交内容（转成 JSON 作为 supervision_json 提交）
 */
public class SuperviseSubmitResponse {
    /**
     * Primitive int, so it reads 0 if never set.
     */
    private int supervision_id;
    /**
     * Null until set; each entry pairs a manager ID with the position numbering described on
     * SupervisorInfo.
     */
    private List<SupervisorInfo> managers;//检查人员
    /**
     * Declared as ArrayList rather than List, so the setter only accepts ArrayList instances.
     */
    private ArrayList<String> attachments;//附件路径
    /**
     * Both signature fields are plain strings; this class does not check that they are present or
     * non-empty.
     */
    private String signature_manager;//检查人员签名
    private String signature_attend;//陪同人员签名
    /**
     * Null until set; it carries the inspection outcome and its detail entries.
     */
    private ResultInfo result;

    /**
     * Explicit no-argument constructor, used when the object is built field by field.
     */
    public SuperviseSubmitResponse() {
    }

    public int getSupervision_id() {
        return supervision_id;
    }

    public void setSupervision_id(int supervision_id) {
        this.supervision_id = supervision_id;
    }

    public List<SupervisorInfo> getManagers() {
        return managers;
    }

    public void setManagers(List<SupervisorInfo> managers) {
        this.managers = managers;
    }

    public ArrayList<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<String> attachments) {
        this.attachments = attachments;
    }

    public String getSignature_manager() {
        return signature_manager;
    }

    public void setSignature_manager(String signature_manager) {
        this.signature_manager = signature_manager;
    }

    public String getSignature_attend() {
        return signature_attend;
    }

    public void setSignature_attend(String signature_attend) {
        this.signature_attend = signature_attend;
    }

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    /**
     * 检查人员：position 为其在检查记录中的序位（从 2 起，1 为当前用户）
     */
    public static class SupervisorInfo {
        private int manager_id;
        /**
         * Nothing here enforces the numbering; callers assign each position.
         */
        private int position;

        public SupervisorInfo() {
        }

        /**
         * Convenience constructor; e.g. new SupervisorInfo(42, 2) is the first added inspector, at
         * position 2 because position 1 is the current user.
         */
        public SupervisorInfo(int manager_id, int position) {
            this.manager_id = manager_id;
            this.position = position;
        }

        public int getManager_id() {
            return manager_id;
        }

        public void setManager_id(int manager_id) {
            this.manager_id = manager_id;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * 检查结果
     */
    public static class ResultInfo {
        /**
         * Primitive int, 0 if unset.
         */
        private int enterprise_id;
        /**
         * Times are strings in whatever format the caller writes; nothing here validates them or
         * checks that start_time precedes end_time.
         */
        private String start_time;
        private String end_time;
        /**
         * Coordinates are strings, so their precision is whatever text the caller supplies.
         */
        private String lng;
        private String lat;
        private String content;//检查内容
        private String result;//检查意见
        /**
         * For example, item codes 3 and 7 give "3,7"; a single code has no comma.
         */
        private String missing;//缺项的项目编号，逗号分隔
        private String attendant;//陪同人员
        private String phone;
        /**
         * Both flags default to false, so a result without rectification or an investigation needs
         * no explicit set.
         */
        private boolean is_rectification;//责令整改
        private boolean is_punishment;//立案调查
        /**
         * Null until set; each entry is one DetailInfo record.
         */
        private List<DetailInfo> details;

        public ResultInfo() {
        }

        public int getEnterprise_id() {
            return enterprise_id;
        }

        public void setEnterprise_id(int enterprise_id) {
            this.enterprise_id = enterprise_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getMissing() {
            return missing;
        }

        public void setMissing(String missing) {
            this.missing = missing;
        }

        public String getAttendant() {
            return attendant;
        }

        public void setAttendant(String attendant) {
            this.attendant = attendant;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public boolean isIs_rectification() {
            return is_rectification;
        }

        public void setIs_rectification(boolean is_rectification) {
            this.is_rectification = is_rectification;
        }

        public boolean isIs_punishment() {
            return is_punishment;
        }

        public void setIs_punishment(boolean is_punishment) {
            this.is_punishment = is_punishment;
        }

        public List<DetailInfo> getDetails() {
            return details;
        }

        public void setDetails(List<DetailInfo> details) {
            this.details = details;
        }
    }

    /**
     * 一条检查记录（不符合项，或 is_extra 的拓展项目）
     */
    public static class DetailInfo {
        /**
         * Primitive int, 0 if unset.
         */
        private int code;
        /**
         * Text form of the item number such as 1.2, matching ItemInfo.serial_number.
         */
        private String serial_number;
        /**
         * Group name, the counterpart of ItemInfo.parent.
         */
        private String content_item;//所在分组
        private String result;
        /**
         * A list here, while ItemInfo.photo is a single string.
         */
        private ArrayList<String> photos;
        private String remark;
        /**
         * Defaults to false, marking an ordinary item entry unless set.
         */
        private boolean is_extra;//是否拓展项目
        /**
         * Null until set; holds the extension values when is_extra is true.
         */
        private List<ExtraInfo> extra;

        /**
         * Explicit no-argument constructor, as in the other nested classes.
         */
        public DetailInfo() {
        }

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

        public String getContent_item() {
            return content_item;
        }

        public void setContent_item(String content_item) {
            this.content_item = content_item;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public ArrayList<String> getPhotos() {
            return photos;
        }

        public void setPhotos(ArrayList<String> photos) {
            this.photos = photos;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean isIs_extra() {
            return is_extra;
        }

        public void setIs_extra(boolean is_extra) {
            this.is_extra = is_extra;
        }

        public List<ExtraInfo> getExtra() {
            return extra;
        }

        public void setExtra(List<ExtraInfo> extra) {
            this.extra = extra;
        }
    }

    /**
     * 拓展项目的一项
     */
    public static class ExtraInfo {
        /**
         * Same four string fields as SuperviseExtraBean.ExtraInfo but a separate class, so moving
         * data between them means copying each field.
         */
        private String name;
        private String type;
        private String title;
        private String value;

        /**
         * Explicit no-argument constructor, so entries can be built empty and filled through
         * setters.
         */
        public ExtraInfo() {
        }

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
