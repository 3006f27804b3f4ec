/*
 * Fills EnterpriseEditAdapter's row holder text field from item_tv, the same way as
 * CommonTextRVAdapter's binding, and clears it on unbind.
 */
package com.drarovio.supervision.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class EnterpriseEditAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnterpriseEditAdapter.ViewHolder target;

  public EnterpriseEditAdapter$ViewHolder_ViewBinding(EnterpriseEditAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterpriseEditAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a repeated unbind throw instead of clearing the field twice.
    this.target = null;

    target.itemTv = null;
  }
}
