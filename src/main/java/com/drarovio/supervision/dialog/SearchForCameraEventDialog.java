/*
 * A centered search dialog, 90% of the screen wide, edits an enterprise name and a start and end
 * date and returns them as three strings through OnDialogCallBack. Call initData with at least
 * three values (enterprise, start date, end date) before the dialog is shown, since onCreate reads
 * indices 0 to 2 of that list. Empty or null dates are replaced by the DatetimeUtils defaults.
 * Each date field opens a picker and writes the formatted picked time back into itself; the search
 * button dismisses the dialog and then reports the current field texts.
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
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.inner.OnDialogCallBack;
import com.drarovio.supervision.common.utils.DatetimeUtils;
import com.drarovio.supervision.common.utils.DisplayUtils;
import com.drarovio.supervision.common.utils.PickDatetimeUtils;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.common.view.FormTimeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class SearchForCameraEventDialog extends Dialog {

    @BindView(R.id.btn_close)
    ImageButton btnClose;

    @BindView(R.id.et_enterprise)
    FormEditView etEnterprise;
    @BindView(R.id.tv_start_date)
    FormTimeView tvStartDate;
    @BindView(R.id.tv_end_date)
    FormTimeView tvEndDate;

    @BindView(R.id.btn_search)
    Button btnSearch;

    private Context mContext;
    /**
     * Starts empty, so showing the dialog without initData makes initViews throw
     * IndexOutOfBoundsException; initData replaces it with a fixed-size list backed by the passed
     * array.
     */
    private List<String> listArgs = new ArrayList<>();
    private OnDialogCallBack mCallback;

    public SearchForCameraEventDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public void initData(String... args) {
        this.listArgs = Arrays.asList(args);
    }

    public void setCallback(OnDialogCallBack callback) {
        this.mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_for_cameraevent_layout);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view.
        ButterKnife.bind(this, this);

        setParams();
        initViews();
        bindListeners();
    }

    private void setParams() {
        Window window = this.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.gravity = Gravity.CENTER;
        // Integer arithmetic multiplies before dividing, e.g. a 1080-pixel screen gives 1080 * 9 /
        // 10 = 972.
        attrs.width = DisplayUtils.getScreenW(mContext) * 9 / 10;
        window.setAttributes(attrs);
    }

    private void initViews() {
        etEnterprise.setText(listArgs.get(0));

        String startDate = listArgs.get(1);
        String endDate = listArgs.get(2);

        // An empty or null preset date falls back to the default range start or end.
        tvStartDate.setText(TextUtils.isEmpty(startDate) ? DatetimeUtils.getStartDate() : startDate);
        tvEndDate.setText(TextUtils.isEmpty(endDate) ? DatetimeUtils.getEndDate() : endDate);
    }

    private void bindListeners() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchForCameraEventDialog.this.dismiss();
            }
        });

        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is seeded with the field's current text.
                PickDatetimeUtils pickDatetimeUtils = new PickDatetimeUtils(mContext, 2, tvStartDate.getText());
                pickDatetimeUtils.showDialog(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked Date is converted to milliseconds and formatted before being
                        // shown.
                        tvStartDate.setText(DatetimeUtils.getDateTime(date.getTime()));
                    }
                });
            }
        });

        tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickDatetimeUtils pickDatetimeUtils = new PickDatetimeUtils(mContext, 2, tvEndDate.getText());
                pickDatetimeUtils.showDialog(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvEndDate.setText(DatetimeUtils.getDateTime(date.getTime()));
                    }
                });
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first; the callback is optional and skipped when none was set.
                SearchForCameraEventDialog.this.dismiss();
                if (mCallback != null) {
                    // Values are passed in the order enterprise, start date, end date.
                    mCallback.onCallback(etEnterprise.getText(), tvStartDate.getText(), tvEndDate.getText());
                }
            }
        });
    }
}
