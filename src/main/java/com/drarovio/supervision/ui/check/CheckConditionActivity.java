/*
 * Lets the user pick an inspection table, an enterprise and supervisors before a check starts,
 * then opens the form screen. initData maps the incoming type to a table-list URL, takes the
 * enterprise from the intent, records the start time and calls loadData. loadData fetches the
 * tables, filters them through dealCheckItems and fills the spinner. The spinner listener keeps
 * selectedItem in step with the chosen entry. The supervisor and enterprise pickers answer through
 * onActivityResult with request codes 2002 and 2003. Next checks all three choices and forwards
 * them to SuperviseFormActivity or CheckCommonActivity, depending on Constant.isYangZhou().
 */
package com.drarovio.supervision.ui.check;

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
import com.drarovio.supervision.common.utils.LogUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.GridSpacingItemDecoration;
import com.drarovio.supervision.common.view.nicespinner.NiceSpinner;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.check.CheckItemBean;
import com.drarovio.supervision.ui.checkYZ.SuperviseFormActivity;
import com.drarovio.supervision.ui.select.SelectEnterpriseByNetActivity;
import com.drarovio.supervision.ui.select.SelectPeopleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择巡检表
 */
public class CheckConditionActivity extends BaseActivity {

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

    private String start_time;
    private int type;
    private List<CheckItemBean.CheckItemInfo> checkItemList;
    private SupervisorAdapter supervisor_adapter;
    private ArrayList<Integer> supervisor_ids = new ArrayList<>();
    /**
     * -1 means no enterprise has been chosen; Next refuses to continue while it holds.
     */
    private int enterprise_id = -1;
    //选择的巡检表
    private CheckItemBean.CheckItemInfo selectedItem;

