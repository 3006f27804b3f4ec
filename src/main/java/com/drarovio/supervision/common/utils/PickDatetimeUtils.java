/*
 * Shows the platform date picker and, in mode 1, a 24-hour time picker after it, then reports the
 * chosen moment to a pickerview OnTimeSelectListener. One Calendar holds the state. It starts at
 * the current time or the parsed initial text, each pick updates it, and so it seeds the next
 * dialog opened from the same instance.
 */
package com.drarovio.supervision.common.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择：mode 为 1 时选日期和时间，其他只选日期；initial 为初始值（yyyy-MM-dd 或 yyyy-MM-dd HH:mm），空时为当前时间
 */
public class PickDatetimeUtils {

    private final Context mContext;
    private final int mode;
    private final Calendar calendar = Calendar.getInstance();

    public PickDatetimeUtils(Context context, int mode, String initial) {
        this.mContext = context;
        this.mode = mode;
        if (!TextUtils.isEmpty(initial)) {
            // The length picks the pattern. A 10-character yyyy-MM-dd value parses as a date at
            // midnight, and anything longer as yyyy-MM-dd HH:mm. Unparseable text is logged, and
            // the calendar keeps the current time.
            String pattern = initial.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
            try {
                calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(initial));
            } catch (ParseException e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    /**
     * 弹窗选择
     */
    public void showDialog(OnTimeSelectListener listener) {
        new DatePickerDialog(mContext, (view, year, month, dayOfMonth) -> {
            // Only year, month and day change here, so in date-only mode the hour and minute keep
            // whatever the calendar held.
            calendar.set(year, month, dayOfMonth);
            if (mode == 1) {
                new TimePickerDialog(mContext, (timeView, hourOfDay, minute) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    // The listener's view argument is the picker that delivered the value: a
                    // TimePicker here and a DatePicker in the date-only branch.
                    listener.onTimeSelect(calendar.getTime(), timeView);
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            } else {
                listener.onTimeSelect(calendar.getTime(), view);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Same as showDialog.
     */
    public void show(OnTimeSelectListener listener) {
        showDialog(listener);
    }
}
