/*
 * Carries warning counts and id lists as plain mutable fields with getters and setters and no
 * computing logic. Each of seven warning kinds has one total count and six per-category counts;
 * five of the kinds also have six per-category id lists, while the enterprise and employee kinds
 * have counts only. Nothing here keeps a total equal to the sum of its six category counts, or a
 * count equal to the size of its list; every field is set on its own by whoever fills the bean.
 */
package com.drarovio.supervision.struct.warning;

import java.util.ArrayList;

/**
 * 信息预警：负责的企业、人员，未录入人员/证照的企业，证照过期/30 天内过期的企业，健康证过期的人员。
 * 不带前缀的是合计，catering_/circulation_/production_/drug_/instrument_/cosmetics_ 是各类别的数量和 id；
 * 数量为字符串，默认 "0"，id 列表默认为空
 */
public class WSInfoBean {

    /**
     * Total for this kind; it stays "0" unless set, even when category counts are non-zero, so
     * catering "3" and drug "2" leave it at "0" until setResponsible_for_enterprise("5") is
     * called.
     */
    private String responsible_for_enterprise = "0";
    /**
     * Counts are strings, so adding them up needs Integer.parseInt or similar in the caller, which
     * throws NumberFormatException on null or non-numeric text.
     */
    private String responsible_for_employee = "0";
    /**
     * The per-category id lists of this kind are named *_not_upload_employee_ids, without the
     * enterprise suffix, so search by that name when tracing them.
     */
    private String responsible_for_not_upload_employee_enterprise = "0";
    /**
     * The per-category id lists of this kind are named *_not_upload_attachment_ids, again without
     * the enterprise suffix.
     */
    private String responsible_for_not_upload_attachment_enterprise = "0";
    /**
     * The per-category id lists of this kind are the *_certificate_expires_ids fields.
     */
    private String certificate_expires_count = "0";
    /**
     * No date logic lives in this class; which certificates fall into this count is decided
     * wherever the value is produced.
     */
    private String certificate_will_expire_count = "0";
    /**
     * The per-category id lists of this kind are the *_health_certificate_overdue_ids fields.
     */
    private String health_certificate_overdue_count = "0";
    /**
     * Six per-category counts start here in the order catering, circulation, production, drug,
     * instrument, cosmetics; every later group of counts and lists repeats that order.
     */
    private String catering_responsible_for_enterprise = "0";
    private String circulation_responsible_for_enterprise = "0";
    private String production_responsible_for_enterprise = "0";
    private String drug_responsible_for_enterprise = "0";
    private String instrument_responsible_for_enterprise = "0";
    private String cosmetics_responsible_for_enterprise = "0";
    /**
     * Per-category employee counts; like the enterprise counts above, this kind has no matching id
     * lists, so a caller needing ids must get them elsewhere.
     */
    private String catering_responsible_for_employee = "0";
    private String circulation_responsible_for_employee = "0";
    private String production_responsible_for_employee = "0";
    private String drug_responsible_for_employee = "0";
    private String instrument_responsible_for_employee = "0";
    private String cosmetics_responsible_for_employee = "0";
    /**
     * Per-category counts of the not-uploaded-employee kind; the matching lists start further down
     * at catering_responsible_for_not_upload_employee_ids.
     */
    private String catering_responsible_for_not_upload_employee_enterprise = "0";
    private String circulation_responsible_for_not_upload_employee_enterprise = "0";
    private String production_responsible_for_not_upload_employee_enterprise = "0";
    private String drug_responsible_for_not_upload_employee_enterprise = "0";
    private String instrument_responsible_for_not_upload_employee_enterprise = "0";
    private String cosmetics_responsible_for_not_upload_employee_enterprise = "0";
    /**
     * Per-category counts of the attachment kind, paired by category with the
     * *_not_upload_attachment_ids lists.
     */
    private String catering_responsible_for_not_upload_attachment_enterprise = "0";
    private String circulation_responsible_for_not_upload_attachment_enterprise = "0";
    private String production_responsible_for_not_upload_attachment_enterprise = "0";
    private String drug_responsible_for_not_upload_attachment_enterprise = "0";
    private String instrument_responsible_for_not_upload_attachment_enterprise = "0";
    private String cosmetics_responsible_for_not_upload_attachment_enterprise = "0";
    /**
     * Per-category expired counts; setting one does not touch the matching
     * *_certificate_expires_ids list, so a count of "2" may sit beside an empty list.
     */
    private String catering_certificate_expires_count = "0";
    private String circulation_certificate_expires_count = "0";
    private String production_certificate_expires_count = "0";
    private String drug_certificate_expires_count = "0";
    private String instrument_certificate_expires_count = "0";
    private String cosmetics_certificate_expires_count = "0";
    /**
     * Per-category near-expiry counts, paired by category with the *_certificate_will_expire_ids
     * lists.
     */
    private String catering_certificate_will_expire_count = "0";
    private String circulation_certificate_will_expire_count = "0";
    private String production_certificate_will_expire_count = "0";
    private String drug_certificate_will_expire_count = "0";
    private String instrument_certificate_will_expire_count = "0";
    private String cosmetics_certificate_will_expire_count = "0";
    /**
     * Per-category overdue health certificate counts, paired by category with the
     * *_health_certificate_overdue_ids lists.
     */
    private String catering_health_certificate_overdue_count = "0";
    private String circulation_health_certificate_overdue_count = "0";
    private String production_health_certificate_overdue_count = "0";
    private String drug_health_certificate_overdue_count = "0";
    private String instrument_health_certificate_overdue_count = "0";
    private String cosmetics_health_certificate_overdue_count = "0";
    /**
     * Id lists begin here: five kinds times six categories, thirty lists in all, each an empty
     * ArrayList at first so getters return a non-null list unless a setter stored null.
     */
    private ArrayList<String> catering_responsible_for_not_upload_employee_ids = new ArrayList<>();
    private ArrayList<String> circulation_responsible_for_not_upload_employee_ids = new ArrayList<>();
    private ArrayList<String> production_responsible_for_not_upload_employee_ids = new ArrayList<>();
    private ArrayList<String> drug_responsible_for_not_upload_employee_ids = new ArrayList<>();
    private ArrayList<String> instrument_responsible_for_not_upload_employee_ids = new ArrayList<>();
    private ArrayList<String> cosmetics_responsible_for_not_upload_employee_ids = new ArrayList<>();
    /**
     * Attachment-kind lists, one per category in the same order as the counts.
     */
    private ArrayList<String> catering_responsible_for_not_upload_attachment_ids = new ArrayList<>();
    private ArrayList<String> circulation_responsible_for_not_upload_attachment_ids = new ArrayList<>();
    private ArrayList<String> production_responsible_for_not_upload_attachment_ids = new ArrayList<>();
    private ArrayList<String> drug_responsible_for_not_upload_attachment_ids = new ArrayList<>();
    private ArrayList<String> instrument_responsible_for_not_upload_attachment_ids = new ArrayList<>();
    private ArrayList<String> cosmetics_responsible_for_not_upload_attachment_ids = new ArrayList<>();
    /**
     * Expired-certificate lists; an empty list and a count of "0" are both just the defaults, not
     * proof that anything was checked.
     */
    private ArrayList<String> catering_certificate_expires_ids = new ArrayList<>();
    private ArrayList<String> circulation_certificate_expires_ids = new ArrayList<>();
    private ArrayList<String> production_certificate_expires_ids = new ArrayList<>();
    private ArrayList<String> drug_certificate_expires_ids = new ArrayList<>();
    private ArrayList<String> instrument_certificate_expires_ids = new ArrayList<>();
    private ArrayList<String> cosmetics_certificate_expires_ids = new ArrayList<>();
    /**
     * Near-expiry lists, one per category.
     */
    private ArrayList<String> catering_certificate_will_expire_ids = new ArrayList<>();
    private ArrayList<String> circulation_certificate_will_expire_ids = new ArrayList<>();
    private ArrayList<String> production_certificate_will_expire_ids = new ArrayList<>();
    private ArrayList<String> drug_certificate_will_expire_ids = new ArrayList<>();
    private ArrayList<String> instrument_certificate_will_expire_ids = new ArrayList<>();
    private ArrayList<String> cosmetics_certificate_will_expire_ids = new ArrayList<>();
    /**
     * Overdue health certificate lists, the last group of fields.
     */
    private ArrayList<String> catering_health_certificate_overdue_ids = new ArrayList<>();
    private ArrayList<String> circulation_health_certificate_overdue_ids = new ArrayList<>();
    private ArrayList<String> production_health_certificate_overdue_ids = new ArrayList<>();
    private ArrayList<String> drug_health_certificate_overdue_ids = new ArrayList<>();
    private ArrayList<String> instrument_health_certificate_overdue_ids = new ArrayList<>();
    private ArrayList<String> cosmetics_health_certificate_overdue_ids = new ArrayList<>();

