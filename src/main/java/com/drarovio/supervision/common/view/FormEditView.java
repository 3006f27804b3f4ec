/*
 * A form row built from the view_form_edit layout, with its title, initial text, hint and input
 * type read from FormView XML attributes. StringUtil.checkNull uses getTitle as the field name and
 * getText to test for empty input.
 */
package com.drarovio.supervision.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovio.supervision.R;

/**
 * 表单的一行：左边标题，右边输入框
 */
public class FormEditView extends LinearLayout {

    private final TextView mTitle;
    private final EditText mEdit;

    public FormEditView(Context context) {
        this(context, null);
    }

    public FormEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_form_edit, this, true);
        mTitle = findViewById(R.id.form_title);
        mEdit = findViewById(R.id.form_edit);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FormView);
        mTitle.setText(a.getString(R.styleable.FormView_form_title));
        mEdit.setText(a.getString(R.styleable.FormView_form_text));
        mEdit.setHint(a.getString(R.styleable.FormView_form_hint));
        // Without an android:inputType attribute, the field is plain single-line text.
        mEdit.setInputType(a.getInt(R.styleable.FormView_android_inputType, InputType.TYPE_CLASS_TEXT));
        // The TypedArray must be recycled once the attributes are read.
        a.recycle();
    }

    public String getText() {
        // Trimmed, so "  ab " returns "ab".
        return mEdit.getText().toString().trim();
    }

    public void setText(String text) {
        mEdit.setText(text);
    }

    public String getTitle() {
        return mTitle.getText().toString();
    }

    /**
     * 光标移到末尾
     */
    public void setSelection() {
        // Call after setText to place the cursor at the end of the new text.
        mEdit.setSelection(mEdit.getText().length());
    }
}
