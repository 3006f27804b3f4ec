/*
 * Circulation-enterprise static risk table whose items score whole-number credits, widened to
 * double by WholeCredit.points().
 */
package com.drarovio.supervision.struct.checkRisk;

/**
 * 流通企业静态风险表：每组选一项（第二组可多选），credit 为风险分值
 */
public class CRiskStaticBean extends RiskTable<CRiskStaticBean.FieldsBean> {

    public static class FieldsBean extends RiskGroup<ListBean> {
    }

    public static class ListBean extends RiskItem.WholeCredit {
    }
}
