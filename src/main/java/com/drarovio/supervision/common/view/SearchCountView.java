/*
 * A SearchView that can show a result count in the inherited mCount label, formatted through the
 * search_count string resource, and hide it again.
 */
package com.drarovio.supervision.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drarovio.supervision.R;

/**
 * 带结果条数的搜索条
 */
public class SearchCountView extends SearchView {

    public SearchCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountMsg(String count) {
        mCount.setText(getContext().getString(R.string.search_count, count));
        mCount.setVisibility(View.VISIBLE);
    }

    public void hiddenCount() {
        mCount.setVisibility(View.GONE);
    }
}
