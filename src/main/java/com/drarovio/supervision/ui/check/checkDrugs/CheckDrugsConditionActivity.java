/*
 * Collects the conditions for a drug supervision check and then opens CheckDrugsCommonActivity.
 * initData picks the list endpoint from the incoming type, sets up grids for excluded categories
 * and supervisors, and calls loadData, which fills the template spinner and sets supervision_id,
 * json_url and enterprise_type from the first template. Spinner selections, the people picker
 * (request 2002) and the enterprise picker (request 2003) update these fields, with picker results
 * arriving in onActivityResult. The next button checks that a template, an enterprise and at least
 * one supervisor are chosen before passing them on.
 */
package com.drarovio.supervision.ui.check.checkDrugs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
 * 检查条件选择页
 */
public class CheckDrugsConditionActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.check_ns_supervision)
    NiceSpinner supervisionSpinner;
    @BindView(R.id.check_txt_enterprise)
    TextView enterpriseTxt;
    @BindView(R.id.rv_missing)
    RecyclerView rvMissing;
    @BindView(R.id.rv_supervisor)
    RecyclerView rvSupervisor;
    private CheckSelectAdapter missing_adapter;
    private SupervisorAdapter supervisor_adapter;
    private String start_time;
    private int type;
    /**
     * -1 means no enterprise has been picked yet; the next button refuses to continue while it
     * holds.
     */
    private int enterprise_id = -1;
    private int supervision_id;
    private String content_url = "";
    /**
     * URL of the chosen template, forwarded so the next screen can fetch its items.
     */
    private String json_url;
    /**
     * Ids returned by the people picker; replaced wholesale on each result and sent back to the
     * picker as its current selection.
     */
    private ArrayList<Integer> supervisor_ids = new ArrayList<>();
    /**
     * Templates from loadData, in the same order as the spinner titles, so a spinner position
     * indexes it directly.
     */
    private List<CheckItemBean.CheckItemInfo> checkItemList;
    private String enterprise_type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkdrugs_condition_page;
    }

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
        btnRight.setText(R.string.button_next);
        // The check's start time is fixed when this page opens and travels with the intent to the
        // following screens.
        start_time = DatetimeUtils.getDateTime(1);
        LocationUtils locationUtils = new LocationUtils(this);
        locationUtils.startLocation();

        type = getIntent().getExtras().getInt("type", 0);
        txtTitle.setText(getIntent().getStringExtra("title"));
        // Each of type 400, 410 and 420 selects its own template list endpoint; any other value
        // leaves content_url at its initial value.
        switch (type) {
            case 400:
                content_url = UrlConstant.Supervision.drug_daily_list;
                break;
            case 410:
                content_url = UrlConstant.Supervision.drug_gsp_list;
                break;
            case 420:
                content_url = UrlConstant.Supervision.drug_special_list;
                break;
        }
        // Excluded categories come from a string array resource, shown two per row; the names
        // picked here are later matched by name against the template's missing entries.
        List<String> missing_data = Arrays.asList(getResources().getStringArray(R.array.Drug_NoManagement));
        rvMissing.setLayoutManager(new GridLayoutManager(mContext, 2));
        missing_adapter = new CheckSelectAdapter(mContext, true);
        missing_adapter.setList(missing_data);
        rvMissing.setAdapter(missing_adapter);

        rvSupervisor.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvSupervisor.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtils.dip2px(mContext, 10), false));
        // The supervisor grid shows three per row with 10dp spacing, and its adapter receives the
        // configured supervisor limit.
        supervisor_adapter = new SupervisorAdapter(mContext, Constant.supervisor_limit_count);
        rvSupervisor.setAdapter(supervisor_adapter);

        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(this));
        httpUtils.get(content_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String res) {
                LoadingDialog.dismissDialog();
                CheckItemBean entity = JsonUtils.parseObject(res, CheckItemBean.class);
                // Only a successful result replaces checkItemList; otherwise the server message is
                // shown and the fields keep their previous values.
                if (entity.isResult()) {
                    checkItemList = entity.getData();
                    List<String> supervision_data = new ArrayList<>();
                    int count = checkItemList == null ? 0 : checkItemList.size();
                    for (int i = 0; i < count; i++) {
                        supervision_data.add(checkItemList.get(i).getTitle());
                    }
                    // With at least one template, the first one's id, URL and enterprise type
                    // become the defaults, matching the spinner's first entry; an empty list
                    // leaves the spinner without entries and these fields unset.
                    if (supervision_data.size() > 0) {
                        supervision_id = checkItemList.get(0).getId();
                        json_url = checkItemList.get(0).getUrl();
                        enterprise_type = checkItemList.get(0).getEnterprise_type();
                        supervisionSpinner.attachDataSource(supervision_data, 2);
                    }
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }

            @Override
            public void onFail(String res) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(res);
            }
        });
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
        supervisor_adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, Object... ts) {
                Bundle bundle = new Bundle();
                bundle.putInt("mode", SelectPeopleActivity.MODE_MULTIP_SELECT);
                // The picker is given one less than the limit, the ids already chosen and the
                // template's enterprise type; its result comes back under request code 2002.
                bundle.putInt("count", Constant.supervisor_limit_count - 1);
                bundle.putIntegerArrayList("list", supervisor_ids);
                bundle.putString("enterprise_type", enterprise_type);
                JumpUtils.toSpecActivityForResult(mContext, SelectPeopleActivity.class, bundle, 2002);
            }
        });
        supervisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the three per-template fields in step with the spinner; position indexes
                // checkItemList because the titles were built from it in order.
                supervision_id = checkItemList.get(position).getId();
                enterprise_type = checkItemList.get(position).getEnterprise_type();
                json_url = checkItemList.get(position).getUrl();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        enterpriseTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelectEnterpriseByNetActivity.class);
                // The enterprise picker receives the current template id; choosing a different
                // template afterwards does not reset the chosen enterprise.
                intent.putExtra("type", 1);
                intent.putExtra("supervision_id", supervision_id);
                startActivityForResult(intent, 2003);
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: a template must be selected,
                // an enterprise picked and at least one supervisor chosen.
                int selectIndex = supervisionSpinner.getSelectedIndex();
                if (selectIndex == -1) {
                    ToastUtils.showShort(R.string.please_select_items);
                    return;
                }
                if (enterprise_id == -1) {
                    ToastUtils.showShort(R.string.please_select_enterprise);
                    return;
                }
                if (supervisor_ids.size() < 1) {
                    ToastUtils.showShort(R.string.please_select_twomore_manager);
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mContext, CheckDrugsCommonActivity.class);
                intent.putExtra("supervision_id", supervision_id);
                intent.putExtra("json_url", json_url);
                intent.putExtra("start_time", start_time);
                intent.putExtra("enterprise_id", enterprise_id);
                // Category names ticked in the excluded grid become list_missing, which the next
                // screen uses to hide item numbers.
                ArrayList<String> select = missing_adapter.getChooseList();
                intent.putStringArrayListExtra("list_missing", select);
                intent.putIntegerArrayListExtra("managers", supervisor_ids);
                // Started without a request code, so this page gets no result back from it.
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored, leaving the earlier choices in place.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 2002:// 选择人员
                // The people picker returns ids and names; the ids are kept for the next screen
                // and the names are shown in the grid.
                supervisor_ids = data.getExtras().getIntegerArrayList("ids");
                supervisor_adapter.setList(data.getExtras().getStringArrayList("names"));
                supervisor_adapter.notifyDataSetChanged();
                break;
            case 2003:// 选择企业
                // The enterprise picker returns a name to display and the id that clears the -1
                // check.
                enterpriseTxt.setText(data.getExtras().getString("name"));
                enterprise_id = data.getExtras().getInt("id");
                break;
        }
    }
}
