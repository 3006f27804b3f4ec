/*
 * Loads one enterprise by the id from the intent's extras, keeps it in bean, and writes each field
 * into a FormTextView. The status, main kind and dealing fields each open an edit dialog seeded
 * with the current value. Each dialog's callback updates bean, redraws that one field and sets
 * RESULT_OK. The submissions button, shown only for flags 4 and 5, opens a chooser whose chosen
 * index selects both the title and the type sent to the list screen. The three edits do nothing
 * until a load has set bean.
 */
package com.drarovio.supervision.ui.enterprise;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.JumpUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.dialog.EditBFDialog;
import com.drarovio.supervision.dialog.EditDealingDialog;
import com.drarovio.supervision.dialog.EditStatusDialog;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.EnterpriseBean;
import com.drarovio.supervision.ui.submission.drugs.DrugListActivity;
import com.drarovio.supervision.ui.submission.instrument.InstrumentListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 企业详情：由 bundle 的 id 加载一家企业并显示其信息。点证照状态、主营分类（药品、医疗器械、化妆品企业
 * 还有经营方式）可修改，改成功后显示新值，并以 RESULT_OK 返回，让企业列表刷新。药品、医疗器械企业另有“上报记录”，
 * 选一类后打开本企业的上报列表
 */
public class EnterpriseDetailActivity extends BaseActivity {

    /**
     * 上报记录各类的 type，与 R.array.submission_drug_titles / submission_instrument_titles 一一对应
     */
    private static final int[] DRUG_TYPES = {2, 6};
    /**
     * Indexed in parallel with the title arrays, so a title added there needs a type at the same
     * index, or the tap throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] INSTRUMENT_TYPES = {2, 3, 4, 5, 6, 9};

    /**
     * The String id from the extras, reused for loading, for every edit dialog and as the
     * submissions list's shopid.
     */
    private String id;
    /**
     * Null until the detail request succeeds; the edits read their current values from this object
     * and then change it.
     */
    private EnterpriseBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_detail_page;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.txt_title)).setText(R.string.enterprise_detail);
        // Must be set before loadData, which sends this id.
        id = getIntent().getExtras().getString("id");
        loadData();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.status).setOnClickListener(v -> editStatus());
        findViewById(R.id.main_kind).setOnClickListener(v -> editMainKind());
        findViewById(R.id.dealing).setOnClickListener(v -> editDealing());
        findViewById(R.id.btn_submission).setOnClickListener(v -> openSubmissions());
    }

    /**
     * 药品（4）企业选进货/销售，医疗器械（5）企业选六类之一，打开本企业的列表（list_type 2，shopid 为本企业 id）
     */
    private void openSubmissions() {
        // Any flag other than 4 uses the instrument titles and types. Example: picking the third
        // title for flag 5 sends INSTRUMENT_TYPES[2], which is 4.
        boolean drug = bean.getEnterprise_type_flag() == 4;
        String[] titles = getResources().getStringArray(drug ? R.array.submission_drug_titles : R.array.submission_instrument_titles);
        int[] types = drug ? DRUG_TYPES : INSTRUMENT_TYPES;
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.submission_records)
                .setItems(titles, (dialog, which) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", titles[which]);
                    bundle.putInt("type", types[which]);
                    bundle.putInt("list_type", 2);
                    bundle.putString("shopid", id);
                    // titles and types are captured by the lambda, so the chosen index maps into
                    // the same arrays that were shown.
                    JumpUtils.toSpecActivity(mContext, drug ? DrugListActivity.class : InstrumentListActivity.class, bundle);
                })
                .show();
    }

    private void editStatus() {
        if (bean == null) {
            return;
        }
        EditStatusDialog dialog = new EditStatusDialog(mContext);
        dialog.init(id, bean.getStatus());
        dialog.setCallback(objects -> {
            // The status dialog returns the new value at index 0, while the main kind and dealing
            // dialogs return it at index 1.
            bean.setStatus((String) objects[0]);
            changed(R.id.status, bean.getStatus());
        });
        dialog.show();
    }

    private void editMainKind() {
        if (bean == null) {
            return;
        }
        EditBFDialog dialog = new EditBFDialog(mContext);
        dialog.init(id, bean.getMain_kind(), bean.getEnterprise_type_flag());
        dialog.setCallback(objects -> {
            bean.setMain_kind((String) objects[1]);
            changed(R.id.main_kind, bean.getMain_kind());
        });
        dialog.show();
    }

    /**
     * 只有药品（4）、医疗器械（5）、化妆品（6）企业有经营方式可选
     */
    private void editDealing() {
        // Flags 4 through 6 pass; flag 3 or 7, for example, returns without a dialog.
        if (bean == null || bean.getEnterprise_type_flag() < 4 || bean.getEnterprise_type_flag() > 6) {
            return;
        }
        EditDealingDialog dialog = new EditDealingDialog(mContext);
        dialog.init(id, bean.getDealing(), bean.getEnterprise_type_flag());
        dialog.setCallback(objects -> {
            bean.setDealing((String) objects[1]);
            changed(R.id.dealing, bean.getDealing());
        });
        dialog.show();
    }

    /**
     * The only place in this class that sets RESULT_OK, so the caller sees a change only after an
     * edit callback has run.
     */
    private void changed(int viewId, String value) {
        setText(viewId, value);
        setResult(RESULT_OK);
    }

    @Override
    public void loadData() {
        super.loadData();
        // The loading dialog is dismissed on both the success and the failure path.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("id", id);
        httpUtils.get(UrlConstant.Enterprise.enterprise_detail_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(body, CommonResp.class);
                // On a false result bean stays as it was (null on the first load), so the edit
                // fields keep doing nothing.
                if (resp.isResult()) {
                    bean = JsonUtils.parseObject(resp.getData(), EnterpriseBean.class);
                    // showInfo must follow the assignment because it reads every field from bean.
                    showInfo();
                } else {
                    ToastUtils.showShort(resp.getMsg());
                }
            }

            @Override
            public void onFail(String message) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(message);
            }
        });
    }

    private void showInfo() {
        setText(R.id.enterprise_name, bean.getEnterprise_name());
        setText(R.id.short_name, bean.getShort_name());
        setText(R.id.social_credit_code, bean.getSocial_credit_code());
        setText(R.id.enterprise_type, bean.getEnterprise_type());
        setText(R.id.corporation, bean.getCorporation());
        setText(R.id.corporation_phone, bean.getCorporation_phone());
        setText(R.id.license, bean.getLicense());
        setText(R.id.status, bean.getStatus());
        setText(R.id.produce_item, bean.getProduce_item());
        setText(R.id.main_kind, bean.getMain_kind());
        setText(R.id.dealing, bean.getDealing());
        setText(R.id.business_address, bean.getBussiness_address());
        setText(R.id.sub_bureau_name, bean.getSub_bureau_name());
        setText(R.id.manager_name, bean.getManager_name());
        setText(R.id.issue_department, bean.getIssue_department());
        setText(R.id.issue_date, bean.getIssue_date());
        setText(R.id.expire_date, bean.getExpire_date());
        int flag = bean.getEnterprise_type_flag();
        // Only flags 4 and 5 show the button; every other type hides it.
        findViewById(R.id.btn_submission).setVisibility(flag == 4 || flag == 5 ? View.VISIBLE : View.GONE);
    }

    /**
     * Every target id must be a FormTextView, or the cast fails.
     */
    private void setText(int viewId, String text) {
        ((FormTextView) findViewById(viewId)).setText(text);
    }
}
