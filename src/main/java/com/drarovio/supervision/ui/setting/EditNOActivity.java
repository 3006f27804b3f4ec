/*
 * Lets the user change their stored certificate number. initData fills the field with the value
 * held by ActManager and places the cursor at its end. A text watcher enables the submit button
 * only while the field has text, and the submit click runs edit(). edit() posts the token and the
 * trimmed number, shows the server message, and on a true result writes the number back to
 * ActManager and closes. SettingActivity compares that stored value with its own snapshot when it
 * is left, so a successful save here is what makes it return RESULT_OK.
 */
package com.drarovio.supervision.ui.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.NumberLetterEditText;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.CommonResp;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe：修改执法证号
 */

public class EditNOActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.edit_no)
    NumberLetterEditText editNo;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    public int getLayoutId() {
        // Layout for this screen; its ids must match the four fields bound by
        // EditNOActivity_ViewBinding.
        return R.layout.activity_editno_page;
    }

    @Override
    public void initData() {
        txtTitle.setText("修改执法证号");
        editNo.setText(ActManager.getCertificateNO(mContext));
        // The selection index equals the text length, so for a stored "AB12" the cursor lands at
        // 4, after the last character.
        editNo.setSelection(ActManager.getCertificateNO(mContext).length());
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

        editNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s == null ? 0 : s.length();
                // Any nonempty text enables submit, and clearing the field disables it; deleting
                // the only character of "A" gives length 0 and a disabled button. A null Editable
                // counts as empty.
                btnSubmit.setEnabled(length > 0);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the untrimmed text again at click time and shows a toast naming the field
                // when it is empty.
                if (TextUtils.isEmpty(editNo.getText().toString())) {
                    ToastUtils.showEmpty(mContext, "执法证号");
                    return;
                }
                edit();
            }
        });
    }

    private void edit() {
        // The dialog opened here is dismissed first in both callbacks, so each way out of the
        // request closes it.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("certificate", editNo.getText().toString().trim());
        httpUtils.post(UrlConstant.edit_certificate_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(data, CommonResp.class);
                // The server message is shown whether or not the change succeeded; only a true
                // result goes on to save and close.
                ToastUtils.showShort(resp.getMsg());
                if (!resp.isResult()) {
                    return;
                }
                // Reads the field again instead of reusing the sent value, so it stores what the
                // field holds when the reply arrives.
                ActManager.setCertificateNO(mContext, editNo.getText().toString().trim());
                finish();
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(msg);
            }
        });
    }
}
