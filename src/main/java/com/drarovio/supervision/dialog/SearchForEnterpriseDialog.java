/*
 * Builds an enterprise search form on BaseSearchDialog. onCreate passes the layout and the last
 * two arguments to setUp as dates, fills the fields from mArgs, and values() reads them back. The
 * status spinner is built from four fixed labels and preselected by matching the incoming status
 * text.
 */
package com.drarovio.supervision.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.common.view.nicespinner.NiceSpinner;
import com.drarovio.supervision.struct.DictionaryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业信息的搜索条件：企业名称、证照状态、许可证号、食品标识、法定代表人、起止日期。
 * initData 依次给 8 个值：名称、状态文字、许可证号、食品标识、第 5 项（原样带回）、法定代表人、开始日期、结束日期；
 * 点搜索后关闭并按同样的顺序回调，第 2 项换成所选状态（DictionaryBean.TypeFlag，key 为状态标识 1-4，总有一项选中）。
 */
public class SearchForEnterpriseDialog extends BaseSearchDialog {

    private static final int[] STATUS_LABELS = {R.string.status_normal, R.string.status_stop,
            R.string.status_release, R.string.status_out};

    private final boolean mShowFoodtype;
    /**
     * Defaults to eight nulls, so onCreate still finds every slot if initData is never called. If
     * initData is called, it must pass at least eight values, because onCreate reads indexes 0 to
     * 7.
     */
    private String[] mArgs = new String[8];
    private FormEditView etEnterprise, etLicense, etFoodtype, etLegalPerson;
    private NiceSpinner nsStatus;

    /**
     * @param showFoodtype 是否显示“食品标识”一栏
     */
    public SearchForEnterpriseDialog(Context context, boolean showFoodtype) {
        super(context);
        mShowFoodtype = showFoodtype;
    }

    public void initData(String... args) {
        mArgs = args;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.dialog_search_for_enterprise, mArgs[6], mArgs[7]);
        etEnterprise = findViewById(R.id.et_enterprise);
        nsStatus = findViewById(R.id.ns_status);
        etLicense = findViewById(R.id.et_license);
        etFoodtype = findViewById(R.id.et_foodtype);
        etLegalPerson = findViewById(R.id.et_legal_person);

        etEnterprise.setText(mArgs[0]);
        etEnterprise.setSelection();
        List<DictionaryBean.TypeFlag> statusList = new ArrayList<>();
        // If no label equals mArgs[1], including when it is null, the first entry stays selected.
        // A text equal to the third label gives index 2 and key 3.
        int selected = 0;
        for (int i = 0; i < STATUS_LABELS.length; i++) {
            DictionaryBean.TypeFlag flag = new DictionaryBean.TypeFlag();
            // Keys are 1-based positions in STATUS_LABELS, so the order of that array fixes which
            // key each status carries.
            flag.setKey(i + 1);
            flag.setValue(mContext.getString(STATUS_LABELS[i]));
            statusList.add(flag);
            if (flag.getValue().equals(mArgs[1])) {
                selected = i;
            }
        }
        nsStatus.attachDataSource(statusList);
        nsStatus.setSelectedIndex(selected);
        etLicense.setText(mArgs[2]);
        etFoodtype.setText(mArgs[3]);
        // The food-type field is only hidden, and values() still returns its text in slot 3.
        etFoodtype.setVisibility(mShowFoodtype ? View.VISIBLE : View.GONE);
        etLegalPerson.setText(mArgs[5]);
    }

    @Override
    protected Object[] values() {
        return new Object[]{etEnterprise.getText(), nsStatus.getSelectedItem(), etLicense.getText(), etFoodtype.getText(),
                mArgs[4], etLegalPerson.getText(), tvStartDate.getText(), tvEndDate.getText()};
    }
}
