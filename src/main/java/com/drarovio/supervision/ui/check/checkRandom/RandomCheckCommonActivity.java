/*
 * Loads a checklist from the URL passed in the launching intent, shows its groups and items in an
 * expandable list, and lets the user toggle items before moving on to RandomCheckResultActivity.
 * initData reads the intent values and calls loadData, whose success callback fills list and
 * extras and enables the next button. Each child click flips one item's selection, then checkCount
 * rebuilds opinionsList and the button label from list. Expanding a group collapses every other
 * group, so at most one is open. The next button forwards the selected items, extras and the
 * values received from the previous screen.
 */
package com.drarovio.supervision.ui.check.checkRandom;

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

public class RandomCheckCommonActivity extends BaseActivity
{
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;
    @BindView(R.id.check_common_listview)
    ExpandableListView mListview;

    private CheckCommonAdapter mAdapter;

    /**
     * Groups parsed from the checklist response; null until loadData succeeds, and both the child
     * click handler and checkCount read it.
     */
    private List<CheckCommonBean.FieldsBean> list;
    /**
     * Rebuilt by checkCount on every toggle; it holds the same item objects that sit in list, so
     * it always mirrors their current is_select flags.
     */
    private List<CheckCommonBean.ListBean> opinionsList = new ArrayList<>();
    /**
     * Stays null until the load succeeds, and is forwarded as is when next is pressed.
     */
    private CheckCommonBean.ExtraObject extras;

    private String start_time;
    private int supervision_id;
    private int enterprise_id;
    private ArrayList<Integer> managersList = new ArrayList<>();
    private String json_url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_common_page;
    }

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
        txtTitle.setText(R.string.title_supervise_item);
        mBtnConfirm.setText(R.string.button_next);
        // The launching intent must carry extras (RandomCheckConditionActivity puts all five
        // keys); a missing int key reads as 0 through Bundle.getInt.
        start_time = getIntent().getExtras().getString("start_time");
        supervision_id = getIntent().getExtras().getInt("supervision_id");
        json_url = getIntent().getExtras().getString("json_url");
        enterprise_id = getIntent().getExtras().getInt("enterprise_id");
        managersList = getIntent().getExtras().getIntegerArrayList("managers");

        // The adapter starts empty and is attached before the request, and the parsed groups are
        // handed to it in the success callback.
        mAdapter = new CheckCommonAdapter(mContext);
        mListview.setAdapter(mAdapter);

        loadData();
    }

    @Override
    public void bindListener() {
        super.bindListener();

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(mContext, RandomCheckResultActivity.class);
                // The cast works because opinionsList is an ArrayList, which is Serializable; only
                // the currently selected items are passed.
                intent.putExtra("opinions", (Serializable) opinionsList);
                intent.putExtra("extras", extras);
                intent.putExtra("start_time", start_time);
                intent.putExtra("supervision_id", supervision_id);
                intent.putExtra("enterprise_id", enterprise_id);
                intent.putIntegerArrayListExtra("managers", managersList);
                // Started for a result under request code 2005.
                startActivityForResult(intent, 2005);
            }
        });
        mListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id)
            {
                // Group and child positions index straight into list, matching the order the
                // adapter was given.
                CheckCommonBean.ListBean item = list.get(groupPosition).getList().get(childPosition);
                item.setIs_select(!item.is_select());
                mAdapter.notifyDataSetChanged();
                // Recounts after each toggle, so the label and opinionsList always match the flags
                // in list.
                checkCount();
                // Returning true marks the click as handled.
                return true;
            }
        });
        mListview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition)
            {
                // Gives accordion behaviour, where opening one group closes all the others.
                RandomCheckCommonActivity.this.collapse(groupPosition);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // The dialog is dismissed in both callbacks, so it never outlives the request.
        LoadingDialog.createDialog(mContext);
        httpUtils.get(json_url, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String strResult) {
                LoadingDialog.dismissDialog();
                CheckCommonBean entity = JsonUtils.parseObject(strResult, CheckCommonBean.class);
                list = entity.getFields();
                // Next is usable only after a successful load and is disabled again when a load
                // fails.
                mBtnConfirm.setEnabled(true);
                mAdapter.setList(list);
                mAdapter.notifyDataSetChanged();
                // Opens the first group, and the group expand listener then collapses the rest;
                // expand does nothing when the list is empty.
                expand(0);
                extras = entity.getExtras();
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
     * 底部数字统计
     */
    private void checkCount()
    {
        opinionsList.clear();
        int count = 0;
        int groupCount = list == null ? 0 : list.size();
        for (int i = 0; i < groupCount; i++)
        {
            List<CheckCommonBean.ListBean> subitems = list.get(i).getList();
            int size = subitems == null ? 0 : subitems.size();
            for (int j = 0; j < size; j++)
            {
                CheckCommonBean.ListBean item = subitems.get(j);
                // Each item, selected or not, is stamped with its group name, so an item forwarded
                // in opinionsList still carries the group it came from.
                String name = list.get(i).getName();
                item.setFather_item(name);
                if (item.is_select()) {
                    count++;
                    opinionsList.add(item);
                }
            }
        }
        // For example, two items picked in one group and one in another give count 3, and the
        // label becomes button_next_p formatted with 3; with none picked it falls back to the
        // plain label.
        if (count == 0) {
            mBtnConfirm.setText(R.string.button_next);
        } else {
            mBtnConfirm.setText(getString(R.string.button_next_p, count));
        }
    }

    /**
     * 展开下拉列表
     */
    private void expand(int groupPostion)
    {
        int groupCount = list == null ? 0 : list.size();
        // Skips expandGroup when there are no groups, including before the load finishes; the
        // position itself is not range-checked.
        if (groupCount == 0) return;
        mListview.expandGroup(groupPostion);
    }
    /**
     * 折叠其他下拉列表
     */
    private void collapse(int groupPosition) {
        int groupCount = list == null ? 0 : list.size();
        if (groupCount == 0) return;
        // Collapses every group except groupPosition, leaving that one as it is.
        for (int i = 0; i < groupCount; i++) {
            if (i != groupPosition) {
                mListview.collapseGroup(i);
            }
        }
    }
}
