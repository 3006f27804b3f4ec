/*
 * Shows supervision warning statistics: one GET request, filtered by the bureau, enterprise
 * category and ownership choices from the top menu, fills a scrolling panel of HTML summaries and
 * colour-coded counts. A menu pick updates the filter fields and calls loadData. On success,
 * loadData replaces wsSupervisionBean and calls setData, and both setData and the count-row click
 * handlers read that shared bean. Which category rows appear is decided by the is* helpers, which
 * combine the account's rule text from ActManager with enterprise_type. Tapping a row with a
 * non-zero count opens WSEnterpriseListActivity with a title and that row's enterprise id list.
 * The first request waits, through lazyLoad, until initData has run and the fragment is visible.
 */
package com.drarovio.supervision.ui.warning;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseLazyFragment;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.JumpUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.topmenu.StatisticsMenuView;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.BureauInfo;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.EnterKindInfo;
import com.drarovio.supervision.struct.warning.WSSupervisionBean;

import java.util.HashMap;
import java.util.Map;

public class WSSupervisionFragment extends BaseLazyFragment {
    /**
     * Top filter menu. Its item callback reports which filter changed through item[0] and triggers
     * a reload whenever the user changes a filter.
     */
    @BindView(R.id.areakindmenu)
    StatisticsMenuView mStatisticsMenu;

    /**
     * Holds the statistics panel. loadData shows it and hides mWebLayout, so the two are switched
     * as a pair.
     */
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    /**
     * HTML summary lines. setData never changes the visibility of the first one; each of the other
     * six is shown only when its matching category helper returns true.
     */
    @BindView(R.id.daily_supervision_info)
    TextView mDailySupervisionInfo;
    @BindView(R.id.daily_restaurant_supervision_info)
    TextView mDailyRestaurantSupervisionInfo;
    @BindView(R.id.daily_production_supervision_info)
    TextView mDailyProductionSupervisionInfo;
    @BindView(R.id.daily_circluation_supervision_info)
    TextView mDailyCirculationSupervisionInfo;
    @BindView(R.id.daily_drug_supervision_info)
    TextView mDailyDrugSupervisionInfo;
    @BindView(R.id.daily_instrument_supervision_info)
    TextView mDailyInstrumentSupervisionInfo;
    @BindView(R.id.daily_cosmetics_supervision_info)
    TextView mDailyCosmeticsSupervisionInfo;

    /**
     * Group for the not_supervision values: a header total plus one row each for catering,
     * production and circulation. Each row is filled from its own count string and is clickable.
     */
    @BindView(R.id.warning_superviseUndo_count)
    TextView mSuperviseUndoCount;
    @BindView(R.id.warning_sudRestaurant_countLayout)
    LinearLayout mSudRestaurantCountLayout;
    @BindView(R.id.warning_sudRestaurant_count)
    TextView mSudRestaurantCount;
    @BindView(R.id.warning_sudProduction_countLayout)
    LinearLayout mSudProductionCountLayout;
    @BindView(R.id.warning_sudProduction_count)
    TextView mSudProductionCount;
    @BindView(R.id.warning_sudCirculation_countLayout)
    LinearLayout mSudCirculationCountLayout;
    @BindView(R.id.warning_sudCirculation_count)
    TextView mSudCirculationCount;
    /**
     * Same layout as the group above, filled from the not_confirm values.
     */
    @BindView(R.id.warning_superviseUnchecked_count)
    TextView mSuperviseUncheckedCount;
    @BindView(R.id.warning_sucRestaurant_countLayout)
    LinearLayout mSucRestaurantCountLayout;
    @BindView(R.id.warning_sucRestaurant_count)
    TextView mSucRestaurantCount;
    @BindView(R.id.warning_sucProduction_countLayout)
    LinearLayout mSucProductionCountLayout;
    @BindView(R.id.warning_sucProduction_count)
    TextView mSucProductionCount;
    @BindView(R.id.warning_sucCirculation_countLayout)
    LinearLayout mSucCirculationCountLayout;
    @BindView(R.id.warning_sucCirculation_count)
    TextView mSucCirculationCount;
    /**
     * Same layout again, filled from the not_rectification values.
     */
    @BindView(R.id.warning_superviseUnrectification_count)
    TextView mSuperviseUnrectificationCount;
    @BindView(R.id.warning_surRestaurant_countLayout)
    LinearLayout mSurRestaurantCountLayout;
    @BindView(R.id.warning_surRestaurant_count)
    TextView mSurRestaurantCount;
    @BindView(R.id.warning_surProduction_countLayout)
    LinearLayout mSurProductionCountLayout;
    @BindView(R.id.warning_surProduction_count)
    TextView mSurProductionCount;
    @BindView(R.id.warning_surCirculation_countLayout)
    LinearLayout mSurCirculationCountLayout;
    @BindView(R.id.warning_surCirculation_count)
    TextView mSurCirculationCount;

