/*
 * Shows a full-width dialog where the user draws a signature, then uploads it as an image and
 * returns the server path. Submit writes the pad's bitmap to a file named by FileUtils, and
 * postImages sends that file with the login token as a multipart upload. On a success response,
 * the first returned path goes to the callback and the dialog closes. The resign button clears the
 * pad so the user can draw again.
 */
package com.drarovio.supervision.dialog;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseDialogFragment;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.inner.OnDialogCallBack;
import com.drarovio.supervision.common.utils.BitmapUtils;
import com.drarovio.supervision.common.utils.FileUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.struct.ResourceBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckSignDialog extends BaseDialogFragment {
    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.hand_writing_view)
    SignaturePad handWritingView;
    @BindView(R.id.btn_resign)
    ImageButton btnResign;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private OnDialogCallBack mCallback;

    public void setCallback(OnDialogCallBack callback) {
        mCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_check_sign;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setParams() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width matches the parent so the signing area spans the screen; only gravity and
        // width are changed here.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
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
        btnResign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handWritingView.clear();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty pad, submit does nothing and shows no message, so no blank image
                // is uploaded.
                if (!handWritingView.isEmpty()) {
                    Bitmap bitmap = handWritingView.getSignatureBitmap();
                    FileUtils fileUtils = new FileUtils(mContext);
                    // The same name serves as the path for writing the bitmap and for building the
                    // upload File, so the file sent is the one just written.
                    String imgName = fileUtils.getPicName();
                    BitmapUtils.bitmapToFile(imgName, bitmap);
                    postImages(imgName);
                }
            }
        });
    }

    private void postImages(String imgName) {
        LoadingDialog.createDialog(mContext);
        List<HttpUtils.UploadInfo> infoList = new ArrayList<>();
        // The file goes in the multipart part named "files", and only this one signature file is
        // sent.
        infoList.add(new HttpUtils.UploadInfo("files", new File(imgName)));
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        HttpUtils httpUtils = new HttpUtils(mContext);
        httpUtils.uploadFile(UrlConstant.upload_resource_url, params, infoList, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                ResourceBean bean = JsonUtils.parseObject(json, ResourceBean.class);
                if (bean.isResult()) {
                    List list = bean.getPaths();
                    // Only the first path is used because one file was uploaded. With no callback
                    // or an empty path list, the dialog stays open and nothing else happens.
                    if (mCallback != null && list.size() > 0) {
                        mCallback.onCallback(list.get(0));
                        dismiss();
                    }
                } else {
                    // The server message appears when the upload is rejected.
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                // On network failure the loading indicator closes and the message shows. The
                // signature stays on the pad for another try.
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(error);
            }
        });
    }
}
