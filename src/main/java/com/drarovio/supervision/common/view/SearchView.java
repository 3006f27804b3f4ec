/*
 * A bar showing the current search condition. Tapping the text sends 1 to the registered
 * OnDialogCallBack and tapping the clear icon sends -1. setContent and clearContent change the
 * text and show or hide the clear icon to match.
 */
package com.drarovio.supervision.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.inner.OnDialogCallBack;

/**
 * 列表上方的搜索条：显示当前的搜索条件。点条件回调 1（打开搜索），点清除回调 -1（清空条件）
 */
public class SearchView extends LinearLayout {

    private final TextView mContent;
    private final ImageView mClear;
    /**
     * Protected so subclasses can show a result count in the same bar.
     */
    protected final TextView mCount;
    private OnDialogCallBack mCallback;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_search, this, true);
        mContent = findViewById(R.id.search_content);
        mClear = findViewById(R.id.search_clear);
        mCount = findViewById(R.id.search_count);
        mContent.setOnClickListener(v -> callback(1));
        mClear.setOnClickListener(v -> callback(-1));
    }

    /**
     * Taps made before a callback is set are ignored.
     */
    private void callback(int flag) {
        if (mCallback != null) {
            mCallback.onCallback(flag);
        }
    }

    /**
     * This overloads View.setOnClickListener with a different parameter type, so it sets the
     * search callback and leaves the bar's own click listener untouched.
     */
    public void setOnClickListener(OnDialogCallBack callback) {
        mCallback = callback;
    }

    public void setContent(String content) {
        mContent.setText(content);
        mClear.setVisibility(View.VISIBLE);
    }

    public void clearContent() {
        mContent.setText("");
        mClear.setVisibility(View.GONE);
    }
}
