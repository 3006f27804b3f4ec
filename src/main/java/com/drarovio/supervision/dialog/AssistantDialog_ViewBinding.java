/*
 * Binds the view fields of AssistantDialog and clears them again. The constructor looks up each
 * view by id in the given layout and casts it to the field's type, failing with the quoted field
 * name if a required view is missing or has another type. unbind sets every field to null so the
 * dialog no longer holds the views, and it may run only once per binding.
 */
package com.drarovio.supervision.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.common.view.FormTextView;

public class AssistantDialog_ViewBinding implements Unbinder {
  private AssistantDialog target;

  public AssistantDialog_ViewBinding(AssistantDialog target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", FormEditView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", FormTextView.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", FormEditView.class);
    target.tvVillage = Utils.findRequiredViewAsType(source, R.id.tv_village, "field 'tvVillage'", FormTextView.class);
    target.etGender = Utils.findRequiredViewAsType(source, R.id.et_gender, "field 'etGender'", FormEditView.class);
    target.etDuty = Utils.findRequiredViewAsType(source, R.id.et_duty, "field 'etDuty'", FormEditView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    // The btn_submit view is stored in the field named btnEdit.
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnEdit'", Button.class);
  }

  @Override
  public void unbind() {
    AssistantDialog target = this.target;
    // A second unbind finds target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.etName = null;
    target.tvPhone = null;
    target.etPsw = null;
    target.tvVillage = null;
    target.etGender = null;
    target.etDuty = null;
    target.etRemark = null;
    target.btnEdit = null;
  }
}
