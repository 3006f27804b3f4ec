/*
 * Finds the enterprise, sample and time form views in a history row and assigns them to the row
 * holder. Unbind nulls all three, and it throws IllegalStateException on a repeat call because the
 * target reference is cleared first.
 */
package com.drarovio.supervision.adapter.check;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormTextView;

public class SamInsHistoryAdapter$SamInsHistoryHolder_ViewBinding implements Unbinder {
  private SamInsHistoryAdapter.SamInsHistoryHolder target;

  public SamInsHistoryAdapter$SamInsHistoryHolder_ViewBinding(
      SamInsHistoryAdapter.SamInsHistoryHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given view type, and the quoted field name is
    // used in the failure message.
    target.itemEnterprise = Utils.findRequiredViewAsType(source, R.id.item_enterprise, "field 'itemEnterprise'", FormTextView.class);
    target.itemSample = Utils.findRequiredViewAsType(source, R.id.item_sample, "field 'itemSample'", FormTextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", FormTextView.class);
  }

  @Override
  public void unbind() {
    SamInsHistoryAdapter.SamInsHistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemEnterprise = null;
    target.itemSample = null;
    target.itemTime = null;
  }
}
