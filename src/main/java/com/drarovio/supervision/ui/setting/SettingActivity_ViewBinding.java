/*
 * Assigns SettingActivity's eight view fields from its layout with ButterKnife and nulls them in
 * unbind(). The first constructor passes the window's decor view to the second, which uses it as
 * the root for every lookup. All eight lookups are required, so construction throws if the layout
 * lacks any of these ids or holds a different view type. unbind() throws if it is called after the
 * bindings are cleared.
 */
package com.drarovio.supervision.ui.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The six settings rows are bound as plain TextView, which covers their use in
    // SettingActivity: click listeners on all of them and text on the version row.
    target.editPsw = Utils.findRequiredViewAsType(source, R.id.setting_txt_editpsw, "field 'editPsw'", TextView.class);
    target.editNO = Utils.findRequiredViewAsType(source, R.id.setting_txt_editno, "field 'editNO'", TextView.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.setting_txt_version, "field 'txtVersion'", TextView.class);
    target.txtPrint = Utils.findRequiredViewAsType(source, R.id.setting_txt_print, "field 'txtPrint'", TextView.class);
    target.txtPrivacy = Utils.findRequiredViewAsType(source, R.id.setting_txt_privacy, "field 'txtPrivacy'", TextView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.editPsw = null;
    target.editNO = null;
    target.txtVersion = null;
    target.txtPrint = null;
    target.txtPrivacy = null;
    target.tvLogout = null;
  }
}
