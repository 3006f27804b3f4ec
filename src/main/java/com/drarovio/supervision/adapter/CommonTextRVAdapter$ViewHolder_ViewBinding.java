/*
 * Fills the single text field of CommonTextRVAdapter's row holder from item_tv, and clears it on
 * unbind.
 */
package com.drarovio.supervision.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class CommonTextRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommonTextRVAdapter.ViewHolder target;

  public CommonTextRVAdapter$ViewHolder_ViewBinding(CommonTextRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonTextRVAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTv = null;
  }
}
