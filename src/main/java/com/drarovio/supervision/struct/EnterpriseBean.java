/*
 * Holds one enterprise record: license and issuing details, legal representative contacts,
 * addresses, classification codes, coordinates, nested attachment and camera lists, and a
 * BusinessInfo display block. Each field is private with a getter and a setter, and the setters
 * store their argument as given. Most String getters pass the field through StringUtil.getString.
 * The getters for risk_rating, main_kind_remark, manage_items, lat, lon, leader, inspector,
 * enterprise_type and main_kind, like those for the lists and the nested object, return the field
 * exactly as stored, including null. The accessors mirror the snake_case field names, except for
 * manage_items.
 */
package com.drarovio.supervision.struct;

import com.drarovio.supervision.common.utils.StringUtil;
import com.drarovio.supervision.struct.camera.CameraInfo;

import java.util.List;

/**
 * 企业实体类
 */

public class EnterpriseBean {

    /**
     * Numeric record key; it is zero until set, as are the two int flags below.
     */
    private int id;

    /**
     * Int flag kept beside the enterprise_type text; the bean enforces no link between the two.
     */
    private int enterprise_type_flag;

    private String enterprise_name; //企业名称

    private String short_name; //企业简称

    private String sub_bureau_name; //子维度部门

    private String manager_name; //所属管理人员

    private String quantization_level; //量化分级

    /**
     * Unlike quantization_level above, its getter returns the stored value without the StringUtil
     * wrapper.
     */
    private String risk_rating; //风险等级

    private String corporation; //法定代表人(负责人)

    private String status; //证照状态

    private String license; //执照号

    private String corporation_phone; //法定代表人电话号码

    private String corporation_telephone; //法定代表人固定电话

    /**
     * issue_date and expire_date are kept as strings; no date parsing or format check happens in
     * this class.
     */
    private String issue_date; //签发日期

    private String issue_user; //签发人

    private String issue_department; //签发机关

    private String corporation_address; //营业执照所在地住所

    private String bussiness_address; //经营地址

    private String social_credit_code; //统一社会信用代码

    private String expire_date; //执照有效期限(失效日期)

    private String produce_type; //证件类型

    private String produce_item; //业务形态

    private String main_kind; //主营分类

    /**
     * Int companion to main_kind; its getter and setter do no range check.
     */
    private int main_kind_flag; //主营分类标识

    private String produce_item_code; //业务形态编码

    /**
     * Returned without the StringUtil wrapper, unlike produce_item and produce_item_code.
     */
    private String main_kind_remark; //主营分类或业务形态的备注

    /**
     * The only field whose accessors drop the snake_case form: callers use getManageItems and
     * setManageItems.
     */
    private String manage_items; //主要经营项目

    private String dealing; //企业简介

    /**
     * lat and lon are kept as strings and returned raw; any numeric conversion is left to callers.
     */
    private String lat;

    private String lon;

    /**
     * leader and inspector are plain strings returned raw.
     */
    private String leader;

    private String inspector;

    private String enterprise_type; //企业类型

    /**
     * Null until set. The getter returns this same list object, so changes made through it show in
     * the bean.
     */
    private List<AttachInfo> enterprise_attachment_beans;

    /**
     * Same handling as the attachment list: null until set and returned as the stored reference.
     */
    private List<CameraInfo> enterprise_camera_beans;

    /**
     * Nested BusinessInfo block; null until set.
     */
    private BusinessInfo enterprise_business_bean;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEnterprise_type_flag() {
        return enterprise_type_flag;
    }

    public void setEnterprise_type_flag(int enterprise_type_flag) {
        this.enterprise_type_flag = enterprise_type_flag;
    }

