/*
 * Two-line rows for the ingredient sources of a feast report. The ingredient name is the title,
 * and a formatted supplier line is built from the row's Context.
 */
package com.drarovio.supervision.adapter.feast;

import android.view.View;

import com.drarovio.supervision.R;
import com.drarovio.supervision.struct.feast.BackupSourceInfo;

import java.util.List;

/**
 * 报备的原料来源：原料名称，供货单位
 */
public class SourcesAdapter extends FeastRowAdapter<BackupSourceInfo> {

    public SourcesAdapter(List<BackupSourceInfo> list) {
        super(list);
    }

    @Override
    protected String title(BackupSourceInfo item) {
        return item.getName();
    }

    @Override
    protected String text(BackupSourceInfo item, View row) {
        return row.getContext().getString(R.string.feast_source_supplier, item.getSupplier());
    }
}
