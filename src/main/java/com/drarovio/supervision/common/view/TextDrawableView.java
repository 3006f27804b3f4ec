/*
 * A text view with one helper that puts a drawable resource at its right end.
 */
package com.drarovio.supervision.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 下拉菜单的标签：文字右边带一个图标（展开/收起的箭头）
 */
public class TextDrawableView extends AppCompatTextView {

    public TextDrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(@DrawableRes int resId) {
        // Passing 0 for the other three sides also clears any left, top or bottom drawable.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }
}