    /**
     * Returns the stored string as is; before any set call this is "0", not null or empty.
     */
    public String getResponsible_for_enterprise() {
        return responsible_for_enterprise;
    }

    /**
     * Stores the value without checking that it is numeric; null here makes the getter return null
     * instead of the "0" default.
     */
    public void setResponsible_for_enterprise(String responsible_for_enterprise) {
        this.responsible_for_enterprise = responsible_for_enterprise;
    }

    public String getResponsible_for_employee() {
        return responsible_for_employee;
    }

    public void setResponsible_for_employee(String responsible_for_employee) {
        this.responsible_for_employee = responsible_for_employee;
    }

    public String getResponsible_for_not_upload_employee_enterprise() {
        return responsible_for_not_upload_employee_enterprise;
    }

    public void setResponsible_for_not_upload_employee_enterprise(String responsible_for_not_upload_employee_enterprise) {
        this.responsible_for_not_upload_employee_enterprise = responsible_for_not_upload_employee_enterprise;
    }

    public String getResponsible_for_not_upload_attachment_enterprise() {
        return responsible_for_not_upload_attachment_enterprise;
    }

    public void setResponsible_for_not_upload_attachment_enterprise(String responsible_for_not_upload_attachment_enterprise) {
        this.responsible_for_not_upload_attachment_enterprise = responsible_for_not_upload_attachment_enterprise;
    }

