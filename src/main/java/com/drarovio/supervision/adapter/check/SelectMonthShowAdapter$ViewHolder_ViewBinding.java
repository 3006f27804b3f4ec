/*
 * Attaches the month cell's text view to its holder by id. On unbind it drops the target and nulls
 * the field, throwing if the bindings are already cleared.
 */
package com.drarovio.supervision.adapter.check;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class SelectMonthShowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectMonthShowAdapter.ViewHolder target;

  public SelectMonthShowAdapter$ViewHolder_ViewBinding(SelectMonthShowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with the field name tv if that view is missing or of another type.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectMonthShowAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
