/*
 * Holds one steering warning result as plain mutable state: eleven count strings and ten id lists,
 * each read and replaced through its own getter/setter pair with no checks or derived values.
 * Counts start as "0" and lists start empty, so a freshly built instance reads as all-zero with no
 * ids rather than null. Nothing ties a count to the size of a list, so whoever fills the bean must
 * set both to keep them consistent. Under JavaBeans naming each accessor pair exposes a property
 * named exactly like its field, such as getSteering_count giving steering_count.
 */
package com.drarovio.supervision.struct.warning;

import java.util.ArrayList;

/**
 * 督导预警：今年的督导检查及其中未签收、未整改、已整改的，和各类别的巡查检查。
 * 数量为字符串，默认 "0"，id 列表默认为空
 */
public class WSSteeringBean {

    /**
     * Counts are kept as text, so the setter takes any string, including null or non-numeric text.
     * A reader that needs arithmetic must parse it, e.g. Integer.parseInt("7"), and handle a
     * NumberFormatException. Compared as strings they order lexically, so "10" sorts before "9".
     */
    private String steering_count = "0";
    /**
     * A count that was never set still reads "0", and that cannot be told apart from one
     * deliberately set to zero.
     */
    private String steering_not_confirm_count = "0";
    private String steering_not_rectification_count = "0";
    private String steering_confirm_count = "0";
    /**
     * steering_inspection_count is the only count in this class with no id list of the same
     * prefix; each of the six category counts that follow has one.
     */
    private String steering_inspection_count = "0";
    /**
     * Nothing computes steering_inspection_count from the six category counts or checks that they
     * agree. For example, catering "2" and drug "3" leave it at "0" unless its own setter is
     * called.
     */
    private String catering_steering_inspection_count = "0";
    private String circulation_steering_inspection_count = "0";
    private String production_steering_inspection_count = "0";
    private String drug_steering_inspection_count = "0";
    private String instrument_steering_inspection_count = "0";
    private String cosmetics_steering_inspection_count = "0";
    /**
     * Each list starts as its own empty ArrayList, so separate instances never share a list by
     * default and a caller can add ids without a null check. ArrayList keeps duplicates, so a
     * list's size may exceed its number of distinct ids.
     */
    private ArrayList<String> steering_ids = new ArrayList<>();
    private ArrayList<String> steering_not_confirm_ids = new ArrayList<>();
    private ArrayList<String> steering_not_rectification_ids = new ArrayList<>();
    private ArrayList<String> steering_confirm_ids = new ArrayList<>();
    private ArrayList<String> catering_steering_inspection_ids = new ArrayList<>();
    private ArrayList<String> circulation_steering_inspection_ids = new ArrayList<>();
    private ArrayList<String> production_steering_inspection_ids = new ArrayList<>();
    private ArrayList<String> drug_steering_inspection_ids = new ArrayList<>();
    private ArrayList<String> instrument_steering_inspection_ids = new ArrayList<>();
    private ArrayList<String> cosmetics_steering_inspection_ids = new ArrayList<>();

    public String getSteering_count() {
        return steering_count;
    }

    /**
     * Stores the value as given. Setting "5" here while steering_ids holds two ids leaves the two
     * disagreeing, since no accessor reads any other field.
     */
    public void setSteering_count(String steering_count) {
        this.steering_count = steering_count;
    }

    public String getSteering_not_confirm_count() {
        return steering_not_confirm_count;
    }

    public void setSteering_not_confirm_count(String steering_not_confirm_count) {
        this.steering_not_confirm_count = steering_not_confirm_count;
    }

    public String getSteering_not_rectification_count() {
        return steering_not_rectification_count;
    }

    public void setSteering_not_rectification_count(String steering_not_rectification_count) {
        this.steering_not_rectification_count = steering_not_rectification_count;
    }

    public String getSteering_confirm_count() {
        return steering_confirm_count;
    }

    public void setSteering_confirm_count(String steering_confirm_count) {
        this.steering_confirm_count = steering_confirm_count;
    }

    public String getSteering_inspection_count() {
        return steering_inspection_count;
    }

    public void setSteering_inspection_count(String steering_inspection_count) {
        this.steering_inspection_count = steering_inspection_count;
    }

    public String getCatering_steering_inspection_count() {
        return catering_steering_inspection_count;
    }

    public void setCatering_steering_inspection_count(String catering_steering_inspection_count) {
        this.catering_steering_inspection_count = catering_steering_inspection_count;
    }

    public String getCirculation_steering_inspection_count() {
        return circulation_steering_inspection_count;
    }

