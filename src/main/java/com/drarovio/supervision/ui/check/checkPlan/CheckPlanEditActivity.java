/*
 * Form to add or edit an enterprise's monthly check plan: the user picks an enterprise, sees its
 * risk rating and suggested check count, ticks months in a grid and posts them to the save or
 * update endpoint. The fields type, enterprise_id, enterprise_name and oldList are shared by
 * initData, onActivityResult, getEnterprisePlan, getEnterpriseInfo and submit. Picking an
 * enterprise runs getEnterprisePlan. When a plan exists, that call switches type to 2 and loads
 * the plan's months into oldList; otherwise getEnterpriseInfo fills in only the rating and count.
 * getMonths depends on type, so type must be settled before the adapter's month list is rebuilt.
 */
package com.drarovio.supervision.ui.check.checkPlan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.check.SelectMonthEditAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.utils.DisplayUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.FormTimeView;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.check.CheckPlanBean;
import com.drarovio.supervision.struct.check.CheckPlanEnterpriseInfo;
import com.drarovio.supervision.ui.select.SelectEnterpriseByNetActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckPlanEditActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.tv_enterprise)
    TextView tvEnterprise;
    @BindView(R.id.tv_risk_level)
    FormTimeView tvRiskLevel;
    @BindView(R.id.tv_suggest_count)
    FormTimeView tvSuggestCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SelectMonthEditAdapter adapter;
    /**
     * From the extras: 2 means edit and selects the update endpoint and the full-year month list;
     * getMonths treats 1 as add. It is also set to 2 once an existing plan is found.
     */
    private int type;

    /**
     * -1 means no enterprise chosen yet; checkForm blocks submission on it.
     */
    private int enterprise_id = -1;
    private String enterprise_name;
    /**
     * Months of the existing plan; they are preselected in the grid and sent as old_months on
     * update.
     */
    private List<Integer> oldList = new ArrayList<>();

    @Override
    public void initData() {
        btnRight.setText(R.string.button_submit);
        type = getIntent().getExtras().getInt("type");
        txtTitle.setText(type == 2 ? R.string.title_edit_checkPlan : R.string.title_add_checkPlan);
        btnRight.setText(R.string.button_submit);
        // Four columns, so the twelve months fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        adapter = new SelectMonthEditAdapter(mContext);
        recyclerView.setAdapter(adapter);
        if (type == 2) {
            // 修改检查计划
            String info = getIntent().getExtras().getString("info");

            // Edit mode has two entry forms: with only an id and name the plan is fetched, and
            // with a full plan JSON the form is filled directly.
            if (TextUtils.isEmpty(info)) {
                // 只传入了企业id和名称
                enterprise_id = getIntent().getExtras().getInt("enterprise_id");
                enterprise_name = getIntent().getExtras().getString("enterprise_name");
                tvEnterprise.setText(enterprise_name);
                tvEnterprise.setBackgroundResource(R.drawable.common_edit_bg);
                // Disabled so the enterprise can't be changed while editing; a click would
                // otherwise open the picker.
                tvEnterprise.setEnabled(false);
                // Vertical padding of 5sp, converted to pixels.
                tvEnterprise.setPadding(0, DisplayUtils.sp2px(mContext, 5.0F), 0, DisplayUtils.sp2px(mContext, 5.0F));
                // 加载上次的检查计划，也就是老数据
                getEnterprisePlan();
            } else {
                // 传入了完整的检查计划
                CheckPlanBean bean = JsonUtils.parseObject(info, CheckPlanBean.class);
                tvEnterprise.setText(bean.getEnterprise_name());
                tvEnterprise.setBackgroundResource(R.drawable.common_edit_bg);
                tvEnterprise.setEnabled(false);
                tvEnterprise.setPadding(0, DisplayUtils.sp2px(mContext, 5.0F), 0, DisplayUtils.sp2px(mContext, 5.0F));

                enterprise_id = bean.getEnterprise_id();

                tvRiskLevel.setText(bean.getRisk_rating());
                tvSuggestCount.setText(String.valueOf(bean.getPlan()));
                oldList = bean.getMonths();
                // setList and initData both run before a single notifyDataSetChanged, so the grid
                // redraws once with the months and the existing plan.
                adapter.setList(getMonths());
                adapter.initData(oldList);
                adapter.notifyDataSetChanged();
            }
        } else {
            // In add mode oldList is still the empty list it was initialized with.
            adapter.setList(getMonths());
            adapter.initData(oldList);
            adapter.notifyDataSetChanged();
        }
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

        //选择企业
        tvEnterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelectEnterpriseByNetActivity.class);
                intent.putExtra("type", 4);
                // 2003 is the request code matched in onActivityResult.
                startActivityForResult(intent, 2003);
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the enterprise is checked, so a plan with no months ticked can still be
                // submitted.
                if (checkForm()) {
                    submit();
                }
            }
        });
    }


    /**
     * Calendar.MONTH is zero-based, so in add mode the loop yields the current month through
     * December as 1-based numbers; in March MONTH is 2 and the list is 3..12. Any other type gives
     * 1..12.
     */
    private List<Integer> getMonths() {
        List<Integer> list = new ArrayList<>();
        //新增时只列出当前月份及以后的月份
        if (type == 1) {
            int month = Calendar.getInstance().get(Calendar.MONTH);
            while (month < 12) {
                month++;
                list.add(month);
            }
        } else {
            int i = 0;
            while (i < 12) {
                i++;
                list.add(i);
            }
        }

        return list;
    }

    /**
     * 表单验证
     */
    private boolean checkForm() {
        if (enterprise_id == -1) {
            ToastUtils.showShort(R.string.please_select_enterprise);
            return false;
        }

        return true;
    }

    /**
     * 提交表单
     */
    private void submit() {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("enterprise_id", enterprise_id);

        // Indexed keys such as old_months[0] send the months as array parameters; an update sends
        // both the previous and the new months, while an add sends only months.
        if (type == 2) {
            for (int i = 0; i < oldList.size(); i++) {
                map.put("old_months[" + i + "]", oldList.get(i));
            }

            for (int i = 0; i < adapter.getSelected().size(); i++) {
                map.put("new_months[" + i + "]", adapter.getSelected().get(i));
            }
        } else {
            for (int i = 0; i < adapter.getSelected().size(); i++) {
                map.put("months[" + i + "]", adapter.getSelected().get(i));
            }
        }

        // The endpoint follows type, which getEnterprisePlan may have switched to 2.
        String url = (type == 2) ?
                UrlConstant.Supervision.checkplan_update_url :
                UrlConstant.Supervision.checkplan_save_url;
        httpUtils.post(url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();

                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                ToastUtils.showShort(resp.getMsg());
                // RESULT_OK is set only on success; the server message is shown in either case.
                if (resp.isResult()) {
                    setResult(RESULT_OK);
                    finish();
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
        // A cancelled picker leaves the form unchanged.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 2003:
                // type is reset from the launch extras and oldList is cleared, so a type of 2 or
                // months found for a previously picked enterprise don't carry over into this
                // enterprise's lookup or its old_months.
                type = getIntent().getExtras().getInt("type");
                oldList = new ArrayList<>();
                // The picker returns the chosen enterprise under "id" and "name".
                enterprise_id = data.getExtras().getInt("id");
                enterprise_name = data.getExtras().getString("name");
                tvEnterprise.setText(enterprise_name);
                //加载上次检查计划
                getEnterprisePlan();
                break;
        }
    }

    /**
     * 加载上次检查计划
     */
    private void getEnterprisePlan() {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("enterprise_id", enterprise_id);

        httpUtils.get(UrlConstant.Supervision.checkplan_enterprise_history_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();

                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                // On a failed result only the message is shown and the month grid is left as it
                // was.
                if (resp.isResult()) {

                    List<CheckPlanBean> list = JsonUtils.parseArray(resp.getData(), CheckPlanBean.class);
                    int count = list == null ? 0 : list.size();
                    if (count > 0) {
                        //更新页面
                        CheckPlanBean bean = list.get(0);
                        tvRiskLevel.setText(bean.getRisk_rating());
                        tvSuggestCount.setText(String.valueOf(bean.getPlan()));
                        // Switching to 2 makes submit call the update endpoint and getMonths list
                        // all twelve months.
                        type = 2;

                        // 赋值之前的月份
                        oldList = bean.getMonths();

                        adapter.setList(getMonths());
                        adapter.initData(oldList);
                        adapter.notifyDataSetChanged();
                    } else {
                        // The dialog was already dismissed above, so getEnterpriseInfo shows a new
                        // one.
                        getEnterpriseInfo();
                    }
                } else {
                    ToastUtils.showShort(resp.getMsg());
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
     * 上一个函数中的count == 0 即没有相应的检查计划，采用当前企业计划
     * 企业列表中获取上次风险等级
     */
    private void getEnterpriseInfo() {
        // Shows a dialog only if none is already open.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("enterprise_id", enterprise_id);
        map.put("enterprise_name", enterprise_name);

        httpUtils.get(UrlConstant.Supervision.checkplan_enterprise_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();

                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    List<CheckPlanEnterpriseInfo> list = JsonUtils.parseArray(resp.getData(), CheckPlanEnterpriseInfo.class);
                    int count = list == null ? 0 : list.size();
                    CheckPlanEnterpriseInfo info;
                    // Only the first entry is used; with none, the rating and count fields keep
                    // their previous text.
                    if (count > 0) {
                        info = list.get(0);
                        //更新页面
                        tvRiskLevel.setText(info.getRisk_rating());
                        tvSuggestCount.setText(String.valueOf(info.getPlan()));
                    }
                    //无论结果如何都更新
                    adapter.setList(getMonths());
                    adapter.initData(oldList);
                    adapter.notifyDataSetChanged();
                } else {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(resp.getMsg());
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
    public int getLayoutId() {
        return R.layout.activity_checkplan_edit_page;
    }
}
