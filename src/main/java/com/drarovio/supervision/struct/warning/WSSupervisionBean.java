/*
 * Collects one supervision warning snapshot as plain mutable state: seven text summaries,
 * twenty-one count strings and thirty-two id lists, each exposed through a getter and setter that
 * only read or replace the field. The values form a grid of measures crossed with six categories
 * (catering, circulation, production, drug, instrument, cosmetics), plus one overall summary and
 * three overall counts, and those counts have no id list of their own. Catering adds a/b/c/other
 * lists, and production adds overall and r1 to r4 lists for both plan and unfinished ids. No
 * method derives, sums or cross-checks anything, so whoever fills the bean keeps totals, category
 * figures and list sizes in agreement.
 */
package com.drarovio.supervision.struct.warning;

import java.util.ArrayList;

/**
 * 监管预警：日常监管概况（HTML 文字），未监管、未确认、未整改的企业，餐饮未完成量化分级的企业（按 A/B/C/其他），
 * 生产企业本月未制定计划、未完成风险分级的企业（按风险等级 r1~r4）。数量为字符串，默认 "0"（概况默认空），id 列表默认为空
 */
public class WSSupervisionBean {

    /**
     * This is free text rather than a count. It defaults to "" so it can be shown or concatenated
     * without a null check, and the setter stores whatever string it receives, markup included,
     * unchanged.
     */
    private String daily_supervision_info = "";
    /**
     * This and the next two overall counts have no id list of their own; ids for these measures
     * exist only per category, in the lists below. Like every count here it is a string, so "12"
     * and "3" compare lexically, with "12" first, unless they are parsed first.
     */
    private String not_supervision_enterprise_count = "0";
    /**
     * Holds the overall not-confirm figure as text. It is set on its own and is not recalculated
     * when any of the six per-category not-confirm counts change.
     */
    private String daily_supervision_not_confirm_count = "0";
    /**
     * The overall not-rectification count is likewise independent: with each of its category
     * counts at "1", it still reads "0" if its own setter was never called.
     */
    private String daily_supervision_not_rectification_count = "0";
    /**
     * The per-category summaries follow the fixed category order that every group in this class
     * repeats: catering, circulation, production, drug, instrument, cosmetics. They are
     * independent of daily_supervision_info, and setting them neither builds nor updates it.
     */
    private String catering_daily_supervision_info = "";
    private String circulation_daily_supervision_info = "";
    private String production_daily_supervision_info = "";
    private String drug_daily_supervision_info = "";
    private String instrument_daily_supervision_info = "";
    private String cosmetics_daily_supervision_info = "";
    /**
     * Per-category counts are not summed into not_supervision_enterprise_count. With catering "3"
     * and circulation "2" set, the overall count still reads whatever was last set, or "0" if it
     * was never set.
     */
    private String catering_not_supervision_enterprise_count = "0";
    private String circulation_not_supervision_enterprise_count = "0";
    private String production_not_supervision_enterprise_count = "0";
    private String drug_not_supervision_enterprise_count = "0";
    private String instrument_not_supervision_enterprise_count = "0";
    private String cosmetics_not_supervision_enterprise_count = "0";
    /**
     * The not-confirm counts for each category pair by prefix with lists further down, e.g.
     * drug_daily_supervision_not_confirm_count with drug_daily_supervision_not_confirm_ids. Each
     * side is set separately, and the two may disagree.
     */
    private String catering_daily_supervision_not_confirm_count = "0";
    private String circulation_daily_supervision_not_confirm_count = "0";
    private String production_daily_supervision_not_confirm_count = "0";
    private String drug_daily_supervision_not_confirm_count = "0";
    private String instrument_daily_supervision_not_confirm_count = "0";
    private String cosmetics_daily_supervision_not_confirm_count = "0";
    /**
     * The not-rectification counts follow the same arrangement: six independent strings, none
     * derived from daily_supervision_not_rectification_count or from their id lists, each reading
     * "0" until set.
     */
    private String catering_daily_supervision_not_rectification_count = "0";
    private String circulation_daily_supervision_not_rectification_count = "0";
    private String production_daily_supervision_not_rectification_count = "0";
    private String drug_daily_supervision_not_rectification_count = "0";
    private String instrument_daily_supervision_not_rectification_count = "0";
    private String cosmetics_daily_supervision_not_rectification_count = "0";
    /**
     * Each id list starts as its own empty ArrayList, so instances never share a list by default
     * and ids can be added without a null check. Adding three ids here leaves
     * catering_not_supervision_enterprise_count at "0", since nothing updates a count from a list
     * size.
     */
    private ArrayList<String> catering_not_supervision_enterprise_ids = new ArrayList<>();
    private ArrayList<String> circulation_not_supervision_enterprise_ids = new ArrayList<>();
    /**
     * The production not-supervision list is separate from the production plan and unfinished
     * lists further down. An id may appear in several of them, as no code here keeps them apart.
     */
    private ArrayList<String> production_not_supervision_enterprise_ids = new ArrayList<>();
    private ArrayList<String> drug_not_supervision_enterprise_ids = new ArrayList<>();
    private ArrayList<String> instrument_not_supervision_enterprise_ids = new ArrayList<>();
    private ArrayList<String> cosmetics_not_supervision_enterprise_ids = new ArrayList<>();
    /**
     * ArrayList keeps duplicates and insertion order, so adding the same id twice gives a size of
     * 2 for one distinct id. A caller that reports list sizes as counts must remove repeats first.
     */
    private ArrayList<String> catering_daily_supervision_not_confirm_ids = new ArrayList<>();
    private ArrayList<String> circulation_daily_supervision_not_confirm_ids = new ArrayList<>();
    private ArrayList<String> production_daily_supervision_not_confirm_ids = new ArrayList<>();
    private ArrayList<String> drug_daily_supervision_not_confirm_ids = new ArrayList<>();
    private ArrayList<String> instrument_daily_supervision_not_confirm_ids = new ArrayList<>();
    private ArrayList<String> cosmetics_daily_supervision_not_confirm_ids = new ArrayList<>();
    /**
     * The not-rectification lists mirror the not-confirm lists category by category. An id may
     * appear in both, as no code here keeps them disjoint.
     */
    private ArrayList<String> catering_daily_supervision_not_rectification_ids = new ArrayList<>();
    private ArrayList<String> circulation_daily_supervision_not_rectification_ids = new ArrayList<>();
    private ArrayList<String> production_daily_supervision_not_rectification_ids = new ArrayList<>();
    private ArrayList<String> drug_daily_supervision_not_rectification_ids = new ArrayList<>();
    private ArrayList<String> instrument_daily_supervision_not_rectification_ids = new ArrayList<>();
    private ArrayList<String> cosmetics_daily_supervision_not_rectification_ids = new ArrayList<>();
    /**
     * Catering enterprises are split into a, b, c and other lists, with no combined list or count.
     * A total must be formed by the caller: for example, sizes 2, 1, 0 and 4 give 7, and an id
     * placed in two of the lists is counted twice that way.
     */
    private ArrayList<String> catering_a_unfinished_enterprise_ids = new ArrayList<>();
    private ArrayList<String> catering_b_unfinished_enterprise_ids = new ArrayList<>();
    private ArrayList<String> catering_c_unfinished_enterprise_ids = new ArrayList<>();
    private ArrayList<String> catering_other_unfinished_enterprise_ids = new ArrayList<>();
    /**
     * production_current_month_plan_enterprise_ids sits beside its r1 to r4 lists but is not built
     * from them. An id added to the r2 list does not appear here unless it is added separately, so
     * the overall list and the four splits may disagree.
     */
    private ArrayList<String> production_current_month_plan_enterprise_ids = new ArrayList<>();
    private ArrayList<String> production_current_month_plan_r1_enterprise_ids = new ArrayList<>();
    private ArrayList<String> production_current_month_plan_r2_enterprise_ids = new ArrayList<>();
    private ArrayList<String> production_current_month_plan_r3_enterprise_ids = new ArrayList<>();
    private ArrayList<String> production_current_month_plan_r4_enterprise_ids = new ArrayList<>();
    /**
     * The unfinished production ids use the same overall-plus-r1-to-r4 layout as the plan lists,
     * and likewise nothing links the overall list to its four splits.
     */
    private ArrayList<String> production_unfinished_enterprise_ids = new ArrayList<>();
    private ArrayList<String> production_r1_unfinished_enterprise_ids = new ArrayList<>();
    private ArrayList<String> production_r2_unfinished_enterprise_ids = new ArrayList<>();
    private ArrayList<String> production_r3_unfinished_enterprise_ids = new ArrayList<>();
    private ArrayList<String> production_r4_unfinished_enterprise_ids = new ArrayList<>();

