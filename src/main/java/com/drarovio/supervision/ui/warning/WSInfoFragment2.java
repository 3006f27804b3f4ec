/*
 * Shows a warning statistics page with seven sections: enterprises and staff under the user's
 * responsibility, enterprises missing staff or license records, expired and soon-expiring
 * certificates, and people with overdue health certificates. initData wires each section's
 * RecyclerView to its own WSEEAdapter, then lazyLoad triggers loadData, which sends the menu's
 * bureau, business kind, enterprise type and ownership filters to the warning endpoint. The parsed
 * WSInfoBean is kept in a field and read by seven set methods, each writing a header total and a
 * per-category cell list. The six is* checks decide which categories appear by combining the
 * user's rules with the selected enterprise_type. Tapping a cell in five of the sections opens a
 * list screen with that cell's ids.
 */
package com.drarovio.supervision.ui.warning;

import android.os.Bundle;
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
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.topmenu.StatisticsMenuView;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.BureauInfo;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.EnterKindInfo;
import com.drarovio.supervision.struct.warning.WSCommonInfo;
import com.drarovio.supervision.struct.warning.WSInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads lazily through the inherited flags isPrepared, isVisible and isLoaded, and renders each
 * reply into views bound below.
 */
public class WSInfoFragment2 extends BaseLazyFragment {

    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;

    /**
     * Filter menu whose click callback passes a selector code in params[0]: 1 for bureau, 2 for
     * business kind, 3 for ownership, as handled in bindListener.
     */
    @BindView(R.id.areakindmenu)
    StatisticsMenuView mStatisticsMenu;

    // 负责企业数
    @BindView(R.id.manager_enterprise_count)
    TextView managerEnterpriseCount;

    /**
     * Each section pairs a header TextView with a three-column grid of per-category cells.
     */
    @BindView(R.id.manager_enterprise_recyclerView)
    RecyclerView managerEnterpriseRecyclerView;

    // 负责人员数
    @BindView(R.id.manager_people_count)
    TextView managerPeopleCount;

    @BindView(R.id.manager_people_recyclerView)
    RecyclerView managerPeopleRecyclerView;

    // 未录入人员的企业
    @BindView(R.id.enterprise_without_employee_count)
    TextView withoutEmployeeCount;

    @BindView(R.id.enterprise_without_employee_recyclerView)
    RecyclerView withoutEmployeeRecyclerView;

    // 未录入证照的企业
    @BindView(R.id.enterprise_without_license_count)
    TextView withoutLicenseCount;

    @BindView(R.id.enterprise_without_license_recyclerView)
    RecyclerView withoutLicenseRecyclerView;

    // 证照过期的企业
    @BindView(R.id.certificate_overdue_count)
    TextView mOverdueCount;

    @BindView(R.id.certificate_overdue_recyclerView)
    RecyclerView mOverdueRecyclerView;

    // 证照30天内过期的企业
    @BindView(R.id.expire30Days_count)
    TextView mExpire30DaysCount;

    @BindView(R.id.expire30Days_recyclerView)
    RecyclerView mExpire30DaysRecyclerView;

    // 健康证过期未办理的负责人员
    @BindView(R.id.healthUnchecked_count)
    TextView mHealthUncheckedCount;

    @BindView(R.id.healthUnchecked_recyclerView)
    RecyclerView mHealthUncheckedRecyclerView;

    /**
     * Sub-bureau id sent as sub_bureau_id; stays null until a bureau is picked in the menu.
     */
    private String mBureauId;
    /**
     * Business kind name sent as business_format; null when the menu selects the all-kinds entry
     * with category flag -1.
     */
    private String mBusinessKind;
    /**
     * Selected category flag: -1 means no category filter, and 1 to 6 match the checks from
     * isRestaurant through isCosmetics.
     */
    private int enterprise_type = -1;
    /**
     * Ownership filter sent on every request as is_own; starts true and is replaced by the menu's
     * case 3.
     */
    private boolean isOwn = true;

    /**
     * One adapter per section; the people and health sections are built with 2 as the second
     * WSEEAdapter argument and the other five with 1.
     */
    private WSEEAdapter mEnterpriseAdapter;
    private WSEEAdapter mPeopleAdapter;
    private WSEEAdapter mWithoutEmployeeAdapter;
    private WSEEAdapter mWithoutLicenseAdapter;
    private WSEEAdapter mOverdueAdapter;
    private WSEEAdapter mExpire30DaysAdapter;
    private WSEEAdapter mHealthUncheckedAdapter;

