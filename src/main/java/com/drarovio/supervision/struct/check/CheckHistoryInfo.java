/*
 * Holds one past check: the checklist title, enterprise, start time, attendant and phone, the
 * result text, whether rectification was ordered, the inspectors, and all photos. Photos of items,
 * of feedback and of the whole record share one list, and each CheckAttachmentInfo's id fields
 * tell which one a photo belongs to, so a screen must filter that list itself.
 */
package com.drarovio.supervision.struct.check;

import java.util.List;

/**
 * 一次检查的历史记录
 */
public class CheckHistoryInfo {
    private int id;
    private String supervision_title;//检查表名称
    private String enterprise_name;
    /**
     * The start time is a string, so ordering records by time needs parsing.
     */
    private String start_time;
    private String attendant;
    private String phone;
    private String result;//检查结果
    /**
     * Primitive boolean, so a record without this field reads as false, meaning no rectification
     * was ordered.
     */
    private boolean is_rectification;//责令整改
    private List<ManagerInfo> supervision_result_manager_beans;//检查人员
    /**
     * Null until set. To show photos per item, filter by supervision_result_detail_id; a null id
     * there marks an attachment for the whole record.
     */
    private List<CheckAttachmentInfo> supervision_result_attachment_beans;//照片（检查项、反馈及整体附件）

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSupervision_title() {
        return supervision_title;
    }

    public void setSupervision_title(String supervision_title) {
        this.supervision_title = supervision_title;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isIs_rectification() {
        return is_rectification;
    }

    public void setIs_rectification(boolean is_rectification) {
        this.is_rectification = is_rectification;
    }

    public List<ManagerInfo> getSupervision_result_manager_beans() {
        return supervision_result_manager_beans;
    }

    public void setSupervision_result_manager_beans(List<ManagerInfo> supervision_result_manager_beans) {
        this.supervision_result_manager_beans = supervision_result_manager_beans;
    }

    public List<CheckAttachmentInfo> getSupervision_result_attachment_beans() {
        return supervision_result_attachment_beans;
    }

    public void setSupervision_result_attachment_beans(List<CheckAttachmentInfo> supervision_result_attachment_beans) {
        this.supervision_result_attachment_beans = supervision_result_attachment_beans;
    }

    /**
     * 检查人员
     */
    public static class ManagerInfo {
        /**
         * Primitive int, so an absent id reads as 0.
         */
        private int manager_id;
        private String manager_name;

        public int getManager_id() {
            return manager_id;
        }

        public void setManager_id(int manager_id) {
            this.manager_id = manager_id;
        }

        public String getManager_name() {
            return manager_name;
        }

        public void setManager_name(String manager_name) {
            this.manager_name = manager_name;
        }
    }
}