    /**
     * Reads the expired total only; it is not recomputed from the six category counts.
     */
    public String getCertificate_expires_count() {
        return certificate_expires_count;
    }

    /**
     * Setting the total leaves every category count and list unchanged.
     */
    public void setCertificate_expires_count(String certificate_expires_count) {
        this.certificate_expires_count = certificate_expires_count;
    }

    /**
     * Returns whatever was last set, or "0" if nothing was.
     */
    public String getCertificate_will_expire_count() {
        return certificate_will_expire_count;
    }

    public void setCertificate_will_expire_count(String certificate_will_expire_count) {
        this.certificate_will_expire_count = certificate_will_expire_count;
    }

    /**
     * Reads the overdue health certificate total; like the other totals, it is independent of its
     * category fields.
     */
    public String getHealth_certificate_overdue_count() {
        return health_certificate_overdue_count;
    }

    public void setHealth_certificate_overdue_count(String health_certificate_overdue_count) {
        this.health_certificate_overdue_count = health_certificate_overdue_count;
    }

    /**
     * Category accessors from here through the cosmetics overdue count are plain field access,
     * each returning or replacing exactly one field with no effect on any total or list.
     */
    public String getCatering_responsible_for_enterprise() {
        return catering_responsible_for_enterprise;
    }

    /**
     * Changing this category count does not update responsible_for_enterprise; a caller that wants
     * the total to match must set it too.
     */
    public void setCatering_responsible_for_enterprise(String catering_responsible_for_enterprise) {
        this.catering_responsible_for_enterprise = catering_responsible_for_enterprise;
    }

    public String getCirculation_responsible_for_enterprise() {
        return circulation_responsible_for_enterprise;
    }

    public void setCirculation_responsible_for_enterprise(String circulation_responsible_for_enterprise) {
        this.circulation_responsible_for_enterprise = circulation_responsible_for_enterprise;
    }

    public String getProduction_responsible_for_enterprise() {
        return production_responsible_for_enterprise;
    }

    public void setProduction_responsible_for_enterprise(String production_responsible_for_enterprise) {
        this.production_responsible_for_enterprise = production_responsible_for_enterprise;
    }

    public String getDrug_responsible_for_enterprise() {
        return drug_responsible_for_enterprise;
    }

    public void setDrug_responsible_for_enterprise(String drug_responsible_for_enterprise) {
        this.drug_responsible_for_enterprise = drug_responsible_for_enterprise;
    }

    public String getInstrument_responsible_for_enterprise() {
        return instrument_responsible_for_enterprise;
    }

    public void setInstrument_responsible_for_enterprise(String instrument_responsible_for_enterprise) {
        this.instrument_responsible_for_enterprise = instrument_responsible_for_enterprise;
    }

    public String getCosmetics_responsible_for_enterprise() {
        return cosmetics_responsible_for_enterprise;
    }

    public void setCosmetics_responsible_for_enterprise(String cosmetics_responsible_for_enterprise) {
        this.cosmetics_responsible_for_enterprise = cosmetics_responsible_for_enterprise;
    }

    /**
     * Employee counts per category; with no id lists for this kind, these getters are the only
     * per-category data it offers.
     */
    public String getCatering_responsible_for_employee() {
        return catering_responsible_for_employee;
    }

    public void setCatering_responsible_for_employee(String catering_responsible_for_employee) {
        this.catering_responsible_for_employee = catering_responsible_for_employee;
    }

    public String getCirculation_responsible_for_employee() {
        return circulation_responsible_for_employee;
    }

    public void setCirculation_responsible_for_employee(String circulation_responsible_for_employee) {
        this.circulation_responsible_for_employee = circulation_responsible_for_employee;
    }

    public String getProduction_responsible_for_employee() {
        return production_responsible_for_employee;
    }

    public void setProduction_responsible_for_employee(String production_responsible_for_employee) {
        this.production_responsible_for_employee = production_responsible_for_employee;
    }

