/*
 * Runs the login screen: it gates start-up on privacy consent, sets up third-party services,
 * requests permissions and signs the user in. initData fetches the config, then either calls
 * loadData at once when consent is already stored or waits for the privacy dialog. loadData
 * restores saved credentials, sends the noToken broadcast and initialises the Umeng, Bugly,
 * PlayUtils, map and push SDKs. It also registers the device and requests permissions, and the
 * permission callback enables submitting. A successful login stores the account through ActManager
 * and opens MainActivity, with a ranking dialog shown first in HaiDong builds.
 */
package com.drarovio.supervision.ui.account;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.supervision.App;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.ConfigKeeper;
import com.drarovio.supervision.common.entity.Constant;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.inner.NoDoubleClickListener;
import com.drarovio.supervision.common.utils.AppUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.JumpUtils;
import com.drarovio.supervision.common.utils.LoadImgUtils;
import com.drarovio.supervision.common.utils.LogUtils;
import com.drarovio.supervision.common.utils.PermissionUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.NumberLetterEditText;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.dialog.PrivacyDialog;
import com.drarovio.supervision.dialog.RankingDialog;
import com.drarovio.supervision.receiver.DataReceiver;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.ConfigInfo;
import com.drarovio.supervision.struct.account.UserInfo;
import com.drarovio.supervision.ui.MainActivity;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.wayz.location.MapsInitializer;
import com.yuchf.camera.PlayUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    // 图标
    @BindView(R.id.ivIcon)
    ImageView ivIcon;

    // 返回键
    @BindView(R.id.btn_back)
    ImageButton btnBack;

    // 标题
    @BindView(R.id.txt_title)
    TextView txtTitle;

    // 用户名
    @BindView(R.id.login_edit_username)
    NumberLetterEditText mEditUsername;

    // 密码
    @BindView(R.id.login_edit_password)
    EditText mEditPassword;

    // 记住密码
    @BindView(R.id.login_btn_checkbox)
    CheckBox mRememberCheckbox;

    // 登录按钮
    @BindView(R.id.login_btn_submit)
    Button mBtnSubmit;

    // 版本
    @BindView(R.id.login_txt_version)
    TextView mVersion;

    private AppUtils appUtils;
    private ConfigKeeper configKeeper;
    /**
     * Created in loadData; the permission callbacks below dereference it, so they assume loadData
     * has already run.
     */
    private PermissionUtils mPermissionUtils;

    @Override
    public void initData() {
        // The shared title bar is reused with its back button hidden and the login label as its
        // title.
        btnBack.setVisibility(View.GONE);
        txtTitle.setText(R.string.button_login);
        appUtils = new AppUtils(mContext);
        configKeeper = new ConfigKeeper(mContext);

        // 图标及版本名称
        if (Constant.isYangZhou()) {
            ivIcon.setImageResource(R.mipmap.icon_yangzhou);
        } else {
            ivIcon.setImageResource(R.mipmap.icon_haidong);
        }
        mVersion.setText(getString(R.string.apk_current_version, appUtils.getVersionName()));
        // The config request goes out before consent is settled; the only value taken from it is
        // the privacy policy URL, which is kept in ConfigKeeper.
        getConfigs();

        // 首先弹窗隐私政策，同意之后才做UI的加载
        if (configKeeper.isAgreePrivacy()) {
            // From here, loadData and the third-party SDK setup inside it are reached only once
            // consent is already stored or has just been given in the dialog.
            loadData();
        } else {
            PrivacyDialog privacyDialog = PrivacyDialog.newInstance();
            privacyDialog.setDialogListener(args -> {
                // The first dialog argument selects the outcome: -1 closes the screen, 1 records
                // consent and proceeds, and any other value does nothing.
                int type = (int) args[0];
                if (type == -1) {
                    finish();
                } else if (type == 1) {
                    configKeeper.agreePrivacy();
                    loadData();
                }
            });
            privacyDialog.show(getSupportFragmentManager(), "Privacy");
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // 输入框背景、图标
        Drawable username_drawable = LoadImgUtils.getCompoundDrawable(mContext, R.drawable.login_icon_user);
        mEditUsername.setCompoundDrawables(username_drawable, null, null, null);

        Drawable password_drawable = LoadImgUtils.getCompoundDrawable(this, R.drawable.login_icon_password);
        mEditPassword.setCompoundDrawables(password_drawable, null, null, null);

        // 用户名、密码
        String username = ActManager.getUsername(mContext);
        mEditUsername.setText(username);
        // Moves the cursor to the end of the restored name; this assumes getUsername returns a
        // non-null string.
        mEditUsername.setSelection(username.length());

        String password = ActManager.getPassword(mContext);
        // The stored password is filled in only when the remember flag was saved as true;
        // otherwise the box stays unchecked and the field empty.
        if (ActManager.isRemember(mContext)) {
            mRememberCheckbox.setChecked(true);
            mEditPassword.setText(password);
        } else {
            mRememberCheckbox.setChecked(false);
        }

        // 广播接收
        startBroadcast();

        // 友盟埋点
        initUmeng();
        // BUGLY
        initCrashHandler();
        // VMS
        initVMS();
        // 地图
        initLocation();
        // 注册设备信息
        sendDeviceInfo();
        // 推送
        initPush();



        // 权限请求
        mPermissionUtils = new PermissionUtils(mContext, () -> {
            mBtnSubmit.setEnabled(true);
            appUtils.checkVersion(true);
        });
        mPermissionUtils.askPermissions();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        mBtnSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Emptiness is checked on the raw text, while login is sent the trimmed values.
                if (TextUtils.isEmpty(mEditUsername.getText().toString())) {
                    ToastUtils.showEmpty(mContext, R.string.txt_username);
                } else if (TextUtils.isEmpty(mEditPassword.getText().toString())) {
                    ToastUtils.showEmpty(mContext, R.string.txt_password);
                } else {
                    login(mEditUsername.getText().toString().trim(), mEditPassword.getText().toString().trim());
                }
            }
        });

        mVersion.setOnClickListener(view -> {
            appUtils.checkVersion(false);
        });
    }

    /*
     * 获取系统配置
     * */
    private void getConfigs() {
        httpUtils.get(UrlConstant.get_config_url, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                CommonResp commonResp = JsonUtils.parseObject(response, CommonResp.class);
                // Data is parsed as ConfigInfo only when it is a JSON object; any other shape, or
                // a failure, leaves ConfigKeeper untouched.
                if (JsonUtils.IsJSONObject(commonResp.getData())) {
                    ConfigInfo configInfo = JsonUtils.parseObject(commonResp.getData(), ConfigInfo.class);
                    configKeeper.setPrivacyUrl(configInfo.getPrivacy_url()); // 隐私政策地址
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /*
     * 登录
     * */
    private void login(final String username, final String password) {
        // The isShowing guard avoids stacking a second loading dialog; both callbacks dismiss it.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        httpUtils.post(UrlConstant.login_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();

                // 登录成功
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if (resp.isResult()) {
                    // 用户信息存储
                    UserInfo user = JsonUtils.parseObject(resp.getData(), UserInfo.class);
                    // Username, password and the checkbox state at the moment the reply arrives
                    // are saved; loadData reads them back to prefill the form next time.
                    ActManager.setLoginInfo(mContext, username, password, mRememberCheckbox.isChecked());
                    ActManager.setUserInfo(mContext, user.getName(), user.getToken(), user.getCertificate(),
                            user.getRules(), user.getLevel(),user.getEnterpriseCount(),user.getSubBureau(),
                            user.getSubBureau_id(),user.getSubBureau_fullName());

                    // 海东弹窗提示
                    if (Constant.isHaiDong()) {
                        RankingDialog rankingDialog = new RankingDialog();
                        rankingDialog.show(getSupportFragmentManager(), "ranking");
                        rankingDialog.setCallback(args -> {
                            if ((boolean) args[0]) {
                                JumpUtils.toSpecActivity(mContext, MainActivity.class);
                                finish();
                            }
                        });
                    } else {
                        JumpUtils.toSpecActivity(mContext, MainActivity.class);
                        // finish removes the login screen, so pressing back in MainActivity does
                        // not return here.
                        finish();
                    }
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

    /**
     * 启动广播接收器
     */
    private void startBroadcast() {
        Intent intent = new Intent(mContext, DataReceiver.class);
        // Explicit broadcast to DataReceiver with the noToken action; MainActivity sends withToken
        // to the same receiver.
        intent.setAction("broadcast.data.noToken");
        sendBroadcast(intent);
    }

    /**
     * 初始化崩溃上报
     */
    private void initCrashHandler() {
        String processName = appUtils.getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mContext);
        strategy.setDeviceID(appUtils.getDeviceId());
        strategy.setDeviceModel(appUtils.getSysModel());
        strategy.setAppChannel(appUtils.getAppName());
        // Reports upload only from the main process: the flag is true when the process name equals
        // the package name or cannot be read.
        strategy.setUploadProcess(processName == null || processName.equals(appUtils.getAppPackage()));
        CrashReport.initCrashReport(mContext, appUtils.getBuglyId(), false, strategy);
    }

    /**
     * 初始化友盟统计
     */
    private void initUmeng() {
        // The key is looked up through getMetaData under UMENG_KEY, and the channel is fixed to
        // "Official".
        UMConfigure.init(this, appUtils.getMetaData("UMENG_KEY"), "Official", UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 初始化VMS
     */
    private void initVMS() {
        PlayUtils.initSDK();
    }

    /**
     * 初始化地图
     */
    private void initLocation() {
        // Privacy-shown and privacy-agreed flags are passed as true; this runs inside loadData,
        // after the consent step in initData.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
    }

    /**
     * 初始化腾讯推送
     */
    private void initPush() {
        // Only YangZhou builds register for push. Elsewhere this method stores no push token, and
        // MainActivity skips tag binding while no token is stored.
        if (Constant.isYangZhou()) {
            XGPushConfig.enableDebug(mContext, App.isDebug); //是否输出调试日志
            XGPushManager.registerPush(mContext, new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    LogUtils.e("token=" + data);
                    // The token is kept through ActManager, where MainActivity reads it for tag
                    // binding and for the long-press copy.
                    ActManager.setPushToken(mContext, data.toString());
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    LogUtils.e("errCode：" + errCode + ",errMsg：" + msg);
                }
            });
        }
    }

    /**
     * 注册设备信息
     */
    private void sendDeviceInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("dev_id", appUtils.getDeviceId());
        params.put("dev_name", appUtils.getSysModel());
        params.put("dev_version", appUtils.getSysVersion());
        params.put("app_version", appUtils.getVersionName());
        params.put("platform_flag", 2);

        // The session token is added only when one is stored, so the same call also works before
        // the first login.
        if (!TextUtils.isEmpty(ActManager.getToken(mContext))) {
            params.put("token", ActManager.getToken(mContext));
        }

        // Both the reply and any failure are ignored, so device registration never affects the
        // login flow.
        httpUtils.post(UrlConstant.device_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /*
     * 动态获取权限
     * */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back into the four methods below with
        // this activity as the receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        mPermissionUtils.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        mPermissionUtils.onPermissionsDenied(requestCode, perms);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        mPermissionUtils.onRationaleAccepted(requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        mPermissionUtils.onRationaleDenied(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the screen opened with request code 16061 returns, permissions are checked again,
        // and PermissionUtils' callback runs only if hasPermissions reports them held.
        if (requestCode == 16061) {
            if (mPermissionUtils.hasPermissions()) {
                mPermissionUtils.onPermissionsCallback();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_page;
    }
}
