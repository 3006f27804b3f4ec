/*
 * Shows a paged list of camera events filtered by enterprise name and a start/end time, loaded
 * from the camera event list endpoint. initData sets up the list and requests page 0.
 * Pull-to-refresh, the search dialog and the search bar's reset all go back through loadData.
 * Scrolling to the end calls loadMoreData for the next page. The filter fields and pageNum are
 * shared by both requests, so every page is fetched with the same filters.
 */
package com.drarovio.supervision.ui.camera;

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
import com.drarovio.supervision.common.view.LinearLayoutDecoration;
import com.drarovio.supervision.common.view.SearchCountView;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.dialog.SearchForCameraEventDialog;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.camera.CameraEventInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraEventListActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.searchView)
    SearchCountView mSearchView;
    @BindView(R.id.btn_search)
    ImageButton btnSearch;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    private CameraEventAdapter adapter;
    /**
     * Index of the last page loaded successfully, starting at 0. loadData sets it back to 0, and
     * only a successful loadMoreData moves it forward.
     */
    private int pageNum = 0;
    /**
     * Used both as the page size sent to the server and as the test for whether another page may
     * exist.
     */
    private int pageSize = 20;
    /**
     * Rows shown by the adapter. loadData replaces this list with a new one, and loadMoreData
     * appends to whatever list is current.
     */
    private List<CameraEventInfo> list = new ArrayList<>();

    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Current filters. They are null until the search dialog sets them, and the search bar's reset
     * sets them back to null. They are sent with every first-page and next-page request.
     */
    private String mEnterprise, mStartDate, mEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_event_list;
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.camera_event);
        adapter = new CameraEventAdapter(mContext);
        // Only refresh is switched on here; load-more is switched on or off after each response,
        // depending on how many rows came back.
        mSwipeToLoadLayout.setRefreshEnabled(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new LinearLayoutDecoration());
        mRecyclerView.setAdapter(adapter);
        loadData();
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
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // objects[0] is an int code from the search bar. A code of 1 opens the same dialog as the
        // search button. A code of -1 clears the three filters and the shown text, then reloads
        // from page 0. Any other code is ignored.
        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                int type = (int) objects[0];
                if (type == 1) {
                    search();
                } else if (type == -1) {
                    mEnterprise = null;
                    mStartDate = null;
                    mEndDate = null;
                    mSearchView.clearContent();
                    loadData();
                }
            }
        });

        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from page 0, so any pages added by load-more are
                // dropped.
                loadData();
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last one that loaded. With pageNum at 2 this
                // requests page 3. If that request fails, pageNum stays at 2 and the next attempt
                // asks for page 3 again.
                int mpageNum = pageNum + 1;
                loadMoreData(mpageNum);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // The blocking loading dialog is shown only for first-page loads, and both callbacks
        // dismiss it.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("page_index", 0);
        params.put("page_size", pageSize);
        params.put("enterprise_name", mEnterprise);
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Camera.camera_event_list, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String str) {
                // The spinner and the dialog are cleared before the result is checked, so a
                // rejected response does not leave them showing.
                mSwipeToLoadLayout.setRefreshing(false);
                LoadingDialog.dismissDialog();
                CommonResp info = JsonUtils.parseObject(str, CommonResp.class);
                if (info.isResult()) {
                    // Resetting to 0 makes the next load-more request page 1.
                    pageNum = 0;
                    list = JsonUtils.parseArray(info.getData(), CameraEventInfo.class);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // A full page of 20 rows keeps load-more on. Fewer rows, for example 12, means
                    // the end has been reached, so load-more is switched off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= pageSize);
                    // The message of a successful response is shown as the count text in the
                    // search bar.
                    mSearchView.setCountMsg(info.getMsg());
                } else
                    ToastUtils.showShort(info.getMsg());
            }

            @Override
            public void onFail(String str) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(R.string.request_error);
                // After a failed request the count text is hidden, since it no longer matches the
                // list.
                mSearchView.hiddenCount();
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(int pNum) {
        super.loadMoreData(pNum);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("page_index", pNum);
        params.put("page_size", pageSize);
        params.put("enterprise_name", mEnterprise);
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Camera.camera_event_list, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String str) {
                // The load-more indicator is stopped before the result is checked, so it stops on
                // both success and rejection.
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp info = JsonUtils.parseObject(str, CommonResp.class);
                if (info.isResult()) {
                    pageNum++;
                    List<CameraEventInfo> moreOrder = JsonUtils.parseArray(info.getData(), CameraEventInfo.class);
                    // Appends to the same list object that loadData gave the adapter, then asks
                    // the adapter to redraw.
                    list.addAll(moreOrder);
                    adapter.notifyDataSetChanged();
                    // Only the size of this page matters: 7 rows is fewer than 20, so no further
                    // page is offered.
                    mSwipeToLoadLayout.setLoadMoreEnabled(moreOrder.size() >= pageSize);
                } else
                    ToastUtils.showShort(info.getMsg());
            }

            @Override
            public void onFail(String str) {
                mSwipeToLoadLayout.setLoadingMore(false);
                ToastUtils.showShort(str);
            }
        });
    }

    private void search() {
        SearchForCameraEventDialog dialog = new SearchForCameraEventDialog(mContext);
        // The dialog opens filled with the current filters, so the user edits them rather than
        // starting again.
        dialog.initData(mEnterprise, mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                // The callback gives enterprise, start and end, in that order, at indexes 0, 1 and
                // 2.
                mEnterprise = (String) objects[0];
                mStartDate = (String) objects[1];
                mEndDate = (String) objects[2];
                // The three values are written into the search_for_cameraEvent string, and the
                // result is shown in the search bar.
                mSearchView.setContent(getString(R.string.search_for_cameraEvent, mEnterprise, mStartDate, mEndDate));
                // A new search always reloads from page 0.
                loadData();
            }
        });
        dialog.show();
    }
}
