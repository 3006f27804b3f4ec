/*
 * Binds the four views of GuideTqhbActivity (back button, title, right-hand button and the content
 * EditText) from the window decor view or from a given root, and nulls them again in unbind().
 */
package com.drarovio.supervision.ui.check.guideinspection;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class GuideTqhbActivity_ViewBinding implements Unbinder {
  private GuideTqhbActivity target;

  @UiThread
  public GuideTqhbActivity_ViewBinding(GuideTqhbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideTqhbActivity_ViewBinding(GuideTqhbActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    // mContent must be an EditText at guide_tqhb_content; any other view type there makes the
    // lookup fail.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.guide_tqhb_content, "field 'mContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideTqhbActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.mContent = null;
  }
}