    /**
     * Returns "" until set, and null after setDaily_supervision_info(null), so a caller that must
     * never see null has to avoid passing it.
     */
    public String getDaily_supervision_info() {
        return daily_supervision_info;
    }

    /**
     * Replaces the summary in a single assignment. There is no append, so combining text from
     * several sources means building the full string first and passing it once.
     */
    public void setDaily_supervision_info(String daily_supervision_info) {
        this.daily_supervision_info = daily_supervision_info;
    }

    /**
     * Returns the stored string without parsing it. Integer.parseInt works on the default "0" but
     * throws NumberFormatException for any non-numeric value a setter has stored.
     */
    public String getNot_supervision_enterprise_count() {
        return not_supervision_enterprise_count;
    }

    public void setNot_supervision_enterprise_count(String not_supervision_enterprise_count) {
        this.not_supervision_enterprise_count = not_supervision_enterprise_count;
    }

    /**
     * Returns the overall not-confirm count exactly as stored, "0" by default. It is not the size
     * of any list in this class.
     */
    public String getDaily_supervision_not_confirm_count() {
        return daily_supervision_not_confirm_count;
    }

    public void setDaily_supervision_not_confirm_count(String daily_supervision_not_confirm_count) {
        this.daily_supervision_not_confirm_count = daily_supervision_not_confirm_count;
    }

