/*
 * Shows the dynamic risk-scoring checklist for one enterprise, computes a dynamic score out of 60,
 * and passes it with the received static-score data on to RiskResultActivity. initData reads the
 * extras, and loadData fetches the checklist JSON from dynamic_jsonurl into list. Each spinner
 * selection makes dealData pick that business format's group totals and item credits and clear all
 * ticks. Expanding a group collapses the others. On confirm, getResult flattens the items and
 * getFinalScore combines getShouldScore and getCalculatedScore, both reading the shared list, so a
 * format must be selected before confirming.
 */
package com.drarovio.supervision.ui.check.checkRisk;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.check.RiskDynamicAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.nicespinner.NiceSpinner;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.checkRisk.RiskDynamicBean;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class RiskDynamicActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;
    @BindView(R.id.dynamic_nsFormat)
    NiceSpinner spinnerFormat;
    @BindView(R.id.dynamic_listView)
    ExpandableListView mListView;

    /**
     * Groups parsed from the server response; each group carries a per-format totals list and
     * child items with per-format credit lists, and every scoring method reads the single values
     * dealData set from them for the chosen format.
     */
    private List<RiskDynamicBean.FieldsBean> list;  // 接收动态评分列表的数据
    private RiskDynamicAdapter mAdapter;            // 接收列表适配器

    private String start_time;                      // 接收任务的开始时间
    private int enterprise_id;                      // 接收企业编号
    private String enterprise_name;                 // 接收企业名称
    private String last_year_risk_rating;           // 接收去年企业的风控评级名称

    private int static_id;                          // 参看页面结果
    private int static_flag;
    private double static_score;
    private String static_content;
    private int dynamic_id;                         // 参看页面结果
    /**
     * 1-based index of the selected business format (spinner position + 1); it stays 0 until the
     * first selection, which the confirm handler checks for.
     */
    private int dynamic_flag;
    private double dynamic_score;
    private String dynamic_jsonurl;                 // 接收Url，供动态评分展示列表
    private ArrayList<Integer> managersList = new ArrayList<>(); // 接收监管人员

    /**
     * Filled by getResult on confirm and sent on as the opinions extra.
     */
    private List<RiskDynamicBean.ListBean> opinionsList = new ArrayList<>();    // 传到下一界面

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check); // 记录这个界面为“检查”页面
        txtTitle.setText(R.string.title_rrisk_dynamic);
        mBtnConfirm.setText(R.string.button_next);
        // The launching Intent must carry extras; each value read here is forwarded unchanged to
        // RiskResultActivity by the confirm handler.
        start_time = getIntent().getExtras().getString("start_time");
        enterprise_id = getIntent().getExtras().getInt("enterprise_id");
        enterprise_name = getIntent().getExtras().getString("enterprise_name");
        last_year_risk_rating = getIntent().getExtras().getString("last_year_risk_rating");
        managersList = getIntent().getExtras().getIntegerArrayList("managers");
        static_id = getIntent().getExtras().getInt("static_id");
        static_flag = getIntent().getExtras().getInt("static_flag");
        static_score = getIntent().getExtras().getDouble("static_score");
        static_content = getIntent().getExtras().getString("static_content");
        dynamic_id = getIntent().getExtras().getInt("dynamic_id");
        dynamic_jsonurl = getIntent().getExtras().getString("dynamic_jsonurl");
        // The labels come from getFormats, and their order fixes the format index: position 0 maps
        // to dynamic_flag 1 and to index 0 of every totals and credits list.
        spinnerFormat.attachDataSource(getFormats(), 2);

        mAdapter = new RiskDynamicAdapter(mContext);
        mListView.setAdapter(mAdapter);
        loadData();
    }


    @Override
    public void bindListener() {
        super.bindListener();
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();   // 返回到上一个界面
            }
        });
        spinnerFormat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Converts the 0-based spinner position to the 1-based flag; e.g. picking the
                // fourth label (position 3) gives flag 4, and dealData then reads index 3 of each
                // list.
                dynamic_flag = position + 1;
                dealData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapsing every other group keeps only the newly expanded group open.
                collapse(groupPosition);
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation is blocked until a format is chosen, because the per-format values
                // used by getResult and getFinalScore are set only in dealData.
                if (dynamic_flag <= 0) {
                    ToastUtils.showShort("请先选择业态");
                    return;
                }
                // Every item, ticked or not, is sent to the next screen as a Serializable list.
                opinionsList = getResult();
                dynamic_score = getFinalScore();
                Intent intent = new Intent(mContext, RiskResultActivity.class);
                intent.putExtra("opinions", (Serializable) opinionsList);   // 传递处置意见
                intent.putExtra("start_time", start_time);
                intent.putExtra("enterprise_id", enterprise_id);
                intent.putExtra("enterprise_name", enterprise_name);
                intent.putExtra("last_year_risk_rating", last_year_risk_rating);
                intent.putExtra("static_id", static_id);
                intent.putExtra("static_flag", static_flag);
                intent.putExtra("static_score", static_score);
                intent.putExtra("static_content", static_content);
                intent.putExtra("dynamic_id", dynamic_id);
                intent.putExtra("dynamic_flag", dynamic_flag);
                intent.putExtra("dynamic_score", dynamic_score);
                intent.putIntegerArrayListExtra("managers", managersList);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        LoadingDialog.createDialog(mContext);
        // The request is asynchronous. onSuccess stores the list and enables confirm; the
        // per-format values and the adapter are filled in by dealData once a format is selected.
        httpUtils.get(dynamic_jsonurl, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                RiskDynamicBean jsonDto = JsonUtils.parseObject(json, RiskDynamicBean.class);
                list = jsonDto.getFields();
                // Confirm is enabled only after a successful load and is disabled again when a
                // load fails.
                mBtnConfirm.setEnabled(true);
            }

            @Override
            public void onFail(String message) {
                LoadingDialog.dismissDialog();
                mBtnConfirm.setEnabled(false);
                ToastUtils.showShort(message);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkriskrating_dynamic_page;
    }

    /***
     * 选择业态后，处理业态数据
     */
    private void dealData() {
        // Index into each group's totals list and each item's credits list; both lists need an
        // entry at this index, otherwise get(k) throws.
        int k = dynamic_flag - 1;
        int i = 0;
        // Before the request succeeds list is null, so the loops do nothing and the adapter
        // receives null.
        int total = (list == null ? 0 : list.size());    // 获取父项的总数
        for (i = 0; i < total; i++) {
            // 处理父项相关的数据（第k个业态）
            RiskDynamicBean.FieldsBean bean = list.get(i);
            bean.setTotalI(bean.getTotal().get(k));

            // 处理子项相关的数据
            List<RiskDynamicBean.ListBean> listBeans = bean.getList();
            int size = (listBeans == null ? 0 : listBeans.size());
            for (int ci = 0; ci < size; ci++) {
                RiskDynamicBean.ListBean subBean = listBeans.get(ci);
                subBean.setCreditI(subBean.getCredit().get(k));
                // Switching format clears every tick, so selections made under a previous format
                // do not count toward the new scores.
                subBean.setIs_select(false);
            }
        }
        mAdapter.setList(list);
        mAdapter.notifyDataSetChanged();
        // Opens the first group; expand returns early when there are no groups, so an empty or
        // unloaded list is skipped.
        expand(0);
    }

    /**
     * 展开第groupPosition项
     */
    private void expand(int groupPosition) {
        int total = (list == null ? 0 : list.size());    // 获取父项的总数
        if (total == 0) return;
        mListView.expandGroup(groupPosition);
    }

    /**
     * 收回其它项，保留groupPosition项
     */
    private void collapse(int groupPosition) {
        int total = (list == null ? 0 : list.size());    // 获取父项的总数
        if (total == 0) return;
        for (int i = 0; i < total; i++) {
            if (i != groupPosition) {
                mListView.collapseGroup(i);
            }
        }
    }

    /***
     * 获取动态评分的得分，满分60，保留一位小数
     */
    private double getFinalScore() {
        double score = getCalculatedScore().get(0);  // 应得分
        double add_score = getCalculatedScore().get(1);  // 附加分
        // Example: should-deduct 30, ticked regular credits 10 and additional credits 0 give lost
        // 20, so finalScore is 60 - 20 * 60 / 100 = 48.
        double lost_score = getShouldScore() - score + add_score; // 扣分值
        double finalScore = 60 - lost_score * 60 / 100;
        // US symbols keep '.' as the decimal separator, so Double.parseDouble accepts the text in
        // any device locale; '#.#' keeps one decimal place, e.g. 47.25 becomes 47.2 under
        // DecimalFormat's default half-even rounding.
        DecimalFormat df = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(df.format(finalScore));
    }

    /***
     * 获取动态评分的总分
     */
    private double getTotalScore() {
        // Sums each group's total for the currently selected format.
        double totalScore = 0.0;
        int total = (list == null ? 0 : list.size());    // 获取父项的总数
        for (int i = 0; i < total; i++) {
            RiskDynamicBean.FieldsBean bean = list.get(i);
            totalScore += bean.getTotalI();
        }
        return totalScore;
    }

    /***
     * 获取动态评分的应扣分值
     */
    private double getShouldScore() {
        double score = 0.0;
        int total = (list == null ? 0 : list.size());    // 获取父项的总数
        int i = 0;
        for (i = 0; i < total; i++) {
            List<RiskDynamicBean.ListBean> listBeans = list.get(i).getList();
            double item_score = 0.0;
            int size = (listBeans == null ? 0 : listBeans.size());
            for (int ci = 0; ci < size; ci++) {
                RiskDynamicBean.ListBean subBean = listBeans.get(ci);
                // Only regular items count toward the deductible total, whether ticked or not;
                // additional items are left out.
                if (!subBean.isAdd_credit())
                    item_score += subBean.getCreditI();
            }
            // Example: a group with total 5 and item credits 3 and 4 contributes min(7, 5) = 5.
            score += Math.min(item_score, list.get(i).getTotalI()); // 每项不超过该项总分
        }
        return score;
    }

    /***
     * 获取完成数组【0.计算应得分；1.附加分】
     */
    private ArrayList<Double> getCalculatedScore() {
        ArrayList<Double> scoreList = new ArrayList<>();
        double score = 0.0;
        double add_score = 0.0;
        int total = (list == null ? 0 : list.size());    // 获取父项的总数
        int i = 0;
        for (i = 0; i < total; i++) {
            List<RiskDynamicBean.ListBean> listBeans = list.get(i).getList();
            double totalI = list.get(i).getTotalI();
            double item_score = 0.0;
            int size = (listBeans == null ? 0 : listBeans.size());
            for (int ci = 0; ci < size; ci++) {
                RiskDynamicBean.ListBean subBean = listBeans.get(ci);
                // Ticked additional items go uncapped into add_score, while ticked regular items
                // are summed per group and capped below.
                if (subBean.is_select()) {
                    if (subBean.isAdd_credit())
                        add_score += subBean.getCreditI();
                    else item_score += subBean.getCreditI();
                }
            }
            // Ticked credits in a group count at most up to that group's total, as in
            // getShouldScore.
            score += Math.min(item_score, totalI); // 每项不超过该项总分
        }
        scoreList.add(score);
        scoreList.add(add_score);
        return scoreList;
    }

    /**
     * 获取动态评分的结果数据
     */
    private List<RiskDynamicBean.ListBean> getResult() {
        // Holds references to the beans in list rather than copies, so the ticks and per-format
        // credits are those currently set.
        List<RiskDynamicBean.ListBean> rdbList = new ArrayList<>();
        int total = (list == null ? 0 : list.size());    // 获取父项的总数
        int i = 0;
        for (i = 0; i < total; i++) {
            List<RiskDynamicBean.ListBean> listBeans = list.get(i).getList();
            int size = (listBeans == null ? 0 : listBeans.size());
            for (int ci = 0; ci < size; ci++) {
                RiskDynamicBean.ListBean subBean = listBeans.get(ci);
                // Records the parent group's name on each item itself, changing the beans held in
                // list.
                subBean.setFather_item(list.get(i).getName());
                rdbList.add(subBean);
            }
        }
        return rdbList;
    }


    private List<String> getFormats() {
        // The label order must match the order of entries in the server's per-format totals and
        // credits lists, since the spinner position selects the index.
        List<String> temp_list = Arrays.asList("特大、大型餐饮", "中、小、微型餐饮", "集体用餐配送、中央厨房", "单位食堂");
        return temp_list;
    }
}
