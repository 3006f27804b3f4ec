/*
 * Binds the feedback row holder to its five FormTextViews by id, and nulls them again in unbind.
 * The constructor fails with an exception naming the field when an id is missing or has another
 * type. unbind can run only once per binding.
 */
package com.drarovio.supervision.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormTextView;

public class FeedbackListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeedbackListAdapter.ViewHolder target;

  public FeedbackListAdapter$ViewHolder_ViewBinding(FeedbackListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", FormTextView.class);
    target.itemPlatform = Utils.findRequiredViewAsType(source, R.id.item_platform, "field 'itemPlatform'", FormTextView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", FormTextView.class);
    target.itemDate = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'itemDate'", FormTextView.class);
  }

  @Override
  public void unbind() {
    FeedbackListAdapter.ViewHolder target = this.target;
    // The holder reference is cleared before the fields, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemPhone = null;
    target.itemPlatform = null;
    target.itemContent = null;
    target.itemDate = null;
  }
}
