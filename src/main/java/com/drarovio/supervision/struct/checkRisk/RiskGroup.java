/*
 * Generic group holder shared by every risk table here; each table subclasses it with its own item
 * type, so the item class is fixed in that subclass's declaration.
 */
package com.drarovio.supervision.struct.checkRisk;

import java.util.List;

/**
 * 风险分级表的一组项目：name 为组名，list 为项目，T 为项目类型
 */
public class RiskGroup<T> {
    private String name;
    private List<T> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
