/*
 * Wraps one Context to answer questions about the installed app and the device, and to show
 * dialogs. checkVersion fetches the server config through HttpUtils and compares its version code
 * with BuildConfig. When the server version is newer, it shows a dialog whose button passes the
 * download address to openUrl. showPrintDialog does the same with a market link for the print
 * plug-in. Both dialogs use AlertDialog.Builder on mContext, so callers need an Activity context
 * with an AppCompat theme.
 */
package com.drarovio.supervision.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.drarovio.supervision.BuildConfig;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.ConfigInfo;

/**
 * 应用信息、版本检查、打印插件
 */
public class AppUtils {

    private static final String PRINT_PACKAGE = "com.hp.android.print";

    private final Context mContext;

    public AppUtils(Context context) {
        this.mContext = context;
    }

    public boolean isApkInDebug() {
        return (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 清单文件里 application 的 meta-data，没有时为 null
     */
    public String getMetaData(String key) {
        try {
            ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Meta-data values may be numbers or booleans, and String.valueOf turns them into
            // text, so an integer value 12345 becomes "12345". A missing key and a missing
            // meta-data bundle both give null.
            return metaData == null || metaData.get(key) == null ? null : String.valueOf(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public String getAppName() {
        return mContext.getString(R.string.app_name);
    }

    public String getAppPackage() {
        return mContext.getPackageName();
    }

    public String getBuglyId() {
        return getMetaData("BUGLY_APPID");
    }

    public String getDeviceId() {
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses is called twice, once for the null test and once for the loop. A
        // pid not found in the list falls through to null.
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public String getSysModel() {
        return Build.MODEL;
    }

    public String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    public boolean isAppInstalled(String packageName) {
        try {
            mContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 版本检查：系统配置里的版本号高于本机时提示下载新版本；silent 为 true 时已是最新版本不提示
     */
    public void checkVersion(boolean silent) {
        // The request carries no parameters. The answer arrives through the HttpUtils callback on
        // the main thread, where a dialog can be shown.
        new HttpUtils(mContext).get(UrlConstant.get_config_url, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                CommonResp resp = JsonUtils.parseObject(body, CommonResp.class);
                // Only a response flagged as a result, with a JSON object in data, is parsed.
                // Anything else leaves info null and is treated as already being the newest
                // version.
                ConfigInfo info = resp.isResult() && JsonUtils.IsJSONObject(resp.getData())
                        ? JsonUtils.parseObject(resp.getData(), ConfigInfo.class) : null;
                // An update is offered only when all three hold: the config exists, the server
                // version code is strictly greater (an equal code counts as current), and the
                // download address is not empty.
                if (info != null && info.getVersion_code() > BuildConfig.VERSION_CODE && !TextUtils.isEmpty(info.getDownload_url())) {
                    new AlertDialog.Builder(mContext)
                            .setTitle(R.string.apk_new_version)
                            .setMessage(mContext.getString(R.string.apk_check_version, info.getVersion_name()))
                            .setPositiveButton(R.string.button_update, (dialog, which) -> openUrl(info.getDownload_url()))
                            .setNegativeButton(R.string.button_cancel, null)
                            .show();
                } else if (!silent) {
                    ToastUtils.showShort(R.string.apk_is_newest);
                }
            }

            @Override
            public void onFail(String message) {
                // A failed check is reported only in non-silent mode, the same rule that applies
                // to the 'newest' toast.
                if (!silent) {
                    ToastUtils.showShort(message);
                }
            }
        });
    }

    /**
     * 提示安装打印插件
     */
    public void showPrintDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.print_plug_title)
                .setMessage(R.string.print_plug_message)
                .setPositiveButton(R.string.print_plug_install, (dialog, which) -> openUrl("market://details?id=" + PRINT_PACKAGE))
                .setNegativeButton(R.string.button_cancel, null)
                .show();
    }

    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // resolveActivity returns null when no installed app handles the URI, such as a market
        // link on a device without a store. Checking first shows a toast in place of the
        // ActivityNotFoundException that startActivity would throw.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        } else {
            ToastUtils.showShort(R.string.no_app_to_open);
        }
    }
}
