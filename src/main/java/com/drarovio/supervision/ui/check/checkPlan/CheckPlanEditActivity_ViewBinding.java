/*
 * Looks up seven CheckPlanEditActivity views by id and stores them in its fields, two of them as
 * FormTimeView, then clears them on unbind. The one-argument constructor searches the activity's
 * decor view, which covers the whole window. A missing view makes findRequiredViewAsType fail with
 * a message naming the quoted field.
 */
package com.drarovio.supervision.ui.check.checkPlan;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormTimeView;

public class CheckPlanEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CheckPlanEditActivity target;

  public CheckPlanEditActivity_ViewBinding(CheckPlanEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckPlanEditActivity_ViewBinding(CheckPlanEditActivity target, View source) {
    this.target = target;

    // Each lookup casts to the stated class, so a layout view of another type fails here rather
    // than when the field is used.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.tvEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_enterprise, "field 'tvEnterprise'", TextView.class);
    target.tvRiskLevel = Utils.findRequiredViewAsType(source, R.id.tv_risk_level, "field 'tvRiskLevel'", FormTimeView.class);
    target.tvSuggestCount = Utils.findRequiredViewAsType(source, R.id.tv_suggest_count, "field 'tvSuggestCount'", FormTimeView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckPlanEditActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so a failure partway still leaves it
    // marked as unbound.
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.tvEnterprise = null;
    target.tvRiskLevel = null;
    target.tvSuggestCount = null;
    target.recyclerView = null;
  }
}