    public String getDaily_supervision_not_rectification_count() {
        return daily_supervision_not_rectification_count;
    }

    public void setDaily_supervision_not_rectification_count(String daily_supervision_not_rectification_count) {
        this.daily_supervision_not_rectification_count = daily_supervision_not_rectification_count;
    }

    /**
     * Category summaries are returned as stored, so an unset one is "" even when
     * daily_supervision_info has content.
     */
    public String getCatering_daily_supervision_info() {
        return catering_daily_supervision_info;
    }

    public void setCatering_daily_supervision_info(String catering_daily_supervision_info) {
        this.catering_daily_supervision_info = catering_daily_supervision_info;
    }

    public String getCirculation_daily_supervision_info() {
        return circulation_daily_supervision_info;
    }

    public void setCirculation_daily_supervision_info(String circulation_daily_supervision_info) {
        this.circulation_daily_supervision_info = circulation_daily_supervision_info;
    }

    public String getProduction_daily_supervision_info() {
        return production_daily_supervision_info;
    }

    public void setProduction_daily_supervision_info(String production_daily_supervision_info) {
        this.production_daily_supervision_info = production_daily_supervision_info;
    }

    public String getDrug_daily_supervision_info() {
        return drug_daily_supervision_info;
    }

    public void setDrug_daily_supervision_info(String drug_daily_supervision_info) {
        this.drug_daily_supervision_info = drug_daily_supervision_info;
    }

    public String getInstrument_daily_supervision_info() {
        return instrument_daily_supervision_info;
    }

    public void setInstrument_daily_supervision_info(String instrument_daily_supervision_info) {
        this.instrument_daily_supervision_info = instrument_daily_supervision_info;
    }

    public String getCosmetics_daily_supervision_info() {
        return cosmetics_daily_supervision_info;
    }

    public void setCosmetics_daily_supervision_info(String cosmetics_daily_supervision_info) {
        this.cosmetics_daily_supervision_info = cosmetics_daily_supervision_info;
    }

    /**
     * Reads only the catering field. It does not fall back to the overall count or compute
     * anything from catering_not_supervision_enterprise_ids.
     */
    public String getCatering_not_supervision_enterprise_count() {
        return catering_not_supervision_enterprise_count;
    }

