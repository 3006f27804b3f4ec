/*
 * Assigns the activity's view fields from its layout. The one-argument constructor looks them up
 * in the window's decor view, and the two-argument constructor looks them up in a given root.
 * ButterKnife's Utils makes each lookup required and checks its type. unbind clears every field
 * and the target reference, and a second unbind call throws IllegalStateException.
 */
package com.drarovio.supervision.ui.check.checkRisk;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.common.view.NestedExpandableListView;
import com.drarovio.supervision.common.view.nicespinner.NiceSpinner;

public class HDRiskStaticActivity_ViewBinding implements Unbinder {
  private HDRiskStaticActivity target;

  public HDRiskStaticActivity_ViewBinding(HDRiskStaticActivity target) {
    // The whole window is the lookup root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public HDRiskStaticActivity_ViewBinding(HDRiskStaticActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or the view
    // has another type.
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnConfirm'", TextView.class);
    target.mEnterpriseName = Utils.findRequiredViewAsType(source, R.id.static_name, "field 'mEnterpriseName'", FormTextView.class);
    target.spinnerFormat = Utils.findRequiredViewAsType(source, R.id.static_nsFormat, "field 'spinnerFormat'", NiceSpinner.class);
    target.scaleLayout = Utils.findRequiredViewAsType(source, R.id.static_scaleLayout, "field 'scaleLayout'", LinearLayout.class);
    target.scaleRecyclerView = Utils.findRequiredViewAsType(source, R.id.static_scaleRecyclerView, "field 'scaleRecyclerView'", RecyclerView.class);
    target.foodLayout = Utils.findRequiredViewAsType(source, R.id.static_foodLayout, "field 'foodLayout'", LinearLayout.class);
    target.foodListView = Utils.findRequiredViewAsType(source, R.id.static_foodListView, "field 'foodListView'", NestedExpandableListView.class);
    target.mStaticScore = Utils.findRequiredViewAsType(source, R.id.static_score, "field 'mStaticScore'", FormTextView.class);
  }

  @Override
  public void unbind() {
    HDRiskStaticActivity target = this.target;
    // A null target marks an instance that has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once binding ends.
    target.mBtnBack = null;
    target.txtTitle = null;
    target.mBtnConfirm = null;
    target.mEnterpriseName = null;
    target.spinnerFormat = null;
    target.scaleLayout = null;
    target.scaleRecyclerView = null;
    target.foodLayout = null;
    target.foodListView = null;
    target.mStaticScore = null;
  }
}
