package com.drarovio.supervision.struct.check;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class PeopleInfo {
    @Id(autoincrement = true)
    private Long _id;
    private int id;
    private String name;
    private String pinyin;
    private String rules;
    private String sub_bureau_name;
    @Generated(hash = -93828673)
    public PeopleInfo(Long _id, int id, String name, String pinyin, String rules, String sub_bureau_name) {
        this._id = _id;
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
        this.rules = rules;
        this.sub_bureau_name = sub_bureau_name;
    }
    @Generated(hash = -1488035767)
    public PeopleInfo() {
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
    public String getPinyin() {
        return this.pinyin;
    }
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
    public String getRules() {
        return this.rules;
    }
    public void setRules(String rules) {
        this.rules = rules;
    }
    public String getSub_bureau_name() {
        return this.sub_bureau_name;
    }
    public void setSub_bureau_name(String sub_bureau_name) {
        this.sub_bureau_name = sub_bureau_name;
    }
}