    public String getDrug_responsible_for_employee() {
        return drug_responsible_for_employee;
    }

    public void setDrug_responsible_for_employee(String drug_responsible_for_employee) {
        this.drug_responsible_for_employee = drug_responsible_for_employee;
    }

    public String getInstrument_responsible_for_employee() {
        return instrument_responsible_for_employee;
    }

    public void setInstrument_responsible_for_employee(String instrument_responsible_for_employee) {
        this.instrument_responsible_for_employee = instrument_responsible_for_employee;
    }

    public String getCosmetics_responsible_for_employee() {
        return cosmetics_responsible_for_employee;
    }

    public void setCosmetics_responsible_for_employee(String cosmetics_responsible_for_employee) {
        this.cosmetics_responsible_for_employee = cosmetics_responsible_for_employee;
    }

    /**
     * Not-uploaded-employee counts per category; the list for the same category is read through
     * getCatering_responsible_for_not_upload_employee_ids and its siblings.
     */
    public String getCatering_responsible_for_not_upload_employee_enterprise() {
        return catering_responsible_for_not_upload_employee_enterprise;
    }

    public void setCatering_responsible_for_not_upload_employee_enterprise(String catering_responsible_for_not_upload_employee_enterprise) {
        this.catering_responsible_for_not_upload_employee_enterprise = catering_responsible_for_not_upload_employee_enterprise;
    }

    public String getCirculation_responsible_for_not_upload_employee_enterprise() {
        return circulation_responsible_for_not_upload_employee_enterprise;
    }

    public void setCirculation_responsible_for_not_upload_employee_enterprise(String circulation_responsible_for_not_upload_employee_enterprise) {
        this.circulation_responsible_for_not_upload_employee_enterprise = circulation_responsible_for_not_upload_employee_enterprise;
    }

    public String getProduction_responsible_for_not_upload_employee_enterprise() {
        return production_responsible_for_not_upload_employee_enterprise;
    }

    public void setProduction_responsible_for_not_upload_employee_enterprise(String production_responsible_for_not_upload_employee_enterprise) {
        this.production_responsible_for_not_upload_employee_enterprise = production_responsible_for_not_upload_employee_enterprise;
    }

    public String getDrug_responsible_for_not_upload_employee_enterprise() {
        return drug_responsible_for_not_upload_employee_enterprise;
    }

    public void setDrug_responsible_for_not_upload_employee_enterprise(String drug_responsible_for_not_upload_employee_enterprise) {
        this.drug_responsible_for_not_upload_employee_enterprise = drug_responsible_for_not_upload_employee_enterprise;
    }

    public String getInstrument_responsible_for_not_upload_employee_enterprise() {
        return instrument_responsible_for_not_upload_employee_enterprise;
    }

    public void setInstrument_responsible_for_not_upload_employee_enterprise(String instrument_responsible_for_not_upload_employee_enterprise) {
        this.instrument_responsible_for_not_upload_employee_enterprise = instrument_responsible_for_not_upload_employee_enterprise;
    }

    public String getCosmetics_responsible_for_not_upload_employee_enterprise() {
        return cosmetics_responsible_for_not_upload_employee_enterprise;
    }

    public void setCosmetics_responsible_for_not_upload_employee_enterprise(String cosmetics_responsible_for_not_upload_employee_enterprise) {
        this.cosmetics_responsible_for_not_upload_employee_enterprise = cosmetics_responsible_for_not_upload_employee_enterprise;
    }

    /**
     * Attachment-kind counts per category; each stays "0" until its own setter is called.
     */
    public String getCatering_responsible_for_not_upload_attachment_enterprise() {
        return catering_responsible_for_not_upload_attachment_enterprise;
    }

    public void setCatering_responsible_for_not_upload_attachment_enterprise(String catering_responsible_for_not_upload_attachment_enterprise) {
        this.catering_responsible_for_not_upload_attachment_enterprise = catering_responsible_for_not_upload_attachment_enterprise;
    }

    public String getCirculation_responsible_for_not_upload_attachment_enterprise() {
        return circulation_responsible_for_not_upload_attachment_enterprise;
    }

    public void setCirculation_responsible_for_not_upload_attachment_enterprise(String circulation_responsible_for_not_upload_attachment_enterprise) {
        this.circulation_responsible_for_not_upload_attachment_enterprise = circulation_responsible_for_not_upload_attachment_enterprise;
    }

    public String getProduction_responsible_for_not_upload_attachment_enterprise() {
        return production_responsible_for_not_upload_attachment_enterprise;
    }

    public void setProduction_responsible_for_not_upload_attachment_enterprise(String production_responsible_for_not_upload_attachment_enterprise) {
        this.production_responsible_for_not_upload_attachment_enterprise = production_responsible_for_not_upload_attachment_enterprise;
    }

