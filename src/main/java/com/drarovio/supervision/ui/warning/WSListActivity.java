/*
 * Base screen for a list opened from the warning statistics: subclasses supply the endpoint, the
 * adapter and the element class, and this class does the rest. initData reads the intent extras,
 * builds the RecyclerView with the subclass's adapter and then calls loadData. loadData sends the
 * token and ids, parses the response's data array into itemClass() objects and hands them to that
 * adapter. The adapter must exist before loadData runs, because the success callback writes into
 * it.
 */
package com.drarovio.supervision.ui.warning;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.CommonResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预警统计点开的列表：标题为 bundle 的 title，按 bundle 的 ids（逗号连起来作参数 ids）向 listUrl 取记录并显示。
 */
public abstract class WSListActivity extends BaseActivity {

    private BaseRecyclerViewAdapter mAdapter;
    /**
     * Record ids from the intent extra "ids"; null when the extra is absent, which loadData sends
     * as an empty ids parameter.
     */
    private ArrayList<String> ids;

    /**
     * 取记录的接口
     */
    protected abstract String listUrl();

    /**
     * Its mList elements are the itemClass() objects parsed in loadData, so onBindViewHolder can
     * cast them to that class.
     */
    protected abstract BaseRecyclerViewAdapter createAdapter();

    /**
     * 记录的类型（data 数组的元素）
     */
    protected abstract Class<?> itemClass();

    @Override
    public int getLayoutId() {
        return R.layout.activity_ws_list_page;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("title"));
        ids = getIntent().getStringArrayListExtra("ids");
        RecyclerView recyclerView = findViewById(R.id.ws_list_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = createAdapter();
        recyclerView.setAdapter(mAdapter);
        loadData();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }

    @Override
    public void loadData() {
        super.loadData();
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        // Joined with commas, e.g. ["12", "15"] becomes "12,15".
        params.put("ids", ids == null ? "" : String.join(",", ids));
        httpUtils.get(listUrl(), params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                // The loading dialog is dismissed first on every outcome, onFail included.
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(body, CommonResp.class);
                if (resp.isResult()) {
                    List<?> list = JsonUtils.parseArray(resp.getData(), itemClass());
                    mAdapter.setList(list);
                    findViewById(R.id.ws_list_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    // On a false result the old list and the empty view stay as they were; only
                    // the server message is shown.
                    ToastUtils.showShort(resp.getMsg());
                }
            }

            @Override
            public void onFail(String message) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(message);
            }
        });
    }
}
