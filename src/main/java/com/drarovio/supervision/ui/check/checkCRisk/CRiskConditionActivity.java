/*
 * Collects the settings for a risk check (a static risk checklist, a dynamic checklist, an
 * enterprise and supervisors) and passes them on to CRiskStaticActivity. initData sends the static
 * and dynamic list requests one after the other. Each successful load stores its list and
 * preselects the first entry. The spinner listeners then overwrite the chosen id and URL by
 * position in the stored lists. The enterprise and the supervisors come back from picker screens
 * through onActivityResult under request codes 2003 and 2002. The Next button checks the shared
 * selection fields before it starts the next screen.
 */
package com.drarovio.supervision.ui.check.checkCRisk;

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

public class CRiskConditionActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.checkrr_condition_ns_static)
    NiceSpinner staticSpinner;
    @BindView(R.id.checkrr_condition_ns_dynamic)
    NiceSpinner dynamicSpinner;
    @BindView(R.id.checkrr_condition_txt_enterprise)
    TextView enterpriseTxt;
    @BindView(R.id.rv_supervisor)
    RecyclerView rvSupervisor;


    /**
     * Both lists stay null until their request succeeds. Each spinner is built from its list's
     * titles in list order, so a spinner position is also an index into the matching list.
     */
    private List<CheckItemBean.CheckItemInfo> staticItemList;
    private List<CheckItemBean.CheckItemInfo> dynamicItemList;

    /**
     * Captured once when the page opens and forwarded unchanged, so it marks when this page was
     * opened, not when Next is tapped.
     */
    private String start_time;
    private String static_jsonurl;
    private String dynamic_jsonurl;
    private String enterprise_type;

    private SupervisorAdapter supervisor_adapter;

    /**
     * Starts empty. It is replaced as a whole by each supervisor-picker result, and it is sent
     * back to the picker so the current picks open preselected.
     */
    private ArrayList<Integer> supervisor_ids = new ArrayList<>();
    private int enterprise_id = -1; // 企业 id
    /**
     * -1 means nothing is chosen. The ids stay -1 until a list loads with at least one entry, and
     * enterprise_id stays -1 until the enterprise picker returns.
     */
    private int static_id = -1;
    private int dynamic_id = -1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_checkcrisk_condition_page;
    }

    @Override
    public void initData() {

        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
        btnRight.setText(R.string.button_next);
        txtTitle.setText(getIntent().getStringExtra("title"));

        new LocationUtils(this).startLocation();
        // The time is taken here, before either list request finishes, so network delay does not
        // shift it.
        start_time = DatetimeUtils.getDateTime(1);


        // Three columns, matching the span count given to GridSpacingItemDecoration. The 10 dp gap
        // is converted to pixels for the current screen density.
        rvSupervisor.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvSupervisor.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtils.dip2px(mContext, 10.0F), false));
        supervisor_adapter = new SupervisorAdapter(mContext, Constant.supervisor_limit_count);
        rvSupervisor.setAdapter(supervisor_adapter);


        // The two requests run without any ordering between their callbacks. Each callback writes
        // only its own list and selection fields, so either may finish first.
        loadStatic();
        loadDynamic();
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

        /**
         * 选择 风险档案
         */
        staticSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The id and URL are always taken from the same list entry, so they stay a
                // matching pair.
                static_id = staticItemList.get(position).getId();
                static_jsonurl = staticItemList.get(position).getUrl();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        /**
         * 选择 动态检查表
         */
        dynamicSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dynamic_id = dynamicItemList.get(position).getId();
                dynamic_jsonurl = dynamicItemList.get(position).getUrl();
                // enterprise_type follows the dynamic checklist choice and is read only when the
                // supervisor picker is opened.
                enterprise_type = dynamicItemList.get(position).getEnterprise_type();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        /**
         * 选择企业
         */
        enterpriseTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, SelectEnterpriseByNetActivity.class);
                intent.putExtra("type", 1);
                // Sends the dynamic checklist selected at tap time. The value is -1 if the dynamic
                // list has not loaded or came back empty.
                intent.putExtra("supervision_id", dynamic_id);
                startActivityForResult(intent, 2003);
            }
        });

        /**
         * 选择监管人
         */
        supervisor_adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... view) {

                Bundle bundle = new Bundle();
                bundle.putInt("mode", SelectPeopleActivity.MODE_MULTIP_SELECT);
                // The picker receives the supervisor limit less one as its selectable count, and
                // its result returns under request code 2002.
                bundle.putInt("count", Constant.supervisor_limit_count - 1);   // 可选人数
                bundle.putIntegerArrayList("list", supervisor_ids);       //默认选中参与人员
                bundle.putString("enterprise_type", enterprise_type);     //企业类型
                JumpUtils.toSpecActivityForResult(mContext, SelectPeopleActivity.class, bundle, 2002);
            }
        });


        /**
         * 点击下一步
         */
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // No message is shown here, so Next looks inactive while either checklist list is
                // still loading or came back empty.
                if (static_id == -1 || dynamic_id == -1) {
                    return;
                }
                if (enterprise_id == -1) {
                    ToastUtils.showShort(R.string.please_select_enterprise);
                    return;
                }
                // At least one supervisor must be chosen. An empty list from the picker blocks
                // Next.
                if (supervisor_ids.size() < 1) {
                    ToastUtils.showShort(R.string.please_select_twomore_manager);
                    return;
                }


                // Only the ids and the two JSON URLs are forwarded, not the list entries
                // themselves. The receiving screen loads the checklist content from the URLs.
                Intent intent = new Intent(mContext, CRiskStaticActivity.class);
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
     * 加载 静态风险等级
     */
    private void loadStatic() {
        // The loading dialog is opened only here, and both callbacks of both requests dismiss it.
        // The dialog closes on whichever response arrives first.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> filters = new HashMap<>();
        filters.put("token", ActManager.getToken(this));
        httpUtils.get(UrlConstant.Supervision.criskstatic_list_url, filters, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String s) {
                LoadingDialog.dismissDialog();
                CheckItemBean bean = JsonUtils.parseObject(s, CheckItemBean.class);
                // When result is false, the server message is shown and the current list and
                // selection are left as they were.
                if (bean.isResult()) {
                    staticItemList = bean.getData();
                    List<String> staticList = new ArrayList<>();
                    // A null data field is counted as zero entries, so the loop and the size check
                    // below both see an empty list.
                    for (int i = 0; i < (staticItemList == null ? 0 : staticItemList.size()); i++) {
                        staticList.add(staticItemList.get(i).getTitle());
                    }
                    // With no entries the spinner is never attached and static_id stays -1.
                    // Example: an empty data array keeps Next doing nothing.
                    if (staticList.size() > 0) {
                        static_id = staticItemList.get(0).getId();
                        static_jsonurl = staticItemList.get(0).getUrl();
                        staticSpinner.attachDataSource(staticList);
                    }
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }

            }

            @Override
            public void onFail(String s) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(s);
            }
        });
    }


    /**
     * 加载 现场动态风险量化分级
     */
    private void loadDynamic() {

        Map<String, Object> filters = new HashMap<>();
        filters.put("token", ActManager.getToken(this));
        httpUtils.get(UrlConstant.Supervision.criskdynamic_list_url, filters, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String s) {
                LoadingDialog.dismissDialog();
                CheckItemBean bean = JsonUtils.parseObject(s, CheckItemBean.class);
                if (bean.isResult()) {
                    dynamicItemList = bean.getData();
                    List<String> optionList = new ArrayList<>();
                    for (int i = 0; i < (dynamicItemList == null ? 0 : dynamicItemList.size()); i++) {
                        optionList.add(dynamicItemList.get(i).getTitle());
                    }
                    // Same rule as the static list. The first entry also seeds enterprise_type, so
                    // the supervisor picker has a type before the user touches this spinner.
                    if (optionList.size() > 0) {
                        dynamic_id = dynamicItemList.get(0).getId();
                        dynamic_jsonurl = dynamicItemList.get(0).getUrl();
                        enterprise_type = dynamicItemList.get(0).getEnterprise_type();
                        dynamicSpinner.attachDataSource(optionList);
                    }
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }

            }

            @Override
            public void onFail(String s) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(s);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored, so the previous enterprise or supervisors stay selected.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2003: // 选择企业
                    enterpriseTxt.setText(data.getExtras().getString("name"));
                    enterprise_id = data.getExtras().getInt("id");
                    break;
                case 2002:
                    // The id list and the adapter's name list are both replaced from the same
                    // result. The Next check and the forwarded managers use this new id list.
                    supervisor_ids = data.getExtras().getIntegerArrayList("ids");
                    supervisor_adapter.setList(data.getExtras().getStringArrayList("names"));
                    supervisor_adapter.notifyDataSetChanged();
                    break;

            }

        }
    }


}
