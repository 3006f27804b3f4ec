/*
 * Shows a paged list of enterprises fetched from the enterprise manager list endpoint and narrowed
 * by filters held in fields. Those fields are set by the region/kind menu, by the search dialog,
 * or cleared from the search view, and each change calls loadData, which fetches page 0 and
 * replaces the list. Swiping up calls loadMoreData with the next page index, which appends results
 * and advances page_index only on success. Tapping an item opens the detail screen for a result,
 * and an OK result reloads the list. bindListener uses the adapter created in initData, so it must
 * run after initData.
 */
package com.drarovio.supervision.ui.enterprise;

import android.content.Intent;
import android.os.Bundle;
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
import com.drarovio.supervision.adapter.EnterpriseListAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.inner.OnDialogCallBack;
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.JumpUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.SearchCountView;
import com.drarovio.supervision.common.view.topmenu.BureauKindsMenu;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.dialog.SearchForEnterpriseDialog;
import com.drarovio.supervision.struct.BureauInfo;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.DictionaryBean;
import com.drarovio.supervision.struct.EnterKindInfo;
import com.drarovio.supervision.struct.EnterpriseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业信息列表主页
 */
public class ManagedEnterpriseActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_search)
    ImageButton btnSearch;
    @BindView(R.id.areakindmenu)
    BureauKindsMenu mBureauKindMenu;
    @BindView(R.id.searchView)
    SearchCountView mSearchView;


    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Filter fields start as null, meaning no filter; the string filters are put into every
     * request even when null.
     */
    private String mBusinessKind;  //经营业态，筛选条件
    private String mEnterprise; //企业名称，筛选条件
    private String mBureauId; //区域，筛选条件
    private String mFoodtype; //食品标识，筛选条件
    private DictionaryBean.TypeFlag mEnterpriseStatus; //企业状态，筛选条件
    /**
     * The value -1 makes both request methods leave the enterprise_type parameter out entirely
     * rather than send -1.
     */
    private int enterprise_type = -1;  //企业分类，筛选条件，对应地区动态数值。  -1是获取全部
    private String mLegalPerson;  //法代，筛选条件
    private String mEndDate; //结束时间,筛选条件
    private String mStartDate; //开始时间，筛选条件
    private String mLicense; //许可证号，筛选条件
    /**
     * Index of the last page loaded: a successful loadData resets it to 0 and only a successful
     * loadMoreData increments it, so a failed load-more retries the same page.
     */
    private int page_index = 0;
    /**
     * A page with fewer than this many items disables load-more, since the server has nothing
     * further to return.
     */
    private int page_size = 20;

    /**
     * Replaced by each successful loadData and handed to adapter.setList; loadMoreData appends to
     * this same reference and then notifies the adapter.
     */
    private List<EnterpriseBean> list;
    private EnterpriseListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_list_page;
    }

    @Override
    public void initData() {
        // The title comes from the "title" extra of the starting intent.
        txtTitle.setText(getIntent().getStringExtra("title"));

        adapter = new EnterpriseListAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        // The menu is initialised before the first request so its region and kind choices are
        // ready to send filters.
        mBureauKindMenu.initData();

        // The first load runs with every filter unset.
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

        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last one loaded; page_index itself changes only when
                // that request succeeds.
                int page = page_index + 1;
                loadMoreData(page);
            }
        });

        mBureauKindMenu.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object value, Object... objects) {
                // objects[0] says which menu fired: 1 carries a BureauInfo for the region, 2 an
                // EnterKindInfo for the kind; any other value changes nothing.
                int type = (int) objects[0];
                switch (type) {
                    case 1:
                        BureauInfo bureauInfo = (BureauInfo) value;
                        mBureauId = String.valueOf(bureauInfo.getId());
                        loadData();
                        break;
                    case 2:
                        EnterKindInfo enterKindInfo = (EnterKindInfo) value;
                        // A category flag of -1 stands for all kinds, so the business format is
                        // cleared and enterprise_type returns to -1, which leaves that parameter
                        // out.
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

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                // Flag 1 reopens the search dialog; flag -1 clears only the dialog's filters,
                // keeping the region and kind chosen from the menu, then reloads.
                int flag = (int) objects[0];
                if (flag == 1) {
                    search();
                } else if (flag == -1) {
                    mEnterprise = null;
                    mEnterpriseStatus = null;
                    mLicense = null;
                    mFoodtype = null;
                    mLegalPerson = null;
                    mStartDate = null;
                    mEndDate = null;

                    mSearchView.clearContent();
                    loadData();
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object value, Object... objects) {
                EnterpriseBean enterpriseBean = (EnterpriseBean) value;
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(enterpriseBean.getId()));
                // Request code 999 is the one onActivityResult checks before reloading.
                JumpUtils.toSpecActivityForResult(mContext, EnterpriseDetailActivity.class, bundle, 999);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();

        // Always requests page 0 whatever page_index holds, since a new filter or refresh restarts
        // the list.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("page_index", 0);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        params.put("sub_bureau_id", mBureauId);
        params.put("business_format", mBusinessKind);
        params.put("enterprise_name", mEnterprise);
        params.put("license", mLicense);
        params.put("produce_item", mFoodtype);
        params.put("director", mLegalPerson);
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);

        // These two are added only when set, unlike the string filters above.
        if (enterprise_type != -1)
            params.put("enterprise_type", enterprise_type);
        if (mEnterpriseStatus != null)
            params.put("status_flag", mEnterpriseStatus.getKey());

        httpUtils.get(UrlConstant.Enterprise.enterprise_manager_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                // Ends the pull-to-refresh indicator started by the swipe layout.
                mSwipeToLoadLayout.setRefreshing(false);

                CommonResp commonResp = JsonUtils.parseObject(json, CommonResp.class);
                // Resetting here means the next swipe-up asks for page 1.
                page_index = 0;
                list = JsonUtils.parseArray(commonResp.getData(), EnterpriseBean.class);
                adapter.setList(list);
                adapter.notifyDataSetChanged();
                // With page_size 20, a page of 20 items keeps load-more on, while a page of 13
                // turns it off.
                mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                // The response message is shown as the result count text.
                mSearchView.setCountMsg(commonResp.getMsg());
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(msg);
                // On failure the count is hidden, but the list keeps its previous contents.
                mSearchView.hiddenCount();
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Sends the same filters as loadData but with the given page index and no loading dialog; the
     * swipe layout's load-more footer shows progress instead.
     */
    @Override
    public void loadMoreData(int index) {
        super.loadMoreData(index);

        Map<String, Object> params = new HashMap<>();
        params.put("page_index", index);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        params.put("sub_bureau_id", mBureauId);
        params.put("business_format", mBusinessKind);
        params.put("enterprise_name", mEnterprise);
        params.put("license", mLicense);
        params.put("produce_item", mFoodtype);
        params.put("director", mLegalPerson);
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);

        if (enterprise_type != -1)
            params.put("enterprise_type", enterprise_type);
        if (mEnterpriseStatus != null)
            params.put("status_flag", mEnterpriseStatus.getKey());

        httpUtils.get(UrlConstant.Enterprise.enterprise_manager_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp commonResp = JsonUtils.parseObject(json, CommonResp.class);
                // After loadData page_index is 0, a swipe asks for page 1, and success sets it to
                // 1, so the next swipe asks for page 2.
                page_index++;
                List<EnterpriseBean> list1 = JsonUtils.parseArray(commonResp.getData(), EnterpriseBean.class);
                // Appends to the list from the last loadData instead of replacing it, so earlier
                // pages stay on screen.
                list.addAll(list1);
                adapter.notifyDataSetChanged();
                // Checks the size of the new page only, not the total: 20 new items keep load-more
                // on, and 5 turn it off.
                mSwipeToLoadLayout.setLoadMoreEnabled(list1.size() >= page_size);
            }

            @Override
            public void onFail(String msg) {
                mSwipeToLoadLayout.setLoadingMore(false);
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Opens the search dialog pre-filled with the current filters; the status is passed by its
     * display value, or an empty string when unset.
     */
    private void search() {
        final SearchForEnterpriseDialog dialog = new SearchForEnterpriseDialog(mContext, true);
        String status = mEnterpriseStatus == null ? "" : mEnterpriseStatus.getValue();
        dialog.initData(mEnterprise, status, mLicense, mFoodtype, "", mLegalPerson, mStartDate, mEndDate);

        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                // The dialog returns eight values by position; index 4 matches the empty fifth
                // argument passed to initData and is not read back.
                mEnterprise = (String) objects[0];
                mEnterpriseStatus = (DictionaryBean.TypeFlag) objects[1];
                mLicense = (String) objects[2];
                mFoodtype = (String) objects[3];
                mLegalPerson = (String) objects[5];
                mStartDate = (String) objects[6];
                mEndDate = (String) objects[7];

                // Without a food type the summary uses the info2 format, which has no slot for it;
                // otherwise the info format includes it.
                if (TextUtils.isEmpty(mFoodtype)) {
                    mSearchView.setContent(getString(R.string.search_m_enterprise_info2, mEnterprise, mEnterpriseStatus.getValue(), mLicense, mLegalPerson, mStartDate, mEndDate));
                } else {
                    mSearchView.setContent(getString(R.string.search_m_enterprise_info, mEnterprise, mEnterpriseStatus.getValue(), mLicense, mFoodtype, mLegalPerson, mStartDate, mEndDate));
                }
                // Applies the new filters by reloading from page 0.
                loadData();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the detail screen opened with code 999 reloads; other results
        // leave the list as it is.
        if (resultCode == RESULT_OK && requestCode == 999) {
            loadData();
        }
    }
}
