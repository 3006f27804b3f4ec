/*
 * Connects the views of the important-activity result screen to fields of ImportantResultActivity.
 * These are the header controls, three lists (extras, content items, photos), the attendant and
 * phone inputs, the opinion row and the rectification checkbox. The constructor fills the fields
 * in order and throws on the first id that is missing or of the wrong class. unbind clears the
 * target and then each field, and throws if it is called again.
 */
package com.drarovio.supervision.ui.important;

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

public class ImportantResultActivity_ViewBinding implements Unbinder {
  private ImportantResultActivity target;

  /**
   * Binds against the activity's decor view, so it is valid only after the activity's layout is in
   * place.
   */
  public ImportantResultActivity_ViewBinding(ImportantResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImportantResultActivity_ViewBinding(ImportantResultActivity target, View source) {
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnConfirm'", TextView.class);
    target.extrasTitle = Utils.findRequiredViewAsType(source, R.id.checkresult_extras_title, "field 'extrasTitle'", TextView.class);
    target.extrasView = Utils.findRequiredViewAsType(source, R.id.checkresult_extras_recyclerView, "field 'extrasView'", RecyclerView.class);
    // The content and extras lists are both RecyclerViews with separate ids; if the ids were
    // swapped in the layout, each field would get the other list without any error, since the
    // class check passes for both.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.checkresult_content_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.attachRecyclerView = Utils.findRequiredViewAsType(source, R.id.checkresult_photo_recyclerview, "field 'attachRecyclerView'", RecyclerView.class);
    target.editAttendant = Utils.findRequiredViewAsType(source, R.id.checkresult_attendant, "field 'editAttendant'", FormEditView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.checkresult_attendantPhone, "field 'editPhone'", FormEditView.class);
    // Unlike the two input rows above it, the opinion row is a FormTextView, so the layout must
    // use that class at this id or binding fails.
    target.editOpinion = Utils.findRequiredViewAsType(source, R.id.checkresult_opinion, "field 'editOpinion'", FormTextView.class);
    // The checkbox is bound only; its checked state is read and written by the activity.
    target.cbIsRectification = Utils.findRequiredViewAsType(source, R.id.checkresult_isRef, "field 'cbIsRectification'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ImportantResultActivity target = this.target;
    // Throws on a second call instead of nulling the fields of an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.txtTitle = null;
    target.mBtnConfirm = null;
    target.extrasTitle = null;
    target.extrasView = null;
    target.mRecyclerView = null;
    target.attachRecyclerView = null;
    target.editAttendant = null;
    target.editPhone = null;
    target.editOpinion = null;
    target.cbIsRectification = null;
  }
}
