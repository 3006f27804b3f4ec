/*
 * Starts activities by class, optionally with a Bundle of extras, either plainly or for a result.
 */
package com.drarovio.supervision.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转
 */
public class JumpUtils {

    public static void toSpecActivity(Context context, Class<?> cls) {
        toSpecActivity(context, cls, null);
    }

    public static void toSpecActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a non-Activity context, such as the Application, requires
        // FLAG_ACTIVITY_NEW_TASK, or the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void toSpecActivityForResult(Context context, Class<?> cls, int requestCode) {
        toSpecActivityForResult(context, cls, null, requestCode);
    }

    /**
     * The context must be an Activity because it is cast for startActivityForResult; any other
     * context throws ClassCastException. The result returns to that activity's onActivityResult
     * with requestCode.
     */
    public static void toSpecActivityForResult(Context context, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
