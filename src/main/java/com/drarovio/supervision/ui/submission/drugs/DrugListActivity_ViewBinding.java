/*
 * Fills the activity's view fields: the constructor looks up each id under the given root and
 * casts the view to the field's type, and unbind sets every field back to null. Each lookup is
 * required, so a layout that lacks one of these ids fails at construction with the field named in
 * the message.
 */
package com.drarovio.supervision.ui.submission.drugs;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.SearchView;
import com.drarovio.supervision.common.view.topmenu.BureauKindMenu;

public class DrugListActivity_ViewBinding implements Unbinder {
  private DrugListActivity target;

  public DrugListActivity_ViewBinding(DrugListActivity target) {
    // The window's decor view is the root, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  public DrugListActivity_ViewBinding(DrugListActivity target, View source) {
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'mBtnSearch'", ImageButton.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mWebView'", WebView.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.common_web_pbar, "field 'mBar'", ProgressBar.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mBureauKindMenu = Utils.findRequiredViewAsType(source, R.id.areakindmenu, "field 'mBureauKindMenu'", BureauKindMenu.class);
  }

  @Override
  public void unbind() {
    DrugListActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the activity's WebView callbacks see mBar as null and skip their
    // view updates.
    target.mBtnBack = null;
    target.txtTitle = null;
    target.mContainer = null;
    target.mBtnSearch = null;
    target.mSearchView = null;
    target.mWebView = null;
    target.mBar = null;
    target.mSwipeToLoadLayout = null;
    target.mBureauKindMenu = null;
  }
}
