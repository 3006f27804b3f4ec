/*
 * Shows a paged list of enterprises with cameras from camera_list_url, filtered by bureau,
 * category and line type chosen in a CameraMenuView. loadData fetches page 0 and replaces the
 * list, and loadMoreData fetches page pageNum + 1 and appends to it. The three filter fields are
 * shared by both requests and stay in effect until a new menu choice replaces them. Tapping an
 * enterprise serializes it to JSON and opens CameraListActivity. The search text opens
 * SearchShopCameraActivity, and back closes an open menu before leaving.
 */
package com.drarovio.supervision.ui.camera;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.camera.ShopCameraAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.JumpUtils;
import com.drarovio.supervision.common.utils.StringUtil;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.LinearLayoutDecoration;
import com.drarovio.supervision.common.view.topmenu.CameraMenuView;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.BureauInfo;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.EnterKindInfo;
import com.drarovio.supervision.struct.EnterpriseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseCameraListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_search)
    TextView txtSearch;

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.cameramenu)
    CameraMenuView mCameraMenu;

    /**
     * Null until the first successful loadData; loadMoreData appends to it, so it must have been
     * filled first.
     */
    private List<EnterpriseBean> list;
    private ShopCameraAdapter adapter;
    /**
     * Filter ids, null until picked in the menu. Once set, each one is sent with every later page
     * and refresh.
     */
    private String subbureauId, categoryId, lineType;

    /**
     * pageNum is the index of the last page loaded. pageSize is the page length and also the test
     * for whether more pages exist.
     */
    private int pageNum = 0, pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_shop_list;
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title");
        txtTitle.setText(title);

        adapter = new ShopCameraAdapter(mContext);
        // Load-more is not set here; each response turns it on or off from the size of the page it
        // received.
        mSwipeToLoadLayout.setRefreshEnabled(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new LinearLayoutDecoration());
        mRecyclerView.setAdapter(adapter);
        // The menu is set up before the first request so its filter columns are ready.
        mCameraMenu.initData();
        loadData(true);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toSpecActivity(mContext, SearchShopCameraActivity.class);
            }
        });
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull already shows the refresh header, so no loading dialog is added.
                loadData(false);
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After a fresh load pageNum is 0, so this asks for page 1. A failed load-more
                // leaves pageNum unchanged, so the next attempt asks for the same page.
                int index = pageNum + 1;
                loadMoreData(index);
            }
        });

        mCameraMenu.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, Object... parms) {
                // parms[0] names the menu column: 1 is bureau, 2 is category and 3 is line type.
                // Each choice stores the id as text and restarts from page 0 with the dialog; any
                // other value does nothing.
                int position = (int) parms[0];
                switch (position) {
                    case 1:
                        BureauInfo mBureau = (BureauInfo) data;
                        subbureauId = String.valueOf(mBureau.getId());
                        loadData(true);
                        break;
                    case 2:
                        EnterKindInfo category = (EnterKindInfo) data;
                        categoryId = String.valueOf(category.getId());
                        loadData(true);
                        break;
                    case 3:
                        EnterKindInfo line = (EnterKindInfo) data;
                        lineType = String.valueOf(line.getId());
                        loadData(true);
                        break;
                    default:
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, Object... parms) {
                // The whole bean travels as JSON under "content", which CameraListActivity parses
                // back to list its cameras.
                EnterpriseBean mCameraInfo = (EnterpriseBean) data;

                Bundle bundle = new Bundle();
                bundle.putString("content", JsonUtils.toString(mCameraInfo));
                JumpUtils.toSpecActivity(mContext, CameraListActivity.class, bundle);
            }
        });
    }

    private void loadData(boolean showProgress) {
        // Any full load asks for page 0, whichever path triggered it; paging restarts when it
        // succeeds.
        if (showProgress) {
            LoadingDialog.createDialog(mContext);
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page_index", 0);
        map.put("page_size", pageSize);
        map.put("token", ActManager.getToken(mContext));
        // The same three filter checks appear in loadMoreData, so a new filter must be added in
        // both places or paging would drop it.
        if (!StringUtil.isEmptyOrAll(subbureauId)) {
            map.put("subbureau_id", subbureauId);
        }
        if (!StringUtil.isEmptyOrAll(categoryId)) {
            map.put("camera_category", categoryId);
        }
        if (!StringUtil.isEmptyOrAll(lineType)) {
            map.put("line_type", lineType);
        }

        httpUtils.get(UrlConstant.Camera.camera_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // Both callbacks dismiss the dialog, so it closes whether or not it was shown.
                LoadingDialog.dismissDialog();
                // Stops the refresh animation for both the pull path and the menu or first-load
                // path.
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp commonResp = JsonUtils.parseObject(content, CommonResp.class);
                if (commonResp.isResult()) {
                    // Paging is reset only on success, so a failed reload keeps the old list and
                    // its page position.
                    pageNum = 0;
                    list = JsonUtils.parseArray(commonResp.getData(), EnterpriseBean.class);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // For example, 20 rows out of 20 enables load-more, while 7 rows means the
                    // last page was reached and turns it off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= pageSize);
                } else {
                    // A server-side failure only shows the message; the list on screen stays as it
                    // was.
                    ToastUtils.showShort(commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String content) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                ToastUtils.showShort(content);
            }
        });
    }


    @Override
    public void loadMoreData(int pageIndex) {
        super.loadMoreData(pageIndex);
        Map<String, Object> map = new HashMap<String, Object>();
        // Unlike loadData, the page values are sent as strings here.
        map.put("page_index", String.valueOf(pageIndex));
        map.put("page_size", String.valueOf(pageSize));
        map.put("token", ActManager.getToken(mContext));
        if (!StringUtil.isEmptyOrAll(subbureauId)) {
            map.put("subbureau_id", subbureauId);
        }
        if (!StringUtil.isEmptyOrAll(categoryId)) {
            map.put("camera_category", categoryId);
        }
        if (!StringUtil.isEmptyOrAll(lineType)) {
            map.put("line_type", lineType);
        }
        httpUtils.get(UrlConstant.Camera.camera_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // Ends the load-more animation before parsing, so it also stops when the response
                // is rejected.
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp commonResp = JsonUtils.parseObject(content, CommonResp.class);
                if (commonResp.isResult()) {
                    // The page counter moves only on success, keeping it in step with the rows
                    // actually appended.
                    pageNum++;
                    List<EnterpriseBean> alist = JsonUtils.parseArray(commonResp.getData(), EnterpriseBean.class);
                    list.addAll(alist);
                    adapter.notifyDataSetChanged();
                    // Uses the size of this page, not of the whole list: 20 new rows keep
                    // load-more on, and fewer turn it off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(alist.size() >= pageSize);
                } else {
                    ToastUtils.showShort(commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String content) {
                mSwipeToLoadLayout.setLoadingMore(false);
                ToastUtils.showShort(content);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter menu first, and leaves the screen only when no menu is
        // showing.
        if (mCameraMenu.isShowing()) {
            mCameraMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }
}
