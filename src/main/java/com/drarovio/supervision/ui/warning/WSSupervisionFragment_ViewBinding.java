/*
 * Wires the views of a WSSupervisionFragment: the constructor looks up each view by its id in the
 * given root view and stores it straight into the matching field of the fragment, and unbind()
 * later sets those same fields back to null. Lookup happens once, in the constructor, so the
 * fragment's fields hold views only after this object is built over the inflated layout and until
 * unbind() runs. Every field assigned in the constructor is cleared in unbind(), in the same
 * order; adding a view to the fragment means adding a line to both places and the id to the
 * layout.
 */
package com.drarovio.supervision.ui.warning;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.topmenu.StatisticsMenuView;

/**
 * Serves as the Unbinder the fragment's owner calls to drop the view references; the fragment's
 * fields are written directly from this class, so they cannot be private in WSSupervisionFragment.
 */
public class WSSupervisionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind(), which is how a second unbind() is detected.
   */
  private WSSupervisionFragment target;

  /**
   * source is the root of the inflated layout, and every id below must exist in it.
   * Utils.findRequiredViewAsType throws IllegalStateException when an id is missing or its view is
   * not of the given class, and the quoted field name goes into that message, so a layout that
   * drops one of these ids fails here instead of leaving a null field.
   */
  public WSSupervisionFragment_ViewBinding(WSSupervisionFragment target, View source) {
    this.target = target;

    // Each lookup names both an id and a field, and the two must stay in step; for example the
    // field mDailyCirculationSupervisionInfo reads the id daily_circluation_supervision_info, so a
    // rename on either side must match the other's spelling exactly.
    target.mStatisticsMenu = Utils.findRequiredViewAsType(source, R.id.areakindmenu, "field 'mStatisticsMenu'", StatisticsMenuView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    // Seven TextViews for the daily supervision lines: one overall, then one each for restaurant,
    // production, circulation, drug, instrument and cosmetics.
    target.mDailySupervisionInfo = Utils.findRequiredViewAsType(source, R.id.daily_supervision_info, "field 'mDailySupervisionInfo'", TextView.class);
    target.mDailyRestaurantSupervisionInfo = Utils.findRequiredViewAsType(source, R.id.daily_restaurant_supervision_info, "field 'mDailyRestaurantSupervisionInfo'", TextView.class);
    target.mDailyProductionSupervisionInfo = Utils.findRequiredViewAsType(source, R.id.daily_production_supervision_info, "field 'mDailyProductionSupervisionInfo'", TextView.class);
    target.mDailyCirculationSupervisionInfo = Utils.findRequiredViewAsType(source, R.id.daily_circluation_supervision_info, "field 'mDailyCirculationSupervisionInfo'", TextView.class);
    target.mDailyDrugSupervisionInfo = Utils.findRequiredViewAsType(source, R.id.daily_drug_supervision_info, "field 'mDailyDrugSupervisionInfo'", TextView.class);
    target.mDailyInstrumentSupervisionInfo = Utils.findRequiredViewAsType(source, R.id.daily_instrument_supervision_info, "field 'mDailyInstrumentSupervisionInfo'", TextView.class);
    target.mDailyCosmeticsSupervisionInfo = Utils.findRequiredViewAsType(source, R.id.daily_cosmetics_supervision_info, "field 'mDailyCosmeticsSupervisionInfo'", TextView.class);
    // From here the count blocks start: a TextView with no layout of its own, then three pairs for
    // Restaurant, Production and Circulation, each pair binding a LinearLayout (…_countLayout) and
    // a TextView (…_count), so the fragment gets both the container and the text of every entry.
    target.mSuperviseUndoCount = Utils.findRequiredViewAsType(source, R.id.warning_superviseUndo_count, "field 'mSuperviseUndoCount'", TextView.class);
    target.mSudRestaurantCountLayout = Utils.findRequiredViewAsType(source, R.id.warning_sudRestaurant_countLayout, "field 'mSudRestaurantCountLayout'", LinearLayout.class);
    target.mSudRestaurantCount = Utils.findRequiredViewAsType(source, R.id.warning_sudRestaurant_count, "field 'mSudRestaurantCount'", TextView.class);
    target.mSudProductionCountLayout = Utils.findRequiredViewAsType(source, R.id.warning_sudProduction_countLayout, "field 'mSudProductionCountLayout'", LinearLayout.class);
    target.mSudProductionCount = Utils.findRequiredViewAsType(source, R.id.warning_sudProduction_count, "field 'mSudProductionCount'", TextView.class);
    target.mSudCirculationCountLayout = Utils.findRequiredViewAsType(source, R.id.warning_sudCirculation_countLayout, "field 'mSudCirculationCountLayout'", LinearLayout.class);
    target.mSudCirculationCount = Utils.findRequiredViewAsType(source, R.id.warning_sudCirculation_count, "field 'mSudCirculationCount'", TextView.class);
    // Same shape as the block above, with the Suc prefix on its three pairs.
    target.mSuperviseUncheckedCount = Utils.findRequiredViewAsType(source, R.id.warning_superviseUnchecked_count, "field 'mSuperviseUncheckedCount'", TextView.class);
    target.mSucRestaurantCountLayout = Utils.findRequiredViewAsType(source, R.id.warning_sucRestaurant_countLayout, "field 'mSucRestaurantCountLayout'", LinearLayout.class);
    target.mSucRestaurantCount = Utils.findRequiredViewAsType(source, R.id.warning_sucRestaurant_count, "field 'mSucRestaurantCount'", TextView.class);
    target.mSucProductionCountLayout = Utils.findRequiredViewAsType(source, R.id.warning_sucProduction_countLayout, "field 'mSucProductionCountLayout'", LinearLayout.class);
    target.mSucProductionCount = Utils.findRequiredViewAsType(source, R.id.warning_sucProduction_count, "field 'mSucProductionCount'", TextView.class);
    target.mSucCirculationCountLayout = Utils.findRequiredViewAsType(source, R.id.warning_sucCirculation_countLayout, "field 'mSucCirculationCountLayout'", LinearLayout.class);
    target.mSucCirculationCount = Utils.findRequiredViewAsType(source, R.id.warning_sucCirculation_count, "field 'mSucCirculationCount'", TextView.class);
    // Same shape again, with the Sur prefix on its three pairs.
    target.mSuperviseUnrectificationCount = Utils.findRequiredViewAsType(source, R.id.warning_superviseUnrectification_count, "field 'mSuperviseUnrectificationCount'", TextView.class);
    target.mSurRestaurantCountLayout = Utils.findRequiredViewAsType(source, R.id.warning_surRestaurant_countLayout, "field 'mSurRestaurantCountLayout'", LinearLayout.class);
    target.mSurRestaurantCount = Utils.findRequiredViewAsType(source, R.id.warning_surRestaurant_count, "field 'mSurRestaurantCount'", TextView.class);
    target.mSurProductionCountLayout = Utils.findRequiredViewAsType(source, R.id.warning_surProduction_countLayout, "field 'mSurProductionCountLayout'", LinearLayout.class);
    target.mSurProductionCount = Utils.findRequiredViewAsType(source, R.id.warning_surProduction_count, "field 'mSurProductionCount'", TextView.class);
    target.mSurCirculationCountLayout = Utils.findRequiredViewAsType(source, R.id.warning_surCirculation_countLayout, "field 'mSurCirculationCountLayout'", LinearLayout.class);
    target.mSurCirculationCount = Utils.findRequiredViewAsType(source, R.id.warning_surCirculation_count, "field 'mSurCirculationCount'", TextView.class);
    // From here the blocks differ: the block's own count has a layout too, named …_layout instead
    // of …_countLayout, followed by four pairs Sa, Sb, Sc and So.
    target.mSNolevelLayout = Utils.findRequiredViewAsType(source, R.id.warning_sNolevel_layout, "field 'mSNolevelLayout'", LinearLayout.class);
    target.mSNolevelCount = Utils.findRequiredViewAsType(source, R.id.warning_sNolevel_count, "field 'mSNolevelCount'", TextView.class);
    target.mSaNolevelCountLayout = Utils.findRequiredViewAsType(source, R.id.warning_saNolevel_countLayout, "field 'mSaNolevelCountLayout'", LinearLayout.class);
    target.mSaNolevelCount = Utils.findRequiredViewAsType(source, R.id.warning_saNolevel_count, "field 'mSaNolevelCount'", TextView.class);
    target.mSbNolevelCountLayout = Utils.findRequiredViewAsType(source, R.id.warning_sbNolevel_countLayout, "field 'mSbNolevelCountLayout'", LinearLayout.class);
    target.mSbNolevelCount = Utils.findRequiredViewAsType(source, R.id.warning_sbNolevel_count, "field 'mSbNolevelCount'", TextView.class);
    target.mScNolevelCountLayout = Utils.findRequiredViewAsType(source, R.id.warning_scNolevel_countLayout, "field 'mScNolevelCountLayout'", LinearLayout.class);
    target.mScNolevelCount = Utils.findRequiredViewAsType(source, R.id.warning_scNolevel_count, "field 'mScNolevelCount'", TextView.class);
    target.mSoNolevelCountLayout = Utils.findRequiredViewAsType(source, R.id.warning_soNolevel_countLayout, "field 'mSoNolevelCountLayout'", LinearLayout.class);
    target.mSoNolevelCount = Utils.findRequiredViewAsType(source, R.id.warning_soNolevel_count, "field 'mSoNolevelCount'", TextView.class);
    // Noplan block: a layout and count of its own, then the numbered pairs Sr1 to Sr4.
    target.mSNoplanLayout = Utils.findRequiredViewAsType(source, R.id.warning_sNoplan_layout, "field 'mSNoplanLayout'", LinearLayout.class);
    target.mSNoplanCount = Utils.findRequiredViewAsType(source, R.id.warning_sNoplan_count, "field 'mSNoplanCount'", TextView.class);
    target.mSr1NoplanCountLayout = Utils.findRequiredViewAsType(source, R.id.warning_sr1Noplan_countLayout, "field 'mSr1NoplanCountLayout'", LinearLayout.class);
    target.mSr1NoplanCount = Utils.findRequiredViewAsType(source, R.id.warning_sr1Noplan_count, "field 'mSr1NoplanCount'", TextView.class);
    target.mSr2NoplanCountLayout = Utils.findRequiredViewAsType(source, R.id.warning_sr2Noplan_countLayout, "field 'mSr2NoplanCountLayout'", LinearLayout.class);
    target.mSr2NoplanCount = Utils.findRequiredViewAsType(source, R.id.warning_sr2Noplan_count, "field 'mSr2NoplanCount'", TextView.class);
    target.mSr3NoplanCountLayout = Utils.findRequiredViewAsType(source, R.id.warning_sr3Noplan_countLayout, "field 'mSr3NoplanCountLayout'", LinearLayout.class);
    target.mSr3NoplanCount = Utils.findRequiredViewAsType(source, R.id.warning_sr3Noplan_count, "field 'mSr3NoplanCount'", TextView.class);
    target.mSr4NoplanCountLayout = Utils.findRequiredViewAsType(source, R.id.warning_sr4Noplan_countLayout, "field 'mSr4NoplanCountLayout'", LinearLayout.class);
    target.mSr4NoplanCount = Utils.findRequiredViewAsType(source, R.id.warning_sr4Noplan_count, "field 'mSr4NoplanCount'", TextView.class);
    // Norisk block repeats the Sr1 to Sr4 numbering of Noplan with its own ids, e.g.
    // warning_sr1Norisk_count next to warning_sr1Noplan_count, so the two sets are separate views
    // and fields.
    target.mSNoriskLayout = Utils.findRequiredViewAsType(source, R.id.warning_sNorisk_layout, "field 'mSNoriskLayout'", LinearLayout.class);
    target.mSNoriskCount = Utils.findRequiredViewAsType(source, R.id.warning_sNorisk_count, "field 'mSNoriskCount'", TextView.class);
    target.mSr1NoriskCountLayout = Utils.findRequiredViewAsType(source, R.id.warning_sr1Norisk_countLayout, "field 'mSr1NoriskCountLayout'", LinearLayout.class);
    target.mSr1NoriskCount = Utils.findRequiredViewAsType(source, R.id.warning_sr1Norisk_count, "field 'mSr1NoriskCount'", TextView.class);
    target.mSr2NoriskCountLayout = Utils.findRequiredViewAsType(source, R.id.warning_sr2Norisk_countLayout, "field 'mSr2NoriskCountLayout'", LinearLayout.class);
    target.mSr2NoriskCount = Utils.findRequiredViewAsType(source, R.id.warning_sr2Norisk_count, "field 'mSr2NoriskCount'", TextView.class);
    target.mSr3NoriskCountLayout = Utils.findRequiredViewAsType(source, R.id.warning_sr3Norisk_countLayout, "field 'mSr3NoriskCountLayout'", LinearLayout.class);
    target.mSr3NoriskCount = Utils.findRequiredViewAsType(source, R.id.warning_sr3Norisk_count, "field 'mSr3NoriskCount'", TextView.class);
    target.mSr4NoriskCountLayout = Utils.findRequiredViewAsType(source, R.id.warning_sr4Norisk_countLayout, "field 'mSr4NoriskCountLayout'", LinearLayout.class);
    target.mSr4NoriskCount = Utils.findRequiredViewAsType(source, R.id.warning_sr4Norisk_count, "field 'mSr4NoriskCount'", TextView.class);
    // The WebView with its FrameLayout container and the ProgressBar under the id pBar close the
    // list; like every other view here they are required, so the layout must contain all three.
    target.mWebLayout = Utils.findRequiredViewAsType(source, R.id.webLayout, "field 'mWebLayout'", FrameLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.pBar, "field 'mBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WSSupervisionFragment target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's own reference is dropped before the fields are cleared, so from here on this
    // object no longer reaches the fragment.
    this.target = null;

    // Clears every field set in the constructor, in the same order, so the fragment keeps no
    // reference to these views once unbound; fragment code that reads them after unbind() gets
    // null.
    target.mStatisticsMenu = null;
    target.mNestedScrollView = null;
    target.mDailySupervisionInfo = null;
    target.mDailyRestaurantSupervisionInfo = null;
    target.mDailyProductionSupervisionInfo = null;
    target.mDailyCirculationSupervisionInfo = null;
    target.mDailyDrugSupervisionInfo = null;
    target.mDailyInstrumentSupervisionInfo = null;
    target.mDailyCosmeticsSupervisionInfo = null;
    target.mSuperviseUndoCount = null;
    target.mSudRestaurantCountLayout = null;
    target.mSudRestaurantCount = null;
    target.mSudProductionCountLayout = null;
    target.mSudProductionCount = null;
    target.mSudCirculationCountLayout = null;
    target.mSudCirculationCount = null;
    target.mSuperviseUncheckedCount = null;
    target.mSucRestaurantCountLayout = null;
    target.mSucRestaurantCount = null;
    target.mSucProductionCountLayout = null;
    target.mSucProductionCount = null;
    target.mSucCirculationCountLayout = null;
    target.mSucCirculationCount = null;
    target.mSuperviseUnrectificationCount = null;
    target.mSurRestaurantCountLayout = null;
    target.mSurRestaurantCount = null;
    target.mSurProductionCountLayout = null;
    target.mSurProductionCount = null;
    target.mSurCirculationCountLayout = null;
    target.mSurCirculationCount = null;
    target.mSNolevelLayout = null;
    target.mSNolevelCount = null;
    target.mSaNolevelCountLayout = null;
    target.mSaNolevelCount = null;
    target.mSbNolevelCountLayout = null;
    target.mSbNolevelCount = null;
    target.mScNolevelCountLayout = null;
    target.mScNolevelCount = null;
    target.mSoNolevelCountLayout = null;
    target.mSoNolevelCount = null;
    target.mSNoplanLayout = null;
    target.mSNoplanCount = null;
    target.mSr1NoplanCountLayout = null;
    target.mSr1NoplanCount = null;
    target.mSr2NoplanCountLayout = null;
    target.mSr2NoplanCount = null;
    target.mSr3NoplanCountLayout = null;
    target.mSr3NoplanCount = null;
    target.mSr4NoplanCountLayout = null;
    target.mSr4NoplanCount = null;
    target.mSNoriskLayout = null;
    target.mSNoriskCount = null;
    target.mSr1NoriskCountLayout = null;
    target.mSr1NoriskCount = null;
    target.mSr2NoriskCountLayout = null;
    target.mSr2NoriskCount = null;
    target.mSr3NoriskCountLayout = null;
    target.mSr3NoriskCount = null;
    target.mSr4NoriskCountLayout = null;
    target.mSr4NoriskCount = null;
    target.mWebLayout = null;
    target.mWebView = null;
    target.mBar = null;
  }
}
