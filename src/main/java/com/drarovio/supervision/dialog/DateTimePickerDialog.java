/*
 * Wraps a SublimePicker in a plain dialog for choosing a date, a time or both, according to the
 * type given to the constructor. setCalendar takes effect only if it is called before onCreate
 * builds the picker options. The callback is read when an event arrives. Both the set event and
 * the cancel event go to the callback, if one is set, and then close the dialog.
 */
package com.drarovio.supervision.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.drarovio.supervision.R;

import java.util.Calendar;

public class DateTimePickerDialog extends Dialog {
    private SublimePicker mSublimePicker;
    private SublimeOptions options;
    private Callback mCallback;
    /**
     * Type values for the constructor. Any other value leaves the picker uninitialized, because
     * initViews matches none of them.
     */
    public static final int BOTH = 0;
    public static final int DATE = 1;
    public static final int TIME = 2;
    private int mType;
    private Calendar mCalendar;

    public DateTimePickerDialog(Context context, int type) {
        super(context);
        mType = type;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setCalendar(Calendar calendar) {
        mCalendar = calendar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sublime_picker);
        initViews();
    }

    private void initViews() {
        mSublimePicker = findViewById(R.id.sublime_picker);
        // Each branch picks the options for its type, presets the calendar when one was given, and
        // initializes the picker with the shared listener.
        if (mType == BOTH) {
            options = getDateTimeOptions();
            if (mCalendar != null) {
                options.setDateParams(mCalendar);
            }
            mSublimePicker.initializePicker(options, mListener);
        } else if (mType == DATE) {
            options = getDateOptions();
            if (mCalendar != null) {
                options.setDateParams(mCalendar);
            }
            mSublimePicker.initializePicker(options, mListener);
        } else if (mType == TIME) {
            options = getTimeOptions();
            if (mCalendar != null) {
                options.setDateParams(mCalendar);
            }
            mSublimePicker.initializePicker(options, mListener);
        }
    }

    /**
     * One listener serves all three types. Each event reaches the callback before dismiss, and the
     * dialog closes even when no callback is set.
     */
    SublimeListenerAdapter mListener = new SublimeListenerAdapter() {
        @Override
        public void onCancelled() {
            if (mCallback != null) {
                mCallback.onCancelled();
            }
            dismiss();
        }

        @Override
        public void onDateTimeRecurrenceSet(SublimePicker sublimeMaterialPicker,
                                            SelectedDate selectedDate, int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
            // The picker instance is not passed on. The callback gets the selected date, hour,
            // minute and recurrence values as the picker reported them.
            if (mCallback != null) {
                mCallback.onDateTimeRecurrenceSet(selectedDate, hourOfDay, minute, recurrenceOption, recurrenceRule);
            }
            dismiss();
        }
    };

    private SublimeOptions getDateTimeOptions() {
        SublimeOptions options = new SublimeOptions();
        // Both pickers are active, and the date picker is shown first.
        options.setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER | SublimeOptions.ACTIVATE_TIME_PICKER);
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        return options;
    }

    private SublimeOptions getDateOptions() {
        SublimeOptions options = new SublimeOptions();
        options.setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER);
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        return options;
    }

    private SublimeOptions getTimeOptions() {
        SublimeOptions options = new SublimeOptions();
        options.setDisplayOptions(SublimeOptions.ACTIVATE_TIME_PICKER);
        // Only the time picker is active, so it is also the one shown at start.
        options.setPickerToShow(SublimeOptions.Picker.TIME_PICKER);
        return options;
    }

    /**
     * Receives the picker's result or its cancellation; the dialog is dismissed right after either
     * call returns.
     */
    public interface Callback {
        void onDateTimeRecurrenceSet(SelectedDate selectedDate,
                                     int hourOfDay, int minute,
                                     SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                     String recurrenceRule);

        void onCancelled();
    }
}
