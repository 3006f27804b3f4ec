/*
 * Binds EditNOActivity's four view fields to views in its layout using ButterKnife and clears them
 * again in unbind(). The one-argument constructor uses the activity window's decor view as the
 * search root. unbind() may run only once, because a second call finds target already null and
 * throws.
 */
package com.drarovio.supervision.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.NumberLetterEditText;

public class EditNOActivity_ViewBinding implements Unbinder {
  private EditNOActivity target;

  @UiThread
  public EditNOActivity_ViewBinding(EditNOActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNOActivity_ViewBinding(EditNOActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // another type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.editNo = Utils.findRequiredViewAsType(source, R.id.edit_no, "field 'editNo'", NumberLetterEditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNOActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.editNo = null;
    target.btnSubmit = null;
  }
}