    /**
     * Catering-only group. Its numbers come from the sizes of the four catering unfinished id
     * lists, not from count strings.
     */
    @BindView(R.id.warning_sNolevel_layout)
    LinearLayout mSNolevelLayout;
    @BindView(R.id.warning_sNolevel_count)
    TextView mSNolevelCount;
    @BindView(R.id.warning_saNolevel_countLayout)
    LinearLayout mSaNolevelCountLayout;
    @BindView(R.id.warning_saNolevel_count)
    TextView mSaNolevelCount;
    @BindView(R.id.warning_sbNolevel_countLayout)
    LinearLayout mSbNolevelCountLayout;
    @BindView(R.id.warning_sbNolevel_count)
    TextView mSbNolevelCount;
    @BindView(R.id.warning_scNolevel_countLayout)
    LinearLayout mScNolevelCountLayout;
    @BindView(R.id.warning_scNolevel_count)
    TextView mScNolevelCount;
    @BindView(R.id.warning_soNolevel_countLayout)
    LinearLayout mSoNolevelCountLayout;
    @BindView(R.id.warning_soNolevel_count)
    TextView mSoNolevelCount;

    /**
     * Production-only group for the current-month plan lists r1 to r4. The header total comes from
     * a separate list's size, so it is not computed from these rows.
     */
    @BindView(R.id.warning_sNoplan_layout)
    LinearLayout mSNoplanLayout;
    @BindView(R.id.warning_sNoplan_count)
    TextView mSNoplanCount;
    @BindView(R.id.warning_sr1Noplan_countLayout)
    LinearLayout mSr1NoplanCountLayout;
    @BindView(R.id.warning_sr1Noplan_count)
    TextView mSr1NoplanCount;
    @BindView(R.id.warning_sr2Noplan_countLayout)
    LinearLayout mSr2NoplanCountLayout;
    @BindView(R.id.warning_sr2Noplan_count)
    TextView mSr2NoplanCount;
    @BindView(R.id.warning_sr3Noplan_countLayout)
    LinearLayout mSr3NoplanCountLayout;
    @BindView(R.id.warning_sr3Noplan_count)
    TextView mSr3NoplanCount;
    @BindView(R.id.warning_sr4Noplan_countLayout)
    LinearLayout mSr4NoplanCountLayout;
    @BindView(R.id.warning_sr4Noplan_count)
    TextView mSr4NoplanCount;

    /**
     * Production-only group for the r1 to r4 unfinished lists. Its header total also comes from
     * its own list's size.
     */
    @BindView(R.id.warning_sNorisk_layout)
    LinearLayout mSNoriskLayout;
    @BindView(R.id.warning_sNorisk_count)
    TextView mSNoriskCount;
    @BindView(R.id.warning_sr1Norisk_countLayout)
    LinearLayout mSr1NoriskCountLayout;
    @BindView(R.id.warning_sr1Norisk_count)
    TextView mSr1NoriskCount;
    @BindView(R.id.warning_sr2Norisk_countLayout)
    LinearLayout mSr2NoriskCountLayout;
    @BindView(R.id.warning_sr2Norisk_count)
    TextView mSr2NoriskCount;
    @BindView(R.id.warning_sr3Norisk_countLayout)
    LinearLayout mSr3NoriskCountLayout;
    @BindView(R.id.warning_sr3Norisk_count)
    TextView mSr3NoriskCount;
    @BindView(R.id.warning_sr4Norisk_countLayout)
    LinearLayout mSr4NoriskCountLayout;
    @BindView(R.id.warning_sr4Norisk_count)
    TextView mSr4NoriskCount;