    public void setCatering_not_supervision_enterprise_count(String catering_not_supervision_enterprise_count) {
        this.catering_not_supervision_enterprise_count = catering_not_supervision_enterprise_count;
    }

    public String getCirculation_not_supervision_enterprise_count() {
        return circulation_not_supervision_enterprise_count;
    }

    public void setCirculation_not_supervision_enterprise_count(String circulation_not_supervision_enterprise_count) {
        this.circulation_not_supervision_enterprise_count = circulation_not_supervision_enterprise_count;
    }

    public String getProduction_not_supervision_enterprise_count() {
        return production_not_supervision_enterprise_count;
    }

    public void setProduction_not_supervision_enterprise_count(String production_not_supervision_enterprise_count) {
        this.production_not_supervision_enterprise_count = production_not_supervision_enterprise_count;
    }

    public String getDrug_not_supervision_enterprise_count() {
        return drug_not_supervision_enterprise_count;
    }

    public void setDrug_not_supervision_enterprise_count(String drug_not_supervision_enterprise_count) {
        this.drug_not_supervision_enterprise_count = drug_not_supervision_enterprise_count;
    }

    public String getInstrument_not_supervision_enterprise_count() {
        return instrument_not_supervision_enterprise_count;
    }

    public void setInstrument_not_supervision_enterprise_count(String instrument_not_supervision_enterprise_count) {
        this.instrument_not_supervision_enterprise_count = instrument_not_supervision_enterprise_count;
    }

    public String getCosmetics_not_supervision_enterprise_count() {
        return cosmetics_not_supervision_enterprise_count;
    }

    public void setCosmetics_not_supervision_enterprise_count(String cosmetics_not_supervision_enterprise_count) {
        this.cosmetics_not_supervision_enterprise_count = cosmetics_not_supervision_enterprise_count;
    }

    /**
     * Reads the catering not-confirm count only; summing the six category values into an overall
     * figure is left to the caller. For example, parsing "1", "0", "2", "0", "0" and "3" gives 6.
     */
    public String getCatering_daily_supervision_not_confirm_count() {
        return catering_daily_supervision_not_confirm_count;
    }

    public void setCatering_daily_supervision_not_confirm_count(String catering_daily_supervision_not_confirm_count) {
        this.catering_daily_supervision_not_confirm_count = catering_daily_supervision_not_confirm_count;
    }

    public String getCirculation_daily_supervision_not_confirm_count() {
        return circulation_daily_supervision_not_confirm_count;
    }

    public void setCirculation_daily_supervision_not_confirm_count(String circulation_daily_supervision_not_confirm_count) {
        this.circulation_daily_supervision_not_confirm_count = circulation_daily_supervision_not_confirm_count;
    }

    public String getProduction_daily_supervision_not_confirm_count() {
        return production_daily_supervision_not_confirm_count;
    }

    public void setProduction_daily_supervision_not_confirm_count(String production_daily_supervision_not_confirm_count) {
        this.production_daily_supervision_not_confirm_count = production_daily_supervision_not_confirm_count;
    }

    public String getDrug_daily_supervision_not_confirm_count() {
        return drug_daily_supervision_not_confirm_count;
    }

    public void setDrug_daily_supervision_not_confirm_count(String drug_daily_supervision_not_confirm_count) {
        this.drug_daily_supervision_not_confirm_count = drug_daily_supervision_not_confirm_count;
    }

    public String getInstrument_daily_supervision_not_confirm_count() {
        return instrument_daily_supervision_not_confirm_count;
    }

    public void setInstrument_daily_supervision_not_confirm_count(String instrument_daily_supervision_not_confirm_count) {
        this.instrument_daily_supervision_not_confirm_count = instrument_daily_supervision_not_confirm_count;
    }

    public String getCosmetics_daily_supervision_not_confirm_count() {
        return cosmetics_daily_supervision_not_confirm_count;
    }

    public void setCosmetics_daily_supervision_not_confirm_count(String cosmetics_daily_supervision_not_confirm_count) {
        this.cosmetics_daily_supervision_not_confirm_count = cosmetics_daily_supervision_not_confirm_count;
    }

