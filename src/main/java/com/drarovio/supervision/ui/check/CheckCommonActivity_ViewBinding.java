/*
 * Looks up each bound view by id in the source view, checks its type, and assigns it to the
 * matching package-private field of CheckCommonActivity; unbind clears those fields and can run
 * only once.
 */
package com.drarovio.supervision.ui.check;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class CheckCommonActivity_ViewBinding implements Unbinder {
  private CheckCommonActivity target;

  public CheckCommonActivity_ViewBinding(CheckCommonActivity target) {
    // The one-argument form uses the activity window's decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  public CheckCommonActivity_ViewBinding(CheckCommonActivity target, View source) {
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnConfirm'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.check_common_listview, "field 'mListview'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    CheckCommonActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.txtTitle = null;
    target.mBtnConfirm = null;
    target.mListview = null;
  }
}
