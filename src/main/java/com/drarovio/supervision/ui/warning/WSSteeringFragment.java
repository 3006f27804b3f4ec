/*
 * Shows supervision-inspection warning counts for one bureau and business category, and opens a
 * list screen with the matching ids when a count or category tile is tapped. initData sets up the
 * web view and a three-column grid, marks the fragment prepared and calls lazyLoad, which fetches
 * only while the fragment is visible and nothing has loaded yet. The filter menu updates
 * mBureauId, mBusinessKind and enterprise_type and then refetches through loadData. Its success
 * callback stores the parsed WSSteeringBean, which setData renders and the count click handlers
 * read. getUrl builds a statistics page address from the same filter fields and switches the
 * screen from the scroll view to the web layout.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.WSEEAdapter;
import com.drarovio.supervision.common.base.BaseLazyFragment;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.JumpUtils;
import com.drarovio.supervision.common.utils.LogUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.topmenu.SteeringMenuView;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.BureauInfo;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.EnterKindInfo;
import com.drarovio.supervision.struct.warning.WSCommonInfo;
import com.drarovio.supervision.struct.warning.WSSteeringBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预警督导检查页面
 */
public class WSSteeringFragment extends BaseLazyFragment {

    @BindView(R.id.steeringmenu)
    SteeringMenuView mSteeringMenu;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.webLayout)
    FrameLayout mWebLayout;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.pBar)
    ProgressBar mBar;
    @BindView(R.id.warning_steering_count)
    TextView mSteeringCount;
    @BindView(R.id.warning_noSignSteering_count)
    TextView mNoSignSteeringCount;
    @BindView(R.id.warning_noRectSteering_count)
    TextView mNoRectSteeringCount;
    @BindView(R.id.warning_hasRectSteering_count)
    TextView mHasRectSteeringCount;
    @BindView(R.id.warning_xcjc_count)
    TextView mXcjcCount;
    @BindView(R.id.warning_xcjc_recyclerView)
    RecyclerView mXcjcRecyclerView;

    /**
     * Grid adapter for the per-category inspection tiles; setData replaces all of its items on
     * each load.
     */
    private WSEEAdapter mXcjcAdapter;
    /**
     * Bureau filter, set only from the menu; it is null until a bureau is picked, and it is still
     * put into the request and the URL while null.
     */
    private String mBureauId;
    /**
     * Business category name sent as business_format; null means no category has been chosen.
     */
    private String mBusinessKind;
    /**
     * Also decides which category tiles appear: -1 lets through every category the user's rules
     * allow, while 1 to 6 keep only the matching category.
     */
    private int enterprise_type = -1; // 企业类别，-1：全部
    /**
     * Sent unchanged with every request and every page URL; nothing in this class reassigns it.
     */
    private int steering_relation = 0;

    /**
     * Null until the first successful response, so the count click handlers check it and taps made
     * before loading do nothing.
     */
    private WSSteeringBean wsSteeringBean; // 督导数据

    public static WSSteeringFragment newInstance() {
        return new WSSteeringFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ws_steering_page;
    }

    @Override
    public void initData() {
        mSteeringMenu.initData();

        // 设置WebView属性,能够执行Javascript脚本
        WebSettings settings = mWebView.getSettings();
        // JavaScript is on, and wide viewport plus overview mode fit the page to the view width;
        // zoom controls stay off.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // The same column count, 3, is given to both the grid layout manager and the adapter.
        mXcjcRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mXcjcAdapter = new WSEEAdapter(mContext, 3);
        mXcjcRecyclerView.setAdapter(mXcjcAdapter);

        // isPrepared must be set before lazyLoad, or the guard there would skip the first fetch
        // even when the fragment is visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void bindListener() {
        super.bindListener();

        // The menu passes the picked item as o and its kind as os[0]; only kinds 2 (bureau) and 3
        // (business category) are handled, and any other kind is ignored without reloading.
        mSteeringMenu.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, Object... os) {
                int type = (int) os[0];
                switch (type) {
                    case 2: // 管理范围Bureau
                        BureauInfo region = (BureauInfo) o;
                        mBureauId = String.valueOf(region.getId());
                        loadData();
                        break;
                    case 3: // 业务种类
                        EnterKindInfo enterKindInfo = (EnterKindInfo) o;
                        // A category_flag of -1 is the "all" entry: it clears both the category
                        // name and the type filter, so loadData omits enterprise_type and setData
                        // shows every allowed category.
                        if (enterKindInfo.getCategory_flag() == -1) {
                            mBusinessKind = null;
                            enterprise_type = -1;
                        } else {
                            mBusinessKind = enterKindInfo.getName();
                            enterprise_type = enterKindInfo.getCategory_flag();
                        }
                        loadData();
                        break;
                }
            }
        });

        // 督导检查总数
        mSteeringCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens before data has loaded. The count is a string, so otherwise only
                // the exact text "0" blocks opening the list; the matching ids list is passed on
                // as is.
                if (null != wsSteeringBean && !wsSteeringBean.getSteering_count().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_steering));
                    bundle.putStringArrayList("ids", wsSteeringBean.getSteering_ids());
                    JumpUtils.toSpecActivity(mContext, WSSteeringListActivity.class, bundle);
                }
            }
        });

        // 未签收督导检查
        mNoSignSteeringCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the total count: the bean must be loaded and its count text must
                // not be "0".
                if (null != wsSteeringBean && !wsSteeringBean.getSteering_not_confirm_count().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_steering));
                    bundle.putStringArrayList("ids", wsSteeringBean.getSteering_not_confirm_ids());
                    JumpUtils.toSpecActivity(mContext, WSSteeringListActivity.class, bundle);
                }
            }
        });

        // 未整改督导检查
        mNoRectSteeringCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the not-rectified ids under the same title as the other count lists.
                if (null != wsSteeringBean && !wsSteeringBean.getSteering_not_rectification_count().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_steering));
                    bundle.putStringArrayList("ids", wsSteeringBean.getSteering_not_rectification_ids());
                    JumpUtils.toSpecActivity(mContext, WSSteeringListActivity.class, bundle);
                }
            }
        });

        // 已整改督导检查
        mHasRectSteeringCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rectified list takes both its count and its ids from the confirm fields of
                // the bean.
                if (null != wsSteeringBean && !wsSteeringBean.getSteering_confirm_count().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.title_steering));
                    bundle.putStringArrayList("ids", wsSteeringBean.getSteering_confirm_ids());
                    JumpUtils.toSpecActivity(mContext, WSSteeringListActivity.class, bundle);
                }
            }
        });

        // 巡查检查
        mXcjcAdapter.setOnItemClickListener(new OnItemClickListener() {
            // Unlike the count views, the tiles have no null or zero check here; whatever id list
            // a tile carries is passed on to the list screen.
            @Override
            public void onItemClick(Object o, Object... data) {
                WSCommonInfo info = (WSCommonInfo) o;
                Bundle bundle = new Bundle();
                bundle.putString("title", mContext.getString(R.string.title_steering));
                bundle.putStringArrayList("ids", info.getList());
                JumpUtils.toSpecActivity(mContext, WSSteeringListActivity.class, bundle);
            }
        });

        // 设置WebView要显示的网页
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When the view reports no hit test result, only http and https addresses are
                // loaded in this view, and returning true stops the WebView from handling the URL
                // itself; otherwise false lets the WebView load it normally.
                if (null == view.getHitTestResult()) {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        // 非http(s)链接不做处理
                        view.loadUrl(url);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar shows while a page loads and hides when it finishes; the null checks
                // cover mBar having been cleared by unbind while the web view still calls back.
                if (null != mBar) {
                    mBar.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (null != mBar) {
                    mBar.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }
        });
        // 设置WebView的WebViewChromeClient
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The WebView's progress value is copied straight onto the bar.
                if (null != mBar) {
                    mBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Each load shows the count layout and hides the web page, undoing the switch made in
        // getUrl.
        mNestedScrollView.setVisibility(View.VISIBLE);
        mWebLayout.setVisibility(View.GONE);
        // The dialog is dismissed in both callbacks, on success and on failure.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("steering_relation", steering_relation);
        // sub_bureau_id and business_format are put even when null, while enterprise_type is left
        // out entirely for the "all" value -1.
        params.put("sub_bureau_id", mBureauId);
        params.put("business_format", mBusinessKind);
        if (enterprise_type != -1) {
            params.put("enterprise_type", enterprise_type);
        }
        httpUtils.get(UrlConstant.Warning.warning_steering_url2, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                // isLoaded is set only on success, so after a failure lazyLoad can fetch again.
                isLoaded = true;
                // The data field of the wrapper response is parsed into the bean that setData and
                // the click handlers read.
                wsSteeringBean = JsonUtils.parseObject(resp.getData(), WSSteeringBean.class);
                setData();
            }

            @Override
            public void onFail(String errorInfo) {
                // On failure the previous bean and texts stay as they were; only a toast shows the
                // error.
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(errorInfo);
            }
        });
    }

    /**
     * 内容显示
     */
    private void setData() {
        // Each count is inserted as bold coloured HTML into a fixed sentence, with the bean's
        // count strings shown as received.
        mSteeringCount.setText(Html.fromHtml("今年共有<font color='#1B82D2'><b> " + wsSteeringBean.getSteering_count()
                + " </b></font>条督导检查："));
        mNoSignSteeringCount.setText(Html.fromHtml("其中<font color='#FF0000'><b> " + wsSteeringBean.getSteering_not_confirm_count()
                + " </b></font>条督导检查未签收;"));
        mNoRectSteeringCount.setText(Html.fromHtml("其中<font color='#FF0000'><b> " + wsSteeringBean.getSteering_not_rectification_count()
                + " </b></font>条督导检查未整改;"));
        mHasRectSteeringCount.setText(Html.fromHtml("其中<font color='#1B82D2'><b> " + wsSteeringBean.getSteering_confirm_count()
                + " </b></font>条督导检查已整改"));
        // The string resource takes the inspection total as its format argument.
        mXcjcCount.setText(getString(R.string.warning_steering_xcjc, wsSteeringBean.getSteering_inspection_count()));

        // 巡查检查列表
        List<WSCommonInfo> enterprises = new ArrayList<>();
        // 餐饮
        if (isRestaurant()) {
            enterprises.add(new WSCommonInfo(R.string.Restaurant,
                    wsSteeringBean.getCatering_steering_inspection_count(), wsSteeringBean.getCatering_steering_inspection_ids(), true));
        }
        // 流通
        if (isCirculation()) {
            enterprises.add(new WSCommonInfo(R.string.Circulation,
                    wsSteeringBean.getCirculation_steering_inspection_count(), wsSteeringBean.getCirculation_steering_inspection_ids(), true));
        }
        // 生产
        if (isProduction()) {
            enterprises.add(new WSCommonInfo(R.string.Production,
                    wsSteeringBean.getProduction_steering_inspection_count(), wsSteeringBean.getProduction_steering_inspection_ids(), true));
        }
        // 药品
        if (isDrug()) {
            enterprises.add(new WSCommonInfo(R.string.Drug,
                    wsSteeringBean.getDrug_steering_inspection_count(), wsSteeringBean.getDrug_steering_inspection_ids(), true));
        }
        // 医疗器械
        if (isInstrument()) {
            enterprises.add(new WSCommonInfo(R.string.Instrument,
                    wsSteeringBean.getInstrument_steering_inspection_count(), wsSteeringBean.getInstrument_steering_inspection_ids(), true));
        }
        // 化妆品
        if (isCosmetics()) {
            enterprises.add(new WSCommonInfo(R.string.Cosmetics,
                    wsSteeringBean.getCosmetics_steering_inspection_count(), wsSteeringBean.getCosmetics_steering_inspection_ids(), true));
        }

        // The adapter list is replaced and then the whole grid is redrawn.
        mXcjcAdapter.setList(enterprises);
        mXcjcAdapter.notifyDataSetChanged();
    }

    /**
     * 餐饮
     */
    private boolean isRestaurant() {
        // Each category check needs the rules from ActManager to contain the category name and the
        // type filter to be -1 or the category's own flag, from 1 for restaurant up to 6 for
        // cosmetics.
        return ActManager.getRules(mContext).contains("餐饮") && (enterprise_type == -1 || enterprise_type == 1);
    }

    /**
     * 流通
     */
    private boolean isCirculation() {
        return ActManager.getRules(mContext).contains("流通") && (enterprise_type == -1 || enterprise_type == 2);
    }

    /**
     * 生产
     */
    private boolean isProduction() {
        return ActManager.getRules(mContext).contains("生产") && (enterprise_type == -1 || enterprise_type == 3);
    }

    /**
     * 药品
     */
    private boolean isDrug() {
        return ActManager.getRules(mContext).contains("药品") && (enterprise_type == -1 || enterprise_type == 4);
    }

    /**
     * 医疗器械
     */
    private boolean isInstrument() {
        return ActManager.getRules(mContext).contains("医疗器械") && (enterprise_type == -1 || enterprise_type == 5);
    }

    /**
     * 化妆品
     */
    private boolean isCosmetics() {
        return ActManager.getRules(mContext).contains("化妆品") && (enterprise_type == -1 || enterprise_type == 6);
    }

    /**
     * 获取Url
     */
    private String getUrl() {
        // Calling this also switches the screen to the web layout, so it has a visible effect
        // besides returning the address.
        mNestedScrollView.setVisibility(View.GONE);
        mWebLayout.setVisibility(View.VISIBLE);
        // Build URL
        StringBuilder urlBuilder = new StringBuilder();
        // Only flags 4, 5 and 6 choose a base address (drug, instrument, cosmetics); for any other
        // value the builder starts directly with the query string.
        if (enterprise_type == 4) {
            // 药品
            urlBuilder.append(UrlConstant.Warning.statistics_drug_url);
        } else if (enterprise_type == 5) {
            // 器械
            urlBuilder.append(UrlConstant.Warning.statistics_instrument_url);
        } else if (enterprise_type == 6) {
            // 化妆品
            urlBuilder.append(UrlConstant.Warning.statistics_cosmetics_url);
        }
        String token = ActManager.getToken(mContext);
        urlBuilder.append("?token=");
        urlBuilder.append(token);
        urlBuilder.append("&sub_bureau_id=");
        urlBuilder.append(mBureauId);
        urlBuilder.append("&steering_relation=");
        urlBuilder.append(steering_relation);
        urlBuilder.append("&business_format=");
        urlBuilder.append(mBusinessKind);
        urlBuilder.append("&enterprise_type=");
        urlBuilder.append(enterprise_type);
        // v takes the current time in milliseconds, so every call yields a different address.
        urlBuilder.append("&v=");
        urlBuilder.append(System.currentTimeMillis());
        urlBuilder.append("&type=");
        urlBuilder.append("inspection");
        // 日志中隐藏token
        LogUtils.e(urlBuilder.toString().replace("?token=" + token, "?token=***"));
        return urlBuilder.toString();
    }

    @Override
    protected void lazyLoad() {
        // Fetches only when the views are set up, the fragment is visible and no load has
        // succeeded yet; isVisible and isLoaded are inherited flags.
        if (isPrepared && isVisible && !isLoaded) {
            loadData();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open filter menu and consumes the press; only when the menu is
        // closed does the base class handle it.
        if (mSteeringMenu.isShowing()) {
            mSteeringMenu.closeMenu();
            return true;
        }
        return super.onBackPressed();
    }
}
