/*
 * Links the activity's annotated view fields to views found by id under a root view, and clears
 * them again on unbind.
 */
package com.drarovio.supervision.ui.camera;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.SearchCountView;

public class CameraEventListActivity_ViewBinding implements Unbinder {
  private CameraEventListActivity target;

  /**
   * With no root given, the activity window's decor view is used, so every view in the activity's
   * layout can be found.
   */
  public CameraEventListActivity_ViewBinding(CameraEventListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraEventListActivity_ViewBinding(CameraEventListActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type. The quoted field name
    // is used to describe that failure.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", ImageButton.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchCountView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    CameraEventListActivity target = this.target;
    // A second unbind throws instead of passing quietly, so a double release shows up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    // Each of the six view fields is set to null so the activity stops referring to its views.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnSearch = null;
    target.mSearchView = null;
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
