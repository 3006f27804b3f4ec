/*
 * Fills the text view and three image views of CheckResultAdapter.ResultHolder from a row view by
 * id, and later releases them through the ButterKnife Unbinder contract. unbind nulls the same
 * four fields it assigned.
 */
package com.drarovio.supervision.adapter.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class CheckResultAdapter$ResultHolder_ViewBinding implements Unbinder {
  private CheckResultAdapter.ResultHolder target;

  /**
   * A missing id or a view of another class makes the lookup throw with the field name, so the
   * check_result_item layout must provide all four.
   */
  public CheckResultAdapter$ResultHolder_ViewBinding(CheckResultAdapter.ResultHolder target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.checkresult_item_txt, "field 'tv'", TextView.class);
    target.btnAddReamrk = Utils.findRequiredViewAsType(source, R.id.checkresult_item_addRemark, "field 'btnAddReamrk'", ImageView.class);
    target.btnAddPic = Utils.findRequiredViewAsType(source, R.id.checkresult_item_addPic, "field 'btnAddPic'", ImageView.class);
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.checkresult_item_photo, "field 'photoImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CheckResultAdapter.ResultHolder target = this.target;
    // The first unbind nulls target, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.btnAddReamrk = null;
    target.btnAddPic = null;
    target.photoImg = null;
  }
}
