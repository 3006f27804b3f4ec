/*
 * Lays out a list of image addresses as a grid of square cells, three per row. setList rebuilds
 * one ImageView per address. onMeasure sizes each cell from the available width and sets the
 * height from the row count, and onLayout places the cells using the same math. A click reports
 * the tapped index to the listener.
 */
package com.drarovio.supervision.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarovio.supervision.common.utils.DisplayUtils;
import com.drarovio.supervision.common.utils.LoadImgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图九宫格：每行 3 张正方形缩略图（地址经 LoadImgUtils 加载），点一张回调 onItemClick(view, position)
 */
public class MultiImageView extends ViewGroup {

    private static final int COLUMNS = 3;

    private final int mSpacing;
    /**
     * Holds its own copy of the last list given to setList, so later changes to the caller's list
     * do not reach it.
     */
    private final List<String> mList = new ArrayList<>();
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = DisplayUtils.dip2px(context, 4);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setList(ArrayList<String> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        removeAllViews();
        for (int i = 0; i < mList.size(); i++) {
            // The index is captured per image, so each click listener reports its own position.
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(v -> {
                // The listener is read at click time, so one set after setList still receives
                // clicks.
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
            });
            addView(image);
            LoadImgUtils.loadImage(mList.get(i), getContext(), image);
        }
        requestLayout();
    }

    private int cellSize(int width) {
        // Example: a 300 px width with no padding and 12 px spacing gives (300 - 24) / 3 = 92 px
        // per cell; the max with 0 keeps the size from going negative when the width is smaller
        // than the gaps.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - mSpacing * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the spec size whatever the mode, and the view takes it as its measured
        // width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // This is ceiling division: seven images give (7 + 2) / 3 = 3 rows, so the height is 3 *
        // 92 + 2 * 12 = 300 px plus vertical padding.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mSpacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Column and row are i % 3 and i / 3, and each step moves one cell plus one spacing;
            // image 4 sits at column 1, row 1.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mSpacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mSpacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
