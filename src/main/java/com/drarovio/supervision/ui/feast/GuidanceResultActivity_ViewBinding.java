/*
 * Connects the views of GuidanceResultActivity's layout to the activity's own fields, and later
 * disconnects them. The constructor looks up each of fifteen views by resource id under one root
 * view, checks its class and stores it straight into the activity's field, so those fields cannot
 * be private and the layout must contain every id. unbind forgets the activity and then nulls the
 * same fifteen fields, and it works only once per binding object.
 */
package com.drarovio.supervision.ui.feast;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormEditView;

public class GuidanceResultActivity_ViewBinding implements Unbinder {
  private GuidanceResultActivity target;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set; before that, the first required lookup finds nothing and throws.
   */
  public GuidanceResultActivity_ViewBinding(GuidanceResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuidanceResultActivity_ViewBinding(GuidanceResultActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws an exception whose
    // message carries the quoted field text, and the fields after the failing one stay unset.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    // btn_right is bound as a TextView, not as a button, so any TextView subclass at that id
    // passes the type check.
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnConfirm'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.guideresult_content_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.extrasTitle = Utils.findRequiredViewAsType(source, R.id.guideresult_extras_title, "field 'extrasTitle'", TextView.class);
    target.extrasView = Utils.findRequiredViewAsType(source, R.id.guideresult_extras_recyclerView, "field 'extrasView'", RecyclerView.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.guideresult_address, "field 'editAddress'", FormEditView.class);
    target.editHoster = Utils.findRequiredViewAsType(source, R.id.guideresult_attendant, "field 'editHoster'", FormEditView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.guideresult_attendantPhone, "field 'editPhone'", FormEditView.class);
    target.editOpinion = Utils.findRequiredViewAsType(source, R.id.guideresult_opinion, "field 'editOpinion'", FormEditView.class);
    target.attachRecyclerView = Utils.findRequiredViewAsType(source, R.id.guidanceresult_photo_recyclerview, "field 'attachRecyclerView'", RecyclerView.class);
    target.agreementRemove = Utils.findRequiredViewAsType(source, R.id.guidanceresult_agreement_remove, "field 'agreementRemove'", ImageButton.class);
    target.agreementImg = Utils.findRequiredViewAsType(source, R.id.guidanceresult_agreement_photo, "field 'agreementImg'", ImageView.class);
    target.menuRemove = Utils.findRequiredViewAsType(source, R.id.guidanceresult_menu_remove, "field 'menuRemove'", ImageButton.class);
    target.menuImg = Utils.findRequiredViewAsType(source, R.id.guidanceresult_menu_photo, "field 'menuImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuidanceResultActivity target = this.target;
    // Reading and clearing target first makes a second unbind throw instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, the activity no longer holds its views after unbind.
    target.txtTitle = null;
    target.mBtnBack = null;
    target.mBtnConfirm = null;
    target.mRecyclerView = null;
    target.extrasTitle = null;
    target.extrasView = null;
    target.editAddress = null;
    target.editHoster = null;
    target.editPhone = null;
    target.editOpinion = null;
    target.attachRecyclerView = null;
    target.agreementRemove = null;
    target.agreementImg = null;
    target.menuRemove = null;
    target.menuImg = null;
  }
}
