/*
 * Adds a fixed top gap before every row of a vertical list except the first.
 */
package com.drarovio.supervision.common.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖向列表的行间距：除第一行外，每行上方留 spacing 像素
 */
public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public LinearSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Position 0 and rows with no adapter position (-1) get no gap, so nothing appears above
        // the list.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = spacing;
        }
    }
}
