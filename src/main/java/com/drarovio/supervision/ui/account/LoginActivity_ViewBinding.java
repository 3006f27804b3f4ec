/*
 * Binds the login screen's eight views to fields of a LoginActivity and clears them again. The
 * two-argument constructor looks up each id under the given root, checks its class, and assigns it
 * to the field; a missing view throws with a message naming that field. The one-argument form
 * searches the activity window's decor view. unbind may run only once: it drops the target first,
 * so a second call throws, and then nulls every field the constructor set.
 */
package com.drarovio.supervision.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.NumberLetterEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The layout must already be set on the activity, otherwise the lookups below find nothing and
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mEditUsername = Utils.findRequiredViewAsType(source, R.id.login_edit_username, "field 'mEditUsername'", NumberLetterEditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.login_edit_password, "field 'mEditPassword'", EditText.class);
    target.mRememberCheckbox = Utils.findRequiredViewAsType(source, R.id.login_btn_checkbox, "field 'mRememberCheckbox'", CheckBox.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.login_btn_submit, "field 'mBtnSubmit'", Button.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.login_txt_version, "field 'mVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Checking and clearing the target before the fields makes a repeated unbind fail here instead
    // of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.btnBack = null;
    target.txtTitle = null;
    target.mEditUsername = null;
    target.mEditPassword = null;
    target.mRememberCheckbox = null;
    target.mBtnSubmit = null;
    target.mVersion = null;
  }
}
