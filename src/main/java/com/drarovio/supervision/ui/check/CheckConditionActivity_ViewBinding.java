/*
 * Looks up each of the six bound views by id in the source view, checks its type, and assigns it
 * to the matching package-private field of CheckConditionActivity, including the spinner and the
 * supervisor grid. unbind clears the same fields and can run only once, so a second call finds
 * target null and throws.
 */
package com.drarovio.supervision.ui.check;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.nicespinner.NiceSpinner;

public class CheckConditionActivity_ViewBinding implements Unbinder {
  private CheckConditionActivity target;

  public CheckConditionActivity_ViewBinding(CheckConditionActivity target) {
    // The one-argument form uses the activity window's decor view as the source of the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CheckConditionActivity_ViewBinding(CheckConditionActivity target, View source) {
    this.target = target;

    // Each lookup names the field, which goes into the error text if the view is absent or of
    // another type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.supervisionSpinner = Utils.findRequiredViewAsType(source, R.id.check_condition_ns_supervision, "field 'supervisionSpinner'", NiceSpinner.class);
    target.enterpriseTxt = Utils.findRequiredViewAsType(source, R.id.check_condition_txt_enterprise, "field 'enterpriseTxt'", TextView.class);
    target.rvSupervisor = Utils.findRequiredViewAsType(source, R.id.rv_supervisor, "field 'rvSupervisor'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckConditionActivity target = this.target;
    // target is nulled before the fields are cleared, which marks these bindings as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.supervisionSpinner = null;
    target.enterpriseTxt = null;
    target.rvSupervisor = null;
  }
}
