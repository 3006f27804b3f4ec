// Stand-in for the spannablehelper library (not served): colours the marked parts of a text and
// sets the result on a TextView.
package com.dc.spannablehelper;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public enum SpannableHelper {
    INSTANCE;

    public Builder with(TextView textView, String text) {
        return new Builder(textView, text);
    }

    public static class Builder {
        private final TextView textView;
        private final String text;
        private final List<ChangeItem> items = new ArrayList<>();

        Builder(TextView textView, String text) {
            this.textView = textView;
            this.text = text == null ? "" : text;
        }

        public Builder addChangeItem(ChangeItem item) {
            items.add(item);
            return this;
        }

        public void build() {
            SpannableString spannable = new SpannableString(text);
            for (ChangeItem item : items) {
                if (TextUtils.isEmpty(item.text)) {
                    continue;
                }
                int start = text.indexOf(item.text);
                while (start >= 0) {
                    int end = start + item.text.length();
                    spannable.setSpan(new ForegroundColorSpan(item.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (item.bold) {
                        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (item.onlyFirst) {
                        break;
                    }
                    start = text.indexOf(item.text, end);
                }
            }
            textView.setText(spannable);
        }
    }
}
