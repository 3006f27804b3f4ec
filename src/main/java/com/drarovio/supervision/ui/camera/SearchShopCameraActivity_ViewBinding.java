/*
 * Butter Knife binding for SearchShopCameraActivity that looks up six views by id and assigns them
 * to its fields. These include the search input and the total-count text next to the shared back,
 * title, list and swipe views. unbind sets all six fields back to null once.
 */
package com.drarovio.supervision.ui.camera;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.supervision.R;

public class SearchShopCameraActivity_ViewBinding implements Unbinder {
  private SearchShopCameraActivity target;

  public SearchShopCameraActivity_ViewBinding(SearchShopCameraActivity target) {
    // Binds against the activity's decor view, so the whole window layout is searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  public SearchShopCameraActivity_ViewBinding(SearchShopCameraActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The search box must be an EditText under edit_search, or this required lookup throws.
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    // The count label lives under the id totalCount, which does not follow the txt_ naming used by
    // the other text views.
    target.txtTotalCount = Utils.findRequiredViewAsType(source, R.id.totalCount, "field 'txtTotalCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    SearchShopCameraActivity target = this.target;
    // Calling unbind twice throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is set back to null here, so a new view added above must
    // also be cleared here.
    target.btnBack = null;
    target.txtTitle = null;
    target.mEditSearch = null;
    target.txtTotalCount = null;
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
