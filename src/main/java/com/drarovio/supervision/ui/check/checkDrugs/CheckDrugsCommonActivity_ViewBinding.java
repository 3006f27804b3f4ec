/*
 * Connects the activity's view fields to the views in its layout and clears them again on unbind.
 * The one-argument constructor looks the views up under the activity window's decor view, and the
 * two-argument one assigns each field by id, failing when a required view is missing or of the
 * wrong type.
 */
package com.drarovio.supervision.ui.check.checkDrugs;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class CheckDrugsCommonActivity_ViewBinding implements Unbinder {
  private CheckDrugsCommonActivity target;

  public CheckDrugsCommonActivity_ViewBinding(CheckDrugsCommonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckDrugsCommonActivity_ViewBinding(CheckDrugsCommonActivity target, View source) {
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnConfirm'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.check_common_listview, "field 'mListview'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    CheckDrugsCommonActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.txtTitle = null;
    target.mBtnConfirm = null;
    target.mListview = null;
  }
}
