/*
 * Finds the activity's four views by id, checks their types, and stores them in its fields; unbind
 * clears those fields. The one-argument constructor searches the window's decor view. A missing or
 * mistyped view makes findRequiredViewAsType fail, and the description string names the field.
 */
package com.drarovio.supervision.ui.check.quantization;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class QuantizationCommonActivity_ViewBinding implements Unbinder {
  private QuantizationCommonActivity target;

  public QuantizationCommonActivity_ViewBinding(QuantizationCommonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuantizationCommonActivity_ViewBinding(QuantizationCommonActivity target, View source) {
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnConfirm'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.quantization_common_listview, "field 'mListview'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    QuantizationCommonActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.txtTitle = null;
    target.mBtnConfirm = null;
    target.mListview = null;
  }
}
