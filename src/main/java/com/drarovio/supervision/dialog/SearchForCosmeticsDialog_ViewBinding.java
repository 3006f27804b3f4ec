/*
 * ButterKnife binding for the cosmetics search dialog: the constructor looks up six views,
 * including the license field, under the source view and assigns them to the dialog's
 * package-visible fields, and unbind resets them to null. It assumes the content view is already
 * set, and unbind works only once.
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

public class SearchForCosmeticsDialog_ViewBinding implements Unbinder {
  private SearchForCosmeticsDialog target;

  public SearchForCosmeticsDialog_ViewBinding(SearchForCosmeticsDialog target) {
    // The decor view is the root searched for every bound id.
    this(target, target.getWindow().getDecorView());
  }

  public SearchForCosmeticsDialog_ViewBinding(SearchForCosmeticsDialog target, View source) {
    this.target = target;

    // A missing id or mismatched view type makes the lookup throw with the quoted field name.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.etEnterprise = Utils.findRequiredViewAsType(source, R.id.et_enterprise, "field 'etEnterprise'", FormEditView.class);
    target.etLicense = Utils.findRequiredViewAsType(source, R.id.et_license, "field 'etLicense'", FormEditView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", FormTimeView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", FormTimeView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
  }

  @Override
  public void unbind() {
    SearchForCosmeticsDialog target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.etEnterprise = null;
    target.etLicense = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.btnSearch = null;
  }
}
