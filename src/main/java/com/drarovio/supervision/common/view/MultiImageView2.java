/*
 * A horizontal strip of 80 dp square images, one per address. It is rebuilt on each setList call
 * and set to GONE when the list is null or empty.
 */
package com.drarovio.supervision.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarovio.supervision.common.utils.DisplayUtils;
import com.drarovio.supervision.common.utils.LoadImgUtils;

import java.util.List;

/**
 * 一行图片（如人员的证件照片），每张 80dp 见方；没有图片时不占位置
 */
public class MultiImageView2 extends LinearLayout {

    public MultiImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setList(List<String> urls) {
        // Old images are removed first, so repeated calls replace the strip rather than append to
        // it.
        removeAllViews();
        setVisibility(urls == null || urls.isEmpty() ? GONE : VISIBLE);
        if (urls == null) {
            return;
        }
        int size = DisplayUtils.dip2px(getContext(), 80);
        int margin = DisplayUtils.dip2px(getContext(), 6);
        for (String url : urls) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            // The gap is an end margin on each image, so the last image carries one too.
            params.setMarginEnd(margin);
            addView(image, params);
            LoadImgUtils.loadImage(url, getContext(), image);
        }
    }
}