    /**
     * Last parsed response; null until the first successful load, and every set method reads it,
     * so they may only run after the assignment in onSuccess.
     */
    private WSInfoBean wsInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ws_info_page2;
    }

    /**
     * Builds every grid and adapter before marking the fragment prepared; lazyLoad is called at
     * the end because it refuses to load until isPrepared is true.
     */
    @Override
    public void initData() {
        // The menu is initialised before any request; the filter fields it later updates through
        // its callback are what loadData sends.
        mStatisticsMenu.initData();

        // 负责企业数
        managerEnterpriseRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mEnterpriseAdapter = new WSEEAdapter(mContext, 1);
        managerEnterpriseRecyclerView.setAdapter(mEnterpriseAdapter);

        // 负责人员数
        managerPeopleRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mPeopleAdapter = new WSEEAdapter(mContext, 2);
        managerPeopleRecyclerView.setAdapter(mPeopleAdapter);

        // 未录入人员的企业
        withoutEmployeeRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mWithoutEmployeeAdapter = new WSEEAdapter(mContext, 1);
        withoutEmployeeRecyclerView.setAdapter(mWithoutEmployeeAdapter);

        // 未录入证照的企业
        withoutLicenseRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mWithoutLicenseAdapter = new WSEEAdapter(mContext, 1);
        withoutLicenseRecyclerView.setAdapter(mWithoutLicenseAdapter);

        // 证照过期的企业
        mOverdueRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mOverdueAdapter = new WSEEAdapter(mContext, 1);
        mOverdueRecyclerView.setAdapter(mOverdueAdapter);

        // 证照30天内过期的企业
        mExpire30DaysRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mExpire30DaysAdapter = new WSEEAdapter(mContext, 1);
        mExpire30DaysRecyclerView.setAdapter(mExpire30DaysAdapter);

        // 过期未申办
        mHealthUncheckedRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The health section uses 2 like the people section, and its clicks open the employee list
        // rather than the enterprise list.
        mHealthUncheckedAdapter = new WSEEAdapter(mContext, 2);
        mHealthUncheckedRecyclerView.setAdapter(mHealthUncheckedAdapter);

        // Must come after every adapter exists, because the loadData callback fills all seven
        // adapters.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Attaches the menu and cell listeners; the adapters it uses are created in initData, so
     * initData has to have run first or these calls hit null fields.
     */
    @Override
    public void bindListener() {
        super.bindListener();
        mStatisticsMenu.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object result, Object... params) {
                // params[0] is cast to int, so the menu must pass an Integer selector there; codes
                // other than 1, 2 and 3 match no case and trigger no reload.
                switch ((int) params[0]) {
                    case 1:
                        // A new bureau replaces the filter and reloads at once; the id is stored
                        // as text and goes into the request map as sub_bureau_id.
                        BureauInfo bureauInfo = (BureauInfo) result;
                        mBureauId = String.valueOf(bureauInfo.getId());
                        loadData();
                        break;
                    case 2:
                        // The kind entry's category flag drives both the enterprise_type filter
                        // and which category cells the set methods build.
                        EnterKindInfo kindInfo = (EnterKindInfo) result;
                        enterprise_type = kindInfo.getCategory_flag();

                        // Flag -1 is the all-kinds choice: clearing mBusinessKind empties the
                        // business_format value and enterprise_type -1 lets every is* check pass
                        // on type, so all permitted categories show again. Example: picking flag 4
                        // sets enterprise_type 4, so after the reload each section shows at most
                        // the Drug cell, and only if the user's rules allow it.
                        if (kindInfo.getCategory_flag() == -1) {
                            mBusinessKind = null;
                            enterprise_type = -1;
                        } else {
                            mBusinessKind = kindInfo.getName();
                            enterprise_type = kindInfo.getCategory_flag();
                        }
                        loadData();
                        break;
                    // The ownership toggle delivers a Boolean in result, unboxed here before
                    // reloading.
                    case 3:
                        isOwn = (boolean) result;
                        loadData();
                        break;
                }
            }
        });

        // Opens the enterprise list titled for missing staff records, passing the tapped cell's id
        // list.
        mWithoutEmployeeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object result, Object... params) {
                WSCommonInfo info = (WSCommonInfo) result;

                Bundle bundle = new Bundle();

                bundle.putString("title", mContext.getString(R.string.title_warning_without_employee));
                // The Bundle carries the localised title under key title and the cell's ids under
                // key ids.
                bundle.putStringArrayList("ids", info.getList());

                JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
            }
        });

        // Same pattern as the listener above with a different title; the manager enterprise and
        // people adapters get no listener here, and their cells are built with empty id lists.
        mWithoutLicenseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object result, Object... params) {
                WSCommonInfo info = (WSCommonInfo) result;

                Bundle bundle = new Bundle();

                bundle.putString("title", mContext.getString(R.string.title_warning_without_license));
                bundle.putStringArrayList("ids", info.getList());

                JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
            }
        });

        mOverdueAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object result, Object... params) {
                WSCommonInfo info = (WSCommonInfo) result;

                Bundle bundle = new Bundle();

                bundle.putString("title", mContext.getString(R.string.title_warning_overdue));
                bundle.putStringArrayList("ids", info.getList());

                JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
            }
        });
        mExpire30DaysAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object result, Object... params) {
                WSCommonInfo info = (WSCommonInfo) result;

                Bundle bundle = new Bundle();

                bundle.putString("title", mContext.getString(R.string.title_warning_willoverdue));
                bundle.putStringArrayList("ids", info.getList());

                JumpUtils.toSpecActivity(mContext, WSEnterpriseListActivity.class, bundle);
            }
        });
        // Health cells go to WSEmployeeListActivity instead, so their ids are handed to a people
        // list.
        mHealthUncheckedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object result, Object... params) {
                WSCommonInfo info = (WSCommonInfo) result;

                Bundle bundle = new Bundle();

                bundle.putString("title", mContext.getString(R.string.title_warning_nohealth));
                bundle.putStringArrayList("ids", info.getList());

                JumpUtils.toSpecActivity(mContext, WSEmployeeListActivity.class, bundle);
            }
        });
    }

    /**
     * Fetches only once the views are ready, the fragment is visible, and no earlier reply has
     * been parsed; menu changes call loadData directly and skip this guard, so a filter change
     * always refetches.
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || isLoaded) {
            return;
        }
        loadData();
    }

    /**
     * A back press first closes an open filter menu and reports it handled; only when the menu is
     * closed does the base class decide.
     */
    @Override
    public boolean onBackPressed() {
        if (mStatisticsMenu.isShowing()) {
            mStatisticsMenu.closeMenu();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Sends one GET with the current filters and renders all seven sections from the reply.
     */
    @Override
    public void loadData() {
        super.loadData();

        // Both callbacks dismiss this dialog, so the success path and the failure path each close
        // it again.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        // mBureauId and mBusinessKind may be null here and are put into the map as they stand.
        params.put("sub_bureau_id", mBureauId);
        params.put("business_format", mBusinessKind);
        // enterprise_type is left out entirely when it is -1, so an unfiltered request carries no
        // enterprise_type key, while the other four keys are always present.
        if (enterprise_type != -1) {
            params.put("enterprise_type", enterprise_type);
        }
        params.put("is_own", isOwn);
        // httpUtils is not declared in this class and comes from the inherited base.
        httpUtils.get(UrlConstant.Warning.warning_info_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // Dismissed before parsing, so the dialog does not stay up if anything below
                // throws.
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(data, CommonResp.class);
                // Marks the page loaded before parsing the payload, so later lazyLoad calls do not
                // fetch again.
                isLoaded = true;

                // The response's data payload is parsed a second time into WSInfoBean, which must
                // be stored before the set methods below run, because each reads the field.
                wsInfoBean = JsonUtils.parseObject(commonResp.getData(), WSInfoBean.class);
                // The seven sections refresh in page order; each builds a new list, so categories
                // no longer permitted by the filter disappear.
                setEnterpriseData();
                setPeopleData();
                setWithoutEmployeeData();
                setWithoutLicenseCountData();
                setOverdueData();
                setExpire30DaysData();
                setHealthUncheckedData();

            }

            // On failure the previous data stays on screen and isLoaded is not changed, so the
            // lazyLoad guard does not block a later attempt.
            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(error);
            }
        });
    }

    /**
     * Header shows the total responsible enterprise count, and the cells split it by category.
     * These cells use the three-argument WSCommonInfo constructor with empty id lists, while the
     * five later sections use the four-argument one with real ids and true.
     */
    private void setEnterpriseData() {
        managerEnterpriseCount.setText(getString(R.string.statistics_enterprise, wsInfoBean.getResponsible_for_enterprise()));

        // Cells are appended in a fixed order, Restaurant, Circulation, Production, Drug,
        // Instrument, Cosmetics, skipping any category its is* check rejects. Example: rules
        // containing 餐饮 and 药品 with enterprise_type -1 give two cells, Restaurant then Drug; with
        // enterprise_type 2 neither passes and the grid is empty.
        List<WSCommonInfo> infoList = new ArrayList<>();
        if (isRestaurant()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(R.string.Restaurant, wsInfoBean.getCatering_responsible_for_enterprise(), new ArrayList<String>());
            infoList.add(wsCommonInfo);
        }
        if (isCirculation()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(R.string.Circulation, wsInfoBean.getCirculation_responsible_for_enterprise(), new ArrayList<String>());
            infoList.add(wsCommonInfo);
        }
        if (isProduction()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(R.string.Production, wsInfoBean.getProduction_responsible_for_enterprise(), new ArrayList<String>());
            infoList.add(wsCommonInfo);
        }
        if (isDrug()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(R.string.Drug, wsInfoBean.getDrug_responsible_for_enterprise(), new ArrayList<String>());
            infoList.add(wsCommonInfo);
        }
        if (isInstrument()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(R.string.Instrument, wsInfoBean.getInstrument_responsible_for_enterprise(), new ArrayList<String>());
            infoList.add(wsCommonInfo);
        }
        if (isCosmetics()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(R.string.Cosmetics, wsInfoBean.getCosmetics_responsible_for_enterprise(), new ArrayList<String>());
            infoList.add(wsCommonInfo);
        }
        // Each load hands a new list to the adapter through setList; notifyDataSetChanged then
        // asks the RecyclerView to redraw every cell.
        mEnterpriseAdapter.setList(infoList);
        mEnterpriseAdapter.notifyDataSetChanged();
    }

    /**
     * Same layout as the enterprise section but with per-category employee counts, also carrying
     * empty id lists.
     */
    private void setPeopleData() {
        managerPeopleCount.setText(getString(R.string.statistics_employee, wsInfoBean.getResponsible_for_employee()));

        List<WSCommonInfo> infoList = new ArrayList<>();
        if (isRestaurant()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(R.string.Restaurant, wsInfoBean.getCatering_responsible_for_employee(), new ArrayList<String>());
            infoList.add(wsCommonInfo);
        }
        if (isCirculation()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(R.string.Circulation, wsInfoBean.getCirculation_responsible_for_employee(), new ArrayList<String>());
            infoList.add(wsCommonInfo);
        }
        if (isProduction()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(R.string.Production, wsInfoBean.getProduction_responsible_for_employee(), new ArrayList<String>());
            infoList.add(wsCommonInfo);
        }
        if (isDrug()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(R.string.Drug, wsInfoBean.getDrug_responsible_for_employee(), new ArrayList<String>());
            infoList.add(wsCommonInfo);
        }
        if (isInstrument()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(R.string.Instrument, wsInfoBean.getInstrument_responsible_for_employee(), new ArrayList<String>());
            infoList.add(wsCommonInfo);
        }
        if (isCosmetics()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(R.string.Cosmetics, wsInfoBean.getCosmetics_responsible_for_employee(), new ArrayList<String>());
            infoList.add(wsCommonInfo);
        }
        mPeopleAdapter.setList(infoList);
        mPeopleAdapter.notifyDataSetChanged();
    }

    /**
     * Header total plus per-category counts of enterprises with no staff recorded; each cell
     * carries the matching id list, which the click listener forwards.
     */
    private void setWithoutEmployeeData() {
        withoutEmployeeCount.setText(getString(R.string.statistics_enterprise_without_employee, wsInfoBean.getResponsible_for_not_upload_employee_enterprise()));
        List<WSCommonInfo> infoList = new ArrayList<>();
        if (isRestaurant()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Restaurant,
                    wsInfoBean.getCatering_responsible_for_not_upload_employee_enterprise(),
                    wsInfoBean.getCatering_responsible_for_not_upload_employee_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isCirculation()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Circulation,
                    wsInfoBean.getCirculation_responsible_for_not_upload_employee_enterprise(),
                    wsInfoBean.getCirculation_responsible_for_not_upload_employee_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isProduction()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Production,
                    wsInfoBean.getProduction_responsible_for_not_upload_employee_enterprise(),
                    wsInfoBean.getProduction_responsible_for_not_upload_employee_ids(), true
            );
            infoList.add(wsCommonInfo);
        }
        if (isDrug()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Drug,
                    wsInfoBean.getDrug_responsible_for_not_upload_employee_enterprise(),
                    wsInfoBean.getDrug_responsible_for_not_upload_employee_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isInstrument()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Instrument,
                    wsInfoBean.getInstrument_responsible_for_not_upload_employee_enterprise(),
                    wsInfoBean.getInstrument_responsible_for_not_upload_employee_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isCosmetics()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Cosmetics,
                    wsInfoBean.getCosmetics_responsible_for_not_upload_employee_enterprise(),
                    wsInfoBean.getCosmetics_responsible_for_not_upload_employee_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        mWithoutEmployeeAdapter.setList(infoList);
        mWithoutEmployeeAdapter.notifyDataSetChanged();
    }

    /**
     * Same shape as setWithoutEmployeeData but built from the not_upload_attachment fields, and it
     * fills the whole section, not only the count.
     */
    private void setWithoutLicenseCountData() {
        withoutLicenseCount.setText(getString(R.string.statistics_enterprise_without_license, wsInfoBean.getResponsible_for_not_upload_attachment_enterprise()));
        List<WSCommonInfo> infoList = new ArrayList<>();
        if (isRestaurant()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Restaurant,
                    wsInfoBean.getCatering_responsible_for_not_upload_attachment_enterprise(),
                    wsInfoBean.getCatering_responsible_for_not_upload_attachment_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isCirculation()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Circulation,
                    wsInfoBean.getCirculation_responsible_for_not_upload_attachment_enterprise(),
                    wsInfoBean.getCirculation_responsible_for_not_upload_attachment_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isProduction()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Production,
                    wsInfoBean.getProduction_responsible_for_not_upload_attachment_enterprise(),
                    wsInfoBean.getProduction_responsible_for_not_upload_attachment_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isDrug()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Drug,
                    wsInfoBean.getDrug_responsible_for_not_upload_attachment_enterprise(),
                    wsInfoBean.getDrug_responsible_for_not_upload_attachment_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isInstrument()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Instrument,
                    wsInfoBean.getInstrument_responsible_for_not_upload_attachment_enterprise(),
                    wsInfoBean.getInstrument_responsible_for_not_upload_attachment_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isCosmetics()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Cosmetics,
                    wsInfoBean.getCosmetics_responsible_for_not_upload_attachment_enterprise(),
                    wsInfoBean.getCosmetics_responsible_for_not_upload_attachment_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        mWithoutLicenseAdapter.setList(infoList);
        mWithoutLicenseAdapter.notifyDataSetChanged();
    }

    /**
     * Expired certificates: the header uses certificate_expires_count, and each cell pairs a
     * category count with its ids.
     */
    private void setOverdueData() {
        mOverdueCount.setText(getString(R.string.warning_certificate_expire, wsInfoBean.getCertificate_expires_count()));

        List<WSCommonInfo> infoList = new ArrayList<>();
        if (isRestaurant()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Restaurant,
                    wsInfoBean.getCatering_certificate_expires_count(),
                    wsInfoBean.getCatering_certificate_expires_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isCirculation()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Circulation,
                    wsInfoBean.getCirculation_certificate_expires_count(),
                    wsInfoBean.getCirculation_certificate_expires_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isProduction()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Production,
                    wsInfoBean.getProduction_certificate_expires_count(),
                    wsInfoBean.getProduction_certificate_expires_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isDrug()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Drug,
                    wsInfoBean.getDrug_certificate_expires_count(),
                    wsInfoBean.getDrug_certificate_expires_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isInstrument()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Instrument,
                    wsInfoBean.getInstrument_certificate_expires_count(),
                    wsInfoBean.getInstrument_certificate_expires_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isCosmetics()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Cosmetics,
                    wsInfoBean.getCosmetics_certificate_expires_count(),
                    wsInfoBean.getCosmetics_certificate_expires_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        mOverdueAdapter.setList(infoList);
        mOverdueAdapter.notifyDataSetChanged();
    }

    /**
     * Certificates about to expire use the will_expire fields; no date is computed here, as every
     * count and id list comes straight from the response.
     */
    private void setExpire30DaysData() {
        mExpire30DaysCount.setText(getString(R.string.warning_certificate_30days, wsInfoBean.getCertificate_will_expire_count()));

        List<WSCommonInfo> infoList = new ArrayList<>();
        if (isRestaurant()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Restaurant,
                    wsInfoBean.getCatering_certificate_will_expire_count(),
                    wsInfoBean.getCatering_certificate_will_expire_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isCirculation()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Circulation,
                    wsInfoBean.getCirculation_certificate_will_expire_count(),
                    wsInfoBean.getCirculation_certificate_will_expire_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isProduction()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Production,
                    wsInfoBean.getProduction_certificate_will_expire_count(),
                    wsInfoBean.getProduction_certificate_will_expire_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isDrug()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Drug,
                    wsInfoBean.getDrug_certificate_will_expire_count(),
                    wsInfoBean.getDrug_certificate_will_expire_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isInstrument()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Instrument,
                    wsInfoBean.getInstrument_certificate_will_expire_count(),
                    wsInfoBean.getInstrument_certificate_will_expire_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isCosmetics()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Cosmetics,
                    wsInfoBean.getCosmetics_certificate_will_expire_count(),
                    wsInfoBean.getCosmetics_certificate_will_expire_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        mExpire30DaysAdapter.setList(infoList);
        mExpire30DaysAdapter.notifyDataSetChanged();
    }

    /**
     * Overdue health certificates per category; these ids are handed to the employee list on tap.
     */
    private void setHealthUncheckedData() {
        mHealthUncheckedCount.setText(getString(R.string.warning_health_unchecked, wsInfoBean.getHealth_certificate_overdue_count()));

        List<WSCommonInfo> infoList = new ArrayList<>();
        if (isRestaurant()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Restaurant,
                    wsInfoBean.getCatering_health_certificate_overdue_count(),
                    wsInfoBean.getCatering_health_certificate_overdue_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isCirculation()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Circulation,
                    wsInfoBean.getCirculation_health_certificate_overdue_count(),
                    wsInfoBean.getCirculation_health_certificate_overdue_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isProduction()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Production,
                    wsInfoBean.getProduction_health_certificate_overdue_count(),
                    wsInfoBean.getProduction_health_certificate_overdue_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isDrug()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Drug,
                    wsInfoBean.getDrug_health_certificate_overdue_count(),
                    wsInfoBean.getDrug_health_certificate_overdue_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isInstrument()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Instrument,
                    wsInfoBean.getInstrument_health_certificate_overdue_count(),
                    wsInfoBean.getInstrument_health_certificate_overdue_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }
        if (isCosmetics()) {
            WSCommonInfo wsCommonInfo = new WSCommonInfo(
                    R.string.Cosmetics,
                    wsInfoBean.getCosmetics_health_certificate_overdue_count(),
                    wsInfoBean.getCosmetics_health_certificate_overdue_ids(),
                    true
            );
            infoList.add(wsCommonInfo);
        }

        // Updated last, after the other six sections, completing the refresh started in onSuccess.
        mHealthUncheckedAdapter.setList(infoList);
        mHealthUncheckedAdapter.notifyDataSetChanged();
    }

    /**
     * A category shows only when the user's rules from ActManager contain its keyword and
     * enterprise_type is either -1 or this category's flag, here 1. The rules are fetched on every
     * call, so one full load performs 42 such lookups, six checks in each of seven sections.
     */
    private boolean isRestaurant() {
        return ActManager.getRules(mContext).contains("餐饮")
                && (enterprise_type == -1 || enterprise_type == 1);
    }

    /**
     * Flag 2, with its own keyword and the same rule as isRestaurant.
     */
    private boolean isCirculation() {
        return ActManager.getRules(mContext).contains("流通")
                && (enterprise_type == -1 || enterprise_type == 2);
    }

    /**
     * Flag 3, with its own keyword and the same rule.
     */
    private boolean isProduction() {
        return ActManager.getRules(mContext).contains("生产")
                && (enterprise_type == -1 || enterprise_type == 3);
    }

    /**
     * Flag 4, the value the Drug example above relies on.
     */
    private boolean isDrug() {
        return ActManager.getRules(mContext).contains("药品")
                && (enterprise_type == -1 || enterprise_type == 4);
    }

    /**
     * Flag 5, with its own keyword and the same rule.
     */
    private boolean isInstrument() {
        return ActManager.getRules(mContext).contains("医疗器械")
                && (enterprise_type == -1 || enterprise_type == 5);
    }

    /**
     * Flag 6, the last of the six category flags the menu can select.
     */
    private boolean isCosmetics() {
        return ActManager.getRules(mContext).contains("化妆品")
                && (enterprise_type == -1 || enterprise_type == 6);
    }
}
