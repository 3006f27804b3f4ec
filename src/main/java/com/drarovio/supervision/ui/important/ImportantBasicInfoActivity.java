/*
 * Runs one form screen in the important-activity check flow. initData reads the activity and
 * enterprise ids from the starting intent and looks up five input rows, and bindListener makes the
 * right button validate and then submit. checkForm stops at the first problem and shows a toast.
 * submit posts the five rows with the token, both ids and a check time, and on a successful result
 * closes the activities registered under the Check group, to which initData adds this one.
 */
package com.drarovio.supervision.ui.important;

import android.text.TextUtils;
import android.widget.TextView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.DatetimeUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.CommonResp;

import java.util.HashMap;
import java.util.Map;

/**
 * 重要活动-基本运转情况：登记所选活动下所选企业的负责人、联系电话、从业人员数、日供餐人数和运转情况，
 * 提交到 import_basic_save。成功后关闭整个检查流程（Check 组）
 */
public class ImportantBasicInfoActivity extends BaseActivity {

    private FormEditView editPrincipal, editPhone, editStaff, editMeals, editSituation;
    private int activity_id;
    private int enterprise_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_important_basic_info_page;
    }

    @Override
    public void initData() {
        // Registering here is what lets a successful submit close this screen together with the
        // other screens registered under Check.
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
        ((TextView) findViewById(R.id.txt_title)).setText(R.string.important_basic_title);
        ((TextView) findViewById(R.id.btn_right)).setText(R.string.button_submit);
        // A missing extra becomes 0, and that 0 is sent as is, because nothing below rejects a
        // zero id.
        activity_id = getIntent().getIntExtra("activity_id", 0);
        enterprise_id = getIntent().getIntExtra("enterprise_id", 0);
        editPrincipal = findViewById(R.id.basic_principal);
        editPhone = findViewById(R.id.basic_phone);
        editStaff = findViewById(R.id.basic_staff);
        editMeals = findViewById(R.id.basic_meals);
        editSituation = findViewById(R.id.basic_situation);
    }

    @Override
    public void bindListener() {
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_right).setOnClickListener(v -> {
            if (checkForm()) {
                submit();
            }
        });
    }

    /**
     * Checks the rows in the fixed order principal, phone, staff, meals, situation, and toasts
     * only the first empty one by its title. The phone format is tested only once all five rows
     * are non-empty, and the staff and meal rows are tested for emptiness only, not for being
     * numbers.
     */
    private boolean checkForm() {
        for (FormEditView view : new FormEditView[]{editPrincipal, editPhone, editStaff, editMeals, editSituation}) {
            if (TextUtils.isEmpty(view.getText())) {
                ToastUtils.showEmpty(mContext, view.getTitle());
                return false;
            }
        }
        if (!CommonUtils.isPhoneNumber(editPhone.getText())) {
            ToastUtils.showShort(R.string.important_basic_phone_error);
            return false;
        }
        return true;
    }

    private void submit() {
        // The loading dialog is dismissed in both callbacks, so every way out of the request must
        // keep a dismiss call or the dialog stays up.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("activity_id", activity_id);
        params.put("enterprise_id", enterprise_id);
        params.put("principal", editPrincipal.getText());
        params.put("phone", editPhone.getText());
        // Both counts go out as the raw text typed, not parsed to integers; the server receives
        // "12" as text.
        params.put("staff_count", editStaff.getText());
        params.put("meal_count", editMeals.getText());
        params.put("situation", editSituation.getText());
        // The check time is taken when submit runs, not when the form was opened.
        params.put("check_time", DatetimeUtils.getDateTime(1));
        httpUtils.post(UrlConstant.Supervision.import_basic_save_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                // The server message is toasted whether the result is true or false. Only a true
                // result closes the Check group; otherwise the form stays filled for another try.
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                ToastUtils.showShort(resp.getMsg());
                if (resp.isResult()) {
                    CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(error);
            }
        });
    }
}
