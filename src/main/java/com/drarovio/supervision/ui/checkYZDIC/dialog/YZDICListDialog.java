/*
 * Base for list dialogs. When the view is created it builds a GET request from the login token
 * plus every dialog argument and calls the subclass URL. On a successful response it fills a
 * ListView with one text line per JSON object in the data array. The rows list and the adapter's
 * text list are filled by the same loop in the same order, so a tapped position indexes straight
 * into rows for onPick. Subclasses supply the title, URL, row text and pick handling; the
 * callback, when set, is theirs to invoke.
 */
package com.drarovio.supervision.ui.checkYZDIC.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.inner.OnDialogCallBack;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.dialog.CenterDialog;
import com.drarovio.supervision.struct.CommonResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医疗相关检查的列表弹窗（法律法规、处罚条文、处罚情况）：打开时从 url() 加载一组记录（参数为 token
 * 和弹窗的参数，data 为数组），每条显示 text()，点一条交给 onPick()
 */
public abstract class YZDICListDialog extends CenterDialog {

    /**
     * Set by the host before showing and may stay null, so subclasses check it before calling.
     */
    protected OnDialogCallBack mCallback;
    /**
     * Kept parallel to the adapter's strings; cleared and refilled on each successful load.
     */
    private final List<JSONObject> rows = new ArrayList<>();

    public void setCallback(OnDialogCallBack callback) {
        mCallback = callback;
    }

    protected abstract int title();

    protected abstract String url();

    /**
     * 带一个请求参数（存为弹窗的参数，打开时随 token 一起发送）
     */
    protected static <T extends YZDICListDialog> T withParam(T dialog, String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        // setArguments replaces any bundle already set, so only one parameter can be passed this
        // way; the same dialog is returned for chaining.
        dialog.setArguments(bundle);
        return dialog;
    }

    protected abstract String text(JSONObject row);

    protected abstract void onPick(JSONObject row);

    @Override
    public int getLayoutId() {
        return R.layout.dialog_yzdic_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.dialog_list_title)).setText(title());
        view.findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
        ListView listView = view.findViewById(R.id.dialog_list);
        // Until a load succeeds no adapter is set, so no item can be clicked and rows is never
        // read early.
        listView.setOnItemClickListener((parent, v, position, id) -> onPick(rows.get(position)));
        TextView empty = view.findViewById(R.id.dialog_list_empty);

        Map<String, Object> params = new HashMap<>();
        // The token goes in first, so an argument named token would overwrite it because arguments
        // are put afterwards.
        params.put("token", ActManager.getToken(mContext));
        Bundle args = getArguments();
        if (args != null) {
            for (String key : args.keySet()) {
                params.put(key, args.get(key));
            }
        }
        new HttpUtils(mContext).get(url(), params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                // On a false result only the message is shown; no adapter is set and the empty
                // view is not touched.
                if (!resp.isResult()) {
                    ToastUtils.showShort(resp.getMsg());
                    return;
                }
                JSONArray array = JSON.parseArray(resp.getData());
                List<String> texts = new ArrayList<>();
                rows.clear();
                // A null data array yields zero rows, which shows the empty view. Example: a data
                // array of two objects gives rows and texts of size 2 and hides the empty view.
                for (int i = 0; array != null && i < array.size(); i++) {
                    rows.add(array.getJSONObject(i));
                    texts.add(text(array.getJSONObject(i)));
                }
                empty.setVisibility(texts.isEmpty() ? View.VISIBLE : View.GONE);
                listView.setAdapter(new ArrayAdapter<>(mContext, R.layout.item_common_tv, R.id.item_tv, texts));
            }

            @Override
            public void onFail(String message) {
                // A request failure only shows the message and leaves the list as it was.
                ToastUtils.showShort(message);
            }
        });
    }
}
