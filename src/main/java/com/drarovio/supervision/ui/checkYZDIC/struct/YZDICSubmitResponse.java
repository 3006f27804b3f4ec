/*
 * Body of one drug or medical device inspection submission. The top level carries the supervision
 * id, an optional parent id, the team members, attachments, the result part and the signature. The
 * result part carries the enterprise, times, location, outcome flags, counts, percentages and one
 * DetailInfo per check item. Counts and percentages are stored as given; nothing in this class
 * computes them or checks them against the details list.
 */
package com.drarovio.supervision.ui.checkYZDIC.struct;

import java.util.ArrayList;
import java.util.List;

/**
 * 医疗相关检查的提交内容（supervision_yz_json）
 */
public class YZDICSubmitResponse {
    /**
     * int id of the inspection being submitted; 0 if never set.
     */
    private int supervision_id;
    /**
     * A String, so an absent parent can be left null rather than forced to a number.
     */
    private String parent_id;//上级检查id
    /**
     * Order and positions come from whoever builds the list; this class does not enforce the
     * from-2 numbering.
     */
    private List<SupervisorInfo> managers;
    /**
     * Declared as ArrayList rather than List, so the setter needs a concrete ArrayList.
     */
    private ArrayList<String> attachments;
    private ResultInfo result;
    /**
     * Reference to the inspectors' signature, held as text.
     */
    private String sign_url;//检查人员签名

    public int getSupervision_id() {
        return supervision_id;
    }

    public void setSupervision_id(int supervision_id) {
        this.supervision_id = supervision_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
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

    public ResultInfo getResult() {
        return result;
    }

    public void setResult(ResultInfo result) {
        this.result = result;
    }

    public String getSign_url() {
        return sign_url;
    }

    public void setSign_url(String sign_url) {
        this.sign_url = sign_url;
    }

    /**
     * 检查组成员，position 从 2 起
     */
    public static class SupervisorInfo {
        private int manager_id;
        private int position;

        /**
         * Sets both values at once. Following the from-2 numbering, the first member is new
         * SupervisorInfo(managerId, 2), the next uses 3, and so on.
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
     * Result part of the submission: where and when the check ran, who attended, the yes/no
     * outcomes, and the tallies that summarize the details list.
     */
    public static class ResultInfo {
        /**
         * An int, unlike the String parent id at the top level.
         */
        private int enterprise_id;
        /**
         * Times are Strings, passed through in whatever format the builder chose.
         */
        private String start_time;
        private String end_time;
        /**
         * Coordinates are kept as Strings, so no rounding or precision change happens here.
         */
        private String lat;
        private String lng;
        /**
         * Whole-check text, separate from each DetailInfo.result.
         */
        private String content;
        private String result;
        private String attendant;
        private String phone;
        /**
         * Two independent flags, so one check may set both.
         */
        private boolean is_rectification;//整改
        private boolean is_punishment;//拟处罚
        private String dealing;//经营方式（器械）
        private String exam_type;//检查类型
        private String basis;//检查依据
        /**
         * Counts are ints that default to 0. The matching ratios below are separate Strings set on
         * their own, so the builder must keep each count and its ratio consistent.
         */
        private int key_items;
        private int common_items;
        private int missing_items;
        private int bad_items;
        /**
         * Missing items get a count but no ratio field.
         */
        private String percent;//一般项不符合比例
        private String key_percent;//关键项不符合比例
        private String bad_percent;//严重缺陷项不符合比例
        private String comments;//检查组评价意见
        private String date_limit;//整改期限
        /**
         * One entry per reported check item, in the order added.
         */
        private List<DetailInfo> details;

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

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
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

        public String getDealing() {
            return dealing;
        }

        public void setDealing(String dealing) {
            this.dealing = dealing;
        }

        public String getExam_type() {
            return exam_type;
        }

        public void setExam_type(String exam_type) {
            this.exam_type = exam_type;
        }

        public String getBasis() {
            return basis;
        }

        public void setBasis(String basis) {
            this.basis = basis;
        }

        public int getKey_items() {
            return key_items;
        }

        public void setKey_items(int key_items) {
            this.key_items = key_items;
        }

        public int getCommon_items() {
            return common_items;
        }

        public void setCommon_items(int common_items) {
            this.common_items = common_items;
        }

        public int getMissing_items() {
            return missing_items;
        }

        public void setMissing_items(int missing_items) {
            this.missing_items = missing_items;
        }

        public int getBad_items() {
            return bad_items;
        }

        public void setBad_items(int bad_items) {
            this.bad_items = bad_items;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public String getKey_percent() {
            return key_percent;
        }

        public void setKey_percent(String key_percent) {
            this.key_percent = key_percent;
        }

        public String getBad_percent() {
            return bad_percent;
        }

        public void setBad_percent(String bad_percent) {
            this.bad_percent = bad_percent;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getDate_limit() {
            return date_limit;
        }

        public void setDate_limit(String date_limit) {
            this.date_limit = date_limit;
        }

        public List<DetailInfo> getDetails() {
            return details;
        }

        public void setDetails(List<DetailInfo> details) {
            this.details = details;
        }
    }

    /**
     * Its fields parallel the check item bean's: content_item to father_item (the group), code to
     * code, and punishment_id and punishment_content to law_id and law_txt. photos is a list where
     * that bean holds one photo String.
     */
    public static class DetailInfo {
        private String content_item;//所属分组
        private int code;
        private String result;//检查项
        /**
         * Carried per item, so each detail keeps its own serious-defect and key marks alongside
         * the totals in ResultInfo.
         */
        private boolean is_bad;
        private boolean is_key;
        /**
         * An ArrayList, allowing several photos per item; null until set.
         */
        private ArrayList<String> photos;
        private String remark;
        private String punishment_id;
        private String punishment_content;//处罚条文

        public String getContent_item() {
            return content_item;
        }

        public void setContent_item(String content_item) {
            this.content_item = content_item;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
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

        public String getPunishment_id() {
            return punishment_id;
        }

        public void setPunishment_id(String punishment_id) {
            this.punishment_id = punishment_id;
        }

        public String getPunishment_content() {
            return punishment_content;
        }

        public void setPunishment_content(String punishment_content) {
            this.punishment_content = punishment_content;
        }
    }
}
