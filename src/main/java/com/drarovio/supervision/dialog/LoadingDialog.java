/*
 * Keeps at most one loading dialog alive through a single static reference. createDialog first
 * dismisses and drops any earlier dialog, then builds, configures and shows a new one.
 * dismissDialog and isShowing read that same reference.
 */
package com.drarovio.supervision.dialog;

import android.app.Dialog;
import android.content.Context;

import com.drarovio.supervision.R;

/**
 * 加载中提示，同一时间只显示一个
 */
public class LoadingDialog {

    private static Dialog mDialog;

    public static void createDialog(Context context) {
        dismissDialog();
        mDialog = new Dialog(context, R.style.LoadingDialogStyle);
        mDialog.setContentView(R.layout.dialog_loading);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public static void dismissDialog() {
        if (mDialog != null) {
            try {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // 所在页面已关闭
            }
            // The reference is cleared even when dismiss threw, so a later isShowing returns false
            // and createDialog starts from nothing.
            mDialog = null;
        }
    }

    public static boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }
}
