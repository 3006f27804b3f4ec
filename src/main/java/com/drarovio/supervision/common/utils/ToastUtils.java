/*
 * Shows toasts through the com.hjq.toast library, with helpers for the standard empty-field and
 * not-selected messages.
 */
package com.drarovio.supervision.common.utils;

import android.content.Context;

import androidx.annotation.StringRes;

import com.drarovio.supervision.App;

/**
 * 提示
 */
public class ToastUtils {

    public static void showShort(String msg) {
        // null and empty messages are dropped, so no blank toast appears.
        if (msg != null && !msg.isEmpty()) {
            com.hjq.toast.ToastUtils.show(msg);
        }
    }

    public static void showShort(@StringRes int resId) {
        showShort(App.getInstances().getString(resId));
    }

    /**
     * 提示某项不能为空
     */
    public static void showEmpty(Context context, String label) {
        // For a label X the text is "X不能为空".
        showShort(label + "不能为空");
    }

    public static void showEmpty(Context context, @StringRes int resId) {
        showEmpty(context, context.getString(resId));
    }

    /**
     * 提示选择某项
     */
    public static void showUnSelect(Context context, String label) {
        showShort("请选择" + label);
    }
}
