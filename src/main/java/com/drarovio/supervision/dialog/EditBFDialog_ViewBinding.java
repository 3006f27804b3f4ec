/*
 * Attaches EditBFDialog's recyclerView and btnClose fields to views found by id in a source view,
 * and clears them again on unbind.
 */
package com.drarovio.supervision.dialog;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class EditBFDialog_ViewBinding implements Unbinder {
  private EditBFDialog target;

  @UiThread
  public EditBFDialog_ViewBinding(EditBFDialog target) {
    // With no explicit source, the dialog window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBFDialog_ViewBinding(EditBFDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that names the field when the id is missing or
    // the view has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBFDialog target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnClose = null;
  }
}
