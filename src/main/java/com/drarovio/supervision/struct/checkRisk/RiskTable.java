/*
 * Generic top-level table holder: each concrete table binds G to its own group class, and fields
 * stays null until set.
 */
package com.drarovio.supervision.struct.checkRisk;

import java.util.List;

/**
 * 风险分级表（static_jsonurl / dynamic_jsonurl 指向的文档）：fields 为分组，G 为分组类型
 */
public class RiskTable<G> {
    private List<G> fields;

    public List<G> getFields() {
        return fields;
    }

    public void setFields(List<G> fields) {
        this.fields = fields;
    }
}
