/*
 * Shows a filtered list of instrument submission records by loading a web page into a WebView
 * instead of building native list rows. initData reads the intent extras (title, type, list_type,
 * shopid), configures the WebView and makes the first load. Each later menu choice,
 * pull-to-refresh, search result or clear writes into the shared filter fields and calls loadData,
 * which rebuilds the whole URL from scratch each time. The record type picks the base URL in
 * getListUrl. list_type switches between the standalone list with the bureau/kind menu and the
 * enterprise-detail view scoped to one enterprise. The WebView callbacks drive the progress bar
 * and end the refresh spinner.
 */
package com.drarovio.supervision.ui.submission.instrument;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.inner.OnDialogCallBack;
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.common.view.SearchView;
import com.drarovio.supervision.common.view.topmenu.BureauKindMenu;
import com.drarovio.supervision.dialog.SearchForInstrumentDialog;
import com.drarovio.supervision.dialog.SearchTimeDialog;
import com.drarovio.supervision.struct.BureauInfo;
import com.drarovio.supervision.struct.EnterKindInfo;

/**
 * 器械安全性及相关信息列表
 */

public class InstrumentListActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.btn_search)
    ImageButton mBtnSearch;

    @BindView(R.id.searchView)
    SearchView mSearchView;

    @BindView(R.id.swipe_target)
    WebView mWebView;
    @BindView(R.id.common_web_pbar)
    ProgressBar mBar;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.areakindmenu)
    BureauKindMenu mBureauKindMenu;

    /**
     * Record type from the intent, default 0; it selects the base URL in getListUrl (2, 3, 4, 5, 6
     * or 9) and the search summary template.
     */
    private int type;
    /**
     * Search filters set by the search dialogs; while one is null or empty, loadData leaves out
     * its query parameter.
     */
    private String mEnterprise;
    private String mLicense;
    private String mName;
    private String mBatchNumber;
    private String mProvider;
    private String mStartDate;
    private String mEndDate;
    /**
     * Set only when list_type is 2.
     */
    private String enterprise_id;
    /**
     * 1 (default) is the standalone list and 2 the enterprise-detail view; any other value still
     * shows the menu but gets the time-only search dialog.
     */
    private int list_type;
    /**
     * -1 means no sub-bureau filter; any other id is sent as sub_bureau_id.
     */
    private int bureauId = -1;
    /**
     * Null when a level-1 kind is chosen, so no business_format parameter is sent.
     */
    private String businessFormat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_b1k_search_webview;
    }

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        type = getIntent().getIntExtra("type", 0);

        list_type = getIntent().getIntExtra("list_type", 1);

        // In the detail view the list is scoped to one enterprise, and the menu is hidden, so
        // extra filtering comes only from the date search.
        if (list_type == 2) {//详情 -- > 器械安全性及相关信息
            enterprise_id = getIntent().getStringExtra("shopid");
            mContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            mBureauKindMenu.setVisibility(View.GONE);
        } else {
            mBureauKindMenu.initData(5, "");
        }

        // Only pull-to-refresh is handled; load-more is turned off.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // The settings above must be applied before this first load, so the page runs its scripts
        // and is laid out with the wide viewport.
        loadData();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mBureauKindMenu.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... params) {
                // params[0] tells which menu column fired: 1 carries a BureauInfo and 2 an
                // EnterKindInfo; other positions are ignored.
                int position = (int) params[0];
                switch (position) {
                    case 1://辖区
                        BureauInfo b = (BureauInfo) item;
                        bureauId = b.getId();
                        loadData();
                        break;
                    case 2://企业分类
                        EnterKindInfo k = (EnterKindInfo) item;
                        // A level-1 kind clears the filter; a deeper kind filters by its name.
                        if (k.getLevel() == 1) {
                            businessFormat = null;
                        } else {
                            businessFormat = k.getName();
                        }
                        loadData();
                        break;
                }
            }
        });
        //下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });

        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... params) {
                // State 1 opens the search dialog and -1 clears the search; other states do
                // nothing.
                int state = (int) params[0];
                if (state == 1) {
                    search();
                } else if (state == -1) {//清空搜索条件
                    // Clearing resets only the text and date filters; bureauId and businessFormat
                    // set from the menu stay in force.
                    mEnterprise = null;
                    mLicense = null;
                    mName = null;
                    mBatchNumber = null;
                    mProvider = null;
                    mStartDate = null;
                    mEndDate = null;
                    mSearchView.clearContent();
                    loadData();
                }
            }
        });


        mWebView.setWebViewClient(new WebViewClient() {

            public boolean shouldOverrideUrlLoading(WebView view, String url) {//重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
                // When getHitTestResult is non-null, returning false lets the WebView load the
                // link itself. Otherwise http and https URLs are loaded explicitly, and true is
                // returned for every URL, so other schemes are not loaded.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (hitTestResult != null) {
                    return false;
                } else {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        view.loadUrl(url);
                    }
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView wv, String url, Bitmap bitmap) {

                // The null checks skip UI work once unbind has cleared the bound views.
                if (mBar != null) {
                    mBar.setVisibility(View.VISIBLE);
                }

                super.onPageStarted(wv, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView wv, String url) {


                if (mBar != null) {

                    mBar.setVisibility(View.GONE);
                    // Ends the pull-to-refresh spinner; this only happens while mBar is still
                    // bound.
                    mSwipeToLoadLayout.setRefreshing(false);
                }

                super.onPageFinished(wv, url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mBar != null) {
                    // newProgress runs from 0 to 100 and feeds the bar directly.
                    mBar.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }


            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

                // Location is granted only to pages that share scheme, host and port with the list
                // URL. The answer is not retained, so every prompt is checked again.
                callback.invoke(origin, isListOrigin(origin), false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    @Override
    public void loadData() {
        // Example: type 3, list_type 2, shopid "12", bureauId 7 and no other filters give the
        // maintenance URL + "?token=…&v=<millis>&enterprise_id=12&sub_bureau_id=7". Filters are
        // always appended in this fixed order after the token part.
        super.loadData();
        String url = getListUrl();

        if (list_type == 2) {//企业详情里面
            url += "&enterprise_id=" + enterprise_id;
        }

        if (!TextUtils.isEmpty(mEnterprise)) {
            url += "&enterprise_name=" + mEnterprise;
        }
        if (!TextUtils.isEmpty(mLicense)) {
            url += "&license=" + mLicense;
        }
        if (!TextUtils.isEmpty(mName)) {
            url += "&name=" + mName;
        }
        if (!TextUtils.isEmpty(mBatchNumber)) {
            url += "&batch=" + mBatchNumber;
        }
        if (!TextUtils.isEmpty(mProvider)) {
            url += "&provider=" + mProvider;
        }


        if (!TextUtils.isEmpty(mStartDate)) {
            url += "&start_time=" + mStartDate;
        }

        if (!TextUtils.isEmpty(mEndDate)) {
            url += "&end_time=" + mEndDate;
        }

        if (bureauId != -1) {
            url += "&sub_bureau_id=" + bureauId;
        }

        if (!TextUtils.isEmpty(businessFormat)) {
            url += "&business_format=" + businessFormat;
        }
        mWebView.loadUrl(url);
    }

    //查询
    private void search() {
        // Only list_type 1 gets the full filter dialog; every other list type can filter by date
        // range only.
        if (list_type == 1) {
            SearchForInstrumentDialog dialog = new SearchForInstrumentDialog(mContext, type);
            dialog.initData(mEnterprise, mLicense, mName, mBatchNumber, mProvider, mStartDate, mEndDate);
            dialog.setCallback(new OnDialogCallBack() {
                @Override
                public void onCallback(Object... params) {
                    // The dialog returns the seven filters by position, and each one overwrites
                    // its previous value, so a null or empty result drops that parameter on the
                    // next load.
                    mEnterprise = (String) params[0];
                    mLicense = (String) params[1];
                    mName = (String) params[2];
                    mBatchNumber = (String) params[3];
                    mProvider = (String) params[4];
                    mStartDate = (String) params[5];
                    mEndDate = (String) params[6];

                    String str;

                    // Purchase and sale types (2 and 4) show all seven fields in the summary;
                    // other types show enterprise, license and dates only.
                    if (type == 2 || type == 4) {
                        str = getString(R.string.search_for_i_submission2, mEnterprise, mLicense, mName, mBatchNumber, mProvider, mStartDate, mEndDate);
                    } else {
                        str = getString(R.string.search_for_i_submission, mEnterprise, mLicense, mStartDate, mEndDate);
                    }

                    mSearchView.setContent(str);
                    loadData();
                }
            });
            dialog.show();
        } else {
            SearchTimeDialog dialog = new SearchTimeDialog(mContext);
            dialog.initData(mStartDate, mEndDate);
            dialog.setCallback(new OnDialogCallBack() {
                @Override
                public void onCallback(Object... params) {
                    // Only the dates change here; the text filters keep their earlier values.
                    mStartDate = (String) params[0];
                    mEndDate = (String) params[1];
                    mSearchView.setContent(getString(R.string.search_time, mStartDate, mEndDate));
                    loadData();
                }
            });
            dialog.show();
        }
    }

    private boolean isListOrigin(String origin) {
        // A null origin is always denied.
        if (origin == null) {
            return false;
        }
        // Only scheme, host and port are compared, so the changing token and v values do not
        // matter. getPort returns -1 when no port is written, so an explicit default port does not
        // match an omitted one.
        Uri base = Uri.parse(getListUrl());
        Uri requested = Uri.parse(origin);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(requested.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(requested.getHost())
                && base.getPort() == requested.getPort();
    }

    private String getListUrl() {
        // Unlisted types, including the default 0, leave baseUrl empty, so the result is the query
        // part alone.
        String baseUrl = "";
        if (type == 2) {
            baseUrl = UrlConstant.Submission.instrumentPurchase_list_url;
        } else if (type == 3) {
            baseUrl = UrlConstant.Submission.instrumentMaintenance_list_url;
        } else if (type == 4) {
            baseUrl = UrlConstant.Submission.instrumentSale_list_url;
        } else if (type == 5) {
            baseUrl = UrlConstant.Submission.instrumentComplain_list_url;
        } else if (type == 6) {
            baseUrl = UrlConstant.Submission.instrumentReaction_list_url;
        } else if (type == 9) {
            baseUrl = UrlConstant.Submission.instrumentRecall_list_url;
        }


        // The v timestamp makes the URL differ on each call, so repeated loads never request an
        // identical URL.
        return baseUrl + "?token=" + ActManager.getToken(mContext) + "&v=" + System.currentTimeMillis();
    }
}
