/*
 * Two RecyclerViews of equal width side by side, the left on light gray and the right on white.
 * They are public fields so callers can attach layout managers and adapters.
 */
package com.drarovio.supervision.common.view.cascadingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.supervision.R;

/**
 * 两列联动的下拉面板：左列为上级，右列为所选上级的下级；两个列表由使用者设置适配器
 */
public class CascadingTwoRview extends LinearLayout {

    public RecyclerView recyclerView1;
    public RecyclerView recyclerView2;

    public CascadingTwoRview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        recyclerView1 = new RecyclerView(context);
        recyclerView1.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray));
        // Width 0 with weight 1 on both splits the row evenly, whatever their content.
        addView(recyclerView1, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        recyclerView2 = new RecyclerView(context);
        recyclerView2.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        addView(recyclerView2, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }
}
