/*
 * Shows a static risk checklist, fetched as JSON from a URL passed in the intent, in an expandable
 * list with a running score, then passes the choices on to CRiskDynamicActivity. initData reads
 * the extras, sets up the adapter and footer, and calls loadData. On success, loadData parses the
 * groups into list, the same list the adapter shows. Child clicks change each option's is_select
 * in place and then call dealData to recompute the score. Confirm first runs checkForm, which
 * needs a choice in every group, then forwards the selected options from getList with the other
 * extras.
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
import com.drarovio.supervision.adapter.check.CRiskStaticAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.struct.checkRisk.CRiskStaticBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CRiskStaticActivity extends BaseActivity {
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

    private CRiskStaticAdapter mAdapter;
    private CRiskStaticBean bean;
    /**
     * Shared with mAdapter through setList, so the click handler's changes appear once
     * notifyDataSetChanged is called.
     */
    private List<CRiskStaticBean.FieldsBean> list;
    private String start_time;
    private int enterprise_id;
    private int static_id;
    private String static_jsonurl;
    private int dynamic_id;
    private String dynamic_jsonurl;
    private ArrayList<Integer> managersList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkcrisk_page;
    }

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);

        txtTitle.setText(R.string.title_crisk_static);//设置标题
        mBtnConfirm.setText(R.string.button_next);//设置按钮文字

        // getExtras() must be non-null, so the activity has to be started with these extras.
        // Missing int keys read as 0.
        start_time = getIntent().getExtras().getString("start_time");
        enterprise_id = getIntent().getExtras().getInt("enterprise_id");//企业id
        static_id = getIntent().getExtras().getInt("static_id");//静态风险评估项
        static_jsonurl = getIntent().getExtras().getString("static_jsonurl");

        dynamic_id = getIntent().getExtras().getInt("dynamic_id");
        dynamic_jsonurl = getIntent().getExtras().getString("dynamic_jsonurl");

        managersList = getIntent().getExtras().getIntegerArrayList("managers");

        // The adapter starts with no data; loadData gives it the list once the download succeeds.
        mAdapter = new CRiskStaticAdapter(mContext);
        mListview.setAdapter(mAdapter);

        //添加页脚
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_tips, null);

        TextView mfooterView = (TextView) footerView.findViewById(R.id.tips);
        mfooterView.setText(R.string.crisk_static_tips);
        mfooterView.setTextColor(ContextCompat.getColor(mContext,R.color.EditColor));
        mfooterView.setPadding(20, 20, 20, 20);

        mListview.addFooterView(footerView);

        //设置风险评估分数标题
        mRiskScore.setTitle(R.string.rrisk_static_score);

        // Called last because its success callback uses mAdapter and mListview, which are ready by
        // now.
        loadData();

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

        mListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Reads list directly, so this handler relies on the checklist having loaded
                // before any child can be clicked.
                List<CRiskStaticBean.ListBean> item = list.get(groupPosition).getList();

                boolean isChecked = list.get(groupPosition).getList().get(childPosition).is_select();

                // Group index 1 allows several choices; every other group is single choice. For
                // example, in a single-choice group with option 2 selected, clicking option 0
                // clears the group and then selects 0. Clicking the selected option 2 skips the
                // clearing and just deselects it, which leaves the group empty.
                if (groupPosition != 1) {//第二项为多选

                    if (!isChecked) {//未选中,将当前分组的其他选项取消

                        for (int p = 0; p < item.size(); p++) {
                            item.get(p).setIs_select(false);
                        }
                    }

                }

                // Runs after the clearing loop, so in a single-choice group the clicked option is
                // the one left selected.
                item.get(childPosition).setIs_select(!isChecked);

                mAdapter.notifyDataSetChanged();

                //动态计算总分
                dealData();

                // Returning true marks the click as handled.
                return true;
            }
        });

        mListview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapsing every other group keeps at most one group open at a time.
                collapse(groupPosition);
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops on the first group with no choice. Before the checklist has loaded, this
                // also starts a new download.
                if (!checkForm()) {
                    return;
                }
                Intent intent = new Intent(mContext, CRiskDynamicActivity.class);
                intent.putExtra("start_time", start_time);
                intent.putExtra("enterprise_id", enterprise_id);
                intent.putExtra("static_id", static_id);//传递静态风险评估信息
                // getList always returns an ArrayList, so this cast succeeds. Only selected
                // options are passed on, each tagged with its group name.
                intent.putExtra("risk_static_list", (Serializable) getList());
                intent.putExtra("dynamic_id", dynamic_id);
                intent.putExtra("dynamic_jsonurl", dynamic_jsonurl);
                intent.putIntegerArrayListExtra("managers", managersList);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // On failure the toast is the only effect: list keeps its old value, which is null if no
        // load has succeeded yet.
        httpUtils.get(static_jsonurl, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {

                bean = JsonUtils.parseObject(jsonStr, CRiskStaticBean.class);

                // Until this runs, list is null; checkForm rejects that, the other helpers treat it
                // as no groups.
                list = bean.getFields();

                mAdapter.setList(list);
                mAdapter.notifyDataSetChanged();

                // expand returns early on an empty list, so an empty checklist does not expand any
                // group.
                expand(0);//默认展开第一项
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Returns false and shows the group's name for the first group with no selected child. With no
     * groups it returns true; before loading it requests the checklist again and returns false.
     */
    private boolean checkForm() {
        if (list == null) {
            loadData();
            return false;
        }
        int groupSize = list == null ? 0 : list.size();
        for (int index = 0; index < groupSize; index++) {
            List<CRiskStaticBean.ListBean> item = list.get(index).getList();
            // Collects only true flags, so its size is the number of selected children. For
            // example, a group whose children are [false, true, false] gives size 1 and passes.
            List<Boolean> tempList = new ArrayList<>();
            int ChildSize = item == null ? 0 : item.size();
            for (int p = 0; p < ChildSize; p++) {
                CRiskStaticBean.ListBean mlist = item.get(p);
                if (mlist.is_select() == true) {
                    tempList.add(mlist.is_select());
                }
            }

            if (tempList.size() == 0) {
                // Returns at the first empty group, so only one group name is reported per
                // confirm.
                ToastUtils.showUnSelect(mContext, list.get(index).getName());
                return false;
            }

        }
        return true;
    }

    /**
     * Tags every child, selected or not, with its group name before filtering, and dealData
     * depends on that tag to regroup the options. The result keeps group order, then child order.
     */
    private List<CRiskStaticBean.ListBean> getList() {
        List<CRiskStaticBean.ListBean> mlist = new ArrayList<>();
        int groupSize = list == null ? 0 : list.size();
        for (int index = 0; index < groupSize; index++) {
            List<CRiskStaticBean.ListBean> item = list.get(index).getList();

            int ChildSize = item == null ? 0 : item.size();
            for (int p = 0; p < ChildSize; p++) {
                CRiskStaticBean.ListBean lb = item.get(p);
                lb.setFather_item(list.get(index).getName());//记录所属分组名称
                if (lb.is_select() == true) {//只把选中的add
                    mlist.add(lb);
                }
            }
        }
        return mlist;
    }

    /**
     * Totals the highest credit among the selected options of each group and shows the result. For
     * example, with credits 3 and 5 chosen in the multi-choice group and 2 in another group, the
     * total is 5 + 2, shown as "7.0" because sum is a double.
     */
    private void dealData() {
        //获取父级名称
        List<String> mlist2 = new ArrayList<>();

        // Collects the names of the groups that have at least one choice. getList is rebuilt on
        // every call, but each call returns the same options because nothing changes between
        // calls.
        for (int p = 0; p < getList().size(); p++) {
            CRiskStaticBean.ListBean mm = getList().get(p);
            if (mlist2.contains(mm.getFather_item()) == false) {
                mlist2.add(mm.getFather_item());
            }
        }

        //获取父级对应的最大分数
        double sum = 0;
        for (int h = 0; h < mlist2.size(); h++) {
            String f_name = mlist2.get(h);

            // Starts at 0, so a group whose selected credits are all zero or negative adds 0 to
            // the total.
            int maxScore = 0;
            for (int y = 0; y < getList().size(); y++) {
                CRiskStaticBean.ListBean mm = getList().get(y);
                // Groups are matched by name, so two groups with the same name would be scored as
                // one.
                if (mm.getFather_item().equals(f_name)) {
                    if (mm.getCredit() > maxScore) {
                        maxScore = mm.getCredit();
                    }
                }
            }
            sum = sum + maxScore;
        }

        mRiskScore.setText(String.valueOf(sum));
    }

    private void expand(int index) {
        int mSize = list == null ? 0 : list.size();
        if (mSize == 0) {
            return;
        }
        // The caller must pass an index smaller than list.size().
        mListview.expandGroup(index);
    }

    private void collapse(int index) {
        int mSize = list == null ? 0 : list.size();
        if (mSize == 0) {
            return;
        }
        // Collapses every group except index, which stays expanded.
        for (int i = 0; i < mSize; i++) {
            if (i != index)
                mListview.collapseGroup(i);
        }
    }

}
