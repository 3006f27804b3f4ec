/*
 * ButterKnife binding for the camera-event search dialog: the constructor looks up five views in
 * the source view and assigns them to the dialog's package-visible fields, and unbind clears those
 * fields again. Binding runs once, after the dialog's content view is set.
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

public class SearchForCameraEventDialog_ViewBinding implements Unbinder {
  private SearchForCameraEventDialog target;

  public SearchForCameraEventDialog_ViewBinding(SearchForCameraEventDialog target) {
    // The decor view contains the content set by setContentView, so this must run after it.
    this(target, target.getWindow().getDecorView());
  }

  public SearchForCameraEventDialog_ViewBinding(SearchForCameraEventDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // the message.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.etEnterprise = Utils.findRequiredViewAsType(source, R.id.et_enterprise, "field 'etEnterprise'", FormEditView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", FormTimeView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", FormTimeView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
  }

  @Override
  public void unbind() {
    SearchForCameraEventDialog target = this.target;
    // Unbinding is one-shot: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.etEnterprise = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.btnSearch = null;
  }
}
