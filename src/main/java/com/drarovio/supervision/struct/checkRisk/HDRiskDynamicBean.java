/*
 * Catering dynamic risk table whose items score their decimal credit through
 * DecimalCredit.points().
 */
package com.drarovio.supervision.struct.checkRisk;

/**
 * 餐饮动态风险表（海东）：勾选的项目计 credit 分
 */
public class HDRiskDynamicBean extends RiskTable<HDRiskDynamicBean.FieldsBean> {

    public static class FieldsBean extends RiskGroup<ListBean> {
    }

    public static class ListBean extends RiskItem.DecimalCredit {
    }
}
