/*
 * Settings screen that leads to password and certificate-number editing, the version check, print
 * setup, the privacy page and logout. initData registers the screen in the CommonUtils Activity
 * group, shows the version name and takes a snapshot of the stored certificate number.
 * onBackPressed compares that snapshot with the current stored value, so a change saved in
 * EditNOActivity makes this screen return RESULT_OK. Logout and a successful password change both
 * open LoginActivity and then finish the registered group.
 */
package com.drarovio.supervision.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.ConfigKeeper;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.utils.AppUtils;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JumpUtils;
import com.drarovio.supervision.common.utils.LogUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.ui.account.LoginActivity;
import com.drarovio.supervision.ui.article.CommonWebActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    //修改密码
    @BindView(R.id.setting_txt_editpsw)
    TextView editPsw;

    //修改执法证号
    @BindView(R.id.setting_txt_editno)
    TextView editNO;

    //版本信息
    @BindView(R.id.setting_txt_version)
    TextView txtVersion;

    //打印设置
    @BindView(R.id.setting_txt_print)
    TextView txtPrint;

    //隐私政策
    @BindView(R.id.setting_txt_privacy)
    TextView txtPrivacy;

    //退出登录
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    /**
     * Created in initData and used by the version and print handlers, so those clicks rely on
     * initData having run.
     */
    private AppUtils utils;
    /**
     * Certificate number read once in initData and compared with ActManager's value when the
     * screen is left.
     */
    private String oldLicenseNO;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_page;
    }

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Activity);
        txtTitle.setText("设置");
        utils = new AppUtils(mContext);
        // Fills the apk_check_version format string with the installed version name.
        txtVersion.setText(getString(R.string.apk_check_version, utils.getVersionName()));
        oldLicenseNO = ActManager.getCertificateNO(mContext);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        editPsw.setOnClickListener(view -> JumpUtils.toSpecActivity(mContext, EditPswActivity.class));
        editNO.setOnClickListener(view -> JumpUtils.toSpecActivity(mContext, EditNOActivity.class));
        txtVersion.setOnClickListener(view -> utils.checkVersion(false));
        txtPrint.setOnClickListener(view -> {
            // If the print plug-in package named here is already installed, only a toast is shown;
            // otherwise AppUtils opens its print dialog.
            if (utils.isAppInstalled("com.hp.android.print")) {
                ToastUtils.showShort(R.string.print_plug_isInstalled);
            } else {
                utils.showPrintDialog();
            }
        });
        txtPrivacy.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "隐私政策");
            // The privacy URL is read from ConfigKeeper at click time and passed, with the title,
            // to the shared web page activity.
            bundle.putString("url", new ConfigKeeper(mContext).getPrivacyUrl());
            JumpUtils.toSpecActivity(mContext, CommonWebActivity.class, bundle);
        });

        // The title-bar back button goes through onBackPressed, so it gets the same result check
        // as the system back key.
        btnBack.setOnClickListener(view -> onBackPressed());
        tvLogout.setOnClickListener(view -> {
            // The push-tag removal request is only started here; the move to the login screen does
            // not wait for its outcome.
            removePushTag();
            JumpUtils.toSpecActivity(mContext, LoginActivity.class);
            CommonUtils.finishActivities(CommonUtils.ActivityEnum.Activity);
        });
    }

    private void removePushTag() {
        // With no stored push token there is nothing to remove, and no request is made.
        if (TextUtils.isEmpty(ActManager.getPushToken(mContext))) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getPushToken(mContext));
        httpUtils.post(UrlConstant.Push.remove_tag_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // The reply is only logged, and a failure is ignored.
                LogUtils.e(data);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Example: the snapshot is "A1" and the stored value is now "B2" after EditNOActivity
        // saved, so RESULT_OK is set; if the value is unchanged, no result is set here.
        if (!(oldLicenseNO.equals(ActManager.getCertificateNO(mContext)))) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
