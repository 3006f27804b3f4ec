/*
 * Shows the inspection checklist downloaded from json_url and lets the inspector mark the items
 * that do not conform, then opens the result page that matches the business format. loadData fills
 * list and extrasJson from the response and tags every item with its group name. The click
 * handlers change each item's state in place and call refresh, which recounts the marked items
 * into the Next button label. next() turns the marked items, the adapter's missing codes and the
 * values passed in by the caller into extras for the result page. Until a load succeeds, list
 * stays null and next() only shows a toast.
 */
package com.drarovio.supervision.ui.checkYZ;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.check.SuperviseFormAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.Constant;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.dialog.RemarkDialog;
import com.drarovio.supervision.struct.supervise.SuperviseItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 监督检查表：加载 json_url 的检查表，检查人员逐项标出不符合的项目（“其他”项填写说明，小作坊检查表
 * 每项选 基本符合/不符合，可合理缺项的项目可勾缺项），下一步按业态打开对应的检查结果页：
 * 小作坊 → SmallWorkshopResultActivity，小餐饮 → SmallCateringResultActivity，其余 → SuperviseResultActivity
 */
public class SuperviseFormActivity extends BaseActivity {

    private ImageButton mBtnBack;
    private TextView txtTitle;
    private TextView mBtnConfirm;
    private ExpandableListView mListView;

    private SuperviseFormAdapter mAdapter;
    /**
     * Groups of the loaded checklist; null until a response parses, and the adapter and
     * getOpinions read the same item objects that the click handlers change.
     */
    private List<SuperviseItemBean.FieldsInfo> list;
    /**
     * Extras block of the response, serialised back to a JSON string so it can travel as an Intent
     * string extra; null when the response has none.
     */
    private String extrasJson;

