/*
 * Shows a centred list dialog where the user picks a dealing type for an enterprise and posts it
 * to the change-dealing endpoint. Before the first show, the caller sets the enterprise id, the
 * current dealing value and a type through init, and sets the callback. onCreate sizes the window
 * and loads the *_dealing_type list for the type from ActManager's cached directory, or fetches
 * and caches the dictionary when that list is null or empty. It then fills EnterpriseEditAdapter
 * and preselects the current value. A row tap posts that row's value; a successful reply closes
 * the dialog and reports the row's key and value.
 */
package com.drarovio.supervision.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.EnterpriseEditAdapter;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.inner.OnDialogCallBack;
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.common.utils.DisplayUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.LogUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.DictionaryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditDealingDialog extends Dialog {
    private Context mContext;
    private HttpUtils mHttpUtils;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_close)
    ImageButton btnClose;

    private EnterpriseEditAdapter mAdapter;
    private OnDialogCallBack mCallback;
    private String enterpriseId;
    /**
     * Value matched against each row's value to choose the preselected row.
     */
    private String dealing;
    /**
     * Only 4, 5 and 6 have a dealing list; for other numbers list stays the initial empty list, so
     * a fetch runs and the dialog still shows no rows.
     */
    private int enterpriseType;

    /**
     * Shared by the adapter and submit; the tapped position indexes into this list.
     */
    private List<DictionaryBean.TypeFlag> list=new ArrayList<>();

    public EditDealingDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
    }

    /**
     * onCreate reads these values, so call this before show.
     */
    public void init(String enterpriseId, String dealing,int enterpriseType) {
        this.enterpriseId = enterpriseId;
        this.dealing = dealing;
        this.enterpriseType=enterpriseType;
    }

    public void setCallback(OnDialogCallBack callback) {
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_enterprise_edit_dealing);
        // Must come after setContentView because the bound views are looked up in that layout;
        // initViews and bindListener need them bound.
        ButterKnife.bind(this, this);
        setParams();
        initViews();
        bindListener();
    }

    private void setParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Integer math multiplies first: a 720 px screen gives 720 * 9 / 10 = 648 px.
        params.width = DisplayUtils.getScreenW(mContext) * 9 / 10;
        window.setAttributes(params);
    }

    private void initViews() {
        mHttpUtils = new HttpUtils(mContext);

        mAdapter = new EnterpriseEditAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);

        LogUtils.e("type="+enterpriseType);
        if (enterpriseType==4){
            list=ActManager.getDirectory(mContext).drug_dealing_type;
        }else if (enterpriseType==5){
            list=ActManager.getDirectory(mContext).instrument_dealing_type;
        }else if (enterpriseType==6){
            list=ActManager.getDirectory(mContext).cosmetics_dealing_type;
        }
        // Cached list null or empty: ask the server; otherwise render from the cache.
        if (list != null && list.size() > 0) {
            initAdapter();
        } else {
            getDictionary();
        }
    }

    private void bindListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object sender, Object... objects) {
                // First extra argument from the adapter is the tapped row index.
                int pos = (int) objects[0];
                submit(pos);
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    private void getDictionary() {
        mHttpUtils.get(UrlConstant.dictionary_url, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String ret) {
                // A reply that is not a JSON object changes neither the cache nor the adapter.
                if (JsonUtils.IsJSONObject(ret)) {
                    // Caching the raw reply lets later dialogs skip the request.
                    ActManager.setDirectory(mContext,ret);
                    DictionaryBean bean=JsonUtils.parseObject(ret,DictionaryBean.class);
                    if (enterpriseType==4){
                        list=bean.drug_dealing_type;
                    }else if (enterpriseType==5){
                        list=bean.instrument_dealing_type;
                    }else if (enterpriseType==6){
                        list=bean.cosmetics_dealing_type;
                    }
                    initAdapter();
                }
            }

            @Override
            public void onFail(String err_msg) {
                ToastUtils.showShort(err_msg);
            }
        });
    }


    private void initAdapter() {
        mAdapter.setList(list);

        // A null list gives n = 0, skipping the search; with values [X, Y] and dealing Y, row 1 is
        // selected.
        for (int i = 0, n = list == null ? 0 : list.size(); i < n; i++) {
            if (list.get(i).getValue().equals(dealing)) {
                mAdapter.setSelectPos(i);
                // The first matching row wins.
                break;
            }
        }

        mAdapter.notifyDataSetChanged();
    }


    /**
     * Posts the tapped row's value as dealing, with the token and the enterprise id, behind a
     * loading dialog that either callback closes.
     */
    private void submit(final int position) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("id", enterpriseId);
        params.put("dealing", list.get(position).getValue());
        mHttpUtils.post(UrlConstant.Enterprise.enterprise_change_dealing_url
                , params
                , new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String ret) {
                        LoadingDialog.dismissDialog();
                        CommonResp resp = JsonUtils.parseObject(ret, CommonResp.class);
                        // The dialog closes and the callback runs only on a true result; otherwise
                        // the server message is shown and the dialog stays open.
                        if (resp.isResult()) {
                            dismiss();
                            mCallback.onCallback(list.get(position).getKey(), list.get(position).getValue());
                        } else {
                            ToastUtils.showShort(resp.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String err_msg) {
                        LoadingDialog.dismissDialog();
                        ToastUtils.showShort(err_msg);
                    }
                });
    }
}
