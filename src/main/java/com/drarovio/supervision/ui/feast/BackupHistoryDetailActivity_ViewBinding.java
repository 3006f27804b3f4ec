/*
 * Looks up the thirteen views BackupHistoryDetailActivity declares with @BindView, assigns each to
 * its field with the declared type, and on unbind nulls them all and drops the activity reference.
 */
package com.drarovio.supervision.ui.feast;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.NonScrollListView;

public class BackupHistoryDetailActivity_ViewBinding implements Unbinder {
  private BackupHistoryDetailActivity target;

  /**
   * Searches the window's decor view, so the activity's layout must already be set when this runs.
   */
  public BackupHistoryDetailActivity_ViewBinding(BackupHistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view that contains these ids can be supplied as source, not only the window.
   */
  public BackupHistoryDetailActivity_ViewBinding(BackupHistoryDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field, if the id is missing or the view is not
    // of the requested class, so no field is left null after binding.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.backup_detail_manager_date = Utils.findRequiredViewAsType(source, R.id.backup_detail_manager_date, "field 'backup_detail_manager_date'", TextView.class);
    target.backup_detail_manager_name = Utils.findRequiredViewAsType(source, R.id.backup_detail_manager_name, "field 'backup_detail_manager_name'", TextView.class);
    target.backup_detail_host_name = Utils.findRequiredViewAsType(source, R.id.backup_detail_host_name, "field 'backup_detail_host_name'", TextView.class);
    target.backup_detail_host_phone = Utils.findRequiredViewAsType(source, R.id.backup_detail_host_phone, "field 'backup_detail_host_phone'", TextView.class);
    // Both list views are bound as NonScrollListView to match the field type in the activity.
    target.backup_detail_date_listview = Utils.findRequiredViewAsType(source, R.id.backup_detail_date_listview, "field 'backup_detail_date_listview'", NonScrollListView.class);
    target.backup_detail_town_village = Utils.findRequiredViewAsType(source, R.id.backup_detail_town_village, "field 'backup_detail_town_village'", TextView.class);
    target.backup_detail_host_address = Utils.findRequiredViewAsType(source, R.id.backup_detail_host_address, "field 'backup_detail_host_address'", TextView.class);
    target.backup_detail_reason = Utils.findRequiredViewAsType(source, R.id.backup_detail_reason, "field 'backup_detail_reason'", TextView.class);
    target.backup_detail_cook_name = Utils.findRequiredViewAsType(source, R.id.backup_detail_cook_name, "field 'backup_detail_cook_name'", TextView.class);
    target.backup_detail_cook_phone = Utils.findRequiredViewAsType(source, R.id.backup_detail_cook_phone, "field 'backup_detail_cook_phone'", TextView.class);
    target.backup_detail_sources_listview = Utils.findRequiredViewAsType(source, R.id.backup_detail_sources_listview, "field 'backup_detail_sources_listview'", NonScrollListView.class);
  }

  @Override
  public void unbind() {
    BackupHistoryDetailActivity target = this.target;
    // Clearing target first means a second call sees null and throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this all thirteen fields are null, so any access to them from the activity after
    // unbind finds no view.
    target.btnBack = null;
    target.txtTitle = null;
    target.backup_detail_manager_date = null;
    target.backup_detail_manager_name = null;
    target.backup_detail_host_name = null;
    target.backup_detail_host_phone = null;
    target.backup_detail_date_listview = null;
    target.backup_detail_town_village = null;
    target.backup_detail_host_address = null;
    target.backup_detail_reason = null;
    target.backup_detail_cook_name = null;
    target.backup_detail_cook_phone = null;
    target.backup_detail_sources_listview = null;
  }
}