    private int type;
    private int supervision_id;
    private String json_url;
    private String business_format;
    private String start_time;
    private int enterprise_id;
    /**
     * Passed through unchanged to the result page; it may be null if the caller sent no "managers"
     * extra.
     */
    private ArrayList<Integer> managersList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_supervise_form_page;
    }

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);

        mBtnBack = findViewById(R.id.btn_back);
        txtTitle = findViewById(R.id.txt_title);
        mBtnConfirm = findViewById(R.id.btn_right);
        mListView = findViewById(R.id.supervise_form_listview);

        txtTitle.setText(R.string.title_supervise_item);
        mBtnConfirm.setText(R.string.button_next);

        // Missing int extras fall back to 0 and missing string extras to null, so a missing
        // business_format counts as neither workshop nor small catering.
        type = getIntent().getIntExtra("type", 0);
        supervision_id = getIntent().getIntExtra("supervision_id", 0);
        json_url = getIntent().getStringExtra("json_url");
        business_format = getIntent().getStringExtra("business_format");
        start_time = getIntent().getStringExtra("start_time");
        enterprise_id = getIntent().getIntExtra("enterprise_id", 0);
        managersList = getIntent().getIntegerArrayListExtra("managers");

        // The workshop flag is fixed when the adapter is built, so business_format must already be
        // read from the Intent at this point.
        mAdapter = new SuperviseFormAdapter(mContext, isWorkshop());
        mListView.setAdapter(mAdapter);
        loadData();
    }

    private boolean isWorkshop() {
        return Constant.PRODUCT_WORKSHOP.equals(business_format);
    }

    @Override
    public void loadData() {
        super.loadData();
        LoadingDialog.createDialog(mContext);
        httpUtils.get(json_url, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                // A body that is not a JSON object leaves list null, so next() keeps refusing to
                // continue.
                if (!JsonUtils.IsJSONObject(json)) {
                    ToastUtils.showShort(R.string.request_error);
                    return;
                }
                SuperviseItemBean bean = JsonUtils.parseObject(json, SuperviseItemBean.class);
                // A null fields array becomes an empty list, so the loops below and in getOpinions
                // need no null check on list.
                list = bean.getFields() == null ? new ArrayList<>() : bean.getFields();
                // 每项记下所在分组，结果页作为 content_item 提交
                for (SuperviseItemBean.FieldsInfo group : list) {
                    // Groups without an item list are skipped; each remaining item gets its group
                    // name as parent.
                    for (int i = 0; group.getList() != null && i < group.getList().size(); i++) {
                        group.getList().get(i).setParent(group.getName());
                    }
                }
                extrasJson = bean.getExtras() == null ? null : JsonUtils.toString(bean.getExtras());
                mAdapter.setList(list);
                mAdapter.notifyDataSetChanged();
                // Expanding group 0 also fires the group expand listener, which collapses every
                // other group.
                if (list.size() > 0) {
                    mListView.expandGroup(0);
                }
            }

            @Override
            public void onFail(String message) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(message);
            }
        });
    }

    @Override
    public void bindListener() {
        super.bindListener();
        mBtnBack.setOnClickListener(v -> finish());

        // Collapses every group except the one just expanded, so at most one group is open at a
        // time.
        mListView.setOnGroupExpandListener(groupPosition -> {
            // 同时只展开一组
            for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                if (i != groupPosition) {
                    mListView.collapseGroup(i);
                }
            }
        });

        mListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            // Only reachable after a load, because the list view has no children before that;
            // positions index straight into list.
            SuperviseItemBean.ItemInfo item = list.get(groupPosition).getList().get(childPosition);
            // A missing item cannot be edited. Returning true consumes the click, so the list view
            // does nothing more with it.
            if (mAdapter.isMissing(item)) {
                ToastUtils.showShort(R.string.check_item_missing);
                return true;
            }
            if (item.is_else()) {
                RemarkDialog dialog = new RemarkDialog(mContext, item.getRemark());
                dialog.setCallback(remark -> {
                    // “其他”项有说明即为不符合
                    item.setRemark(remark);
                    // An empty or cleared remark sets the item back to not selected, so opening
                    // and saving an empty dialog removes it from the opinions.
                    item.setIs_select(!TextUtils.isEmpty(remark));
                    refresh();
                });
                dialog.show();
            } else if (isWorkshop()) {
                new AlertDialog.Builder(mContext)
                        .setTitle(item.getTitle())
                        .setItems(R.array.workshop_check_options, (dialog, which) -> {
                            // 0 符合，1 基本符合，2 不符合
                            item.setSelectOption(which);
                            item.setIs_select(which != 0);
                            refresh();
                        })
                        .show();
            } else {
                // Ordinary items toggle between marked and unmarked on each tap.
                item.setIs_select(!item.isIs_select());
                refresh();
            }
            return true;
        });

        // Changes made inside the adapter's own views (such as missing check boxes) also come back
        // here to update the count.
        mAdapter.setOnItemClickListener((o, objects) -> refresh());

        mBtnConfirm.setOnClickListener(v -> next());
    }

    private void refresh() {
        mAdapter.notifyDataSetChanged();
        // The label shows the count only when it is above zero. For example, three marked items
        // that are not missing give button_next_p formatted with 3.
        int count = getOpinions().size();
        if (count == 0) {
            mBtnConfirm.setText(R.string.button_next);
        } else {
            mBtnConfirm.setText(getString(R.string.button_next_p, count));
        }
    }

    /**
     * 记为不符合的项目，按检查表顺序
     */
    private List<SuperviseItemBean.ItemInfo> getOpinions() {
        List<SuperviseItemBean.ItemInfo> opinions = new ArrayList<>();
        for (int i = 0; list != null && i < list.size(); i++) {
            List<SuperviseItemBean.ItemInfo> items = list.get(i).getList();
            for (int j = 0; items != null && j < items.size(); j++) {
                // An item that the adapter reports as missing is left out even when it is marked,
                // so checking it as missing takes it out of the opinions.
                if (mAdapter.isMarked(items.get(j)) && !mAdapter.isMissing(items.get(j))) {
                    opinions.add(items.get(j));
                }
            }
        }
        return opinions;
    }

    private void next() {
        // Blocks the next step until a checklist has loaded; an empty loaded list still passes.
        if (list == null) {
            ToastUtils.showShort(R.string.please_select_items);
            return;
        }
        Intent intent = new Intent();
        // Workshop is tested first, then small catering; any other format, including null, goes to
        // SuperviseResultActivity.
        if (isWorkshop()) {
            intent.setClass(mContext, SmallWorkshopResultActivity.class);
        } else if (Constant.FOOD_SMALL.equals(business_format)) {
            intent.setClass(mContext, SmallCateringResultActivity.class);
        } else {
            intent.setClass(mContext, SuperviseResultActivity.class);
        }
        intent.putExtra("type", type);
        intent.putExtra("start_time", start_time);
        // Opinions are rebuilt at click time, so any changes made after the last refresh are
        // included.
        intent.putExtra("opinions", JsonUtils.toString(getOpinions()));
        if (extrasJson != null) {
            intent.putExtra("extras", extrasJson);
        }
        // Codes of the items the adapter holds as missing, sent separately from the opinions.
        intent.putIntegerArrayListExtra("check_missing", mAdapter.getMissingCodes());
        intent.putExtra("supervision_id", supervision_id);
        intent.putExtra("enterprise_id", enterprise_id);
        intent.putIntegerArrayListExtra("managers", managersList);
        startActivity(intent);
    }
}
