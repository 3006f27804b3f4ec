/*
 * Sets up a drug or instrument inspection before it starts. It reads the type, title, parent and
 * enterprise from the intent and chooses a check-item list URL by type. It then fetches that list
 * with the user token to fill the spinner. Picking an item sets supervision_id, json_url and
 * enterprise_type, and for drug types rebuilds the missing-item grid from that item's string. The
 * enterprise and the on-site staff come back through onActivityResult under request codes 2003 and
 * 2002. The next button checks the choices in order and forwards them all to
 * CheckYZDICCommonActivity2.
 */
package com.drarovio.supervision.ui.checkYZDIC;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.check.CheckSelectAdapter;
import com.drarovio.supervision.adapter.check.SupervisorAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.Constant;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.DatetimeUtils;
import com.drarovio.supervision.common.utils.DisplayUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.JumpUtils;
import com.drarovio.supervision.common.utils.LocationUtils;
import com.drarovio.supervision.common.utils.StringUtil;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.GridSpacingItemDecoration;
import com.drarovio.supervision.common.view.nicespinner.NiceSpinner;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.check.CheckItemBean;
import com.drarovio.supervision.ui.select.SelectEnterpriseByNetActivity;
import com.drarovio.supervision.ui.select.SelectPeopleActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医疗相关检查表
 */
