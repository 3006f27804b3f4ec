/*
 * Pairs an enterprise with its risk rating, the suggested number of checks and the months chosen
 * for them. It is a plain bean.
 */
package com.drarovio.supervision.struct.check;

import java.util.List;

/**
 * 企业的检查计划：企业、风险等级、建议检查次数和计划检查的月份
 */
public class CheckPlanBean {

    private int enterprise_id;
    private String enterprise_name;
    private String risk_rating;//风险等级
    private int plan;//建议检查次数
    /**
     * Months run from 1 to 12, so January is 1, not 0, and Calendar.MONTH values need 1 added.
     * Nothing here makes the list size equal plan.
     */
    private List<Integer> months;//计划检查的月份（1-12）

    public int getEnterprise_id() {
        return enterprise_id;
    }

    public void setEnterprise_id(int enterprise_id) {
        this.enterprise_id = enterprise_id;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getRisk_rating() {
        return risk_rating;
    }

    public void setRisk_rating(String risk_rating) {
        this.risk_rating = risk_rating;
    }

    public int getPlan() {
        return plan;
    }

    public void setPlan(int plan) {
        this.plan = plan;
    }

    public List<Integer> getMonths() {
        return months;
    }

    public void setMonths(List<Integer> months) {
        this.months = months;
    }
}
