/*
 * Plain holder for a business form with id, name, category and level, built either empty or with
 * all four values at once.
 */
package com.drarovio.supervision.struct;

/**
 * 业务形态：category_flag 为所属大类（1 餐饮 2 流通 3 生产 4 药品 5 医疗器械 6 化妆品），level 1 为大类、2 为其下的形态
 */
public class EnterKindInfo {

    /**
     * The id is a string, not an int, so compare it with equals rather than ==.
     */
    private String id;
    private String name;
    private int category_flag;
    private int level;

    public EnterKindInfo() {
    }

    /**
     * Sets all four fields in one call; the no-argument constructor leaves the strings null and
     * both ints 0.
     */
    public EnterKindInfo(String id, String name, int category_flag, int level) {
        this.id = id;
        this.name = name;
        this.category_flag = category_flag;
        this.level = level;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategory_flag() {
        return category_flag;
    }

    public void setCategory_flag(int category_flag) {
        this.category_flag = category_flag;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
