/*
 * Shows a supervision-warning dashboard: a filter menu picks a sub-bureau, a business kind and an
 * own/all flag, and each change calls loadData, which fetches the warning summary and passes it to
 * setData to fill the text rows and five grids. The first fetch goes through lazyLoad, once
 * initData has built the grids and the fragment is visible. Each section appears only when the
 * account's rules name that sector and the chosen enterprise_type is -1 or that sector's code.
 * Tapping a nonzero text row or any grid cell opens WSEnterpriseListActivity with a title and the
 * enterprise ids behind that number. The last parsed wsSupervisionBean is shared state, read by
 * setData and by every click listener.
 */
package com.drarovio.supervision.ui.warning;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.WSEEAdapter;
import com.drarovio.supervision.common.base.BaseLazyFragment;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.JumpUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.topmenu.StatisticsMenuView;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.BureauInfo;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.EnterKindInfo;
import com.drarovio.supervision.struct.warning.WSCommonInfo;
import com.drarovio.supervision.struct.warning.WSSupervisionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WSSupervisionFragment2 extends BaseLazyFragment {
    @BindView(R.id.areakindmenu)
    StatisticsMenuView mStatisticsMenu;
    @BindView(R.id.daily_supervision_info)
    TextView mDailySupervisionInfo;
    @BindView(R.id.daily_restaurant_supervision_info)
    TextView mDailyRestaurantSupervisionInfo;
    @BindView(R.id.daily_circulation_supervision_info)
    TextView mDailyCirculationSupervisionInfo;
    @BindView(R.id.daily_drug_supervision_info)
    TextView mDailyDrugSupervisionInfo;
    @BindView(R.id.daily_production_supervision_info)
    TextView mDailyProductionSupervisionInfo;
    @BindView(R.id.daily_instrument_supervision_info)
    TextView mDailyInstrumentSupervisionInfo;
    @BindView(R.id.daily_cosmetics_supervision_info)
    TextView mDailyCosmeticsSupervisionInfo;

    @BindView(R.id.warning_sUnchecked_count)
    TextView mUncheckedCount;
    @BindView(R.id.warning_sUnchecked_recyclerView)
    RecyclerView mUncheckedRecyclerView;

    @BindView(R.id.warning_sUnrectification_count)
    TextView mUnRectificationCount;
    @BindView(R.id.warning_sUnrectification_recyclerView)
    RecyclerView mUnRectificationRecyclerView;

    @BindView(R.id.warning_sNolevel_layout)
    LinearLayout mCateringNoLevelLayout;
    @BindView(R.id.warning_sNolevel_count)
    TextView mCateringNoLevelCount;
    @BindView(R.id.warning_sNolevel_recyclerView)
    RecyclerView mCateringNoLevelRecyclerView;

    @BindView(R.id.warning_sNoplan_layout)
    LinearLayout mProductionNoPlanLayout;
    @BindView(R.id.warning_sNoplan_count)
    TextView mProductionNoPlanCount;
    @BindView(R.id.warning_sNoplan_recyclerView)
    RecyclerView mProductionNoPlanRecyclerView;

    @BindView(R.id.warning_sNorisk_layout)
    LinearLayout mProductionNoRiskLayout;
    @BindView(R.id.warning_sNorisk_count)
    TextView mProductionNoRiskCount;
    @BindView(R.id.warning_sNorisk_recyclerView)
    RecyclerView mProductionNoRiskRecyclerView;

    /**
     * One adapter per grid. bindListener and the set*Data methods dereference these, so they rely
     * on initData having created them first.
     */
    private WSEEAdapter mUncheckedAdapter, mUnRectificationAdapter, mCateringNoLevelAdapter, mProductionNoPlanAdapter, mProductionNoRiskAdapter;

    /**
     * Null until the first successful response, and replaced by each later one, so the click
     * listeners always read the most recent load.
     */
    private WSSupervisionBean wsSupervisionBean;

    /**
     * Filter values from the menu, sent as sub_bureau_id and business_format. Both start null, and
     * mBusinessKind goes back to null when the menu's all-kinds entry (category flag -1) is
     * picked.
     */
    private String mBureauId, mBusinessKind;
    /**
     * Sector code taken from the chosen kind's category flag. A value of -1 means no single kind:
     * the enterprise_type parameter is omitted and every permitted sector shows. Codes 1 to 6
     * match the checks in isRestaurant through isCosmetics.
     */
    private int enterprise_type = -1;
    /**
     * Sent as is_own on every request and replaced by the boolean the menu passes for its third
     * entry.
     */
    private boolean isOwn = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ws_supervision_page2;
    }

    @Override
    public void initData() {
        mStatisticsMenu.initData();

        //每日监管未确认、未整改情况
        mUncheckedRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mUncheckedAdapter = new WSEEAdapter(mContext, 1);
        mUncheckedRecyclerView.setAdapter(mUncheckedAdapter);

        // The unrectified grid uses the same three-column layout and the same kind of per-sector
        // cells as the unchecked one.
        mUnRectificationRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mUnRectificationAdapter = new WSEEAdapter(mContext, 1);
        mUnRectificationRecyclerView.setAdapter(mUnRectificationAdapter);
        //餐饮分级未完成数量
        mCateringNoLevelRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mCateringNoLevelAdapter = new WSEEAdapter(mContext, 1);
        mCateringNoLevelRecyclerView.setAdapter(mCateringNoLevelAdapter);

        //生产计划未完成数量
        mProductionNoPlanRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mProductionNoPlanAdapter = new WSEEAdapter(mContext, 1);
        mProductionNoPlanRecyclerView.setAdapter(mProductionNoPlanAdapter);

        // The risk-grading grid also always gets four grade cells, so it shares the four-column
        // layout.
        mProductionNoRiskRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mProductionNoRiskAdapter = new WSEEAdapter(mContext, 1);
        mProductionNoRiskRecyclerView.setAdapter(mProductionNoRiskAdapter);
        // isPrepared is set only after every adapter exists, so no lazyLoad call can reach setData
        // with a null adapter. The call here fetches at once only if the fragment is already
        // visible and nothing has loaded yet.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void bindListener() {
        super.bindListener();

        // items[0] tells which menu entry fired: 1 carries a BureauInfo, 2 an EnterKindInfo and 3
        // a Boolean. Each branch updates its filter and then reloads with all current filters; any
        // other index is ignored.
        mStatisticsMenu.setOnClickListener(((item, items) -> {
            int index = (int) items[0];
            switch (index) {
                case 1:
                    mBureauId = String.valueOf(((BureauInfo) item).getId());
                    loadData();
                    break;
                case 2:
                    EnterKindInfo kindInfo = (EnterKindInfo) item;
                    // A category flag of -1 is the all-kinds entry, so both the business_format
                    // value and the sector restriction are cleared.
                    if (kindInfo.getCategory_flag() == -1) {
                        mBusinessKind = null;
                        enterprise_type = -1;
                    } else {
                        mBusinessKind = kindInfo.getName();
                        enterprise_type = kindInfo.getCategory_flag();
                    }
                    loadData();
                    break;
                case 3:
                    // Unboxed from the item, so the menu must pass a non-null Boolean for this
                    // entry.
                    isOwn = (boolean) item;
                    loadData();
                    break;
            }
        }));

        //每日监管不为0，跳转企业列表，点击餐饮机构
        mDailyRestaurantSupervisionInfo.setOnClickListener(view -> {
            // Nothing opens before a successful load has set wsSupervisionBean. The count is
            // compared as the text "0", so only a nonzero count opens the enterprise list.
            if (wsSupervisionBean != null && !wsSupervisionBean.getCatering_not_supervision_enterprise_count().equals("0")) {
                Bundle bundle = new Bundle();
                bundle.putString("title", mContext.getString(R.string.title_warning_nosupervise));
                // The id list comes from the same loaded bean as the count, so the opened list
                // belongs to the number shown in the row.
                bundle.putStringArrayList("ids", wsSupervisionBean.getCatering_not_supervision_enterprise_ids());
                JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
            }
        });

        //每日监管不为0，跳转企业列表，点击流通机构
        mDailyCirculationSupervisionInfo.setOnClickListener(view -> {
            if (wsSupervisionBean != null && !wsSupervisionBean.getCirculation_not_supervision_enterprise_count().equals("0")) {
                Bundle bundle = new Bundle();
                bundle.putString("title", mContext.getString(R.string.title_warning_nosupervise));
                bundle.putStringArrayList("ids", wsSupervisionBean.getCirculation_not_supervision_enterprise_ids());
                JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
            }
        });

        //每日监管不为0，跳转企业列表，点击生产机构
        mDailyProductionSupervisionInfo.setOnClickListener(view -> {
            if (wsSupervisionBean != null && !wsSupervisionBean.getProduction_not_supervision_enterprise_count().equals("0")) {
                Bundle bundle = new Bundle();
                bundle.putString("title", mContext.getString(R.string.title_warning_nosupervise));
                bundle.putStringArrayList("ids", wsSupervisionBean.getProduction_not_supervision_enterprise_ids());
                JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
            }
        });

        //每日监管不为0，跳转企业列表，点击药品机构
        mDailyDrugSupervisionInfo.setOnClickListener(view -> {
            if (wsSupervisionBean != null && !wsSupervisionBean.getDrug_not_supervision_enterprise_count().equals("0")) {
                Bundle bundle = new Bundle();
                bundle.putString("title", mContext.getString(R.string.title_warning_nosupervise));
                bundle.putStringArrayList("ids", wsSupervisionBean.getDrug_not_supervision_enterprise_ids());
                JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
            }
        });

        //每日监管不为0，跳转企业列表，点击器械机构
        mDailyInstrumentSupervisionInfo.setOnClickListener(view -> {
            if (wsSupervisionBean != null && !wsSupervisionBean.getInstrument_not_supervision_enterprise_count().equals("0")) {
                Bundle bundle = new Bundle();
                bundle.putString("title", mContext.getString(R.string.title_warning_nosupervise));
                bundle.putStringArrayList("ids", wsSupervisionBean.getInstrument_not_supervision_enterprise_ids());
                JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
            }
        });

        //每日监管不为0，跳转企业列表，点击化妆品机构
        mDailyCosmeticsSupervisionInfo.setOnClickListener(view -> {
            if (wsSupervisionBean != null && !wsSupervisionBean.getCosmetics_not_supervision_enterprise_count().equals("0")) {
                Bundle bundle = new Bundle();
                bundle.putString("title", mContext.getString(R.string.title_warning_nosupervise));
                bundle.putStringArrayList("ids", wsSupervisionBean.getCosmetics_not_supervision_enterprise_ids());
                JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
            }
        });

        //每日监管未确认整改企业列表
        mUncheckedAdapter.setOnItemClickListener((item, i) -> {
            WSCommonInfo info = (WSCommonInfo) item;
            Bundle bundle = new Bundle();
            bundle.putString("title", mContext.getString(R.string.title_warning_nocheck));
            bundle.putStringArrayList("ids", info.getList());
            JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
        });

        //每日监管未整改企业列表
        mUnRectificationAdapter.setOnItemClickListener((item, i) -> {
            WSCommonInfo info = (WSCommonInfo) item;
            Bundle bundle = new Bundle();
            bundle.putString("title", mContext.getString(R.string.title_warning_norectification));
            bundle.putStringArrayList("ids", info.getList());
            JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
        });

        //餐饮未定级企业列表
        mCateringNoLevelAdapter.setOnItemClickListener((item, i) -> {
            WSCommonInfo info = (WSCommonInfo) item;
            Bundle bundle = new Bundle();
            bundle.putString("title", mContext.getString(R.string.title_warning_nolevel));
            bundle.putStringArrayList("ids", info.getList());
            JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
        });

        //生产未计划企业列表
        mProductionNoPlanAdapter.setOnItemClickListener((item, i) -> {
            WSCommonInfo info = (WSCommonInfo) item;
            Bundle bundle = new Bundle();
            bundle.putString("title", mContext.getString(R.string.title_warning_noplan));
            bundle.putStringArrayList("ids", info.getList());
            JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
        });

        //生产未定级企业列表
        mProductionNoRiskAdapter.setOnItemClickListener((item, i) -> {
            WSCommonInfo info = (WSCommonInfo) item;
            Bundle bundle = new Bundle();
            bundle.putString("title", mContext.getString(R.string.title_warning_nolevel));
            bundle.putStringArrayList("ids", info.getList());
            JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // The dialog is dismissed in both callbacks, so every outcome of the request closes it.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        // token, sub_bureau_id, business_format and is_own are put on every call, even while the
        // filter fields are still null.
        params.put("token", ActManager.getToken(mContext));
        params.put("sub_bureau_id", mBureauId);
        params.put("business_format", mBusinessKind);
        if (enterprise_type != -1) {
            //未选择全部
            params.put("enterprise_type", enterprise_type);
        }
        params.put("is_own", isOwn);
        httpUtils.get(UrlConstant.Warning.warning_supervision_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                // isLoaded is set only on success, so after a failure lazyLoad fetches again the
                // next time it runs with the fragment visible.
                isLoaded = true;
                // The bean is parsed from the data part of the common response wrapper, and
                // setData reads it immediately afterwards.
                wsSupervisionBean = JsonUtils.parseObject(resp.getData(), WSSupervisionBean.class);
                setData();
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                // On failure the previous bean and views are left unchanged, so the screen keeps
                // showing the last successful load.
                ToastUtils.showShort(msg);
            }
        });
    }

    private void setData() {
        // Server strings are rendered through Html.fromHtml, so any markup in them styles the text
        // rows.
        mDailySupervisionInfo.setText(Html.fromHtml(wsSupervisionBean.getDaily_supervision_info()));

        // Each sector row is shown or hidden by the same check that decides whether that sector
        // gets a grid cell, and its text is set in either case.
        mDailyRestaurantSupervisionInfo.setVisibility(isRestaurant() ? View.VISIBLE : View.GONE);
        mDailyRestaurantSupervisionInfo.setText(Html.fromHtml(wsSupervisionBean.getCatering_daily_supervision_info()));
        mDailyProductionSupervisionInfo.setVisibility(isProduction() ? View.VISIBLE : View.GONE);
        mDailyProductionSupervisionInfo.setText(Html.fromHtml(wsSupervisionBean.getProduction_daily_supervision_info()));
        mDailyCirculationSupervisionInfo.setVisibility(isCirculation() ? View.VISIBLE : View.GONE);
        mDailyCirculationSupervisionInfo.setText(Html.fromHtml(wsSupervisionBean.getCirculation_daily_supervision_info()));
        mDailyDrugSupervisionInfo.setVisibility(isDrug() ? View.VISIBLE : View.GONE);
        mDailyDrugSupervisionInfo.setText(Html.fromHtml(wsSupervisionBean.getDrug_daily_supervision_info()));
        mDailyInstrumentSupervisionInfo.setVisibility(isInstrument() ? View.VISIBLE : View.GONE);
        mDailyInstrumentSupervisionInfo.setText(Html.fromHtml(wsSupervisionBean.getInstrument_daily_supervision_info()));
        mDailyCosmeticsSupervisionInfo.setVisibility(isCosmetics() ? View.VISIBLE : View.GONE);
        mDailyCosmeticsSupervisionInfo.setText(Html.fromHtml(wsSupervisionBean.getCosmetics_daily_supervision_info()));
        // The unchecked and unrectified grids are refreshed on every load. The grade grids below
        // are filled only when their section is visible, so a hidden section keeps the cells from
        // its last fill.
        setUncheckedData();
        setUnRectificationData();
        if (isRestaurant()) {
            mCateringNoLevelLayout.setVisibility(View.VISIBLE);
            setCateringNoLevelData();
        } else {
            mCateringNoLevelLayout.setVisibility(View.GONE);
        }
        // Production controls two sections, plan and risk grading, which are shown and filled
        // together.
        if (isProduction()) {
            mProductionNoPlanLayout.setVisibility(View.VISIBLE);
            mProductionNoRiskLayout.setVisibility(View.VISIBLE);
            setProductionNoPlanData();
            setProductionNoRiskData();
        } else {
            mProductionNoPlanLayout.setVisibility(View.GONE);
            mProductionNoRiskLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置未确认整改的数量情况
     */
    private void setUncheckedData() {
        // The header total comes from the server's own count, not from the sum of the cells below
        // it.
        mUncheckedCount.setText(getString(R.string.warning_supervise_unchecked, wsSupervisionBean.getDaily_supervision_not_confirm_count()));
        // Cells are added in the fixed order restaurant, circulation, production, drug,
        // instrument, cosmetics, and sectors that fail their check are skipped. For example, with
        // enterprise_type 3 and production permitted, the list holds a single production cell.
        List<WSCommonInfo> list = new ArrayList<>();
        if (isRestaurant())
            list.add(new WSCommonInfo(R.string.Restaurant, wsSupervisionBean.getCatering_daily_supervision_not_confirm_count(), wsSupervisionBean.getCatering_daily_supervision_not_confirm_ids(), true));
        if (isCirculation())
            list.add(new WSCommonInfo(R.string.Circulation, wsSupervisionBean.getCirculation_daily_supervision_not_confirm_count(), wsSupervisionBean.getCirculation_daily_supervision_not_confirm_ids(), true));
        if (isProduction())
            list.add(new WSCommonInfo(R.string.Production, wsSupervisionBean.getProduction_daily_supervision_not_confirm_count(), wsSupervisionBean.getProduction_daily_supervision_not_confirm_ids(), true));
        if (isDrug())
            list.add(new WSCommonInfo(R.string.Drug, wsSupervisionBean.getDrug_daily_supervision_not_confirm_count(), wsSupervisionBean.getDrug_daily_supervision_not_confirm_ids(), true));
        if (isInstrument())
            list.add(new WSCommonInfo(R.string.Instrument, wsSupervisionBean.getInstrument_daily_supervision_not_confirm_count(), wsSupervisionBean.getInstrument_daily_supervision_not_confirm_ids(), true));
        if (isCosmetics())
            list.add(new WSCommonInfo(R.string.Cosmetics, wsSupervisionBean.getCosmetics_daily_supervision_not_confirm_count(), wsSupervisionBean.getCosmetics_daily_supervision_not_confirm_ids(), true));
        mUncheckedAdapter.setList(list);
        mUncheckedAdapter.notifyDataSetChanged();
    }

    /**
     * 设置未整改的数量情况
     */
    private void setUnRectificationData() {
        // Same shape as setUncheckedData, but with the not-rectification total, counts and ids.
        mUnRectificationCount.setText(getString(R.string.warning_supervise_unrectification, wsSupervisionBean.getDaily_supervision_not_rectification_count()));
        List<WSCommonInfo> list = new ArrayList<>();
        if (isRestaurant())
            list.add(new WSCommonInfo(R.string.Restaurant, wsSupervisionBean.getCatering_daily_supervision_not_rectification_count(), wsSupervisionBean.getCatering_daily_supervision_not_rectification_ids(), true));
        if (isCirculation())
            list.add(new WSCommonInfo(R.string.Circulation, wsSupervisionBean.getCirculation_daily_supervision_not_rectification_count(), wsSupervisionBean.getCirculation_daily_supervision_not_rectification_ids(), true));
        if (isProduction())
            list.add(new WSCommonInfo(R.string.Production, wsSupervisionBean.getProduction_daily_supervision_not_rectification_count(), wsSupervisionBean.getProduction_daily_supervision_not_rectification_ids(), true));
        if (isDrug())
            list.add(new WSCommonInfo(R.string.Drug, wsSupervisionBean.getDrug_daily_supervision_not_rectification_count(), wsSupervisionBean.getDrug_daily_supervision_not_rectification_ids(), true));
        if (isInstrument())
            list.add(new WSCommonInfo(R.string.Instrument, wsSupervisionBean.getInstrument_daily_supervision_not_rectification_count(), wsSupervisionBean.getInstrument_daily_supervision_not_rectification_ids(), true));
        if (isCosmetics())
            list.add(new WSCommonInfo(R.string.Cosmetics, wsSupervisionBean.getCosmetics_daily_supervision_not_rectification_count(), wsSupervisionBean.getCosmetics_daily_supervision_not_rectification_ids(), true));
        mUnRectificationAdapter.setList(list);
        mUnRectificationAdapter.notifyDataSetChanged();
    }

    //设置餐饮未定级企业情况
    private void setCateringNoLevelData() {
        // Here the counts are the sizes of the id lists, so each number always matches the list
        // that a tap on its cell opens.
        int numA = wsSupervisionBean.getCatering_a_unfinished_enterprise_ids().size();
        int numB = wsSupervisionBean.getCatering_b_unfinished_enterprise_ids().size();
        int numC = wsSupervisionBean.getCatering_c_unfinished_enterprise_ids().size();
        int numOther = wsSupervisionBean.getCatering_other_unfinished_enterprise_ids().size();
        // Example: lists of 2, 1, 0 and 3 ids give a header total of 6 and cells showing 2, 1, 0
        // and 3.
        mCateringNoLevelCount.setText(getString(R.string.warning_supervise_nolevel, String.valueOf(numA + numB + numC + numOther)));
        List<WSCommonInfo> list = new ArrayList<>();
        // All four grade cells are added even when a list is empty, so this grid always holds
        // exactly four cells.
        list.add(new WSCommonInfo(R.string.Quantify_A, String.valueOf(numA), wsSupervisionBean.getCatering_a_unfinished_enterprise_ids(), true));
        list.add(new WSCommonInfo(R.string.Quantify_B, String.valueOf(numB), wsSupervisionBean.getCatering_b_unfinished_enterprise_ids(), true));
        list.add(new WSCommonInfo(R.string.Quantify_C, String.valueOf(numC), wsSupervisionBean.getCatering_c_unfinished_enterprise_ids(), true));
        list.add(new WSCommonInfo(R.string.Other, String.valueOf(numOther), wsSupervisionBean.getCatering_other_unfinished_enterprise_ids(), true));
        mCateringNoLevelAdapter.setList(list);
        mCateringNoLevelAdapter.notifyDataSetChanged();
    }

    //设置生产未计划企业情况
    private void setProductionNoPlanData() {
        // The r1 to r4 lists map to the ProductionRisk A to D labels, in that order.
        int numA = wsSupervisionBean.getProduction_current_month_plan_r1_enterprise_ids().size();
        int numB = wsSupervisionBean.getProduction_current_month_plan_r2_enterprise_ids().size();
        int numC = wsSupervisionBean.getProduction_current_month_plan_r3_enterprise_ids().size();
        int numD = wsSupervisionBean.getProduction_current_month_plan_r4_enterprise_ids().size();
        mProductionNoPlanCount.setText(getString(R.string.warning_supervise_noplan, String.valueOf(numA + numB + numC + numD)));
        List<WSCommonInfo> list = new ArrayList<>();
        list.add(new WSCommonInfo(R.string.ProductionRisk_A, String.valueOf(numA), wsSupervisionBean.getProduction_current_month_plan_r1_enterprise_ids(), true));
        list.add(new WSCommonInfo(R.string.ProductionRisk_B, String.valueOf(numB), wsSupervisionBean.getProduction_current_month_plan_r2_enterprise_ids(), true));
        list.add(new WSCommonInfo(R.string.ProductionRisk_C, String.valueOf(numC), wsSupervisionBean.getProduction_current_month_plan_r3_enterprise_ids(), true));
        list.add(new WSCommonInfo(R.string.ProductionRisk_D, String.valueOf(numD), wsSupervisionBean.getProduction_current_month_plan_r4_enterprise_ids(), true));
        mProductionNoPlanAdapter.setList(list);
        mProductionNoPlanAdapter.notifyDataSetChanged();
    }

    //设置生产未定级企业情况
    private void setProductionNoRiskData() {
        // Same pattern as setProductionNoPlanData but over the unfinished-grading lists, so the
        // header total is again the sum of the four list sizes.
        int numA = wsSupervisionBean.getProduction_r1_unfinished_enterprise_ids().size();
        int numB = wsSupervisionBean.getProduction_r2_unfinished_enterprise_ids().size();
        int numC = wsSupervisionBean.getProduction_r3_unfinished_enterprise_ids().size();
        int numD = wsSupervisionBean.getProduction_r4_unfinished_enterprise_ids().size();
        mProductionNoRiskCount.setText(getString(R.string.warning_supervise_norisk, String.valueOf(numA + numB + numC + numD)));
        List<WSCommonInfo> list = new ArrayList<>();
        list.add(new WSCommonInfo(R.string.ProductionRisk_A, String.valueOf(numA), wsSupervisionBean.getProduction_r1_unfinished_enterprise_ids(), true));
        list.add(new WSCommonInfo(R.string.ProductionRisk_B, String.valueOf(numB), wsSupervisionBean.getProduction_r2_unfinished_enterprise_ids(), true));
        list.add(new WSCommonInfo(R.string.ProductionRisk_C, String.valueOf(numC), wsSupervisionBean.getProduction_r3_unfinished_enterprise_ids(), true));
        list.add(new WSCommonInfo(R.string.ProductionRisk_D, String.valueOf(numD), wsSupervisionBean.getProduction_r4_unfinished_enterprise_ids(), true));
        mProductionNoRiskAdapter.setList(list);
        mProductionNoRiskAdapter.notifyDataSetChanged();
    }

    //根据权限判断餐饮板块是否显示
    private boolean isRestaurant() {
        // A sector shows only when the account rules contain its name and either no kind is chosen
        // (-1) or the chosen code is this sector's, here 1. For example, enterprise_type 3 makes
        // this false even when 餐饮 is permitted.
        return ActManager.getRules(mContext).contains("餐饮") && (enterprise_type == -1 || enterprise_type == 1);
    }

    //根据权限判断流通板块是否显示
    private boolean isCirculation() {
        // Code 2. Like the other checks, it reads enterprise_type afresh on each call, so
        // visibility always follows the latest menu choice at the time setData runs.
        return ActManager.getRules(mContext).contains("流通") && (enterprise_type == -1 || enterprise_type == 2);
    }

    //根据权限判断生产板块是否显示
    private boolean isProduction() {
        return ActManager.getRules(mContext).contains("生产") && (enterprise_type == -1 || enterprise_type == 3);
    }

    //根据权限判断药品板块是否显示
    private boolean isDrug() {
        return ActManager.getRules(mContext).contains("药品") && (enterprise_type == -1 || enterprise_type == 4);
    }

    //根据权限判断器械板块是否显示
    private boolean isInstrument() {
        return ActManager.getRules(mContext).contains("医疗器械") && (enterprise_type == -1 || enterprise_type == 5);
    }

    //根据权限判断化妆品板块是否显示
    private boolean isCosmetics() {
        return ActManager.getRules(mContext).contains("化妆品") && (enterprise_type == -1 || enterprise_type == 6);
    }

    @Override
    protected void lazyLoad() {
        // Fetches only when the views and adapters exist, the fragment is visible and no load has
        // succeeded yet. After the first success, reloads come only from the filter menu.
        if (isPrepared && isVisible && !isLoaded) {
            loadData();
        }
    }

    @Override
    public boolean onBackPressed() {
        // An open filter menu takes the back press and is simply closed; otherwise the base class
        // decides the result.
        if (mStatisticsMenu.isShowing()) {
            mStatisticsMenu.closeMenu();
            return true;
        }
        return super.onBackPressed();
    }

}
