/*
 * Connects the views of ImportantConditionActivity's layout to its fields, and releases them again
 * in unbind. These are the header buttons and title, the supervision and activity NiceSpinner
 * pickers, the enterprise text, the supervisor list and a name text. Binding throws at the first
 * id that is absent from the layout or holds another view class, and unbind may run only once.
 */
package com.drarovio.supervision.ui.important;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.nicespinner.NiceSpinner;

public class ImportantConditionActivity_ViewBinding implements Unbinder {
  private ImportantConditionActivity target;

  /**
   * Searches under the window's decor view, so the activity's content view must already be set
   * when this runs.
   */
  public ImportantConditionActivity_ViewBinding(ImportantConditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImportantConditionActivity_ViewBinding(ImportantConditionActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    // Both pickers must be NiceSpinner instances in the layout; a plain Spinner at these ids fails
    // the type check and stops binding.
    target.supervisionSpinner = Utils.findRequiredViewAsType(source, R.id.important_condition_ns_supervision, "field 'supervisionSpinner'", NiceSpinner.class);
    target.activitySpinner = Utils.findRequiredViewAsType(source, R.id.important_condition_ns_activity, "field 'activitySpinner'", NiceSpinner.class);
    target.enterpriseTxt = Utils.findRequiredViewAsType(source, R.id.important_condition_txt_enterprise, "field 'enterpriseTxt'", TextView.class);
    // rvSupervisor is only found here; its adapter and items are left entirely to the activity.
    target.rvSupervisor = Utils.findRequiredViewAsType(source, R.id.rv_supervisor, "field 'rvSupervisor'", RecyclerView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
  }

  @Override
  public void unbind() {
    ImportantConditionActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.supervisionSpinner = null;
    target.activitySpinner = null;
    target.enterpriseTxt = null;
    target.rvSupervisor = null;
    target.text_name = null;
  }
}
