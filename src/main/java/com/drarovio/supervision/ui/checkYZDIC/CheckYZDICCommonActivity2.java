/*
 * Loads the checklist from json_url, lets the inspector select nonconforming items and mark items
 * as missing, and passes the results to a result page chosen by type. loadData stores the groups
 * in list and then presets the missing marks from list_missing. After every adapter click,
 * showCount recounts the selected items into the Next button label. next() splits the items into
 * opinions and missing, stamps each item with its group name, and starts the result page for a
 * result with request code 999.
 */
package com.drarovio.supervision.ui.checkYZDIC;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.JumpUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.ui.checkYZDIC.adapter.CheckYZDICCommonAdapter;
import com.drarovio.supervision.ui.checkYZDIC.struct.YZDICCheckChildInfo;
import com.drarovio.supervision.ui.checkYZDIC.struct.YZDICCheckGroupInfo;
import com.drarovio.supervision.ui.checkYZDIC.struct.YZDICCheckResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 医疗相关检查表：加载 json_url 的检查表，检查人员选出不符合的项目、勾出合理缺项，
 * 下一步打开检查结果页：器械（5xx）→ CheckYZDICResultActivity，药品（4xx）→ CheckYZDICResultActivity2
 */
public class CheckYZDICCommonActivity2 extends BaseActivity {

    private TextView mBtnConfirm;
    private CheckYZDICCommonAdapter mAdapter;
    /**
     * Loaded groups shared with the adapter by reference; null until a response parses.
     */
    private List<YZDICCheckGroupInfo> list;

    private int type, supervision_id, enterprise_id, parent_id;
    private String json_url, start_time, dealing;
    private ArrayList<Integer> managers;
    private ArrayList<String> list_missing;//条件页选出的合理缺项（分组名或项目名）

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_yzdic_common_page;
    }

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
        ((TextView) findViewById(R.id.txt_title)).setText(R.string.title_supervise_item);
        mBtnConfirm = findViewById(R.id.btn_right);

        // Assumes the Intent carries extras. Absent ints read as 0, except parent_id, which
        // defaults to -1.
        Bundle extras = getIntent().getExtras();
        type = extras.getInt("type");
        supervision_id = extras.getInt("supervision_id");
        json_url = extras.getString("json_url");
        start_time = extras.getString("start_time");
        enterprise_id = extras.getInt("enterprise_id");
        managers = extras.getIntegerArrayList("managers");
        parent_id = extras.getInt("parent_id", -1);
        list_missing = extras.getStringArrayList("list_missing");
        dealing = extras.getString("dealing");

        RecyclerView recyclerView = findViewById(R.id.yzdic_common_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CheckYZDICCommonAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
        // Runs before any data has loaded, with list still null, so the button first shows a count
        // of 0.
        showCount();
        loadData();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        mAdapter.setOnItemClickListener((o, objects) -> showCount());
        mBtnConfirm.setOnClickListener(v -> next());
    }

    @Override
    public void loadData() {
        super.loadData();
        LoadingDialog.createDialog(mContext);
        httpUtils.get(json_url, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                if (!JsonUtils.IsJSONObject(json)) {
                    ToastUtils.showShort(R.string.request_error);
                    return;
                }
                List<YZDICCheckGroupInfo> fields = JsonUtils.parseObject(json, YZDICCheckResp.class).getFields();
                list = fields == null ? new ArrayList<>() : fields;
                mAdapter.setList(list);
                // Runs after setList and before notifyDataSetChanged, so the first draw of the
                // list already shows the preset missing marks.
                presetMissing();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String message) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * 条件页已选的合理缺项：分组名或项目名在其中、且可缺项的项目先勾为缺项
     */
    private void presetMissing() {
        if (list_missing == null || list_missing.isEmpty()) {
            return;
        }
        for (YZDICCheckGroupInfo group : list) {
            for (YZDICCheckChildInfo child : children(group)) {
                // Only items flagged as allowed to be missing are preset. A match on the group
                // name presets all such items in that group; a match on the title presets a single
                // item.
                if (child.isIs_missing() && (list_missing.contains(group.getName()) || list_missing.contains(child.getTitle()))) {
                    // The adapter's map is keyed by item code, so items that share a code share
                    // one missing mark.
                    mAdapter.getMissingMap().put(child.getCode(), true);
                }
            }
        }
    }

    /**
     * Treats a group with no item list as empty, so callers can iterate without a null check.
     */
    private static List<YZDICCheckChildInfo> children(YZDICCheckGroupInfo group) {
        return group.getList() == null ? new ArrayList<>() : group.getList();
    }

    private void showCount() {
        int count = 0;
        for (int i = 0; list != null && i < list.size(); i++) {
            for (YZDICCheckChildInfo child : children(list.get(i))) {
                // Counts selected items whether or not they are marked missing.
                if (child.isIs_select()) count++;
            }
        }
        // Always uses the counted label, even when the count is 0.
        mBtnConfirm.setText(getString(R.string.button_next_p, count));
    }

    private void next() {
        if (list == null) {
            return;
        }
        // 选中的为检查出的问题，勾为缺项的不计入；每项带上所属分组
        ArrayList<YZDICCheckChildInfo> opinions = new ArrayList<>();
        ArrayList<YZDICCheckChildInfo> missing = new ArrayList<>();
        SparseBooleanArray missingMap = mAdapter.getMissingMap();
        for (YZDICCheckGroupInfo group : list) {
            for (YZDICCheckChildInfo child : children(group)) {
                // Stamps the group name on every item, so the check_total JSON built below also
                // carries it.
                child.setFather_item(group.getName());
                // SparseBooleanArray returns false for absent codes. A missing mark wins, so an
                // item that is both selected and missing goes only into the missing list.
                if (missingMap.get(child.getCode())) {
                    missing.add(child);
                } else if (child.isIs_select()) {
                    opinions.add(child);
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("supervision_id", supervision_id);
        bundle.putString("start_time", start_time);
        bundle.putInt("enterprise_id", enterprise_id);
        bundle.putIntegerArrayList("managers", managers);
        bundle.putInt("parent_id", parent_id);
        bundle.putString("dealing", dealing);
        // The whole checklist is serialised after the group names are stamped, and it includes
        // unselected items.
        bundle.putString("check_total", JsonUtils.toString(list));
        bundle.putString("opinions", JsonUtils.toString(opinions));
        bundle.putString("check_missing", JsonUtils.toString(missing));
        // Only a type whose hundreds digit is 5 opens CheckYZDICResultActivity. For example, 503 /
        // 100 = 5 opens it, while 401 / 100 = 4 (or any other hundreds digit) opens
        // CheckYZDICResultActivity2.
        JumpUtils.toSpecActivityForResult(mContext, type / 100 == 5 ? CheckYZDICResultActivity.class : CheckYZDICResultActivity2.class, bundle, 999);
    }
}
