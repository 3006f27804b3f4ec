/*
 * Second step of a risk check. initData reads the earlier choices from the launching Intent, then
 * downloads the dynamic checklist from dynamic_jsonurl into an expandable list that keeps at most
 * one group open at a time. The next button flattens the checklist items, tags each with its group
 * name, and passes them to PRiskResultActivity along with the static results and the other values
 * it received.
 */
package com.drarovio.supervision.ui.check.checkPRisk;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.check.PRiskDynamicAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.struct.checkRisk.PRiskDynamicBean;
import com.drarovio.supervision.struct.checkRisk.PRiskStaticBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PRiskDynamicActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;
    @BindView(R.id.check_common_listview)
    ExpandableListView mListview;

    private PRiskDynamicAdapter mAdapter;

    /**
     * Checklist groups from the server, null until loading succeeds. getList, expand and collapse
     * treat null as an empty list.
     */
    private List<PRiskDynamicBean.FieldsBean> list;

    private String start_time, dynamic_jsonurl;
    private int enterprise_id, static_id, dynamic_id;
    private String enterprise_name;
    private boolean is_factory;
    private String last_year_risk_rating;
    /**
     * Replaced in initData by the "managers" extra.
     */
    private ArrayList<Integer> managersList = new ArrayList<>();
    private List<PRiskStaticBean.ListBean> staticList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_checkprisk_page;
    }

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
        txtTitle.setText(R.string.title_prisk_dynamic);
        mBtnConfirm.setText(R.string.button_next);

        // Every key below must be set by the sender. The static list is cast unchecked and
        // forwarded unchanged.
        start_time = getIntent().getExtras().getString("start_time");
        enterprise_id = getIntent().getExtras().getInt("enterprise_id");
        enterprise_name = getIntent().getExtras().getString("enterprise_name");
        static_id = getIntent().getExtras().getInt("static_id");
        staticList = (List<PRiskStaticBean.ListBean>) getIntent().getExtras().getSerializable("risk_static_list");
        dynamic_id = getIntent().getExtras().getInt("dynamic_id");
        dynamic_jsonurl = getIntent().getExtras().getString("dynamic_jsonurl");
        last_year_risk_rating = getIntent().getExtras().getString("last_year_risk_rating");
        managersList = getIntent().getExtras().getIntegerArrayList("managers");
        // Defaults to false if the sender did not set it.
        is_factory = getIntent().getBooleanExtra("is_factory", false);

        //初始化列表
        mAdapter = new PRiskDynamicAdapter(mContext);
        mListview.setAdapter(mAdapter);

        // The adapter is set first so the success callback can fill it.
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
        //设置列表展开监听，限制只能展开一层
        mListview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding one group closes all others. With three groups, expanding group 1
                // collapses groups 0 and 2.
                collapse(groupPosition);
            }
        });
        //下一页
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PRiskResultActivity.class);
                intent.putExtra("start_time", start_time);
                intent.putExtra("enterprise_id", enterprise_id);
                intent.putExtra("enterprise_name", enterprise_name);
                intent.putExtra("static_id", static_id);
                intent.putExtra("risk_static_list", (Serializable) staticList);
                intent.putExtra("dynamic_id", dynamic_id);
                // getList runs at the moment of the click, so it captures the checklist beans as
                // they are then. There is no validation before moving on.
                intent.putExtra("risk_dynamic_list", (Serializable) getList());
                intent.putExtra("last_year_risk_rating", last_year_risk_rating);
                intent.putIntegerArrayListExtra("managers", managersList);
                intent.putExtra("is_factory", is_factory);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Plain GET on the template URL, with no extra parameters.
        httpUtils.get(dynamic_jsonurl, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String content) {
                PRiskDynamicBean bean = JsonUtils.parseObject(content, PRiskDynamicBean.class);
                list = bean.getFields();
                mAdapter.setList(list);
                mAdapter.notifyDataSetChanged();
                // The first group opens once data is present. expand does nothing if the list is
                // empty.
                expand(0);
            }

            @Override
            public void onFail(String errorMsg) {
                // If loading fails, the next button is disabled, so the flow cannot continue
                // without a checklist.
                mBtnConfirm.setEnabled(false);
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    /**
     * Flattens groups into one list. Groups A with two items and B with one give three beans, each
     * tagged in place with its group's name.
     */
    private List<PRiskDynamicBean.ListBean> getList() {
        List<PRiskDynamicBean.ListBean> dynamicList = new ArrayList<>();
        for(int i = 0; i < (list == null ? 0 : list.size()); i++) {
            List<PRiskDynamicBean.ListBean> list_son = list.get(i).getList();
            for(int j = 0; j < (list_son == null ? 0 : list_son.size()); j++) {
                PRiskDynamicBean.ListBean bean = list_son.get(j);
                bean.setFather_item(list.get(i).getName());
                dynamicList.add(bean);
            }
        }
        return dynamicList;
    }

    /**
     * 指定默认展开的组
     */
    private void expand(int position) {
        // The guard avoids expanding a group in an empty list.
        int groupCount = list == null ? 0 : list.size();
        if(groupCount == 0)
            return;
        mListview.expandGroup(position);
    }

    /**
     * 收起组
     */
    private void collapse(int expandedPosition) {
        int groupCount = list == null ? 0 : list.size();
        if(groupCount == 0)
            return;
        // Collapses every group except expandedPosition.
        for(int i = 0; i < groupCount; i++) {
            if(i != expandedPosition)
                mListview.collapseGroup(i);
        }
    }
}
