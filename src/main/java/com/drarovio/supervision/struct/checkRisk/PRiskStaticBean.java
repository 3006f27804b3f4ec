/*
 * Not a RiskTable: it extends EnterpriseInfo, so one object holds the enterprise name, last-year
 * rating and the grouped categories.
 */
package com.drarovio.supervision.struct.checkRisk;

import java.util.List;

/**
 * 生产企业静态风险（prisk_enterprise 的 data）：企业名称、上年风险等级，以及按组列出的食品类别，
 * credit 为类别的风险分值
 */
public class PRiskStaticBean extends RiskEnterpriseBean.EnterpriseInfo {
    /**
     * Declared here because this class does not inherit RiskTable's fields list.
     */
    private List<FieldsBean> fields;

    public List<FieldsBean> getFields() {
        return fields;
    }

    public void setFields(List<FieldsBean> fields) {
        this.fields = fields;
    }

    public static class FieldsBean extends RiskGroup<ListBean> {
    }

    public static class ListBean extends RiskItem.WholeCredit {
    }
}
