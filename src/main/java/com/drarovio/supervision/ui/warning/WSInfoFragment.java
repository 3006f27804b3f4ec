/*
 * Shows a supervision warning dashboard whose filters come from a top menu and whose figures come
 * either from a JSON request or from a web page. Picking a bureau, an enterprise category or the
 * own/all toggle stores the choice in fields and calls loadData. For categories 4, 5 and 6,
 * loadData loads a built URL into the WebView. For any other category, it requests the warning
 * endpoint, parses the reply into wsInfoBean and fills the count rows through setData. A row shows
 * only when the user's rules include its category and the filter is -1 or that category, and
 * tapping a row with a non-zero count opens an enterprise or employee list with the server's id
 * list. The first load runs through lazyLoad once initData has marked the fragment prepared.
 */
package com.drarovio.supervision.ui.warning;

import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.drarovio.supervision.common.utils.LogUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.topmenu.StatisticsMenuView;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.BureauInfo;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.EnterKindInfo;
import com.drarovio.supervision.struct.warning.WSInfoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Relies on BaseLazyFragment for mContext, httpUtils and the isPrepared, isVisible and isLoaded
 * flags that lazyLoad reads. This class writes isPrepared in initData and writes isLoaded after a
 * JSON response.
 */
public class WSInfoFragment extends BaseLazyFragment {

    /**
     * Used only by the WebView callbacks: shown when a page starts, fed progress while it loads
     * and hidden when it finishes.
     */
    @BindView(R.id.pBar)
    ProgressBar mBar;
    /**
     * Holds all the native count rows; loadData and getUrl toggle it opposite mWebLayout, so
     * exactly one of the two is meant to be visible.
     */
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    /**
     * Filter menu whose item clicks arrive in bindListener with a kind index in objs[0].
     */
    @BindView(R.id.areakindmenu)
    StatisticsMenuView mStatisticsMenu;
    /**
     * Section header for expired certificates; setData fills it through a format string with the
     * server's total, not a sum of the rows.
     */
    @BindView(R.id.certificateExpire_count)
    TextView mCertificateExpireCount;
    /**
     * Section header for certificates expiring soon, filled from the will-expire total.
     */
    @BindView(R.id.expire30Days_count)
    TextView mExpire30DaysCount;
    /**
     * Section header for health certificates, filled from the overdue total.
     */
    @BindView(R.id.healthUnchecked_count)
    TextView mHealthUncheckedCount;
    /**
     * Header for managed enterprises; the three manager_*e rows below split it by catering,
     * production and circulation.
     */
    @BindView(R.id.manager_enterprise_count)
    TextView managerEnterpriseCount;
    @BindView(R.id.manager_re_count)
    TextView managerReCount;
    @BindView(R.id.manager_pe_count)
    TextView managerPeCount;
    @BindView(R.id.manager_ce_count)
    TextView managerCeCount;
    /**
     * Header for managed employees; the three manager_*p rows below split it the same way.
     */
    @BindView(R.id.manager_people_count)
    TextView managerPeopleCount;
    @BindView(R.id.manager_rp_count)
    TextView managerRpCount;
    @BindView(R.id.manager_pp_count)
    TextView managerPpCount;
    @BindView(R.id.manager_cp_count)
    TextView managerCpCount;
    /**
     * Header for enterprises without uploaded employees, followed by its per-category rows.
     */
    @BindView(R.id.enterprise_without_employee_count)
    TextView withoutEmployeeCount;
    @BindView(R.id.enterprise_without_re_count)
    TextView withoutRECount;
    @BindView(R.id.enterprise_without_pe_count)
    TextView withoutPECount;
    @BindView(R.id.enterprise_without_ce_count)
    TextView withoutCECount;
    /**
     * Header for enterprises without uploaded attachments, whose rows open lists under the license
     * title.
     */
    @BindView(R.id.enterprise_without_license_count)
    TextView withoutLicenseCount;
    @BindView(R.id.enterprise_without_rl_count)
    TextView withoutRLCount;
    @BindView(R.id.enterprise_without_pl_count)
    TextView withoutPLCount;
    @BindView(R.id.enterprise_without_cl_count)
    TextView withoutCLCount;
    /**
     * Per-category counts for expired certificates; only this section has drug, instrument and
     * cosmetics rows.
     */
    @BindView(R.id.ceRestaurant_count)
    TextView mCeRestaurantCount;
    @BindView(R.id.ceProduction_count)
    TextView mCeProductionCount;
    @BindView(R.id.ceCirculation_count)
    TextView mCeCirculationCount;
    @BindView(R.id.ceDrug_count)
    TextView mCeDrugCount;
    @BindView(R.id.ceInstrument_count)
    TextView mCeInstrumentCount;
    @BindView(R.id.ceCosmetics_count)
    TextView mCeCosmeticsCount;
    /**
     * Per-category counts for certificates about to expire.
     */
    @BindView(R.id.e30dRestaurant_count)
    TextView mE30dRestaurantCount;
    @BindView(R.id.e30dProduction_count)
    TextView mE30dProductionCount;
    @BindView(R.id.e30dCirculation_count)
    TextView mE30dCirculationCount;
    /**
     * Per-category counts for health certificates; these rows open the employee list, not the
     * enterprise list.
     */
    @BindView(R.id.hucRestaurant_count)
    TextView mHucRestaurantCount;
    @BindView(R.id.hucProduction_count)
    TextView mHucProductionCount;
    @BindView(R.id.hucCirculation_count)
    TextView mHucCirculationCount;
    /**
     * Bound but not written anywhere in this class.
     */
    @BindView(R.id.test_count)
    TextView mTestCount;
    /**
     * Each countLayout wraps one count. setData hides the row when its category is not shown, and
     * bindListener makes the row open the matching list.
     */
    @BindView(R.id.enterprise_without_re_countLayout)
    LinearLayout withoutRECountLayout;
    @BindView(R.id.enterprise_without_pe_countLayout)
    LinearLayout withoutPECountLayout;
    @BindView(R.id.enterprise_without_ce_countLayout)
    LinearLayout withoutCECountLayout;
    @BindView(R.id.enterprise_without_rl_countLayout)
    LinearLayout withoutRLCountLayout;
    @BindView(R.id.enterprise_without_pl_countLayout)
    LinearLayout withoutPLCountLayout;
    @BindView(R.id.enterprise_without_cl_countLayout)
    LinearLayout withoutCLCountLayout;

