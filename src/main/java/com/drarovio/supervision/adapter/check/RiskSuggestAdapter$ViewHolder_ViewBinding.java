/*
 * Looks up the check box and remark field in a suggestion row view and stores them on the row
 * holder. Unbind later clears both fields, and it throws if called a second time because the
 * target is dropped on the first call.
 */
package com.drarovio.supervision.adapter.check;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class RiskSuggestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RiskSuggestAdapter.ViewHolder target;

  public RiskSuggestAdapter$ViewHolder_ViewBinding(RiskSuggestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing.
    target.itemCb = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'itemCb'", CheckBox.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", EditText.class);
  }

  @Override
  public void unbind() {
    RiskSuggestAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCb = null;
    target.itemRemark = null;
  }
}
