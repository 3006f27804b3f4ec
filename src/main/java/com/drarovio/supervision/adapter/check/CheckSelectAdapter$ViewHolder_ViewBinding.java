/*
 * Assigns the checkbox and remark field of CheckSelectAdapter.ViewHolder from a row view by id,
 * and unbind nulls both again.
 */
package com.drarovio.supervision.adapter.check;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class CheckSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckSelectAdapter.ViewHolder target;

  /**
   * A missing id or wrong view class throws naming the field, so check_select_item must contain
   * both.
   */
  public CheckSelectAdapter$ViewHolder_ViewBinding(CheckSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemCb = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'itemCb'", CheckBox.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", EditText.class);
  }

  @Override
  public void unbind() {
    CheckSelectAdapter.ViewHolder target = this.target;
    // unbind may run once; the next call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCb = null;
    target.itemRemark = null;
  }
}
