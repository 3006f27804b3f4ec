/*
 * Shows a computed risk rating and submits it with the inspector's adjustment. initData reads the
 * enterprise id, the static and dynamic item lists and other extras from the launching intent. It
 * then computes the static, dynamic and total scores and the rating index, and pre-selects the
 * keep suggestion and the matching level radio. The five suggestion checkboxes behave as one
 * exclusive choice through a shared listener that calls dealSuggest, which shows the up or down
 * reason list and moves the level radio relative to the computed rating. The submit button runs
 * checkForm; submit then stores the contacts locally, posts the JSON from getJson, and on success
 * offers printing before finishing the Check activity group.
 */
package com.drarovio.supervision.ui.check.checkCRisk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.check.RiskSuggestAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.DatetimeUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.JumpUtils;
import com.drarovio.supervision.common.utils.LocalHistoryUtils;
import com.drarovio.supervision.common.utils.LocationUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.common.view.LinearLayoutDecoration;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.dialog.PrintDialog;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.LocalHistoryInfo;
import com.drarovio.supervision.struct.checkRisk.CRiskDynamicBean;
import com.drarovio.supervision.struct.checkRisk.RiskItem;
import com.drarovio.supervision.ui.check.PrintActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 流通企业风险分级结果：静态分（每组所选的最高分之和）+ 动态分 = 风险总分，
 * A ≤ 30 < B ≤ 45 < C ≤ 60 < D。调整建议（上调一级、上调两级、下调一级、维持、直接评为 D 级）
 * 只能选一项，据此定出评定等级（也可直接改选）；上调、下调要选具体情形。保存到 frisk_save，
 * 然后可打印。生产企业的结果页（PRiskResultActivity）在此基础上改了分值的算法
 */
