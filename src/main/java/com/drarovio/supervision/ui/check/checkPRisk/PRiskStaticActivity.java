/*
 * Shows a risk checklist as an expandable list of groups with selectable items, fetched for the
 * enterprise and static id from the launching intent, then hands the selected items and the launch
 * extras to PRiskDynamicActivity. initData reads the extras, attaches the adapter and calls
 * loadData. loadData's success callback stores the response bean and its group list, and the click
 * handlers, getList, expand and collapse all read that shared state. Toggling an item changes its
 * is_select flag in place, so the adapter and getList see the same selection. Each group expansion
 * collapses all other groups, so at most one group stays open.
 */
package com.drarovio.supervision.ui.check.checkPRisk;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.check.PRiskStaticAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.checkRisk.PRiskStaticBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PRiskStaticActivity extends BaseActivity {
    private String start_time;
    /**
     * Read from the launch extras; getInt yields 0 when a key is absent.
     */
    private int enterprise_id, static_id, dynamic_id;
    /**
     * Read from the launch extras; dynamic_jsonurl is forwarded unchanged to the next screen.
     */
    private String static_jsonurl, dynamic_jsonurl;
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;
    @BindView(R.id.check_common_listview)
    ExpandableListView mListview;
    private PRiskStaticAdapter mAdapter;
    /**
     * Group list from the server response; null until loadData succeeds, and handed to the adapter
     * so in-place toggles show after a refresh.
     */
    private List<PRiskStaticBean.FieldsBean> list;
    /**
     * Whole server response; null until loaded, and the confirm handler reads the enterprise name
     * and last year's rating from it.
     */
    private PRiskStaticBean bean;

    private ArrayList<Integer> managersList = new ArrayList<>();
    private boolean is_factory;

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
        txtTitle.setText(R.string.title_prisk_static);
        mBtnConfirm.setText(R.string.button_next);
        // The launching intent must carry extras, since every read here goes through getExtras().
        start_time = getIntent().getExtras().getString("start_time");
        enterprise_id = getIntent().getExtras().getInt("enterprise_id");
        //对静态信息的配置
        static_id = getIntent().getExtras().getInt("static_id");
        static_jsonurl = getIntent().getExtras().getString("static_jsonurl");
        //对动态信息的配置
        dynamic_id = getIntent().getExtras().getInt("dynamic_id");
        dynamic_jsonurl = getIntent().getExtras().getString("dynamic_jsonurl");
        managersList = getIntent().getExtras().getIntegerArrayList("managers");
        // Read with an explicit default of false, unlike the other extras.
        is_factory = getIntent().getBooleanExtra("is_factory", false);

        mAdapter = new PRiskStaticAdapter(mContext);
        mListview.setAdapter(mAdapter);
        // Runs after the adapter is attached because the success callback pushes data into
        // mAdapter.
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

        mListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // i is the group position and i1 the child position; the flag is flipped on the
                // shared bean so getList picks it up, and returning true marks the click as
                // handled.
                boolean is_select = list.get(i).getList().get(i1).is_select();
                list.get(i).getList().get(i1).setIs_select(!is_select);
                mAdapter.notifyDataSetChanged();
                return true;
            }
        });

        mListview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                // Collapses every other group so only the group just opened stays expanded.
                collapse(i);
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getList returns empty both when nothing is ticked and when data never loaded, so
                // this check also keeps the lines below from reading a null bean.
                if (getList().size() == 0) {
                    ToastUtils.showShort(R.string.prisk_onemore_category);
                    return;
                }
                Intent intent = new Intent(mContext, PRiskDynamicActivity.class);
                intent.putExtra("start_time", start_time);
                intent.putExtra("enterprise_id", enterprise_id);
                intent.putExtra("enterprise_name", bean.getEnterprise_name());
                //对风险静态信息的配置
                intent.putExtra("static_id", static_id);
                // getList builds an ArrayList, which satisfies the cast; its ListBean elements are
                // serialized with it, so they must be Serializable too.
                intent.putExtra("risk_static_list", (Serializable) getList());
                //对风险动态信息的配置
                intent.putExtra("dynamic_id", dynamic_id);
                intent.putExtra("dynamic_jsonurl", dynamic_jsonurl);
                //上次风险评级
                intent.putExtra("last_year_risk_rating", bean.getLast_year_risk_rating());
                intent.putIntegerArrayListExtra("managers", managersList);
                intent.putExtra("is_factory", is_factory);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();

        // Shown before the request and dismissed in both callbacks.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("static_id", static_id);
        map.put("enterprise_id", enterprise_id);

        httpUtils.get(UrlConstant.Supervision.prisk_enterprise_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();

                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                // The data part of the common response is parsed a second time into the screen's
                // own bean.
                bean = JsonUtils.parseObject(resp.getData(), PRiskStaticBean.class);

                list = bean.getFields();

                mAdapter.setList(list);
                mAdapter.notifyDataSetChanged();
                // Opens the first group; the expand listener then collapses the rest, and expand
                // returns early if no groups came back.
                expand(0);
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(error);
            }
        });
    }

    /**
     * Flattens the ticked items of all groups in group order, treating a null group or child list
     * as empty; for groups A(a1 ticked, a2) and B(b1 ticked) the result is [a1, b1].
     */
    private List<PRiskStaticBean.ListBean> getList() {
        List<PRiskStaticBean.ListBean> tempList = new ArrayList<>();
        int groupCount = list == null ? 0 : list.size();
        for (int i = 0; i < groupCount; i++) {
            List<PRiskStaticBean.ListBean> childList = list.get(i).getList();
            int childCount = childList == null ? 0 : childList.size();
            for (int j = 0; j < childCount; j++) {
                PRiskStaticBean.ListBean bean = childList.get(j);
                if (bean.is_select()) {
                    tempList.add(bean);
                }
            }
        }

        return tempList;
    }

    /**
     * Returns early when the group list is null or empty.
     */
    private void expand(int position) {
        int count = list == null ? 0 : list.size();

        if (count == 0) return;
        mListview.expandGroup(position);
    }

    /**
     * Collapses every group index except position; with 3 groups and position 1 it collapses
     * groups 0 and 2.
     */
    private void collapse(int position) {
        int count = list == null ? 0 : list.size();

        if (count == 0) return;

        for (int i = 0; i < count; i++) {
            if (i == position) continue;

            mListview.collapseGroup(i);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_checkprisk_page;
    }
}
