/*
 * Second step of a risk check. It loads a dynamic checklist as JSON from a URL passed in by the
 * launching screen, shows it as an expandable list of groups, and toggles items when tapped. The
 * score shown is the sum of the credits of the selected items, recomputed from the list after
 * every change. Expanding a group collapses all the others. The Next button forwards the values
 * received from the launching screen, together with the score and a flattened item list, to
 * CRiskResultActivity.
 */
package com.drarovio.supervision.ui.check.checkCRisk;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.check.CRiskDynamicAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.struct.checkRisk.CRiskDynamicBean;
import com.drarovio.supervision.struct.checkRisk.CRiskStaticBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CRiskDynamicActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;
    @BindView(R.id.check_common_listview)
    ExpandableListView mListview;
    @BindView(R.id.risk_score)
    FormTextView mRiskScore;


    private String start_time;
    private int enterprise_id;

    private int static_id;
    /**
     * Filled from the incoming intent and passed on to the result screen unchanged. This screen
     * never reads its contents.
     */
    private List<CRiskStaticBean.ListBean> staticList = new ArrayList<>();

    private int dynamic_id;
    private String dynamic_jsonurl;

    private ArrayList<Integer> managersList = new ArrayList<>();

    private CRiskDynamicAdapter mAdapter;
    private List<CRiskDynamicBean.FieldsBean> list;


    @Override
    public int getLayoutId() {
        return R.layout.activity_checkcrisk_page;
    }

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
        txtTitle.setText(R.string.title_crisk_dynamic);
        mBtnConfirm.setText(R.string.button_next);

        start_time = getIntent().getExtras().getString("start_time");
        enterprise_id = getIntent().getExtras().getInt("enterprise_id");

        static_id = getIntent().getExtras().getInt("static_id");
        // This is an unchecked cast of the Serializable extra to the list type expected here.
        staticList = (List<CRiskStaticBean.ListBean>) getIntent().getExtras().getSerializable("risk_static_list");

        dynamic_id = getIntent().getExtras().getInt("dynamic_id");
        dynamic_jsonurl = getIntent().getExtras().getString("dynamic_jsonurl");

        // This replaces the initial empty list with the intent's list. The managers then go to the
        // result screen as received.
        managersList = getIntent().getExtras().getIntegerArrayList("managers");

        mAdapter = new CRiskDynamicAdapter(mContext);

        mListview.setAdapter(mAdapter);
        // The footer holds only the tips text and is added as a footer view after the groups.
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_tips, null);
        TextView tipsTxt = footerView.findViewById(R.id.tips);

        tipsTxt.setText(R.string.crisk_dynamic_tips);
        tipsTxt.setTextColor(ContextCompat.getColor(mContext, R.color.EditColor));
        tipsTxt.setPadding(20, 20, 20, 20);
        mListview.addFooterView(footerView);

        mRiskScore.setTitle(R.string.rrisk_dynamic_score);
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

        /**
         * item 点击事件
         */
        mListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {

                // When isReasonableMissing is true for the child, the tap leaves is_select
                // unchanged. dealData still runs, and returning true consumes the click.
                boolean isReasonMissing = mAdapter.isReasonableMissing(groupPosition, childPosition);
                if (!isReasonMissing) {
                    boolean isSelect = list.get(groupPosition).getList().get(childPosition).is_select();
                    list.get(groupPosition).getList().get(childPosition).setIs_select(!isSelect);
                    mAdapter.notifyDataSetChanged();
                }
                dealData();
                return true;
            }
        });

        /**
         * 展开事件
         */
        mListview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Gives accordion behaviour. This also runs for the expand(0) called after
                // loading, when no other group is open.
                collapse(groupPosition);
            }
        });

        /**
         * 刷新得分
         */
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... view) {
                // Item clicks reported by the adapter do not toggle anything here. They only
                // recompute and show the score from the current list.
                dealData();
            }
        });

        /**
         * 点击下一步
         */
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list == null)
                    return;

                Intent intent = new Intent(mContext, CRiskResultActivity.class);
                intent.putExtra("start_time", start_time);
                intent.putExtra("enterprise_id", enterprise_id);
                intent.putExtra("static_id", static_id);
                intent.putExtra("risk_static_list", (Serializable) staticList);             // 静态
                intent.putExtra("dynamic_id", dynamic_id);
                // The score is recomputed at tap time from the current selections, not taken from
                // the displayed text.
                intent.putExtra("dynamic_score", getFinalScore());      // 动态 风险分值
                // getList stamps each item with its group name before it is sent on.
                intent.putExtra("risk_dynamic_list", (Serializable) getList());    // 项目
                intent.putIntegerArrayListExtra("managers", managersList);
                startActivity(intent);
            }
        });
    }


    @Override
    public void loadData() {
        super.loadData();
        /**
         * 从url中加载json
         */
        httpUtils.get(dynamic_jsonurl, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String s) {
                CRiskDynamicBean bean = JsonUtils.parseObject(s, CRiskDynamicBean.class);
                // list stays null until a load succeeds, and onFail leaves it null. getList,
                // getFinalScore, expand and collapse treat null as empty; Next does nothing while
                // it is null.
                list = bean.getFields();
                mAdapter.setList(list);
                mAdapter.notifyDataSetChanged();
                // Opens the first group once data arrives. expand itself does nothing when there
                // are no groups.
                expand(0);
            }

            @Override
            public void onFail(String s) {
                ToastUtils.showShort(s);
            }
        });
    }


    /**
     * 获取 动态检查项列表，并设置所属分组名称
     */
    private List<CRiskDynamicBean.ListBean> getList() {
        // Flattens the groups in order and sets father_item on the item objects that the adapter
        // also shows. Example: group A with items a1 and a2, then group B with b1, gives [a1, a2,
        // b1], with father_item set to A, A and B.
        List<CRiskDynamicBean.ListBean> list_risk = new ArrayList<>();
        for (int i = 0; i < (list == null ? 0 : list.size()); i++) {
            List<CRiskDynamicBean.ListBean> item = list.get(i).getList();
            for (int j = 0; j < (item == null ? 0 : item.size()); j++) {
                CRiskDynamicBean.ListBean listBean = item.get(j);
                String father = list.get(i).getName();
                listBean.setFather_item(father);
                list_risk.add(listBean);
            }
        }
        return list_risk;
    }

    /**
     * 获取 动态风险最终得分（已选项分值之和）
     */
    private double getFinalScore() {
        // Example: selected items with credits 2.5 and 1 give 3.5. With none selected, or with no
        // list, the result is 0.0. A group with a null item list adds nothing.
        double score = 0;
        for (int i = 0; i < (list == null ? 0 : list.size()); i++) {
            List<CRiskDynamicBean.ListBean> item = list.get(i).getList();
            for (int j = 0; j < (item == null ? 0 : item.size()); j++) {
                CRiskDynamicBean.ListBean listBean = item.get(j);
                if (listBean.is_select()) {
                    score = score + listBean.getCredit();
                }
            }
        }

        return score;
    }


    /**
     * 刷新得分显示
     */
    private void dealData() {
        // String.valueOf on a double always shows a decimal part, for example "3.0" rather than
        // "3".
        mRiskScore.setText(String.valueOf(getFinalScore()));
    }


    /**
     * 展开 分组
     */
    private void expand(int index) {
        // This keeps expandGroup from being called on an empty list.
        if ((list == null ? 0 : list.size()) == 0)
            return;
        mListview.expandGroup(index);
    }

    /**
     * 收起 其他分组
     */
    private void collapse(int index) {
        if ((list == null ? 0 : list.size()) == 0)
            return;
        // Collapses every group except index, including groups that are already closed.
        for (int i = 0, count = (list == null ? 0 : list.size()); i < count; i++) {
            if (i == index)
                continue;
            mListview.collapseGroup(i);
        }
    }


}
