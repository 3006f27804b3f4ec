/*
 * Records one photo of a check. Its two id fields tell whether it belongs to a check item, to a
 * feedback, or to the check as a whole.
 */
package com.drarovio.supervision.struct.check;

/**
 * 检查记录的一张照片
 */
public class CheckAttachmentInfo {
    private String supervision_result_detail_id;//所属检查项，整体附件为空
    /**
     * Integer rather than int, so null can stand for "no feedback"; a primitive would turn that
     * into 0.
     */
    private Integer supervision_result_detail_feedback_id;//所属反馈，检查时的照片为空
    private String file_url;

    public String getSupervision_result_detail_id() {
        return supervision_result_detail_id;
    }

    public void setSupervision_result_detail_id(String supervision_result_detail_id) {
        this.supervision_result_detail_id = supervision_result_detail_id;
    }

    public Integer getSupervision_result_detail_feedback_id() {
        return supervision_result_detail_feedback_id;
    }

    public void setSupervision_result_detail_feedback_id(Integer supervision_result_detail_feedback_id) {
        this.supervision_result_detail_feedback_id = supervision_result_detail_feedback_id;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }
}
