/*
 * Holds one ingredient and its supplier, two strings read from a filing's content JSON; the fields
 * keep the capitalized key names.
 */
package com.drarovio.supervision.struct.feast;

/**
 * 宴席报备的一种原料及其来源（报备的 content：Name 原料名称、Supplier 供货单位）
 */
public class BackupSourceInfo {
    private String Name;
    private String Supplier;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSupplier() {
        return Supplier;
    }

    public void setSupplier(String supplier) {
        Supplier = supplier;
    }
}
