/*
 * Loads a dynamic risk checklist as JSON from a URL passed in the intent, shows it in an
 * expandable list and forwards the user's selections to HDRiskResultActivity. initData reads the
 * extras first, because loadData needs dynamic_jsonurl to fetch the checklist. A successful load
 * fills the adapter with groups of FieldsBean, each holding ListBean children, then enables
 * confirm and opens the first group. The expand listener keeps one group open at a time. Confirm
 * walks the same shared list twice: once to flatten every child into the result, and once to total
 * the credits of the selected children.
 */
package com.drarovio.supervision.ui.check.checkRisk;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.check.HDRiskDynamicAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.checkRisk.HDRiskDynamicBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HDRiskDynamicActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;
    @BindView(R.id.check_common_listview)
    ExpandableListView mListView;

    private HDRiskDynamicAdapter mAdapter;

    /**
     * Stays null until a load succeeds; expand, collapse, getFinalScore and getResult all treat
     * null as zero groups.
     */
    private List<HDRiskDynamicBean.FieldsBean> list;
    private List<HDRiskDynamicBean.ListBean> opinionsList = new ArrayList<>();//检查结果存在该集合中
    //以下是传递的其他的项
    private ArrayList<Integer> managersList = new ArrayList<>();  //当前检查对象的管理人员id
    private int enterprise_id;
    /**
     * Apart from dynamic_jsonurl, which is used only to fetch the checklist, these values are
     * carried through unchanged to the next activity.
     */
    private String start_time,enterprise_name,static_content,last_year_risk_rating,dynamic_jsonurl;
    private double static_score,dynamic_score;
    private int static_id,dynamic_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_common_page;
    }


    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);

        txtTitle.setText(R.string.title_rrisk_dynamic);
        mBtnConfirm.setText(R.string.button_next);


        //接收传递过来的值
        start_time=getIntent().getExtras().getString("start_time");
        // A missing int or double key yields 0 and a missing string yields null. The managers line
        // replaces the initial empty list with whatever was passed, which may be null.
        enterprise_id=getIntent().getExtras().getInt("enterprise_id");
        enterprise_name=getIntent().getExtras().getString("enterprise_name");
        last_year_risk_rating=getIntent().getExtras().getString("last_year_risk_rating");
        managersList=getIntent().getExtras().getIntegerArrayList("managers");
        static_id=getIntent().getExtras().getInt("static_id");
        static_score=getIntent().getExtras().getDouble("static_score");
        static_content=getIntent().getExtras().getString("static_content");
        dynamic_id=getIntent().getExtras().getInt("dynamic_id");
        dynamic_jsonurl=getIntent().getExtras().getString("dynamic_jsonurl");

        // The adapter starts empty and gets its data only in the loadData success callback.
        mAdapter = new HDRiskDynamicAdapter(this);
        mListView.setAdapter(mAdapter);

        loadData();
    }

    @Override
    public void bindListener() {
        super.bindListener();

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //展开一组,其余全部关闭
        mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

                // The just-expanded group is skipped, so with 4 groups, expanding group 2
                // collapses groups 0, 1 and 3.
                collapse(groupPosition);
            }
        });

        //确认
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回检查结果
                opinionsList=getResult();

                // For example, two selected items with credits 2.5 and 1.0 give a dynamic_score of
                // 3.5.
                dynamic_score=getFinalScore();

                Intent intent=new Intent(mContext, HDRiskResultActivity.class);
                // The ArrayList from getResult is Serializable, and its elements must be as well
                // for the extra to be written.
                intent.putExtra("opinions", (Serializable) opinionsList);  //检查结果集

                intent.putExtra("start_time",start_time);    //以下是传递的其他的项
                intent.putExtra("enterprise_id",enterprise_id);
                intent.putExtra("enterprise_name",enterprise_name);
                intent.putExtra("last_year_risk_rating",last_year_risk_rating);
                intent.putExtra("static_id",static_id);
                intent.putExtra("static_score",static_score);
                intent.putExtra("static_content",static_content);
                intent.putExtra("dynamic_id",dynamic_id);
                intent.putExtra("dynamic_score",dynamic_score);
                // dynamic_jsonurl is the only received extra not forwarded; opinions and
                // dynamic_score are added to the rest.
                intent.putIntegerArrayListExtra("managers",managersList);

                startActivity(intent);


            }
        });

    }

    @Override
    public void loadData() {
        super.loadData();

        // The dialog is shown before the request, and each callback dismisses it first.
        LoadingDialog.createDialog(mContext);
        // On failure the list stays null, so the error is shown and confirm is disabled.
        httpUtils.get(dynamic_jsonurl, new HttpUtils.HttpCallback() {

            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissDialog();

                HDRiskDynamicBean bean = JsonUtils.parseObject(data, HDRiskDynamicBean.class);

                // Replaces any earlier list with the parsed groups; the adapter and all helpers
                // read this same reference.
                list = bean.getFields();
                mBtnConfirm.setEnabled(true);
                mAdapter.setList(list);
                mAdapter.notifyDataSetChanged();

                // expand returns early when there are no groups, so index 0 is never expanded on
                // an empty list.
                expand(0);
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                mBtnConfirm.setEnabled(false);
                ToastUtils.showShort(error);
            }
        });
    }


    /**
     * 展开某一组
     */
    private void expand(int groupPosition) {
        // A null or empty list returns before any group index is used.
        int status_size = (list == null ? 0 : list.size());
        if (status_size == 0) return;

        mListView.expandGroup(groupPosition);
    }

    /**
     * 关闭某一组
     */
    private void collapse(int groupPosition) {
        int status_size = (list == null ? 0 : list.size());
        if (status_size == 0) return;

        // Collapses every group other than the given one, which is what enforces a single open
        // group.
        for (int i = 0; i < status_size; i++) {
            if (i != groupPosition) {
                mListView.collapseGroup(i);
            }
        }
    }


    /**
     * 获取动态分值（即最终得分）
     */
    private double getFinalScore() {
        // Groups or child lists that are null count as empty, so no data gives 0.0.
        double finalScore = 0.0;

        int status_size = (list == null ? 0 : list.size());
        for (int i = 0; i < status_size; i++) {

            List<HDRiskDynamicBean.ListBean> childList = list.get(i).getList();
            int child_size = (childList == null ? 0 : childList.size());
            for (int j = 0; j < child_size; j++) {
                HDRiskDynamicBean.ListBean bean = childList.get(j);
                // Only selected children contribute their credit; unselected ones add nothing.
                if (bean.isIs_select()) {
                    finalScore += bean.getCredit();
                }
            }
        }

        return finalScore;
    }

    /**
     * 获取检查结果
     */
    private List<HDRiskDynamicBean.ListBean> getResult() {
        // Flattens children in group order and includes every item, selected or not; selection is
        // left for the receiver to read from each bean.
        List<HDRiskDynamicBean.ListBean> datalist = new ArrayList<>();

        int status_size = (list == null ? 0 : list.size());
        for (int i = 0; i < status_size; i++) {

            List<HDRiskDynamicBean.ListBean> childList = list.get(i).getList();
            int child_size = (childList == null ? 0 : childList.size());
            for (int j = 0; j < child_size; j++) {
                HDRiskDynamicBean.ListBean bean =childList.get(j);
                // Each child records its group's name so the flat list still shows where each item
                // came from.
                bean.setFather_item(list.get(i).getName());
                datalist.add(bean);
            }
        }

        return datalist;
    }

}
