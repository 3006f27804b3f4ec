/*
 * Builds the instrument search form on BaseSearchDialog. onCreate hands setUp the layout and the
 * start and end dates, fills five text fields from mArgs, and hides three of them depending on
 * type. values() reads all seven values back.
 */
package com.drarovio.supervision.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.utils.DatetimeUtils;
import com.drarovio.supervision.common.view.FormEditView;

/**
 * 器械上报的搜索条件：企业、许可证号、器械名称、批号、生产厂家、起止日期。
 * 器械名称、批号、生产厂家只在进货（type 2）和销售（type 4）时显示。
 * initData 依次给这 7 个值，点搜索后关闭并按同样的顺序回调（隐藏的栏也带回其文字）；日期为空时用默认的起止日期。
 */
public class SearchForInstrumentDialog extends BaseSearchDialog {

    private final int mType;
    /**
     * Defaults to seven nulls, so initData may be skipped. If initData is called, it needs at
     * least seven values, because onCreate reads indexes 0 to 6.
     */
    private String[] mArgs = new String[7];
    private FormEditView etEnterprise, etLicense, etName, etBatchNumber, etManufacturer;

    public SearchForInstrumentDialog(Context context, int type) {
        super(context);
        mType = type;
    }

    public void initData(String... args) {
        mArgs = args;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null or empty date argument is replaced by DatetimeUtils' default start or end date; a
        // filled one is kept as given.
        setUp(R.layout.dialog_search_for_instrument_layout,
                TextUtils.isEmpty(mArgs[5]) ? DatetimeUtils.getStartDate() : mArgs[5],
                TextUtils.isEmpty(mArgs[6]) ? DatetimeUtils.getEndDate() : mArgs[6]);
        etEnterprise = findViewById(R.id.et_enterprise);
        etLicense = findViewById(R.id.et_license);
        etName = findViewById(R.id.et_name);
        etBatchNumber = findViewById(R.id.et_batch_number);
        etManufacturer = findViewById(R.id.et_manufacturer);

        etEnterprise.setText(mArgs[0]);
        etEnterprise.setSelection();
        etLicense.setText(mArgs[1]);
        etName.setText(mArgs[2]);
        etBatchNumber.setText(mArgs[3]);
        etManufacturer.setText(mArgs[4]);
        // Only types 2 and 4 show the name, batch number and manufacturer fields. For any other
        // type, such as 1 or 3, all three are set to GONE but keep their pre-filled text.
        int visibility = mType == 2 || mType == 4 ? View.VISIBLE : View.GONE;
        etName.setVisibility(visibility);
        etBatchNumber.setVisibility(visibility);
        etManufacturer.setVisibility(visibility);
    }

    @Override
    protected Object[] values() {
        return new Object[]{etEnterprise.getText(), etLicense.getText(), etName.getText(), etBatchNumber.getText(),
                etManufacturer.getText(), tvStartDate.getText(), tvEndDate.getText()};
    }
}
