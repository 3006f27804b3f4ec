/*
 * Lets the user set an enterprise's status by tapping one of four text options, and posts the
 * matching flag to the edit-status endpoint. Before the first show, init supplies the enterprise
 * id and the current status text; onCreate then colours whichever option's text equals that
 * status. Each option click stores its text in status and sends a flag from 1 to 4. A successful
 * reply passes status to the callback and closes the dialog; a failure shows a toast and leaves it
 * open.
 */
package com.drarovio.supervision.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.inner.OnDialogCallBack;
import com.drarovio.supervision.common.utils.DisplayUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.struct.CommonResp;

import java.util.HashMap;
import java.util.Map;

public class EditStatusDialog extends Dialog {
    private Context mContext;
    private HttpUtils mHttpUtils;

    @BindView(R.id.dialog_status_normal)
    TextView mStatusNormal;
    @BindView(R.id.dialog_status_stop)
    TextView mStatusStop;
    @BindView(R.id.dialog_status_release)
    TextView mStatusRelease;
    @BindView(R.id.dialog_status_out)
    TextView mStatusOut;
    @BindView(R.id.btn_close)
    ImageButton btnClose;

    private OnDialogCallBack mCallback;
    private String enterpriseId;
    /**
     * Holds the label text of an option, not a flag; it is compared with the TextView texts and is
     * what the callback receives.
     */
    private String status;

    public EditStatusDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
    }

    /**
     * Must run before the dialog is first shown, since initViews reads status when the dialog is
     * created.
     */
    public void init(String enterpriseId, String status) {
        this.enterpriseId = enterpriseId;
        this.status = status;
    }

    public void setCallback(OnDialogCallBack callback) {
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_enterprise_editstatus);
        // Binds the four option views and the close button from the layout set just before, ahead
        // of initViews and bindListener, which use them.
        ButterKnife.bind(this, this);
        setParams();
        initViews();
        bindListener();
    }

    private void setParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Example: a 1440 px wide screen gives 1440 * 9 / 10 = 1296 px.
        params.width = DisplayUtils.getScreenW(mContext) * 9 / 10;
        window.setAttributes(params);
    }

    private void initViews() {
        mHttpUtils = new HttpUtils(mContext);

        // Matches status against the label text shown in the layout. The matching option gets one
        // colour and the other three get the other; if no label matches, all four keep their
        // layout colours.
        if (status.equals(mStatusNormal.getText().toString())) {
            mStatusNormal.setTextColor(Color.parseColor("#1B82D2"));
            mStatusStop.setTextColor(Color.parseColor("#565555"));
            mStatusRelease.setTextColor(Color.parseColor("#565555"));
            mStatusOut.setTextColor(Color.parseColor("#565555"));
        } else if (status.equals(mStatusStop.getText().toString())) {
            mStatusNormal.setTextColor(Color.parseColor("#565555"));
            mStatusStop.setTextColor(Color.parseColor("#1B82D2"));
            mStatusRelease.setTextColor(Color.parseColor("#565555"));
            mStatusOut.setTextColor(Color.parseColor("#565555"));
        } else if (status.equals(mStatusRelease.getText().toString())) {
            mStatusNormal.setTextColor(Color.parseColor("#565555"));
            mStatusStop.setTextColor(Color.parseColor("#565555"));
            mStatusRelease.setTextColor(Color.parseColor("#1B82D2"));
            mStatusOut.setTextColor(Color.parseColor("#565555"));
        } else if (status.equals(mStatusOut.getText().toString())) {
            mStatusNormal.setTextColor(Color.parseColor("#565555"));
            mStatusStop.setTextColor(Color.parseColor("#565555"));
            mStatusRelease.setTextColor(Color.parseColor("#565555"));
            mStatusOut.setTextColor(Color.parseColor("#1B82D2"));
        }
    }

    private void bindListener() {
        // The options map to flags in order: normal 1, stop 2, release 3, out 4.
        mStatusNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // status is updated before the request, so after a failed request it already holds
                // the tapped text, while the colours still show the state drawn at creation.
                status = mStatusNormal.getText().toString();
                editStatus(1);
            }
        });

        mStatusStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = mStatusStop.getText().toString();
                editStatus(2);
            }
        });

        mStatusRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = mStatusRelease.getText().toString();
                editStatus(3);
            }
        });

        mStatusOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = mStatusOut.getText().toString();
                editStatus(4);
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Sends enterprise_id, the numeric status_flag and the login token; the loading dialog shown
     * here is closed in both callbacks.
     */
    private void editStatus(int flag) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("enterprise_id", enterpriseId);
        params.put("status_flag", flag);
        params.put("token", ActManager.getToken(mContext));
        mHttpUtils.post(UrlConstant.Enterprise.enterprise_editstatus_url, params
                , new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String ret) {
                        LoadingDialog.dismissDialog();
                        CommonResp resp = JsonUtils.parseObject(ret, CommonResp.class);
                        if (resp.isResult()) {
                            // The callback runs before dismiss here and receives the label text,
                            // not the flag.
                            mCallback.onCallback(status);
                            dismiss();
                        } else {
                            // Server refusal: the message is shown and the dialog stays open for
                            // another choice.
                            ToastUtils.showShort(resp.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String err_msg) {
                        LoadingDialog.dismissDialog();
                        ToastUtils.showShort(err_msg);
                    }
                });
    }
}
