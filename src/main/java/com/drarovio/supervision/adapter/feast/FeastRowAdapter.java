/*
 * ListView adapter over a list set once in the constructor. It inflates a two-line row or reuses a
 * recycled one, then fills the title and text from the subclass hooks. A null list shows no rows.
 */
package com.drarovio.supervision.adapter.feast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarovio.supervision.R;

import java.util.List;

/**
 * 报备详情里两行文字的列表（日期安排、原料来源）的公共部分：每项一行标题、一行说明
 */
abstract class FeastRowAdapter<T> extends BaseAdapter {

    private final List<T> mList;

    FeastRowAdapter(List<T> list) {
        mList = list;
    }

    protected abstract String title(T item);

    /**
     * The row is passed in so subclasses can reach a Context for string resources.
     */
    protected abstract String text(T item, View row);

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feast_row, parent, false);
        T item = getItem(position);
        ((TextView) row.findViewById(R.id.item_title)).setText(title(item));
        ((TextView) row.findViewById(R.id.item_text)).setText(text(item, row));
        return row;
    }
}