    /**
     * Returns the catering not-rectification count as stored. A blank string set through the
     * setter comes back blank, not "0", because the default applies only at construction.
     */
    public String getCatering_daily_supervision_not_rectification_count() {
        return catering_daily_supervision_not_rectification_count;
    }

    public void setCatering_daily_supervision_not_rectification_count(String catering_daily_supervision_not_rectification_count) {
        this.catering_daily_supervision_not_rectification_count = catering_daily_supervision_not_rectification_count;
    }

    public String getCirculation_daily_supervision_not_rectification_count() {
        return circulation_daily_supervision_not_rectification_count;
    }

    public void setCirculation_daily_supervision_not_rectification_count(String circulation_daily_supervision_not_rectification_count) {
        this.circulation_daily_supervision_not_rectification_count = circulation_daily_supervision_not_rectification_count;
    }

    public String getProduction_daily_supervision_not_rectification_count() {
        return production_daily_supervision_not_rectification_count;
    }

    public void setProduction_daily_supervision_not_rectification_count(String production_daily_supervision_not_rectification_count) {
        this.production_daily_supervision_not_rectification_count = production_daily_supervision_not_rectification_count;
    }

    public String getDrug_daily_supervision_not_rectification_count() {
        return drug_daily_supervision_not_rectification_count;
    }

    public void setDrug_daily_supervision_not_rectification_count(String drug_daily_supervision_not_rectification_count) {
        this.drug_daily_supervision_not_rectification_count = drug_daily_supervision_not_rectification_count;
    }

    public String getInstrument_daily_supervision_not_rectification_count() {
        return instrument_daily_supervision_not_rectification_count;
    }

    public void setInstrument_daily_supervision_not_rectification_count(String instrument_daily_supervision_not_rectification_count) {
        this.instrument_daily_supervision_not_rectification_count = instrument_daily_supervision_not_rectification_count;
    }

    public String getCosmetics_daily_supervision_not_rectification_count() {
        return cosmetics_daily_supervision_not_rectification_count;
    }

    public void setCosmetics_daily_supervision_not_rectification_count(String cosmetics_daily_supervision_not_rectification_count) {
        this.cosmetics_daily_supervision_not_rectification_count = cosmetics_daily_supervision_not_rectification_count;
    }

    /**
     * Returns the live list, not a copy. A caller that adds to or clears the result changes this
     * bean for every later reader.
     */
    public ArrayList<String> getCatering_not_supervision_enterprise_ids() {
        return catering_not_supervision_enterprise_ids;
    }

    /**
     * Keeps the caller's reference, so later changes to that list show through this bean and two
     * beans given one list share it. The parameter is ArrayList, not List, so a list from List.of
     * or Arrays.asList must be copied into new ArrayList<>(...) before it can be passed.
     */
    public void setCatering_not_supervision_enterprise_ids(ArrayList<String> catering_not_supervision_enterprise_ids) {
        this.catering_not_supervision_enterprise_ids = catering_not_supervision_enterprise_ids;
    }

    public ArrayList<String> getCirculation_not_supervision_enterprise_ids() {
        return circulation_not_supervision_enterprise_ids;
    }

    public void setCirculation_not_supervision_enterprise_ids(ArrayList<String> circulation_not_supervision_enterprise_ids) {
        this.circulation_not_supervision_enterprise_ids = circulation_not_supervision_enterprise_ids;
    }

    public ArrayList<String> getProduction_not_supervision_enterprise_ids() {
        return production_not_supervision_enterprise_ids;
    }

    public void setProduction_not_supervision_enterprise_ids(ArrayList<String> production_not_supervision_enterprise_ids) {
        this.production_not_supervision_enterprise_ids = production_not_supervision_enterprise_ids;
    }

    public ArrayList<String> getDrug_not_supervision_enterprise_ids() {
        return drug_not_supervision_enterprise_ids;
    }

    public void setDrug_not_supervision_enterprise_ids(ArrayList<String> drug_not_supervision_enterprise_ids) {
        this.drug_not_supervision_enterprise_ids = drug_not_supervision_enterprise_ids;
    }

    /**
     * Returns the instrument list itself. Removing an id from it takes effect on this bean
     * immediately, while instrument_not_supervision_enterprise_count keeps its old value.
     */
    public ArrayList<String> getInstrument_not_supervision_enterprise_ids() {
        return instrument_not_supervision_enterprise_ids;
    }

