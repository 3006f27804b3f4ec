/*
 * Binds AssistantListActivity's eight view fields to views found by id, and clears them again on
 * unbind.
 */
package com.drarovio.supervision.ui.feast;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.supervision.R;

public class AssistantListActivity_ViewBinding implements Unbinder {
  private AssistantListActivity target;

  /**
   * The one-argument form searches the activity window's decor view, so it works only once the
   * content view has been set.
   */
  public AssistantListActivity_ViewBinding(AssistantListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssistantListActivity_ViewBinding(AssistantListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is of another type, and the
    // quoted field name appears in that error message.
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.cbByArea = Utils.findRequiredViewAsType(source, R.id.assistant_list_byarea_checkbox, "field 'cbByArea'", CheckBox.class);
    target.searchByArea = Utils.findRequiredViewAsType(source, R.id.assistant_list_search_byarea, "field 'searchByArea'", TextView.class);
    target.cbByKey = Utils.findRequiredViewAsType(source, R.id.assistant_list_bykey_checkbox, "field 'cbByKey'", CheckBox.class);
    target.searchByKey = Utils.findRequiredViewAsType(source, R.id.assistant_list_search_bykey, "field 'searchByKey'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoad'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    AssistantListActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are all null, so handlers touching them after unbind
    // would find no view.
    target.btn_back = null;
    target.txtTitle = null;
    target.cbByArea = null;
    target.searchByArea = null;
    target.cbByKey = null;
    target.searchByKey = null;
    target.recyclerView = null;
    target.swipeToLoad = null;
  }
}
