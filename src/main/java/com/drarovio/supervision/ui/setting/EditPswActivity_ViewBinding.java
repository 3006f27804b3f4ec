/*
 * Wires EditPswActivity's six view fields to their layout ids with ButterKnife and releases them
 * in unbind(). Lookups start from the given root view; for the one-argument constructor this is
 * the window's decor view, so the activity's content must already be set when it runs. unbind()
 * nulls its own reference first, so a repeat call throws IllegalStateException instead of clearing
 * the fields twice.
 */
package com.drarovio.supervision.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.NumberLetterEditText;

public class EditPswActivity_ViewBinding implements Unbinder {
  private EditPswActivity target;

  @UiThread
  public EditPswActivity_ViewBinding(EditPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPswActivity_ViewBinding(EditPswActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The old-password field is typed as NumberLetterEditText, while both new-password fields are
    // plain EditText. Each cast must match the layout, or the lookup throws.
    target.editOldpsw = Utils.findRequiredViewAsType(source, R.id.edit_oldpsw, "field 'editOldpsw'", NumberLetterEditText.class);
    target.editNewpsw = Utils.findRequiredViewAsType(source, R.id.edit_newpsw, "field 'editNewpsw'", EditText.class);
    target.editNewpsw2 = Utils.findRequiredViewAsType(source, R.id.edit_newpsw2, "field 'editNewpsw2'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.editOldpsw = null;
    target.editNewpsw = null;
    target.editNewpsw2 = null;
    target.btnSubmit = null;
  }
}
