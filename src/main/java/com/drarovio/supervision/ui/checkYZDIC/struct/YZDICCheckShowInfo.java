/*
 * Flat row for one check item in the history detail. It combines the inspector's entry (item,
 * result, remark, punishment, photo) with the enterprise's feedback and its photo and the review
 * result, so a single list row can show every stage.
 */
package com.drarovio.supervision.ui.checkYZDIC.struct;

/**
 * 检查历史详情中一行检查项：检查结果、照片、处罚条文，以及企业的反馈和复查结果
 */
public class YZDICCheckShowInfo {
    /**
     * The only numeric field; every other value, photo references included, is kept as one String.
     */
    private int id;
    private String check_item;
    private String check_result;
    private String check_remark;
    private String check_punishment;
    /**
     * One String for the check photo, whereas the submit bean keeps a list of photos per item.
     */
    private String check_photo;
    private String feedback_result;
    private String feedback_photo;
    /**
     * Holds the review outcome, alongside feedback_result.
     */
    private String exam_result;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCheck_item() {
        return check_item;
    }

    public void setCheck_item(String check_item) {
        this.check_item = check_item;
    }

    public String getCheck_result() {
        return check_result;
    }

    public void setCheck_result(String check_result) {
        this.check_result = check_result;
    }

    public String getCheck_remark() {
        return check_remark;
    }

    public void setCheck_remark(String check_remark) {
        this.check_remark = check_remark;
    }

    public String getCheck_punishment() {
        return check_punishment;
    }

    public void setCheck_punishment(String check_punishment) {
        this.check_punishment = check_punishment;
    }

    public String getCheck_photo() {
        return check_photo;
    }

    public void setCheck_photo(String check_photo) {
        this.check_photo = check_photo;
    }

    public String getFeedback_result() {
        return feedback_result;
    }

    public void setFeedback_result(String feedback_result) {
        this.feedback_result = feedback_result;
    }

    public String getFeedback_photo() {
        return feedback_photo;
    }

    public void setFeedback_photo(String feedback_photo) {
        this.feedback_photo = feedback_photo;
    }

    public String getExam_result() {
        return exam_result;
    }

    public void setExam_result(String exam_result) {
        this.exam_result = exam_result;
    }
}
