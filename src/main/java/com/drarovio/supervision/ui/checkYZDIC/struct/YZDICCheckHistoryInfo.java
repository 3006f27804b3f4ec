/*
 * History record of one drug or medical device inspection. It extends the shared check history
 * bean with summary counts, percentages and three lists: the inspection details, the enterprise's
 * rectification feedback and the review results. Feedback and review entries carry only a detail
 * id and text, not the detail itself. ReviewInfo reuses FeedbackInfo's fields unchanged.
 */
package com.drarovio.supervision.ui.checkYZDIC.struct;

import com.drarovio.supervision.struct.check.CheckHistoryInfo;

import java.util.List;

/**
 * 医疗相关检查的历史记录
 */
public class YZDICCheckHistoryInfo extends CheckHistoryInfo {
    /**
     * A plain int, so it reads 0 when the value was never set.
     */
    private int enterprise_type;//4 药品，5 医疗器械
    /**
     * Both ratios are Strings, so they are shown as received and nothing here computes them.
     */
    private String key_percent;
    private String percent;
    private String dealing;
    /**
     * Same names as the submit bean's result fields, and kept as Strings here too.
     */
    private String exam_type;
    private String basis;
    private String comments;
    /**
     * Item counts for the bad (serious defect), common, key and missing categories; each defaults
     * to 0.
     */
    private int bad_items;
    private int common_items;
    private int key_items;
    private int missing_items;
    /**
     * These lists stay null, not empty, when never set.
     */
    private List<DetailInfo> supervision_result_detail_beans;
    private List<FeedbackInfo> supervision_result_detail_feedback_beans;//企业整改反馈
    private List<ReviewInfo> supervision_result_review_beans;//复查结果

    public int getEnterprise_type() {
        return enterprise_type;
    }

    public void setEnterprise_type(int enterprise_type) {
        this.enterprise_type = enterprise_type;
    }

    public String getKey_percent() {
        return key_percent;
    }

    public void setKey_percent(String key_percent) {
        this.key_percent = key_percent;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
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

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getBad_items() {
        return bad_items;
    }

    public void setBad_items(int bad_items) {
        this.bad_items = bad_items;
    }

    public int getCommon_items() {
        return common_items;
    }

    public void setCommon_items(int common_items) {
        this.common_items = common_items;
    }

    public int getKey_items() {
        return key_items;
    }

    public void setKey_items(int key_items) {
        this.key_items = key_items;
    }

    public int getMissing_items() {
        return missing_items;
    }

    public void setMissing_items(int missing_items) {
        this.missing_items = missing_items;
    }

    public List<DetailInfo> getSupervision_result_detail_beans() {
        return supervision_result_detail_beans;
    }

    public void setSupervision_result_detail_beans(List<DetailInfo> supervision_result_detail_beans) {
        this.supervision_result_detail_beans = supervision_result_detail_beans;
    }

    public List<FeedbackInfo> getSupervision_result_detail_feedback_beans() {
        return supervision_result_detail_feedback_beans;
    }

    public void setSupervision_result_detail_feedback_beans(List<FeedbackInfo> supervision_result_detail_feedback_beans) {
        this.supervision_result_detail_feedback_beans = supervision_result_detail_feedback_beans;
    }

    public List<ReviewInfo> getSupervision_result_review_beans() {
        return supervision_result_review_beans;
    }

    public void setSupervision_result_review_beans(List<ReviewInfo> supervision_result_review_beans) {
        this.supervision_result_review_beans = supervision_result_review_beans;
    }

    /**
     * One recorded check item with its result, remark and punishment text; id is an int and
     * defaults to 0 if never set.
     */
    public static class DetailInfo {
        private int id;
        private boolean is_extra;
        private String content_item;
        private String result;
        private String remark;
        private String punishment_content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isIs_extra() {
            return is_extra;
        }

        public void setIs_extra(boolean is_extra) {
            this.is_extra = is_extra;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPunishment_content() {
            return punishment_content;
        }

        public void setPunishment_content(String punishment_content) {
            this.punishment_content = punishment_content;
        }
    }

    /**
     * A text answer tied to one detail by an int id; there is no photo field here, unlike the show
     * row's feedback_photo.
     */
    public static class FeedbackInfo {
        private int supervision_result_detail_id;
        private String content;

        public int getSupervision_result_detail_id() {
            return supervision_result_detail_id;
        }

        public void setSupervision_result_detail_id(int supervision_result_detail_id) {
            this.supervision_result_detail_id = supervision_result_detail_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * 复查结果，字段同反馈
     */
    public static class ReviewInfo extends FeedbackInfo {
    }
}
