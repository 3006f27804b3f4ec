/*
 * Shows the check items of one supervision template as an expandable list, lets the inspector tick
 * items, and forwards the ticked items to CheckDrugsResultActivity. initData reads the earlier
 * screen's choices from the intent, loadData fetches the template from json_url, and dealData
 * removes every item whose number belongs to a chosen exclusion before filling the adapter. Each
 * child click changes one item, and then checkCount rebuilds opinionsList and the button label.
 * Confirm forwards opinionsList together with the ids, start time and lists received from the
 * intent.
 */
package com.drarovio.supervision.ui.check.checkDrugs;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.check.CheckDrugsAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.dialog.RemarkDialog;
import com.drarovio.supervision.struct.check.CheckDrugsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CheckDrugsCommonActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;
    @BindView(R.id.check_common_listview)
    ExpandableListView mListview;
    private CheckDrugsAdapter mAdapter;

    /**
     * Names of the excluded categories chosen on the previous screen; dealData matches them
     * against the names of the template's missing entries.
     */
    private ArrayList<String> selectMissing = new ArrayList<>();
    /**
     * Filtered groups shown by the list; the adapter is given this same instance, so child click
     * positions index straight into it.
     */
    private List<CheckDrugsBean.FieldsBean> list = new ArrayList<>();
    /**
     * Ticked items across all groups, rebuilt from scratch by checkCount after every change and
     * sent to the result screen on confirm.
     */
    private List<CheckDrugsBean.ListBean> opinionsList = new ArrayList<>();
    private ArrayList<Integer> managersList = new ArrayList<>();
    private int supervision_id;
    private int enterprise_id;
    private int type;
    private String start_time;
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
        selectMissing = getIntent().getStringArrayListExtra("list_missing");
        type = getIntent().getExtras().getInt("type");
        start_time = getIntent().getExtras().getString("start_time");
        supervision_id = getIntent().getExtras().getInt("supervision_id");
        json_url = getIntent().getExtras().getString("json_url");
        enterprise_id = getIntent().getExtras().getInt("enterprise_id");
        managersList = getIntent().getExtras().getIntegerArrayList("managers");
        mAdapter = new CheckDrugsAdapter(this);
        mListview.setAdapter(mAdapter);
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        LoadingDialog.createDialog(mContext);
        httpUtils.get(json_url, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String res) {
                LoadingDialog.dismissDialog();
                CheckDrugsBean entity = JsonUtils.parseObject(res, CheckDrugsBean.class);
                // Enables confirm once the template has loaded, undoing the disable left by an
                // earlier failed load.
                mBtnConfirm.setEnabled(true);
                dealData(entity);
            }

            @Override
            public void onFail(String res) {
                // On failure the dialog is closed, the error shown and confirm disabled.
                LoadingDialog.dismissDialog();
                mBtnConfirm.setEnabled(false);
                ToastUtils.showShort(res);
            }
        });
    }

    private void dealData(CheckDrugsBean entity) {
        List<CheckDrugsBean.FieldsBean> main = entity.getFields();
        List<CheckDrugsBean.MissingBean> missing = entity.getMissing();
        List<Integer> no_show = new ArrayList<>();
        int main_count = (main == null) ? 0 : main.size();

        // 选择了哪些排除的项，即不查这些项(根据当前排除名称，对应找到所有求)
        for (int i = 0; i < selectMissing.size(); i++) {
            for (int j = 0; j < missing.size(); j++) {
                if (selectMissing.get(i).equals(missing.get(j).getName())) {
                    // Each missing entry stores its item numbers as a comma-separated string, and
                    // wrapping it in brackets makes a JSON array, so "3,7" becomes "[3,7]" and
                    // adds 3 and 7 to no_show. Every selected name adds the numbers of every entry
                    // with that name; duplicates do no harm because no_show is only searched.
                    no_show.addAll(JsonUtils.parseArray("[" + missing.get(j).getNumbers() + "]", Integer.class));
                }
            }
        }

        // Each group is copied into a new bean holding only the items not in no_show, so the
        // template's own lists are left untouched; a group whose items are all excluded is still
        // added, empty.
        for (int i = 0; i < main_count; i++) {
            CheckDrugsBean.FieldsBean fb = new CheckDrugsBean.FieldsBean();
            List<CheckDrugsBean.ListBean> temlist = new ArrayList<>();
            List<CheckDrugsBean.ListBean> lb = main.get(i).getList();
            int listcount = (lb == null) ? 0 : lb.size();
            for (int j = 0; j < listcount; j++) {
                CheckDrugsBean.ListBean listBean = lb.get(j);
                // 判断当前项是否是要显示的
                boolean isExit = no_show.contains(listBean.getNumber());
                if (!isExit) {
                    temlist.add(listBean);
                }
            }
            fb.setName(main.get(i).getName());
            fb.setList(temlist);
            list.add(fb);
        }
        mAdapter.setList(list);
        mAdapter.notifyDataSetChanged();
        expand(0);// 默认展开
    }

    /**
     * 清空已选，在重新统计
     */
    private void checkCount() {
        // Walks every child of every group, stamps each with its group name in father_item, and
        // collects the ticked ones. For example, two ticked items in one group and one in another
        // give a count of 3 and a three-item opinionsList, which is then sorted with
        // LevelComparator.
        opinionsList.clear();
        int count = 0;
        int main_count = (list == null) ? 0 : list.size();
        for (int i = 0; i < main_count; i++) {
            List<CheckDrugsBean.ListBean> lb = list.get(i).getList();
            int sub_count = (lb == null) ? 0 : lb.size();
            for (int j = 0; j < sub_count; j++) {
                CheckDrugsBean.ListBean listBean = lb.get(j);
                listBean.setFather_item(list.get(i).getName());
                boolean isCheck = listBean.is_select();
                if (isCheck) {
                    count++;
                    opinionsList.add(listBean);
                }
            }
        }

        Collections.sort(opinionsList, new LevelComparator());

        // With nothing ticked the button shows the plain label; otherwise the count is formatted
        // into button_next_p, so 3 ticked items put 3 into that string.
        if (count == 0) {
            mBtnConfirm.setText(R.string.button_next);
        } else {
            mBtnConfirm.setText(getString(R.string.button_next_p, count));
        }
    }

    /**
     * 组默认展开
     *
     * @param position
     */
    private void expand(int position) {
        int count = (list == null) ? 0 : list.size();
        if (count == 0) {
            return;
        }
        mListview.expandGroup(position);
    }

    /**
     * 组选中折叠
     *
     * @param position
     */
    private void collapse(int position) {
        // Closes every group except position, so with four groups and position 2, groups 0, 1 and
        // 3 are collapsed; because the expand listener calls this, at most one group stays open.
        int count = (list == null) ? 0 : list.size();
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            if (i != position) {
                mListview.collapseGroup(i);
            }
        }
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
                // Uses request code 2005; opinionsList is only ever the ArrayList created at
                // construction, which is what lets the Serializable cast succeed.
                Intent intent = new Intent(mContext, CheckDrugsResultActivity.class);
                intent.putExtra("opinions", (Serializable) opinionsList);
                intent.putExtra("start_time", start_time);
                intent.putExtra("supervision_id", supervision_id);
                intent.putExtra("enterprise_id", enterprise_id);
                intent.putExtra("type", type);
                intent.putStringArrayListExtra("list_missing", selectMissing);
                intent.putIntegerArrayListExtra("managers", managersList);
                startActivityForResult(intent, 2005);
            }
        });

        mListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long id) {
                final CheckDrugsBean.ListBean listBean = list.get(groupPosition).getList().get(childPosition);
                // Items flagged is_else open a remark dialog prefilled with the current remark;
                // the item counts as ticked exactly when the returned remark is non-empty, so
                // clearing the remark unticks it.
                if (listBean.is_else()) {
                    RemarkDialog dialog = new RemarkDialog(mContext, listBean.getRemark());
                    dialog.setCallback(new RemarkDialog.Callback() {
                        @Override
                        public void onCallback(String remark) {
                            listBean.setRemark(remark);
                            listBean.setIs_select(!TextUtils.isEmpty(remark));
                            mAdapter.notifyDataSetChanged();
                            checkCount();
                        }
                    });
                    dialog.show();
                } else {
                    // Other items just flip their selection; both paths refresh the list and
                    // recount, so the button label and opinionsList stay in step.
                    listBean.setIs_select(!listBean.is_select());  // 取反
                    mAdapter.notifyDataSetChanged();
                    checkCount();
                }
                return true;
            }
        });

        mListview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding any group collapses the others, keeping one open group at a time.
                collapse(groupPosition);
            }
        });
    }
}
