/*
 * Binds the single text view of a month cell to its holder and releases it on unbind, which throws
 * if the bindings were already cleared.
 */
package com.drarovio.supervision.adapter.check;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class SelectMonthEditAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectMonthEditAdapter.ViewHolder target;

  public SelectMonthEditAdapter$ViewHolder_ViewBinding(SelectMonthEditAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookup fails, naming field tv, if the id is missing or is not a TextView.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectMonthEditAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
