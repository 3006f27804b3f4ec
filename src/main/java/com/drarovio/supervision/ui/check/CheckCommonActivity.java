/*
 * Shows the items of one inspection table, fetched as JSON from the URL passed in by the previous
 * screen, as an expandable list of groups with selectable child items, and forwards the selected
 * items to CheckResultActivity. initData reads the intent extras, installs the adapter and calls
 * loadData. The success callback stores the groups in list, which the click handlers and
 * checkCount then read. Each child tap changes a bean's selection in place and calls checkCount,
 * which rebuilds opinionsList and the count shown on the Next button. The group-expand listener
 * collapses every other group, so only the group just expanded stays open.
 */
package com.drarovio.supervision.ui.check;

import android.content.Intent;
import android.text.TextUtils;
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
import com.drarovio.supervision.dialog.RemarkDialog;
import com.drarovio.supervision.struct.check.CheckCommonBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckCommonActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;
    @BindView(R.id.check_common_listview)
    ExpandableListView mListview;

    private CheckCommonAdapter mAdapter;
    private String json_url;
    /**
     * Groups from the last successful load; null until then, and on failure too. The child click
     * handler edits beans taken from here and then notifies the adapter.
     */
    private List<CheckCommonBean.FieldsBean> list;
    private String start_time;
    private int type;
    private int supervision_id;
    private ArrayList<Integer> managersList = new ArrayList<>();
    private int enterprise_id;

    /**
     * Set only by a successful load and passed unchanged to CheckResultActivity when Next is
     * pressed.
     */
    private CheckCommonBean.ExtraObject extras;

    /**
     * Selected child beans in group-then-child order, rebuilt by checkCount after every tap; empty
     * until the first tap.
     */
    private List<CheckCommonBean.ListBean> opinionsList = new ArrayList<>();

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);

        txtTitle.setText(R.string.title_supervise_item);
        mBtnConfirm.setText(R.string.button_next);

        // These are the extras put by CheckConditionActivity's Next handler; business_format is
        // sent there as well but is not read here.
        type = getIntent().getExtras().getInt("type");
        start_time = getIntent().getExtras().getString("start_time");
        supervision_id = getIntent().getExtras().getInt("supervision_id");
        json_url = getIntent().getExtras().getString("json_url");
        enterprise_id = getIntent().getExtras().getInt("enterprise_id");
        managersList = getIntent().getExtras().getIntegerArrayList("managers");

        // The adapter must be installed before loadData, because the success callback hands it the
        // list.
        mAdapter = new CheckCommonAdapter(this);
        mListview.setAdapter(mAdapter);
        loadData();
    }

    @Override
    public void bindListener() {
        super.bindListener();

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckCommonActivity.this.finish();
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CheckResultActivity.class);
                // The cast selects the Serializable overload of putExtra; the object is always the
                // ArrayList created in the field, and ArrayList implements Serializable.
                intent.putExtra("opinions", (Serializable) opinionsList);
                intent.putExtra("extras", extras);
                intent.putExtra("start_time", start_time);
                intent.putExtra("supervision_id", supervision_id);
                intent.putExtra("enterprise_id", enterprise_id);
                intent.putExtra("type", type);
                intent.putIntegerArrayListExtra("managers", managersList);
                startActivityForResult(intent, 2005);
            }
        });

        mListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView v, View view, int groupPosition, int childPosition, long id) {
                // Children exist only after a successful load, so list is set here. The bean is
                // changed in place, and notifyDataSetChanged then redraws it.
                final CheckCommonBean.ListBean bean = list.get(groupPosition).getList().get(childPosition);

                // An is_else item takes free text. The dialog opens with the current remark, and
                // the item counts as selected only while the remark is non-empty, so saving an
                // empty remark deselects it. Any other item simply toggles.
                if (bean.is_else()) {
                    RemarkDialog dialog = new RemarkDialog(mContext, bean.getRemark());
                    dialog.setCallback(new RemarkDialog.Callback() {
                        @Override
                        public void onCallback(String remark) {
                            bean.setRemark(remark);
                            bean.setIs_select(!TextUtils.isEmpty(remark));

                            mAdapter.notifyDataSetChanged();

                            checkCount();
                        }
                    });
                    dialog.show();
                } else {
                    bean.setIs_select(!bean.is_select());
                    mAdapter.notifyDataSetChanged();

                    checkCount();
                }
                // Returning true marks the child click as handled.
                return true;
            }
        });

        mListview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // With four groups, expanding group 2 collapses 0, 1 and 3.
                collapse(groupPosition);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();

        LoadingDialog.createDialog(mContext);

        httpUtils.get(json_url, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();

                CheckCommonBean bean = JsonUtils.parseObject(json, CheckCommonBean.class);
                list = bean.getFields();
                mBtnConfirm.setEnabled(true);
                mAdapter.setList(list);
                mAdapter.notifyDataSetChanged();

                // Opens the first group; expand returns without doing anything when the load
                // brought no groups.
                expand(0);

                extras = bean.getExtras();
            }

            @Override
            public void onFail(String message) {
                // On failure, list stays null. checkCount, expand and collapse all treat null as
                // no groups. The message is shown and Next is disabled.
                LoadingDialog.dismissDialog();
                mBtnConfirm.setEnabled(false);
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * Rescans every group, stamps each child with its group's name as father item, collects the
     * selected children into opinionsList and shows their count on Next. Example: group A with
     * three children, one selected, and group B with two children, both selected, give a count of
     * 3 and the button_next_p text formatted with 3. With none selected, the plain button_next
     * text comes back.
     */
    private void checkCount() {
        opinionsList.clear();

        int count = 0;
        for (int i = 0; i < (list == null ? 0 : list.size()); i++) {
            List<CheckCommonBean.ListBean> items = list.get(i).getList();

            for (int j = 0; j < (items == null ? 0 : items.size()); j++) {
                CheckCommonBean.ListBean bean = items.get(j);
                bean.setFather_item(list.get(i).getName());
                if (bean.is_select()) {
                    count++;
                    opinionsList.add(bean);
                }
            }
        }

        if (count == 0) {
            mBtnConfirm.setText(R.string.button_next);
        } else {
            mBtnConfirm.setText(getString(R.string.button_next_p, count));
        }
    }

    private void expand(int position) {
        int group_count = list == null ? 0 : list.size();
        if (group_count == 0) {
            return;
        }

        mListview.expandGroup(position);
    }

    private void collapse(int position) {
        int group_count = list == null ? 0 : list.size();
        if (group_count == 0) {
            return;
        }

        for (int i = 0; i < group_count; i++) {
            if (i != position) {
                mListview.collapseGroup(i);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_common_page;
    }
}