    /**
     * Manager rows only change visibility; no click handler is set on them.
     */
    @BindView(R.id.manager_re_countLayout)
    LinearLayout managerReCountLayout;
    @BindView(R.id.manager_pe_countLayout)
    LinearLayout managerPeCountLayout;
    @BindView(R.id.manager_ce_countLayout)
    LinearLayout managerCeCountLayout;
    @BindView(R.id.manager_rp_countLayout)
    LinearLayout managerRpCountLayout;
    @BindView(R.id.manager_pp_countLayout)
    LinearLayout managerPpCountLayout;
    @BindView(R.id.manager_cp_countLayout)
    LinearLayout managerCpCountLayout;

    @BindView(R.id.ceRestaurant_countLayout)
    LinearLayout mCeRestaurantCountLayout;
    @BindView(R.id.ceProduction_countLayout)
    LinearLayout mCeProductionCountLayout;
    @BindView(R.id.ceCirculation_countLayout)
    LinearLayout mCeCirculationCountLayout;
    @BindView(R.id.ceDrug_countLayout)
    LinearLayout mCeDrugCountLayout;
    @BindView(R.id.ceInstrument_countLayout)
    LinearLayout mCeInstrumentCountLayout;
    @BindView(R.id.ceCosmetics_countLayout)
    LinearLayout mCeCosmeticsCountLayout;

    @BindView(R.id.e30dRestaurant_countLayout)
    LinearLayout mE30dRestaurantCountLayout;
    @BindView(R.id.e30dProduction_countLayout)
    LinearLayout mE30dProductionCountLayout;
    @BindView(R.id.e30dCirculation_countLayout)
    LinearLayout mE30dCirculationCountLayout;

