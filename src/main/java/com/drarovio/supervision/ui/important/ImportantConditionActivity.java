/*
 * Collects the conditions for an important supervision before the check screens start: an
 * activity, a supervision type, an enterprise and the supervisors. initData reads the intent's
 * type, sets up the supervisor grid and starts two independent requests. One fills the activity
 * spinner and the other fills the supervision-type spinner, filtered by type. Each callback sets a
 * default selection. The enterprise and supervisors are chosen in other screens and come back
 * through onActivityResult under request codes 2003 and 2002. Next validates the choices, then
 * starts ImportantBasicInfoActivity when type is 1 or ImportantCommonActivity otherwise, passing
 * the gathered ids.
 */
package com.drarovio.supervision.ui.important;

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
import com.drarovio.supervision.struct.check.ActivityItemBean;
import com.drarovio.supervision.struct.check.CheckItemBean;
import com.drarovio.supervision.ui.select.SelectEnterpriseByNetActivity;
import com.drarovio.supervision.ui.select.SelectPeopleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImportantConditionActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.important_condition_ns_supervision)
    NiceSpinner supervisionSpinner;
    @BindView(R.id.important_condition_ns_activity)
    NiceSpinner activitySpinner;
    @BindView(R.id.important_condition_txt_enterprise)
    TextView enterpriseTxt;
    @BindView(R.id.rv_supervisor)
    RecyclerView rvSupervisor;
    @BindView(R.id.text_name)
    TextView text_name;


    private SupervisorAdapter supervisor_adapter;

    private int supervision_id;
    private ArrayList<Integer> supervisor_ids = new ArrayList<>();
    private ArrayList<String> supervisor_names = new ArrayList<>();

    private String start_time;
    /**
     * -1 means no enterprise is picked. Next refuses to continue while it holds -1, and changing
     * the activity resets it to -1.
     */
    private int enterprise_id = -1;//企业id
    private String content_url = UrlConstant.Supervision.import_supervision_list_url;
    private String json_url;//跳转数据页面url
    private List<ActivityItemBean.ActivityItemInfo> activityItemList;//活动接口数据
    private List<CheckItemBean.CheckItemInfo> checkItemList;//监察类型接口数据
    /**
     * Stays 0 until the activity list loads with at least one entry, then takes the first entry's
     * id.
     */
    private int activity_id;//默认为0
    /**
     * Replaced by the chosen supervision type's enterprise type and passed to the people selector.
     */
    private String enterprise_type = "餐饮";//监察的企业类型

    /**
     * Holds only the supervision types that pass the type filter, in the same order as the
     * spinner's entries, so a spinner position indexes this list directly.
     */
    private List<CheckItemBean.CheckItemInfo> checkTypeList = new ArrayList<>();

    /**
     * With type 1 the name label and supervision spinner are hidden and the supervisor check on
     * Next is skipped.
     */
    private int type;//Intent传递过来
    //type:不选监察类型--1 事前评估--2 监督评估--3 菜单审查--4 留样核查--5 全程监督--6


    @Override
    public int getLayoutId() {
        return R.layout.activity_important_condition_page;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so earlier choices stay in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2002:
                    // The returned ids and names replace the previous lists wholesale. The adapter
                    // shows the names, and the ids are sent on with Next.
                    supervisor_ids = data.getExtras().getIntegerArrayList("ids");
                    supervisor_names = data.getExtras().getStringArrayList("names");
                    supervisor_adapter.setList(supervisor_names);
                    supervisor_adapter.notifyDataSetChanged();
                    break;
                case 2003:
                    enterpriseTxt.setText(data.getExtras().getString("name"));
                    // getInt returns 0 if the picker omits "id", which would pass the -1 check on
                    // Next.
                    enterprise_id = data.getExtras().getInt("id");
                    break;
            }
        }
    }

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
        btnRight.setText(R.string.button_next);
        LocationUtils localUtils = new LocationUtils(this);
        localUtils.startLocation();
        // Captured once when the screen opens and forwarded to ImportantCommonActivity as
        // start_time.
        start_time = DatetimeUtils.getDateTime(1);
        // With the default 0, no branch of the filter in getContents matches, so the supervision
        // spinner stays empty.
        type = getIntent().getExtras().getInt("type", 0);
        txtTitle.setText(getIntent().getStringExtra("title"));
        if (type == 1) {//隐藏人和监督类型
            text_name.setVisibility(View.GONE);
            supervisionSpinner.setVisibility(View.GONE);
        }
        rvSupervisor.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvSupervisor.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtils.dip2px(mContext, 10), false));
        // The adapter is given the limit count, and the selector below is given the limit minus
        // one.
        supervisor_adapter = new SupervisorAdapter(mContext, Constant.supervisor_limit_count);
        rvSupervisor.setAdapter(supervisor_adapter);
        // The two requests run independently, so either callback may arrive first. Only
        // getContents shows the loading dialog.
        loadData();
        getContents();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        supervisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes checkTypeList. This works because the spinner's strings and
                // checkTypeList are built in the same loop and order.
                supervision_id = checkTypeList.get(position).getId();
                json_url = checkTypeList.get(position).getUrl();
                enterprise_type = checkTypeList.get(position).getEnterprise_type();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        supervisor_adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object position, Object... allViewClick) {
                // Any tap on the grid opens the multi-select people picker with the current ids
                // and enterprise type. The result returns under request 2002.
                Bundle bundle = new Bundle();
                bundle.putInt("mode", SelectPeopleActivity.MODE_MULTIP_SELECT);
                bundle.putInt("count", Constant.supervisor_limit_count - 1);
                bundle.putIntegerArrayList("list", supervisor_ids);
                bundle.putString("enterprise_type", enterprise_type);
                JumpUtils.toSpecActivityForResult(mContext, SelectPeopleActivity.class, bundle, 2002);
            }
        });
        activitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The id is compared before it is stored, so only a real change of activity clears
                // the enterprise. loadData stores the first id before selecting index 0, so an
                // initial selection does not clear anything.
                int selected_activity_id = activityItemList.get(position).getId();
                if (selected_activity_id != activity_id) {
                    enterprise_id = -1;
                    enterpriseTxt.setText("");
                }
                activity_id = selected_activity_id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        enterpriseTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelectEnterpriseByNetActivity.class);
                // The enterprise picker receives the current activity_id. Choosing a different
                // activity afterwards clears the picked enterprise.
                intent.putExtra("type",3);
                intent.putExtra("activity_id",activity_id);
                // Request code 2003 is matched in onActivityResult to store the picked name and
                // id.
                startActivityForResult(intent, 2003);
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enterprise is checked first for every type. The supervisor check only
                // applies when type is not 1, and it needs at least one id.
                if (enterprise_id == -1) {
                    ToastUtils.showShort(R.string.please_select_enterprise);
                    return;
                }
                Intent intent = new Intent();
                // The type 1 branch sends only activity_id and enterprise_id. Other types also
                // send the fields that ImportantCommonActivity reads in initData under the same
                // keys.
                if (type == 1) {
                    intent.setClass(mContext, ImportantBasicInfoActivity.class);
                }else{
                    if (supervisor_ids.size() < 1) {
                        ToastUtils.showShort(R.string.please_select_twomore_manager);
                        return;
                    }
                    intent.setClass(mContext, ImportantCommonActivity.class);
                    intent.putExtra("supervision_id",supervision_id);
                    intent.putExtra("json_url",json_url);
                    intent.putExtra("start_time",start_time);
                    intent.putIntegerArrayListExtra("managers",supervisor_ids);
                }
                intent.putExtra("activity_id",activity_id);
                intent.putExtra("enterprise_id",enterprise_id);
                // Started without a request code, so nothing returns to this screen.
                startActivity(intent);
            }
        });

    }

    @Override
    public void loadData() {
        super.loadData();
        //获取活动数据
        Map<String, Object> params = new HashMap<>();
        // The session token is sent as a query parameter with both list requests.
        params.put("token",ActManager.getToken(this));
        httpUtils.get(UrlConstant.Supervision.import_activity_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                ActivityItemBean bean = JsonUtils.parseObject(result,ActivityItemBean.class);
                if(bean.isResult()){
                    activityItemList = bean.getData();
                    List<String> mDataset = new ArrayList<>();
                    int len = activityItemList == null ? 0 : activityItemList.size();
                    for(int i=0;i<len;i++){
                        mDataset.add(activityItemList.get(i).getTitle());
                    }
                    // An empty or null list leaves activity_id at 0 and the spinner without data.
                    if (mDataset.size()>0){
                        activity_id = activityItemList.get(0).getId();
                        activitySpinner.attachDataSource(mDataset);
                        activitySpinner.setSelectedIndex(0);
                    }
                }else{
                    // A response whose result flag is false shows the server's message, and
                    // nothing else changes.
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(R.string.request_error);
            }
        });
    }

    /***
     * 获取监察类型
     */
    private void getContents() {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        httpUtils.get(content_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CheckItemBean bean = JsonUtils.parseObject(result, CheckItemBean.class);
                if (bean.isResult()) {
                    checkItemList = bean.getData();
                    List<String> mDataset = new ArrayList<>();
                    int len = checkItemList == null ? 0 : checkItemList.size();
                    for (int i = 0; i < len; i++) {
                        // Keeps only the titles that contain the keyword for the current type. For
                        // example, type 4 keeps just the entries whose titles contain its
                        // menu-review keyword. Type 1 and unlisted values keep nothing.
                        if(type == 2){//事前评估
                            if (checkItemList.get(i).getTitle().contains("事前评估")) {
                                mDataset.add(checkItemList.get(i).getTitle());
                                checkTypeList.add(checkItemList.get(i));
                            }
                        }else if(type == 4){//菜单审查
                            if (checkItemList.get(i).getTitle().contains("菜单审查")) {
                                mDataset.add(checkItemList.get(i).getTitle());
                                checkTypeList.add(checkItemList.get(i));
                            }
                        }else if(type == 3){//监督评估
                            if (checkItemList.get(i).getTitle().contains("监督评估")) {
                                mDataset.add(checkItemList.get(i).getTitle());
                                checkTypeList.add(checkItemList.get(i));
                            }
                        }else if(type == 5){//留样核查
                            if (checkItemList.get(i).getTitle().contains("留样核查")) {
                                mDataset.add(checkItemList.get(i).getTitle());
                                checkTypeList.add(checkItemList.get(i));
                            }
                        }else if(type == 6){//全程监督
                            if (checkItemList.get(i).getTitle().contains("全程监督")) {
                                mDataset.add(checkItemList.get(i).getTitle());
                                checkTypeList.add(checkItemList.get(i));
                            }
                        }
                    }
                    if (mDataset.size()>0 && type != 1){
                        // The first match supplies the same three values that onItemSelected would
                        // set. This lets Next pass a usable json_url even if the spinner is never
                        // touched.
                        supervision_id = checkTypeList.get(0).getId();
                        json_url = checkTypeList.get(0).getUrl();
                        enterprise_type = checkTypeList.get(0).getEnterprise_type();
                        supervisionSpinner.attachDataSource(mDataset);
                    }
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                // The failure text from HttpUtils is shown as-is, whereas loadData's failure shows
                // a fixed request_error string.
                ToastUtils.showShort(error);
            }
        });
    }
}
