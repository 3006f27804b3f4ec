/*
 * Changes the account password. The submit click checks the three inputs in a fixed order, and
 * then edit() posts the token with the trimmed old and new passwords. On a true result it clears
 * the stored password, opens LoginActivity and finishes the activities registered in the
 * CommonUtils Activity group, which this screen and SettingActivity both join in initData. On a
 * false result or a failed request the screen stays open and shows a toast.
 */
package com.drarovio.supervision.ui.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.JumpUtils;
import com.drarovio.supervision.common.utils.StringUtil;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.NumberLetterEditText;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.ui.account.LoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe：修改密码
 */

public class EditPswActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    //旧密码
    @BindView(R.id.edit_oldpsw)
    NumberLetterEditText editOldpsw;

    //新密码
    @BindView(R.id.edit_newpsw)
    EditText editNewpsw;

    //新密码再输一次
    @BindView(R.id.edit_newpsw2)
    EditText editNewpsw2;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_editpsw_page;
    }

    @Override
    public void initData() {
        txtTitle.setText("修改密码");
        // Registering here lets finishActivities in edit() close this screen together with the
        // rest of the group after a successful change.
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Activity);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        listener();
    }

    private void listener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure: empty old password, empty
                // new password, weak new password, then a mismatch with the repeated entry.
                if (TextUtils.isEmpty(editOldpsw.getText().toString())) {
                    ToastUtils.showEmpty(mContext, "旧密码");
                    return;
                }
                if (TextUtils.isEmpty(editNewpsw.getText().toString())) {
                    ToastUtils.showEmpty(mContext, "新密码");
                    return;
                }
                // StringUtil judges the strength of the trimmed value; a failure shows the
                // password_hint string.
                if (!StringUtil.isStrongPassword(editNewpsw.getText().toString().trim())) {
                    ToastUtils.showShort(R.string.password_hint);
                    return;
                }
                // Both entries are trimmed before comparing, so "abc123 " and "abc123" count as
                // equal. The repeat field has no empty check of its own; an empty one fails this
                // comparison unless the trimmed new password is empty too.
                if (!editNewpsw.getText().toString().trim().equals(editNewpsw2.getText().toString().trim())) {
                    ToastUtils.showShort("新密码两次输入不一致");
                    return;
                }
                edit();
            }
        });

    }

    private void edit() {
        // The dialog is dismissed first in both callbacks, so it closes whichever way the request
        // ends.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("old_password", editOldpsw.getText().toString().trim());
        map.put("new_password", editNewpsw.getText().toString().trim());
        httpUtils.post(UrlConstant.edit_psw_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(data, CommonResp.class);
                // Unlike EditNOActivity, the server message is shown only when the result is
                // false.
                if (!resp.isResult()) {
                    ToastUtils.showShort(resp.getMsg());
                    return;
                }
                // The stored password is blanked before the jump, so ActManager no longer holds
                // the old one once the user is sent to log in again.
                ActManager.setPassword(mContext, "");
                // LoginActivity is started before the group is finished, so a screen is still left
                // once the registered ones close.
                JumpUtils.toSpecActivity(mContext, LoginActivity.class);
                CommonUtils.finishActivities(CommonUtils.ActivityEnum.Activity);
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(msg);
            }
        });
    }
}
