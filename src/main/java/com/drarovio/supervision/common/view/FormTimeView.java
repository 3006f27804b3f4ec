/*
 * A FormTextView with a calendar icon on its value. When pickDate is called, it opens a date
 * picker seeded from the shown yyyy-MM-dd text and writes the picked date back in that format.
 */
package com.drarovio.supervision.common.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drarovio.supervision.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 表单的一行：左边标题，右边日期（yyyy-MM-dd）。点击由使用者处理，可调用 pickDate() 选日期
 */
public class FormTimeView extends FormTextView {

    public FormTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((TextView) findViewById(R.id.form_text)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_calendar, 0);
    }

    /**
     * 弹出日期选择，从当前显示的日期（没有时为今天）开始，选定后显示所选日期
     */
    public void pickDate() {
        Calendar c = Calendar.getInstance();
        // Only text that splits on "-" into exactly three parts seeds the picker; anything else
        // starts at today, as Calendar.getInstance gives.
        String[] parts = getText().split("-");
        if (parts.length == 3) {
            // The text holds 1-based months while Calendar uses 0-based ones, hence the minus one
            // here and the plus one when formatting.
            c.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }
        new DatePickerDialog(getContext(), (view, year, month, day) ->
                setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }
}
