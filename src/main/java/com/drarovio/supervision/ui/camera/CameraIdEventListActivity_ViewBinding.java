/*
 * Links the camera-event activity's annotated view fields to views found by id under a root view,
 * and clears them on unbind.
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
import com.drarovio.supervision.common.view.SearchView;

public class CameraIdEventListActivity_ViewBinding implements Unbinder {
  private CameraIdEventListActivity target;

  /**
   * With no root given, the search starts from the activity window's decor view, which contains
   * the whole activity layout.
   */
  public CameraIdEventListActivity_ViewBinding(CameraIdEventListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraIdEventListActivity_ViewBinding(CameraIdEventListActivity target, View source) {
    this.target = target;

    // A lookup fails if the id is not found or the view is of another type. The quoted field name
    // identifies the field in that failure.
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'mBtnSearch'", ImageButton.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    CameraIdEventListActivity target = this.target;
    // Calling unbind a second time throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the activity is cleared before its fields are reset.
    this.target = null;

    // Each of the six view fields is nulled so the activity no longer refers to its views after
    // unbind.
    target.mBtnBack = null;
    target.txtTitle = null;
    target.mBtnSearch = null;
    target.mSearchView = null;
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
