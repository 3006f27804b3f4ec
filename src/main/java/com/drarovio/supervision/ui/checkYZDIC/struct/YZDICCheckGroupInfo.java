/*
 * One named group of check items; the list is null, not empty, until set.
 */
package com.drarovio.supervision.ui.checkYZDIC.struct;

import java.util.List;

/**
 * 检查表的一个分组
 */
public class YZDICCheckGroupInfo {
    private String name;
    private List<YZDICCheckChildInfo> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<YZDICCheckChildInfo> getList() {
        return list;
    }

    public void setList(List<YZDICCheckChildInfo> list) {
        this.list = list;
    }
}
