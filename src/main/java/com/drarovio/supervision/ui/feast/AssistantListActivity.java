/*
 * Shows chef assistants read from the local database in a list and lets the user narrow it either
 * by area or by keyword, with two check boxes acting as a pair where checking one unchecks the
 * other. initData loads the full set into the field list, and bindListener wires the filters: an
 * area picked in AreaDialog queries by village id, while text typed with the keyword box checked
 * queries name and phone, and an empty keyword restores the full list. Tapping a row fetches that
 * assistant from the server and opens AssistantDialog, whose callback writes the edited record
 * back into list.
 */
package com.drarovio.supervision.ui.feast;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.supervision.App;
import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.feast.ChefAssistantAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.inner.OnDialogCallBack;
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.cascadingmenu.CascadingMenuViewOnSelectListener;
import com.drarovio.supervision.dao.AssistantInfoDao;
import com.drarovio.supervision.dialog.AreaDialog;
import com.drarovio.supervision.dialog.AssistantDialog;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.feast.AreaInfo;
import com.drarovio.supervision.struct.feast.AssistantInfo;
import com.drarovio.supervision.struct.feast.AssistantInfo2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 大厨协助页面
 */
public class AssistantListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btn_back;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.assistant_list_byarea_checkbox)
    CheckBox cbByArea;
    @BindView(R.id.assistant_list_search_byarea)
    TextView searchByArea;
    @BindView(R.id.assistant_list_bykey_checkbox)
    CheckBox cbByKey;
    @BindView(R.id.assistant_list_search_bykey)
    EditText searchByKey;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    private ChefAssistantAdapter adapter;
    /**
     * Full, unfiltered result of the last loadData; an empty keyword and the getInfo callback both
     * work on this list rather than on whatever the adapter is showing.
     */
    private List<AssistantInfo> list;
    /**
     * Trimmed keyword saved when switching to area search, so that re-checking the keyword box
     * puts it back; it starts empty, so the first restore writes an empty string and keeps the
     * full list.
     */
    private String mKey = "";
    private AssistantInfoDao mDao;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feast_assistant_list_page;
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title");
        txtTitle.setText(title);

        mDao = App.getInstances().getDaoSession().getAssistantInfoDao();

        // Both pull gestures are off, so the swipe layout only hosts the RecyclerView and the list
        // changes only through loadData and the filters.
        swipeToLoad.setRefreshEnabled(false);
        swipeToLoad.setLoadMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChefAssistantAdapter(mContext, 0);
        recyclerView.setAdapter(adapter);

        // Loads the full set at start so the keyword handler has a list to fall back on when the
        // field is emptied.
        loadData();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchByArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the area label reopens the picker only while area search is on;
                // otherwise the tap does nothing.
                if (cbByArea.isChecked()) {
                    AreaDialog dialog = new AreaDialog(mContext, 0);
                    dialog.setMenuViewOnSelectListener(new CascadingMenuViewOnSelectListener() {
                        @Override
                        public void OnSelect(String values, AreaInfo info) {
                            searchByArea.setText(values);
                            List<AssistantInfo> list = queryByArea(info.getId());
                            adapter.setList(list);
                            adapter.notifyDataSetChanged();
                        }
                    });
                    dialog.show();
                }
            }
        });
        searchByKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text changes filter only while the keyword box is checked, so edits made while
                // area search is active leave the list alone.
                if (cbByKey.isChecked()) {
                    if (s.toString().trim().length() == 0) {
                        adapter.setList(list);
                    } else {
                        // Clears the area label because the list now reflects the keyword, not an
                        // area.
                        searchByArea.setText("");
                        // Passes the untrimmed text, so "ab " is searched with its trailing space
                        // even though the empty check above trims.
                        List<AssistantInfo> list = queryByKey(s.toString());
                        adapter.setList(list);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        cbByArea.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves the keyword and unchecks the keyword box before opening the picker, so
                // later edits to the field no longer filter; typed text " ab " is saved as "ab".
                if (isChecked) {
                    cbByArea.setChecked(true);
                    cbByKey.setChecked(false);
                    mKey = searchByKey.getText().toString().trim();
                    AreaDialog dialog = new AreaDialog(mContext, 0);
                    dialog.setMenuViewOnSelectListener(new CascadingMenuViewOnSelectListener() {
                        @Override
                        public void OnSelect(String values, AreaInfo info) {
                            searchByArea.setText(values);
                            List<AssistantInfo> list = queryByArea(info.getId());
                            adapter.setList(list);
                            adapter.notifyDataSetChanged();
                        }
                    });
                    dialog.show();
                } else if (!cbByArea.isChecked()) {
                    loadData();
                }
            }
        });
        cbByKey.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the keyword box first unchecks the area box, which reloads the full
                // list, then writes mKey back; that setText fires afterTextChanged with the box
                // already checked, so an empty mKey keeps the full list and "ab" reruns the
                // keyword query with the cursor at position 2.
                if (isChecked) {
                    cbByArea.setChecked(false);
                    cbByKey.setChecked(true);
                    searchByKey.setText(mKey);
                    searchByKey.setSelection(mKey.length());
                }
            }
        });
        // adapter is created only in initData, so this wiring must run after initData or the call
        // would be made on null.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... objects) {
                // 仅超级管理员可查看助手详情
                if (ActManager.getRules(mContext).contains("超级管理员")) {
                    getInfo(((AssistantInfo) item).getId(), (int) objects[0]);
                }
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // The loading dialog brackets a synchronous loadAll on the calling thread, so it is
        // dismissed before the method returns.
        LoadingDialog.createDialog(mContext);
        list = mDao.loadAll();
        adapter.setList(list);
        adapter.notifyDataSetChanged();
        LoadingDialog.dismissDialog();

    }

    private List<AssistantInfo> queryByKey(String key) {
        // Matches rows whose name or phone contains key anywhere, e.g. "138" finds any phone
        // containing those digits; key goes into the LIKE pattern as is.
        return mDao.queryBuilder().whereOr(AssistantInfoDao.Properties.Name.like("%" + key + "%"),
                AssistantInfoDao.Properties.Phone.like("%" + key + "%")).build().list();
    }

    private List<AssistantInfo> queryByArea(int key) {
        // Exact match on village id; an area with no assistants yields an empty list and thus an
        // empty screen.
        return mDao.queryBuilder().where(AssistantInfoDao.Properties.Village_id.eq(key)).build().list();
    }

    /**
     * Fetches one assistant from the server. If the dialog reports a change, that assistant's row
     * is replaced.
     */
    private void getInfo(int id, final int position) {
        // The request carries the assistant id and the current user's token as parameters.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("token", ActManager.getToken(mContext));
        httpUtils.get(UrlConstant.Feast.assistant_info_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                // Only a true result flag opens the dialog; otherwise the server's message is
                // shown as a toast.
                if (resp.isResult()) {
                    final AssistantDialog dialog = AssistantDialog.newInstance(JsonUtils.parseObject(resp.getData(), AssistantInfo2.class));
                    dialog.setCallBack(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... objects) {
                            // The dialog hands back the updated record as its first argument; rows
                            // are matched by id, so a record absent from list changes nothing but
                            // still triggers a redraw.
                            AssistantInfo info = (AssistantInfo) objects[0];
                            // Writes into the full list at the edited assistant's row (the clicked
                            // position may be one of a filtered list), then redraws.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getId() == info.getId()) list.set(i, info);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "Assistant");
                } else {
                    ToastUtils.showShort(resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(error);
            }
        });
    }
}
