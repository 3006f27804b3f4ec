/*
 * Binds the view fields of SuperviseResultActivity by resource id from a root view, and clears
 * them again on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which fails with
 * the quoted field description when a view is absent or is not of the expected class. The instance
 * remembers its target, and unbind uses that reference to null every bound field.
 */
package com.drarovio.supervision.ui.checkYZ;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.common.view.FormTextView;

public class SuperviseResultActivity_ViewBinding implements Unbinder {
  private SuperviseResultActivity target;

  @UiThread
  public SuperviseResultActivity_ViewBinding(SuperviseResultActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperviseResultActivity_ViewBinding(SuperviseResultActivity target, View source) {
    // Keeps the activity so unbind can clear the same fields later.
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnConfirm'", TextView.class);
    // The two check boxes and the deal and extras layouts are required just like the lists and
    // form views; a layout without any one of these ids fails to bind.
    target.cbIsRectification = Utils.findRequiredViewAsType(source, R.id.isRectification, "field 'cbIsRectification'", CheckBox.class);
    target.cbInvestigation = Utils.findRequiredViewAsType(source, R.id.isInvestigation, "field 'cbInvestigation'", CheckBox.class);
    target.resultRecyclerView = Utils.findRequiredViewAsType(source, R.id.check_content_recyclerView, "field 'resultRecyclerView'", RecyclerView.class);
    target.attachRecyclerView = Utils.findRequiredViewAsType(source, R.id.check_photo_recyclerview, "field 'attachRecyclerView'", RecyclerView.class);
    target.managerSignatureRecyclerview = Utils.findRequiredViewAsType(source, R.id.manager_signature_recyclerview, "field 'managerSignatureRecyclerview'", RecyclerView.class);
    target.attendSignatureRecyclerview = Utils.findRequiredViewAsType(source, R.id.attend_signature_recyclerview, "field 'attendSignatureRecyclerview'", RecyclerView.class);
    target.editOpinion = Utils.findRequiredViewAsType(source, R.id.check_opinion, "field 'editOpinion'", FormTextView.class);
    target.editAttendant = Utils.findRequiredViewAsType(source, R.id.edit_attendant, "field 'editAttendant'", FormEditView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_attendantPhone, "field 'editPhone'", FormEditView.class);
    target.dealLayout = Utils.findRequiredViewAsType(source, R.id.layout_deal, "field 'dealLayout'", LinearLayout.class);
    target.extrasLayout = Utils.findRequiredViewAsType(source, R.id.extras_layout, "field 'extrasLayout'", LinearLayout.class);
    target.extrasView = Utils.findRequiredViewAsType(source, R.id.extras_recyclerView, "field 'extrasView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperviseResultActivity target = this.target;
    // A second unbind on the same instance throws, because target was set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields that the constructor set, so the activity keeps no view references
    // after unbinding.
    target.mBtnBack = null;
    target.txtTitle = null;
    target.mBtnConfirm = null;
    target.cbIsRectification = null;
    target.cbInvestigation = null;
    target.resultRecyclerView = null;
    target.attachRecyclerView = null;
    target.managerSignatureRecyclerview = null;
    target.attendSignatureRecyclerview = null;
    target.editOpinion = null;
    target.editAttendant = null;
    target.editPhone = null;
    target.dealLayout = null;
    target.extrasLayout = null;
    target.extrasView = null;
  }
}
