/*
 * Groups business items into six category lists, each a mutable list of BusinessItem reached
 * through getters and setters with no logic. Each list starts as an empty ArrayList, so a getter
 * returns a non-null empty list until a setter stores something else, null included.
 */
package com.drarovio.supervision.struct.warning;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务预警：餐饮、流通、生产、药品、医疗器械、化妆品各一组业务项（模块、名称、未完成数、已完成数）
 */
public class WSBusinessBean {

    /**
     * Getters return this same list object, so callers may add items to it in place instead of
     * building a new list and calling the setter.
     */
    private List<BusinessItem> catering_beans = new ArrayList<>();
    private List<BusinessItem> circulation_beans = new ArrayList<>();
    private List<BusinessItem> production_beans = new ArrayList<>();
    private List<BusinessItem> drug_beans = new ArrayList<>();
    private List<BusinessItem> instrument_beans = new ArrayList<>();
    private List<BusinessItem> cosmetics_beans = new ArrayList<>();

    public List<BusinessItem> getCatering_beans() {
        return catering_beans;
    }

    /**
     * Replaces the list reference without copying; the caller's list becomes this bean's state,
     * and null here makes the getter return null.
     */
    public void setCatering_beans(List<BusinessItem> catering_beans) {
        this.catering_beans = catering_beans;
    }

    public List<BusinessItem> getCirculation_beans() {
        return circulation_beans;
    }

    public void setCirculation_beans(List<BusinessItem> circulation_beans) {
        this.circulation_beans = circulation_beans;
    }

    public List<BusinessItem> getProduction_beans() {
        return production_beans;
    }

    public void setProduction_beans(List<BusinessItem> production_beans) {
        this.production_beans = production_beans;
    }

    public List<BusinessItem> getDrug_beans() {
        return drug_beans;
    }

    public void setDrug_beans(List<BusinessItem> drug_beans) {
        this.drug_beans = drug_beans;
    }

    public List<BusinessItem> getInstrument_beans() {
        return instrument_beans;
    }

    public void setInstrument_beans(List<BusinessItem> instrument_beans) {
        this.instrument_beans = instrument_beans;
    }

    public List<BusinessItem> getCosmetics_beans() {
        return cosmetics_beans;
    }

    public void setCosmetics_beans(List<BusinessItem> cosmetics_beans) {
        this.cosmetics_beans = cosmetics_beans;
    }

    /**
     * 一项业务：所属模块、名称、未完成数、已完成数
     */
    public static class BusinessItem {
        private String module;
        private String title;
        /**
         * Counts are strings defaulting to "0", so an item never given counts still reads as zero;
         * nothing makes the text numeric, and any sum needs parsing in the caller.
         */
        private String undo_count = "0";
        private String do_count = "0";

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUndo_count() {
            return undo_count;
        }

        /**
         * Stores the value as given; passing null replaces the "0" default with null.
         */
        public void setUndo_count(String undo_count) {
            this.undo_count = undo_count;
        }

        public String getDo_count() {
            return do_count;
        }

        public void setDo_count(String do_count) {
            this.do_count = do_count;
        }
    }
}
