/*
 * Fills a ChildHolder's text and check-box fields from its item view and clears them on unbind,
 * which is allowed only once.
 */
package com.drarovio.supervision.ui.checkYZDIC.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class CheckYZDICCommonAdapter$ChildHolder_ViewBinding implements Unbinder {
  private CheckYZDICCommonAdapter.ChildHolder target;

  public CheckYZDICCommonAdapter$ChildHolder_ViewBinding(CheckYZDICCommonAdapter.ChildHolder target,
      View source) {
    this.target = target;

    // Both lookups fail fast if the child row layout lacks item_txt or item_checkbox or gives them
    // another type.
    target.tv = Utils.findRequiredViewAsType(source, R.id.item_txt, "field 'tv'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.item_checkbox, "field 'cb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CheckYZDICCommonAdapter.ChildHolder target = this.target;
    // The target is nulled just below, so a repeated unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.cb = null;
  }
}
