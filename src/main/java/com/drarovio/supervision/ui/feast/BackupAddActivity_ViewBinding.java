/*
 * Assigns BackupAddActivity's twelve view fields from views looked up by id in a source view, and
 * on unbind nulls every one of them along with its own reference to the activity.
 */
package com.drarovio.supervision.ui.feast;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;

public class BackupAddActivity_ViewBinding implements Unbinder {
  private BackupAddActivity target;

  /**
   * Uses the window decor view as the search root, which holds the activity's content once its
   * layout is set.
   */
  public BackupAddActivity_ViewBinding(BackupAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view containing these ids can be passed as source, not only the window.
   */
  public BackupAddActivity_ViewBinding(BackupAddActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    // Host name, phone and address are bound as EditText, while date, town-village, reason, cook
    // and material fields are TextView; a layout whose view type differs from these makes the
    // lookup fail with the quoted field name.
    target.host_name = Utils.findRequiredViewAsType(source, R.id.backup_add_host_name, "field 'host_name'", EditText.class);
    target.host_phone = Utils.findRequiredViewAsType(source, R.id.backup_add_host_phone, "field 'host_phone'", EditText.class);
    target.host_datetime = Utils.findRequiredViewAsType(source, R.id.backup_add_host_datetime, "field 'host_datetime'", TextView.class);
    target.town_village = Utils.findRequiredViewAsType(source, R.id.backup_add_town_village, "field 'town_village'", TextView.class);
    target.host_address = Utils.findRequiredViewAsType(source, R.id.backup_add_host_address, "field 'host_address'", EditText.class);
    target.host_reason = Utils.findRequiredViewAsType(source, R.id.backup_add_reason, "field 'host_reason'", TextView.class);
    target.cook_name = Utils.findRequiredViewAsType(source, R.id.backup_add_cook_name, "field 'cook_name'", TextView.class);
    target.cook_phone = Utils.findRequiredViewAsType(source, R.id.backup_add_cook_phone, "field 'cook_phone'", TextView.class);
    target.material_sources = Utils.findRequiredViewAsType(source, R.id.backup_add_material_sources, "field 'material_sources'", TextView.class);
  }

  @Override
  public void unbind() {
    BackupAddActivity target = this.target;
    // The null check makes a repeated unbind throw instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity stop holding its views after unbind.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.host_name = null;
    target.host_phone = null;
    target.host_datetime = null;
    target.town_village = null;
    target.host_address = null;
    target.host_reason = null;
    target.cook_name = null;
    target.cook_phone = null;
    target.material_sources = null;
  }
}
