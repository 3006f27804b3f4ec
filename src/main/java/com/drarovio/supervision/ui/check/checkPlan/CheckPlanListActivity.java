/*
 * Shows a paged list of check plans loaded from the server and filtered by area, business format
 * and five search fields. A full load always asks for page 0 and replaces the list. Refresh, any
 * filter change, confirming or clearing the search, and an OK return from the edit screen each
 * trigger one. Pulling up asks for page_index + 1, and page_index moves forward only when that
 * page arrives, so a failed attempt asks for the same page again. Both loaders send the same
 * shared filter fields, and they allow further loading only while the latest page was full.
 */
package com.drarovio.supervision.ui.check.checkPlan;

import android.content.Intent;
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
import com.drarovio.supervision.adapter.check.CheckPlanListAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.inner.OnDialogCallBack;
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.JumpUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.SearchView;
import com.drarovio.supervision.common.view.topmenu.BureauKindMenu;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.dialog.SearchForProductionDialog;
import com.drarovio.supervision.struct.BureauInfo;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.EnterKindInfo;
import com.drarovio.supervision.struct.check.CheckPlanBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 检查计划
 */
public class CheckPlanListActivity extends BaseActivity {
    /**
     * Replaced by each full load and appended to by each load-more; the adapter receives this list
     * after every successful response.
     */
    private List<CheckPlanBean> list;  // 列表展示的数据
    private CheckPlanListAdapter adapter;

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_search)
    ImageButton mBtnSearch;
    @BindView(R.id.btn_add)
    ImageButton mBtnAdd;
    @BindView(R.id.areakindmenu)
    BureauKindMenu mBureauKindMenu;
    @BindView(R.id.searchView)
    SearchView mSearchView;

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Sent as sub_bureau_id only when it is not -1.
     */
    private int bureauId = -1;                                // 所选区域Id, -1代表未选择
    /**
     * Put into the query on every load, including when null.
     */
    private String businessFormat;                          // 所选业态, null 代表未选择
    /**
     * Index of the last page successfully shown; set to 0 by a full load and raised by one after
     * each successful load-more.
     */
    private int page_index = 0;                               // 页码
    /**
     * Also the threshold for offering more: a page shorter than this turns load-more off.
     */
    private int page_size = 20;                                // 每页的数量

    /**
     * Search filters filled from the search dialog and set to null by the search view's clear
     * action; all five are sent with every request.
     */
    private String mEnterprise, mLicense, mFoodtype, mStartDate, mEndDate;

    /**
     * Gives list a value before the first response arrives.
     */
    public CheckPlanListActivity() {
        list = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkplan_list_page;
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title");
        txtTitle.setText(title);

        mBureauKindMenu.initData(3);

        // The adapter is created here and bindListener registers its item click listener, so it
        // must exist by the time that runs.
        adapter = new CheckPlanListAdapter(mContext);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        loadData();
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

        mBureauKindMenu.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, Object... params) {
                // params[0] says what was picked: 1 is an area with o a BureauInfo, 2 is a
                // business format with o an EnterKindInfo.
                int FLAG = (Integer) params[0];
                switch (FLAG) {
                    case 1:  // 区域
                        BureauInfo bureau = (BureauInfo) o;
                        bureauId = bureau.getId();
                        loadData();
                        break;
                    case 2:  // 业态
                        EnterKindInfo enterKind = (EnterKindInfo) o;
                        // A level-1 kind clears the format filter to null; any other level filters
                        // by that kind's name.
                        if (enterKind.getLevel() == 1) {
                            businessFormat = null;
                        } else {
                            businessFormat = enterKind.getName();
                        }
                        loadData();
                        break;
                }
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {  // 点击：新增检查计划
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Type 1 opens the edit screen for a new plan; request code 999 is the one
                // onActivityResult reloads on.
                bundle.putInt("type", 1);
                JumpUtils.toSpecActivityForResult(mContext, CheckPlanEditActivity.class, bundle, 999);
            }
        });

        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {  // 下拉刷新
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {  // 上啦加载更多
            @Override
            public void onLoadMore() {
                // page_index is not changed here; after the first page (0) this asks for page 1,
                // and page_index becomes 1 only when it succeeds.
                int pageIndex = page_index + 1;
                loadMoreData(pageIndex);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {        // item 的点击事件
            @Override
            public void onItemClick(Object o, Object... params) {
                CheckPlanBean item = (CheckPlanBean) o;
                Bundle bundle = new Bundle();
                // Type 2 opens an existing plan, passed as JSON under "info".
                bundle.putInt("type", 2);
                bundle.putString("info", JsonUtils.toString(item));
                JumpUtils.toSpecActivityForResult(mContext, CheckPlanEditActivity.class, bundle, 999);
            }
        });

        mBtnSearch.setOnClickListener(new View.OnClickListener() {           // 搜索
            @Override
            public void onClick(View v) {
                search();
            }
        });

        mSearchView.setOnClickListener(new OnDialogCallBack() {              // 搜索框的回调
            @Override
            public void onCallback(Object... objects) {
                // Flag 1 opens the search dialog; flag -1 clears all five filters and the view's
                // text, then reloads from page 0.
                int FLAG = (int) objects[0];
                if (FLAG == 1) {
                    search();
                } else if (FLAG == -1) {
                    mEnterprise = null;
                    mLicense = null;
                    mFoodtype = null;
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
        // The loading dialog is shown only for full loads, not for load-more.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        // Always page 0 whatever page_index holds, so any full load restarts paging.
        map.put("page_index", 0);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));

        map.put("enterprise_name", mEnterprise);
        map.put("food_category", mFoodtype);
        map.put("license", mLicense);
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);

        if (bureauId != -1) {
            map.put("sub_bureau_id", bureauId);
        }
        map.put("business_format", businessFormat);

        httpUtils.get(UrlConstant.Supervision.checkplan_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                // The refresh indicator is stopped on both success and failure.
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    // Matches the page just requested, so the next load-more asks for page 1.
                    page_index = 0;
                    list = JsonUtils.parseArray(resp.getData(), CheckPlanBean.class);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // With page_size 20, a first page of 20 items enables load-more and one of 19
                    // disables it.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                } else {
                    // When the server reports failure, the list and paging state stay as they
                    // were.
                    ToastUtils.showShort(resp.getMsg());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(int index) {
        super.loadMoreData(index);
        Map<String, Object> map = new HashMap<>();
        // Normally page_index + 1, as passed by the load-more listener.
        map.put("page_index", index);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));

        map.put("enterprise_name", mEnterprise);
        map.put("food_category", mFoodtype);
        map.put("license", mLicense);
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);

        if (bureauId != -1) {
            map.put("sub_bureau_id", bureauId);
        }
        map.put("business_format", businessFormat);

        httpUtils.get(UrlConstant.Supervision.checkplan_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    // Raised only on success, so a failed or rejected attempt asks for the same
                    // page again.
                    page_index++;
                    List<CheckPlanBean> current_list = JsonUtils.parseArray(resp.getData(), CheckPlanBean.class);
                    // Appends to the shared list; after pages 0 and 1 with 20 items each it holds
                    // 40 and page_index is 1.
                    list.addAll(current_list);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // Judged on this page alone, not on the total collected so far.
                    mSwipeToLoadLayout.setLoadMoreEnabled(current_list.size() >= page_size);
                } else {
                    ToastUtils.showShort(resp.getMsg());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // Only the indicator stops; page_index is unchanged.
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * Opens the dialog prefilled with the current filters. On confirm it stores the five returned
     * strings in the order enterprise, license, food type, start date and end date, shows a
     * summary, and reloads from page 0.
     */
    private void search() {
        SearchForProductionDialog dialog = new SearchForProductionDialog(mContext);
        dialog.initData(mEnterprise, mLicense, mFoodtype, mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                mEnterprise = (String) objects[0];
                mLicense = (String) objects[1];
                mFoodtype = (String) objects[2];
                mStartDate = (String) objects[3];
                mEndDate = (String) objects[4];
                // The summary text is formatted from a string resource using the five values in
                // that same order.
                mSearchView.setContent(getString(R.string.search_for_p_submission, mEnterprise, mLicense, mFoodtype, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the edit screen started with code 999 returns RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 999) {  // 再次加载
            loadData();
        }
    }
}
