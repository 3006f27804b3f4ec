/*
 * Loads images for views: compound drawables with preset bounds, and Glide loads into ImageViews
 * after server-relative paths are resolved against the resource server address.
 */
package com.drarovio.supervision.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.entity.UrlConstant;

/**
 * 图片加载
 */
public class LoadImgUtils {

    /**
     * 取出图片并设置好边界，供 setCompoundDrawables 使用
     */
    public static Drawable getCompoundDrawable(Context context, @DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // setCompoundDrawables draws nothing for a drawable with empty bounds, so the bounds
            // are set to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        return drawable;
    }

    public static void loadImage(String url, Context context, ImageView imageView) {
        // The same placeholder shows while loading and when the load fails.
        Glide.with(context).load(dealUrl(url)).placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder).into(imageView);
    }

    /**
     * 服务器返回的相对路径补全为资源服务器地址；本地路径和完整地址不变
     */
    public static String dealUrl(String url) {
        // Only text that starts with "/" and is not an existing local file gets the prefix, so
        // "/upload/a.jpg" becomes RESOURCE_SERVER_URL + "/upload/a.jpg". Text such as
        // "upload/a.jpg", an http or content URI, or the path of a file on the device is returned
        // unchanged.
        if (TextUtils.isEmpty(url) || url.startsWith("http") || url.startsWith("file") || url.startsWith("content")
                || !url.startsWith("/") || new java.io.File(url).exists()) {
            return url;
        }
        return UrlConstant.RESOURCE_SERVER_URL + url;
    }
}
