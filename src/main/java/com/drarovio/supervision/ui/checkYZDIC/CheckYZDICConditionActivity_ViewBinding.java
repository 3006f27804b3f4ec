/*
 * Binds the activity's eight view fields to their layout ids with ButterKnife's helper and clears
 * them again on unbind. Each lookup is required and typed, so a missing id or a wrong view class
 * fails at bind time. The error message names the field.
 */
package com.drarovio.supervision.ui.checkYZDIC;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.nicespinner.NiceSpinner;

public class CheckYZDICConditionActivity_ViewBinding implements Unbinder {
  private CheckYZDICConditionActivity target;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public CheckYZDICConditionActivity_ViewBinding(CheckYZDICConditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckYZDICConditionActivity_ViewBinding(CheckYZDICConditionActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.nsCheckItems = Utils.findRequiredViewAsType(source, R.id.ns_checkitems, "field 'nsCheckItems'", NiceSpinner.class);
    target.tvEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_enterprise, "field 'tvEnterprise'", TextView.class);
    target.tvDealings = Utils.findRequiredViewAsType(source, R.id.tv_dealings, "field 'tvDealings'", TextView.class);
    target.rvDealings = Utils.findRequiredViewAsType(source, R.id.rv_dealings, "field 'rvDealings'", RecyclerView.class);
    target.rvSupervisor = Utils.findRequiredViewAsType(source, R.id.rv_supervisor, "field 'rvSupervisor'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckYZDICConditionActivity target = this.target;
    // Unbinding works once; a second call throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every bound field in the activity reads as null.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.nsCheckItems = null;
    target.tvEnterprise = null;
    target.tvDealings = null;
    target.rvDealings = null;
    target.rvSupervisor = null;
  }
}
