/*
 * Attaches EditStatusDialog's four option TextViews and its close ImageButton to views found by id
 * in a source view, and nulls them all on unbind.
 */
package com.drarovio.supervision.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class EditStatusDialog_ViewBinding implements Unbinder {
  private EditStatusDialog target;

  @UiThread
  public EditStatusDialog_ViewBinding(EditStatusDialog target) {
    // The single-argument form searches the dialog window's decor view, which holds the content
    // once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditStatusDialog_ViewBinding(EditStatusDialog target, View source) {
    this.target = target;

    // Each lookup needs its view to exist with the given type; otherwise it fails with a message
    // that names the field, so the layout must contain all five ids.
    target.mStatusNormal = Utils.findRequiredViewAsType(source, R.id.dialog_status_normal, "field 'mStatusNormal'", TextView.class);
    target.mStatusStop = Utils.findRequiredViewAsType(source, R.id.dialog_status_stop, "field 'mStatusStop'", TextView.class);
    target.mStatusRelease = Utils.findRequiredViewAsType(source, R.id.dialog_status_release, "field 'mStatusRelease'", TextView.class);
    target.mStatusOut = Utils.findRequiredViewAsType(source, R.id.dialog_status_out, "field 'mStatusOut'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditStatusDialog target = this.target;
    // Guards against unbinding twice: the first call clears target, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the dialog gets null until it is bound again.
    target.mStatusNormal = null;
    target.mStatusStop = null;
    target.mStatusRelease = null;
    target.mStatusOut = null;
    target.btnClose = null;
  }
}
