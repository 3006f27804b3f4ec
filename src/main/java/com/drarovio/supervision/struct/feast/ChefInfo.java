package com.drarovio.supervision.struct.feast;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class ChefInfo {
    @Id(autoincrement = true)
    private Long _id;
    private int id;
    private String name;
    private String phone;
    private int village_id;
    @Generated(hash = 134497842)
    public ChefInfo(Long _id, int id, String name, String phone, int village_id) {
        this._id = _id;
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.village_id = village_id;
    }
    @Generated(hash = 59095232)
    public ChefInfo() {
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
    public int getVillage_id() {
        return this.village_id;
    }
    public void setVillage_id(int village_id) {
        this.village_id = village_id;
    }
}