    public String getDrug_responsible_for_not_upload_attachment_enterprise() {
        return drug_responsible_for_not_upload_attachment_enterprise;
    }

    public void setDrug_responsible_for_not_upload_attachment_enterprise(String drug_responsible_for_not_upload_attachment_enterprise) {
        this.drug_responsible_for_not_upload_attachment_enterprise = drug_responsible_for_not_upload_attachment_enterprise;
    }

    public String getInstrument_responsible_for_not_upload_attachment_enterprise() {
        return instrument_responsible_for_not_upload_attachment_enterprise;
    }

    public void setInstrument_responsible_for_not_upload_attachment_enterprise(String instrument_responsible_for_not_upload_attachment_enterprise) {
        this.instrument_responsible_for_not_upload_attachment_enterprise = instrument_responsible_for_not_upload_attachment_enterprise;
    }

    public String getCosmetics_responsible_for_not_upload_attachment_enterprise() {
        return cosmetics_responsible_for_not_upload_attachment_enterprise;
    }

    public void setCosmetics_responsible_for_not_upload_attachment_enterprise(String cosmetics_responsible_for_not_upload_attachment_enterprise) {
        this.cosmetics_responsible_for_not_upload_attachment_enterprise = cosmetics_responsible_for_not_upload_attachment_enterprise;
    }

    /**
     * Expired-certificate counts per category, returned as stored strings.
     */
    public String getCatering_certificate_expires_count() {
        return catering_certificate_expires_count;
    }

    /**
     * For example, calling this with "4" while the catering expired list holds two ids leaves both
     * values as they are; nothing reconciles them.
     */
    public void setCatering_certificate_expires_count(String catering_certificate_expires_count) {
        this.catering_certificate_expires_count = catering_certificate_expires_count;
    }

    public String getCirculation_certificate_expires_count() {
        return circulation_certificate_expires_count;
    }

    public void setCirculation_certificate_expires_count(String circulation_certificate_expires_count) {
        this.circulation_certificate_expires_count = circulation_certificate_expires_count;
    }

    public String getProduction_certificate_expires_count() {
        return production_certificate_expires_count;
    }

    public void setProduction_certificate_expires_count(String production_certificate_expires_count) {
        this.production_certificate_expires_count = production_certificate_expires_count;
    }

    public String getDrug_certificate_expires_count() {
        return drug_certificate_expires_count;
    }

    public void setDrug_certificate_expires_count(String drug_certificate_expires_count) {
        this.drug_certificate_expires_count = drug_certificate_expires_count;
    }

    public String getInstrument_certificate_expires_count() {
        return instrument_certificate_expires_count;
    }

    public void setInstrument_certificate_expires_count(String instrument_certificate_expires_count) {
        this.instrument_certificate_expires_count = instrument_certificate_expires_count;
    }

    public String getCosmetics_certificate_expires_count() {
        return cosmetics_certificate_expires_count;
    }

    public void setCosmetics_certificate_expires_count(String cosmetics_certificate_expires_count) {
        this.cosmetics_certificate_expires_count = cosmetics_certificate_expires_count;
    }

    /**
     * Near-expiry counts per category, returned as stored strings.
     */
    public String getCatering_certificate_will_expire_count() {
        return catering_certificate_will_expire_count;
    }

    public void setCatering_certificate_will_expire_count(String catering_certificate_will_expire_count) {
        this.catering_certificate_will_expire_count = catering_certificate_will_expire_count;
    }

    public String getCirculation_certificate_will_expire_count() {
        return circulation_certificate_will_expire_count;
    }

    public void setCirculation_certificate_will_expire_count(String circulation_certificate_will_expire_count) {
        this.circulation_certificate_will_expire_count = circulation_certificate_will_expire_count;
    }

    public String getProduction_certificate_will_expire_count() {
        return production_certificate_will_expire_count;
    }

    public void setProduction_certificate_will_expire_count(String production_certificate_will_expire_count) {
        this.production_certificate_will_expire_count = production_certificate_will_expire_count;
    }

    public String getDrug_certificate_will_expire_count() {
        return drug_certificate_will_expire_count;
    }

    public void setDrug_certificate_will_expire_count(String drug_certificate_will_expire_count) {
        this.drug_certificate_will_expire_count = drug_certificate_will_expire_count;
    }

    public String getInstrument_certificate_will_expire_count() {
        return instrument_certificate_will_expire_count;
    }

    public void setInstrument_certificate_will_expire_count(String instrument_certificate_will_expire_count) {
        this.instrument_certificate_will_expire_count = instrument_certificate_will_expire_count;
    }

    public String getCosmetics_certificate_will_expire_count() {
        return cosmetics_certificate_will_expire_count;
    }

