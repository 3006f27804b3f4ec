/*
 * Carries the user data returned by login as a flat bean in which every field is a String. It has
 * no behaviour, so whatever fills it, through the setters or a JSON mapper matching the field
 * names, decides its content, and any field left unset stays null.
 */
package com.drarovio.supervision.struct.account;

/**
 * 登录返回的用户信息
 */
public class UserInfo {

    private String name;
    private String token;
    private String certificate;
    private String rules;
    private String level;
    /**
     * Kept as a String even though it names a count, so numeric use needs parsing, and the caller
     * must handle a null or non-numeric value.
     */
    private String enterpriseCount;
    private String subBureau;
    /**
     * The underscore field names match the accessor names getSubBureau_id and
     * getSubBureau_fullName, so renaming a field means renaming its accessors too, or the property
     * name changes.
     */
    private String subBureau_id;
    private String subBureau_fullName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getEnterpriseCount() {
        return enterpriseCount;
    }

    public void setEnterpriseCount(String enterpriseCount) {
        this.enterpriseCount = enterpriseCount;
    }

    public String getSubBureau() {
        return subBureau;
    }

    public void setSubBureau(String subBureau) {
        this.subBureau = subBureau;
    }

    public String getSubBureau_id() {
        return subBureau_id;
    }

    public void setSubBureau_id(String subBureau_id) {
        this.subBureau_id = subBureau_id;
    }

    public String getSubBureau_fullName() {
        return subBureau_fullName;
    }

    public void setSubBureau_fullName(String subBureau_fullName) {
        this.subBureau_fullName = subBureau_fullName;
    }
}
