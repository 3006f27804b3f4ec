/*
 * Circulation-enterprise dynamic risk table built from the shared RiskTable and RiskGroup shapes,
 * with each item scored by its decimal credit through DecimalCredit.points().
 */
package com.drarovio.supervision.struct.checkRisk;

/**
 * 流通企业动态风险表：勾选的项目（发现的问题）计 credit 分；is_missing 为可作合理缺项的项目，
 * missing 为本次勾为合理缺项
 */
public class CRiskDynamicBean extends RiskTable<CRiskDynamicBean.FieldsBean> {

    public static class FieldsBean extends RiskGroup<ListBean> {
    }

    public static class ListBean extends RiskItem.DecimalCredit {
        /**
         * Both flags are primitive booleans defaulting to false, so an item is neither allowed nor
         * marked as missing unless set.
         */
        private boolean is_missing;
        private boolean missing;

        public boolean isIs_missing() {
            return is_missing;
        }

        public void setIs_missing(boolean is_missing) {
            this.is_missing = is_missing;
        }

        public boolean isMissing() {
            return missing;
        }

        public void setMissing(boolean missing) {
            this.missing = missing;
        }
    }
}
