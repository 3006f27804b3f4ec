/*
 * Adds per-group lookups to the grouped risk adapter: the index of a group's first selected item
 * and that item's credit.
 */
package com.drarovio.supervision.adapter.check;

import android.content.Context;

import com.drarovio.supervision.struct.checkRisk.HDRiskStaticBean;

import java.util.List;

/**
 * 制作食品的类别（组）及数量（项目）：每组至多选一项，点击切换后回调 onItemClick
 */
public class HDRiskStaticAdapter2 extends RiskGroupAdapter<HDRiskStaticBean.FieldsBean, HDRiskStaticBean.ListBean> {

    public HDRiskStaticAdapter2(Context context) {
        super(context, TAP_SINGLE);
    }

    /**
     * 该组选中项的位置，未选为 -1
     */
    public int getChildPosition(int group) {
        List<HDRiskStaticBean.ListBean> list = mList.get(group).getList();
        // A null child list returns -1 instead of throwing.
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).isIs_select()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 该组选中项的分值，未选为 0
     */
    public int getChildCredit(int group) {
        int position = getChildPosition(group);
        // An unselected group scores 0; if item 1 with credit 3 is selected, the result is 3.
        return position < 0 ? 0 : mList.get(group).getList().get(position).getCredit();
    }
}
