/*
 * String helpers for null handling, password strength, required-field checks on form views, the
 * "全部" filter value, and splitting delimited text.
 */
package com.drarovio.supervision.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.common.view.FormTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * null 转为 ""
     */
    public static String getString(String str) {
        return str == null ? "" : str;
    }

    /**
     * 强密码：8 到 20 位，只含字母和数字且两者都有
     */
    public static boolean isStrongPassword(String password) {
        // "abc12345" passes. "abcdefgh" lacks a digit, "abc_1234" has a character outside letters
        // and digits, and "ab1" is too short.
        return password != null && Pattern.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,20}$", password);
    }

    /**
     * 输入项为空时提示并返回 true
     */
    public static boolean checkNull(Context context, View view) {
        String title;
        String text;
        // Form views expose their own title and text; FormEditView's text is already trimmed.
        if (view instanceof FormEditView) {
            title = ((FormEditView) view).getTitle();
            text = ((FormEditView) view).getText();
        } else if (view instanceof FormTextView) {
            title = ((FormTextView) view).getTitle();
            text = ((FormTextView) view).getText();
        } else {
            // Any other view must be a TextView, or the cast throws; its hint serves as the field
            // name in the message.
            TextView textView = (TextView) view;
            title = textView.getHint() == null ? "" : textView.getHint().toString();
            text = textView.getText().toString();
        }
        // Whitespace-only input counts as empty, and the toast names the field by its title.
        if (TextUtils.isEmpty(text == null ? null : text.trim())) {
            ToastUtils.showEmpty(context, title);
            return true;
        }
        return false;
    }

    /**
     * 空值或“全部”
     */
    public static boolean isEmptyOrAll(String str) {
        // Besides empty text, both "全部" and "-1" return true.
        return TextUtils.isEmpty(str) || "全部".equals(str) || "-1".equals(str);
    }

    public static List<String> parseStringToList(String str, String separator) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            // The separator is quoted, so characters such as "|" or "." match literally. Splitting
            // "a, ,b," on "," gives [a, b]: pieces are trimmed and blank ones are dropped.
            for (String item : str.split(Pattern.quote(separator))) {
                if (!TextUtils.isEmpty(item.trim())) {
                    list.add(item.trim());
                }
            }
        }
        return list;
    }
}
