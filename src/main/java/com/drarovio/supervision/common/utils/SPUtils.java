/*
 * Reads and writes one private preferences file through the application context. The runtime type
 * of the value, or of the default on reads, selects the typed setter or getter.
 */
package com.drarovio.supervision.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，支持 String、Boolean、Integer、Long、Float
 */
public class SPUtils {

    private static final String FILE_NAME = "supervision_data";

    private static SharedPreferences sp(Context context) {
        // Every caller reaches the same file whatever context it passes, since the application
        // context is used.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object == null) {
            // null removes the key instead of storing a value.
            editor.remove(key);
        } else {
            // Any other type is stored as text, so a Double 1.5 is saved as the string "1.5".
            editor.putString(key, object.toString());
        }
        // apply commits asynchronously without blocking the caller.
        editor.apply();
    }

    /**
     * The default's type selects the getter, so callers must pass a default of the type that was
     * stored. Reading an int key with a String default makes SharedPreferences throw
     * ClassCastException. A null default reads a string and may return null.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
