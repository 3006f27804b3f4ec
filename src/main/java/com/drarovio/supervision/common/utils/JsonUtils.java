/*
 * Wraps fastjson for typed parsing, serializing, escaping text for use inside JSON strings, and
 * checking whether text is a JSON object or array before it is read. getCode builds on
 * IsJSONObject, so a malformed reply yields -1 instead of an exception.
 */
package com.drarovio.supervision.common.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * JSON 解析（fastjson）
 */
public class JsonUtils {

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static String toString(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * 转义文本，使其可放在 JSON 字符串的引号之间；null 为 "null"
     */
    public static String escape(Object value) {
        // Serializing the string form yields a quoted, escaped literal, and dropping its first and
        // last characters keeps only the escaped content. For example, ab"c becomes ab\"c.
        String quoted = JSON.toJSONString(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }

    public static boolean IsJSONObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            // Parse failures are caught and reported as false; null or empty text never reaches
            // the parser.
            return JSON.parse(json) instanceof JSONObject;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean IsJSONArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            return JSON.parse(json) instanceof JSONArray;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 服务器返回的 code，不是 JSON 对象时为 -1
     */
    public static int getCode(String json) {
        if (!IsJSONObject(json)) {
            return -1;
        }
        // A missing code field also yields -1, the same as a reply that is not an object.
        Integer code = JSON.parseObject(json).getInteger("code");
        return code == null ? -1 : code;
    }
}
