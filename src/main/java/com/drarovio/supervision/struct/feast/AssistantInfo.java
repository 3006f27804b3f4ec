package com.drarovio.supervision.struct.feast;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class AssistantInfo {
    @Id(autoincrement = true)
    private Long _id;
    private int id;
    private String name;
    private String phone;
    private String gender;
    private String duty;
    private String remark;
    private int village_id;
    private String village_name;
    @Generated(hash = -1267866851)
    public AssistantInfo(Long _id, int id, String name, String phone, String gender, String duty, String remark, int village_id, String village_name) {
        this._id = _id;
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.gender = gender;
        this.duty = duty;
        this.remark = remark;
        this.village_id = village_id;
        this.village_name = village_name;
    }
    @Generated(hash = -317269146)
    public AssistantInfo() {
    }
    public Long get_id() {
        return this._id;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }
    public int getId() {
        return this.id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getPhone() {
        return this.phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getGender() {
        return this.gender;
    }
    public void setGender(String gender) {
        this.gender = gender;
    }
    public String getDuty() {
        return this.duty;
    }
    public void setDuty(String duty) {
        this.duty = duty;
    }
    public String getRemark() {
        return this.remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public int getVillage_id() {
        return this.village_id;
    }
    public void setVillage_id(int village_id) {
        this.village_id = village_id;
    }
    public String getVillage_name() {
        return this.village_name;
    }
    public void setVillage_name(String village_name) {
        this.village_name = village_name;
    }
}