    public void setCosmetics_certificate_will_expire_count(String cosmetics_certificate_will_expire_count) {
        this.cosmetics_certificate_will_expire_count = cosmetics_certificate_will_expire_count;
    }

    /**
     * Overdue health certificate counts per category, returned as stored strings.
     */
    public String getCatering_health_certificate_overdue_count() {
        return catering_health_certificate_overdue_count;
    }

    public void setCatering_health_certificate_overdue_count(String catering_health_certificate_overdue_count) {
        this.catering_health_certificate_overdue_count = catering_health_certificate_overdue_count;
    }

    public String getCirculation_health_certificate_overdue_count() {
        return circulation_health_certificate_overdue_count;
    }

    public void setCirculation_health_certificate_overdue_count(String circulation_health_certificate_overdue_count) {
        this.circulation_health_certificate_overdue_count = circulation_health_certificate_overdue_count;
    }

    public String getProduction_health_certificate_overdue_count() {
        return production_health_certificate_overdue_count;
    }

    public void setProduction_health_certificate_overdue_count(String production_health_certificate_overdue_count) {
        this.production_health_certificate_overdue_count = production_health_certificate_overdue_count;
    }

    public String getDrug_health_certificate_overdue_count() {
        return drug_health_certificate_overdue_count;
    }

    public void setDrug_health_certificate_overdue_count(String drug_health_certificate_overdue_count) {
        this.drug_health_certificate_overdue_count = drug_health_certificate_overdue_count;
    }

    public String getInstrument_health_certificate_overdue_count() {
        return instrument_health_certificate_overdue_count;
    }

    public void setInstrument_health_certificate_overdue_count(String instrument_health_certificate_overdue_count) {
        this.instrument_health_certificate_overdue_count = instrument_health_certificate_overdue_count;
    }

    public String getCosmetics_health_certificate_overdue_count() {
        return cosmetics_health_certificate_overdue_count;
    }

    public void setCosmetics_health_certificate_overdue_count(String cosmetics_health_certificate_overdue_count) {
        this.cosmetics_health_certificate_overdue_count = cosmetics_health_certificate_overdue_count;
    }

    /**
     * Returns the live list, not a copy: adding an id through it changes this bean, and the
     * matching count field is not updated.
     */
    public ArrayList<String> getCatering_responsible_for_not_upload_employee_ids() {
        return catering_responsible_for_not_upload_employee_ids;
    }

    /**
     * Stores the caller's list by reference; if the caller keeps it and later clears it, this bean
     * sees the change.
     */
    public void setCatering_responsible_for_not_upload_employee_ids(ArrayList<String> catering_responsible_for_not_upload_employee_ids) {
        this.catering_responsible_for_not_upload_employee_ids = catering_responsible_for_not_upload_employee_ids;
    }

    public ArrayList<String> getCirculation_responsible_for_not_upload_employee_ids() {
        return circulation_responsible_for_not_upload_employee_ids;
    }

    public void setCirculation_responsible_for_not_upload_employee_ids(ArrayList<String> circulation_responsible_for_not_upload_employee_ids) {
        this.circulation_responsible_for_not_upload_employee_ids = circulation_responsible_for_not_upload_employee_ids;
    }

    public ArrayList<String> getProduction_responsible_for_not_upload_employee_ids() {
        return production_responsible_for_not_upload_employee_ids;
    }

    public void setProduction_responsible_for_not_upload_employee_ids(ArrayList<String> production_responsible_for_not_upload_employee_ids) {
        this.production_responsible_for_not_upload_employee_ids = production_responsible_for_not_upload_employee_ids;
    }

    public ArrayList<String> getDrug_responsible_for_not_upload_employee_ids() {
        return drug_responsible_for_not_upload_employee_ids;
    }

    public void setDrug_responsible_for_not_upload_employee_ids(ArrayList<String> drug_responsible_for_not_upload_employee_ids) {
        this.drug_responsible_for_not_upload_employee_ids = drug_responsible_for_not_upload_employee_ids;
    }

    public ArrayList<String> getInstrument_responsible_for_not_upload_employee_ids() {
        return instrument_responsible_for_not_upload_employee_ids;
    }

    public void setInstrument_responsible_for_not_upload_employee_ids(ArrayList<String> instrument_responsible_for_not_upload_employee_ids) {
        this.instrument_responsible_for_not_upload_employee_ids = instrument_responsible_for_not_upload_employee_ids;
    }

    public ArrayList<String> getCosmetics_responsible_for_not_upload_employee_ids() {
        return cosmetics_responsible_for_not_upload_employee_ids;
    }

    public void setCosmetics_responsible_for_not_upload_employee_ids(ArrayList<String> cosmetics_responsible_for_not_upload_employee_ids) {
        this.cosmetics_responsible_for_not_upload_employee_ids = cosmetics_responsible_for_not_upload_employee_ids;
    }