public class CRiskResultActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;
    @BindView(R.id.checkcr_result_contactname)
    FormEditView mContactname;
    @BindView(R.id.checkcr_result_contactphone)
    FormEditView mContactphone;
    @BindView(R.id.checkcr_result_staticscore)
    FormTextView mStaticscore;
    @BindView(R.id.checkcr_result_dynamicscore)
    FormTextView mDynamicscore;
    @BindView(R.id.checkcr_result_riskscore)
    FormTextView mRiskscore;
    @BindView(R.id.checkcr_result_risklevel)
    FormTextView mRisklevel;
    @BindView(R.id.checkcr_result_up1)
    CheckBox mSuggestUp1;
    @BindView(R.id.checkcr_result_up2)
    CheckBox mSuggestUp2;
    @BindView(R.id.checkcr_result_upRecyclerView)
    RecyclerView mUpRecyclerView;
    @BindView(R.id.checkcr_result_down)
    CheckBox mSuggestDown;
    @BindView(R.id.checkcr_result_downRecyclerView)
    RecyclerView mDownRecyclerView;
    @BindView(R.id.checkcr_result_non)
    CheckBox mSuggestNon;
    @BindView(R.id.checkcr_result_d)
    CheckBox mSuggestD;
    @BindView(R.id.checkcr_result_levelA)
    RadioButton mLevelA;
    @BindView(R.id.checkcr_result_levelB)
    RadioButton mLevelB;
    @BindView(R.id.checkcr_result_levelC)
    RadioButton mLevelC;
    @BindView(R.id.checkcr_result_levelD)
    RadioButton mLevelD;

    /**
     * Index i of this string is the letter for rating i and for radio levels()[i], so 0 maps to A
     * and 3 to D; the string and the radio array must keep the same length and order.
     */
    private static final String LEVELS = "ABCD";

    private RiskSuggestAdapter upAdapter, downAdapter;
    private LocationUtils locationUtils;
    private LocalHistoryUtils localHistoryUtils;

    private int enterprise_id;
    /**
     * Filled from intent extras in initData and never null afterwards; getJson sends the static
     * items first, then the dynamic ones.
     */
    private List<RiskItem> staticList, dynamicList;
    /**
     * Set once in initData; risk_score is the plain sum, e.g. 28.0 static plus 5.0 dynamic gives
     * 33.0, which rating() turns into 1 (B).
     */
    private double static_score, dynamic_score, risk_score;
    /**
     * 按总分评出的等级（0..3 即 A..D）
     */
    private int rating;

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkcrisk_result_page;
    }

    /**
     * 页面标题
     */
    protected int titleRes() {
        return R.string.title_crisk_result;
    }

    /**
     * 静态分：每组（father_item）所选项目的最高分之和，与静态页的算法相同
     */
    protected double staticScore(List<RiskItem> items) {
        // Keyed by group in first-seen order; each group's entry starts from 0, so a group whose
        // points are all negative adds nothing, and a null group name simply becomes one more key.
        Map<String, Double> max = new LinkedHashMap<>();
        for (RiskItem item : items) {
            Double old = max.get(item.getFather_item());
            max.put(item.getFather_item(), Math.max(old == null ? 0 : old, item.points()));
        }
        // Example: group X with points 2 and 5 and group Y with 3 keep 5 and 3, giving a sum of 8.
        double sum = 0;
        for (double value : max.values()) {
            sum += value;
        }
        return sum;
    }

    /**
     * 动态分：动态页算好的 dynamic_score
     */
    protected double dynamicScore(List<RiskItem> items) {
        // The item list is ignored; the score comes from the dynamic_score intent extra and is 0
        // when that extra is absent. Because the method is protected, a subclass can compute the
        // score from the items instead.
        return getIntent().getDoubleExtra("dynamic_score", 0);
    }

    /**
     * 按总分评级：A ≤ 30 < B ≤ 45 < C ≤ 60 < D，返回 0..3
     */
    public static int rating(double score) {
        // Each bound belongs to the lower level: 30 gives 0, 30.5 gives 1, 45 gives 1, 60 gives 2
        // and 60.1 gives 3.
        return score <= 30 ? 0 : score <= 45 ? 1 : score <= 60 ? 2 : 3;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        // Registering in the Check group is what lets finishActivities(Check) in submit close this
        // page along with the rest of that group.
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
        txtTitle.setText(titleRes());
        mBtnConfirm.setText(R.string.button_submit);
        locationUtils = new LocationUtils(this);
        localHistoryUtils = new LocalHistoryUtils();

        enterprise_id = getIntent().getIntExtra("enterprise_id", 0);
        staticList = (List<RiskItem>) getIntent().getSerializableExtra("risk_static_list");
        dynamicList = (List<RiskItem>) getIntent().getSerializableExtra("risk_dynamic_list");
        // Missing lists become empty, so the static score is then 0 and details() sends no items
        // instead of failing on null.
        staticList = staticList == null ? new ArrayList<>() : staticList;
        dynamicList = dynamicList == null ? new ArrayList<>() : dynamicList;

        String name = getIntent().getStringExtra("enterprise_name");
        // The enterprise name and last-year rows are only made visible when an enterprise_name
        // extra is passed; an empty or missing last-year rating shows a not-assessed placeholder.
        if (name != null) {
            FormTextView ename = findViewById(R.id.checkcr_result_ename);
            FormTextView lastYear = findViewById(R.id.checkcr_result_lastyear);
            String last = getIntent().getStringExtra("last_year_risk_rating");
            ename.setText(name);
            lastYear.setText(TextUtils.isEmpty(last) ? "未评估" : last);
            ename.setVisibility(View.VISIBLE);
            lastYear.setVisibility(View.VISIBLE);
        }

        static_score = staticScore(staticList);
        dynamic_score = dynamicScore(dynamicList);
        // rating is assigned here, before the level radio and dealSuggest read it.
        risk_score = static_score + dynamic_score;
        rating = rating(risk_score);
        mStaticscore.setText(String.valueOf(static_score));
        mDynamicscore.setText(String.valueOf(dynamic_score));
        mRiskscore.setText(String.valueOf(risk_score));
        mRisklevel.setText(String.valueOf(LEVELS.charAt(rating)));

        // The up list is filled from rrisk_suggest_problem and the down list from
        // crisk_suggest_down; both start hidden until dealSuggest shows one.
        upAdapter = suggestList(mUpRecyclerView, R.array.rrisk_suggest_problem);
        downAdapter = suggestList(mDownRecyclerView, R.array.crisk_suggest_down);
        // The default suggestion is keep (code 4), and the radio for the computed rating is
        // checked directly. dealSuggest picks that same level for code 4, so the result matches
        // whether or not the listener is attached yet.
        mSuggestNon.setChecked(true);
        levels()[rating].setChecked(true);

        // Contacts saved by an earlier submit for the same enterprise id prefill the form; nothing
        // is filled when no history exists.
        LocalHistoryInfo historyInfo = localHistoryUtils.getHistoryInfo(enterprise_id);
        if (historyInfo != null) {
            mContactname.setText(historyInfo.getContacts());
            mContactphone.setText(historyInfo.getTel());
        }
    }

    private RiskSuggestAdapter suggestList(RecyclerView recyclerView, int array) {
        RiskSuggestAdapter adapter = new RiskSuggestAdapter(mContext, 1);
        adapter.setList(Arrays.asList(getResources().getStringArray(array)));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new LinearLayoutDecoration());
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.GONE);
        return adapter;
    }

    /**
     * The array index is the level index used by rating(), dealSuggest and level().
     */
    private RadioButton[] levels() {
        return new RadioButton[]{mLevelA, mLevelB, mLevelC, mLevelD};
    }

    /**
     * Array position plus one is the suggestion code that suggest() returns and the result string
     * carries, so reordering changes the codes sent.
     */
    private CheckBox[] suggests() {
        return new CheckBox[]{mSuggestUp1, mSuggestUp2, mSuggestDown, mSuggestNon, mSuggestD};
    }

    /**
     * 所选建议的编号：1 上调一级，2 上调两级，3 下调一级，4 维持，5 直接评为 D 级；未选为 0
     */
    private int suggest() {
        // Returns the first checked box; the exclusive listener keeps at most one box checked once
        // it is attached.
        CheckBox[] suggests = suggests();
        for (int i = 0; i < suggests.length; i++) {
            if (suggests[i].isChecked()) {
                return i + 1;
            }
        }
        return 0;
    }

    @Override
    public void bindListener() {
        super.bindListener();
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Checking one box unchecks the others. Each uncheck that changes state fires this
        // listener again with isChecked false and reruns dealSuggest, and the last run sees only
        // the new box checked. Unchecking the only checked box leaves code 0, which dealSuggest
        // treats like keep and checkForm rejects.
        CompoundButton.OnCheckedChangeListener onSuggest = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (CheckBox other : suggests()) {
                        if (other != buttonView) {
                            other.setChecked(false);
                        }
                    }
                }
                dealSuggest();
            }
        };
        for (CheckBox suggest : suggests()) {
            suggest.setOnCheckedChangeListener(onSuggest);
        }
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForm()) {
                    submit();
                }
            }
        });
    }

    /**
     * 按所选建议显示具体情形、定出评定等级
     */
    private void dealSuggest() {
        int suggest = suggest();
        boolean up = suggest == 1 || suggest == 2;
        mUpRecyclerView.setVisibility(up ? View.VISIBLE : View.GONE);
        mDownRecyclerView.setVisibility(suggest == 3 ? View.VISIBLE : View.GONE);
        // The hidden list's choices are cleared so that getJson's content field only carries
        // reasons from the list being shown.
        if (!up) {
            upAdapter.clearChoose();
        }
        if (suggest != 3) {
            downAdapter.clearChoose();
        }
        // Moves from the computed rating and clamps the result to 0..3. For example, rating 1 with
        // code 2 gives 3 (D), rating 3 with code 1 gives 4 clamped to 3, and rating 0 with code 3
        // gives -1 clamped to 0. Code 5 forces D; codes 0 and 4 keep the rating.
        int level = suggest == 1 ? rating + 1 : suggest == 2 ? rating + 2 : suggest == 3 ? rating - 1 : suggest == 5 ? 3 : rating;
        levels()[Math.max(0, Math.min(3, level))].setChecked(true);
    }

    private String level() {
        RadioButton[] levels = levels();
        for (int i = 0; i < levels.length; i++) {
            if (levels[i].isChecked()) {
                return String.valueOf(LEVELS.charAt(i));
            }
        }
        // Empty when no level radio is checked, which leaves the last field of the result string
        // empty.
        return "";
    }

    private boolean checkForm() {
        // Checks run in order and stop at the first failure, each with its own toast: contact
        // name, phone present, phone format, then a suggestion chosen.
        String phone = mContactphone.getText().trim();
        if (TextUtils.isEmpty(mContactname.getText().trim())) {
            ToastUtils.showEmpty(mContext, "陪同人员");
            return false;
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showEmpty(mContext, "陪同人员联系方式");
            return false;
        } else if (!CommonUtils.isPhoneNumber(phone)) {
            ToastUtils.showShort("请输入正确的联系方式");
            return false;
        } else if (suggest() == 0) {
            ToastUtils.showUnSelect(mContext, "风险等级调整建议");
            return false;
        }
        // Reasons are required only for the chosen direction: codes 1 and 2 need an up choice,
        // code 3 needs a down choice, and codes 4 and 5 pass both checks.
        return checkReasons(suggest() == 1 || suggest() == 2, upAdapter, "上调风险等级具体情形")
                && checkReasons(suggest() == 3, downAdapter, "下调风险等级具体情形");
    }

    private boolean checkReasons(boolean needed, RiskSuggestAdapter adapter, String label) {
        if (!needed) {
            return true;
        }
        // Needs a chosen item and then a non-empty remark on the adapter; either gap shows the
        // given label in a toast.
        if (TextUtils.isEmpty(adapter.getChoose())) {
            ToastUtils.showUnSelect(mContext, label);
            return false;
        } else if (adapter.isRemarkEmpty()) {
            ToastUtils.showEmpty(mContext, label);
            return false;
        }
        return true;
    }

    /**
     * 各项目：result 为内容，content_item 为所在分组，remark 为 “是否勾选;分值”（合理缺项为 “合理缺项”）
     */
    private JSONArray details() {
        JSONArray details = new JSONArray();
        // Static items come first, then dynamic ones, one ordered JSON object each, in list order.
        List<RiskItem> items = new ArrayList<>(staticList);
        items.addAll(dynamicList);
        for (RiskItem item : items) {
            JSONObject detail = new JSONObject(true);
            detail.put("code", item.getCode());
            detail.put("result", item.getTitle());
            detail.put("content_item", item.getFather_item() == null ? "" : item.getFather_item());
            // Only dynamic-bean items can be reasonable omissions; those send the missing text as
            // the remark instead of the selected flag and points.
            boolean missing = item instanceof CRiskDynamicBean.ListBean && ((CRiskDynamicBean.ListBean) item).isMissing();
            detail.put("remark", missing ? getString(R.string.check_reasonable_missing) : item.is_select() + ";" + item.points());
            detail.put("is_extra", false);
            details.add(detail);
        }
        return details;
    }

    /**
     * 顶层的其他字段（生产企业加 is_factory）
     */
    protected void putExtra(JSONObject json) {
    }

    private String getJson() {
        JSONObject json = new JSONObject(true);
        json.put("static_id", getIntent().getIntExtra("static_id", 0));
        json.put("dynamic_id", getIntent().getIntExtra("dynamic_id", 0));
        // Hook for subclasses to add top-level keys after the two ids and before managers and
        // result, keeping the output order.
        putExtra(json);
        JSONArray managers = new JSONArray();
        ArrayList<Integer> ids = getIntent().getIntegerArrayListExtra("managers");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject manager = new JSONObject(true);
            manager.put("manager_id", ids.get(i));
            // Positions start at 2: manager ids [7, 9] become positions 2 and 3.
            manager.put("position", i + 2);
            managers.add(manager);
        }
        json.put("managers", managers);
        // The result string below joins these fields with semicolons: the last-year rating (empty
        // when absent), the three scores, the computed letter, the suggestion code and the chosen
        // level, e.g. ";28.0;5.0;33.0;B;4;B".
        String last = getIntent().getStringExtra("last_year_risk_rating");
        JSONObject result = new JSONObject(true);
        result.put("enterprise_id", enterprise_id);
        result.put("start_time", getIntent().getStringExtra("start_time"));
        result.put("end_time", DatetimeUtils.getDateTime(1));
        result.put("lng", locationUtils.getLongitude());
        result.put("lat", locationUtils.getLatitude());
        // Sends the down list's choice for code 3 and the up list's choice otherwise; dealSuggest
        // has cleared the up list unless code 1 or 2 is selected.
        result.put("content", suggest() == 3 ? downAdapter.getChoose() : upAdapter.getChoose());
        // 上年风险等级;静态分;动态分;总分;风险等级;建议;评定等级
        result.put("result", (last == null ? "" : last) + ";" + static_score + ";" + dynamic_score + ";" + risk_score
                + ";" + LEVELS.charAt(rating) + ";" + suggest() + ";" + level());
        result.put("attendant", mContactname.getText().trim());
        result.put("phone", mContactphone.getText().trim());
        result.put("is_rectification", false);
        result.put("details", details());
        result.put("remark", "");
        json.put("result", result);
        json.put("attachments", new JSONArray());
        return json.toJSONString();
    }

    private void submit() {
        // Contacts are stored before the request, so they prefill the next visit even if the post
        // fails.
        localHistoryUtils.insert(new LocalHistoryInfo(enterprise_id, enterprise_id,
                mContactname.getText().trim(), mContactphone.getText().trim()));
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("supervision_json", getJson());
        httpUtils.post(UrlConstant.Supervision.frisk_save_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                // When the response's result flag is false, its message is shown and the form
                // stays open for another try.
                if (!resp.isResult()) {
                    ToastUtils.showShort(resp.getMsg());
                    return;
                }
                // The response data is passed to PrintActivity as attachment_json, with type 1.
                final String attachments = resp.getData();
                new PrintDialog(mContext, new PrintDialog.PrintDialogCallback() {
                    @Override
                    public void onPositive() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putString("attachment_json", attachments);
                        JumpUtils.toSpecActivity(mContext, PrintActivity.class, bundle);
                        // Both choices call finishActivities for the Check group, which this page
                        // joined in initData.
                        CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                    }

                    @Override
                    public void onNegative() {
                        CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                    }
                }).show();
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(error);
            }
        });
    }
}
