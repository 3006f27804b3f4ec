/*
 * Binds the close, clear and submit buttons and the signature pad of CheckSignDialog to their
 * fields by view id, and clears them in unbind. Each lookup fails with the quoted field name if
 * the view is missing or has the wrong type.
 */
package com.drarovio.supervision.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.drarovio.supervision.R;

public class CheckSignDialog_ViewBinding implements Unbinder {
  private CheckSignDialog target;

  public CheckSignDialog_ViewBinding(CheckSignDialog target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.handWritingView = Utils.findRequiredViewAsType(source, R.id.hand_writing_view, "field 'handWritingView'", SignaturePad.class);
    target.btnResign = Utils.findRequiredViewAsType(source, R.id.btn_resign, "field 'btnResign'", ImageButton.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    CheckSignDialog target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.handWritingView = null;
    target.btnResign = null;
    target.btnSubmit = null;
  }
}
