/*
 * Response envelope for an enterprise-info request: result and code describe the outcome, msg the
 * message, and data the enterprise record. EnterpriseInfo is also the base class of
 * PRiskStaticBean, so its two fields are shared with that table.
 */
package com.drarovio.supervision.struct.checkRisk;

/**
 * frisk_enterprise_info 的返回：被评企业的名称和上年风险等级
 */
public class RiskEnterpriseBean {
    private boolean result;
    private String msg;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int code;
    /**
     * Null until set; read it only after checking for null.
     */
    private EnterpriseInfo data;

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

    public EnterpriseInfo getData() {
        return data;
    }

    public void setData(EnterpriseInfo data) {
        this.data = data;
    }

    /**
     * Public static nested class, so other types can extend it, as PRiskStaticBean does.
     */
    public static class EnterpriseInfo {
        private String enterprise_name;
        /**
         * Kept as a string rather than a number, so the rating is held as given.
         */
        private String last_year_risk_rating;

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public void setEnterprise_name(String enterprise_name) {
            this.enterprise_name = enterprise_name;
        }

        public String getLast_year_risk_rating() {
            return last_year_risk_rating;
        }

        public void setLast_year_risk_rating(String last_year_risk_rating) {
            this.last_year_risk_rating = last_year_risk_rating;
        }
    }
}
