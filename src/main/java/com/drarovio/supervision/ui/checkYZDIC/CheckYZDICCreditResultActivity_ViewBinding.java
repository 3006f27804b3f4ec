/*
 * Fills the activity's four view fields with views looked up by ID under a root view, and nulls
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 * ButterKnife's findRequiredViewAsType throws if an ID is missing or has the wrong type.
 */
package com.drarovio.supervision.ui.checkYZDIC;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class CheckYZDICCreditResultActivity_ViewBinding implements Unbinder {
  private CheckYZDICCreditResultActivity target;

  public CheckYZDICCreditResultActivity_ViewBinding(CheckYZDICCreditResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckYZDICCreditResultActivity_ViewBinding(CheckYZDICCreditResultActivity target,
      View source) {
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnConfirm'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'mListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    CheckYZDICCreditResultActivity target = this.target;
    // Clearing target makes unbind single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.txtTitle = null;
    target.mBtnConfirm = null;
    target.mListView = null;
  }
}
