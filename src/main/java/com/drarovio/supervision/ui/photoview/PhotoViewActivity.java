/*
 * Reads a list of image paths and a start index from the extras PhotoViewPicker puts in the
 * intent, and shows each image as one ViewPager page with a position label kept in sync. initData
 * sets the adapter before jumping to the start page, because the pager can only move to pages its
 * adapter reports. The label is set once there, and after that by the page-change listener added
 * in bindListener.
 */
package com.drarovio.supervision.ui.photoview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.utils.LoadImgUtils;

import java.util.ArrayList;

/**
 * 全屏看图（PhotoViewPicker 打开）：左右滑动翻页，上方显示“第几张/共几张”，点图片关闭
 */
public class PhotoViewActivity extends BaseActivity {

    private ViewPager mPager;
    private TextView mIndex;
    private ArrayList<String> mPhotos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    public void initData() {
        mPager = findViewById(R.id.photo_pager);
        mIndex = findViewById(R.id.photo_index);
        // A missing list becomes an empty one, which gives a pager of zero pages; the label then
        // receives 1 and 0.
        mPhotos = getIntent().getStringArrayListExtra(PhotoViewPicker.EXTRA_PHOTOS);
        if (mPhotos == null) {
            mPhotos = new ArrayList<>();
        }
        mPager.setAdapter(new PhotoAdapter());
        int start = getIntent().getIntExtra(PhotoViewPicker.EXTRA_POSITION, 0);
        // ViewPager clamps an out-of-range start to the pages it has, so the label reads the
        // pager's actual item rather than start. For example, start 9 with 3 photos shows page 3
        // of 3. The listener is only added in bindListener, so the label is set here directly.
        mPager.setCurrentItem(start, false);
        showIndex(mPager.getCurrentItem());
    }

    @Override
    public void bindListener() {
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    private void showIndex(int position) {
        // position is zero-based, so 1 is added: the third page shows 3, with the list size as the
        // total.
        mIndex.setText(getString(R.string.photo_index, position + 1, mPhotos.size()));
    }

    /**
     * Builds one ImageView per page only when the pager asks for it. The view itself is the page
     * key, which is why isViewFromObject compares by identity and destroyItem removes that same
     * object from the container.
     */
    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(v -> finish());
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The image is requested after the view is added to the container, with the activity
            // passed to LoadImgUtils as the context.
            LoadImgUtils.loadImage(mPhotos.get(position), PhotoViewActivity.this, image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
