/*
 * Searches enterprises by name one page at a time and lists them; tapping a row opens
 * CameraListActivity with that row serialized as JSON under "content". A search key press with
 * non-blank text stores the keyword and fetches page 0, which shows a loading dialog and replaces
 * the list. Pulling up fetches pageNum + 1 and appends to the list. pageNum changes only when a
 * page arrives, and load-more stays enabled only while each page comes back full.
 */
package com.drarovio.supervision.ui.camera;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.camera.ShopCameraAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.JumpUtils;
import com.drarovio.supervision.common.utils.KeyBoardUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.LinearLayoutDecoration;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.EnterpriseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按名称搜索有摄像头的企业：输入后按键盘上的搜索，显示总数和企业（每页 20 条，可加载更多），点一行打开其摄像头列表
 */
public class SearchShopCameraActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.totalCount)
    TextView txtTotalCount;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Rows fetched so far across all pages; a page-0 result clears it before adding.
     */
    private final List<EnterpriseBean> list = new ArrayList<>();
    private ShopCameraAdapter adapter;
    /**
     * Last submitted search text; load-more requests reuse it, so editing the box without pressing
     * search does not affect later pages.
     */
    private String keyword;
    /**
     * Index of the last page that arrived; it is set only in onSuccess, so a failed load-more is
     * retried with the same index.
     */
    private int pageNum = 0;
    private final int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_shop_camera;
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.search_shop_camera);
        txtTotalCount.setVisibility(View.GONE);
        adapter = new ShopCameraAdapter(mContext);
        adapter.setList(list);
        // Refresh is never used. Load-more starts off and is turned on only after a full result
        // page.
        mSwipeToLoadLayout.setRefreshEnabled(false);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new LinearLayoutDecoration());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        btnBack.setOnClickListener(v -> onBackPressed());
        mEditSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false for other actions lets the editor's default handling run.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            String input = mEditSearch.getText().toString().trim();
            // Blank or all-space input shows a hint and keeps the previous keyword and results.
            if (TextUtils.isEmpty(input)) {
                ToastUtils.showEmpty(mContext, R.string.shop_name);
                return true;
            }
            keyword = input;
            KeyBoardUtils.closeKeybord(mEditSearch, mContext);
            loadMoreData(0);
            return true;
        });
        // Example: after pages 0 and 1 have arrived, pageNum is 1, so this requests page 2.
        mSwipeToLoadLayout.setOnLoadMoreListener(() -> loadMoreData(pageNum + 1));
        adapter.setOnItemClickListener((data, parms) -> {
            Bundle bundle = new Bundle();
            bundle.putString("content", JsonUtils.toString(data));
            JumpUtils.toSpecActivity(mContext, CameraListActivity.class, bundle);
        });
    }

    /**
     * 第 pageIndex 页；第 0 页换掉整个列表
     */
    @Override
    public void loadMoreData(final int pageIndex) {
        // Only a fresh search shows the blocking dialog; load-more relies on the swipe layout's
        // own loading state, cleared in both callbacks.
        if (pageIndex == 0) {
            LoadingDialog.createDialog(mContext);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", pageIndex);
        map.put("page_size", pageSize);
        map.put("token", ActManager.getToken(mContext));
        map.put("enterprise_name", keyword);
        httpUtils.get(UrlConstant.Camera.camera_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // Both indicators are cleared before parsing, so they also stop when the server
                // reports an error.
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(content, CommonResp.class);
                // On an error response the list, pageNum and load-more state stay as they were.
                if (!resp.isResult()) {
                    ToastUtils.showShort(resp.getMsg());
                    return;
                }
                List<EnterpriseBean> page = JsonUtils.parseArray(resp.getData(), EnterpriseBean.class);
                if (pageIndex == 0) {
                    list.clear();
                }
                pageNum = pageIndex;
                list.addAll(page);
                adapter.notifyDataSetChanged();
                txtTotalCount.setVisibility(View.VISIBLE);
                // On success the response's msg field supplies the total-count text.
                txtTotalCount.setText(getString(R.string.search_count, resp.getMsg()));
                // A full page of 20 may have more rows after it, but a shorter page ends paging.
                // Example: 45 matches arrive as 20, 20 and 5, and load-more turns off after the
                // third page.
                mSwipeToLoadLayout.setLoadMoreEnabled(page.size() >= pageSize);
            }

            @Override
            public void onFail(String content) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setLoadingMore(false);
                ToastUtils.showShort(content);
            }
        });
    }
}
