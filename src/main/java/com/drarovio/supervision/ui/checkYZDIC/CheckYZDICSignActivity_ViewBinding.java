/*
 * Looks up the sign screen's back button, title, submit view, signature pad and re-sign button in
 * a view tree and assigns them to a CheckYZDICSignActivity. unbind nulls those same five fields
 * and may run only once per binding.
 */
package com.drarovio.supervision.ui.checkYZDIC;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.drarovio.supervision.R;

public class CheckYZDICSignActivity_ViewBinding implements Unbinder {
  private CheckYZDICSignActivity target;

  public CheckYZDICSignActivity_ViewBinding(CheckYZDICSignActivity target) {
    // Uses the window's decor view as the root, so this must run after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public CheckYZDICSignActivity_ViewBinding(CheckYZDICSignActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // btn_right is bound as a TextView, matching the field type the activity declares.
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.handWritingView = Utils.findRequiredViewAsType(source, R.id.hand_writing_view, "field 'handWritingView'", SignaturePad.class);
    target.btnResign = Utils.findRequiredViewAsType(source, R.id.btn_resign, "field 'btnResign'", Button.class);
  }

  @Override
  public void unbind() {
    CheckYZDICSignActivity target = this.target;
    // Calling unbind twice throws, because the reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.handWritingView = null;
    target.btnResign = null;
  }
}
