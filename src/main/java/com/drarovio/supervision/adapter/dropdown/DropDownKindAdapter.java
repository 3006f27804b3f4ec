/*
 * Dropdown list of business kinds that shows each EnterKindInfo name. The mark flag given at
 * construction turns on the tick after the confirmed row through markChoosed.
 */
package com.drarovio.supervision.adapter.dropdown;

import android.content.Context;

import com.drarovio.supervision.struct.EnterKindInfo;

/**
 * 业态 / 类别（EnterKindInfo）下拉列表；mark 为 true 时选定的行后面加勾
 */
public class DropDownKindAdapter extends DropDownAdapter {

    private final boolean mMark;

    public DropDownKindAdapter(Context context, int type, boolean mark) {
        super(context, type);
        mMark = mark;
    }

    @Override
    protected String getName(Object item) {
        return ((EnterKindInfo) item).getName();
    }

    @Override
    protected boolean markChoosed() {
        return mMark;
    }
}