    /**
     * Passes the field through StringUtil.getString, as the other wrapped getters do; the stored
     * field itself is left unchanged.
     */
    public String getEnterprise_name() {
        return StringUtil.getString(enterprise_name);
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getShort_name() {
        return StringUtil.getString(short_name);
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getSub_bureau_name() {
        return StringUtil.getString(sub_bureau_name);
    }

    public void setSub_bureau_name(String sub_bureau_name) {
        this.sub_bureau_name = sub_bureau_name;
    }

    public String getManager_name() {
        return StringUtil.getString(manager_name);
    }

    public void setManager_name(String manager_name) {
        this.manager_name = manager_name;
    }

    public String getQuantization_level() {
        return StringUtil.getString(quantization_level);
    }

    /**
     * Returned raw, so an unset risk rating reaches callers as null, while quantization level goes
     * through StringUtil.getString.
     */
    public String getRisk_rating() {
        return risk_rating;
    }

    public void setRisk_rating(String risk_rating) {
        this.risk_rating = risk_rating;
    }

    public void setQuantization_level(String quantization_level) {
        this.quantization_level =quantization_level;
    }

    public String getCorporation() {
        return StringUtil.getString(corporation);
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public String getCorporation_phone() {
        return StringUtil.getString(corporation_phone);
    }

    public void setCorporation_phone(String corporation_phone) {
        this.corporation_phone = corporation_phone;
    }

    public String getCorporation_telephone() {
        return StringUtil.getString(corporation_telephone);
    }

    public void setCorporation_telephone(String corporation_telephone) {
        this.corporation_telephone = corporation_telephone;
    }

    public String getBussiness_address() {
        return StringUtil.getString(bussiness_address);
    }

    public void setBussiness_address(String bussiness_address) {
        this.bussiness_address = bussiness_address;
    }

    public String getStatus() {
        return StringUtil.getString(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLicense() {
        return StringUtil.getString(license);
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getIssue_date() {
        return StringUtil.getString(issue_date);
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public String getExpire_date() {
        return StringUtil.getString(expire_date);
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public String getSocial_credit_code() {
        return StringUtil.getString(social_credit_code);
    }

    public void setSocial_credit_code(String social_credit_code) {
        this.social_credit_code = social_credit_code;
    }

    public String getIssue_user() {
        return StringUtil.getString(issue_user);
    }

    public void setIssue_user(String issue_user) {
        this.issue_user = issue_user;
    }

    public String getIssue_department() {
        return StringUtil.getString(issue_department);
    }

    public void setIssue_department(String issue_department) {
        this.issue_department = issue_department;
    }

    public String getCorporation_address() {
        return StringUtil.getString(corporation_address);
    }

    public void setCorporation_address(String corporation_address) {
        this.corporation_address = corporation_address;
    }

    public String getProduce_type() {
        return StringUtil.getString(produce_type);
    }

    public void setProduce_type(String produce_type) {
        this.produce_type = produce_type;
    }

    public String getProduce_item_code() {
        return StringUtil.getString(produce_item_code);
    }

    public void setProduce_item_code(String produce_item_code) {
        this.produce_item_code = produce_item_code;
    }

    public String getMain_kind_remark() {
        return main_kind_remark;
    }

    public void setMain_kind_remark(String main_kind_remark) {
        this.main_kind_remark = main_kind_remark;
    }

    public int getMain_kind_flag() {
        return main_kind_flag;
    }

    public void setMain_kind_flag(int main_kind_flag) {
        this.main_kind_flag = main_kind_flag;
    }

    public String getProduce_item() {
        return StringUtil.getString(produce_item);
    }

    public void setProduce_item(String produce_item) {
        this.produce_item = produce_item;
    }

    /**
     * Reads manage_items; the names differ from the field, so a search for the field name will not
     * find these accessors.
     */
    public String getManageItems() {
        return manage_items;
    }

    public void setManageItems(String manageItems) {
        this.manage_items = manageItems;
    }

    /**
     * Raw string; nothing checks that it holds a number.
     */
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getInspector() {
        return inspector;
    }

    public void setInspector(String inspector) {
        this.inspector = inspector;
    }

    /**
     * Raw, unlike getEnterprise_name and the other wrapped text getters.
     */
    public String getEnterprise_type() {
        return enterprise_type;
    }

    public void setEnterprise_type(String enterprise_type) {
        this.enterprise_type = enterprise_type;
    }

    /**
     * Raw text, while its companion main_kind_flag is an int.
     */
    public String getMain_kind() {
        return main_kind;
    }

    public void setMain_kind(String main_kind) {
        this.main_kind = main_kind;
    }

    /**
     * Wrapped like most text getters, though dealing sits among the raw-returning fields in the
     * file.
     */
    public String getDealing() {
        return StringUtil.getString(dealing);
    }

    public void setDealing(String dealing) {
        this.dealing = dealing;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<AttachInfo> getEnterprise_attachment_beans() {
        return enterprise_attachment_beans;
    }

    public void setEnterprise_attachment_beans(List<AttachInfo> enterprise_attachment_beans) {
        this.enterprise_attachment_beans = enterprise_attachment_beans;
    }

    public List<CameraInfo> getEnterprise_camera_beans() {
        return enterprise_camera_beans;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show here.
     */
    public void setEnterprise_camera_beans(List<CameraInfo> enterprise_camera_beans) {
        this.enterprise_camera_beans = enterprise_camera_beans;
    }

    public BusinessInfo getEnterprise_business_bean() {
        return enterprise_business_bean;
    }

    public void setEnterprise_business_bean(BusinessInfo enterprise_business_bean) {
        this.enterprise_business_bean = enterprise_business_bean;
    }

    /**
     * Nested display block with banner, list and thumbnail URLs, a display address and a phone;
     * all of its getters return the stored value raw, with no StringUtil wrapper.
     */
    public static class BusinessInfo {
        private String banner_url;
        private String list_url;
        private String list_thumb_url;
        private String display_address;
        private String phone;

        public String getBanner_url() {
            return banner_url;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

        public String getList_url() {
            return list_url;
        }

        public void setList_url(String list_url) {
            this.list_url = list_url;
        }

        public String getList_thumb_url() {
            return list_thumb_url;
        }

        public void setList_thumb_url(String list_thumb_url) {
            this.list_thumb_url = list_thumb_url;
        }

        public String getDisplay_address() {
            return display_address;
        }

        public void setDisplay_address(String display_address) {
            this.display_address = display_address;
        }

        /**
         * Separate from the corporation phone fields of the outer bean; returned as stored,
         * including null.
         */
        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
