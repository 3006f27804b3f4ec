/*
 * Connects the six view fields of QuantizationConditionActivity to views found by id in a source
 * view, and sets them back to null on unbind.
 */
package com.drarovio.supervision.ui.check.quantization;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.nicespinner.NiceSpinner;

public class QuantizationConditionActivity_ViewBinding implements Unbinder {
  private QuantizationConditionActivity target;

  public QuantizationConditionActivity_ViewBinding(QuantizationConditionActivity target) {
    // With no source given, looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QuantizationConditionActivity_ViewBinding(QuantizationConditionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id and casts the view to the given class. The quoted
    // field name describes the field in its error if the view is missing or of the wrong type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.supervisionSpinner = Utils.findRequiredViewAsType(source, R.id.check_condition_ns_supervision, "field 'supervisionSpinner'", NiceSpinner.class);
    target.enterpriseTxt = Utils.findRequiredViewAsType(source, R.id.check_condition_txt_enterprise, "field 'enterpriseTxt'", TextView.class);
    target.rvSupervisor = Utils.findRequiredViewAsType(source, R.id.rv_supervisor, "field 'rvSupervisor'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuantizationConditionActivity target = this.target;
    // unbind works only once. Because target is set to null, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views after unbinding.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.supervisionSpinner = null;
    target.enterpriseTxt = null;
    target.rvSupervisor = null;
  }
}
