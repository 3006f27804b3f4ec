/*
 * Binds the condition screen's views by looking each one up by resource id under a root view and
 * storing it in the activity's fields. unbind() later sets those fields back to null. The
 * one-argument constructor uses the window's decor view as that root. unbind() can run only once,
 * because a second call finds the stored target already null and throws.
 */
package com.drarovio.supervision.ui.check.checkRandom;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.nicespinner.NiceSpinner;

public class RandomCheckConditionActivity_ViewBinding implements Unbinder {
  private RandomCheckConditionActivity target;

  public RandomCheckConditionActivity_ViewBinding(RandomCheckConditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RandomCheckConditionActivity_ViewBinding(RandomCheckConditionActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's findRequiredViewAsType fails if the id is absent or
    // the view has another class, and the quoted text names the field in that error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.supervisionSpinner = Utils.findRequiredViewAsType(source, R.id.check_condition_ns_supervision, "field 'supervisionSpinner'", NiceSpinner.class);
    target.enterpriseSpinner = Utils.findRequiredViewAsType(source, R.id.check_condition_ns_enterprise, "field 'enterpriseSpinner'", NiceSpinner.class);
    target.currentUser = Utils.findRequiredViewAsType(source, R.id.check_condition_txt_user, "field 'currentUser'", TextView.class);
    target.manager2Spinner = Utils.findRequiredViewAsType(source, R.id.check_condition_ns_2manager, "field 'manager2Spinner'", NiceSpinner.class);
    target.manager3Spinner = Utils.findRequiredViewAsType(source, R.id.check_condition_ns_3manager, "field 'manager3Spinner'", NiceSpinner.class);
  }

  @Override
  public void unbind() {
    RandomCheckConditionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so any later unbind() call hits the check
    // above.
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.supervisionSpinner = null;
    target.enterpriseSpinner = null;
    target.currentUser = null;
    target.manager2Spinner = null;
    target.manager3Spinner = null;
  }
}
