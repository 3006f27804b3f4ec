/*
 * Base of every risk-table item: shared code, title, selection and group fields, plus points(),
 * which subclasses override to give their credit as a double so whole and decimal credits can be
 * summed alike. WholeCredit and DecimalCredit are the two shared variants; RiskDynamicBean
 * supplies its own.
 */
package com.drarovio.supervision.struct.checkRisk;

import java.io.Serializable;

/**
 * 风险分级表的一个项目：code 编号，title 内容，is_select 是否勾选，father_item 所在分组名称
 * （翻页前由页面写入）。分值各表不同，由子类给出
 */
public class RiskItem implements Serializable {
    private int code;
    private String title;
    /**
     * Primitive boolean, so an item starts unselected.
     */
    private boolean is_select;
    private String father_item;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Same value as isIs_select(); both spellings read the one field.
     */
    public boolean is_select() {
        return is_select;
    }

    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    public String getFather_item() {
        return father_item;
    }

    public void setFather_item(String father_item) {
        this.father_item = father_item;
    }

    /**
     * 项目的分值（各表的 credit）
     */
    public double points() {
        // Default for items without a credit field, so such an item scores 0.
        return 0;
    }

    /**
     * 分值为整数的项目（静态风险表）
     */
    public static class WholeCredit extends RiskItem {
        /**
         * Whole-number credit; points() widens it, e.g. credit 3 returns 3.0.
         */
        private int credit;

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        @Override
        public double points() {
            return credit;
        }
    }

    /**
     * 分值可带小数的项目（动态风险表）
     */
    public static class DecimalCredit extends RiskItem {
        /**
         * Decimal credit, returned unchanged by points(), e.g. 1.5 scores 1.5.
         */
        private double credit;

        public double getCredit() {
            return credit;
        }

        public void setCredit(double credit) {
            this.credit = credit;
        }

        @Override
        public double points() {
            return credit;
        }
    }
}
