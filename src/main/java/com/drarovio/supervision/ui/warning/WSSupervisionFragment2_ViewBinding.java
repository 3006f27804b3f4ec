/*
 * Wires views from an inflated layout into the view fields of a WSSupervisionFragment2, then
 * clears them again. The constructor looks up every view by resource id under a root view and
 * assigns it to the matching fragment field. unbind() nulls the same fields and drops the fragment
 * reference. The two must be called in that order, and unbind() only once, because a second call
 * fails.
 */
package com.drarovio.supervision.ui.warning;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.topmenu.StatisticsMenuView;

/**
 * Implements the ButterKnife Unbinder contract, so the owner can keep this object and call
 * unbind() when its views go away.
 */
public class WSSupervisionFragment2_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It stays set from construction until unbind(), and null here marks
   * the binding as already released.
   */
  private WSSupervisionFragment2 target;

  /**
   * All lookups run immediately and are searched under source, so the layout holding these ids
   * must already be inflated when this is constructed.
   */
  public WSSupervisionFragment2_ViewBinding(WSSupervisionFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class. The
    // quoted string names the field in that error. For example, areakindmenu must be a
    // StatisticsMenuView.
    target.mStatisticsMenu = Utils.findRequiredViewAsType(source, R.id.areakindmenu, "field 'mStatisticsMenu'", StatisticsMenuView.class);
    target.mDailySupervisionInfo = Utils.findRequiredViewAsType(source, R.id.daily_supervision_info, "field 'mDailySupervisionInfo'", TextView.class);
    target.mDailyRestaurantSupervisionInfo = Utils.findRequiredViewAsType(source, R.id.daily_restaurant_supervision_info, "field 'mDailyRestaurantSupervisionInfo'", TextView.class);
    target.mDailyProductionSupervisionInfo = Utils.findRequiredViewAsType(source, R.id.daily_production_supervision_info, "field 'mDailyProductionSupervisionInfo'", TextView.class);
    target.mDailyCirculationSupervisionInfo = Utils.findRequiredViewAsType(source, R.id.daily_circulation_supervision_info, "field 'mDailyCirculationSupervisionInfo'", TextView.class);
    target.mDailyDrugSupervisionInfo = Utils.findRequiredViewAsType(source, R.id.daily_drug_supervision_info, "field 'mDailyDrugSupervisionInfo'", TextView.class);
    target.mDailyInstrumentSupervisionInfo = Utils.findRequiredViewAsType(source, R.id.daily_instrument_supervision_info, "field 'mDailyInstrumentSupervisionInfo'", TextView.class);
    target.mDailyCosmeticsSupervisionInfo = Utils.findRequiredViewAsType(source, R.id.daily_cosmetics_supervision_info, "field 'mDailyCosmeticsSupervisionInfo'", TextView.class);
    // Each warning section below pairs a count TextView with a RecyclerView, and the last three
    // also bind their enclosing LinearLayout, so the whole section can be reached through fields.
    target.mUncheckedCount = Utils.findRequiredViewAsType(source, R.id.warning_sUnchecked_count, "field 'mUncheckedCount'", TextView.class);
    target.mUncheckedRecyclerView = Utils.findRequiredViewAsType(source, R.id.warning_sUnchecked_recyclerView, "field 'mUncheckedRecyclerView'", RecyclerView.class);
    target.mUnRectificationCount = Utils.findRequiredViewAsType(source, R.id.warning_sUnrectification_count, "field 'mUnRectificationCount'", TextView.class);
    target.mUnRectificationRecyclerView = Utils.findRequiredViewAsType(source, R.id.warning_sUnrectification_recyclerView, "field 'mUnRectificationRecyclerView'", RecyclerView.class);
    target.mCateringNoLevelLayout = Utils.findRequiredViewAsType(source, R.id.warning_sNolevel_layout, "field 'mCateringNoLevelLayout'", LinearLayout.class);
    target.mCateringNoLevelCount = Utils.findRequiredViewAsType(source, R.id.warning_sNolevel_count, "field 'mCateringNoLevelCount'", TextView.class);
    target.mCateringNoLevelRecyclerView = Utils.findRequiredViewAsType(source, R.id.warning_sNolevel_recyclerView, "field 'mCateringNoLevelRecyclerView'", RecyclerView.class);
    target.mProductionNoPlanLayout = Utils.findRequiredViewAsType(source, R.id.warning_sNoplan_layout, "field 'mProductionNoPlanLayout'", LinearLayout.class);
    target.mProductionNoPlanCount = Utils.findRequiredViewAsType(source, R.id.warning_sNoplan_count, "field 'mProductionNoPlanCount'", TextView.class);
    target.mProductionNoPlanRecyclerView = Utils.findRequiredViewAsType(source, R.id.warning_sNoplan_recyclerView, "field 'mProductionNoPlanRecyclerView'", RecyclerView.class);
    target.mProductionNoRiskLayout = Utils.findRequiredViewAsType(source, R.id.warning_sNorisk_layout, "field 'mProductionNoRiskLayout'", LinearLayout.class);
    target.mProductionNoRiskCount = Utils.findRequiredViewAsType(source, R.id.warning_sNorisk_count, "field 'mProductionNoRiskCount'", TextView.class);
    target.mProductionNoRiskRecyclerView = Utils.findRequiredViewAsType(source, R.id.warning_sNorisk_recyclerView, "field 'mProductionNoRiskRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reads the fragment into a local first, since the field itself is nulled before the view
    // fields are cleared.
    WSSupervisionFragment2 target = this.target;
    // Makes unbind() one-shot: a repeat call finds target already null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from holding views of a layout that has been torn
    // down. Any use of these fields after this point sees null.
    target.mStatisticsMenu = null;
    target.mDailySupervisionInfo = null;
    target.mDailyRestaurantSupervisionInfo = null;
    target.mDailyProductionSupervisionInfo = null;
    target.mDailyCirculationSupervisionInfo = null;
    target.mDailyDrugSupervisionInfo = null;
    target.mDailyInstrumentSupervisionInfo = null;
    target.mDailyCosmeticsSupervisionInfo = null;
    target.mUncheckedCount = null;
    target.mUncheckedRecyclerView = null;
    target.mUnRectificationCount = null;
    target.mUnRectificationRecyclerView = null;
    target.mCateringNoLevelLayout = null;
    target.mCateringNoLevelCount = null;
    target.mCateringNoLevelRecyclerView = null;
    target.mProductionNoPlanLayout = null;
    target.mProductionNoPlanCount = null;
    target.mProductionNoPlanRecyclerView = null;
    target.mProductionNoRiskLayout = null;
    target.mProductionNoRiskCount = null;
    target.mProductionNoRiskRecyclerView = null;
  }
}
