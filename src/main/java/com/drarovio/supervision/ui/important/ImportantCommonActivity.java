/*
 * Loads a supervision checklist as JSON from the URL passed in by the previous screen and shows it
 * in an expandable list of groups, each holding child items. initData reads the passed context and
 * attaches the adapter, then calls loadData, whose success callback fills the adapter and opens
 * the first group. Tapping a child flips its selection, and checkCount rebuilds opinionsList and
 * the Next button's count from the whole list. Next sends the selected items, the loaded extras
 * and the passed-through context on to ImportantResultActivity. Expanding one group collapses all
 * others, so at most one group stays open.
 */
package com.drarovio.supervision.ui.important;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.check.CheckCommonAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.check.CheckCommonBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImportantCommonActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.check_common_listview)
    ExpandableListView mListview;
    private CheckCommonAdapter mAdapter;
    /**
     * Groups parsed from the JSON. The same list is handed to the adapter, so toggling a child
     * bean here changes what the list view draws after notifyDataSetChanged.
     */
    private List<CheckCommonBean.FieldsBean> list;
    /**
     * Holds the child beans that are currently selected. checkCount clears and refills it on every
     * child click, so it is never appended to incrementally. It is sent to the next screen as a
     * Serializable ArrayList.
     */
    private List<CheckCommonBean.ListBean> opinionsList = new ArrayList<>();
    /**
     * Stays null until the JSON load succeeds. A failed load disables the next button.
     */
    private CheckCommonBean.ExtraObject extras;
    //接收上个页面信息
    private String start_time;
    private int supervision_id;
    private String json_url;
    private int enterprise_id;
    private ArrayList<Integer> managersList = new ArrayList<>();
    private int activity_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_common_page;
    }

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
        txtTitle.setText(R.string.title_supervise_item);
        mBtnConfirm.setText(R.string.button_next);
        // getExtras() must be non-null here. getInt returns 0 for a missing key. These keys match
        // the ones ImportantConditionActivity puts before starting this screen.
        start_time = getIntent().getExtras().getString("start_time");
        supervision_id = getIntent().getExtras().getInt("supervision_id");
        json_url = getIntent().getExtras().getString("json_url");
        enterprise_id = getIntent().getExtras().getInt("enterprise_id");
        // The field is replaced by the list from the intent, so its initial empty list is
        // discarded.
        managersList = getIntent().getExtras().getIntegerArrayList("managers");
        activity_id = getIntent().getExtras().getInt("activity_id");
        //创建适配器
        mAdapter = new CheckCommonAdapter(this);
        //设置适配器
        mListview.setAdapter(mAdapter);
        //加载json数据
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

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImportantResultActivity.class);
                // The cast is valid because the field is declared and created as an ArrayList.
                intent.putExtra("opinions", (Serializable) opinionsList);
                intent.putExtra("extras", extras);
                intent.putExtra("start_time", start_time);
                intent.putExtra("supervision_id", supervision_id);
                intent.putExtra("enterprise_id", enterprise_id);
                intent.putExtra("activity_id", activity_id);
                intent.putIntegerArrayListExtra("managers", managersList);
                // onActivityResult only forwards to super, so whatever comes back under request
                // 2005 is not read here.
                startActivityForResult(intent, 2005);
            }
        });
        mListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Group position indexes list, and child position indexes that group's children.
                // The bean is flipped in place, the view is redrawn, and the count is rebuilt from
                // the new state.
                CheckCommonBean.ListBean bean = list.get(groupPosition).getList().get(childPosition);
                bean.setIs_select(!bean.is_select());
                mAdapter.notifyDataSetChanged();
                checkCount();
                // Returning true marks the click as handled.
                return true;
            }
        });
        mListview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Gives accordion behaviour. For example, expanding group 2 of 4 collapses groups
                // 0, 1 and 3.
                collapse(groupPosition);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // The dialog is dismissed in both callbacks, so it closes on success and on failure.
        LoadingDialog.createDialog(mContext);
        httpUtils.get(json_url, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CheckCommonBean bean = JsonUtils.parseObject(result, CheckCommonBean.class);
                list = bean.getFields();
                mBtnConfirm.setEnabled(true);
                // The adapter receives the same list object that the click handler and checkCount
                // read.
                mAdapter.setList(list);
                mAdapter.notifyDataSetChanged();
                // Opens the first group once data is present. expand returns early on an empty
                // list, so an empty response opens nothing.
                expand(0);
                extras = bean.getExtras();
            }

            @Override
            public void onFail(String error) {
                // On failure, list stays null. checkCount, expand and collapse all treat null as
                // an empty list. The message is shown and Next is disabled.
                LoadingDialog.dismissDialog();
                mBtnConfirm.setEnabled(false);
                ToastUtils.showShort(error);
            }
        });
    }

    /**
     * 点中统计
     */
    private void checkCount() {
        opinionsList.clear();
        int count = 0;
        int len1 = list == null ? 0 : list.size();
        for (int i = 0; i < len1; i++) {
            List<CheckCommonBean.ListBean> list1 = list.get(i).getList();
            int len2 = list1 == null ? 0 : list1.size();
            for (int j = 0; j < len2; j++) {
                CheckCommonBean.ListBean bean = list1.get(j);
                // Every child is stamped with its group's name on each pass, selected or not, so
                // each forwarded opinion carries its group's name.
                bean.setFather_item(list.get(i).getName());
                if (bean.is_select()) {
                    count++;
                    opinionsList.add(bean);
                }
            }
        }
        // For example, two picks in group 0 and one in group 1 give count 3, which is formatted
        // into button_next_p. No picks restore the plain button_next text.
        if (count == 0) {
            mBtnConfirm.setText(R.string.button_next);
        } else {
            mBtnConfirm.setText(getString(R.string.button_next_p, count));
        }
    }

    /**
     * 展开
     *
     * @param groupPosition
     */
    private void expand(int groupPosition) {
        int len = list == null ? 0 : list.size();
        // Guards against a null or empty list, so expandGroup is never asked for a group that does
        // not exist.
        if (len == 0) {
            return;
        }
        mListview.expandGroup(groupPosition);
    }

    /**
     * 折叠
     *
     * @param groupPosition
     */
    private void collapse(int groupPosition) {
        int len = list == null ? 0 : list.size();
        if (len == 0) {
            return;
        }

        // Every group except groupPosition is collapsed.
        for (int i = 0; i < len; i++) {
            if (i == groupPosition) {
                continue;
            } else {
                mListview.collapseGroup(i);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No request code is handled here; the result is only passed to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
