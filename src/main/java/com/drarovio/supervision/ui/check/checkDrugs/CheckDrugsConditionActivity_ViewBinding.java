/*
 * Connects CheckDrugsConditionActivity's view fields to the views in its layout and releases them
 * on unbind. The one-argument constructor uses the activity window's decor view as the root, and
 * the two-argument one looks up each field by id. It fails when a required view is absent or not
 * of the expected type, such as the spinner field needing a NiceSpinner.
 */
package com.drarovio.supervision.ui.check.checkDrugs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.nicespinner.NiceSpinner;

public class CheckDrugsConditionActivity_ViewBinding implements Unbinder {
  private CheckDrugsConditionActivity target;

  public CheckDrugsConditionActivity_ViewBinding(CheckDrugsConditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckDrugsConditionActivity_ViewBinding(CheckDrugsConditionActivity target,
      View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.supervisionSpinner = Utils.findRequiredViewAsType(source, R.id.check_ns_supervision, "field 'supervisionSpinner'", NiceSpinner.class);
    target.enterpriseTxt = Utils.findRequiredViewAsType(source, R.id.check_txt_enterprise, "field 'enterpriseTxt'", TextView.class);
    target.rvMissing = Utils.findRequiredViewAsType(source, R.id.rv_missing, "field 'rvMissing'", RecyclerView.class);
    target.rvSupervisor = Utils.findRequiredViewAsType(source, R.id.rv_supervisor, "field 'rvSupervisor'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckDrugsConditionActivity target = this.target;
    // A second unbind finds target already cleared and throws, so unbind must be called at most
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once the binding is
    // released.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.supervisionSpinner = null;
    target.enterpriseTxt = null;
    target.rvMissing = null;
    target.rvSupervisor = null;
  }
}
