/*
 * Extends the shared risk-table shapes with per-business-type score lists. Scoring goes through
 * the single-value fields only: points() returns creditI and never reads the credit list.
 */
package com.drarovio.supervision.struct.checkRisk;

import java.util.List;

/**
 * 餐饮动态风险表（扬州）：分值按业态给出，total / credit 各有一项对应一个业态（业态下拉框的顺序）；
 * 选定业态后页面把对应的分值写入 totalI / creditI。add_credit 为附加分项目
 */
public class RiskDynamicBean extends RiskTable<RiskDynamicBean.FieldsBean> {

    public static class FieldsBean extends RiskGroup<ListBean> {
        /**
         * Index i holds the group total for the i-th business type; the list is null until set.
         */
        private List<Double> total;
        /**
         * Primitive, so 0.0 until a value is written.
         */
        private double totalI;

        public List<Double> getTotal() {
            return total;
        }

        public void setTotal(List<Double> total) {
            this.total = total;
        }

        public double getTotalI() {
            return totalI;
        }

        public void setTotalI(double totalI) {
            this.totalI = totalI;
        }
    }

    public static class ListBean extends RiskItem {
        /**
         * Indexed the same way as the group's total list, one entry per business type.
         */
        private List<Double> credit;
        /**
         * Defaults to 0.0, so an item whose creditI was never written scores 0 in points().
         */
        private double creditI;
        private boolean add_credit;

        public List<Double> getCredit() {
            return credit;
        }

        public void setCredit(List<Double> credit) {
            this.credit = credit;
        }

        public double getCreditI() {
            return creditI;
        }

        public void setCreditI(double creditI) {
            this.creditI = creditI;
        }

        public boolean isAdd_credit() {
            return add_credit;
        }

        public void setAdd_credit(boolean add_credit) {
            this.add_credit = add_credit;
        }

        @Override
        public double points() {
            return creditI;
        }
    }
}
