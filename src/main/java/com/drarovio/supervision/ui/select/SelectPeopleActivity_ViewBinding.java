/*
 * Butter Knife binding for SelectPeopleActivity. The constructors look up its seven views by id
 * and assign them to the activity's fields, and unbind sets those fields back to null so the
 * activity no longer holds the views.
 */
package com.drarovio.supervision.ui.select;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class SelectPeopleActivity_ViewBinding implements Unbinder {
  private SelectPeopleActivity target;

  public SelectPeopleActivity_ViewBinding(SelectPeopleActivity target) {
    // Uses the window decor view as the lookup root, so the activity's content view must be set
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPeopleActivity_ViewBinding(SelectPeopleActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws, naming the field, if the id is absent from the
    // layout or the view cannot be cast. mBtnComplete is bound as a TextView even though it acts
    // as the Complete button.
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mBtnComplete = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnComplete'", TextView.class);
    target.mKeywordedit = Utils.findRequiredViewAsType(source, R.id.selectpeople_edit_search, "field 'mKeywordedit'", EditText.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.selectpeople_listview, "field 'mListview'", ListView.class);
    target.mBtnNoResult = Utils.findRequiredViewAsType(source, R.id.selectpeople_btn_noresult, "field 'mBtnNoResult'", Button.class);
    target.mNoResultLayout = Utils.findRequiredViewAsType(source, R.id.selectpeople_layout_noresult, "field 'mNoResultLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectPeopleActivity target = this.target;
    // target doubles as the bound flag. It is nulled before the fields are cleared, so a second
    // unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.txtTitle = null;
    target.mBtnComplete = null;
    target.mKeywordedit = null;
    target.mListview = null;
    target.mBtnNoResult = null;
    target.mNoResultLayout = null;
  }
}
