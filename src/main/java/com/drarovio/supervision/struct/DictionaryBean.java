/*
 * Holds dictionary lists by category, each entry a TypeFlag pairing an integer key with display
 * text. Every list except steering_relation starts null until it is filled.
 */
package com.drarovio.supervision.struct;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据字典：各类业务形态、经营方式等的 key/value 列表
 */
public class DictionaryBean {

    public List<TypeFlag> catering_business_format;
    public List<TypeFlag> circulation_business_format;
    public List<TypeFlag> production_business_format;
    public List<TypeFlag> drug_business_format;
    public List<TypeFlag> instrument_business_format;
    public List<TypeFlag> cosmetics_business_format;
    public List<TypeFlag> drug_dealing_type;
    public List<TypeFlag> instrument_dealing_type;
    public List<TypeFlag> cosmetics_dealing_type;
    /**
     * 督导关系；字典里没有时为空列表（SteeringMenuView 直接取其 size）
     */
    public List<TypeFlag> steering_relation = new ArrayList<>();
    public List<TypeFlag> version_platform_flag;

    public static class TypeFlag {
        private int key;
        private String value;

        public TypeFlag() {
        }

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Returning value makes any component that shows an item through toString display its text
         * instead of the object identity; a null value gives null.
         */
        @Override
        public String toString() {
            return value;
        }
    }
}
