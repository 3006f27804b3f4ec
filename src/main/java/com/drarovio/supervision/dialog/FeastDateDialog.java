/*
 * Shows a centered dialog listing seven consecutive days starting today, each with morning, noon
 * and night checkboxes and desk and people count fields, and returns the chosen days through an
 * OnDialogCallBack. onCreate inflates the layout, sizes the window, looks up every row's views and
 * labels them with dates, then wires the confirm button. On confirm, the click handler first
 * checks that every row with a checked meal has both counts filled in. Then gJSON turns the
 * checked rows into a JSON array string and fills the shared fields for first and last date, day
 * count and totals. These go to the callback before the dialog closes.
 */
package com.drarovio.supervision.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.inner.OnDialogCallBack;
import com.drarovio.supervision.common.utils.DisplayUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The platform calls onCreate the first time the dialog is shown, so every view lookup and
 * listener binding happens there rather than in the constructor.
 */
public class FeastDateDialog extends Dialog {

    /**
     * May be null; in that case confirm still validates and runs gJSON, but nothing is delivered
     * and the dialog stays open.
     */
    private OnDialogCallBack callback;

    private Button btn_confirm;
    /**
     * The digit suffix in these field groups is the row number: row n is labelled with the date
     * n-1 days after today, and its checkboxes and edit fields belong to that date only.
     */
    private TextView txt_date1, txt_date2, txt_date3, txt_date4, txt_date5, txt_date6, txt_date7;
    private CheckBox check_morning1, check_morning2, check_morning3, check_morning4, check_morning5, check_morning6, check_morning7;
    private CheckBox check_noon1, check_noon2, check_noon3, check_noon4, check_noon5, check_noon6, check_noon7;
    private CheckBox check_night1, check_night2, check_night3, check_night4, check_night5, check_night6, check_night7;
    private EditText edit_people1, edit_people2, edit_people3, edit_people4, edit_people5, edit_people6, edit_people7;
    private EditText edit_table1, edit_table2, edit_table3, edit_table4, edit_table5, edit_table6, edit_table7;
    /**
     * Running sums of the parsed desk and people counts of checked rows; only gJSON adds to them,
     * and they are passed to the callback as they stand.
     */
    private int mTotalDesk = 0;
    private int mTotalPeople = 0;
    /**
     * Display text of the first and last checked rows, in the same year-month-day format as the
     * labels; they stay null until gJSON sees at least one checked row.
     */
    private String StartDate, EndDate;
    /**
     * Number of checked rows, not the span between StartDate and EndDate: checking rows 2 and 5
     * gives 2, although those dates are three days apart.
     */
    private int mDuration;

    /**
     * Kept for the toasts and for reading the screen size in setParams.
     */
    private Context mContext;

    public FeastDateDialog(Context context, OnDialogCallBack callback) {
        // The dialog theme comes from the app's CommonDialogStyle resource.
        super(context, R.style.CommonDialogStyle);
        this.mContext = context;
        this.callback = callback;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById only searches the inflated
        // content.
        setContentView(R.layout.dialog_feast_date_layout);
        setParams();
        initViews();
        // Must run after initViews, since the listener is attached to btn_confirm, which initViews
        // assigns.
        bindListeners();
    }

    private void setParams() {

        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Multiplying before dividing keeps integer precision: a 1920 px tall screen gives 1920 *
        // 4 / 5 = 1536 px, and a 1080 px wide one gives 972 px for the width below.
        lp.height = DisplayUtils.getScreenH(mContext) * 4 / 5;
        lp.width = DisplayUtils.getScreenW(mContext) * 9 / 10;
        w.setAttributes(lp);
    }

