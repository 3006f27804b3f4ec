/*
 * Looks up eleven views by resource id in a root view and assigns them to the matching fields of
 * RandomCheckResultActivity, covering buttons, title texts, form inputs and three recycler views.
 * The two-argument constructor does all the binding, and the one-argument form passes the
 * activity's window decor view as that root. unbind drops the activity reference and then nulls
 * every bound field, so each instance can be unbound at most once.
 */
package com.drarovio.supervision.ui.check.checkRandom;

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

public class RandomCheckResultActivity_ViewBinding implements Unbinder {
  private RandomCheckResultActivity target;

  public RandomCheckResultActivity_ViewBinding(RandomCheckResultActivity target) {
    // The decor view is the root of the activity's whole window, so every id below is searched in
    // the full content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public RandomCheckResultActivity_ViewBinding(RandomCheckResultActivity target, View source) {
    this.target = target;

    // Each lookup uses the required variant, so if the layout lacks one of these ids or the view
    // has a different type, binding fails here instead of leaving a null field for later code to
    // hit.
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
    RandomCheckResultActivity target = this.target;
    // A second unbind call finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
