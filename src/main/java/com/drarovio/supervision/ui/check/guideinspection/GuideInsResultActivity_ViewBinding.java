/*
 * Connects each view field of GuideInsResultActivity to its view in the layout and later releases
 * them. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches a given root and assigns all sixteen fields, each lookup failing if
 * its id is missing or the view has another type. unbind() clears the target and then nulls every
 * field, so the activity must not touch those views afterwards.
 */
package com.drarovio.supervision.ui.check.guideinspection;

import android.view.View;
import android.widget.EditText;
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

public class GuideInsResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind, which is how a second
   * unbind is detected.
   */
  private GuideInsResultActivity target;

  @UiThread
  public GuideInsResultActivity_ViewBinding(GuideInsResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideInsResultActivity_ViewBinding(GuideInsResultActivity target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the view cannot be found or
    // cast.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnConfirm'", TextView.class);
    target.tvTqhbContent = Utils.findRequiredViewAsType(source, R.id.tv_tqhb_content, "field 'tvTqhbContent'", TextView.class);
    target.layoutTqhb = Utils.findRequiredViewAsType(source, R.id.layout_tqhb, "field 'layoutTqhb'", LinearLayout.class);
    target.tvCyzlContent = Utils.findRequiredViewAsType(source, R.id.tv_cyzl_content, "field 'tvCyzlContent'", TextView.class);
    target.layoutCyzl = Utils.findRequiredViewAsType(source, R.id.layout_cyzl, "field 'layoutCyzl'", LinearLayout.class);
    target.xcjcRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_xcjc, "field 'xcjcRecyclerView'", RecyclerView.class);
    target.layoutXcjc = Utils.findRequiredViewAsType(source, R.id.layout_xcjc, "field 'layoutXcjc'", LinearLayout.class);
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'edRemark'", EditText.class);
    target.attachRecyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recyclerView, "field 'attachRecyclerView'", RecyclerView.class);
    target.layoutAdvice = Utils.findRequiredViewAsType(source, R.id.layout_advice, "field 'layoutAdvice'", LinearLayout.class);
    target.editLimitDays = Utils.findRequiredViewAsType(source, R.id.edit_limit_days, "field 'editLimitDays'", EditText.class);
    target.editReceiver = Utils.findRequiredViewAsType(source, R.id.edit_manager_receiver, "field 'editReceiver'", EditText.class);
    // The two contact fields are bound as FormEditView, so the layout must use that class at these
    // ids.
    target.editContactName = Utils.findRequiredViewAsType(source, R.id.edit_contact_name, "field 'editContactName'", FormEditView.class);
    target.editContactPhone = Utils.findRequiredViewAsType(source, R.id.edit_contact_phone, "field 'editContactPhone'", FormEditView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideInsResultActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.mBtnConfirm = null;
    target.tvTqhbContent = null;
    target.layoutTqhb = null;
    target.tvCyzlContent = null;
    target.layoutCyzl = null;
    target.xcjcRecyclerView = null;
    target.layoutXcjc = null;
    target.edRemark = null;
    target.attachRecyclerView = null;
    target.layoutAdvice = null;
    target.editLimitDays = null;
    target.editReceiver = null;
    target.editContactName = null;
    target.editContactPhone = null;
  }
}
