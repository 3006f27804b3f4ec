/*
 * Binds the four view fields of CheckPlanListAdapter.ViewHolder from an inflated row view and
 * later releases them through the ButterKnife Unbinder contract. The constructor looks up each
 * view by id and casts it, and unbind nulls the same fields.
 */
package com.drarovio.supervision.adapter.check;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormTextView;

public class CheckPlanListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckPlanListAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from the row or the view
   * has another type, so the row layout must contain all four ids with matching view classes.
   */
  public CheckPlanListAdapter$ViewHolder_ViewBinding(CheckPlanListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemEnterprise = Utils.findRequiredViewAsType(source, R.id.item_enterprise, "field 'itemEnterprise'", FormTextView.class);
    target.itemRisklevel = Utils.findRequiredViewAsType(source, R.id.item_risklevel, "field 'itemRisklevel'", FormTextView.class);
    target.itemSuggestcount = Utils.findRequiredViewAsType(source, R.id.item_suggestcount, "field 'itemSuggestcount'", FormTextView.class);
    target.itemMonths = Utils.findRequiredViewAsType(source, R.id.item_months, "field 'itemMonths'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckPlanListAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemEnterprise = null;
    target.itemRisklevel = null;
    target.itemSuggestcount = null;
    target.itemMonths = null;
  }
}
