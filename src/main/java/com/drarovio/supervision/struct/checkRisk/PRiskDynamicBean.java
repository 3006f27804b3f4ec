/*
 * Production-enterprise dynamic risk table; each item's decimal credit is its score through
 * DecimalCredit.points().
 */
package com.drarovio.supervision.struct.checkRisk;

/**
 * 生产企业（小作坊）动态风险表：勾选的项目（发现的问题）计 credit 分
 */
public class PRiskDynamicBean extends RiskTable<PRiskDynamicBean.FieldsBean> {

    public static class FieldsBean extends RiskGroup<ListBean> {
    }

    public static class ListBean extends RiskItem.DecimalCredit {
    }
}
