/*
 * Binds the result screen's header buttons, title, the lists for type, basis, content and photos,
 * the no-content text, the punishment, rectification and pass/fail check boxes, and the attendant,
 * phone and comment form fields into the fields of a CheckYZDICResultActivity, then clears them on
 * unbind. The constructors fill every field at once from one root view. unbind nulls the same set
 * and may run only once per binding.
 */
package com.drarovio.supervision.ui.checkYZDIC;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormEditView;

public class CheckYZDICResultActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is what the guard in unbind
   * checks.
   */
  private CheckYZDICResultActivity target;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set or
   * the required lookups below fail.
   */
  public CheckYZDICResultActivity_ViewBinding(CheckYZDICResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, so a caller can bind against any view tree that contains these
   * ids.
   */
  public CheckYZDICResultActivity_ViewBinding(CheckYZDICResultActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails fast if the id is absent or the view is not the given
    // class; the quoted field name only labels that error.
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The right-hand header view is bound as a TextView to the confirm field, so the layout must
    // give btn_right a TextView-compatible type.
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnConfirm'", TextView.class);
    target.typeRecyclerView = Utils.findRequiredViewAsType(source, R.id.result_typeRecyclerView, "field 'typeRecyclerView'", RecyclerView.class);
    target.basisRecyclerView = Utils.findRequiredViewAsType(source, R.id.result_basisRecyclerView, "field 'basisRecyclerView'", RecyclerView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.result_no_content, "field 'noContent'", TextView.class);
    target.cbIsPunishment = Utils.findRequiredViewAsType(source, R.id.result_isPunish, "field 'cbIsPunishment'", CheckBox.class);
    target.editAttendant = Utils.findRequiredViewAsType(source, R.id.result_attendant, "field 'editAttendant'", FormEditView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.result_attendantPhone, "field 'editPhone'", FormEditView.class);
    target.editComments = Utils.findRequiredViewAsType(source, R.id.result_comments, "field 'editComments'", FormEditView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.result_content_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.attachRecyclerView = Utils.findRequiredViewAsType(source, R.id.result_photo_recyclerview, "field 'attachRecyclerView'", RecyclerView.class);
    target.cbIsRectification = Utils.findRequiredViewAsType(source, R.id.result_isRef, "field 'cbIsRectification'", CheckBox.class);
    target.rectificationDate = Utils.findRequiredViewAsType(source, R.id.result_rectification_date, "field 'rectificationDate'", TextView.class);
    target.cbCheckSuccess = Utils.findRequiredViewAsType(source, R.id.result_check_success, "field 'cbCheckSuccess'", CheckBox.class);
    target.cbCheckFail = Utils.findRequiredViewAsType(source, R.id.result_check_fail, "field 'cbCheckFail'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CheckYZDICResultActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind hit the guard above, even though the
    // fields are nulled after it.
    this.target = null;

    target.mBtnBack = null;
    target.txtTitle = null;
    target.mBtnConfirm = null;
    target.typeRecyclerView = null;
    target.basisRecyclerView = null;
    target.noContent = null;
    target.cbIsPunishment = null;
    target.editAttendant = null;
    target.editPhone = null;
    target.editComments = null;
    target.mRecyclerView = null;
    target.attachRecyclerView = null;
    target.cbIsRectification = null;
    target.rectificationDate = null;
    target.cbCheckSuccess = null;
    target.cbCheckFail = null;
  }
}
