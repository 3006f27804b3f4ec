/*
 * Gathers the conditions for a credit rating check (check item, enterprise and supervisors) and
 * then opens the result screen with them. initData reads the type and title from the intent, sets
 * up a three-column supervisor grid and calls loadData. loadData fetches the credit rating data
 * and, only on success, chains to getItems, which fills the spinner with check items and
 * preselects the first. The enterprise and supervisor pickers return through onActivityResult into
 * enterprise_id and supervisor_ids. supervision_id, json_url and enterprise_type are shared by
 * getItems, the spinner listener and the click handlers, and the next button forwards them all in
 * one bundle.
 */
package com.drarovio.supervision.ui.checkYZDIC;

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
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.check.CheckItemBean;
import com.drarovio.supervision.ui.select.SelectEnterpriseByNetActivity;
import com.drarovio.supervision.ui.select.SelectPeopleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckYZDICCreditConditionActivity extends BaseActivity {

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
     * Read from the intent extra "type" with default 0. loadData and getItems send enterprise_type
     * only for 430 or 530; any other value sends no enterprise_type.
     */
    private int type;
    private String start_time;//检查开始时间
    private String enterprise_type;
    /**
     * Stays empty until getItems or a spinner selection assigns the chosen item's url.
     */
    private String json_url="";//此次检查对应的url
    /**
     * -1 means no enterprise has been chosen yet and blocks the next button. Only the 2003 result
     * sets it.
     */
    private int enterprise_id = -1;
    private int supervision_id;//此次检查对应的检查项目id
    /**
     * The raw data string from the credit rating response, forwarded unchanged as "credit_rating".
     * It is null until loadData succeeds.
     */
    private String creditRating_json;//信用评级项目
    private SupervisorAdapter supervisor_adapter;
    /**
     * onActivityResult replaces this list with the one the picker returns. It is also sent to the
     * picker as "list" and to the result screen as "managers".
     */
    private ArrayList<Integer> supervisor_ids = new ArrayList<>();//监督员id，用以提交
    /**
     * Stays null until getItems succeeds. Positions match the spinner's, because titles are added
     * in list order.
     */
    private List<CheckItemBean.CheckItemInfo> checkItem_list;

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);

        btnRight.setText(R.string.button_next);

        // Location is started once when the screen opens, and the instance is not kept.
        LocationUtils locationUtils = new LocationUtils(mContext);
        locationUtils.startLocation();

        // Taken once in initData, so the start time is when the screen opened, not when next is
        // pressed.
        start_time = DatetimeUtils.getDateTime(1);

        type = getIntent().getIntExtra("type",0);
        txtTitle.setText(getIntent().getStringExtra("title"));

        // The dealings section is hidden on this screen.
        tvDealings.setVisibility(View.GONE);
        rvDealings.setVisibility(View.GONE);

        //初始化监督员列表
        rvSupervisor.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvSupervisor.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtils.dip2px(mContext, 10.0F), false));
        // The same limit is sent to the people picker as "count".
        supervisor_adapter = new SupervisorAdapter(mContext, Constant.supervisor_limit_count);
        rvSupervisor.setAdapter(supervisor_adapter);

        // Called last because its callbacks fill the spinner and fields set up above.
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
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes checkItem_list directly, because the spinner was given titles
                // in the same order.
                supervision_id = checkItem_list.get(i).getId();
                enterprise_type = checkItem_list.get(i).getEnterprise_type();
                json_url = checkItem_list.get(i).getUrl();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        tvEnterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                bundle.putInt("supervision_id",supervision_id);
                // Request code 2003 is handled in onActivityResult. The currently selected
                // supervision_id is passed along.
                JumpUtils.toSpecActivityForResult(mContext, SelectEnterpriseByNetActivity.class, bundle, 2003);
            }
        });

        //跳转至监督员选择页面
        supervisor_adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, Object... args) {
                Bundle bundle = new Bundle();
                bundle.putInt("mode",SelectPeopleActivity.MODE_MULTIP_SELECT);
                bundle.putInt("count",Constant.supervisor_limit_count);
                // The current selection is passed so the picker receives the ids already chosen.
                bundle.putIntegerArrayList("list",supervisor_ids);
                bundle.putString("enterprise_type",enterprise_type);
                JumpUtils.toSpecActivityForResult(mContext, SelectPeopleActivity.class, bundle,2002);
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure, each with its own toast,
                // so only one message shows per tap.
                if (nsCheckItems.getSelectedIndex() == -1) {
                    ToastUtils.showShort(R.string.please_select_items);
                    return;
                }

                if (enterprise_id == -1) {
                    ToastUtils.showShort(R.string.please_select_enterprise);
                    return;
                }

                // At least one supervisor id is required before moving on.
                if (supervisor_ids.size() < 1) {
                    ToastUtils.showShort(R.string.please_select_twomore_manager);
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putInt("type",type);
                bundle.putInt("supervision_id", supervision_id);
                bundle.putString("json_url",json_url);
                bundle.putString("start_time",start_time);
                bundle.putInt("enterprise_id",enterprise_id);
                bundle.putString("credit_rating", creditRating_json);
                bundle.putIntegerArrayList("managers",supervisor_ids);
                // Request code 999 is not among the codes onActivityResult handles.
                JumpUtils.toSpecActivityForResult(mContext, CheckYZDICCreditResultActivity.class, bundle, 999);
            }
        });

    }

    @Override
    public void loadData() {
        super.loadData();
        // The dialog opened here stays up through getItems. Only this onFail or getItems'
        // callbacks dismiss it.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token",ActManager.getToken(CheckYZDICCreditConditionActivity.this));

        // For example, type 430 sends enterprise_type 4 and type 530 sends 5.
        if(type == 430) {
            map.put("enterprise_type",4);
        }
        else if(type == 530) {
            map.put("enterprise_type",5);
        }

        httpUtils.get(UrlConstant.YZDrugs.credit_rating_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                CommonResp commonResp = JsonUtils.parseObject(json, CommonResp.class);
                // Stored before getItems runs, so it is ready by the time next is pressed.
                creditRating_json = commonResp.getData();
                // The requests run in sequence: items are fetched only after the rating call
                // succeeds. If the rating call fails, the spinner stays empty.
                getItems();
            }

            @Override
            public void onFail(String errInfo) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(errInfo);
            }
        });

    }

    private void getItems() {
        // The guard avoids opening a second dialog when this is called from loadData's success,
        // where the dialog is still showing.
        if(!LoadingDialog.isShowing()) LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token",ActManager.getToken(CheckYZDICCreditConditionActivity.this));

        if(type == 430) {
            map.put("enterprise_type",4);
        }
        else if(type == 530) {
            map.put("enterprise_type",5);
        }

        httpUtils.get(UrlConstant.YZDrugs.credit_rating_item_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // Dismissed before parsing, so the dialog closes on both the success and the error
                // branch.
                LoadingDialog.dismissDialog();
                CheckItemBean checkItemBean = JsonUtils.parseObject(json, CheckItemBean.class);

                if(checkItemBean.isResult()) {//如果是成功
                    checkItem_list = checkItemBean.getData();
                    List<String> checkItem_data = new ArrayList<>();
                    // A null data list is treated as empty, which leaves the spinner untouched.
                    for (int i = 0; i < (checkItem_list == null ? 0 : checkItem_list.size()); i++) {
                        checkItem_data.add(checkItem_list.get(i).getTitle());
                    }
                    //检查项目设置到spinner中
                    if (checkItem_data.size() > 0) {
                        // The first item's values are copied here, so a default is in place even
                        // if the selection listener is never called.
                        supervision_id = checkItem_list.get(0).getId();
                        json_url = checkItem_list.get(0).getUrl();
                        enterprise_type = checkItem_list.get(0).getEnterprise_type();
                        nsCheckItems.attachDataSource(checkItem_data);
                    }
                }
                else{
                    // Shows the server's message when the result flag is false.
                    ToastUtils.showShort(checkItemBean.getMsg());
                }
            }

            @Override
            public void onFail(String errInfo) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(errInfo);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_yzdic_condition_page;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored and the previous selections are kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {//请求
                case 2003:
                    if(data != null && data.getExtras() != null) {
                        tvEnterprise.setText(data.getExtras().getString("name"));
                        // Bundle.getInt returns 0 if "id" is absent, so a result without it clears
                        // the -1 sentinel.
                        enterprise_id = data.getExtras().getInt("id");
                    }
                    break;
                case 2002:
                    if(data != null && data.getExtras() != null) {
                        // The whole list is replaced, not merged. The ids and the names shown by
                        // the adapter both come from the same result.
                        supervisor_ids = data.getExtras().getIntegerArrayList("ids");

                        supervisor_adapter.setList(data.getExtras().getStringArrayList("names"));
                        supervisor_adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
