/*
 * An edit text with one input filter that drops every character that is not an ASCII digit or
 * letter, whether typed or pasted.
 */
package com.drarovio.supervision.common.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 只能输入数字和字母的输入框（账号、证件号）
 */
public class NumberLetterEditText extends AppCompatEditText {

    private static final String DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public NumberLetterEditText(Context context) {
        this(context, null);
    }

    public NumberLetterEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            StringBuilder builder = new StringBuilder();
            for (int i = start; i < end; i++) {
                if (DIGITS.indexOf(source.charAt(i)) >= 0) {
                    builder.append(source.charAt(i));
                }
            }
            // Returning null accepts the change as it is; otherwise the filtered text replaces it,
            // so pasting "ab-1" inserts "ab1".
            return builder.length() == end - start ? null : builder.toString();
        }});
    }
}
