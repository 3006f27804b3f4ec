/*
 * Butter Knife binding that fills the five view fields of SelectEnterpriseByNetActivity from its
 * layout and clears them again on unbind.
 */
package com.drarovio.supervision.ui.select;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class SelectEnterpriseByNetActivity_ViewBinding implements Unbinder {
  private SelectEnterpriseByNetActivity target;

  public SelectEnterpriseByNetActivity_ViewBinding(SelectEnterpriseByNetActivity target) {
    // Uses the window decor view as the lookup root, so the content view must already be set when
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public SelectEnterpriseByNetActivity_ViewBinding(SelectEnterpriseByNetActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is of another type.
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mKeywordedit = Utils.findRequiredViewAsType(source, R.id.selectrestaurant_edit_search, "field 'mKeywordedit'", EditText.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.selectrestaurant_listview, "field 'mListview'", ListView.class);
    target.mTxtNoresult = Utils.findRequiredViewAsType(source, R.id.selectrestaurant_txt_noresult, "field 'mTxtNoresult'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectEnterpriseByNetActivity target = this.target;
    // unbind works only once; the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.txtTitle = null;
    target.mKeywordedit = null;
    target.mListview = null;
    target.mTxtNoresult = null;
  }
}