    public void setInstrument_not_supervision_enterprise_ids(ArrayList<String> instrument_not_supervision_enterprise_ids) {
        this.instrument_not_supervision_enterprise_ids = instrument_not_supervision_enterprise_ids;
    }

    public ArrayList<String> getCosmetics_not_supervision_enterprise_ids() {
        return cosmetics_not_supervision_enterprise_ids;
    }

    public void setCosmetics_not_supervision_enterprise_ids(ArrayList<String> cosmetics_not_supervision_enterprise_ids) {
        this.cosmetics_not_supervision_enterprise_ids = cosmetics_not_supervision_enterprise_ids;
    }

    /**
     * Behaves like the other list getters. No accessor here is synchronized, so sharing one bean
     * and its lists across threads needs coordination outside this class.
     */
    public ArrayList<String> getCatering_daily_supervision_not_confirm_ids() {
        return catering_daily_supervision_not_confirm_ids;
    }

    public void setCatering_daily_supervision_not_confirm_ids(ArrayList<String> catering_daily_supervision_not_confirm_ids) {
        this.catering_daily_supervision_not_confirm_ids = catering_daily_supervision_not_confirm_ids;
    }

    public ArrayList<String> getCirculation_daily_supervision_not_confirm_ids() {
        return circulation_daily_supervision_not_confirm_ids;
    }

    public void setCirculation_daily_supervision_not_confirm_ids(ArrayList<String> circulation_daily_supervision_not_confirm_ids) {
        this.circulation_daily_supervision_not_confirm_ids = circulation_daily_supervision_not_confirm_ids;
    }

    public ArrayList<String> getProduction_daily_supervision_not_confirm_ids() {
        return production_daily_supervision_not_confirm_ids;
    }

    public void setProduction_daily_supervision_not_confirm_ids(ArrayList<String> production_daily_supervision_not_confirm_ids) {
        this.production_daily_supervision_not_confirm_ids = production_daily_supervision_not_confirm_ids;
    }

    public ArrayList<String> getDrug_daily_supervision_not_confirm_ids() {
        return drug_daily_supervision_not_confirm_ids;
    }

    public void setDrug_daily_supervision_not_confirm_ids(ArrayList<String> drug_daily_supervision_not_confirm_ids) {
        this.drug_daily_supervision_not_confirm_ids = drug_daily_supervision_not_confirm_ids;
    }

    public ArrayList<String> getInstrument_daily_supervision_not_confirm_ids() {
        return instrument_daily_supervision_not_confirm_ids;
    }

    public void setInstrument_daily_supervision_not_confirm_ids(ArrayList<String> instrument_daily_supervision_not_confirm_ids) {
        this.instrument_daily_supervision_not_confirm_ids = instrument_daily_supervision_not_confirm_ids;
    }

    public ArrayList<String> getCosmetics_daily_supervision_not_confirm_ids() {
        return cosmetics_daily_supervision_not_confirm_ids;
    }

    public void setCosmetics_daily_supervision_not_confirm_ids(ArrayList<String> cosmetics_daily_supervision_not_confirm_ids) {
        this.cosmetics_daily_supervision_not_confirm_ids = cosmetics_daily_supervision_not_confirm_ids;
    }

    public ArrayList<String> getCatering_daily_supervision_not_rectification_ids() {
        return catering_daily_supervision_not_rectification_ids;
    }

    /**
     * Passing null stores null, so getCatering_daily_supervision_not_rectification_ids then
     * returns null rather than an empty list, and calling size() on that result throws
     * NullPointerException.
     */
    public void setCatering_daily_supervision_not_rectification_ids(ArrayList<String> catering_daily_supervision_not_rectification_ids) {
        this.catering_daily_supervision_not_rectification_ids = catering_daily_supervision_not_rectification_ids;
    }

    public ArrayList<String> getCirculation_daily_supervision_not_rectification_ids() {
        return circulation_daily_supervision_not_rectification_ids;
    }

