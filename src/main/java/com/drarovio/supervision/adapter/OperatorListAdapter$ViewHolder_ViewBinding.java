/*
 * Binds the operator row holder to its name, account and password FormTextViews by id, and nulls
 * them in unbind. Each lookup fails with an exception naming the field when the id is missing or
 * is not a FormTextView.
 */
package com.drarovio.supervision.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormTextView;

public class OperatorListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OperatorListAdapter.ViewHolder target;

  public OperatorListAdapter$ViewHolder_ViewBinding(OperatorListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operatorName'", FormTextView.class);
    target.operatorAccount = Utils.findRequiredViewAsType(source, R.id.operator_account, "field 'operatorAccount'", FormTextView.class);
    target.operatorPassword = Utils.findRequiredViewAsType(source, R.id.operator_password, "field 'operatorPassword'", FormTextView.class);
  }

  @Override
  public void unbind() {
    OperatorListAdapter.ViewHolder target = this.target;
    // Clearing the holder reference first makes a second unbind call throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operatorName = null;
    target.operatorAccount = null;
    target.operatorPassword = null;
  }
}
