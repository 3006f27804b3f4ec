/*
 * Wires the three TextViews of a WSEEAdapter.ViewHolder for ButterKnife. The constructor looks
 * each one up by id in the row view and assigns it, and unbind releases them again.
 */
package com.drarovio.supervision.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class WSEEAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WSEEAdapter.ViewHolder target;

  @UiThread
  public WSEEAdapter$ViewHolder_ViewBinding(WSEEAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // quoted field name goes into that error.
    target.itemFormat = Utils.findRequiredViewAsType(source, R.id.item_format, "field 'itemFormat'", TextView.class);
    target.itemCount = Utils.findRequiredViewAsType(source, R.id.item_count, "field 'itemCount'", TextView.class);
    target.itemUnit = Utils.findRequiredViewAsType(source, R.id.item_unit, "field 'itemUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WSEEAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemFormat = null;
    target.itemCount = null;
    target.itemUnit = null;
  }
}