    public void setCirculation_daily_supervision_not_rectification_ids(ArrayList<String> circulation_daily_supervision_not_rectification_ids) {
        this.circulation_daily_supervision_not_rectification_ids = circulation_daily_supervision_not_rectification_ids;
    }

    public ArrayList<String> getProduction_daily_supervision_not_rectification_ids() {
        return production_daily_supervision_not_rectification_ids;
    }

    public void setProduction_daily_supervision_not_rectification_ids(ArrayList<String> production_daily_supervision_not_rectification_ids) {
        this.production_daily_supervision_not_rectification_ids = production_daily_supervision_not_rectification_ids;
    }

    public ArrayList<String> getDrug_daily_supervision_not_rectification_ids() {
        return drug_daily_supervision_not_rectification_ids;
    }

    public void setDrug_daily_supervision_not_rectification_ids(ArrayList<String> drug_daily_supervision_not_rectification_ids) {
        this.drug_daily_supervision_not_rectification_ids = drug_daily_supervision_not_rectification_ids;
    }

    public ArrayList<String> getInstrument_daily_supervision_not_rectification_ids() {
        return instrument_daily_supervision_not_rectification_ids;
    }

    public void setInstrument_daily_supervision_not_rectification_ids(ArrayList<String> instrument_daily_supervision_not_rectification_ids) {
        this.instrument_daily_supervision_not_rectification_ids = instrument_daily_supervision_not_rectification_ids;
    }

    public ArrayList<String> getCosmetics_daily_supervision_not_rectification_ids() {
        return cosmetics_daily_supervision_not_rectification_ids;
    }

    public void setCosmetics_daily_supervision_not_rectification_ids(ArrayList<String> cosmetics_daily_supervision_not_rectification_ids) {
        this.cosmetics_daily_supervision_not_rectification_ids = cosmetics_daily_supervision_not_rectification_ids;
    }

    /**
     * Returns only the a-group list; the b, c and other catering lists must each be read through
     * their own getters.
     */
    public ArrayList<String> getCatering_a_unfinished_enterprise_ids() {
        return catering_a_unfinished_enterprise_ids;
    }

    public void setCatering_a_unfinished_enterprise_ids(ArrayList<String> catering_a_unfinished_enterprise_ids) {
        this.catering_a_unfinished_enterprise_ids = catering_a_unfinished_enterprise_ids;
    }

    /**
     * The b-group list is independent of the a, c and other lists. Moving an id between groups
     * means removing it from one list and adding it to the other, as no method does both.
     */
    public ArrayList<String> getCatering_b_unfinished_enterprise_ids() {
        return catering_b_unfinished_enterprise_ids;
    }

    public void setCatering_b_unfinished_enterprise_ids(ArrayList<String> catering_b_unfinished_enterprise_ids) {
        this.catering_b_unfinished_enterprise_ids = catering_b_unfinished_enterprise_ids;
    }

    public ArrayList<String> getCatering_c_unfinished_enterprise_ids() {
        return catering_c_unfinished_enterprise_ids;
    }

    public void setCatering_c_unfinished_enterprise_ids(ArrayList<String> catering_c_unfinished_enterprise_ids) {
        this.catering_c_unfinished_enterprise_ids = catering_c_unfinished_enterprise_ids;
    }

    public ArrayList<String> getCatering_other_unfinished_enterprise_ids() {
        return catering_other_unfinished_enterprise_ids;
    }

    public void setCatering_other_unfinished_enterprise_ids(ArrayList<String> catering_other_unfinished_enterprise_ids) {
        this.catering_other_unfinished_enterprise_ids = catering_other_unfinished_enterprise_ids;
    }

    /**
     * Returns the overall plan list as stored. It may still be the empty default even when the r1
     * to r4 lists hold ids.
     */
    public ArrayList<String> getProduction_current_month_plan_enterprise_ids() {
        return production_current_month_plan_enterprise_ids;
    }

    public void setProduction_current_month_plan_enterprise_ids(ArrayList<String> production_current_month_plan_enterprise_ids) {
        this.production_current_month_plan_enterprise_ids = production_current_month_plan_enterprise_ids;
    }

