/*
 * Holds the earlier risk rating and suggested check count for an enterprise with no plan yet. plan
 * is a primitive and reads 0 when absent.
 */
package com.drarovio.supervision.struct.check;

/**
 * 还没有检查计划的企业：上次的风险等级和建议检查次数
 */
public class CheckPlanEnterpriseInfo {

    private String risk_rating;
    private int plan;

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
}
