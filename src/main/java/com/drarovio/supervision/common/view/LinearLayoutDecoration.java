/*
 * Draws a one-pixel divider under each visible row of a vertical RecyclerView. It reserves that
 * pixel with a bottom offset and paints it in onDraw.
 */
package com.drarovio.supervision.common.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.supervision.R;

/**
 * 竖向列表的分隔线：每行下面画一条 1 像素的线
 */
public class LinearLayoutDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Without this pixel of offset, the line drawn below each row would overlap the next row.
        outRect.bottom = 1;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The colour is looked up from resources on each draw pass, because the decoration holds
        // no Context of its own.
        mPaint.setColor(ContextCompat.getColor(parent.getContext(), R.color.divider));
        // Only attached children are iterated, so the lines follow what is on screen and span the
        // parent's width inside its horizontal padding.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + 1, mPaint);
        }
    }
}