    private void initViews() {
        txt_date1 = (TextView) findViewById(R.id.datepick_page_txt_date1);
        // getYMD negates its argument, so 0 is today, -1 tomorrow and -6 six days ahead; the rows
        // therefore run forward in date order.
        txt_date1.setText(getYMD(0));
        edit_table1 = (EditText) findViewById(R.id.datepick_page_txt_table1);
        edit_people1 = (EditText) findViewById(R.id.datepick_page_txt_people1);
        check_morning1 = (CheckBox) findViewById(R.id.datepick_page_check_morning1);
        check_noon1 = (CheckBox) findViewById(R.id.datepick_page_check_noon1);
        check_night1 = (CheckBox) findViewById(R.id.datepick_page_check_night1);
        txt_date2 = (TextView) findViewById(R.id.datepick_page_txt_date2);
        txt_date2.setText(getYMD(-1));
        edit_table2 = (EditText) findViewById(R.id.datepick_page_txt_table2);
        edit_people2 = (EditText) findViewById(R.id.datepick_page_txt_people2);
        check_morning2 = (CheckBox) findViewById(R.id.datepick_page_check_morning2);
        check_noon2 = (CheckBox) findViewById(R.id.datepick_page_check_noon2);
        check_night2 = (CheckBox) findViewById(R.id.datepick_page_check_night2);
        txt_date3 = (TextView) findViewById(R.id.datepick_page_txt_date3);
        txt_date3.setText(getYMD(-2));
        edit_table3 = (EditText) findViewById(R.id.datepick_page_txt_table3);
        edit_people3 = (EditText) findViewById(R.id.datepick_page_txt_people3);
        check_morning3 = (CheckBox) findViewById(R.id.datepick_page_check_morning3);
        check_noon3 = (CheckBox) findViewById(R.id.datepick_page_check_noon3);
        check_night3 = (CheckBox) findViewById(R.id.datepick_page_check_night3);
        txt_date4 = (TextView) findViewById(R.id.datepick_page_txt_date4);
        txt_date4.setText(getYMD(-3));
        edit_table4 = (EditText) findViewById(R.id.datepick_page_txt_table4);
        edit_people4 = (EditText) findViewById(R.id.datepick_page_txt_people4);
        check_morning4 = (CheckBox) findViewById(R.id.datepick_page_check_morning4);
        check_noon4 = (CheckBox) findViewById(R.id.datepick_page_check_noon4);
        check_night4 = (CheckBox) findViewById(R.id.datepick_page_check_night4);
        txt_date5 = (TextView) findViewById(R.id.datepick_page_txt_date5);
        txt_date5.setText(getYMD(-4));
        edit_table5 = (EditText) findViewById(R.id.datepick_page_txt_table5);
        edit_people5 = (EditText) findViewById(R.id.datepick_page_txt_people5);
        check_morning5 = (CheckBox) findViewById(R.id.datepick_page_check_morning5);
        check_noon5 = (CheckBox) findViewById(R.id.datepick_page_check_noon5);
        check_night5 = (CheckBox) findViewById(R.id.datepick_page_check_night5);
        txt_date6 = (TextView) findViewById(R.id.datepick_page_txt_date6);
        txt_date6.setText(getYMD(-5));
        edit_table6 = (EditText) findViewById(R.id.datepick_page_txt_table6);
        edit_people6 = (EditText) findViewById(R.id.datepick_page_txt_people6);
        check_morning6 = (CheckBox) findViewById(R.id.datepick_page_check_morning6);
        check_noon6 = (CheckBox) findViewById(R.id.datepick_page_check_noon6);
        check_night6 = (CheckBox) findViewById(R.id.datepick_page_check_night6);
        txt_date7 = (TextView) findViewById(R.id.datepick_page_txt_date7);
        txt_date7.setText(getYMD(-6));
        edit_table7 = (EditText) findViewById(R.id.datepick_page_txt_table7);
        edit_people7 = (EditText) findViewById(R.id.datepick_page_txt_people7);
        check_morning7 = (CheckBox) findViewById(R.id.datepick_page_check_morning7);
        check_noon7 = (CheckBox) findViewById(R.id.datepick_page_check_noon7);
        check_night7 = (CheckBox) findViewById(R.id.datepick_page_check_night7);
        // Only the confirm button gets a listener; the checkboxes and edit fields are read on
        // demand when it is clicked.
        btn_confirm = (Button) findViewById(R.id.datepick_page_btn_submit);
    }

