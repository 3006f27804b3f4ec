/*
 * A read-only form row with a title TextView and a value TextView inflated into this layout. Both
 * are filled at construction from the form_title, form_text and form_hint attributes and changed
 * later through the setters.
 */
package com.drarovio.supervision.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.drarovio.supervision.R;

/**
 * 表单的一行：左边标题，右边内容（只读）
 */
public class FormTextView extends LinearLayout {

    private final TextView mTitle;
    private final TextView mText;

    /**
     * Code-created rows pass null attrs, so the styled attributes read below give no title, text
     * or hint.
     */
    public FormTextView(Context context) {
        this(context, null);
    }

    public FormTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_form_text, this, true);
        mTitle = findViewById(R.id.form_title);
        mText = findViewById(R.id.form_text);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FormView);
        mTitle.setText(a.getString(R.styleable.FormView_form_title));
        mText.setText(a.getString(R.styleable.FormView_form_text));
        mText.setHint(a.getString(R.styleable.FormView_form_hint));
        // Recycled only after all three strings are read, because a TypedArray must not be read
        // after recycle.
        a.recycle();
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public void setText(@StringRes int resId) {
        mText.setText(resId);
    }

    /**
     * Returns the displayed text as a String, so a row showing only its hint gives an empty
     * string.
     */
    public String getText() {
        return mText.getText().toString();
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitle(@StringRes int resId) {
        mTitle.setText(resId);
    }

    public String getTitle() {
        return mTitle.getText().toString();
    }

    public void setTextColor(int color) {
        mText.setTextColor(color);
    }
}
