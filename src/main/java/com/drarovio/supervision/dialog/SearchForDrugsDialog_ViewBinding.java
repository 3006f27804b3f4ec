/*
 * ButterKnife binding for the drugs search dialog: the constructor finds nine views under the
 * source view, including the license and three optional fields, and assigns them to the dialog's
 * package-visible fields, and unbind sets them all back to null. The dialog's content view must be
 * set before binding, since every lookup is required. unbind may run only once.
 */
package com.drarovio.supervision.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.common.view.FormTimeView;

public class SearchForDrugsDialog_ViewBinding implements Unbinder {
  private SearchForDrugsDialog target;

  public SearchForDrugsDialog_ViewBinding(SearchForDrugsDialog target) {
    // Looks views up from the dialog window's decor view, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SearchForDrugsDialog_ViewBinding(SearchForDrugsDialog target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has another type, naming the
    // field in the message.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.etEnterprise = Utils.findRequiredViewAsType(source, R.id.et_enterprise, "field 'etEnterprise'", FormEditView.class);
    target.etLicense = Utils.findRequiredViewAsType(source, R.id.et_license, "field 'etLicense'", FormEditView.class);
    // The optional fields are bound even when the dialog later hides them, so they must exist in
    // the layout.
    target.edName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'edName'", FormEditView.class);
    target.edBatchNumber = Utils.findRequiredViewAsType(source, R.id.et_batch_number, "field 'edBatchNumber'", FormEditView.class);
    target.edManufacturer = Utils.findRequiredViewAsType(source, R.id.et_manufacturer, "field 'edManufacturer'", FormEditView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", FormTimeView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", FormTimeView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
  }

  @Override
  public void unbind() {
    SearchForDrugsDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the dialog's references to its views.
    target.btnClose = null;
    target.etEnterprise = null;
    target.etLicense = null;
    target.edName = null;
    target.edBatchNumber = null;
    target.edManufacturer = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.btnSearch = null;
  }
}
