/*
 * Fills a GroupHolder's title text and arrow image fields from its item view and clears them on
 * unbind, which is allowed only once.
 */
package com.drarovio.supervision.ui.checkYZDIC.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class CheckYZDICCommonAdapter$GroupHolder_ViewBinding implements Unbinder {
  private CheckYZDICCommonAdapter.GroupHolder target;

  public CheckYZDICCommonAdapter$GroupHolder_ViewBinding(CheckYZDICCommonAdapter.GroupHolder target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.item_txt, "field 'tv'", TextView.class);
    // The arrow must be an ImageView, because the adapter animates its rotation on expand and
    // collapse.
    target.arrow = Utils.findRequiredViewAsType(source, R.id.item_arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    CheckYZDICCommonAdapter.GroupHolder target = this.target;
    // The target is nulled just below, so a repeated unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.arrow = null;
  }
}
