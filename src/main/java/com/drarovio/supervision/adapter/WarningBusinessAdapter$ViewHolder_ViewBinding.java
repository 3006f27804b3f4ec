/*
 * Binds the module, title, undone-count and done-count TextViews of a
 * WarningBusinessAdapter.ViewHolder from its row view for ButterKnife. unbind clears those fields
 * again.
 */
package com.drarovio.supervision.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class WarningBusinessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WarningBusinessAdapter.ViewHolder target;

  @UiThread
  public WarningBusinessAdapter$ViewHolder_ViewBinding(WarningBusinessAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once, with an error naming the field, if the id is missing or the view
    // is not a TextView.
    target.itemModule = Utils.findRequiredViewAsType(source, R.id.item_module, "field 'itemModule'", TextView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemUndoCount = Utils.findRequiredViewAsType(source, R.id.item_undo_count, "field 'itemUndoCount'", TextView.class);
    target.itemDoCount = Utils.findRequiredViewAsType(source, R.id.item_do_count, "field 'itemDoCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningBusinessAdapter.ViewHolder target = this.target;
    // unbind may run only once, because target is already null on a second call and the call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row views be released even while the holder object stays
    // alive.
    target.itemModule = null;
    target.itemTitle = null;
    target.itemUndoCount = null;
    target.itemDoCount = null;
  }
}