    /**
     * Returns the r1 plan list. The r1 to r4 plan lists are four separate lists, so nothing here
     * stops an id in r1 from also being added to r2.
     */
    public ArrayList<String> getProduction_current_month_plan_r1_enterprise_ids() {
        return production_current_month_plan_r1_enterprise_ids;
    }

    public void setProduction_current_month_plan_r1_enterprise_ids(ArrayList<String> production_current_month_plan_r1_enterprise_ids) {
        this.production_current_month_plan_r1_enterprise_ids = production_current_month_plan_r1_enterprise_ids;
    }

    public ArrayList<String> getProduction_current_month_plan_r2_enterprise_ids() {
        return production_current_month_plan_r2_enterprise_ids;
    }

    public void setProduction_current_month_plan_r2_enterprise_ids(ArrayList<String> production_current_month_plan_r2_enterprise_ids) {
        this.production_current_month_plan_r2_enterprise_ids = production_current_month_plan_r2_enterprise_ids;
    }

    public ArrayList<String> getProduction_current_month_plan_r3_enterprise_ids() {
        return production_current_month_plan_r3_enterprise_ids;
    }

    public void setProduction_current_month_plan_r3_enterprise_ids(ArrayList<String> production_current_month_plan_r3_enterprise_ids) {
        this.production_current_month_plan_r3_enterprise_ids = production_current_month_plan_r3_enterprise_ids;
    }

    public ArrayList<String> getProduction_current_month_plan_r4_enterprise_ids() {
        return production_current_month_plan_r4_enterprise_ids;
    }

    /**
     * Replacing r4 leaves the overall plan list and the r1 to r3 lists untouched, so a caller
     * rebuilding the split must set each list it changes.
     */
    public void setProduction_current_month_plan_r4_enterprise_ids(ArrayList<String> production_current_month_plan_r4_enterprise_ids) {
        this.production_current_month_plan_r4_enterprise_ids = production_current_month_plan_r4_enterprise_ids;
    }

    /**
     * Returns the overall unfinished production list. Its size need not match the sum of the four
     * r-level lists, since neither is computed from the other.
     */
    public ArrayList<String> getProduction_unfinished_enterprise_ids() {
        return production_unfinished_enterprise_ids;
    }

    public void setProduction_unfinished_enterprise_ids(ArrayList<String> production_unfinished_enterprise_ids) {
        this.production_unfinished_enterprise_ids = production_unfinished_enterprise_ids;
    }

    /**
     * The r1 unfinished list is independent of the r1 plan list, and an id in one is not implied
     * to be in the other.
     */
    public ArrayList<String> getProduction_r1_unfinished_enterprise_ids() {
        return production_r1_unfinished_enterprise_ids;
    }

    public void setProduction_r1_unfinished_enterprise_ids(ArrayList<String> production_r1_unfinished_enterprise_ids) {
        this.production_r1_unfinished_enterprise_ids = production_r1_unfinished_enterprise_ids;
    }

    public ArrayList<String> getProduction_r2_unfinished_enterprise_ids() {
        return production_r2_unfinished_enterprise_ids;
    }

    public void setProduction_r2_unfinished_enterprise_ids(ArrayList<String> production_r2_unfinished_enterprise_ids) {
        this.production_r2_unfinished_enterprise_ids = production_r2_unfinished_enterprise_ids;
    }

    public ArrayList<String> getProduction_r3_unfinished_enterprise_ids() {
        return production_r3_unfinished_enterprise_ids;
    }

    public void setProduction_r3_unfinished_enterprise_ids(ArrayList<String> production_r3_unfinished_enterprise_ids) {
        this.production_r3_unfinished_enterprise_ids = production_r3_unfinished_enterprise_ids;
    }

    public ArrayList<String> getProduction_r4_unfinished_enterprise_ids() {
        return production_r4_unfinished_enterprise_ids;
    }

    /**
     * Stores the reference as given, like every setter in this class. Both an empty ArrayList and
     * null are accepted, but only an empty list keeps the getter's result usable without a null
     * check.
     */
    public void setProduction_r4_unfinished_enterprise_ids(ArrayList<String> production_r4_unfinished_enterprise_ids) {
        this.production_r4_unfinished_enterprise_ids = production_r4_unfinished_enterprise_ids;
    }
}
