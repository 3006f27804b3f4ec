/*
 * Shows a page of warning statistics for businesses, split into six sector sections, each a title
 * plus a list. initData sets up the WebView and one adapter per section, then marks the fragment
 * prepared and asks lazyLoad to fetch. lazyLoad fetches only when the fragment is prepared,
 * visible and not yet loaded. Each filter choice from the top menu (region, business kind, own
 * flag) updates a field and fetches again. loadData sends the filter fields as a GET query, parses
 * the reply into businessBean, and setData shows only the sections the user's rules allow that
 * also match the current enterprise_type filter.
 */
package com.drarovio.supervision.ui.warning;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.WarningBusinessAdapter;
import com.drarovio.supervision.common.base.BaseLazyFragment;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.LogUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.topmenu.StatisticsMenuView;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.BureauInfo;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.EnterKindInfo;
import com.drarovio.supervision.struct.warning.WSBusinessBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Each sector has its own title, RecyclerView and adapter, and setData always shows or hides the
 * title and list of a sector together.
 */
public class WSBusinessFragment extends BaseLazyFragment {
    /**
     * Filter menu; its click callback passes the kind of choice in values[0] and the chosen value
     * in item.
     */
    @BindView(R.id.areakindmenu)
    StatisticsMenuView mAreaKindMenu;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.webLayout)
    FrameLayout mWebLayout;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.pBar)
    ProgressBar mBar;
    //食品经营
    @BindView(R.id.food_business_title)
    TextView foodTitle;
    @BindView(R.id.food_business_recyclerView)
    RecyclerView foodRecyclerView;
    private WarningBusinessAdapter foodAdapter;
    //食品流通
    @BindView(R.id.circulation_business_title)
    TextView circulationTitle;
    @BindView(R.id.circulation_business_recyclerView)
    RecyclerView circulationRecyclerView;
    private WarningBusinessAdapter circulationAdapter;
    //食品生产
    @BindView(R.id.production_business_title)
    TextView productionTitle;
    @BindView(R.id.production_business_recyclerView)
    RecyclerView productionRecyclerView;
    private WarningBusinessAdapter productionAdapter;
    //药品经营
    @BindView(R.id.drug_business_title)
    TextView drugTitle;
    @BindView(R.id.drug_business_recyclerView)
    RecyclerView drugRecyclerView;
    private WarningBusinessAdapter drugAdapter;
    //器械经营
    @BindView(R.id.instrument_business_title)
    TextView instrumentTitle;
    @BindView(R.id.instrument_business_recyclerView)
    RecyclerView instrumentRecyclerView;
    private WarningBusinessAdapter instrumentAdapter;
    //化妆品经营
    @BindView(R.id.cosmetics_business_title)
    TextView cosmeticsTitle;
    @BindView(R.id.cosmetics_business_recyclerView)
    RecyclerView cosmeticsRecyclerView;
    private WarningBusinessAdapter cosmeticsAdapter;

    /**
     * Null until a region is picked in the menu; it is still put in the request map as
     * sub_bureau_id.
     */
    private String mBureauId;      //地区
    private String mBusinessKind;   //经营业态
    /**
     * -1 means no sector filter, so every section the rules allow is shown; 1 to 6 each select
     * exactly one section in setData.
     */
    private int enterprise_type = -1;    //生产经营类型
    /**
     * Sent as is_own on every request; starts true and is replaced by the boolean the menu passes
     * for choice type 3.
     */
    private boolean isOwn = true;

    /**
     * Replaced on each successful fetch and read only by setData, which runs right after it is
     * set.
     */
    private WSBusinessBean businessBean;

    public static WSBusinessFragment newInstance() {
        return new WSBusinessFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ws_business_page;
    }

    @Override
    public void initData() {
        // The menu is initialised before any fetch so its choices exist before the first request
        // is built.
        mAreaKindMenu.initData();
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        // A wide viewport combined with overview mode makes a loaded page fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        foodRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        foodAdapter = new WarningBusinessAdapter(mContext);
        foodRecyclerView.setAdapter(foodAdapter);
        circulationRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        circulationAdapter = new WarningBusinessAdapter(mContext);
        circulationRecyclerView.setAdapter(circulationAdapter);
        productionRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        productionAdapter = new WarningBusinessAdapter(mContext);
        productionRecyclerView.setAdapter(productionAdapter);
        drugRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        drugAdapter = new WarningBusinessAdapter(mContext);
        drugRecyclerView.setAdapter(drugAdapter);
        instrumentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        instrumentAdapter = new WarningBusinessAdapter(mContext);
        instrumentRecyclerView.setAdapter(instrumentAdapter);
        cosmeticsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        cosmeticsAdapter = new WarningBusinessAdapter(mContext);
        cosmeticsRecyclerView.setAdapter(cosmeticsAdapter);

        // The adapters must exist before this fetch can start, because a successful response calls
        // setData, which fills them; for that reason isPrepared is set only after they are
        // created.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        mAreaKindMenu.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... values) {
                // Each case casts item to a different type, so the menu must pair type 1 with a
                // BureauInfo, type 2 with an EnterKindInfo and type 3 with a Boolean, or the cast
                // throws.
                int type = (int) values[0];
                switch (type) {
                    case 1:
                        //行政区域
                        BureauInfo bureau = (BureauInfo) item;
                        mBureauId = String.valueOf(bureau.getId());
                        loadData();
                        break;
                    case 2:
                        //经营业态
                        EnterKindInfo kind = (EnterKindInfo) item;
                        // A category flag of -1 is the "all" entry and clears both filters. For
                        // example, a kind with flag 4 sets enterprise_type to 4, so the next
                        // setData can show only the drug section.
                        if (kind.getCategory_flag() == -1) {
                            mBusinessKind = null;
                            enterprise_type = -1;
                        } else {
                            mBusinessKind = kind.getName();
                            enterprise_type = kind.getCategory_flag();
                        }
                        loadData();
                        break;
                    case 3:
                        isOwn = (boolean) item;
                        loadData();
                        break;
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (hitTestResult != null) {
                    return false;
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress bar is null-checked because unbind clears the bound views while
                // page callbacks may still arrive.
                if (mBar != null) {
                    mBar.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mBar != null) {
                    mBar.setVisibility(View.GONE);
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
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Every fetch switches back to the list view and hides the web layout.
        mNestedScrollView.setVisibility(View.VISIBLE);
        mWebLayout.setVisibility(View.GONE);
        // The loading dialog opened here is dismissed in both the success and the failure
        // callbacks.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("sub_bureau_id", mBureauId);
        // The business_format key is always put, holding null when no kind is chosen, whereas
        // enterprise_type below is added only when a sector is chosen.
        map.put("business_format", mBusinessKind);
        if (enterprise_type != -1) {
            map.put("enterprise_type", enterprise_type);
        }
        map.put("is_own", isOwn);
        httpUtils.get(UrlConstant.Warning.warning_business_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String res) {
                LoadingDialog.dismissDialog();
                // The reply is parsed twice: first the outer CommonResp envelope, then its data
                // payload as a WSBusinessBean.
                CommonResp commonResp = JsonUtils.parseObject(res, CommonResp.class);
                // isLoaded is set only on success, so after a failed fetch lazyLoad will still
                // fetch again.
                isLoaded = true;
                businessBean = JsonUtils.parseObject(commonResp.getData(), WSBusinessBean.class);
                setData();
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                // A failure leaves businessBean and the lists as they were, and only shows the
                // error text.
                ToastUtils.showShort(error);
            }
        });
    }

    /**
     * Each of the six blocks has the same shape: a visible section gets its list from the matching
     * getter of businessBean and is refreshed, and a hidden section keeps its old list. For
     * example, with enterprise_type 2 only the circulation block can be shown.
     */
    private void setData() {
        if (isRestaurant()) {
            foodTitle.setVisibility(View.VISIBLE);
            foodRecyclerView.setVisibility(View.VISIBLE);
            foodAdapter.setList(businessBean.getCatering_beans());
            foodAdapter.notifyDataSetChanged();
        } else {
            foodTitle.setVisibility(View.GONE);
            foodRecyclerView.setVisibility(View.GONE);
        }
        if (isCirculation()) {
            circulationTitle.setVisibility(View.VISIBLE);
            circulationRecyclerView.setVisibility(View.VISIBLE);
            circulationAdapter.setList(businessBean.getCirculation_beans());
            circulationAdapter.notifyDataSetChanged();
        } else {
            circulationTitle.setVisibility(View.GONE);
            circulationRecyclerView.setVisibility(View.GONE);
        }
        if (isProduction()) {
            productionTitle.setVisibility(View.VISIBLE);
            productionRecyclerView.setVisibility(View.VISIBLE);
            productionAdapter.setList(businessBean.getProduction_beans());
            productionAdapter.notifyDataSetChanged();
        } else {
            productionTitle.setVisibility(View.GONE);
            productionRecyclerView.setVisibility(View.GONE);
        }
        if (isDrug()) {
            drugTitle.setVisibility(View.VISIBLE);
            drugRecyclerView.setVisibility(View.VISIBLE);
            drugAdapter.setList(businessBean.getDrug_beans());
            drugAdapter.notifyDataSetChanged();
        } else {
            drugTitle.setVisibility(View.GONE);
            drugRecyclerView.setVisibility(View.GONE);
        }
        if (isInstrument()) {
            instrumentTitle.setVisibility(View.VISIBLE);
            instrumentRecyclerView.setVisibility(View.VISIBLE);
            instrumentAdapter.setList(businessBean.getInstrument_beans());
            instrumentAdapter.notifyDataSetChanged();
        } else {
            instrumentTitle.setVisibility(View.GONE);
            instrumentRecyclerView.setVisibility(View.GONE);
        }
        if (isCosmetics()) {
            cosmeticsTitle.setVisibility(View.VISIBLE);
            cosmeticsRecyclerView.setVisibility(View.VISIBLE);
            cosmeticsAdapter.setList(businessBean.getCosmetics_beans());
            cosmeticsAdapter.notifyDataSetChanged();
        } else {
            cosmeticsTitle.setVisibility(View.GONE);
            cosmeticsRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * A section is allowed when the rules string from ActManager contains the sector's keyword and
     * the filter is -1 or this sector's number (1 here); the five methods below follow the same
     * pattern with numbers 2 to 6.
     */
    private boolean isRestaurant() {
        return ActManager.getRules(mContext).contains("餐饮") && (enterprise_type == -1 || enterprise_type == 1);
    }

    private boolean isCirculation() {
        return ActManager.getRules(mContext).contains("流通") && (enterprise_type == -1 || enterprise_type == 2);
    }

    private boolean isProduction() {
        return ActManager.getRules(mContext).contains("生产") && (enterprise_type == -1 || enterprise_type == 3);
    }

    private boolean isDrug() {
        return ActManager.getRules(mContext).contains("药品") && (enterprise_type == -1 || enterprise_type == 4);
    }

    private boolean isInstrument() {
        return ActManager.getRules(mContext).contains("医疗器械") && (enterprise_type == -1 || enterprise_type == 5);
    }

    private boolean isCosmetics() {
        return ActManager.getRules(mContext).contains("化妆品") && (enterprise_type == -1 || enterprise_type == 6);
    }

    private String getUrl() {
        mNestedScrollView.setVisibility(View.GONE);
        mWebLayout.setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder();
        if (enterprise_type == 4) {
            sb.append(UrlConstant.Warning.statistics_drug_url);
        } else if (enterprise_type == 5) {
            sb.append(UrlConstant.Warning.statistics_instrument_url);
        } else if (enterprise_type == 6) {
            sb.append(UrlConstant.Warning.statistics_cosmetics_url);
        }
        String token = ActManager.getToken(mContext);
        sb.append("?token=").append(token);
        sb.append("&sub_bureau_id=").append(mBureauId);
        sb.append("&business_format=").append(mBusinessKind);
        sb.append("&enterprise_type=").append(enterprise_type);
        sb.append("&is_own=").append(isOwn);
        sb.append("&v=").append(System.currentTimeMillis());
        sb.append("&type=business");
        // the token is masked before logging
        LogUtils.e(sb.toString().replace("?token=" + token, "?token=***"));
        return sb.toString();
    }

    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible && !isLoaded) {
            loadData();
        }
    }

    @Override
    public boolean onBackPressed() {
        // An open filter menu consumes the back press, so the first press closes it and only the
        // next one reaches the base class.
        if (mAreaKindMenu.isShowing()) {
            mAreaKindMenu.closeMenu();
            return true;
        }
        return super.onBackPressed();
    }
}
