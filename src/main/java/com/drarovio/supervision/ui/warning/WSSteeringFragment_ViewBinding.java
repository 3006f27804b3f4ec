/*
 * Fills and clears the view fields of WSSteeringFragment for ButterKnife. The constructor looks up
 * each id in the source view and casts it to the field's type. unbind nulls every field so the
 * fragment no longer holds its views, which is why the fragment's web callbacks check mBar for
 * null.
 */
package com.drarovio.supervision.ui.warning;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.topmenu.SteeringMenuView;

public class WSSteeringFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind; null marks the bindings as already cleared.
   */
  private WSSteeringFragment target;

  public WSSteeringFragment_ViewBinding(WSSteeringFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or its view has another
    // type, and the quoted field name is used in that error.
    target.mSteeringMenu = Utils.findRequiredViewAsType(source, R.id.steeringmenu, "field 'mSteeringMenu'", SteeringMenuView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mWebLayout = Utils.findRequiredViewAsType(source, R.id.webLayout, "field 'mWebLayout'", FrameLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.pBar, "field 'mBar'", ProgressBar.class);
    target.mSteeringCount = Utils.findRequiredViewAsType(source, R.id.warning_steering_count, "field 'mSteeringCount'", TextView.class);
    target.mNoSignSteeringCount = Utils.findRequiredViewAsType(source, R.id.warning_noSignSteering_count, "field 'mNoSignSteeringCount'", TextView.class);
    target.mNoRectSteeringCount = Utils.findRequiredViewAsType(source, R.id.warning_noRectSteering_count, "field 'mNoRectSteeringCount'", TextView.class);
    target.mHasRectSteeringCount = Utils.findRequiredViewAsType(source, R.id.warning_hasRectSteering_count, "field 'mHasRectSteeringCount'", TextView.class);
    target.mXcjcCount = Utils.findRequiredViewAsType(source, R.id.warning_xcjc_count, "field 'mXcjcCount'", TextView.class);
    target.mXcjcRecyclerView = Utils.findRequiredViewAsType(source, R.id.warning_xcjc_recyclerView, "field 'mXcjcRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WSSteeringFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added to one list must also
    // be added to the other.
    target.mSteeringMenu = null;
    target.mNestedScrollView = null;
    target.mWebLayout = null;
    target.mWebView = null;
    target.mBar = null;
    target.mSteeringCount = null;
    target.mNoSignSteeringCount = null;
    target.mNoRectSteeringCount = null;
    target.mHasRectSteeringCount = null;
    target.mXcjcCount = null;
    target.mXcjcRecyclerView = null;
  }
}
