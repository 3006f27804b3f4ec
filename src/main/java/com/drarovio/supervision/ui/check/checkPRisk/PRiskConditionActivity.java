/*
 * Collects the settings for a risk check and passes them to PRiskStaticActivity. initData starts
 * location, records the start time, sets up the supervisor grid and sends two server requests, one
 * for the static checklist templates and one for the dynamic ones. Each response fills a spinner
 * and preselects its first entry. The enterprise and the supervisors are chosen in other screens,
 * and their results arrive through onActivityResult. The spinner listeners, the result handler and
 * the next button all read and write the same fields, so the next button sends whatever those
 * fields hold when it is pressed.
 */
package com.drarovio.supervision.ui.check.checkPRisk;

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

public class PRiskConditionActivity extends BaseActivity {

    @BindView(R.id.btn_back)  ImageButton btnBack;
    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.btn_right) TextView btnRight;

    @BindView(R.id.checkrr_condition_ns_static)  NiceSpinner staticSpinner;
    @BindView(R.id.checkrr_condition_ns_dynamic) NiceSpinner dynamicSpinner;

    @BindView(R.id.checkrr_condition_txt_enterprise) TextView enterpriseTxt;

    @BindView(R.id.rv_supervisor) RecyclerView rvSupervisor;

    private SupervisorAdapter supervisor_adapter;

    /**
     * Server lists behind the two spinners. A spinner position is used directly as an index into
     * these lists, so each must keep the same order as the titles passed to attachDataSource.
     */
    private List<CheckItemBean.CheckItemInfo> staticItemList, dynamicItemList;

    /**
     * Supervisor ids from SelectPeopleActivity. The whole list is replaced on each result, sent
     * back to the picker as its preselection, and forwarded as "managers".
     */
    private ArrayList<Integer> supervisor_ids = new ArrayList<>();

    /**
     * start_time is taken once, when the screen opens, not when the next button is pressed. The
     * two URLs point at the checklist templates chosen in the spinners.
     */
    private String start_time, static_jsonurl, dynamic_jsonurl;

    /**
     * -1 means nothing has been chosen yet, and the next button checks for it.
     */
    private int enterprise_id = -1, static_id = -1, dynamic_id = -1;
    private String enterprise_type;
    /**
     * True only when the chosen dynamic item's business format equals one fixed string.
     */
    private boolean is_factory;

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkprisk_condition_page;
    }

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
        btnRight.setText(R.string.button_next);
        txtTitle.setText(getIntent().getStringExtra("title"));

        //启动定位
        new LocationUtils(this).startLocation();

        //获取开始时间
        start_time = DatetimeUtils.getDateTime(1);

        //管理人员
        rvSupervisor.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Three columns with 10dp spacing, converted to pixels for the current screen density.
        rvSupervisor.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtils.dip2px(mContext, 10), false));
        // The adapter is capped at Constant.supervisor_limit_count entries.
        supervisor_adapter = new SupervisorAdapter(mContext, Constant.supervisor_limit_count);
        rvSupervisor.setAdapter(supervisor_adapter);

        //静态检查、动态检查列表
        loadStatic();
        // Both requests run at the same time. Only loadStatic opens the loading dialog, but every
        // callback of both requests dismisses it, so whichever response arrives first closes it.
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
        //设置静态检查列表监听事件
        staticSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes staticItemList and replaces the id and URL set by default
                // in loadStatic.
                static_id = staticItemList.get(position).getId();
                static_jsonurl = staticItemList.get(position).getUrl();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //设置动态检查列表监听事件
        dynamicSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Besides the id and URL, this updates enterprise_type, which goes to the people
                // picker, and is_factory, which goes to the next screen.
                dynamic_id = dynamicItemList.get(position).getId();
                dynamic_jsonurl = dynamicItemList.get(position).getUrl();
                enterprise_type = dynamicItemList.get(position).getEnterprise_type();
                is_factory = dynamicItemList.get(position).getBusiness_format().equals("小作坊");
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //企业
        enterpriseTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelectEnterpriseByNetActivity.class);
                intent.putExtra("type", 1);
                // The enterprise picker receives the current dynamic_id as "supervision_id". Its
                // result comes back under request code 2003.
                intent.putExtra("supervision_id", dynamic_id);
                startActivityForResult(intent, 2003);
            }
        });
        //管理人员
        supervisor_adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... args) {
                Bundle bundle = new Bundle();
                bundle.putInt("mode", SelectPeopleActivity.MODE_MULTIP_SELECT);
                bundle.putInt("count", Constant.supervisor_limit_count - 1);
                // The current ids are passed so earlier picks show as selected. The result comes
                // back under request code 2002.
                bundle.putIntegerArrayList("list", supervisor_ids);
                bundle.putString("enterprise_type", enterprise_type);
                JumpUtils.toSpecActivityForResult(mContext, SelectPeopleActivity.class, bundle, 2002);
            }
        });
        //下一页
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // If either list has not loaded at least one item, its id is still -1 and the
                // button does nothing. Otherwise an enterprise and at least one supervisor are
                // required before the screen moves on.
                if(static_id != -1 && dynamic_id != -1)
                {
                    if(enterprise_id == -1)
                    {
                        ToastUtils.showShort(R.string.please_select_enterprise);
                        return;
                    }
                    if(supervisor_ids.size() < 1) {
                        ToastUtils.showShort(R.string.please_select_twomore_manager);
                        return;
                    }
                    // These extra keys must match what PRiskStaticActivity reads.
                    Intent intent = new Intent(mContext, PRiskStaticActivity.class);
                    intent.putExtra("start_time", start_time);
                    intent.putExtra("enterprise_id", enterprise_id);
                    intent.putExtra("static_jsonurl", static_jsonurl);
                    intent.putExtra("dynamic_jsonurl", dynamic_jsonurl);
                    intent.putExtra("static_id", static_id);
                    intent.putExtra("dynamic_id", dynamic_id);
                    intent.putExtra("is_factory", is_factory);
                    intent.putIntegerArrayListExtra("managers", supervisor_ids);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sends a GET with the login token. On success it maps each item to its title for the spinner.
     */
    private void loadStatic() {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> prams = new HashMap<>();
        prams.put("token", ActManager.getToken(this));
        httpUtils.get(UrlConstant.Supervision.priskstatic_list_url, prams, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String content) {
                LoadingDialog.dismissDialog();
                CheckItemBean bean = JsonUtils.parseObject(content, CheckItemBean.class);
                if(bean.isResult()) {
                    staticItemList = bean.getData();
                    List<String> list = new ArrayList<>();
                    // A null data list counts as empty. The spinner is then not filled and
                    // static_id stays -1.
                    for(int i = 0; i < (staticItemList == null ? 0 : staticItemList.size()); i++)
                        list.add(staticItemList.get(i).getTitle());
                    if(list.size() > 0) {
                        // The first item's id and URL are stored here so the default entry counts
                        // as chosen without any tap.
                        static_id = staticItemList.get(0).getId();
                        static_jsonurl = staticItemList.get(0).getUrl();
                        staticSpinner.attachDataSource(list);
                    }
                }
                else
                    ToastUtils.showShort(bean.getMsg());
            }

            @Override
            public void onFail(String errorMsg) {
                LoadingDialog.dismissDialog();
                // On failure static_id stays -1, so the next button does nothing.
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    /**
     * Same flow as loadStatic, but for the dynamic list. It does not open the loading dialog; it
     * only dismisses it.
     */
    private void loadDynamic() {
        Map<String, Object> prams = new HashMap<>();
        prams.put("token", ActManager.getToken(this));
        httpUtils.get(UrlConstant.Supervision.priskdynamic_list_url, prams, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String content) {
                LoadingDialog.dismissDialog();
                CheckItemBean bean = JsonUtils.parseObject(content, CheckItemBean.class);
                if(bean.isResult()) {
                    dynamicItemList = bean.getData();
                    List<String> list = new ArrayList<>();
                    for(int i = 0; i < (dynamicItemList == null ? 0 : dynamicItemList.size()); i++)
                        list.add(dynamicItemList.get(i).getTitle());
                    if(list.size() > 0) {
                        dynamic_id = dynamicItemList.get(0).getId();
                        dynamic_jsonurl = dynamicItemList.get(0).getUrl();
                        // The defaults include enterprise_type and is_factory, so the people
                        // picker and the next screen get values even if this spinner is never
                        // touched.
                        enterprise_type = dynamicItemList.get(0).getEnterprise_type();
                        is_factory = dynamicItemList.get(0).getBusiness_format().equals("小作坊");
                        dynamicSpinner.attachDataSource(list, 2);
                    }
                }
                else
                    ToastUtils.showShort(bean.getMsg());
            }

            @Override
            public void onFail(String errorMsg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK is handled, so a cancelled picker leaves the fields as they were.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 2003:
                        // Shows the chosen enterprise's name and stores its id, which satisfies
                        // the enterprise check on the next button.
                        enterpriseTxt.setText(intent.getExtras().getString("name"));
                        enterprise_id = intent.getExtras().getInt("id");
                        break;
                    case 2002:
                        // Ids and names arrive as separate lists. The names fill the grid, and the
                        // ids are what gets forwarded.
                        supervisor_ids = intent.getExtras().getIntegerArrayList("ids");
                        supervisor_adapter.setList(intent.getExtras().getStringArrayList("names"));
                        supervisor_adapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }
}