    @BindView(R.id.hucRestaurant_countLayout)
    LinearLayout mHucRestaurantCountLayout;
    @BindView(R.id.hucProduction_countLayout)
    LinearLayout mHucProductionCountLayout;
    @BindView(R.id.hucCirculation_countLayout)
    LinearLayout mHucCirculationCountLayout;

    /**
     * Container for the WebView, made visible by getUrl for categories 4 to 6 and hidden again by
     * the JSON path.
     */
    @BindView(R.id.webLayout)
    FrameLayout mWebLayout;
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Filters sent with every load. Both stay null until the menu picks a bureau or a named
     * category, and a category flag of -1 resets mBusinessKind to null.
     */
    private String mBureauId, mBusinessKind;
    /**
     * A value of -1 means no category filter: every isX type test passes and the request leaves
     * out enterprise_type. Values 1 to 6 pair with catering, circulation, production, drug,
     * medical instrument and cosmetics in the isX methods, and values 4 to 6 switch loadData to
     * the web path.
     */
    private int enterprise_type = -1;
    /**
     * Sent as is_own; it starts true and is replaced by the boolean from menu index 3.
     */
    private boolean isOwn = true;
    /**
     * The last parsed reply, null until the first JSON success. The row click handlers check it
     * before reading, and the web path never replaces it.
     */
    private WSInfoBean wsInfoBean;

    /**
     * Takes no arguments; every filter starts at its field default.
     */
    public static WSInfoFragment newInstance() {
        return new WSInfoFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ws_info_page;
    }

