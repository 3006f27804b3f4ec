/*
 * Connects the views of WSInfoFragment2's layout to its fields and releases them again in unbind.
 * These are a NestedScrollView, a StatisticsMenuView, and seven pairs of a count TextView and a
 * RecyclerView: managerEnterprise, managerPeople, withoutEmployee, withoutLicense, mOverdue,
 * mExpire30Days and mHealthUnchecked. The constructor throws at the first id that is absent or of
 * another class. unbind nulls the same sixteen fields and may run only once.
 */
package com.drarovio.supervision.ui.warning;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.topmenu.StatisticsMenuView;

public class WSInfoFragment2_ViewBinding implements Unbinder {
  private WSInfoFragment2 target;

  /**
   * There is no one-argument form here; the root must be the fragment's own inflated view, and
   * every id below must be found inside it.
   */
  public WSInfoFragment2_ViewBinding(WSInfoFragment2 target, View source) {
    this.target = target;

    // Lookups run in this order and stop at the first missing or mistyped view, leaving the later
    // fields unset.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mStatisticsMenu = Utils.findRequiredViewAsType(source, R.id.areakindmenu, "field 'mStatisticsMenu'", StatisticsMenuView.class);
    // Each count TextView has its RecyclerView on the next line. Both are matched by id only, so
    // if two lists' ids were swapped in the layout, they would bind without error and the counts
    // and lists would no longer match.
    target.managerEnterpriseCount = Utils.findRequiredViewAsType(source, R.id.manager_enterprise_count, "field 'managerEnterpriseCount'", TextView.class);
    target.managerEnterpriseRecyclerView = Utils.findRequiredViewAsType(source, R.id.manager_enterprise_recyclerView, "field 'managerEnterpriseRecyclerView'", RecyclerView.class);
    target.managerPeopleCount = Utils.findRequiredViewAsType(source, R.id.manager_people_count, "field 'managerPeopleCount'", TextView.class);
    target.managerPeopleRecyclerView = Utils.findRequiredViewAsType(source, R.id.manager_people_recyclerView, "field 'managerPeopleRecyclerView'", RecyclerView.class);
    target.withoutEmployeeCount = Utils.findRequiredViewAsType(source, R.id.enterprise_without_employee_count, "field 'withoutEmployeeCount'", TextView.class);
    target.withoutEmployeeRecyclerView = Utils.findRequiredViewAsType(source, R.id.enterprise_without_employee_recyclerView, "field 'withoutEmployeeRecyclerView'", RecyclerView.class);
    target.withoutLicenseCount = Utils.findRequiredViewAsType(source, R.id.enterprise_without_license_count, "field 'withoutLicenseCount'", TextView.class);
    target.withoutLicenseRecyclerView = Utils.findRequiredViewAsType(source, R.id.enterprise_without_license_recyclerView, "field 'withoutLicenseRecyclerView'", RecyclerView.class);
    // Several ids here (nestedScrollView, areakindmenu, expire30Days_count, healthUnchecked_count)
    // are also used by WSInfoFragment's binding. Each binding searches only the root it is given,
    // so the shared names do not clash.
    target.mOverdueCount = Utils.findRequiredViewAsType(source, R.id.certificate_overdue_count, "field 'mOverdueCount'", TextView.class);
    target.mOverdueRecyclerView = Utils.findRequiredViewAsType(source, R.id.certificate_overdue_recyclerView, "field 'mOverdueRecyclerView'", RecyclerView.class);
    target.mExpire30DaysCount = Utils.findRequiredViewAsType(source, R.id.expire30Days_count, "field 'mExpire30DaysCount'", TextView.class);
    target.mExpire30DaysRecyclerView = Utils.findRequiredViewAsType(source, R.id.expire30Days_recyclerView, "field 'mExpire30DaysRecyclerView'", RecyclerView.class);
    target.mHealthUncheckedCount = Utils.findRequiredViewAsType(source, R.id.healthUnchecked_count, "field 'mHealthUncheckedCount'", TextView.class);
    target.mHealthUncheckedRecyclerView = Utils.findRequiredViewAsType(source, R.id.healthUnchecked_recyclerView, "field 'mHealthUncheckedRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WSInfoFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once unbind has run, the fragment's fields are null, so code that touches them afterwards
    // gets a NullPointerException rather than a stale view.
    this.target = null;

    target.mNestedScrollView = null;
    target.mStatisticsMenu = null;
    target.managerEnterpriseCount = null;
    target.managerEnterpriseRecyclerView = null;
    target.managerPeopleCount = null;
    target.managerPeopleRecyclerView = null;
    target.withoutEmployeeCount = null;
    target.withoutEmployeeRecyclerView = null;
    target.withoutLicenseCount = null;
    target.withoutLicenseRecyclerView = null;
    target.mOverdueCount = null;
    target.mOverdueRecyclerView = null;
    target.mExpire30DaysCount = null;
    target.mExpire30DaysRecyclerView = null;
    target.mHealthUncheckedCount = null;
    target.mHealthUncheckedRecyclerView = null;
  }
}
