/*
 * Looks up the four views HDRiskDynamicActivity uses by id and assigns them to its fields; the
 * one-argument constructor searches the window's decor view. unbind clears the reference and the
 * fields.
 */
package com.drarovio.supervision.ui.check.checkRisk;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class HDRiskDynamicActivity_ViewBinding implements Unbinder {
  private HDRiskDynamicActivity target;

  public HDRiskDynamicActivity_ViewBinding(HDRiskDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HDRiskDynamicActivity_ViewBinding(HDRiskDynamicActivity target, View source) {
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The id btn_right is bound to the field the activity uses as its confirm button.
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnConfirm'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.check_common_listview, "field 'mListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    HDRiskDynamicActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.txtTitle = null;
    target.mBtnConfirm = null;
    target.mListView = null;
  }
}
