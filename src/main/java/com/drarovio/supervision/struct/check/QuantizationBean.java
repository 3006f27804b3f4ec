/*
 * Models a quantified scoring sheet: named groups, each with a full score, hold scoring items, and
 * limit sets how many key items may fail before the result is unqualified. Each item stores its
 * credit, how many times it was found, whether it adds instead of deducts, whether it is key, and
 * whether it is selected. The bean only stores these numbers and computes no score.
 */
package com.drarovio.supervision.struct.check;

import java.util.List;

/**
 * 量化评分表：分组（total 为该组满分）下的评分项目；limit 为关键项不符合达到几项即判为不合格（0 按 2 计）
 */
public class QuantizationBean {
    private List<FieldsBean> fields;
    /**
     * Primitive int, so an absent limit reads as 0, and the rule that counts 0 as 2 then applies.
     */
    private int limit;

    public List<FieldsBean> getFields() {
        return fields;
    }

    public void setFields(List<FieldsBean> fields) {
        this.fields = fields;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public static class FieldsBean {
        private String name;
        /**
         * total is a double, so group full scores and credits can be fractional, for example 0.5.
         */
        private double total;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /**
     * 评分项目：credit 为每次扣（add_credit 为 true 时为加）的分，count 为发现的次数（0 按 1 次计）
     */
    public static class ListBean {
        private int code;
        private String title;
        private double credit;
        /**
         * Primitive int, so a missing count reads as 0.
         */
        private int count;
        private boolean add_credit;
        private boolean is_key;
        private boolean is_select;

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

        public double getCredit() {
            return credit;
        }

        public void setCredit(double credit) {
            this.credit = credit;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isAdd_credit() {
            return add_credit;
        }

        public void setAdd_credit(boolean add_credit) {
            this.add_credit = add_credit;
        }

        /**
         * Unlike the checklist items, these flags have only the short accessors is_key() and
         * is_select(), with no isIs_ getters and no JSONField annotations.
         */
        public boolean is_key() {
            return is_key;
        }

        public void setIs_key(boolean is_key) {
            this.is_key = is_key;
        }

        public boolean is_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }
    }
}