    private void bindListeners() {
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row needs counts only when at least one of its three meals is checked;
                // unchecked rows may leave both fields blank.
                if (check_morning1.isChecked() || check_noon1.isChecked() || check_night1.isChecked()) {
                    // Trimming makes whitespace-only input count as empty. This pass guarantees
                    // gJSON's Integer.parseInt calls never receive empty text. The early return
                    // means only the first missing field, in row order, is reported.
                    if (edit_table1.getText().toString().trim().length() == 0) {
                        // The toast message includes the row's date label so the user can tell
                        // which day is incomplete.
                        Toast.makeText(mContext, "请选择" + txt_date1.getText().toString() + "的桌数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (edit_people1.getText().toString().trim().length() == 0) {
                        Toast.makeText(mContext, "请选择" + txt_date1.getText().toString() + "的人数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Rows 2 to 7 repeat the row 1 check against their own fields, so a gap in a later
                // row is reported only once earlier rows pass.
                if (check_morning2.isChecked() || check_noon2.isChecked() || check_night2.isChecked()) {
                    if (edit_table2.getText().toString().trim().length() == 0) {
                        Toast.makeText(mContext, "请选择" + txt_date2.getText().toString() + "的桌数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (edit_people2.getText().toString().trim().length() == 0) {
                        Toast.makeText(mContext, "请选择" + txt_date2.getText().toString() + "的人数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (check_morning3.isChecked() || check_noon3.isChecked() || check_night3.isChecked()) {
                    if (edit_table3.getText().toString().trim().length() == 0) {
                        Toast.makeText(mContext, "请选择" + txt_date3.getText().toString() + "的桌数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (edit_people3.getText().toString().trim().length() == 0) {
                        Toast.makeText(mContext, "请选择" + txt_date3.getText().toString() + "的人数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (check_morning4.isChecked() || check_noon4.isChecked() || check_night4.isChecked()) {
                    if (edit_table4.getText().toString().trim().length() == 0) {
                        Toast.makeText(mContext, "请选择" + txt_date4.getText().toString() + "的桌数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (edit_people4.getText().toString().trim().length() == 0) {
                        Toast.makeText(mContext, "请选择" + txt_date4.getText().toString() + "的人数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (check_morning5.isChecked() || check_noon5.isChecked() || check_night5.isChecked()) {
                    if (edit_table5.getText().toString().trim().length() == 0) {
                        Toast.makeText(mContext, "请选择" + txt_date5.getText().toString() + "的桌数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (edit_people5.getText().toString().trim().length() == 0) {
                        Toast.makeText(mContext, "请选择" + txt_date5.getText().toString() + "的人数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (check_morning6.isChecked() || check_noon6.isChecked() || check_night6.isChecked()) {
                    if (edit_table6.getText().toString().trim().length() == 0) {
                        Toast.makeText(mContext, "请选择" + txt_date6.getText().toString() + "的桌数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (edit_people6.getText().toString().trim().length() == 0) {
                        Toast.makeText(mContext, "请选择" + txt_date6.getText().toString() + "的人数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (check_morning7.isChecked() || check_noon7.isChecked() || check_night7.isChecked()) {
                    if (edit_table7.getText().toString().trim().length() == 0) {
                        Toast.makeText(mContext, "请选择" + txt_date7.getText().toString() + "的桌数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (edit_people7.getText().toString().trim().length() == 0) {
                        Toast.makeText(mContext, "请选择" + txt_date7.getText().toString() + "的人数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // gJSON is not a pure read: it also adds to mTotalDesk and mTotalPeople and sets
                // StartDate, EndDate and mDuration, which the callback below reads.
                String json = gJSON();
                // An empty ArrayList prints as "[]", so this string means no row had any meal
                // checked.
                if (json.trim().equals("[]")) {
                    Toast.makeText(mContext, "请至少选择一天", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (callback != null) {
                    // Arguments come straight from the fields gJSON just wrote, so their order
                    // must match the callback's parameter order.
                    callback.onCallback(json, StartDate, EndDate, mDuration, mTotalDesk, mTotalPeople);
                    // Dismissal happens only after a callback has received the data.
                    FeastDateDialog.this.dismiss();
                }
            }
        });
    }

    /**
     * Builds a JSON array of the selected days, adds their desk and people counts to the totals
     * and records the first and last selected date and the number of selected days.
     */
    private String gJSON() {
        // Each jsonN stays empty unless its row is checked, and that emptiness is what later
        // decides which rows enter the array.
        String json1 = "";
        String json2 = "";
        String json3 = "";
        String json4 = "";
        String json5 = "";
        String json6 = "";
        String json7 = "";


        if (check_morning1.isChecked() || check_noon1.isChecked() || check_night1.isChecked()) {
            // Meal labels are concatenated with no separator, always in morning, noon, night
            // order: checking morning and night yields the morning label followed directly by the
            // night label.
            String mealTimes = "";
            if (check_morning1.isChecked())
                mealTimes += "早上";
            if (check_noon1.isChecked())
                mealTimes += "中午";
            if (check_night1.isChecked())
                mealTimes += "晚上";
            // Validation in onClick has already rejected blank counts for checked rows, so
            // parseInt here only sees trimmed text the user typed.
            mTotalDesk += Integer.parseInt(edit_table1.getText().toString().trim());
            mTotalPeople += Integer.parseInt(edit_people1.getText().toString().trim());

            // Builds the row's object by string concatenation: Date, MealTimes, DeskCount and
            // PeopleCount, with both counts emitted as quoted strings rather than JSON numbers,
            // copied from the trimmed field text.
            json1 = "{\"Date\":\"" + txt_date1.getText().toString().trim() + "\",\"MealTimes\":\"" + mealTimes + "\",\"DeskCount\":\""
                    + edit_table1.getText().toString().trim() + "\",\"PeopleCount\":\""
                    + edit_people1.getText().toString().trim() + "\"}";

        }
        // Rows 2 to 7 follow the same pattern as row 1, each reading only its own checkboxes and
        // fields.
        if (check_morning2.isChecked() || check_noon2.isChecked() || check_night2.isChecked()) {
            String mealTimes = "";
            if (check_morning2.isChecked())
                mealTimes += "早上";
            if (check_noon2.isChecked())
                mealTimes += "中午";
            if (check_night2.isChecked())
                mealTimes += "晚上";
            mTotalDesk += Integer.parseInt(edit_table2.getText().toString().trim());
            mTotalPeople += Integer.parseInt(edit_people2.getText().toString().trim());

            json2 = "{\"Date\":\"" + txt_date2.getText().toString().trim() + "\",\"MealTimes\":\"" + mealTimes + "\",\"DeskCount\":\""
                    + edit_table2.getText().toString().trim() + "\",\"PeopleCount\":\""
                    + edit_people2.getText().toString().trim() + "\"}";
        }


        if (check_morning3.isChecked() || check_noon3.isChecked() || check_night3.isChecked()) {
            String mealTimes = "";
            if (check_morning3.isChecked())
                mealTimes += "早上";
            if (check_noon3.isChecked())
                mealTimes += "中午";
            if (check_night3.isChecked())
                mealTimes += "晚上";
            mTotalDesk += Integer.parseInt(edit_table3.getText().toString().trim());
            mTotalPeople += Integer.parseInt(edit_people3.getText().toString().trim());

            json3 = "{\"Date\":\"" + txt_date3.getText().toString().trim() + "\",\"MealTimes\":\"" + mealTimes + "\",\"DeskCount\":\""
                    + edit_table3.getText().toString().trim() + "\",\"PeopleCount\":\""
                    + edit_people3.getText().toString().trim() + "\"}";

        }


        if (check_morning4.isChecked() || check_noon4.isChecked() || check_night4.isChecked()) {
            String mealTimes = "";
            if (check_morning4.isChecked())
                mealTimes += "早上";
            if (check_noon4.isChecked())
                mealTimes += "中午";
            if (check_night4.isChecked())
                mealTimes += "晚上";
            mTotalDesk += Integer.parseInt(edit_table4.getText().toString().trim());
            mTotalPeople += Integer.parseInt(edit_people4.getText().toString().trim());

            json4 = "{\"Date\":\"" + txt_date4.getText().toString().trim() + "\",\"MealTimes\":\"" + mealTimes + "\",\"DeskCount\":\""
                    + edit_table4.getText().toString().trim() + "\",\"PeopleCount\":\""
                    + edit_people4.getText().toString().trim() + "\"}";
        }


        if (check_morning5.isChecked() || check_noon5.isChecked() || check_night5.isChecked()) {
            String mealTimes = "";
            if (check_morning5.isChecked())
                mealTimes += "早上";
            if (check_noon5.isChecked())
                mealTimes += "中午";
            if (check_night5.isChecked())
                mealTimes += "晚上";
            mTotalDesk += Integer.parseInt(edit_table5.getText().toString().trim());
            mTotalPeople += Integer.parseInt(edit_people5.getText().toString().trim());

            json5 = "{\"Date\":\"" + txt_date5.getText().toString().trim() + "\",\"MealTimes\":\"" + mealTimes + "\",\"DeskCount\":\""
                    + edit_table5.getText().toString().trim() + "\",\"PeopleCount\":\""
                    + edit_people5.getText().toString().trim() + "\"}";

        }


        if (check_morning6.isChecked() || check_noon6.isChecked() || check_night6.isChecked()) {
            String mealTimes = "";
            if (check_morning6.isChecked())
                mealTimes += "早上";
            if (check_noon6.isChecked())
                mealTimes += "中午";
            if (check_night6.isChecked())
                mealTimes += "晚上";
            mTotalDesk += Integer.parseInt(edit_table6.getText().toString().trim());
            mTotalPeople += Integer.parseInt(edit_people6.getText().toString().trim());

            json6 = "{\"Date\":\"" + txt_date6.getText().toString().trim() + "\",\"MealTimes\":\"" + mealTimes + "\",\"DeskCount\":\""
                    + edit_table6.getText().toString().trim() + "\",\"PeopleCount\":\""
                    + edit_people6.getText().toString().trim() + "\"}";
        }


        if (check_morning7.isChecked() || check_noon7.isChecked() || check_night7.isChecked()) {
            String mealTimes = "";
            if (check_morning7.isChecked())
                mealTimes += "早上";
            if (check_noon7.isChecked())
                mealTimes += "中午";
            if (check_night7.isChecked())
                mealTimes += "晚上";
            mTotalDesk += Integer.parseInt(edit_table7.getText().toString().trim());
            mTotalPeople += Integer.parseInt(edit_people7.getText().toString().trim());

            json7 = "{\"Date\":\"" + txt_date7.getText().toString().trim() + "\",\"MealTimes\":\"" + mealTimes + "\",\"DeskCount\":\""
                    + edit_table7.getText().toString().trim() + "\",\"PeopleCount\":\""
                    + edit_people7.getText().toString().trim() + "\"}";

        }

        // Parallel lists: index i of tmpDate is the date of the object at index i of tmpJson.
        List<String> tmpJson = new ArrayList<>();
        List<String> tmpDate = new ArrayList<>();
        // Rows are appended in row order 1 to 7, which is also date order, so the first and last
        // entries are the earliest and latest selected days.
        if (!TextUtils.isEmpty(json1)) {
            tmpJson.add(json1);
            tmpDate.add(txt_date1.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(json2)) {
            tmpJson.add(json2);
            tmpDate.add(txt_date2.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(json3)) {
            tmpJson.add(json3);
            tmpDate.add(txt_date3.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(json4)) {
            tmpJson.add(json4);
            tmpDate.add(txt_date4.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(json5)) {
            tmpJson.add(json5);
            tmpDate.add(txt_date5.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(json6)) {
            tmpJson.add(json6);
            tmpDate.add(txt_date6.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(json7)) {
            tmpJson.add(json7);
            tmpDate.add(txt_date7.getText().toString().trim());
        }
        // Guarded so that with no checked row the date and duration fields are left unchanged;
        // onClick then stops on the "[]" check before using them.
        if (tmpDate.size() > 0) {
            StartDate = tmpDate.get(0);
            EndDate = tmpDate.get(tmpDate.size() - 1);
            // Example: rows 1, 3 and 4 checked give StartDate = today, EndDate = three days ahead
            // and mDuration = 3.
            mDuration = tmpDate.size();
        }
        // ArrayList.toString joins the elements with ", " inside square brackets, so two rows give
        // "[{...}, {...}]", a valid JSON array of the row objects.
        return tmpJson.toString();
    }

    /**
     * Returns the date that lies -day days from now, formatted for display; callers pass 0 to -6
     * to get today through six days ahead.
     */
    private String getYMD(int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries, so a row after the last day of a
        // month shows the next month's first day.
        calendar.add(Calendar.DAY_OF_MONTH, -day);
        Date date = calendar.getTime();
        // Pattern gives a four-digit year and two-digit month and day with literal characters
        // between them, formatted in the default locale and time zone; a new formatter is made per
        // call.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf1.format(date);
    }

}
