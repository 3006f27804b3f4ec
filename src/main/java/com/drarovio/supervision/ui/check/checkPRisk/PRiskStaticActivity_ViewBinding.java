/*
 * Looks up four PRiskStaticActivity views by id, stores them in its fields, and clears them on
 * unbind. The one-argument constructor searches the activity's decor view. A missing view makes
 * findRequiredViewAsType fail with a message naming the quoted field.
 */
package com.drarovio.supervision.ui.check.checkPRisk;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class PRiskStaticActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PRiskStaticActivity target;

  public PRiskStaticActivity_ViewBinding(PRiskStaticActivity target) {
    // The decor view is the root of the window, so the lookup covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public PRiskStaticActivity_ViewBinding(PRiskStaticActivity target, View source) {
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnConfirm'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.check_common_listview, "field 'mListview'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    PRiskStaticActivity target = this.target;
    // A second unbind throws instead of silently doing nothing; the target is cleared before its
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.txtTitle = null;
    target.mBtnConfirm = null;
    target.mListview = null;
  }
}
