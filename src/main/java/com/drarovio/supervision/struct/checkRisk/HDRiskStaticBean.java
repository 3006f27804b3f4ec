/*
 * Catering static risk table with two group lists of the same FieldsBean type, the inherited
 * fields and the extra fieldsx, both scored in whole credits.
 */
package com.drarovio.supervision.struct.checkRisk;

import java.util.List;

/**
 * 餐饮静态风险表：fields 为各业态（组名）及其规模（项目），fieldsx 为制作食品的类别（组）及数量
 * （项目）；credit 为风险分值
 */
public class HDRiskStaticBean extends RiskTable<HDRiskStaticBean.FieldsBean> {
    /**
     * Kept apart from the inherited fields list and null until set.
     */
    private List<FieldsBean> fieldsx;

    public List<FieldsBean> getFieldsx() {
        return fieldsx;
    }

    public void setFieldsx(List<FieldsBean> fieldsx) {
        this.fieldsx = fieldsx;
    }

    public static class FieldsBean extends RiskGroup<ListBean> {
    }

    public static class ListBean extends RiskItem.WholeCredit {
    }
}
