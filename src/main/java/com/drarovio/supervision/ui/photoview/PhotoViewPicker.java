/*
 * Packs a list of image paths and a start index into an intent and starts PhotoViewActivity with
 * it. The two key constants are shared with that activity, which reads the values back. The outer
 * class has only a private constructor, so it is used only through Builder.
 */
package com.drarovio.supervision.ui.photoview;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 全屏看图：new PhotoViewPicker.Builder(context, 图片地址).setStartPosition(i).build() 打开 PhotoViewActivity，从第 i 张看起
 */
public class PhotoViewPicker {

    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_POSITION = "position";

    private PhotoViewPicker() {
    }

    public static class Builder {
        private final Context mContext;
        private final ArrayList<String> mPhotos;
        /**
         * Stays 0, the first image, unless setStartPosition is called; PhotoViewActivity's pager
         * clamps values outside the list.
         */
        private int mStartPosition;

        public Builder(Context context, ArrayList<String> photos) {
            this.mContext = context;
            this.mPhotos = photos;
        }

        public Builder setStartPosition(int position) {
            this.mStartPosition = position;
            return this;
        }

        public void build() {
            Intent intent = new Intent(mContext, PhotoViewActivity.class);
            // The list is put into the intent as given; a null list arrives as a missing extra,
            // which PhotoViewActivity turns into an empty list.
            intent.putStringArrayListExtra(EXTRA_PHOTOS, mPhotos);
            intent.putExtra(EXTRA_POSITION, mStartPosition);
            mContext.startActivity(intent);
        }
    }
}