    public void setCirculation_steering_inspection_count(String circulation_steering_inspection_count) {
        this.circulation_steering_inspection_count = circulation_steering_inspection_count;
    }

    public String getProduction_steering_inspection_count() {
        return production_steering_inspection_count;
    }

    public void setProduction_steering_inspection_count(String production_steering_inspection_count) {
        this.production_steering_inspection_count = production_steering_inspection_count;
    }

    public String getDrug_steering_inspection_count() {
        return drug_steering_inspection_count;
    }

    public void setDrug_steering_inspection_count(String drug_steering_inspection_count) {
        this.drug_steering_inspection_count = drug_steering_inspection_count;
    }

    public String getInstrument_steering_inspection_count() {
        return instrument_steering_inspection_count;
    }

    public void setInstrument_steering_inspection_count(String instrument_steering_inspection_count) {
        this.instrument_steering_inspection_count = instrument_steering_inspection_count;
    }

    public String getCosmetics_steering_inspection_count() {
        return cosmetics_steering_inspection_count;
    }

    public void setCosmetics_steering_inspection_count(String cosmetics_steering_inspection_count) {
        this.cosmetics_steering_inspection_count = cosmetics_steering_inspection_count;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or clearing the result
     * changes this bean.
     */
    public ArrayList<String> getSteering_ids() {
        return steering_ids;
    }

    /**
     * Keeps the caller's reference, so later changes to that list show through this bean. Passing
     * null makes the getter return null instead of the empty default. The parameter type is
     * ArrayList, so a List of another kind must be wrapped, e.g. new ArrayList<>(list), before it
     * can be passed.
     */
    public void setSteering_ids(ArrayList<String> steering_ids) {
        this.steering_ids = steering_ids;
    }

    public ArrayList<String> getSteering_not_confirm_ids() {
        return steering_not_confirm_ids;
    }

    public void setSteering_not_confirm_ids(ArrayList<String> steering_not_confirm_ids) {
        this.steering_not_confirm_ids = steering_not_confirm_ids;
    }

    public ArrayList<String> getSteering_not_rectification_ids() {
        return steering_not_rectification_ids;
    }

    public void setSteering_not_rectification_ids(ArrayList<String> steering_not_rectification_ids) {
        this.steering_not_rectification_ids = steering_not_rectification_ids;
    }

    public ArrayList<String> getSteering_confirm_ids() {
        return steering_confirm_ids;
    }

    public void setSteering_confirm_ids(ArrayList<String> steering_confirm_ids) {
        this.steering_confirm_ids = steering_confirm_ids;
    }

    public ArrayList<String> getCatering_steering_inspection_ids() {
        return catering_steering_inspection_ids;
    }

    public void setCatering_steering_inspection_ids(ArrayList<String> catering_steering_inspection_ids) {
        this.catering_steering_inspection_ids = catering_steering_inspection_ids;
    }

    public ArrayList<String> getCirculation_steering_inspection_ids() {
        return circulation_steering_inspection_ids;
    }

    public void setCirculation_steering_inspection_ids(ArrayList<String> circulation_steering_inspection_ids) {
        this.circulation_steering_inspection_ids = circulation_steering_inspection_ids;
    }

    public ArrayList<String> getProduction_steering_inspection_ids() {
        return production_steering_inspection_ids;
    }

    public void setProduction_steering_inspection_ids(ArrayList<String> production_steering_inspection_ids) {
        this.production_steering_inspection_ids = production_steering_inspection_ids;
    }

    public ArrayList<String> getDrug_steering_inspection_ids() {
        return drug_steering_inspection_ids;
    }

    public void setDrug_steering_inspection_ids(ArrayList<String> drug_steering_inspection_ids) {
        this.drug_steering_inspection_ids = drug_steering_inspection_ids;
    }

    public ArrayList<String> getInstrument_steering_inspection_ids() {
        return instrument_steering_inspection_ids;
    }

    public void setInstrument_steering_inspection_ids(ArrayList<String> instrument_steering_inspection_ids) {
        this.instrument_steering_inspection_ids = instrument_steering_inspection_ids;
    }

    public ArrayList<String> getCosmetics_steering_inspection_ids() {
        return cosmetics_steering_inspection_ids;
    }

    /**
     * As with the other list setters, two beans given the same list share it, so an id added
     * through one bean's getter also appears in the other bean.
     */
    public void setCosmetics_steering_inspection_ids(ArrayList<String> cosmetics_steering_inspection_ids) {
        this.cosmetics_steering_inspection_ids = cosmetics_steering_inspection_ids;
    }
}
