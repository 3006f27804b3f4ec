/*
 * Links the annotated view fields of PRiskConditionActivity to views looked up by id under a root
 * view, and clears them again on unbind. Each lookup fails at once, naming the field, if the id is
 * missing or the view has a different type.
 */
package com.drarovio.supervision.ui.check.checkPRisk;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.nicespinner.NiceSpinner;

public class PRiskConditionActivity_ViewBinding implements Unbinder {
  private PRiskConditionActivity target;

  public PRiskConditionActivity_ViewBinding(PRiskConditionActivity target) {
    // The window decor view is the root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PRiskConditionActivity_ViewBinding(PRiskConditionActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.staticSpinner = Utils.findRequiredViewAsType(source, R.id.checkrr_condition_ns_static, "field 'staticSpinner'", NiceSpinner.class);
    target.dynamicSpinner = Utils.findRequiredViewAsType(source, R.id.checkrr_condition_ns_dynamic, "field 'dynamicSpinner'", NiceSpinner.class);
    target.enterpriseTxt = Utils.findRequiredViewAsType(source, R.id.checkrr_condition_txt_enterprise, "field 'enterpriseTxt'", TextView.class);
    target.rvSupervisor = Utils.findRequiredViewAsType(source, R.id.rv_supervisor, "field 'rvSupervisor'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PRiskConditionActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.staticSpinner = null;
    target.dynamicSpinner = null;
    target.enterpriseTxt = null;
    target.rvSupervisor = null;
  }
}
