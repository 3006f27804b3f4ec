/*
 * Shows a drug purchase or sale list as a server-rendered page inside a WebView, and rebuilds that
 * page's URL whenever a filter changes. Intent extras fix the list kind and layout once in
 * initData. The bureau/kind menu, the search dialogs, the search bar and pull-to-refresh each
 * update filter fields and then call loadData, which reads every field to build a fresh query
 * string. The WebView clients drive the progress bar, stop the refresh spinner, and grant
 * geolocation only to the list page's own origin.
 */
package com.drarovio.supervision.ui.submission.drugs;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.drarovio.supervision.dialog.SearchForDrugsDialog;
import com.drarovio.supervision.dialog.SearchTimeDialog;
import com.drarovio.supervision.struct.BureauInfo;
import com.drarovio.supervision.struct.EnterKindInfo;

/**
 * 药品进货(type 2) / 销售(type 6) 列表网页
 * <p>
 * 传入 title, list_type(1,2), type(2,6), shopid(list_type 2)
 */
public class DrugListActivity extends BaseActivity {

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
     * 1 (the default) shows the searchable list with the bureau menu; 2 shows one enterprise's
     * list, adds enterprise_id to every URL and limits search to a date range.
     */
    private int list_type;
    /**
     * Picks the base URL in getListUrl (2 or 6) and the search summary format; it is 0 when the
     * extra is absent, which leaves the base URL empty.
     */
    private int type;
    /**
     * Search filters filled by the dialogs: null or empty leaves the parameter out of the URL, and
     * the search bar's clear action resets all seven of them to null.
     */
    private String mEnterprise;
    private String mLicense;
    private String mName;
    private String mBatchNumber;
    private String mProvider;
    private String mStartDate;
    private String mEndDate;
    /**
     * Set from the shopid extra and appended on every load while list_type is 2.
     */
    private String enterprise_id;
    /**
     * -1 means no bureau is chosen, so sub_bureau_id is omitted; the search bar's clear action
     * does not reset it.
     */
    private int bureauId = -1;
    /**
     * Becomes null when a level-1 kind is picked, which drops the business_format parameter.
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
        // The single-enterprise view hides the menu and gives the container match-parent layout
        // params in place of its layout ones.
        if (list_type == 2) {
            enterprise_id = getIntent().getStringExtra("shopid");
            mContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mBureauKindMenu.setVisibility(View.GONE);
        } else {
            mBureauKindMenu.initData(4, "");
        }
        // Pull-up loading is off; a refresh reloads the whole page through loadData.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        WebSettings settings = mWebView.getSettings();
        // Wide viewport plus overview mode scales the page to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);//隐藏缩放控件
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);//自适应屏幕
        // The first load runs here, after the list kind, the filter state and the WebView settings
        // are in place.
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
            public void onItemClick(Object obj, Object... other) {
                // This local type is the menu's selection kind and shadows the list type field: 1
                // carries a BureauInfo, 2 an EnterKindInfo, and any other value is ignored.
                int type = (int) other[0];
                switch (type) {
                    case 1:
                        BureauInfo bureauInfo = (BureauInfo) obj;
                        bureauId = bureauInfo.getId();
                        loadData();
                        break;
                    case 2:
                        EnterKindInfo enterKindInfo = (EnterKindInfo) obj;
                        if (enterKindInfo.getLevel() == 1) {
                            businessFormat = null;
                        } else {
                            businessFormat = enterKindInfo.getName();
                        }
                        loadData();
                        break;
                }
            }
        });
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... object) {
                // 1 reopens the search dialog. -1 clears the text filters and dates but leaves
                // bureauId and businessFormat as they are, then reloads.
                int i = (int) object[0];
                if (i == 1) {
                    search();
                } else if (i == -1) {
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
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Concatenating with an empty string turns a null hit test result into the text
                // null instead of throwing. In that case only http and https URLs are loaded in
                // this WebView, and any other scheme is swallowed by returning true.
                String content = view.getHitTestResult() + "";
                if ("null".equals(content)) {// 无点击目标时自行加载 http(s) 链接
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        view.loadUrl(url);
                    }
                    return true;

                } else {
                    // Navigations that have a hit target fall back to the default handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mBar != null) {
                    mBar.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // mBar is null once the bindings are cleared, so after unbind these callbacks
                // leave the views alone; the refresh spinner is stopped only while the views are
                // bound.
                if (mBar != null) {
                    mBar.setVisibility(View.GONE);
                    mSwipeToLoadLayout.setRefreshing(false);
                }
                super.onPageFinished(view, url);
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mBar != null) {
                    mBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);

            }

            //定位
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // The prompt is answered at once with no dialog: permission is granted only when
                // the origin matches the list page's scheme, host and port, and it is not
                // retained.
                callback.invoke(origin, isListOrigin(origin), false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // getListUrl already ends with the token and v parameters, so every filter is joined with
        // an ampersand; with list_type 2 and only a start date set, the result is
        // base?token=T&v=time&enterprise_id=id&start_time=date.
        String mUrl = getListUrl();
        if (list_type == 2) {
            mUrl += "&enterprise_id=" + enterprise_id;
        }
        if (!TextUtils.isEmpty(mEnterprise)) {
            mUrl += "&enterprise_name=" + mEnterprise;
        }
        if (!TextUtils.isEmpty(mLicense)) {
            mUrl += "&license=" + mLicense;
        }
        if (!TextUtils.isEmpty(mName)) {
            mUrl += "&name=" + mName;
        }
        if (!TextUtils.isEmpty(mBatchNumber)) {
            mUrl += "&batch=" + mBatchNumber;
        }
        if (!TextUtils.isEmpty(mProvider)) {
            mUrl += "&provider=" + mProvider;
        }
        if (!TextUtils.isEmpty(mStartDate)) {
            mUrl += "&start_time=" + mStartDate;
        }
        if (!TextUtils.isEmpty(mEndDate)) {
            mUrl += "&end_time=" + mEndDate;
        }
        if (bureauId != -1) {
            mUrl += "&sub_bureau_id=" + bureauId;
        }
        if (!TextUtils.isEmpty(businessFormat)) {
            mUrl += "&business_format=" + businessFormat;
        }
        mWebView.loadUrl(mUrl);
    }

    private void search() {
        // list_type 1 offers all seven filters, seeded with the current values so the dialog shows
        // the active search.
        if (list_type == 1) {
            SearchForDrugsDialog dialog = new SearchForDrugsDialog(mContext, type);
            dialog.initData(mEnterprise, mLicense, mName, mBatchNumber, mProvider, mStartDate, mEndDate);
            dialog.setCallback(new OnDialogCallBack() {
                @Override
                public void onCallback(Object... object) {
                    // The callback array must keep this order: enterprise, license, name, batch,
                    // provider, start, end.
                    mEnterprise = (String) object[0];
                    mLicense = (String) object[1];
                    mName = (String) object[2];
                    mBatchNumber = (String) object[3];
                    mProvider = (String) object[4];
                    mStartDate = (String) object[5];
                    mEndDate = (String) object[6];

                    String content;
                    // The summary arguments depend on type: 2 uses all seven values, 6 uses five
                    // (no batch or provider), and any other type uses four.
                    if (type == 2) {
                        content = getString(R.string.search_for_d_submission2, mEnterprise,
                                mLicense, mName, mBatchNumber, mProvider, mStartDate, mEndDate);
                    } else if (type == 6) {
                        content = getString(R.string.search_for_d_submission3, mEnterprise,
                                mLicense, mName, mStartDate, mEndDate);
                    } else {

                        content = getString(R.string.search_for_d_submission,
                                mEnterprise, mLicense, mStartDate, mEndDate);
                    }

                    mSearchView.setContent(content);
                    loadData();
                }
            });
            dialog.show();
        } else {
            // The enterprise list filters only by dates and leaves the other filter fields
            // untouched.
            SearchTimeDialog dialog = new SearchTimeDialog(mContext);
            dialog.initData(mStartDate, mEndDate);
            dialog.setCallback(new OnDialogCallBack() {
                @Override
                public void onCallback(Object... object) {
                    mStartDate = (String) object[0];
                    mEndDate = (String) object[1];
                    mSearchView.setContent(getString(R.string.search_time, mStartDate, mEndDate));
                    loadData();
                }
            });
            dialog.show();
        }
    }

    /**
     * Compares scheme and host without regard to case and ports exactly. Uri.getPort returns -1
     * when no port is written, so an origin with an explicit 443 does not match a base URL without
     * one. An empty origin, or a base URL with no scheme or host (type other than 2 or 6), gives
     * false.
     */
    private boolean isListOrigin(String origin) {
        if (TextUtils.isEmpty(origin)) {
            return false;
        }
        Uri list = Uri.parse(getListUrl());
        Uri request = Uri.parse(origin);
        return list.getScheme() != null && list.getHost() != null
                && list.getScheme().equalsIgnoreCase(request.getScheme())
                && list.getHost().equalsIgnoreCase(request.getHost())
                && list.getPort() == request.getPort();
    }

    private String getListUrl() {
        String url = "";
        // Types other than 2 and 6 leave the base empty, so only the query string is returned.
        switch (type) {
            case 2:
                url = UrlConstant.Submission.drugPurchase_list_url;
                break;
            case 6:
                url = UrlConstant.Submission.drugSale_list_url;
                break;
        }
        // The current time makes every call return a different URL, so each load requests the page
        // afresh.
        url += "?token=" + ActManager.getToken(mContext) + "&v=" + System.currentTimeMillis();
        return url;
    }
}
