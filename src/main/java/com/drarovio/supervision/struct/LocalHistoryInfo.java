/*
 * Plain holder linking an escort person and a phone number to an enterprise id, with an empty
 * constructor and one that sets all four fields.
 */
package com.drarovio.supervision.struct;

/**
 * 本地记录的企业陪同人员及其联系方式（按企业保存，下次检查同一企业时带出）
 */
public class LocalHistoryInfo {
    /**
     * id identifies this record, while enterprise_id is the enterprise it belongs to; both are 0
     * when the empty constructor is used.
     */
    private int id;
    private int enterprise_id;
    private String contacts;//陪同人员
    private String tel;//联系方式

    public LocalHistoryInfo() {
    }

    public LocalHistoryInfo(int id, int enterprise_id, String contacts, String tel) {
        this.id = id;
        this.enterprise_id = enterprise_id;
        this.contacts = contacts;
        this.tel = tel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEnterprise_id() {
        return enterprise_id;
    }

    public void setEnterprise_id(int enterprise_id) {
        this.enterprise_id = enterprise_id;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
