/*
 * Plain data holder for one helper's full details: server ID, village ID and name, contact data,
 * gender, duty and remark, all through getter and setter pairs. Unlike the stored AssistantInfo
 * entity it also carries psw and has no local _id row key.
 */
package com.drarovio.supervision.struct.feast;

/**
 * 帮厨详情（assistant_info 接口返回），含登录密码和所属村名，供编辑对话框使用
 */
public class AssistantInfo2 {
    /**
     * Server-side ID; primitive, so it reads 0 when never set.
     */
    private int id;
    /**
     * village_id and village_name are independent fields; nothing here derives one from the other,
     * so set both when the village changes.
     */
    private int village_id;
    private String village_name;
    private String name;
    private String phone;
    /**
     * Held as plain text as given; this class applies no encoding or check.
     */
    private String psw;
    private String gender;
    private String duty;
    private String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVillage_id() {
        return village_id;
    }

    public void setVillage_id(int village_id) {
        this.village_id = village_id;
    }

    public String getVillage_name() {
        return village_name;
    }

    public void setVillage_name(String village_name) {
        this.village_name = village_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPsw() {
        return psw;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
