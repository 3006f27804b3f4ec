/*
 * A centered search dialog, 90% of the screen wide, edits enterprise, license, optional name,
 * batch number and manufacturer, and a date range, then returns all seven values through
 * OnDialogCallBack. The type passed to the constructor decides which optional fields are visible
 * and filled. Call initData with seven values in order before the dialog is shown, because
 * onCreate reads indices 0 to 6. Date fields open a picker and write the formatted time back;
 * empty dates start from DatetimeUtils defaults.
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

public class SearchForDrugsDialog extends Dialog {

    @BindView(R.id.btn_close)
    ImageButton btnClose;

    @BindView(R.id.et_enterprise)
    FormEditView etEnterprise;
    @BindView(R.id.et_license)
    FormEditView etLicense;

    @BindView(R.id.et_name)
    FormEditView edName;
    @BindView(R.id.et_batch_number)
    FormEditView edBatchNumber;
    @BindView(R.id.et_manufacturer)
    FormEditView edManufacturer;
    @BindView(R.id.tv_start_date)
    FormTimeView tvStartDate;
    @BindView(R.id.tv_end_date)
    FormTimeView tvEndDate;
    @BindView(R.id.btn_search)
    Button btnSearch;

    private Context mContext;
    /**
     * Search type: 2 shows name, batch number and manufacturer, 6 shows only name, any other value
     * hides all three.
     */
    private int mType;
    /**
     * Must hold at least seven strings in the order enterprise, license, name, batch number,
     * manufacturer, start date, end date; the empty default makes initViews throw.
     */
    private List<String> listArgs = new ArrayList<>();
    private OnDialogCallBack mCallback;

    public SearchForDrugsDialog(Context context, int type) {
        // Uses the shared CommonDialogStyle theme.
        super(context, R.style.CommonDialogStyle);
        this.mContext = context;
        this.mType = type;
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
        setContentView(R.layout.dialog_search_for_drugs_layout);
        // Binding needs the content view set first, since lookups go through the window's decor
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
        // Integer width, e.g. a 720-pixel screen gives 720 * 9 / 10 = 648.
        attrs.width = DisplayUtils.getScreenW(mContext) * 9 / 10;
        window.setAttributes(attrs);
    }

    private void initViews() {
        String enterprise = listArgs.get(0);
        String license = listArgs.get(1);
        String name = listArgs.get(2);
        String batchNumber = listArgs.get(3);
        String manufacturer = listArgs.get(4);
        String startDate = listArgs.get(5);
        String endDate = listArgs.get(6);

        // the search type decides which of the optional fields are shown
        if (mType == 2) {
            edName.setVisibility(View.VISIBLE);
            edBatchNumber.setVisibility(View.VISIBLE);
            edManufacturer.setVisibility(View.VISIBLE);

            edName.setText(name);
            edBatchNumber.setText(batchNumber);
            edManufacturer.setText(manufacturer);
        } else if (mType == 6) {
            edName.setVisibility(View.VISIBLE);
            edBatchNumber.setVisibility(View.GONE);
            edManufacturer.setVisibility(View.GONE);

            edName.setText(name);
        } else {
            edName.setVisibility(View.GONE);
            edBatchNumber.setVisibility(View.GONE);
            edManufacturer.setVisibility(View.GONE);
        }

        etEnterprise.setText(enterprise);
        etEnterprise.setSelection();
        etLicense.setText(license);
        // Empty or null preset dates fall back to the default range start and end.
        tvStartDate.setText(TextUtils.isEmpty(startDate) ? DatetimeUtils.getStartDate() : startDate);
        tvEndDate.setText(TextUtils.isEmpty(endDate) ? DatetimeUtils.getEndDate() : endDate);
    }

    private void bindListeners() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchForDrugsDialog.this.dismiss();
            }
        });

        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is seeded with the field's current text; the end date picker works
                // the same way.
                PickDatetimeUtils pickDatetimeUtils = new PickDatetimeUtils(mContext, 2, tvStartDate.getText());
                pickDatetimeUtils.showDialog(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Converts the picked Date to milliseconds and formats it for display.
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
                // Dismisses first, then reports only if a callback was set.
                SearchForDrugsDialog.this.dismiss();
                if (mCallback != null) {
                    // All seven texts are sent in initData's order, hidden fields included.
                    mCallback.onCallback(etEnterprise.getText(),
                            etLicense.getText(),
                            edName.getText(),
                            edBatchNumber.getText(),
                            edManufacturer.getText(),
                            tvStartDate.getText(),
                            tvEndDate.getText());
                }
            }
        });
    }
}