    /**
     * Attachment-kind list getters return the stored list; an unset list is empty rather than
     * null.
     */
    public ArrayList<String> getCatering_responsible_for_not_upload_attachment_ids() {
        return catering_responsible_for_not_upload_attachment_ids;
    }

    /**
     * Replaces the whole list; ids held in the previous list are no longer reachable through this
     * bean.
     */
    public void setCatering_responsible_for_not_upload_attachment_ids(ArrayList<String> catering_responsible_for_not_upload_attachment_ids) {
        this.catering_responsible_for_not_upload_attachment_ids = catering_responsible_for_not_upload_attachment_ids;
    }

    public ArrayList<String> getCirculation_responsible_for_not_upload_attachment_ids() {
        return circulation_responsible_for_not_upload_attachment_ids;
    }

    public void setCirculation_responsible_for_not_upload_attachment_ids(ArrayList<String> circulation_responsible_for_not_upload_attachment_ids) {
        this.circulation_responsible_for_not_upload_attachment_ids = circulation_responsible_for_not_upload_attachment_ids;
    }

    public ArrayList<String> getProduction_responsible_for_not_upload_attachment_ids() {
        return production_responsible_for_not_upload_attachment_ids;
    }

    public void setProduction_responsible_for_not_upload_attachment_ids(ArrayList<String> production_responsible_for_not_upload_attachment_ids) {
        this.production_responsible_for_not_upload_attachment_ids = production_responsible_for_not_upload_attachment_ids;
    }

    public ArrayList<String> getDrug_responsible_for_not_upload_attachment_ids() {
        return drug_responsible_for_not_upload_attachment_ids;
    }

    public void setDrug_responsible_for_not_upload_attachment_ids(ArrayList<String> drug_responsible_for_not_upload_attachment_ids) {
        this.drug_responsible_for_not_upload_attachment_ids = drug_responsible_for_not_upload_attachment_ids;
    }

    public ArrayList<String> getInstrument_responsible_for_not_upload_attachment_ids() {
        return instrument_responsible_for_not_upload_attachment_ids;
    }

    public void setInstrument_responsible_for_not_upload_attachment_ids(ArrayList<String> instrument_responsible_for_not_upload_attachment_ids) {
        this.instrument_responsible_for_not_upload_attachment_ids = instrument_responsible_for_not_upload_attachment_ids;
    }

    public ArrayList<String> getCosmetics_responsible_for_not_upload_attachment_ids() {
        return cosmetics_responsible_for_not_upload_attachment_ids;
    }

    public void setCosmetics_responsible_for_not_upload_attachment_ids(ArrayList<String> cosmetics_responsible_for_not_upload_attachment_ids) {
        this.cosmetics_responsible_for_not_upload_attachment_ids = cosmetics_responsible_for_not_upload_attachment_ids;
    }

    /**
     * Expired-certificate list getters return the same object on every call, so two callers share
     * and can change one list.
     */
    public ArrayList<String> getCatering_certificate_expires_ids() {
        return catering_certificate_expires_ids;
    }

    /**
     * For example, after this setter receives a list holding two ids, a later clear() by the
     * caller leaves getCatering_certificate_expires_ids() empty as well.
     */
    public void setCatering_certificate_expires_ids(ArrayList<String> catering_certificate_expires_ids) {
        this.catering_certificate_expires_ids = catering_certificate_expires_ids;
    }

    public ArrayList<String> getCirculation_certificate_expires_ids() {
        return circulation_certificate_expires_ids;
    }

    public void setCirculation_certificate_expires_ids(ArrayList<String> circulation_certificate_expires_ids) {
        this.circulation_certificate_expires_ids = circulation_certificate_expires_ids;
    }

    public ArrayList<String> getProduction_certificate_expires_ids() {
        return production_certificate_expires_ids;
    }

    public void setProduction_certificate_expires_ids(ArrayList<String> production_certificate_expires_ids) {
        this.production_certificate_expires_ids = production_certificate_expires_ids;
    }

    public ArrayList<String> getDrug_certificate_expires_ids() {
        return drug_certificate_expires_ids;
    }

    public void setDrug_certificate_expires_ids(ArrayList<String> drug_certificate_expires_ids) {
        this.drug_certificate_expires_ids = drug_certificate_expires_ids;
    }

    public ArrayList<String> getInstrument_certificate_expires_ids() {
        return instrument_certificate_expires_ids;
    }

    public void setInstrument_certificate_expires_ids(ArrayList<String> instrument_certificate_expires_ids) {
        this.instrument_certificate_expires_ids = instrument_certificate_expires_ids;
    }

    public ArrayList<String> getCosmetics_certificate_expires_ids() {
        return cosmetics_certificate_expires_ids;
    }

