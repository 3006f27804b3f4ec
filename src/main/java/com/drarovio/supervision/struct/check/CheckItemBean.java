/*
 * Wraps the list of checklists offered on a check's condition page. result, msg and code report
 * the outcome, and data holds each checklist with the address of its JSON content. The
 * random-selection fields hold the chosen enterprise ids and inspector ids as comma-separated
 * strings.
 */
package com.drarovio.supervision.struct.check;

import java.util.List;

/**
 * 巡检表列表（各类检查的条件页选择检查表用）
 */
public class CheckItemBean {
    private boolean result;
    private String msg;
    /**
     * Primitive int, so it reads 0 both when the server sends 0 and when it leaves code out.
     */
    private int code;
    private List<CheckItemInfo> data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<CheckItemInfo> getData() {
        return data;
    }

    public void setData(List<CheckItemInfo> data) {
        this.data = data;
    }

    /**
     * 一张检查表：url 为检查表内容（JSON）的地址
     */
    public static class CheckItemInfo {
        private int id;
        private String title;
        /**
         * The bean holds only the address; the content must be fetched and parsed before any items
         * can be shown.
         */
        private String url;
        private String enterprise_type;//适用的监管类别，如 餐饮
        private String business_format;//业态，如 生产企业、小作坊、小餐饮
        /**
         * Kept as one string, for example "12,15". Split it on commas and parse each part before
         * matching against EnterpriseInfo.id or RandomEnterpriseInfo.enterpriseID.
         */
        private String enterprise_ids;//双随机：抽中的企业ID，逗号分隔
        /**
         * Same comma-separated form as enterprise_ids, parsed the same way.
         */
        private String manager_ids;//双随机：抽中的检查人员ID，逗号分隔
        private String missing_item;//可合理缺项的项目

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getEnterprise_type() {
            return enterprise_type;
        }

        public void setEnterprise_type(String enterprise_type) {
            this.enterprise_type = enterprise_type;
        }

        public String getBusiness_format() {
            return business_format;
        }

        public void setBusiness_format(String business_format) {
            this.business_format = business_format;
        }

        public String getEnterprise_ids() {
            return enterprise_ids;
        }

        public void setEnterprise_ids(String enterprise_ids) {
            this.enterprise_ids = enterprise_ids;
        }

        public String getManager_ids() {
            return manager_ids;
        }

        public void setManager_ids(String manager_ids) {
            this.manager_ids = manager_ids;
        }

        public String getMissing_item() {
            return missing_item;
        }

        public void setMissing_item(String missing_item) {
            this.missing_item = missing_item;
        }
    }
}
