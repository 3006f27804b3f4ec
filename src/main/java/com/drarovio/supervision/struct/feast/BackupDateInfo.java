/*
 * Holds one day of a banquet filing; all four values are strings, so counts such as DeskCount
 * arrive as text and must be parsed before any arithmetic.
 */
package com.drarovio.supervision.struct.feast;

/**
 * 宴席报备的一天（报备的 extras，即 FeastDateDialog 生成的 JSON：Date、MealTimes、DeskCount、PeopleCount）
 */
public class BackupDateInfo {
    /**
     * Capitalized names mirror the JSON keys; the setters assign them directly, e.g. setDate
     * writes Date.
     */
    private String Date;
    private String MealTimes;
    private String DeskCount;
    private String PeopleCount;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getMealTimes() {
        return MealTimes;
    }

    public void setMealTimes(String mealTimes) {
        MealTimes = mealTimes;
    }

    public String getDeskCount() {
        return DeskCount;
    }

    public void setDeskCount(String deskCount) {
        DeskCount = deskCount;
    }

    public String getPeopleCount() {
        return PeopleCount;
    }

    public void setPeopleCount(String peopleCount) {
        PeopleCount = peopleCount;
    }
}
