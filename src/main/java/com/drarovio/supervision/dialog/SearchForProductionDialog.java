/*
 * Builds the production search form on BaseSearchDialog. setUp receives the layout with mArgs[3]
 * and mArgs[4] as the dates, and the three text fields take mArgs[0] to mArgs[2]. values() returns
 * the fields in that order followed by the two dates.
 */
package com.drarovio.supervision.dialog;

import android.content.Context;
import android.os.Bundle;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormEditView;

/**
 * 检查计划的搜索条件：企业、许可证号、食品类别、起止日期。
 * initData 依次给这 5 个值（空的栏留空），点搜索后关闭并按同样的顺序回调
 */
public class SearchForProductionDialog extends BaseSearchDialog {

    /**
     * Defaults to five nulls. Any call to initData must supply at least five values, since
     * onCreate reads indexes 0 to 4.
     */
    private String[] mArgs = new String[5];
    private FormEditView etEnterprise, etLicense, etFoodtype;

    public SearchForProductionDialog(Context context) {
        super(context);
    }

    public void initData(String... args) {
        mArgs = args;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.dialog_search_for_production_layout, mArgs[3], mArgs[4]);
        etEnterprise = findViewById(R.id.et_enterprise);
        etLicense = findViewById(R.id.et_license);
        etFoodtype = findViewById(R.id.et_foodtype);
        etEnterprise.setText(mArgs[0]);
        etEnterprise.setSelection();
        etLicense.setText(mArgs[1]);
        etFoodtype.setText(mArgs[2]);
    }

    @Override
    protected Object[] values() {
        return new Object[]{etEnterprise.getText(), etLicense.getText(), etFoodtype.getText(),
                tvStartDate.getText(), tvEndDate.getText()};
    }
}
