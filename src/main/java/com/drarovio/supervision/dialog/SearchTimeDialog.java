/*
 * Builds a date-range search on BaseSearchDialog. initData stores the two dates, onCreate passes
 * them to setUp with defaults for empty ones, and values() returns only the start and end texts.
 */
package com.drarovio.supervision.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.utils.DatetimeUtils;

/**
 * 按时间段搜索：开始、结束日期（为空时为本月第一天、今天）。点搜索后关闭并回调 (开始日期, 结束日期)
 */
public class SearchTimeDialog extends BaseSearchDialog {

    private String mStartDate;
    private String mEndDate;

    public SearchTimeDialog(Context context) {
        super(context);
    }

    public void initData(String startDate, String endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before the first show, because onCreate reads the fields only then;
        // null dates from a skipped call get the defaults.
        setUp(R.layout.dialog_search_time, TextUtils.isEmpty(mStartDate) ? DatetimeUtils.getStartDate() : mStartDate,
                TextUtils.isEmpty(mEndDate) ? DatetimeUtils.getEndDate() : mEndDate);
    }

    @Override
    protected Object[] values() {
        return new Object[]{tvStartDate.getText(), tvEndDate.getText()};
    }
}
