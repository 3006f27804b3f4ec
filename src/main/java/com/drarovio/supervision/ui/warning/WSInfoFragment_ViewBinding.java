/*
 * Connects the larger warning-statistics layout to WSInfoFragment's fields: a progress bar, the
 * scroll container, the StatisticsMenuView, thirty-two count TextViews, twenty-four LinearLayout
 * wrappers and a web area made of a FrameLayout and a WebView. The counts come in families keyed
 * by id prefix (manager_, enterprise_without_, ce, e30d, huc), each with a total or with per-kind
 * entries. The constructor needs all sixty-one ids to be present with the right classes. unbind
 * nulls the same sixty-one fields and throws if it is called again.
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

public class WSInfoFragment_ViewBinding implements Unbinder {
  private WSInfoFragment target;

  /**
   * The root is the fragment's own view. The first of the sixty-one lookups that finds no view, or
   * a view of another class, throws and leaves every later field unset.
   */
  public WSInfoFragment_ViewBinding(WSInfoFragment target, View source) {
    this.target = target;

    // The progress bar and the web area are bound next to the counts, so the layout must carry a
    // ProgressBar at pBar and a WebView at webView even when one of those areas is not shown.
    target.mBar = Utils.findRequiredViewAsType(source, R.id.pBar, "field 'mBar'", ProgressBar.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mStatisticsMenu = Utils.findRequiredViewAsType(source, R.id.areakindmenu, "field 'mStatisticsMenu'", StatisticsMenuView.class);
    // These three totals are the top row; none of them has a _countLayout wrapper, unlike the
    // per-kind counts further down.
    target.mCertificateExpireCount = Utils.findRequiredViewAsType(source, R.id.certificateExpire_count, "field 'mCertificateExpireCount'", TextView.class);
    target.mExpire30DaysCount = Utils.findRequiredViewAsType(source, R.id.expire30Days_count, "field 'mExpire30DaysCount'", TextView.class);
    target.mHealthUncheckedCount = Utils.findRequiredViewAsType(source, R.id.healthUnchecked_count, "field 'mHealthUncheckedCount'", TextView.class);
    // The manager_ family has one enterprise total followed by the re, pe and ce counts, and one
    // people total followed by the rp, pp and cp counts. Only those six per-kind counts get
    // wrappers, at manager_*_countLayout.
    target.managerEnterpriseCount = Utils.findRequiredViewAsType(source, R.id.manager_enterprise_count, "field 'managerEnterpriseCount'", TextView.class);
    target.managerReCount = Utils.findRequiredViewAsType(source, R.id.manager_re_count, "field 'managerReCount'", TextView.class);
    target.managerPeCount = Utils.findRequiredViewAsType(source, R.id.manager_pe_count, "field 'managerPeCount'", TextView.class);
    target.managerCeCount = Utils.findRequiredViewAsType(source, R.id.manager_ce_count, "field 'managerCeCount'", TextView.class);
    target.managerPeopleCount = Utils.findRequiredViewAsType(source, R.id.manager_people_count, "field 'managerPeopleCount'", TextView.class);
    target.managerRpCount = Utils.findRequiredViewAsType(source, R.id.manager_rp_count, "field 'managerRpCount'", TextView.class);
    target.managerPpCount = Utils.findRequiredViewAsType(source, R.id.manager_pp_count, "field 'managerPpCount'", TextView.class);
    target.managerCpCount = Utils.findRequiredViewAsType(source, R.id.manager_cp_count, "field 'managerCpCount'", TextView.class);
    // The enterprise_without_ family mirrors the manager_ one: an employee total with re, pe and
    // ce, and a license total with rl, pl and cl. Again, only the six per-kind counts have
    // wrappers.
    target.withoutEmployeeCount = Utils.findRequiredViewAsType(source, R.id.enterprise_without_employee_count, "field 'withoutEmployeeCount'", TextView.class);
    target.withoutRECount = Utils.findRequiredViewAsType(source, R.id.enterprise_without_re_count, "field 'withoutRECount'", TextView.class);
    target.withoutPECount = Utils.findRequiredViewAsType(source, R.id.enterprise_without_pe_count, "field 'withoutPECount'", TextView.class);
    target.withoutCECount = Utils.findRequiredViewAsType(source, R.id.enterprise_without_ce_count, "field 'withoutCECount'", TextView.class);
    target.withoutLicenseCount = Utils.findRequiredViewAsType(source, R.id.enterprise_without_license_count, "field 'withoutLicenseCount'", TextView.class);
    target.withoutRLCount = Utils.findRequiredViewAsType(source, R.id.enterprise_without_rl_count, "field 'withoutRLCount'", TextView.class);
    target.withoutPLCount = Utils.findRequiredViewAsType(source, R.id.enterprise_without_pl_count, "field 'withoutPLCount'", TextView.class);
    target.withoutCLCount = Utils.findRequiredViewAsType(source, R.id.enterprise_without_cl_count, "field 'withoutCLCount'", TextView.class);
    // The ce family has six kinds (Restaurant, Production, Circulation, Drug, Instrument,
    // Cosmetics). The e30d and huc families below have only the first three, so no Drug,
    // Instrument or Cosmetics fields exist for those two.
    target.mCeRestaurantCount = Utils.findRequiredViewAsType(source, R.id.ceRestaurant_count, "field 'mCeRestaurantCount'", TextView.class);
    target.mCeProductionCount = Utils.findRequiredViewAsType(source, R.id.ceProduction_count, "field 'mCeProductionCount'", TextView.class);
    target.mCeCirculationCount = Utils.findRequiredViewAsType(source, R.id.ceCirculation_count, "field 'mCeCirculationCount'", TextView.class);
    target.mCeDrugCount = Utils.findRequiredViewAsType(source, R.id.ceDrug_count, "field 'mCeDrugCount'", TextView.class);
    target.mCeInstrumentCount = Utils.findRequiredViewAsType(source, R.id.ceInstrument_count, "field 'mCeInstrumentCount'", TextView.class);
    target.mCeCosmeticsCount = Utils.findRequiredViewAsType(source, R.id.ceCosmetics_count, "field 'mCeCosmeticsCount'", TextView.class);
    target.mE30dRestaurantCount = Utils.findRequiredViewAsType(source, R.id.e30dRestaurant_count, "field 'mE30dRestaurantCount'", TextView.class);
    target.mE30dProductionCount = Utils.findRequiredViewAsType(source, R.id.e30dProduction_count, "field 'mE30dProductionCount'", TextView.class);
    target.mE30dCirculationCount = Utils.findRequiredViewAsType(source, R.id.e30dCirculation_count, "field 'mE30dCirculationCount'", TextView.class);
    target.mHucRestaurantCount = Utils.findRequiredViewAsType(source, R.id.hucRestaurant_count, "field 'mHucRestaurantCount'", TextView.class);
    target.mHucProductionCount = Utils.findRequiredViewAsType(source, R.id.hucProduction_count, "field 'mHucProductionCount'", TextView.class);
    target.mHucCirculationCount = Utils.findRequiredViewAsType(source, R.id.hucCirculation_count, "field 'mHucCirculationCount'", TextView.class);
    // mTestCount belongs to no family and has no wrapper layout.
    target.mTestCount = Utils.findRequiredViewAsType(source, R.id.test_count, "field 'mTestCount'", TextView.class);
    // Wrappers are bound as LinearLayout, so each element at these ids must be a LinearLayout or a
    // subclass of it. A ConstraintLayout there, for example, fails the type check.
    target.withoutRECountLayout = Utils.findRequiredViewAsType(source, R.id.enterprise_without_re_countLayout, "field 'withoutRECountLayout'", LinearLayout.class);
    target.withoutPECountLayout = Utils.findRequiredViewAsType(source, R.id.enterprise_without_pe_countLayout, "field 'withoutPECountLayout'", LinearLayout.class);
    target.withoutCECountLayout = Utils.findRequiredViewAsType(source, R.id.enterprise_without_ce_countLayout, "field 'withoutCECountLayout'", LinearLayout.class);
    target.withoutRLCountLayout = Utils.findRequiredViewAsType(source, R.id.enterprise_without_rl_countLayout, "field 'withoutRLCountLayout'", LinearLayout.class);
    target.withoutPLCountLayout = Utils.findRequiredViewAsType(source, R.id.enterprise_without_pl_countLayout, "field 'withoutPLCountLayout'", LinearLayout.class);
    target.withoutCLCountLayout = Utils.findRequiredViewAsType(source, R.id.enterprise_without_cl_countLayout, "field 'withoutCLCountLayout'", LinearLayout.class);
    // Each wrapper id is the count id plus _countLayout; for example, manager_rp_count pairs with
    // manager_rp_countLayout. Adding a kind means adding both ids to the layout and both fields
    // here.
    target.managerReCountLayout = Utils.findRequiredViewAsType(source, R.id.manager_re_countLayout, "field 'managerReCountLayout'", LinearLayout.class);
    target.managerPeCountLayout = Utils.findRequiredViewAsType(source, R.id.manager_pe_countLayout, "field 'managerPeCountLayout'", LinearLayout.class);
    target.managerCeCountLayout = Utils.findRequiredViewAsType(source, R.id.manager_ce_countLayout, "field 'managerCeCountLayout'", LinearLayout.class);
    target.managerRpCountLayout = Utils.findRequiredViewAsType(source, R.id.manager_rp_countLayout, "field 'managerRpCountLayout'", LinearLayout.class);
    target.managerPpCountLayout = Utils.findRequiredViewAsType(source, R.id.manager_pp_countLayout, "field 'managerPpCountLayout'", LinearLayout.class);
    target.managerCpCountLayout = Utils.findRequiredViewAsType(source, R.id.manager_cp_countLayout, "field 'managerCpCountLayout'", LinearLayout.class);
    // This gives twenty-four wrappers in all: six without, six manager, six ce, three e30d and
    // three huc, one for each per-kind count bound above.
    target.mCeRestaurantCountLayout = Utils.findRequiredViewAsType(source, R.id.ceRestaurant_countLayout, "field 'mCeRestaurantCountLayout'", LinearLayout.class);
    target.mCeProductionCountLayout = Utils.findRequiredViewAsType(source, R.id.ceProduction_countLayout, "field 'mCeProductionCountLayout'", LinearLayout.class);
    target.mCeCirculationCountLayout = Utils.findRequiredViewAsType(source, R.id.ceCirculation_countLayout, "field 'mCeCirculationCountLayout'", LinearLayout.class);
    target.mCeDrugCountLayout = Utils.findRequiredViewAsType(source, R.id.ceDrug_countLayout, "field 'mCeDrugCountLayout'", LinearLayout.class);
    target.mCeInstrumentCountLayout = Utils.findRequiredViewAsType(source, R.id.ceInstrument_countLayout, "field 'mCeInstrumentCountLayout'", LinearLayout.class);
    target.mCeCosmeticsCountLayout = Utils.findRequiredViewAsType(source, R.id.ceCosmetics_countLayout, "field 'mCeCosmeticsCountLayout'", LinearLayout.class);
    target.mE30dRestaurantCountLayout = Utils.findRequiredViewAsType(source, R.id.e30dRestaurant_countLayout, "field 'mE30dRestaurantCountLayout'", LinearLayout.class);
    target.mE30dProductionCountLayout = Utils.findRequiredViewAsType(source, R.id.e30dProduction_countLayout, "field 'mE30dProductionCountLayout'", LinearLayout.class);
    target.mE30dCirculationCountLayout = Utils.findRequiredViewAsType(source, R.id.e30dCirculation_countLayout, "field 'mE30dCirculationCountLayout'", LinearLayout.class);
    target.mHucRestaurantCountLayout = Utils.findRequiredViewAsType(source, R.id.hucRestaurant_countLayout, "field 'mHucRestaurantCountLayout'", LinearLayout.class);
    target.mHucProductionCountLayout = Utils.findRequiredViewAsType(source, R.id.hucProduction_countLayout, "field 'mHucProductionCountLayout'", LinearLayout.class);
    target.mHucCirculationCountLayout = Utils.findRequiredViewAsType(source, R.id.hucCirculation_countLayout, "field 'mHucCirculationCountLayout'", LinearLayout.class);
    // webLayout and webView are found by separate searches of the same root, so binding succeeds
    // whether or not the WebView sits inside webLayout.
    target.mWebLayout = Utils.findRequiredViewAsType(source, R.id.webLayout, "field 'mWebLayout'", FrameLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    // target is read and cleared before the fields are touched, so a second unbind throws and the
    // fields are never nulled twice.
    WSInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound. A field added to the constructor but not
    // here keeps holding its view after unbind.
    target.mBar = null;
    target.mNestedScrollView = null;
    target.mStatisticsMenu = null;
    target.mCertificateExpireCount = null;
    target.mExpire30DaysCount = null;
    target.mHealthUncheckedCount = null;
    target.managerEnterpriseCount = null;
    target.managerReCount = null;
    target.managerPeCount = null;
    target.managerCeCount = null;
    target.managerPeopleCount = null;
    target.managerRpCount = null;
    target.managerPpCount = null;
    target.managerCpCount = null;
    target.withoutEmployeeCount = null;
    target.withoutRECount = null;
    target.withoutPECount = null;
    target.withoutCECount = null;
    target.withoutLicenseCount = null;
    target.withoutRLCount = null;
    target.withoutPLCount = null;
    target.withoutCLCount = null;
    target.mCeRestaurantCount = null;
    target.mCeProductionCount = null;
    target.mCeCirculationCount = null;
    target.mCeDrugCount = null;
    target.mCeInstrumentCount = null;
    target.mCeCosmeticsCount = null;
    target.mE30dRestaurantCount = null;
    target.mE30dProductionCount = null;
    target.mE30dCirculationCount = null;
    target.mHucRestaurantCount = null;
    target.mHucProductionCount = null;
    target.mHucCirculationCount = null;
    target.mTestCount = null;
    target.withoutRECountLayout = null;
    target.withoutPECountLayout = null;
    target.withoutCECountLayout = null;
    target.withoutRLCountLayout = null;
    target.withoutPLCountLayout = null;
    target.withoutCLCountLayout = null;
    target.managerReCountLayout = null;
    target.managerPeCountLayout = null;
    target.managerCeCountLayout = null;
    target.managerRpCountLayout = null;
    target.managerPpCountLayout = null;
    target.managerCpCountLayout = null;
    target.mCeRestaurantCountLayout = null;
    target.mCeProductionCountLayout = null;
    target.mCeCirculationCountLayout = null;
    target.mCeDrugCountLayout = null;
    target.mCeInstrumentCountLayout = null;
    target.mCeCosmeticsCountLayout = null;
    target.mE30dRestaurantCountLayout = null;
    target.mE30dProductionCountLayout = null;
    target.mE30dCirculationCountLayout = null;
    target.mHucRestaurantCountLayout = null;
    target.mHucProductionCountLayout = null;
    target.mHucCirculationCountLayout = null;
    // Nulling mWebView only drops the fragment's reference; this method does not stop or destroy
    // the WebView itself.
    target.mWebLayout = null;
    target.mWebView = null;
  }
}
