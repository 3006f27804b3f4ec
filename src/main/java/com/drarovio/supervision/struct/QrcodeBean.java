/*
 * Holds only the enterprise id read from a scan, as a string, with one getter and one setter.
 */
package com.drarovio.supervision.struct;

/**
 * 扫码结果对应的企业
 */
public class QrcodeBean {

    private String enterprise_id;

    public String getEnterprise_id() {
        return enterprise_id;
    }

    public void setEnterprise_id(String enterprise_id) {
        this.enterprise_id = enterprise_id;
    }
}
