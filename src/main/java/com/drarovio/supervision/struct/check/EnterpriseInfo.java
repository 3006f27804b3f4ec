/*
 * One enterprise row in the picker: a numeric id, full and short names, and the license. Unset
 * fields read as null, or 0 for the id.
 */
package com.drarovio.supervision.struct.check;

/**
 * 选择企业列表的一项
 */
public class EnterpriseInfo {

    private int id;
    private String enterprise_name;
    /**
     * May be null, so a display that prefers the short name must fall back to enterprise_name.
     */
    private String short_name;
    private String license;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }
}
