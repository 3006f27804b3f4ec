/*
 * Connects each view field of RiskResultActivity to its view in the layout, and releases the
 * fields again. The constructors look up every id under a root view, check its type, and assign it
 * to the field. unbind sets the same fields back to null. Binding has to run after the content
 * view is set, because each lookup requires its view to exist.
 */
package com.drarovio.supervision.ui.check.checkRisk;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.common.view.FormTextView;

public class RiskResultActivity_ViewBinding implements Unbinder {
  private RiskResultActivity target;

  /**
   * Uses the window's decor view as the root, so any id in the activity's layout can be found.
   */
  public RiskResultActivity_ViewBinding(RiskResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Keeps the target so unbind can clear its fields later.
   */
  public RiskResultActivity_ViewBinding(RiskResultActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnConfirm'", TextView.class);
    target.mEName = Utils.findRequiredViewAsType(source, R.id.checkrr_result_ename, "field 'mEName'", FormTextView.class);
    target.mLastyearLevel = Utils.findRequiredViewAsType(source, R.id.checkrr_result_lastyearLevel, "field 'mLastyearLevel'", FormTextView.class);
    target.mStaticScore = Utils.findRequiredViewAsType(source, R.id.checkrr_result_staticscore, "field 'mStaticScore'", FormTextView.class);
    target.mDynamicScore = Utils.findRequiredViewAsType(source, R.id.checkrr_result_dynamicscore, "field 'mDynamicScore'", FormTextView.class);
    target.mRiskScore = Utils.findRequiredViewAsType(source, R.id.checkrr_result_riskscore, "field 'mRiskScore'", FormTextView.class);
    target.mRiskLevel = Utils.findRequiredViewAsType(source, R.id.checkrr_result_risklevel, "field 'mRiskLevel'", FormTextView.class);
    target.editAttendant = Utils.findRequiredViewAsType(source, R.id.checkrr_result_edit_attendant, "field 'editAttendant'", FormEditView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.checkrr_result_edit_attendant_phone, "field 'editPhone'", FormEditView.class);
    target.questionRecyclerView = Utils.findRequiredViewAsType(source, R.id.checkrr_result_problemRecyclerView, "field 'questionRecyclerView'", RecyclerView.class);
    target.rbRaise = Utils.findRequiredViewAsType(source, R.id.checkrr_result_suggest_raise, "field 'rbRaise'", RadioButton.class);
    target.rbStay = Utils.findRequiredViewAsType(source, R.id.checkrr_result_suggest_stay, "field 'rbStay'", RadioButton.class);
    target.rbDown = Utils.findRequiredViewAsType(source, R.id.checkrr_result_suggest_down, "field 'rbDown'", RadioButton.class);
    target.mNextyearLevel = Utils.findRequiredViewAsType(source, R.id.checkrr_result_nextyearLevel, "field 'mNextyearLevel'", FormTextView.class);
  }

  @Override
  public void unbind() {
    RiskResultActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes each binding usable for one unbind only.
    this.target = null;

    target.mBtnBack = null;
    target.txtTitle = null;
    target.mBtnConfirm = null;
    target.mEName = null;
    target.mLastyearLevel = null;
    target.mStaticScore = null;
    target.mDynamicScore = null;
    target.mRiskScore = null;
    target.mRiskLevel = null;
    target.editAttendant = null;
    target.editPhone = null;
    target.questionRecyclerView = null;
    target.rbRaise = null;
    target.rbStay = null;
    target.rbDown = null;
    target.mNextyearLevel = null;
  }
}
