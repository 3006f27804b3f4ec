/*
 * Top-level wrapper whose fields list holds the check-table groups, each with its own items, in
 * list order.
 */
package com.drarovio.supervision.ui.checkYZDIC.struct;

import java.util.List;

/**
 * json_url 指向的检查表内容
 */
public class YZDICCheckResp {
    private List<YZDICCheckGroupInfo> fields;

    public List<YZDICCheckGroupInfo> getFields() {
        return fields;
    }

    public void setFields(List<YZDICCheckGroupInfo> fields) {
        this.fields = fields;
    }
}
