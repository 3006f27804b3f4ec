/*
 * Holds one inspection record as mutable fields with plain getters and setters and no validation
 * or logic.
 */
package com.drarovio.supervision.struct.warning;

/**
 * 一条督导（或巡查）检查：被检查的企业、类别、内容、日期和状态（未签收、未整改、已整改）
 */
public class SteeringInfo {

    private int id;
    private String enterprise_name;
    private String type;
    private String title;
    /**
     * A string with no parsing, so sorting or comparing records by date is up to the caller.
     */
    private String steering_time;
    /**
     * Free text with no check against a fixed set of values; null until setStatus is called.
     */
    private String status;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSteering_time() {
        return steering_time;
    }

    public void setSteering_time(String steering_time) {
        this.steering_time = steering_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
