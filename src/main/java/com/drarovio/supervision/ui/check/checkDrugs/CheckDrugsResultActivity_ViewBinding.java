/*
 * Generated view binding for the result activity. It looks up each view by id in the given root
 * and assigns it to the matching field of the activity. unbind() then nulls those fields. The
 * constructor must run before any of the bound fields are used.
 */
package com.drarovio.supervision.ui.check.checkDrugs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.common.view.FormTextView;

public class CheckDrugsResultActivity_ViewBinding implements Unbinder {
  private CheckDrugsResultActivity target;

  /**
   * Uses the activity window's decor view as the root for the lookups.
   */
  public CheckDrugsResultActivity_ViewBinding(CheckDrugsResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails if the id is missing or the view has the wrong type. The quoted field name
   * is there so that failure can say which field it was.
   */
  public CheckDrugsResultActivity_ViewBinding(CheckDrugsResultActivity target, View source) {
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnConfirm'", TextView.class);
    target.extrasTitle = Utils.findRequiredViewAsType(source, R.id.checkresult_extras_title, "field 'extrasTitle'", TextView.class);
    target.extrasView = Utils.findRequiredViewAsType(source, R.id.checkresult_extras_recyclerView, "field 'extrasView'", RecyclerView.class);
    target.cbIsRectification = Utils.findRequiredViewAsType(source, R.id.checkresult_isRef, "field 'cbIsRectification'", CheckBox.class);
    target.editAttendant = Utils.findRequiredViewAsType(source, R.id.checkresult_attendant, "field 'editAttendant'", FormEditView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.checkresult_attendantPhone, "field 'editPhone'", FormEditView.class);
    target.editOpinion = Utils.findRequiredViewAsType(source, R.id.checkresult_opinion, "field 'editOpinion'", FormTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.checkresult_content_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.attachRecyclerView = Utils.findRequiredViewAsType(source, R.id.checkresult_photo_recyclerview, "field 'attachRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckDrugsResultActivity target = this.target;
    // Unbinding a second time throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, and then every bound field is set to null so the views are no
    // longer held.
    this.target = null;

    target.mBtnBack = null;
    target.txtTitle = null;
    target.mBtnConfirm = null;
    target.extrasTitle = null;
    target.extrasView = null;
    target.cbIsRectification = null;
    target.editAttendant = null;
    target.editPhone = null;
    target.editOpinion = null;
    target.mRecyclerView = null;
    target.attachRecyclerView = null;
  }
}
