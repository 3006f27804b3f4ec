/*
 * Sets the conditions for a quantization check and then opens QuantizationCommonActivity. The
 * screen loads check items from the server into a spinner and lets the user pick an enterprise and
 * supervisors on two other screens. The load callback and the spinner listener both write
 * supervision_id, json_url and enterprise_type. onActivityResult fills enterprise_id and
 * supervisor_ids, using request codes 2002 and 2003. bindListener uses the supervisor_adapter that
 * initData creates, so initData must run first.
 */
package com.drarovio.supervision.ui.check.quantization;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuantizationConditionActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.check_condition_ns_supervision)
    NiceSpinner supervisionSpinner;
    @BindView(R.id.check_condition_txt_enterprise)
    TextView enterpriseTxt;
    @BindView(R.id.rv_supervisor)
    RecyclerView rvSupervisor;

    /**
     * Shows the chosen supervisor names in a grid. Its capacity is
     * Constant.supervisor_limit_count.
     */
    private SupervisorAdapter supervisor_adapter;

    /**
     * Read from the "type" intent extra, with 0 as the default. It is forwarded unchanged to the
     * next screen.
     */
    private int type;
    private String content_url = UrlConstant.Supervision.food_quantization_url;
    /**
     * Stays null until a load succeeds. Spinner positions index into this list, in the same order
     * as the titles built in loadData.
     */
    private List<CheckItemBean.CheckItemInfo> checkItemList;
    /**
     * Starts empty, so the next button refuses to proceed until the picker returns ids. A picker
     * result replaces the whole list.
     */
    private ArrayList<Integer> supervisor_ids = new ArrayList<>();

    /**
     * These three fields mirror the check item that is currently selected. Before data loads they
     * are null, null and 0.
     */
    private String json_url;
    private String enterprise_type;
    private String start_time;
    private int supervision_id;
    /**
     * The value -1 means no enterprise is chosen yet. The next button checks for it.
     */
    private int enterprise_id = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_condition_page;
    }

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
        btnRight.setText(R.string.button_next);
        new LocationUtils(this).startLocation();
        // Captured once, when the screen is set up, and forwarded as "start_time" to the next
        // screen.
        start_time = DatetimeUtils.getDateTime(1);
        type = getIntent().getExtras().getInt("type", 0);
        txtTitle.setText(getIntent().getStringExtra("title"));
        // The decoration's column count of 3 must match the grid's span count, or the spacing is
        // laid out wrong.
        rvSupervisor.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvSupervisor.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtils.dip2px(mContext, 10), false));
        supervisor_adapter = new SupervisorAdapter(mContext, Constant.supervisor_limit_count);
        rvSupervisor.setAdapter(supervisor_adapter);
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The dialog is dismissed in both callbacks, so it closes whether the request succeeds or
        // fails.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(this));
        httpUtils.get(content_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String jsonData) {
                LoadingDialog.dismissDialog();
                CheckItemBean bean = JsonUtils.parseObject(jsonData, CheckItemBean.class);
                if (bean.isResult()) {
                    checkItemList = bean.getData();
                    List<String> lst = new ArrayList<>();
                    // A null data list counts as empty, so no item is selected and the spinner
                    // gets no source.
                    for (int i = 0; i < (checkItemList == null ? 0 : checkItemList.size()); i++) {
                        lst.add(checkItemList.get(i).getTitle());
                    }
                    // Preselects the first item into the shared fields, so they are valid even if
                    // the user never touches the spinner.
                    if (lst.size() > 0) {
                        supervision_id = checkItemList.get(0).getId();
                        json_url = checkItemList.get(0).getUrl();
                        enterprise_type = checkItemList.get(0).getEnterprise_type();
                        supervisionSpinner.attachDataSource(lst, 2);
                    }
                } else {
                    // On a failed result the server message is shown and checkItemList keeps its
                    // previous value.
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuantizationConditionActivity.this.finish();
            }
        });
        supervisor_adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object position, Object... args) {
                // Any supervisor cell opens the multi-select picker. The current ids go in as
                // "list", with a count one below the adapter limit, and the result comes back
                // under 2002.
                Bundle bundle = new Bundle();
                bundle.putInt("mode", SelectPeopleActivity.MODE_MULTIP_SELECT);
                bundle.putInt("count", Constant.supervisor_limit_count - 1);
                bundle.putIntegerArrayList("list", supervisor_ids);
                bundle.putString("enterprise_type", enterprise_type);
                JumpUtils.toSpecActivityForResult(mContext, SelectPeopleActivity.class, bundle, 2002);
            }
        });
        supervisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the shared fields in step with the spinner. This is why the titles were
                // added in checkItemList order.
                supervision_id = checkItemList.get(position).getId();
                json_url = checkItemList.get(position).getUrl();
                enterprise_type = checkItemList.get(position).getEnterprise_type();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        enterpriseTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current supervision_id to the enterprise picker. The result arrives
                // under 2003.
                Intent intent = new Intent(mContext, SelectEnterpriseByNetActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("supervision_id", supervision_id);
                startActivityForResult(intent, 2003);
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: item, then enterprise, then at least one supervisor.
                // Only the first failure shows a toast. For example, with an item selected and
                // enterprise_id still -1, the enterprise message appears and the supervisors are
                // not checked.
                if (supervisionSpinner.getSelectedIndex() == -1) {
                    ToastUtils.showShort(R.string.please_select_items);
                } else if (enterprise_id == -1) {
                    ToastUtils.showShort(R.string.please_select_enterprise);
                } else if (supervisor_ids.size() < 1) {
                    ToastUtils.showShort(R.string.please_select_twomore_manager);
                } else {
                    // Passes every collected condition as an extra. The supervisor ids go under
                    // the "managers" key.
                    Intent intent = new Intent();
                    intent.setClass(mContext, QuantizationCommonActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("supervision_id", supervision_id);
                    intent.putExtra("json_url", json_url);
                    intent.putExtra("start_time", start_time);
                    intent.putExtra("enterprise_id", enterprise_id);
                    intent.putIntegerArrayListExtra("managers", supervisor_ids);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing here, so the earlier supervisors or enterprise stay in
        // place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2002:
                    // The ids and names come from the same result. notifyDataSetChanged is needed
                    // so the grid redraws with the new names.
                    supervisor_ids = data.getExtras().getIntegerArrayList("ids");
                    supervisor_adapter.setList(data.getExtras().getStringArrayList("names"));
                    supervisor_adapter.notifyDataSetChanged();
                    break;
                case 2003:
                    enterpriseTxt.setText(data.getExtras().getString("name"));
                    // Storing a real id clears the -1 sentinel, which lets the next button pass
                    // its enterprise check.
                    enterprise_id = data.getExtras().getInt("id");
                    break;
                default:
                    break;
            }
        }
    }

}
