/*
 * Single-column dropdown that shows each item's String.valueOf text. It always uses type 1, so
 * every tap confirms the row.
 */
package com.drarovio.supervision.adapter.dropdown;

import android.content.Context;

/**
 * 单列下拉列表，各项显示 toString()（字符串、DictionaryBean.TypeFlag 等）
 */
public class DropDownListAdapter extends DropDownAdapter {

    public DropDownListAdapter(Context context) {
        super(context, 1);
    }

    @Override
    protected String getName(Object item) {
        return String.valueOf(item);
    }
}
