/*
 * Connects MainActivity's view fields to their views by id and releases them again, following
 * ButterKnife's Unbinder contract. The constructors look up each view under the given root, and
 * unbind clears the same nine fields so the activity holds no view references afterwards.
 */
package com.drarovio.supervision.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormTextView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails here with a
        // message naming the field.
        target.mScan = Utils.findRequiredViewAsType(source, R.id.main_page_scan, "field 'mScan'", ImageView.class);
        target.mGoSetting = Utils.findRequiredViewAsType(source, R.id.main_page_setting, "field 'mGoSetting'", ImageView.class);
        target.mItemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mItemName'", FormTextView.class);
        target.mItemID = Utils.findRequiredViewAsType(source, R.id.item_ID, "field 'mItemID'", FormTextView.class);
        target.mItemBureau = Utils.findRequiredViewAsType(source, R.id.item_bureau, "field 'mItemBureau'", FormTextView.class);
        target.mItemInCharge = Utils.findRequiredViewAsType(source, R.id.item_incharge, "field 'mItemInCharge'", FormTextView.class);
        target.mItemRules = Utils.findRequiredViewAsType(source, R.id.item_rules, "field 'mItemRules'", FormTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Clearing target first makes unbind one-shot, so a second call throws instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScan = null;
        target.mGoSetting = null;
        target.mItemName = null;
        target.mItemID = null;
        target.mItemBureau = null;
        target.mItemInCharge = null;
        target.mItemRules = null;
        target.mRecyclerView = null;
        target.mSwipeToLoadLayout = null;
    }
}