    /**
     * Set from type in initData; types not listed there keep this initial value.
     */
    private String content_url = "";

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);

        btnRight.setText(R.string.button_next);

        //定位
        LocationUtils utils = new LocationUtils(this);
        utils.startLocation();

        // The start time is taken when this screen opens and is passed on unchanged by Next.
        start_time = DatetimeUtils.getDateTime(1);

        type = getIntent().getIntExtra("type", 0);
        txtTitle.setText(getIntent().getStringExtra("title"));
        // Maps each known type to its table-list endpoint. 300 and 399 share one list, and
        // dealCheckItems may later split it by business format.
        if (type == 100) {
            content_url = UrlConstant.Supervision.food_daily_list;
        } else if (type == 101) {
            content_url = UrlConstant.Supervision.food_special_url;
        } else if (type == 300) {
            content_url = UrlConstant.Supervision.production_daily_list;
        } else if (type == 399) {
            content_url = UrlConstant.Supervision.production_daily_list;
        } else if (type == 301) {
            content_url = UrlConstant.Supervision.production_special_url;
        } else if (type == 200) {
            content_url = UrlConstant.Supervision.circulation_daily_list;
        } else if (type == 201) {
            content_url = UrlConstant.Supervision.circulation_special_url;
        } else if (type == 400) {
            content_url = UrlConstant.Supervision.drug_daily_list;
        } else if (type == 410) {
            content_url = UrlConstant.Supervision.drug_gsp_list;
        } else if (type == 420) {
            content_url = UrlConstant.Supervision.drug_special_list;
        } else if (type == 500) {
            content_url = UrlConstant.Supervision.instrument_daily_list;
        } else if (type == 510) {
            content_url = UrlConstant.Supervision.instrument_special_list;
        } else if (type == 600) {
            content_url = UrlConstant.Supervision.cosmetics_daily_list;
        } else if (type == 610) {
            content_url = UrlConstant.Supervision.cosmetics_special_list;
        }

        enterpriseTxt.setText(getIntent().getStringExtra("shopname"));
        // The -1 default keeps the not-chosen meaning when no shop id is passed.
        enterprise_id = getIntent().getIntExtra("shopid", -1);
        LogUtils.e("id=" + enterprise_id);

        rvSupervisor.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Three columns, with 10 dp gaps converted to pixels for the current screen density.
        rvSupervisor.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtils.dip2px(mContext, 10.0F), false));
        supervisor_adapter = new SupervisorAdapter(mContext, Constant.supervisor_limit_count);
        rvSupervisor.setAdapter(supervisor_adapter);

        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();

        LoadingDialog.createDialog(mContext);

        Map<String, Object> params = new HashMap<>();
        // The token from ActManager is sent as a request parameter.
        params.put("token", ActManager.getToken(this));

        httpUtils.get(content_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();

                CheckItemBean bean = JsonUtils.parseObject(json, CheckItemBean.class);
                // On a false result, only the server message is shown and the spinner stays
                // unfilled.
                if (bean.isResult()) {
                    checkItemList = bean.getData();
                    // dealCheckItems may replace checkItemList with a filtered list, so it must
                    // run before index 0 is read below.
                    List<String> items = dealCheckItems();
                    if (items.size() > 0) {
                        // selectedItem mirrors the first entry, so the pickers and Next can read
                        // it before the user touches the spinner.
                        selectedItem = checkItemList.get(0);
                        supervisionSpinner.attachDataSource(items, 2);
                    }
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onFail(String message) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(message);
            }
        });

    }

    @Override
    public void bindListener() {
        super.bindListener();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckConditionActivity.this.finish();
            }
        });

        supervisor_adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, Object... objects) {
                // The spinner's index -1 is treated as no table chosen; selectedItem is read
                // below.
                if (supervisionSpinner.getSelectedIndex() == -1) {
                    ToastUtils.showShort(R.string.please_select_items);
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putInt("mode", SelectPeopleActivity.MODE_MULTIP_SELECT);
                // The picker gets one fewer than the limit given to supervisor_adapter. It also
                // gets the current ids and the selected table's enterprise type.
                bundle.putInt("count", Constant.supervisor_limit_count - 1);
                bundle.putIntegerArrayList("list", supervisor_ids);
                bundle.putString("enterprise_type", selectedItem.getEnterprise_type());
                JumpUtils.toSpecActivityForResult(mContext, SelectPeopleActivity.class, bundle, 2002);
            }
        });

        supervisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions match checkItemList directly, because dealCheckItems replaced it with
                // exactly the list whose titles fill the spinner.
                selectedItem = checkItemList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        enterpriseTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (supervisionSpinner.getSelectedIndex() == -1) {
                    ToastUtils.showShort(R.string.please_select_items);
                    return;
                }

                Intent intent = new Intent(mContext, SelectEnterpriseByNetActivity.class);
                intent.putExtra("type", 1);
                // Passes type 1 and the chosen table's id to the enterprise picker; its answer
                // comes back as request 2003.
                intent.putExtra("supervision_id", selectedItem.getId());
                startActivityForResult(intent, 2003);
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order, so the first missing choice is the one reported:
                // table, then enterprise, then at least one supervisor.
                if (supervisionSpinner.getSelectedIndex() == -1) {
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
                //判断是否是扬州
                if (Constant.isYangZhou()) {
                    intent.setClass(mContext, SuperviseFormActivity.class);

                } else {
                    intent.setClass(mContext, CheckCommonActivity.class);
                }
                intent.putExtra("type", type);
                intent.putExtra("supervision_id", selectedItem.getId());
                intent.putExtra("json_url", selectedItem.getUrl());
                // CheckCommonActivity reads every extra set here except business_format.
                intent.putExtra("business_format",selectedItem.getBusiness_format());
                intent.putExtra("start_time", start_time);
                intent.putExtra("enterprise_id", enterprise_id);
                intent.putIntegerArrayListExtra("managers", supervisor_ids);
                startActivity(intent);
            }
        });
    }

    /**
     * 处理巡检表
     *
     * @return 巡检表标题列表
     */
    private List<String> dealCheckItems() {
        // Filtering happens only when Constant.isYangZhou() holds, there is more than one table,
        // and type is 300 or 399. Each of those two types keeps the tables whose business format
        // equals its fixed string. Example: five tables with two matches for type 300 leave
        // checkItemList as those two and return their two titles. If none match, an empty list
        // comes back and loadData leaves the spinner unset.
        List<CheckItemBean.CheckItemInfo> list_temp = new ArrayList<>();
        //只有是扬州的时候，同时巡检表的数量大于一个的时候，进行过滤一下
        if (Constant.isYangZhou() && checkItemList != null && checkItemList.size() > 1) {
            if (type == 300) {
                for (int i = 0; i < checkItemList.size(); i++) {
                    if (checkItemList.get(i).getBusiness_format().equals("生产企业"))
                    list_temp.add(checkItemList.get(i));
                }
                checkItemList = list_temp;
            } else if (type == 399) {
                for (int i = 0; i < checkItemList.size(); i++) {
                    if (checkItemList.get(i).getBusiness_format().equals("小作坊"))
                        list_temp.add(checkItemList.get(i));
                }
                checkItemList = list_temp;
            }
        }
        List<String> list = new ArrayList<>();
        // The null check covers a response without data.
        for (int i = 0; i < (checkItemList == null ? 0 : checkItemList.size()); i++) {
            list.add(checkItemList.get(i).getTitle());
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker leaves the earlier choices as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2002:
                    // The returned ids replace the old list outright, and the names from the same
                    // result refill the adapter.
                    supervisor_ids = data.getExtras().getIntegerArrayList("ids");
                    supervisor_adapter.setList(data.getExtras().getStringArrayList("names"));
                    supervisor_adapter.notifyDataSetChanged();
                    break;
                case 2003:
                    enterpriseTxt.setText(data.getExtras().getString("name"));
                    enterprise_id = data.getExtras().getInt("id");
                    break;
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_condition_page;
    }
}
