/*
 * Shows a centered form for editing one assistant record, prefilled from an AssistantInfo2 passed
 * as JSON in the fragment arguments. The submit button checks that name, password and gender are
 * filled and that the password passes StringUtil.isStrongPassword. It then posts the edited fields
 * with the login token to the assistant edit endpoint. On a success response, the matching
 * AssistantInfo row in the local database gets the same values and is handed to the registered
 * callback before the dialog closes. edit reads the id and village id from the record that
 * initData parsed.
 */
package com.drarovio.supervision.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;

import com.drarovio.supervision.App;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseDialogFragment;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.inner.OnDialogCallBack;
import com.drarovio.supervision.common.utils.DisplayUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.StringUtil;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.dao.AssistantInfoDao;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.feast.AssistantInfo;
import com.drarovio.supervision.struct.feast.AssistantInfo2;

import java.util.HashMap;
import java.util.Map;

public class AssistantDialog extends BaseDialogFragment {
    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.et_name)
    FormEditView etName;
    @BindView(R.id.tv_phone)
    FormTextView tvPhone;
    @BindView(R.id.et_psw)
    FormEditView etPsw;
    @BindView(R.id.tv_village)
    FormTextView tvVillage;
    @BindView(R.id.et_gender)
    FormEditView etGender;
    @BindView(R.id.et_duty)
    FormEditView etDuty;
    @BindView(R.id.et_remark)
    FormEditView etRemark;
    @BindView(R.id.btn_submit)
    Button btnEdit;
    /**
     * Set from the arguments in initData and left null when the dialog has no arguments; edit and
     * editDB take the record id and village id from it.
     */
    private AssistantInfo2 info;

    private OnDialogCallBack callBack;

    /**
     * The record travels as JSON under the "info" key in the fragment arguments, and initData
     * parses it back with JsonUtils rather than keeping this object.
     */
    public static AssistantDialog newInstance(AssistantInfo2 info) {
        AssistantDialog dialog = new AssistantDialog();
        Bundle args = new Bundle();
        args.putString("info", JsonUtils.toString(info));
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_assisant_layout;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            info = JsonUtils.parseObject(getArguments().getString("info"), AssistantInfo2.class);
            etName.setText(info.getName());
            etName.setSelection();
            tvPhone.setText(info.getPhone());
            // The password is prefilled from the record, so submit passes the empty check unless
            // the user clears the field, but it must still pass the strength check.
            etPsw.setText(info.getPsw());
            tvVillage.setText(info.getVillage_name());
            etGender.setText(info.getGender());
            etDuty.setText(info.getDuty());
            etRemark.setText(info.getRemark());
        }
    }

    @Override
    public void setParams() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is four fifths of the screen width. On a 1080 px screen, 1080 * 4 / 5 = 864
        // px; multiplying before dividing keeps integer division from dropping more than a
        // fraction of a pixel.
        params.width = DisplayUtils.getScreenW(mContext) * 4 / 5;
        window.setAttributes(params);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The checks run in the order name, password empty, password strength, gender, and the
        // first failure shows a toast and stops. Duty and remark may be left empty.
        btnEdit.setOnClickListener(v -> {
            if (TextUtils.isEmpty(etName.getText())) {
                ToastUtils.showEmpty(mContext, etName.getTitle());
                return;
            }
            if (TextUtils.isEmpty(etPsw.getText())) {
                ToastUtils.showEmpty(mContext, etPsw.getTitle());
                return;
            }
            if (!StringUtil.isStrongPassword(etPsw.getText())) {
                ToastUtils.showShort(R.string.password_hint);
                return;
            }
            if (TextUtils.isEmpty(etGender.getText())) {
                ToastUtils.showEmpty(mContext, etGender.getTitle());
                return;
            }
            edit();
        });
    }

    private void edit() {
        // The loading dialog opens before the request and is closed in both onSuccess and onFail.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        // id selects the record to change, and village_id is resent unchanged from the original
        // record. Phone and village name are only displayed and are not sent.
        params.put("id", info.getId());
        params.put("village_id", info.getVillage_id());//片区id
        params.put("name", etName.getText());
        params.put("psw", etPsw.getText());
        params.put("gender", etGender.getText());
        params.put("duty", etDuty.getText());
        params.put("remark", etRemark.getText());
        HttpUtils httpUtils = new HttpUtils(mContext);
        httpUtils.post(UrlConstant.Feast.assistant_edit_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                CommonResp bean = JsonUtils.parseObject(json, CommonResp.class);
                // The local row is updated and the dialog closed only when the server reports
                // success and a callback is set. The server message is shown in every case,
                // success or not.
                if (bean.isResult()) {
                    if (callBack != null) {
                        callBack.onCallback(editDB(info.getId()));
                        dismiss();
                    }
                }
                ToastUtils.showShort(bean.getMsg());
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
            }
        });
    }

    /**
     * Looks up the single local AssistantInfo with this id and copies name, gender, duty and
     * remark from the form into it. The password goes to the server but is not stored here. The
     * updated entity is returned for the callback.
     */
    private AssistantInfo editDB(int id) {
        AssistantInfoDao dao = App.getInstances().getDaoSession().getAssistantInfoDao();
        AssistantInfo ass = dao.queryBuilder().where(AssistantInfoDao.Properties.Id.eq(id)).unique();
        ass.setName(etName.getText());
        ass.setGender(etGender.getText());
        ass.setDuty(etDuty.getText());
        ass.setRemark(etRemark.getText());
        dao.update(ass);
        return ass;
    }

    public void setCallBack(OnDialogCallBack callBack) {
        this.callBack = callBack;
    }
}
