/*
 * Collects the conditions for a risk check before opening the rating screen. Two spinners, filled
 * from separate network lists, pick a static and a dynamic item. A result-returning picker
 * supplies the enterprise, and another picker fills the supervisor grid. Each choice is kept in
 * fields (ids, JSON urls, enterprise type) that the spinner listeners, the load callbacks and
 * onActivityResult all overwrite. initData starts both loads, bindListener wires the controls, and
 * the Next button checks the fields and forwards them as extras.
 */
package com.drarovio.supervision.ui.check.checkRisk;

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

public class RiskConditionActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.checkrr_condition_ns_static)
    NiceSpinner staticSpinner;      //静态信息
    @BindView(R.id.checkrr_condition_ns_dynamic)
    NiceSpinner dynamicSpinner;     //动态信息
    @BindView(R.id.checkrr_condition_txt_enterprise)
    TextView enterpriseTxt;         //选择企业
    @BindView(R.id.rv_supervisor)
    RecyclerView rvSupervisor;      //选择人

    /**
     * Lists behind the two spinners. A spinner position is used directly as an index here, because
     * each spinner's titles are built from its list in the same order. Both lists stay null until
     * their load succeeds.
     */
    private List<CheckItemBean.CheckItemInfo> staticItemList, dynamicItemList;
    private SupervisorAdapter supervisor_adapter;
    /**
     * Replaced as a whole by the id list the people picker returns. It is handed back to that
     * picker each time the picker is opened again.
     */
    private ArrayList<Integer> supervisor_ids = new ArrayList<>();
    private String start_time, static_jsonurl, dynamic_jsonurl, enterprise_type;
    /**
     * -1 means nothing has been chosen yet, and the Next button refuses to continue while any of
     * these is still -1.
     */
    private int enterprise_id = -1, static_id = -1, dynamic_id = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkriskrating_condition_page;
    }

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
        btnRight.setText(R.string.button_next);
        txtTitle.setText(getIntent().getStringExtra("title"));

        new LocationUtils(this).startLocation();

        // The start time is taken once, when the screen is set up, and is passed unchanged to the
        // next screen.
        start_time = DatetimeUtils.getDateTime(1);
        rvSupervisor.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Three columns with 10dp gaps, converted to pixels for the current screen density.
        rvSupervisor.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtils.dip2px(mContext, 10.0F), false));
        supervisor_adapter = new SupervisorAdapter(mContext, Constant.supervisor_limit_count);
        rvSupervisor.setAdapter(supervisor_adapter);

        // The two requests run at the same time. Only loadStatic opens the loading dialog, but
        // both callbacks dismiss it, so whichever response arrives first closes it.
        loadStatic();
        loadDynamic();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        staticSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This relies on staticItemList already being loaded: the spinner only has entries
                // after loadStatic has attached titles built from this list.
                static_id = staticItemList.get(position).getId();
                static_jsonurl = staticItemList.get(position).getUrl();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        dynamicSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dynamic_id = dynamicItemList.get(position).getId();
                dynamic_jsonurl = dynamicItemList.get(position).getUrl();
                // The enterprise type follows the dynamic item because it is what the supervisor
                // picker is given in its bundle.
                enterprise_type = dynamicItemList.get(position).getEnterprise_type();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        enterpriseTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelectEnterpriseByNetActivity.class);
                intent.putExtra("type", 1);
                // Passes the selected dynamic item's id to the enterprise search. If the dynamic
                // list never loaded, -1 is sent. The result comes back under request 2003.
                intent.putExtra("supervision_id", dynamic_id);
                startActivityForResult(intent, 2003);
            }
        });
        supervisor_adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, Object... positions) {
                Bundle bundle = new Bundle();
                bundle.putInt("mode", SelectPeopleActivity.MODE_MULTIP_SELECT);
                // The picker gets one less than the adapter's limit: with a limit of 5 it receives
                // 4.
                bundle.putInt("count", Constant.supervisor_limit_count - 1);
                bundle.putIntegerArrayList("list", supervisor_ids);
                bundle.putString("enterprise_type", enterprise_type);
                // The picker's answer returns under request 2002 and replaces both the ids and the
                // names shown in the grid.
                JumpUtils.toSpecActivityForResult(mContext, SelectPeopleActivity.class, bundle, 2002);
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While either list has produced no selection, the tap is ignored without any
                // message, unlike the enterprise and supervisor checks below.
                if (static_id == -1 || dynamic_id == -1) return;
                if (enterprise_id == -1) {
                    ToastUtils.showShort(R.string.please_select_enterprise);
                    return;
                }
                // At least one supervisor id must have come back from the picker.
                if (supervisor_ids.size() < 1) {
                    ToastUtils.showShort(R.string.please_select_twomore_manager);
                    return;
                }

                Intent intent = new Intent();
                // Which of the two static rating screens opens depends on which of Constant's
                // checks returns true.
                if (Constant.isYangZhou()) {
                    intent.setClass(mContext, RiskStaticActivity.class);
                } else if (Constant.isHaiDong()) {
                    intent.setClass(mContext, HDRiskStaticActivity.class);
                }
                // The JSON urls sent are the ones belonging to the items currently selected in the
                // spinners. The managers list is the id list from the last picker result.
                intent.putExtra("start_time", start_time);
                intent.putExtra("enterprise_id", enterprise_id);
                intent.putExtra("static_jsonurl", static_jsonurl);
                intent.putExtra("dynamic_jsonurl", dynamic_jsonurl);
                intent.putExtra("static_id", static_id);
                intent.putExtra("dynamic_id", dynamic_id);
                intent.putIntegerArrayListExtra("managers", supervisor_ids);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests the static item list with the user's token. On success it uses the first item as
     * the default, so static_id and static_jsonurl hold a value before any spinner event.
     */
    private void loadStatic() {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(this));
        httpUtils.get(UrlConstant.Supervision.frisk_static_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                CheckItemBean bean = JsonUtils.parseObject(json, CheckItemBean.class);
                if (bean.isResult()) {
                    staticItemList = bean.getData();
                    List<String> list = new ArrayList<>();
                    // A null data list counts as empty. In that case the spinner stays unfilled
                    // and static_id stays -1, so Next does nothing.
                    for (int i = 0; i < (null == staticItemList ? 0 : staticItemList.size()); i++) {
                        list.add(staticItemList.get(i).getTitle());
                    }
                    if (list.size() > 0) {
                        static_id = staticItemList.get(0).getId();
                        static_jsonurl = staticItemList.get(0).getUrl();
                        staticSpinner.attachDataSource(list);     //设置下拉源
                    }
                } else {
                    // The server answered but reported failure, so its message is shown and no
                    // list is stored.
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(error);
            }
        });
    }

    /**
     * Does the same as loadStatic for the dynamic list, but also seeds enterprise_type, and it
     * does not open the loading dialog itself.
     */
    private void loadDynamic() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(this));
        httpUtils.get(UrlConstant.Supervision.frisk_dynamic_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // Dismisses the dialog opened by loadStatic, in case this response comes first.
                LoadingDialog.dismissDialog();
                CheckItemBean bean = JsonUtils.parseObject(json, CheckItemBean.class);
                if (bean.isResult()) {
                    dynamicItemList = bean.getData();
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < (null == dynamicItemList ? 0 : dynamicItemList.size()); i++) {
                        list.add(dynamicItemList.get(i).getTitle());
                    }
                    if (list.size() > 0) {
                        dynamic_id = dynamicItemList.get(0).getId();
                        dynamic_jsonurl = dynamicItemList.get(0).getUrl();
                        enterprise_type = dynamicItemList.get(0).getEnterprise_type();
                        dynamicSpinner.attachDataSource(list);     //设置下拉源
                    }
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return something other than RESULT_OK, so earlier selections stay as
        // they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2002:
                    // The grid displays the returned names, while the returned ids are what Next
                    // forwards and what the picker receives on its next opening.
                    supervisor_ids = data.getExtras().getIntegerArrayList("ids");
                    supervisor_adapter.setList(data.getExtras().getStringArrayList("names"));
                    supervisor_adapter.notifyDataSetChanged();
                    break;
                case 2003:
                    enterpriseTxt.setText(data.getExtras().getString("name"));
                    // Storing a real id here clears the enterprise check on the Next button.
                    enterprise_id = data.getExtras().getInt("id");
                    break;
            }
        }
    }
}
