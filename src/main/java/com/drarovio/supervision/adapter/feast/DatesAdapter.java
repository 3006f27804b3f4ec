/*
 * Two-line rows for the dates of a feast report. The date is the title, and a formatted line gives
 * meal times, table count and head count, filled through the shared row adapter.
 */
package com.drarovio.supervision.adapter.feast;

import android.view.View;

import com.drarovio.supervision.R;
import com.drarovio.supervision.struct.feast.BackupDateInfo;

import java.util.List;

/**
 * 报备的日期安排：日期，餐次及桌数、人数
 */
public class DatesAdapter extends FeastRowAdapter<BackupDateInfo> {

    public DatesAdapter(List<BackupDateInfo> list) {
        super(list);
    }

    @Override
    protected String title(BackupDateInfo item) {
        return item.getDate();
    }

    @Override
    protected String text(BackupDateInfo item, View row) {
        return row.getContext().getString(R.string.feast_date_counts, item.getMealTimes(), item.getDeskCount(), item.getPeopleCount());
    }
}