    public void setCosmetics_certificate_expires_ids(ArrayList<String> cosmetics_certificate_expires_ids) {
        this.cosmetics_certificate_expires_ids = cosmetics_certificate_expires_ids;
    }

    /**
     * Near-expiry list getters return the stored list without copying.
     */
    public ArrayList<String> getCatering_certificate_will_expire_ids() {
        return catering_certificate_will_expire_ids;
    }

    /**
     * Passing null here makes the getter return null, where an unset field would give an empty
     * list.
     */
    public void setCatering_certificate_will_expire_ids(ArrayList<String> catering_certificate_will_expire_ids) {
        this.catering_certificate_will_expire_ids = catering_certificate_will_expire_ids;
    }

    public ArrayList<String> getCirculation_certificate_will_expire_ids() {
        return circulation_certificate_will_expire_ids;
    }

    public void setCirculation_certificate_will_expire_ids(ArrayList<String> circulation_certificate_will_expire_ids) {
        this.circulation_certificate_will_expire_ids = circulation_certificate_will_expire_ids;
    }

    public ArrayList<String> getProduction_certificate_will_expire_ids() {
        return production_certificate_will_expire_ids;
    }

    public void setProduction_certificate_will_expire_ids(ArrayList<String> production_certificate_will_expire_ids) {
        this.production_certificate_will_expire_ids = production_certificate_will_expire_ids;
    }

    public ArrayList<String> getDrug_certificate_will_expire_ids() {
        return drug_certificate_will_expire_ids;
    }

    public void setDrug_certificate_will_expire_ids(ArrayList<String> drug_certificate_will_expire_ids) {
        this.drug_certificate_will_expire_ids = drug_certificate_will_expire_ids;
    }

    public ArrayList<String> getInstrument_certificate_will_expire_ids() {
        return instrument_certificate_will_expire_ids;
    }

    public void setInstrument_certificate_will_expire_ids(ArrayList<String> instrument_certificate_will_expire_ids) {
        this.instrument_certificate_will_expire_ids = instrument_certificate_will_expire_ids;
    }

    public ArrayList<String> getCosmetics_certificate_will_expire_ids() {
        return cosmetics_certificate_will_expire_ids;
    }

    public void setCosmetics_certificate_will_expire_ids(ArrayList<String> cosmetics_certificate_will_expire_ids) {
        this.cosmetics_certificate_will_expire_ids = cosmetics_certificate_will_expire_ids;
    }

    /**
     * Overdue health certificate list getters return the stored list without copying.
     */
    public ArrayList<String> getCatering_health_certificate_overdue_ids() {
        return catering_health_certificate_overdue_ids;
    }

    /**
     * Stores the reference as given; the matching catering overdue count keeps its own value.
     */
    public void setCatering_health_certificate_overdue_ids(ArrayList<String> catering_health_certificate_overdue_ids) {
        this.catering_health_certificate_overdue_ids = catering_health_certificate_overdue_ids;
    }

    public ArrayList<String> getCirculation_health_certificate_overdue_ids() {
        return circulation_health_certificate_overdue_ids;
    }

    public void setCirculation_health_certificate_overdue_ids(ArrayList<String> circulation_health_certificate_overdue_ids) {
        this.circulation_health_certificate_overdue_ids = circulation_health_certificate_overdue_ids;
    }

    public ArrayList<String> getProduction_health_certificate_overdue_ids() {
        return production_health_certificate_overdue_ids;
    }

    public void setProduction_health_certificate_overdue_ids(ArrayList<String> production_health_certificate_overdue_ids) {
        this.production_health_certificate_overdue_ids = production_health_certificate_overdue_ids;
    }

    public ArrayList<String> getDrug_health_certificate_overdue_ids() {
        return drug_health_certificate_overdue_ids;
    }

    public void setDrug_health_certificate_overdue_ids(ArrayList<String> drug_health_certificate_overdue_ids) {
        this.drug_health_certificate_overdue_ids = drug_health_certificate_overdue_ids;
    }

    public ArrayList<String> getInstrument_health_certificate_overdue_ids() {
        return instrument_health_certificate_overdue_ids;
    }

    public void setInstrument_health_certificate_overdue_ids(ArrayList<String> instrument_health_certificate_overdue_ids) {
        this.instrument_health_certificate_overdue_ids = instrument_health_certificate_overdue_ids;
    }

    public ArrayList<String> getCosmetics_health_certificate_overdue_ids() {
        return cosmetics_health_certificate_overdue_ids;
    }

    /**
     * The last setter, like every other one here, assigns a single field and does nothing else.
     */
    public void setCosmetics_health_certificate_overdue_ids(ArrayList<String> cosmetics_health_certificate_overdue_ids) {
        this.cosmetics_health_certificate_overdue_ids = cosmetics_health_certificate_overdue_ids;
    }
}
