/*
 * Keeps one LocalHistoryInfo per enterprise in a private preferences file. Each record is
 * serialized to JSON and keyed by the enterprise id as text.
 */
package com.drarovio.supervision.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarovio.supervision.App;
import com.drarovio.supervision.struct.LocalHistoryInfo;

/**
 * 本地保存各企业最近一次检查的陪同人员和联系方式（SharedPreferences，按企业ID存 JSON）
 */
public class LocalHistoryUtils {

    private static final String FILE_NAME = "local_history";

    private final SharedPreferences sp;

    public LocalHistoryUtils() {
        // Uses the application instance, so the object can be created without a context.
        sp = App.getInstances().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存（同一企业的旧记录被替换）
     */
    public void insert(LocalHistoryInfo info) {
        // apply writes to disk asynchronously, but a later getHistoryInfo in the same process
        // already sees the new value.
        sp.edit().putString(String.valueOf(info.getEnterprise_id()), JsonUtils.toString(info)).apply();
    }

    /**
     * @return 该企业的记录，没有时为 null
     */
    public LocalHistoryInfo getHistoryInfo(int enterpriseId) {
        String json = sp.getString(String.valueOf(enterpriseId), null);
        // Both a missing key and stored text that is not a JSON object give null.
        return JsonUtils.IsJSONObject(json) ? JsonUtils.parseObject(json, LocalHistoryInfo.class) : null;
    }
}