    @Override
    public void initData() {
        // The menu is initialised before the WebView settings and before isPrepared is set, so
        // lazyLoad cannot run a load against an unready fragment; lazyLoad still waits for
        // isVisible.
        mStatisticsMenu.initData();
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is enabled for the statistics pages. A wide viewport with overview mode lays
        // a page out at its declared width and zooms out to fit the screen.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        // The menu passes the tapped item as data and its kind as objs[0]: 1 for a bureau, 2 for
        // an enterprise category, 3 for the own toggle. Each case replaces only its own filter and
        // reloads at once, so earlier choices stay in effect.
        mStatisticsMenu.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, Object... objs) {
                // objs[0] must be an Integer; a missing or differently typed value throws here
                // before any filter changes.
                int index = (int) objs[0];
                switch (index) {
                    case 1:
                        BureauInfo bureauInfo = (BureauInfo) data;
                        // The numeric id is turned into text because it is placed in both the
                        // request map and the URL string.
                        mBureauId = String.valueOf(bureauInfo.getId());
                        loadData();
                        break;
                    case 2:
                        EnterKindInfo enterKindInfo = (EnterKindInfo) data;
                        enterprise_type = enterKindInfo.getCategory_flag();
                        // A flag of -1 means all categories: the business format is cleared, so
                        // the request omits enterprise_type. For example, picking a category with
                        // flag 2 stores its name and type 2, after which setData can show only
                        // circulation rows.
                        if (enterKindInfo.getCategory_flag() == -1) {
                            mBusinessKind = null;
                            enterprise_type = -1;
                        } else {
                            mBusinessKind = enterKindInfo.getName();
                            enterprise_type = enterKindInfo.getCategory_flag();
                        }
                        loadData();
                        break;
                    case 3:
                        // The data must be a Boolean here; it is unboxed directly into isOwn.
                        isOwn = (boolean) data;
                        loadData();
                        break;
                }
            }
        });

        withoutRECountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts arrive as strings, and only the exact text "0" counts as zero. A non-zero
                // count opens the enterprise list with the matching id list. The handler does
                // nothing until a successful load has filled wsInfoBean. The same pattern repeats
                // for every row below.
                if (wsInfoBean != null && !wsInfoBean.getCatering_responsible_for_not_upload_employee_enterprise().equals("0")) {
                    // title heads the list screen and ids is the server's id list for this exact
                    // row, so each handler must read the getter that matches its count.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_without_employee));
                    bundle.putStringArrayList("ids", wsInfoBean.getCatering_responsible_for_not_upload_employee_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });

        withoutPECountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wsInfoBean != null && !wsInfoBean.getProduction_responsible_for_not_upload_employee_enterprise().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_without_employee));
                    bundle.putStringArrayList("ids", wsInfoBean.getProduction_responsible_for_not_upload_employee_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });

        withoutCECountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wsInfoBean != null && !wsInfoBean.getCirculation_responsible_for_not_upload_employee_enterprise().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_without_employee));
                    bundle.putStringArrayList("ids", wsInfoBean.getCirculation_responsible_for_not_upload_employee_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });

        // Attachment rows use the license title, while the three employee-upload rows above share
        // the without-employee title.
        withoutRLCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wsInfoBean != null && !wsInfoBean.getCatering_responsible_for_not_upload_attachment_enterprise().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_without_license));
                    bundle.putStringArrayList("ids", wsInfoBean.getCatering_responsible_for_not_upload_attachment_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });

        withoutPLCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wsInfoBean != null && !wsInfoBean.getProduction_responsible_for_not_upload_attachment_enterprise().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_without_license));
                    bundle.putStringArrayList("ids", wsInfoBean.getProduction_responsible_for_not_upload_attachment_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });

        withoutCLCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wsInfoBean != null && !wsInfoBean.getCirculation_responsible_for_not_upload_attachment_enterprise().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_without_license));
                    bundle.putStringArrayList("ids", wsInfoBean.getCirculation_responsible_for_not_upload_attachment_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });

        // Expired-certificate rows only cover catering, production and circulation; the drug,
        // instrument and cosmetics rows get no click handler.
        mCeRestaurantCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wsInfoBean != null && !wsInfoBean.getCatering_certificate_expires_count().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_overdue));
                    bundle.putStringArrayList("ids", wsInfoBean.getCatering_certificate_expires_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });

        mCeProductionCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wsInfoBean != null && !wsInfoBean.getProduction_certificate_expires_count().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_overdue));
                    bundle.putStringArrayList("ids", wsInfoBean.getProduction_certificate_expires_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });

        mCeCirculationCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wsInfoBean != null && !wsInfoBean.getCirculation_certificate_expires_count().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_overdue));
                    bundle.putStringArrayList("ids", wsInfoBean.getCirculation_certificate_expires_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });

        // These rows list certificates about to expire, under the will-overdue title.
        mE30dRestaurantCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wsInfoBean != null && !wsInfoBean.getCatering_certificate_will_expire_count().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_willoverdue));
                    bundle.putStringArrayList("ids", wsInfoBean.getCatering_certificate_will_expire_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });

        mE30dProductionCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wsInfoBean != null && !wsInfoBean.getProduction_certificate_will_expire_count().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_willoverdue));
                    bundle.putStringArrayList("ids", wsInfoBean.getProduction_certificate_will_expire_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });

        mE30dCirculationCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wsInfoBean != null && !wsInfoBean.getCirculation_certificate_will_expire_count().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_willoverdue));
                    bundle.putStringArrayList("ids", wsInfoBean.getCirculation_certificate_will_expire_ids());
                    JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
                }
            }
        });

        // Health rows start WSEmployeeListActivity, so their ids go to the employee list rather
        // than the enterprise list.
        mHucRestaurantCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wsInfoBean != null && !wsInfoBean.getCatering_health_certificate_overdue_count().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_nohealth));
                    bundle.putStringArrayList("ids", wsInfoBean.getCatering_health_certificate_overdue_ids());
                    JumpUtils.toSpecActivity(mContext, WSEmployeeListActivity.class, bundle);
                }
            }
        });

        mHucProductionCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wsInfoBean != null && !wsInfoBean.getProduction_health_certificate_overdue_count().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_nohealth));
                    bundle.putStringArrayList("ids", wsInfoBean.getProduction_health_certificate_overdue_ids());
                    JumpUtils.toSpecActivity(mContext, WSEmployeeListActivity.class, bundle);
                }
            }
        });

        mHucCirculationCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wsInfoBean != null && !wsInfoBean.getCirculation_health_certificate_overdue_count().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_warning_nohealth));
                    bundle.putStringArrayList("ids", wsInfoBean.getCirculation_health_certificate_overdue_ids());
                    JumpUtils.toSpecActivity(mContext, WSEmployeeListActivity.class, bundle);
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A non-null hit test result returns false, so the WebView performs the navigation
                // itself. Without one, only http and https URLs are loaded by hand, and returning
                // true stops the WebView from handling any other scheme.
                if (view.getHitTestResult() != null) {
                    return false;
                } else {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        view.loadUrl(url);
                    }
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The null check covers page callbacks that arrive while the bar field is not set.
                if (mBar != null) {
                    mBar.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            // Hiding the bar here is the only place it goes away, so a page that never finishes
            // leaves it visible.
            @Override
            public void onPageFinished(WebView view, String url) {
                if (mBar != null) {
                    mBar.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }
        });

        // 设置网页加载进度监听器
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, which matches the default ProgressBar maximum.
                if (mBar != null) {
                    // 设置加载进度
                    mBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Categories 4, 5 and 6 take their figures from a web page; getUrl also swaps the visible
        // container. This path shows no loading dialog and never sets isLoaded.
        if (enterprise_type == 4 || enterprise_type == 5 || enterprise_type == 6) { // 药品器械化妆品
            String url = getUrl();
            mWebView.loadUrl(url);
        } else {
            // Restores the native view, undoing getUrl's swap when the user returns from a web
            // category to any other filter.
            mNestedScrollView.setVisibility(View.VISIBLE);
            mWebLayout.setVisibility(View.GONE);
            // The dialog is dismissed in both callbacks, so every request ends with it closed.
            LoadingDialog.createDialog(mContext);
            Map<String, Object> params = new HashMap<>();
            params.put("token", ActManager.getToken(mContext));
            // Null bureau and business values are still put into the map. enterprise_type is added
            // only when a category is chosen, and -1 never reaches the server.
            params.put("sub_bureau_id", mBureauId);
            params.put("business_format", mBusinessKind);
            if (enterprise_type != -1) {
                params.put("enterprise_type", enterprise_type);
            }
            params.put("is_own", isOwn);
            httpUtils.get(UrlConstant.Warning.warning_info_url, params, new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String json) {
                    LoadingDialog.dismissDialog();
                    CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                    // isLoaded is set as soon as a reply arrives, so later lazyLoad calls skip the
                    // request; menu picks still reload by calling loadData directly.
                    isLoaded = true;
                    wsInfoBean = JsonUtils.parseObject(resp.getData(), WSInfoBean.class);
                    // setData must run after wsInfoBean is replaced, since it reads every count
                    // from it.
                    setData();
                }

                @Override
                public void onFail(String msg) {
                    // On failure, wsInfoBean keeps its earlier value, so the rows and click
                    // handlers still reflect the last good load.
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(msg);
                }
            });
        }
    }

    /**
     * Rewrites every row from wsInfoBean. Totals go through format strings, and each category
     * count is set as raw text, shown according to its isX check, and coloured primary only for
     * exactly "0" and red otherwise. For example, a catering count of "3", with rules containing
     * 餐饮 and a filter of -1, shows a red row.
     */
    private void setData() {
        // The colours are resolved once per call and reused for every row.
        int red = ContextCompat.getColor(mContext, R.color.red);
        int primary = ContextCompat.getColor(mContext, R.color.colorPrimary);
        // Header totals are always written, even when all of their category rows end up hidden.
        managerEnterpriseCount.setText(getString(R.string.statistics_enterprise, wsInfoBean.getResponsible_for_enterprise()));
        managerReCountLayout.setVisibility(isRestaurant() ? View.VISIBLE : View.GONE);
        managerReCount.setText(wsInfoBean.getCatering_responsible_for_enterprise());
        managerPeCountLayout.setVisibility(isProduction() ? View.VISIBLE : View.GONE);
        managerPeCount.setText(wsInfoBean.getProduction_responsible_for_enterprise());
        managerCeCountLayout.setVisibility(isCirculation() ? View.VISIBLE : View.GONE);
        managerCeCount.setText(wsInfoBean.getCirculation_responsible_for_enterprise());
        managerPeopleCount.setText(getString(R.string.statistics_employee, wsInfoBean.getResponsible_for_employee()));
        managerRpCountLayout.setVisibility(isRestaurant() ? View.VISIBLE : View.GONE);
        managerRpCount.setText(wsInfoBean.getCatering_responsible_for_employee());
        managerPpCountLayout.setVisibility(isProduction() ? View.VISIBLE : View.GONE);
        managerPpCount.setText(wsInfoBean.getProduction_responsible_for_employee());
        managerCpCountLayout.setVisibility(isCirculation() ? View.VISIBLE : View.GONE);
        managerCpCount.setText(wsInfoBean.getCirculation_responsible_for_employee());
        // From this section on, each count also gets a colour, matching the "0" test that the
        // click handlers use.
        withoutEmployeeCount.setText(getString(R.string.statistics_enterprise_without_employee, wsInfoBean.getResponsible_for_not_upload_employee_enterprise()));
        withoutRECountLayout.setVisibility(isRestaurant() ? View.VISIBLE : View.GONE);
        withoutRECount.setText(wsInfoBean.getCatering_responsible_for_not_upload_employee_enterprise());
        withoutRECount.setTextColor(wsInfoBean.getCatering_responsible_for_not_upload_employee_enterprise().equals("0") ? primary : red);
        withoutPECountLayout.setVisibility(isProduction() ? View.VISIBLE : View.GONE);
        withoutPECount.setText(wsInfoBean.getProduction_responsible_for_not_upload_employee_enterprise());
        withoutPECount.setTextColor(wsInfoBean.getProduction_responsible_for_not_upload_employee_enterprise().equals("0") ? primary : red);
        withoutCECountLayout.setVisibility(isCirculation() ? View.VISIBLE : View.GONE);
        withoutCECount.setText(wsInfoBean.getCirculation_responsible_for_not_upload_employee_enterprise());
        withoutCECount.setTextColor(wsInfoBean.getCirculation_responsible_for_not_upload_employee_enterprise().equals("0") ? primary : red);
        withoutLicenseCount.setText(getString(R.string.statistics_enterprise_without_license, wsInfoBean.getResponsible_for_not_upload_attachment_enterprise()));
        withoutRLCountLayout.setVisibility(isRestaurant() ? View.VISIBLE : View.GONE);
        withoutRLCount.setText(wsInfoBean.getCatering_responsible_for_not_upload_attachment_enterprise());
        withoutRLCount.setTextColor(wsInfoBean.getCatering_responsible_for_not_upload_attachment_enterprise().equals("0") ? primary : red);
        withoutPLCountLayout.setVisibility(isProduction() ? View.VISIBLE : View.GONE);
        withoutPLCount.setText(wsInfoBean.getProduction_responsible_for_not_upload_attachment_enterprise());
        withoutPLCount.setTextColor(wsInfoBean.getProduction_responsible_for_not_upload_attachment_enterprise().equals("0") ? primary : red);
        withoutCLCountLayout.setVisibility(isCirculation() ? View.VISIBLE : View.GONE);
        withoutCLCount.setText(wsInfoBean.getCirculation_responsible_for_not_upload_attachment_enterprise());
        withoutCLCount.setTextColor(wsInfoBean.getCirculation_responsible_for_not_upload_attachment_enterprise().equals("0") ? primary : red);
        mCertificateExpireCount.setText(getString(R.string.warning_certificate_expire, wsInfoBean.getCertificate_expires_count()));
        mCeRestaurantCountLayout.setVisibility(isRestaurant() ? View.VISIBLE : View.GONE);
        mCeRestaurantCount.setText(wsInfoBean.getCatering_certificate_expires_count());
        mCeRestaurantCount.setTextColor(wsInfoBean.getCatering_certificate_expires_count().equals("0") ? primary : red);
        mCeProductionCountLayout.setVisibility(isProduction() ? View.VISIBLE : View.GONE);
        mCeProductionCount.setText(wsInfoBean.getProduction_certificate_expires_count());
        mCeProductionCount.setTextColor(wsInfoBean.getProduction_certificate_expires_count().equals("0") ? primary : red);
        mCeCirculationCountLayout.setVisibility(isCirculation() ? View.VISIBLE : View.GONE);
        mCeCirculationCount.setText(wsInfoBean.getCirculation_certificate_expires_count());
        mCeCirculationCount.setTextColor(wsInfoBean.getCirculation_certificate_expires_count().equals("0") ? primary : red);
        // Only the JSON path calls setData, and that path excludes types 4 to 6. So the drug,
        // instrument and cosmetics rows can show only with the filter at -1 and the matching rule
        // present.
        mCeDrugCountLayout.setVisibility(isDrug() ? View.VISIBLE : View.GONE);
        mCeDrugCount.setText(wsInfoBean.getDrug_certificate_expires_count());
        mCeDrugCount.setTextColor(wsInfoBean.getDrug_certificate_expires_count().equals("0") ? primary : red);
        mCeInstrumentCountLayout.setVisibility(isInstrument() ? View.VISIBLE : View.GONE);
        mCeInstrumentCount.setText(wsInfoBean.getInstrument_certificate_expires_count());
        mCeInstrumentCount.setTextColor(wsInfoBean.getInstrument_certificate_expires_count().equals("0") ? primary : red);
        mCeCosmeticsCountLayout.setVisibility(isCosmetics() ? View.VISIBLE : View.GONE);
        mCeCosmeticsCount.setText(wsInfoBean.getCosmetics_certificate_expires_count());
        mCeCosmeticsCount.setTextColor(wsInfoBean.getCosmetics_certificate_expires_count().equals("0") ? primary : red);
        mExpire30DaysCount.setText(getString(R.string.warning_certificate_30days, wsInfoBean.getCertificate_will_expire_count()));
        mE30dRestaurantCountLayout.setVisibility(isRestaurant() ? View.VISIBLE : View.GONE);
        mE30dRestaurantCount.setText(wsInfoBean.getCatering_certificate_will_expire_count());
        mE30dRestaurantCount.setTextColor(wsInfoBean.getCatering_certificate_will_expire_count().equals("0") ? primary : red);
        mE30dProductionCountLayout.setVisibility(isProduction() ? View.VISIBLE : View.GONE);
        mE30dProductionCount.setText(wsInfoBean.getProduction_certificate_will_expire_count());
        mE30dProductionCount.setTextColor(wsInfoBean.getProduction_certificate_will_expire_count().equals("0") ? primary : red);
        mE30dCirculationCountLayout.setVisibility(isCirculation() ? View.VISIBLE : View.GONE);
        mE30dCirculationCount.setText(wsInfoBean.getCirculation_certificate_will_expire_count());
        mE30dCirculationCount.setTextColor(wsInfoBean.getCirculation_certificate_will_expire_count().equals("0") ? primary : red);
        mHealthUncheckedCount.setText(getString(R.string.warning_health_unchecked, wsInfoBean.getHealth_certificate_overdue_count()));
        mHucRestaurantCountLayout.setVisibility(isRestaurant() ? View.VISIBLE : View.GONE);
        mHucRestaurantCount.setText(wsInfoBean.getCatering_health_certificate_overdue_count());
        mHucRestaurantCount.setTextColor(wsInfoBean.getCatering_health_certificate_overdue_count().equals("0") ? primary : red);
        mHucProductionCountLayout.setVisibility(isProduction() ? View.VISIBLE : View.GONE);
        mHucProductionCount.setText(wsInfoBean.getProduction_health_certificate_overdue_count());
        mHucProductionCount.setTextColor(wsInfoBean.getProduction_health_certificate_overdue_count().equals("0") ? primary : red);
        mHucCirculationCountLayout.setVisibility(isCirculation() ? View.VISIBLE : View.GONE);
        mHucCirculationCount.setText(wsInfoBean.getCirculation_health_certificate_overdue_count());
        mHucCirculationCount.setTextColor(wsInfoBean.getCirculation_health_certificate_overdue_count().equals("0") ? primary : red);
    }

    /**
     * Each check needs both the user's rule and a compatible filter. The rules are fetched on
     * every call, so setData asks for them once per row it sets.
     */
    private boolean isRestaurant() {
        return ActManager.getRules(mContext).contains("餐饮") &&
                (enterprise_type == -1 || enterprise_type == 1);
    }

    private boolean isCirculation() {
        return ActManager.getRules(mContext).contains("流通") &&
                (enterprise_type == -1 || enterprise_type == 2);
    }

    private boolean isProduction() {
        return ActManager.getRules(mContext).contains("生产") &&
                (enterprise_type == -1 || enterprise_type == 3);
    }

    /**
     * Types 4 to 6 pass their own checks, but with those filters loadData never reaches setData.
     */
    private boolean isDrug() {
        return ActManager.getRules(mContext).contains("药品") &&
                (enterprise_type == -1 || enterprise_type == 4);
    }

    private boolean isInstrument() {
        return ActManager.getRules(mContext).contains("医疗器械") &&
                (enterprise_type == -1 || enterprise_type == 5);
    }

    private boolean isCosmetics() {
        return ActManager.getRules(mContext).contains("化妆品") &&
                (enterprise_type == -1 || enterprise_type == 6);
    }

    /**
     *  药品器械化妆品
     */
    private String getUrl() {
        // Swaps the containers as a side effect, so building the URL also changes what is on
        // screen; loadData calls this only for types 4 to 6.
        mNestedScrollView.setVisibility(View.GONE);
        mWebLayout.setVisibility(View.VISIBLE);
        StringBuilder builder = new StringBuilder();
        // Any other type adds no base address, so the result would start with the query string.
        if (enterprise_type == 4) { // 药品
            builder.append(UrlConstant.Warning.statistics_drug_url);
        } else if (enterprise_type == 5) { // 医疗器械
            builder.append(UrlConstant.Warning.statistics_instrument_url);
        } else if (enterprise_type == 6) { // 化妆品
            builder.append(UrlConstant.Warning.statistics_cosmetics_url);
        }
        String token = ActManager.getToken(mContext);
        // StringBuilder writes a null bureau or business format as the text null and the boolean
        // as true or false. v takes the current time in milliseconds so each call yields a
        // distinct URL, and type=info is fixed.
        builder.append("?token=").append(token)
                .append("&sub_bureau_id=").append(mBureauId)
                .append("&business_format=").append(mBusinessKind)
                .append("&enterprise_type=").append(enterprise_type)
                .append("&is_own=").append(isOwn)
                .append("&v=").append(System.currentTimeMillis())
                .append("&type=info");
        // the token is masked in the log
        LogUtils.e(builder.toString().replace("?token=" + token + "&", "?token=***&"));
        // The WebView receives the unmasked URL; only the log line has the token replaced.
        return builder.toString();
    }
    /**
     * 懒加载：
     * 判断是否可见状态，若可见状态并且没有加载过数据，进行加载数据。
     */
    @Override
    protected void lazyLoad() {
        // All three flags must allow the load. initData sets isPrepared, isVisible comes from the
        // base class, and a JSON reply sets isLoaded, after which only menu picks reload.
        if (!isPrepared || !isVisible || isLoaded) {
            return;
        }
        loadData();
    }

    @Override
    public boolean onBackPressed() {
        // A back press first closes an open menu and is consumed; only when the menu is closed
        // does the base class decide.
        if (mStatisticsMenu.isShowing()) {
            mStatisticsMenu.closeMenu();
            return true;
        }
        return super.onBackPressed();
    }
}
