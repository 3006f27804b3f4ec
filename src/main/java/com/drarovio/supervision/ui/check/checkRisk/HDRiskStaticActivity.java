/*
 * Collects the static part of a risk check. It loads the enterprise's details from the server and
 * a form definition from static_jsonurl, then lets the user pick one format from a spinner, one
 * scale row for that format, and items within the groups of an expandable food list. Every
 * selection change recomputes scale_score plus food_score into static_score. The next button
 * requires both parts to be positive and the enterprise details to be loaded, then forwards the
 * score, an encoded content string and the carried-over intent extras to HDRiskDynamicActivity.
 * dealData and dealScore index scaleGroupList by chooseFormat, so they rely on the form having
 * loaded and a format having been chosen.
 */
package com.drarovio.supervision.ui.check.checkRisk;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.check.HDRiskStaticAdapter1;
import com.drarovio.supervision.adapter.check.HDRiskStaticAdapter2;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.LogUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.common.view.LinearLayoutDecoration;
import com.drarovio.supervision.common.view.NestedExpandableListView;
import com.drarovio.supervision.common.view.nicespinner.NiceSpinner;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.checkRisk.HDRiskStaticBean;
import com.drarovio.supervision.struct.checkRisk.RiskEnterpriseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HDRiskStaticActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;
    @BindView(R.id.static_name)
    FormTextView mEnterpriseName;
    @BindView(R.id.static_nsFormat)
    NiceSpinner spinnerFormat;
    @BindView(R.id.static_scaleLayout)
    LinearLayout scaleLayout;
    @BindView(R.id.static_scaleRecyclerView)
    RecyclerView scaleRecyclerView;
    @BindView(R.id.static_foodLayout)
    LinearLayout foodLayout;
    @BindView(R.id.static_foodListView)
    NestedExpandableListView foodListView;
    @BindView(R.id.static_score)
    FormTextView mStaticScore;

    private String start_time;
    private int enterprise_id;
    private int static_id;
    private String static_jsonurl;
    private int dynamic_id;
    private String dynamic_jsonurl;
    private RiskEnterpriseBean.EnterpriseInfo enterpriseInfo;
    /**
     * Replaced in initData by the "managers" extra and forwarded unchanged to the next screen.
     */
    private ArrayList<Integer> managersList = new ArrayList<>();

    /**
     * Filled from getFields() of the static form; each entry is one format whose getList() holds
     * its scale rows, and its index matches the spinner position.
     */
    private List<HDRiskStaticBean.FieldsBean> scaleGroupList;
    /**
     * Groups from getFieldsx(); selected rows across all groups have their credits summed into
     * food_score.
     */
    private List<HDRiskStaticBean.FieldsBean> foodList;
    private HDRiskStaticAdapter1 scaleAdapter;
    private HDRiskStaticAdapter2 foodAdapter;
    /**
     * Index into scaleGroupList of the spinner's current format; it stays -1 until the spinner
     * reports a selection.
     */
    private int chooseFormat = -1;
    /**
     * scale_score is the credit of the chosen scale row and food_score the sum of the chosen food
     * rows; both must be above zero before the next screen opens.
     */
    private int scale_score, food_score;
    private double static_score;

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);

        txtTitle.setText(R.string.title_rrisk_static);
        mBtnConfirm.setText(R.string.button_next);

        // Missing int extras read as 0 and missing strings as null, following Bundle's defaults.
        start_time = getIntent().getExtras().getString("start_time");
        enterprise_id = getIntent().getExtras().getInt("enterprise_id");
        static_id = getIntent().getExtras().getInt("static_id");
        static_jsonurl = getIntent().getExtras().getString("static_jsonurl");
        dynamic_id = getIntent().getExtras().getInt("dynamic_id");
        dynamic_jsonurl = getIntent().getExtras().getString("dynamic_jsonurl");
        managersList = getIntent().getExtras().getIntegerArrayList("managers");

        // The adapters start empty; getStaticItems fills foodAdapter, and dealData fills
        // scaleAdapter once a format is chosen.
        scaleRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        scaleRecyclerView.addItemDecoration(new LinearLayoutDecoration());
        scaleAdapter = new HDRiskStaticAdapter1(mContext);
        scaleRecyclerView.setAdapter(scaleAdapter);
        foodAdapter = new HDRiskStaticAdapter2(mContext);
        foodListView.setAdapter(foodAdapter);

        // The two requests run independently. The next button requests the enterprise details
        // again if they have not arrived.
        getEnterpriseDetail();
        getStaticItems();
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
        // Choosing a format shows that format's scale rows with every row deselected, and the
        // total is redisplayed.
        spinnerFormat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                chooseFormat = position;
                dealData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        scaleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, Object... args) {
                dealScore();
            }
        });
        // Expanding one food group collapses all the others, so only the newly expanded group
        // stays open.
        foodListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                collapse(groupPosition);
            }
        });
        foodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, Object... args) {
                dealScore();
            }
        });
        // The checks run in order. A scale row must carry positive credit, then the food
        // selections must sum above zero, then the enterprise details must be loaded. If the
        // details are missing they are requested again, and the user has to tap once more.
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scale_score <= 0) {
                    ToastUtils.showShort("请选择业态和规模");
                } else if (food_score <= 0) {
                    ToastUtils.showShort("请选择制作食品的类别和数量");
                } else if (enterpriseInfo == null) {
                    getEnterpriseDetail();
                } else {
                    // getContent is built twice here, once for the log and once for the extra;
                    // both calls read the same current selections.
                    LogUtils.e(getContent());
                    Intent intent = new Intent(mContext, HDRiskDynamicActivity.class);
                    intent.putExtra("start_time", start_time);
                    intent.putExtra("enterprise_id", enterprise_id);
                    intent.putExtra("enterprise_name", enterpriseInfo.getEnterprise_name());
                    intent.putExtra("static_id", static_id);
                    intent.putExtra("static_score", static_score);
                    intent.putExtra("static_content", getContent());
                    intent.putExtra("dynamic_id", dynamic_id);
                    intent.putExtra("dynamic_jsonurl", dynamic_jsonurl);
                    intent.putExtra("last_year_risk_rating", enterpriseInfo.getLast_year_risk_rating());
                    intent.putIntegerArrayListExtra("managers", managersList);
                    startActivity(intent);
                }
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkrisk_hd_static_page;
    }

    /**
     * The loading dialog is dismissed in both callbacks. On a true result the enterprise data is
     * kept for the next button and its name is shown; otherwise the server message is toasted.
     */
    private void getEnterpriseDetail() {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(this));
        params.put("static_id", static_id);
        params.put("enterprise_id", enterprise_id);
        httpUtils.get(UrlConstant.Supervision.frisk_enterprise_info_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                RiskEnterpriseBean bean = JsonUtils.parseObject(result, RiskEnterpriseBean.class);
                if (bean.isResult()) {
                    enterpriseInfo = bean.getData();
                    mEnterpriseName.setText(enterpriseInfo.getEnterprise_name());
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

    /**
     * Fetches the form definition from the URL passed in, with no extra parameters. On success it
     * fills the spinner with the format names, gives the food groups to foodAdapter and opens the
     * first group.
     */
    private void getStaticItems() {
        httpUtils.get(static_jsonurl, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                HDRiskStaticBean bean = JsonUtils.parseObject(result, HDRiskStaticBean.class);
                scaleGroupList = bean.getFields();
                spinnerFormat.attachDataSource(getFormats(), 2);
                foodList = bean.getFieldsx();
                foodAdapter.setList(foodList);
                foodAdapter.notifyDataSetChanged();
                // expand returns early when there are no food groups, so an empty fieldsx list
                // leaves the list collapsed.
                expand(0);
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(error);
            }
        });
    }

    /**
     * Every row of the newly chosen format is deselected, so a selection made earlier cannot count
     * toward the score. The food score is kept. For example, food_score 6 with a fresh format
     * gives static_score 6.0.
     */
    private void dealData() {
        List<HDRiskStaticBean.ListBean> scaleList = scaleGroupList.get(chooseFormat).getList();
        for (int i = 0; i < scaleList.size(); i++) {
            scaleList.get(i).setIs_select(false);
        }
        scaleLayout.setVisibility(View.VISIBLE);
        scaleAdapter.setList(scaleList);
        scaleAdapter.notifyDataSetChanged();

        // The scale score is cleared directly rather than through dealScore, because no scale row
        // is selected yet.
        scale_score = 0;
        static_score = scale_score + food_score;
        mStaticScore.setText(String.valueOf(static_score));
        foodLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The size check stops expandGroup from being called on an empty or not-yet-loaded list.
     */
    private void expand(int position) {
        if ((foodList == null ? 0 : foodList.size()) == 0) {
            return;
        }
        foodListView.expandGroup(position);
    }

    private void collapse(int position) {
        // The count is read once, and a null list gives zero iterations.
        for (int i = 0, count = foodList == null ? 0 : foodList.size(); i < count; i++) {
            if (i != position) {
                foodListView.collapseGroup(i);
            }
        }
    }

    /**
     * Recomputes both parts from the selection flags. For scale rows the last selected row's
     * credit wins rather than a sum, while every selected row in every food group adds its credit.
     * For example, a scale row credit of 10 plus food rows of 3 and 4 gives static_score 17.0.
     */
    private void dealScore() {
        HDRiskStaticBean.FieldsBean fieldsBean = scaleGroupList.get(chooseFormat);
        scale_score = 0;
        List<HDRiskStaticBean.ListBean> scaleList = fieldsBean.getList();
        for (int i = 0; i < scaleList.size(); i++) {
            if (scaleList.get(i).isIs_select()) {
                scale_score = scaleList.get(i).getCredit();
            }
        }

        food_score = 0;
        for (int i = 0; i < (foodList == null ? 0 : foodList.size()); i++) {
            for (int j = 0; j < foodList.get(i).getList().size(); j++) {
                if (foodList.get(i).getList().get(j).isIs_select()) {
                    food_score += foodList.get(i).getList().get(j).getCredit();
                }
            }
        }

        // The int sum is widened to double, so the label shows values such as 17.0.
        static_score = scale_score + food_score;
        mStaticScore.setText(String.valueOf(static_score));
    }

    /**
     * Encodes the choices as "format:scaleRow:scaleScore;" followed by one "group:row:credit"
     * entry per food group, joined by commas, with all indexes 1-based. For example, format index
     * 1, scale position 0 and scale_score 10, with two groups whose child positions are 2 and 0
     * and credits 3 and 4, give "2:1:10;1:3:3,2:1:4".
     */
    private String getContent() {
        StringBuilder foodContent = new StringBuilder();
        for (int i = 0; i < (foodList == null ? 0 : foodList.size()); i++) {
            // The separator depends on whether anything has been appended yet, so the first group
            // gets no leading comma.
            if (TextUtils.isEmpty(foodContent)) {
                foodContent.append(i + 1)
                        .append(":")
                        .append(foodAdapter.getChildPosition(i) + 1)
                        .append(":")
                        .append(foodAdapter.getChildCredit(i));
            } else {
                foodContent.append(",")
                        .append(i + 1)
                        .append(":")
                        .append(foodAdapter.getChildPosition(i) + 1)
                        .append(":")
                        .append(foodAdapter.getChildCredit(i));
            }
        }
        // The semicolon separates the scale part from the food entries that follow it.
        String scaleContent = (chooseFormat + 1)
                + ":"
                + (scaleAdapter.getChoosePosition() + 1)
                + ":"
                + scale_score
                + ";";
        String content = scaleContent + foodContent.toString();
        return content;
    }

    /**
     * Names are kept in scaleGroupList order, so spinner positions map directly to chooseFormat
     * indexes. A null list gives an empty spinner.
     */
    private List<String> getFormats() {
        List<String> formats = new ArrayList<>();
        for (int i = 0; i < (scaleGroupList == null ? 0 : scaleGroupList.size()); i++) {
            formats.add(scaleGroupList.get(i).getName());
        }
        return formats;
    }
}