public class CheckYZDICConditionActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.ns_checkitems)
    NiceSpinner nsCheckItems;
    @BindView(R.id.tv_enterprise)
    TextView tvEnterprise;
    @BindView(R.id.tv_dealings)
    TextView tvDealings;
    @BindView(R.id.rv_dealings)
    RecyclerView rvDealings;
    @BindView(R.id.rv_supervisor)
    RecyclerView rvSupervisor;

    /**
     * Intent code that selects the branch. 400, 410 and 420 take the drug paths, and 500, 511 and
     * 510 take the instrument paths. Any other value leaves content_url empty and hides the
     * dealing section.
     */
    private int type;
    /**
     * Taken from the first loaded item, then from each spinner pick; it is also sent to the
     * enterprise picker.
     */
    private int supervision_id;//检查表id
    /**
     * Captured once when initData runs and forwarded unchanged by the next button.
     */
    private String start_time;//开始时间
    private String content_url = "";//检查表列表地址
    /**
     * Taken from the selected item's url and passed on under the "json_url" key.
     */
    private String json_url = "";//内容json地址
    /**
     * While this is -1 the next button refuses to continue; a value from the intent also locks the
     * enterprise field.
     */
    private int enterprise_id = -1;//企业id
    /**
     * Forwarded unchanged to the next screen, and -1 when the intent carries none.
     */
    private int parent_id = -1;

    /**
     * Null until loadData succeeds; spinner positions index straight into it, so titles are
     * attached in the same order.
     */
    private List<CheckItemBean.CheckItemInfo> checkItem_list;

    /**
     * For instrument types this is the fixed resource array; for drug types it is the split
     * missing-item string of the selected item.
     */
    private List<String> dealing_list;
    /**
     * The source of both "list_missing" and "dealing" at submit. It is built with true for drug
     * types and false for instrument types, and checkDrugMissingItem may replace it.
     */
    private CheckSelectAdapter dealing_adapter;
    private SupervisorAdapter supervisor_adapter;
    /**
     * Replaced as a whole by the people picker's result. It is handed back to the picker as its
     * "list" extra, and at least one id is needed to continue.
     */
    private ArrayList<Integer> supervisor_ids = new ArrayList<>();
    /**
     * Copied from the selected item and handed to the people picker.
     */
    private String enterprise_type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_yzdic_condition_page;
    }

    /**
     * Order matters here. The first switch must set content_url before loadData at the end uses
     * it. dealing_adapter must exist before a loaded item can reach checkDrugMissingItem.
     */
    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);

        btnRight.setText(R.string.button_next);

        LocationUtils locationUtils = new LocationUtils(mContext);
        locationUtils.startLocation();

        start_time = DatetimeUtils.getDateTime(1);

        //上页传递的信息
        type = getIntent().getIntExtra("type", 0);
        txtTitle.setText(getIntent().getStringExtra("title"));

        parent_id = getIntent().getIntExtra("parent_id", -1);
        enterprise_id = getIntent().getIntExtra("enterprise_id", -1);
        tvEnterprise.setText(getIntent().getStringExtra("enterprise_name"));
        parent_id = getIntent().getIntExtra("parent_id", -1);

        // Maps the type to its list URL; an unlisted type leaves content_url as "" and loadData
        // still requests it.
        switch (type) {
            case 400:
                content_url = UrlConstant.YZDrugs.drug_daily_list;
                break;
            case 410:
                content_url = UrlConstant.YZDrugs.drug_gsp_list;
                break;
            case 420:
                content_url = UrlConstant.YZDrugs.drug_special_list;
                break;
            case 500:
                content_url = UrlConstant.YZDrugs.instrument_daily_list;
                break;
            case 511:
                content_url = UrlConstant.YZDrugs.instrument_gsp_list;
                break;
            case 510:
                content_url = UrlConstant.YZDrugs.instrument_special_list;
                break;
        }

        switch (type) {
            case 400://药品日常
            case 410://药品GSP
            case 420://药品专项
                // Drug types start with a two-column grid that is hidden; checkDrugMissingItem
                // fills and shows it once an item has a missing-item string.
                tvDealings.setText(R.string.check_reasonable_missing);

                rvDealings.setLayoutManager(new GridLayoutManager(mContext, 2));
                dealing_adapter = new CheckSelectAdapter(mContext, true);
                dealing_adapter.setList(dealing_list);
                rvDealings.setAdapter(dealing_adapter);

                showSelectionItem(false);
                break;
            case 500://器械日常
            case 511://器械GSP
            case 510://器械专项
                tvDealings.setText(R.string.enterprise_dealing);

                // Instrument types use a fixed list from resources in three columns, shown from
                // the start.
                dealing_list = Arrays.asList(getResources().getStringArray(R.array.YZDIC_enterprise_dealing));

                rvDealings.setLayoutManager(new GridLayoutManager(mContext, 3));
                dealing_adapter = new CheckSelectAdapter(mContext, false);
                dealing_adapter.setList(dealing_list);
                rvDealings.setAdapter(dealing_adapter);

                showSelectionItem(true);
                break;
            default:
                showSelectionItem(false);
                break;
        }

        // An enterprise passed in by the caller is fixed, so the field is disabled and the picker
        // cannot be opened.
        if (enterprise_id != -1) {
            tvEnterprise.setEnabled(false);
        }

        rvSupervisor.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Spacing for three columns, with 10 dp turned into pixels for the current screen density.
        rvSupervisor.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtils.dip2px(mContext, 10), false));//宫格需要样式
        // The adapter is sized by Constant.supervisor_limit_count, and the people picker is later
        // given that count minus one.
        supervisor_adapter = new SupervisorAdapter(mContext, Constant.supervisor_limit_count);
        rvSupervisor.setAdapter(supervisor_adapter);

        loadData();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        nsCheckItems.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position matches the checkItem_list index because loadData attached the
                // titles in list order.
                supervision_id = checkItem_list.get(position).getId();
                enterprise_type = checkItem_list.get(position).getEnterprise_type();
                json_url = checkItem_list.get(position).getUrl();
                checkDrugMissingItem(checkItem_list.get(position).getMissing_item());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Opens the enterprise picker with the current supervision_id; the reply arrives as
        // request 2003.
        tvEnterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putInt("supervision_id", supervision_id);
                JumpUtils.toSpecActivityForResult(mContext, SelectEnterpriseByNetActivity.class, bundle, 2003);
            }
        });

        // Tapping the staff grid opens the multi-select people picker with the current ids; the
        // reply arrives as request 2002.
        supervisor_adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, Object... obj) {
                Bundle bundle = new Bundle();
                bundle.putInt("mode", SelectPeopleActivity.MODE_MULTIP_SELECT);
                bundle.putInt("count", Constant.supervisor_limit_count - 1);
                bundle.putIntegerArrayList("list", supervisor_ids);
                bundle.putString("enterprise_type", enterprise_type);
                JumpUtils.toSpecActivityForResult(mContext, SelectPeopleActivity.class, bundle, 2002);
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in this order and stop at the first failure with a toast: item,
                // enterprise, dealing choice for instrument types, then staff.
                if (nsCheckItems.getSelectedIndex() == -1) {
                    ToastUtils.showShort(R.string.please_select_items);
                    return;
                }

                if (enterprise_id == -1) {
                    ToastUtils.showShort(R.string.please_select_enterprise);
                    return;
                }

                // Only instrument types require a dealing choice; for drug types the missing items
                // may be left empty.
                if (type == 500 || type == 511 || type == 510) {
                    if (TextUtils.isEmpty(dealing_adapter.getChooseStr())) {
                        ToastUtils.showShort(R.string.please_select_dealings);
                        return;
                    }
                }

                // At least one selected person is required.
                if (supervisor_ids.size() < 1) {
                    ToastUtils.showShort(R.string.please_select_twomore_manager);
                    return;
                }

                // For drug types "list_missing" and "dealing" carry the chosen missing items, and
                // for instrument types the chosen dealing entries. Both come from the same
                // adapter.
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putInt("supervision_id", supervision_id);
                bundle.putString("json_url", json_url);
                bundle.putString("start_time", start_time);
                bundle.putInt("enterprise_id", enterprise_id);
                bundle.putIntegerArrayList("managers", supervisor_ids);
                bundle.putInt("parent_id", parent_id);
                bundle.putStringArrayList("list_missing", dealing_adapter.getChooseList());
                bundle.putString("dealing", dealing_adapter.getChooseStr());

                JumpUtils.toSpecActivityForResult(mContext, CheckYZDICCommonActivity2.class, bundle, 999);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        LoadingDialog.createDialog(mContext);

        Map<String, Object> params = new HashMap<>();
        String token = ActManager.getToken(CheckYZDICConditionActivity.this);
        params.put("token", token);
        httpUtils.get(content_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();

                CheckItemBean check_bean = JsonUtils.parseObject(result, CheckItemBean.class);
                // When items exist, the first one becomes the current selection before the spinner
                // is filled. The next button therefore works even if the spinner is never touched.
                if (check_bean.isResult()) {
                    checkItem_list = check_bean.getData();
                    List<String> titlelist = new ArrayList<>();
                    // A null data list yields zero titles, which leaves the spinner unfilled and
                    // the earlier selection fields unchanged.
                    for (int i = 0; i < (checkItem_list == null ? 0 : checkItem_list.size()); i++) {
                        titlelist.add(checkItem_list.get(i).getTitle());
                    }

                    if (titlelist.size() > 0) {
                        supervision_id = checkItem_list.get(0).getId();
                        json_url = checkItem_list.get(0).getUrl();
                        enterprise_type = checkItem_list.get(0).getEnterprise_type();
                        nsCheckItems.attachDataSource(titlelist);

                        checkDrugMissingItem(checkItem_list.get(0).getMissing_item());
                    }
                } else {
                    // A false result shows the server's message and changes no state.
                    ToastUtils.showShort(check_bean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Shows or hides the label and the grid together; GONE makes them take no space.
     */
    private void showSelectionItem(boolean isShow) {
        tvDealings.setVisibility(isShow ? View.VISIBLE : View.GONE);
        rvDealings.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the drug types use this. A comma-separated string replaces the dealing list and shows
     * the section. An empty or null string hides it and drops the choices made, so none are sent.
     */
    private void checkDrugMissingItem(String drugList) {
        if (type == 400 || type == 410 || type == 420) {
            if (!TextUtils.isEmpty(drugList)) {
                dealing_list = StringUtil.parseStringToList(drugList, ",");
                dealing_adapter.setList(dealing_list);
                dealing_adapter.notifyDataSetChanged();
                showSelectionItem(true);
            } else {
                // The fresh adapter has no list yet; a later item with a missing-item string calls
                // setList on it and the grid shows again.
                dealing_adapter = new CheckSelectAdapter(mContext, true);
                rvDealings.setAdapter(dealing_adapter);
                showSelectionItem(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK replies are used, so a cancelled picker keeps the previous values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2002://选择现场人员
                    if (data != null && data.getExtras() != null) {
                        // The returned ids replace supervisor_ids, and the returned names replace
                        // the grid's contents.
                        supervisor_ids = data.getExtras().getIntegerArrayList("ids");
                        supervisor_adapter.setList(data.getExtras().getStringArrayList("names"));
                        supervisor_adapter.notifyDataSetChanged();
                    }
                    break;
                case 2003: //选择企业
                    if (data != null && data.getExtras() != null) {
                        tvEnterprise.setText(data.getExtras().getString("name"));
                        // Setting enterprise_id here lets the next button's enterprise check pass.
                        enterprise_id = data.getExtras().getInt("id");
                    }
                    break;
            }
        }
    }
}
