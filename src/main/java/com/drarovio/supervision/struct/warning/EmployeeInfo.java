/*
 * Holds one employee's record as plain mutable fields with getters and setters and no logic:
 * personal data, the employer's name and type flag, a block of jkz_ fields, education, and a block
 * of zyzs_ fields. Dates such as jkz_endtime and zyzs_endtime are kept as strings and are never
 * parsed or compared here, so any expiry check must happen in the caller. Fields without an
 * initializer keep Java defaults until a setter runs: 0 for id and enterprise_type_flag, and null
 * for every string and for photos.
 */
package com.drarovio.supervision.struct.warning;

import java.util.List;

/**
 * 企业的从业人员：基本信息、健康证；药品企业（enterprise_type_flag 4）的人员还有学历和执业证书
 */
public class EmployeeInfo {

    /**
     * Defaults to 0 until setId is called; nothing here checks that ids are unique or positive.
     */
    private int id;
    private String name;
    private String enterprise_name;
    /**
     * Plain int with no range check; 0 is also the value of an object whose setter was never
     * called, so a real 0 cannot be told apart from unset.
     */
    private int enterprise_type_flag;
    private String gender;
    private String employee_type;
    private String id_number;
    private String address;
    private String phone;
    private String duty;
    /**
     * The three jkz_ fields are set one by one with no link between them, so a record may hold an
     * id with no end time or the reverse.
     */
    private String jkz_id;
    private String jkz_unit;
    /**
     * Stored in whatever text format the source supplied; no parsing happens, so a malformed date
     * is kept as is and only fails where a caller parses it.
     */
    private String jkz_endtime;
    /**
     * These fields are not cleared or checked for any enterprise type; they are simply null unless
     * a setter fills them.
     */
    private String education;
    private String major;
    private String school;
    /**
     * The zyzs_ start and end times are separate strings, and nothing keeps the start before the
     * end.
     */
    private String zyzs_type;
    private String zyzs_id;
    private String zyzs_starttime;
    private String zyzs_endtime;
    /**
     * No initializer, so getPhotos returns null, not an empty list, until setPhotos is called.
     */
    private List<String> photos;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public int getEnterprise_type_flag() {
        return enterprise_type_flag;
    }

    public void setEnterprise_type_flag(int enterprise_type_flag) {
        this.enterprise_type_flag = enterprise_type_flag;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmployee_type() {
        return employee_type;
    }

    public void setEmployee_type(String employee_type) {
        this.employee_type = employee_type;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getJkz_id() {
        return jkz_id;
    }

    public void setJkz_id(String jkz_id) {
        this.jkz_id = jkz_id;
    }

    public String getJkz_unit() {
        return jkz_unit;
    }

    public void setJkz_unit(String jkz_unit) {
        this.jkz_unit = jkz_unit;
    }

    public String getJkz_endtime() {
        return jkz_endtime;
    }

    public void setJkz_endtime(String jkz_endtime) {
        this.jkz_endtime = jkz_endtime;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getZyzs_type() {
        return zyzs_type;
    }

    public void setZyzs_type(String zyzs_type) {
        this.zyzs_type = zyzs_type;
    }

    public String getZyzs_id() {
        return zyzs_id;
    }

    public void setZyzs_id(String zyzs_id) {
        this.zyzs_id = zyzs_id;
    }

    public String getZyzs_starttime() {
        return zyzs_starttime;
    }

    public void setZyzs_starttime(String zyzs_starttime) {
        this.zyzs_starttime = zyzs_starttime;
    }

    public String getZyzs_endtime() {
        return zyzs_endtime;
    }

    public void setZyzs_endtime(String zyzs_endtime) {
        this.zyzs_endtime = zyzs_endtime;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object's state.
     */
    public List<String> getPhotos() {
        return photos;
    }

    /**
     * Stores the caller's reference without copying; later edits to that list show through here,
     * and passing null makes getPhotos return null again.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
