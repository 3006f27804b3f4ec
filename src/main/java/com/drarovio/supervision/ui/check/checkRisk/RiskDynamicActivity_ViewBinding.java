/*
 * Binds the activity's five view fields to the views with the matching ids, and clears them again
 * on unbind.
 */
package com.drarovio.supervision.ui.check.checkRisk;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.nicespinner.NiceSpinner;

public class RiskDynamicActivity_ViewBinding implements Unbinder {
  private RiskDynamicActivity target;

  public RiskDynamicActivity_ViewBinding(RiskDynamicActivity target) {
    // The window's decor view serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public RiskDynamicActivity_ViewBinding(RiskDynamicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent from the layout or
    // the view has a different type.
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnConfirm'", TextView.class);
    target.spinnerFormat = Utils.findRequiredViewAsType(source, R.id.dynamic_nsFormat, "field 'spinnerFormat'", NiceSpinner.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.dynamic_listView, "field 'mListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    RiskDynamicActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.txtTitle = null;
    target.mBtnConfirm = null;
    target.spinnerFormat = null;
    target.mListView = null;
  }
}
