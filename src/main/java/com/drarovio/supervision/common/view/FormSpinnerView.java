/*
 * A form row that inflates a title label and a NiceSpinner into itself, takes the title from the
 * form_title styled attribute, and hands lists to the spinner and reads its selection back.
 */
package com.drarovio.supervision.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.nicespinner.NiceSpinner;

import java.util.List;

/**
 * 表单的一行：左边标题，右边下拉选择
 */
public class FormSpinnerView extends LinearLayout {

    private final NiceSpinner mSpinner;

    public FormSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot true, so the title and spinner become children of this
        // LinearLayout and findViewById can reach them straight after.
        LayoutInflater.from(context).inflate(R.layout.view_form_spinner, this, true);
        mSpinner = findViewById(R.id.form_spinner);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FormView);
        ((TextView) findViewById(R.id.form_title)).setText(a.getString(R.styleable.FormView_form_title));
        a.recycle();
    }

    public void setList(List<?> list) {
        // The spinner selects index 0 of a non-empty list and nothing for an empty or null one.
        mSpinner.attachDataSource(list);
    }

    /**
     * 选中的那一项（设置列表后默认第一项）
     */
    public Object getSelected() {
        return mSpinner.getSelectedItem();
    }
}
