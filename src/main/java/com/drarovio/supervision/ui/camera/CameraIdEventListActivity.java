/*
 * Shows a paged list of events for one camera, optionally limited by a start and end time, loaded
 * from the per-camera event endpoint. The camera id and title come from the launching intent,
 * either as a URI's query parameters or as string extras. They are read again when a new intent
 * reaches the running activity. loadData fetches page 0 and loadMoreData appends later pages. Both
 * requests share page_index, the camera id and the date filter.
 */
package com.drarovio.supervision.ui.camera;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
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
import com.drarovio.supervision.adapter.camera.CameraEventAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.inner.OnDialogCallBack;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.SearchView;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.dialog.SearchTimeDialog;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.camera.CameraEventInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraIdEventListActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.searchView)
    SearchView mSearchView;
    @BindView(R.id.btn_search)
    ImageButton mBtnSearch;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private CameraEventAdapter adapter;
    /**
     * Index of the last page loaded successfully. loadData sets it to 0, and it increases only
     * when a load-more request succeeds.
     */
    private int page_index = 0;
    /**
     * Sent as the page size. Also the threshold: a page shorter than this switches load-more off.
     */
    private int page_size = 20;
    private List<CameraEventInfo> list = new ArrayList<>();
    /**
     * camera_id decides whether anything is loaded and is sent with every request. camera_name is
     * used only as the screen title. The dates are null until the search dialog sets them.
     */
    private String camera_id, camera_name, mStartDate, mEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_search_rview;
    }

    @Override
    public void initData() {
        adapter = new CameraEventAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        // The first load happens inside dealData, and only when a camera id was supplied.
        dealData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses this screen for another camera and reloads it. Any chosen date
        // filter is kept, because dealData does not touch the dates.
        dealData(intent);
    }

    private void dealData(Intent intent) {
        Uri uri = intent.getData();
        // A URI on the intent takes priority. When a URI is present, the extras are not read, even
        // if the URI has no id.
        if (uri != null) {
            camera_id = uri.getQueryParameter("id");
            camera_name = uri.getQueryParameter("title");
        } else {
            camera_id = intent.getStringExtra("id");
            camera_name = intent.getStringExtra("title");
        }
        // With a null or empty id, no request is sent and the list keeps its previous contents.
        if (!TextUtils.isEmpty(camera_id))
            loadData();
        // The title is set even when no load happens. A missing title gives an empty title view.
        txtTitle.setText(camera_name);

    }

    @Override
    public void bindListener() {
        super.bindListener();
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the page after the last one that loaded. After pages 0 and 1 have
                // loaded this is page 2, and a failure leaves page_index unchanged for the retry.
                int num = page_index + 1;
                loadMoreData(num);
            }
        });
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // Code 1 opens the date dialog. Code -1 clears both dates and the shown text, then reloads
        // from page 0. The camera id is kept.
        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                int type = (int) objects[0];
                if (type == 1) {
                    search();
                } else if (type == -1) {
                    mStartDate = null;
                    mEndDate = null;
                    mSearchView.clearContent();
                    loadData();
                }
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // The loading dialog is shown for first-page loads. Both callbacks dismiss it.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", 0);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("id", camera_id);
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Camera.camera_id_event_list, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    // Back to page 0, so the next load-more asks for page 1.
                    page_index = 0;
                    // Replaces the list object, which becomes the list the adapter is given and
                    // the one later pages are appended to.
                    list = JsonUtils.parseArray(resp.getData(), CameraEventInfo.class);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // Exactly 20 rows keeps load-more on. For example, 5 rows switches it off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                } else
                    ToastUtils.showShort(resp.getMsg());
            }

            @Override
            public void onFail(String str) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(int i) {
        super.loadMoreData(i);
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", i);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("id", camera_id);
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Camera.camera_id_event_list, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Dismissing here also runs for load-more requests, even though no dialog was
                // created for them.
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    // page_index advances only after a successful page, so it always matches the
                    // pages already appended.
                    page_index++;
                    List<CameraEventInfo> data = JsonUtils.parseArray(resp.getData(), CameraEventInfo.class);
                    // Appends to the list held by the adapter since the last loadData, then
                    // redraws.
                    list.addAll(data);
                    adapter.notifyDataSetChanged();
                    // The decision uses only this page's size, not the total: 20 rows offers
                    // another page, 19 does not.
                    mSwipeToLoadLayout.setLoadMoreEnabled(data.size() >= page_size);
                } else
                    ToastUtils.showShort(resp.getMsg());
            }

            @Override
            public void onFail(String str) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    private void search() {
        SearchTimeDialog dialog = new SearchTimeDialog(mContext);
        // The dialog opens with the current dates, which may be null.
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                // The callback gives the start date at index 0 and the end date at index 1.
                mStartDate = (String) objects[0];
                mEndDate = (String) objects[1];
                mSearchView.setContent(getString(R.string.search_time, mStartDate, mEndDate));
                // A new date range restarts from page 0 for the same camera.
                loadData();
            }
        });
        dialog.show();
    }
}
