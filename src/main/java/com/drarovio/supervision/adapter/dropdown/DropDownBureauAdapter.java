/*
 * Dropdown list of regions that shows each region's name. Items must be BureauInfo, or the cast in
 * getName fails.
 */
package com.drarovio.supervision.adapter.dropdown;

import android.content.Context;

import com.drarovio.supervision.struct.BureauInfo;

/**
 * 区域（BureauInfo）下拉列表
 */
public class DropDownBureauAdapter extends DropDownAdapter {

    public DropDownBureauAdapter(Context context, int type) {
        super(context, type);
    }

    @Override
    protected String getName(Object item) {
        return ((BureauInfo) item).getName();
    }
}