    /**
     * WebView area, hidden by loadData. mBar follows page start, progress and finish through the
     * clients set in bindListener.
     */
    @BindView(R.id.webLayout)
    FrameLayout mWebLayout;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.pBar)
    ProgressBar mBar;

    /**
     * Filter values sent with every request. mBureauId stays null until a bureau is picked. A null
     * mBusinessKind together with enterprise_type -1 means no category filter, and enterprise_type
     * values 1 to 6 each select a single category in the is* helpers.
     */
    private String mBureauId;
    private String mBusinessKind;
    private int enterprise_type = -1;
    /**
     * Sent as is_own. It starts true and is replaced by the boolean delivered with menu item 3.
     */
    private boolean isOwn = true;

    /**
     * Last successfully parsed response, read by setData and by every count-row click handler.
     */
    private WSSupervisionBean wsSupervisionBean;

    /**
     * Takes no arguments, so all filter state starts at the field defaults shown above.
     */
    public static WSSupervisionFragment newInstance() {
        return new WSSupervisionFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ws_supervision_page;
    }

    @Override
    public void initData() {
        // The menu is prepared before any request can be sent from this method.
        mStatisticsMenu.initData();
        WebSettings settings = mWebView.getSettings();
        // JavaScript is on, and wide viewport plus overview mode scale pages to the view width;
        // built-in zoom controls stay off.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // isPrepared has to be set before lazyLoad, because lazyLoad checks it. The first request
        // goes out here only if the fragment is already visible and no load has succeeded yet.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        // Each branch updates one filter and calls loadData directly, so a reload happens even
        // after isLoaded is true.
        mStatisticsMenu.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, Object... item) {
                // item[0] holds the menu index as an Integer, and the type of data depends on it:
                // BureauInfo for 1, EnterKindInfo for 2, Boolean for 3. A mismatched type throws
                // ClassCastException, and any other index does nothing.
                int which = (int) item[0];
                switch (which) {
                    case 1:
                        BureauInfo bureauInfo = (BureauInfo) data;
                        // The bureau id is stored as text and sent unchanged as sub_bureau_id on
                        // the next request.
                        mBureauId = String.valueOf(bureauInfo.getId());
                        loadData();
                        break;
                    case 2:
                        EnterKindInfo kindInfo = (EnterKindInfo) data;
                        // A category_flag of -1 clears both category filters. For example, a kind
                        // with flag 3 sets enterprise_type to 3, which makes isRestaurant and
                        // isCirculation false and leaves isProduction depending only on the rule
                        // text.
                        if (kindInfo.getCategory_flag() == -1) {
                            mBusinessKind = null;
                            enterprise_type = -1;
                        } else {
                            mBusinessKind = kindInfo.getName();
                            enterprise_type = kindInfo.getCategory_flag();
                        }
                        loadData();
                        break;
                    case 3:
                        // Unboxes the Boolean sent by the menu into isOwn.
                        isOwn = (boolean) data;
                        loadData();
                        break;
                }
            }
        });

        // A count row opens the enterprise list only after a response has arrived and only if its
        // count string is not "0". For example, "4" opens the list of ids, while "0", or a tap
        // before the first successful load, does nothing.
        mSudRestaurantCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsSupervisionBean != null && !wsSupervisionBean.getCatering_not_supervision_enterprise_count().equals("0")) {
                    Bundle bundle = new Bundle();
                    // The title resource identifies the group on the list screen: nosupervise for
                    // these three rows, nocheck for the next three, norectification for the three
                    // after those.
                    bundle.putString("title", mContext.getString(R.string.title_warning_nosupervise));
                    bundle.putStringArrayList("ids", wsSupervisionBean.getCatering_not_supervision_enterprise_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });
        mSudProductionCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsSupervisionBean != null && !wsSupervisionBean.getProduction_not_supervision_enterprise_count().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_nosupervise));
                    bundle.putStringArrayList("ids", wsSupervisionBean.getProduction_not_supervision_enterprise_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });
        mSudCirculationCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsSupervisionBean != null && !wsSupervisionBean.getCirculation_not_supervision_enterprise_count().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_nosupervise));
                    bundle.putStringArrayList("ids", wsSupervisionBean.getCirculation_not_supervision_enterprise_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });
        // Not-confirmed rows: same guard as above, using the not_confirm count strings and id
        // lists.
        mSucRestaurantCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsSupervisionBean != null && !wsSupervisionBean.getCatering_daily_supervision_not_confirm_count().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_nocheck));
                    bundle.putStringArrayList("ids", wsSupervisionBean.getCatering_daily_supervision_not_confirm_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });
        mSucProductionCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsSupervisionBean != null && !wsSupervisionBean.getProduction_daily_supervision_not_confirm_count().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_nocheck));
                    bundle.putStringArrayList("ids", wsSupervisionBean.getProduction_daily_supervision_not_confirm_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });
        mSucCirculationCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsSupervisionBean != null && !wsSupervisionBean.getCirculation_daily_supervision_not_confirm_count().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_nocheck));
                    bundle.putStringArrayList("ids", wsSupervisionBean.getCirculation_daily_supervision_not_confirm_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });
        // Not-rectification rows: same guard, using the not_rectification count strings and id
        // lists.
        mSurRestaurantCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsSupervisionBean != null && !wsSupervisionBean.getCatering_daily_supervision_not_rectification_count().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_norectification));
                    bundle.putStringArrayList("ids", wsSupervisionBean.getCatering_daily_supervision_not_rectification_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });
        mSurProductionCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsSupervisionBean != null && !wsSupervisionBean.getProduction_daily_supervision_not_rectification_count().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_norectification));
                    bundle.putStringArrayList("ids", wsSupervisionBean.getProduction_daily_supervision_not_rectification_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });
        mSurCirculationCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsSupervisionBean != null && !wsSupervisionBean.getCirculation_daily_supervision_not_rectification_count().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_norectification));
                    bundle.putStringArrayList("ids", wsSupervisionBean.getCirculation_daily_supervision_not_rectification_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });

        // The catering lettered rows test list size instead of a count string, so a row whose list
        // is empty ignores taps. This matches setData, which shows such a row as 0 in
        // primaryColor.
        mSaNolevelCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsSupervisionBean != null && wsSupervisionBean.getCatering_a_unfinished_enterprise_ids().size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_nolevel));
                    bundle.putStringArrayList("ids", wsSupervisionBean.getCatering_a_unfinished_enterprise_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });
        mSbNolevelCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsSupervisionBean != null && wsSupervisionBean.getCatering_b_unfinished_enterprise_ids().size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_nolevel));
                    bundle.putStringArrayList("ids", wsSupervisionBean.getCatering_b_unfinished_enterprise_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });
        mScNolevelCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsSupervisionBean != null && wsSupervisionBean.getCatering_c_unfinished_enterprise_ids().size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_nolevel));
                    bundle.putStringArrayList("ids", wsSupervisionBean.getCatering_c_unfinished_enterprise_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });
        mSoNolevelCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsSupervisionBean != null && wsSupervisionBean.getCatering_other_unfinished_enterprise_ids().size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_nolevel));
                    bundle.putStringArrayList("ids", wsSupervisionBean.getCatering_other_unfinished_enterprise_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });


        // Plan rows r1 to r4 use the same size check with the noplan title and the current-month
        // plan lists.
        mSr1NoplanCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsSupervisionBean != null && wsSupervisionBean.getProduction_current_month_plan_r1_enterprise_ids().size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_noplan));
                    bundle.putStringArrayList("ids", wsSupervisionBean.getProduction_current_month_plan_r1_enterprise_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });
        mSr2NoplanCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsSupervisionBean != null && wsSupervisionBean.getProduction_current_month_plan_r2_enterprise_ids().size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_noplan));
                    bundle.putStringArrayList("ids", wsSupervisionBean.getProduction_current_month_plan_r2_enterprise_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });
        mSr3NoplanCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsSupervisionBean != null && wsSupervisionBean.getProduction_current_month_plan_r3_enterprise_ids().size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_noplan));
                    bundle.putStringArrayList("ids", wsSupervisionBean.getProduction_current_month_plan_r3_enterprise_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });
        mSr4NoplanCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsSupervisionBean != null && wsSupervisionBean.getProduction_current_month_plan_r4_enterprise_ids().size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_noplan));
                    bundle.putStringArrayList("ids", wsSupervisionBean.getProduction_current_month_plan_r4_enterprise_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });

        // Unfinished rows r1 to r4 use the nolevel title, the same one the catering lettered rows
        // use, together with the production unfinished lists.
        mSr1NoriskCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsSupervisionBean != null && wsSupervisionBean.getProduction_r1_unfinished_enterprise_ids().size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_nolevel));
                    bundle.putStringArrayList("ids", wsSupervisionBean.getProduction_r1_unfinished_enterprise_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });
        mSr2NoriskCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsSupervisionBean != null && wsSupervisionBean.getProduction_r2_unfinished_enterprise_ids().size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_nolevel));
                    bundle.putStringArrayList("ids", wsSupervisionBean.getProduction_r2_unfinished_enterprise_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });
        mSr3NoriskCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsSupervisionBean != null && wsSupervisionBean.getProduction_r3_unfinished_enterprise_ids().size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_nolevel));
                    bundle.putStringArrayList("ids", wsSupervisionBean.getProduction_r3_unfinished_enterprise_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });
        mSr4NoriskCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wsSupervisionBean != null && wsSupervisionBean.getProduction_r4_unfinished_enterprise_ids().size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_nolevel));
                    bundle.putStringArrayList("ids", wsSupervisionBean.getProduction_r4_unfinished_enterprise_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });

        // Clients that govern how the WebView follows links and that keep mBar in step with page
        // loading.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When getHitTestResult returns an object, false lets the WebView load the URL
                // itself. Otherwise http and https URLs are loaded explicitly in this view, and
                // any other scheme is dropped, because returning true stops the WebView from
                // handling it.
                if (view.getHitTestResult() != null) {
                    return false;
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Every progress callback null-checks mBar first, so a missing bar only skips the
                // indicator update while the page still loads.
                if (mBar != null) mBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The bar is hidden again once the page has finished loading.
                if (mBar != null) mBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and is passed straight to the bar.
                if (mBar != null) mBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Switches back to the statistics panel before the request, so a WebView left visible
        // earlier is hidden while new counts load.
        mNestedScrollView.setVisibility(View.VISIBLE);
        mWebLayout.setVisibility(View.GONE);

        // A loading dialog covers the whole request, and both callbacks dismiss it before doing
        // anything else.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> args = new HashMap<>();
        // The token is read from ActManager for every request. sub_bureau_id and business_format
        // are put even when null, while enterprise_type is left out when it is -1. For example,
        // bureau 12, no kind chosen and isOwn true give token, sub_bureau_id "12", business_format
        // null and is_own true.
        args.put("token", ActManager.getToken(mContext));
        args.put("sub_bureau_id", mBureauId);
        args.put("business_format", mBusinessKind);
        if (enterprise_type != -1) args.put("enterprise_type", enterprise_type);
        args.put("is_own", isOwn);
        httpUtils.get(UrlConstant.Warning.warning_supervision_url, args, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();

                // The response envelope is parsed first, then its data field is parsed a second
                // time into the bean.
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                // isLoaded becomes true only on success, so after a failed first request a later
                // lazyLoad can try again.
                isLoaded = true;
                // The bean is replaced whole on each successful load. Until the first success it
                // stays null; setData runs only after it is set, and the count-row click handlers
                // do nothing while it is null.
                wsSupervisionBean = JsonUtils.parseObject(resp.getData(), WSSupervisionBean.class);
                setData();
            }

            @Override
            public void onFail(String msg) {
                // On failure the previous bean and views stay unchanged; only the message is shown
                // as a toast.
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(msg);
            }
        });
    }

    private void setData() {
        // Colours are resolved on each call. primaryColor marks a zero count and redColor a
        // non-zero one, throughout this method.
        int redColor = ContextCompat.getColor(mContext, R.color.red);
        int primaryColor = ContextCompat.getColor(mContext,R.color.colorPrimary);
        // Html.fromHtml turns the summary markup sent by the server into styled text.
        mDailySupervisionInfo.setText(Html.fromHtml(wsSupervisionBean.getDaily_supervision_info()));
        // Each category line is shown or hidden by its helper, but its text is set either way, so
        // a hidden line still holds the latest summary.
        mDailyRestaurantSupervisionInfo.setVisibility(isRestaurant() ? View.VISIBLE : View.GONE);
        mDailyRestaurantSupervisionInfo.setText(Html.fromHtml(wsSupervisionBean.getCatering_daily_supervision_info()));
        mDailyProductionSupervisionInfo.setVisibility(isProduction() ? View.VISIBLE : View.GONE);
        mDailyProductionSupervisionInfo.setText(Html.fromHtml(wsSupervisionBean.getProduction_daily_supervision_info()));
        mDailyCirculationSupervisionInfo.setVisibility(isCirculation() ? View.VISIBLE : View.GONE);
        mDailyCirculationSupervisionInfo.setText(Html.fromHtml(wsSupervisionBean.getCirculation_daily_supervision_info()));
        mDailyDrugSupervisionInfo.setVisibility(isDrug() ? View.VISIBLE : View.GONE);
        mDailyDrugSupervisionInfo.setText(Html.fromHtml(wsSupervisionBean.getDrug_daily_supervision_info()));
        mDailyInstrumentSupervisionInfo.setVisibility(isInstrument() ? View.VISIBLE : View.GONE);
        mDailyInstrumentSupervisionInfo.setText(Html.fromHtml(wsSupervisionBean.getInstrument_daily_supervision_info()));
        mDailyCosmeticsSupervisionInfo.setVisibility(isCosmetics() ? View.VISIBLE : View.GONE);
        mDailyCosmeticsSupervisionInfo.setText(Html.fromHtml(wsSupervisionBean.getCosmetics_daily_supervision_info()));

        // Group headers put the overall count string into a formatted resource. The per-category
        // rows show their own strings, and the header is never summed from them.
        mSuperviseUndoCount.setText(getString(R.string.warning_supervise_undo, wsSupervisionBean.getNot_supervision_enterprise_count()));
        mSudRestaurantCountLayout.setVisibility(isRestaurant() ? View.VISIBLE : View.GONE);
        mSudRestaurantCount.setText(wsSupervisionBean.getCatering_not_supervision_enterprise_count());
        // Comparing the string with "0" picks the colour: "0" gives primaryColor and, for example,
        // "5" gives redColor. The three per-category rows of all three groups use the same rule.
        mSudRestaurantCount.setTextColor(wsSupervisionBean.getCatering_not_supervision_enterprise_count().equals("0") ? primaryColor : redColor);
        mSudProductionCountLayout.setVisibility(isProduction() ? View.VISIBLE : View.GONE);
        mSudProductionCount.setText(wsSupervisionBean.getProduction_not_supervision_enterprise_count());
        mSudProductionCount.setTextColor(wsSupervisionBean.getProduction_not_supervision_enterprise_count().equals("0") ? primaryColor : redColor);
        mSudCirculationCountLayout.setVisibility(isCirculation() ? View.VISIBLE : View.GONE);
        mSudCirculationCount.setText(wsSupervisionBean.getCirculation_not_supervision_enterprise_count());
        mSudCirculationCount.setTextColor(wsSupervisionBean.getCirculation_not_supervision_enterprise_count().equals("0") ? primaryColor : redColor);

        mSuperviseUncheckedCount.setText(getString(R.string.warning_supervise_unchecked, wsSupervisionBean.getDaily_supervision_not_confirm_count()));
        mSucRestaurantCountLayout.setVisibility(isRestaurant() ? View.VISIBLE : View.GONE);
        mSucRestaurantCount.setText(wsSupervisionBean.getCatering_daily_supervision_not_confirm_count());
        mSucRestaurantCount.setTextColor(wsSupervisionBean.getCatering_daily_supervision_not_confirm_count().equals("0") ? primaryColor : redColor);
        mSucProductionCountLayout.setVisibility(isProduction() ? View.VISIBLE : View.GONE);
        mSucProductionCount.setText(wsSupervisionBean.getProduction_daily_supervision_not_confirm_count());
        mSucProductionCount.setTextColor(wsSupervisionBean.getProduction_daily_supervision_not_confirm_count().equals("0") ? primaryColor : redColor);
        mSucCirculationCountLayout.setVisibility(isCirculation() ? View.VISIBLE : View.GONE);
        mSucCirculationCount.setText(wsSupervisionBean.getCirculation_daily_supervision_not_confirm_count());
        mSucCirculationCount.setTextColor(wsSupervisionBean.getCirculation_daily_supervision_not_confirm_count().equals("0") ? primaryColor : redColor);

        mSuperviseUnrectificationCount.setText(getString(R.string.warning_supervise_unrectification, wsSupervisionBean.getDaily_supervision_not_rectification_count()));
        mSurRestaurantCountLayout.setVisibility(isRestaurant() ? View.VISIBLE : View.GONE);
        mSurRestaurantCount.setText(wsSupervisionBean.getCatering_daily_supervision_not_rectification_count());
        mSurRestaurantCount.setTextColor(wsSupervisionBean.getCatering_daily_supervision_not_rectification_count().equals("0") ? primaryColor : redColor);
        mSurProductionCountLayout.setVisibility(isProduction() ? View.VISIBLE : View.GONE);
        mSurProductionCount.setText(wsSupervisionBean.getProduction_daily_supervision_not_rectification_count());
        mSurProductionCount.setTextColor(wsSupervisionBean.getProduction_daily_supervision_not_rectification_count().equals("0") ? primaryColor : redColor);
        mSurCirculationCountLayout.setVisibility(isCirculation() ? View.VISIBLE : View.GONE);
        mSurCirculationCount.setText(wsSupervisionBean.getCirculation_daily_supervision_not_rectification_count());
        mSurCirculationCount.setTextColor(wsSupervisionBean.getCirculation_daily_supervision_not_rectification_count().equals("0") ? primaryColor : redColor);

        // The whole catering group depends on isRestaurant. When it is hidden, its rows keep
        // whatever text an earlier call set.
        if (isRestaurant()) {
            mSNolevelLayout.setVisibility(View.VISIBLE);
            // The header total is the sum of the four list sizes, for example 2 + 0 + 1 + 3 = 6.
            int nolevelCount = wsSupervisionBean.getCatering_a_unfinished_enterprise_ids().size()
                    + wsSupervisionBean.getCatering_b_unfinished_enterprise_ids().size()
                    + wsSupervisionBean.getCatering_c_unfinished_enterprise_ids().size()
                    + wsSupervisionBean.getCatering_other_unfinished_enterprise_ids().size();
            mSNolevelCount.setText(getString(R.string.warning_supervise_nolevel, String.valueOf(nolevelCount)));

            // Each lettered row shows its own list size and is red when that size is non-zero.
            mSaNolevelCountLayout.setVisibility(View.VISIBLE);
            mSaNolevelCount.setTextColor(wsSupervisionBean.getCatering_a_unfinished_enterprise_ids().size() == 0 ? primaryColor : redColor);
            mSaNolevelCount.setText(String.valueOf(wsSupervisionBean.getCatering_a_unfinished_enterprise_ids().size()));
            mSbNolevelCountLayout.setVisibility(View.VISIBLE);
            mSbNolevelCount.setTextColor(wsSupervisionBean.getCatering_b_unfinished_enterprise_ids().size() == 0 ? primaryColor : redColor);
            mSbNolevelCount.setText(String.valueOf(wsSupervisionBean.getCatering_b_unfinished_enterprise_ids().size()));
            mScNolevelCountLayout.setVisibility(View.VISIBLE);
            mScNolevelCount.setTextColor(wsSupervisionBean.getCatering_c_unfinished_enterprise_ids().size() == 0 ? primaryColor : redColor);
            mScNolevelCount.setText(String.valueOf(wsSupervisionBean.getCatering_c_unfinished_enterprise_ids().size()));
            mSoNolevelCountLayout.setVisibility(View.VISIBLE);
            mSoNolevelCount.setTextColor(wsSupervisionBean.getCatering_other_unfinished_enterprise_ids().size() == 0 ? primaryColor : redColor);
            mSoNolevelCount.setText(String.valueOf(wsSupervisionBean.getCatering_other_unfinished_enterprise_ids().size()));
        } else mSNolevelLayout.setVisibility(View.GONE);

        // isProduction shows or hides the plan group and the unfinished group together.
        if (isProduction()) {
            mSNoplanLayout.setVisibility(View.VISIBLE);
            mSNoriskLayout.setVisibility(View.VISIBLE);

            // The header counts the overall current-month list, so it does not have to equal the
            // sum of r1 to r4 shown below.
            int currentMonthPlanCount = wsSupervisionBean.getProduction_current_month_plan_enterprise_ids().size();
            mSNoplanCount.setText(getString(R.string.warning_supervise_noplan, String.valueOf(currentMonthPlanCount)));
            mSr1NoplanCountLayout.setVisibility(View.VISIBLE);
            mSr1NoplanCount.setTextColor(wsSupervisionBean.getProduction_current_month_plan_r1_enterprise_ids().size() == 0 ? primaryColor : redColor);
            mSr1NoplanCount.setText(String.valueOf(wsSupervisionBean.getProduction_current_month_plan_r1_enterprise_ids().size()));
            mSr2NoplanCountLayout.setVisibility(View.VISIBLE);
            mSr2NoplanCount.setTextColor(wsSupervisionBean.getProduction_current_month_plan_r2_enterprise_ids().size() == 0 ? primaryColor : redColor);
            mSr2NoplanCount.setText(String.valueOf(wsSupervisionBean.getProduction_current_month_plan_r2_enterprise_ids().size()));
            mSr3NoplanCountLayout.setVisibility(View.VISIBLE);
            mSr3NoplanCount.setTextColor(wsSupervisionBean.getProduction_current_month_plan_r3_enterprise_ids().size() == 0 ? primaryColor : redColor);
            mSr3NoplanCount.setText(String.valueOf(wsSupervisionBean.getProduction_current_month_plan_r3_enterprise_ids().size()));
            mSr4NoplanCountLayout.setVisibility(View.VISIBLE);
            mSr4NoplanCount.setTextColor(wsSupervisionBean.getProduction_current_month_plan_r4_enterprise_ids().size() == 0 ? primaryColor : redColor);
            mSr4NoplanCount.setText(String.valueOf(wsSupervisionBean.getProduction_current_month_plan_r4_enterprise_ids().size()));

            // As above, the header reads the overall unfinished list rather than adding up the
            // four r-lists.
            int noriskCount = wsSupervisionBean.getProduction_unfinished_enterprise_ids().size();
            mSNoriskCount.setText(getString(R.string.warning_supervise_norisk, String.valueOf(noriskCount)));
            mSr1NoriskCountLayout.setVisibility(View.VISIBLE);
            mSr1NoriskCount.setTextColor(wsSupervisionBean.getProduction_r1_unfinished_enterprise_ids().size() == 0 ? primaryColor : redColor);
            mSr1NoriskCount.setText(String.valueOf(wsSupervisionBean.getProduction_r1_unfinished_enterprise_ids().size()));
            mSr2NoriskCountLayout.setVisibility(View.VISIBLE);
            mSr2NoriskCount.setTextColor(wsSupervisionBean.getProduction_r2_unfinished_enterprise_ids().size() == 0 ? primaryColor : redColor);
            mSr2NoriskCount.setText(String.valueOf(wsSupervisionBean.getProduction_r2_unfinished_enterprise_ids().size()));
            mSr3NoriskCountLayout.setVisibility(View.VISIBLE);
            mSr3NoriskCount.setTextColor(wsSupervisionBean.getProduction_r3_unfinished_enterprise_ids().size() == 0 ? primaryColor : redColor);
            mSr3NoriskCount.setText(String.valueOf(wsSupervisionBean.getProduction_r3_unfinished_enterprise_ids().size()));
            mSr4NoriskCountLayout.setVisibility(View.VISIBLE);
            mSr4NoriskCount.setTextColor(wsSupervisionBean.getProduction_r4_unfinished_enterprise_ids().size() == 0 ? primaryColor : redColor);
            mSr4NoriskCount.setText(String.valueOf(wsSupervisionBean.getProduction_r4_unfinished_enterprise_ids().size()));
        } else {
            mSNoplanLayout.setVisibility(View.GONE);
            mSNoriskLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the rule text from ActManager on each call and requires its category keyword in it.
     * With the keyword present, enterprise_type -1 accepts every category; any other value is
     * accepted only if it equals this helper's code, here 1. For example, with the keyword present
     * and enterprise_type 2, this returns false.
     */
    private boolean isRestaurant() {
        if (ActManager.getRules(mContext).contains("餐饮")) {
            if (enterprise_type == -1) return true;
            return enterprise_type == 1;
        } else return false;
    }

    /**
     * Same rule as isRestaurant, using its own keyword and code 2.
     */
    private boolean isCirculation() {
        if (ActManager.getRules(mContext).contains("流通")) {
            if (enterprise_type == -1) return true;
            return enterprise_type == 2;
        } else return false;
    }

    /**
     * Same rule, with code 3. It controls the production rows and both production-only groups.
     */
    private boolean isProduction() {
        if (ActManager.getRules(mContext).contains("生产")) {
            if (enterprise_type == -1) return true;
            return enterprise_type == 3;
        } else return false;
    }

    /**
     * Same rule, with code 4. Only the drug summary line depends on it.
     */
    private boolean isDrug() {
        if (ActManager.getRules(mContext).contains("药品")) {
            if (enterprise_type == -1) return true;
            return enterprise_type == 4;
        } else return false;
    }

    /**
     * Same rule, with code 5. Only the instrument summary line depends on it.
     */
    private boolean isInstrument() {
        if (ActManager.getRules(mContext).contains("医疗器械")) {
            if (enterprise_type == -1) return true;
            return enterprise_type == 5;
        } else return false;
    }

    /**
     * Same rule, with code 6. Only the cosmetics summary line depends on it.
     */
    private boolean isCosmetics() {
        if (ActManager.getRules(mContext).contains("化妆品")) {
            if (enterprise_type == -1) return true;
            return enterprise_type == 6;
        } else return false;
    }

    private String getUrl() {
        mNestedScrollView.setVisibility(View.GONE);
        mWebLayout.setVisibility(View.VISIBLE);

        StringBuilder url = new StringBuilder();
        if (enterprise_type == 4) url.append(UrlConstant.Warning.statistics_drug_url);
        else if (enterprise_type == 5) url.append(UrlConstant.Warning.statistics_instrument_url);
        else if (enterprise_type == 6) url.append(UrlConstant.Warning.statistics_cosmetics_url);
        url.append("?token=").append(ActManager.getToken(mContext));
        url.append("&sub_bureau_id=").append(mBureauId);
        url.append("&business_format=").append(mBusinessKind);
        url.append("&enterprise_type=").append(enterprise_type);
        url.append("&is_own=").append(isOwn);
        url.append("&v=").append(System.currentTimeMillis());
        url.append("&type=supervision");
        return url.toString();
    }

    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible && !isLoaded) loadData();
    }

    @Override
    public boolean onBackPressed() {
        if (mStatisticsMenu.isShowing()) {
            mStatisticsMenu.closeMenu();
            return true;
        } else return super.onBackPressed();
    }
}
