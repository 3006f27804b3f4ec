/*
 * Sorts checklist items ascending by getNumber and breaks ties by ascending getCode.
 */
package com.drarovio.supervision.ui.check.checkDrugs;

import com.drarovio.supervision.struct.check.CheckDrugsBean;

import java.util.Comparator;

/**
 * 不符合项目的排列：按检查表的项目序号（number）从小到大，序号相同的按 code
 */
public class LevelComparator implements Comparator<CheckDrugsBean.ListBean> {

    @Override
    public int compare(CheckDrugsBean.ListBean o1, CheckDrugsBean.ListBean o2) {
        if (o1.getNumber() != o2.getNumber()) {
            return Integer.compare(o1.getNumber(), o2.getNumber());
        }
        // Reached only when the numbers are equal, so (3, code 7) comes before (3, code 9), and
        // items equal in both return 0.
        return Integer.compare(o1.getCode(), o2.getCode());
    }
}
