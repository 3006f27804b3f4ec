/*
 * Lets the user search enterprises on the server and hand one back to the calling screen. initData
 * reads a type code from the launching intent, along with the ids that type needs. Pressing the
 * keyboard search key with text in the box sends an HTTP GET to an endpoint chosen by that type.
 * The JSON reply either fills the single-choice list or shows a no-result label. Tapping a row
 * puts the enterprise id and a display name into the result intent with RESULT_OK and closes the
 * screen.
 */
package com.drarovio.supervision.ui.select;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.check.SelectSingleAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.KeyBoardUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.check.EnterpriseInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectEnterpriseByNetActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.selectrestaurant_edit_search)
    EditText mKeywordedit;
    @BindView(R.id.selectrestaurant_listview)
    ListView mListview;
    @BindView(R.id.selectrestaurant_txt_noresult)
    TextView mTxtNoresult;
    private SelectSingleAdapter adapter;
    /**
     * Rows of the most recent successful reply. The row-click handler reads this field by
     * position, so it has to stay in step with what the adapter shows.
     */
    private List<EnterpriseInfo> list;
    /**
     * Chooses which ids are read and which endpoint is searched. 3 uses activity_id; 2 uses
     * subbureau_id and enterprise_type_flag; 4 uses only the keyword; any other value uses
     * supervision_id and enterprise_type_flag.
     */
    private int type;
    private int supervision_id;
    private int activity_id;
    private int subbureau_id;
    /**
     * -1 means no enterprise type filter; it stays -1 when the extra is absent or when type is 3
     * or 4.
     */
    private int enterprise_type_flag = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_enterprise_page;
    }


    @Override
    public void initData() {
        txtTitle.setText("选择企业");
        // getExtras() must not be null here, so callers have to launch this screen with extras; a
        // missing type reads as 0 and falls to the supervision branch.
        type = getIntent().getExtras().getInt("type");
        adapter = new SelectSingleAdapter(mContext);
        mListview.setAdapter(adapter);
        if (type == 3) {
            activity_id = getIntent().getExtras().getInt("activity_id");
        } else if (type == 2) {
            subbureau_id = getIntent().getExtras().getInt("subbureau_id");
            enterprise_type_flag = getIntent().getExtras().getInt("enterprise_type_flag", -1);
        } else if (type != 4){
            // Bundle.getInt returns 0 for an absent key, so a caller that omits supervision_id
            // gets 0, which loadNormalData still sends; only an explicit -1 lets the type flag be
            // used instead.
            supervision_id = getIntent().getExtras().getInt("supervision_id");
            enterprise_type_flag = getIntent().getExtras().getInt("enterprise_type_flag", -1);
        }
    }

    @Override
    public void bindListener() {
        super.bindListener();
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter.setOnItemClickListener(new SelectSingleAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Looks the row up in the field list rather than asking the adapter.
                EnterpriseInfo info = list.get(position);
                Intent intent = new Intent();
                intent.putExtra("id",info.getId());
                // Prefers the short name; an empty or null short name falls back to the full name,
                // e.g. short name "" and full name "ABC Foods" returns "ABC Foods".
                intent.putExtra("name",TextUtils.isEmpty(info.getShort_name()) ? info.getEnterprise_name() : info.getShort_name());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        mKeywordedit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a request. Returning true consumes that action
                // even when the box is empty; other actions return false and get default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    // An empty box sends nothing and leaves the current list on screen.
                    if (!TextUtils.isEmpty(mKeywordedit.getText().toString())) {
                        KeyBoardUtils.closeKeybord(mKeywordedit,mContext);
                        // Uses the same type mapping as initData, so each loader finds the ids
                        // that initData stored for its type.
                        if(type == 3){
                            loadImportantData();
                        } else if (type == 2) {
                            loadGuideInsData();
                        } else if(type == 4){
                            loadPlanData();
                        }else{
                            loadNormalData();
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Searches the general enterprise endpoint with the trimmed keyword.
     */
    private void loadNormalData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        // supervision_id wins over the flag. With supervision_id 5 and flag 2, only
        // supervision_id=5 is sent; with supervision_id -1 and flag 2, only enterprise_type_flag=2
        // is sent; with both -1, neither filter is added.
        if(supervision_id != -1) map.put("supervision_id",supervision_id);
        else if (enterprise_type_flag != -1) map.put("enterprise_type_flag",enterprise_type_flag);

        map.put("enterprise_name",mKeywordedit.getText().toString().trim());
        httpUtils.get(UrlConstant.Supervision.select_enterprise_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                CommonResp resp = JsonUtils.parseObject(json,CommonResp.class);
                // A false result shows the server message and leaves list, adapter and views
                // unchanged.
                if(resp.isResult()){
                    list = JsonUtils.parseArray(resp.getData(), EnterpriseInfo.class);

                    // A null array and an empty array both count as no result.
                    int size = (list == null ? 0 : list.size());
                    // On no result only visibility changes; the adapter keeps its previous rows,
                    // hidden along with the list view.
                    if (size == 0) {
                        mTxtNoresult.setVisibility(View.VISIBLE);
                        mListview.setVisibility(View.GONE);
                    } else {
                        mTxtNoresult.setVisibility(View.GONE);
                        mListview.setVisibility(View.VISIBLE);
                        adapter.setList(list);
                        // The ListView redraws with the new rows only after this notification.
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    ToastUtils.showShort(resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                // A failure reported by HttpUtils only shows a toast; nothing on screen changes.
                ToastUtils.showShort(error);
            }
        });

    }

    /**
     * Used for type 3: filters by activity_id, and the reply is handled the same way as in
     * loadNormalData.
     */
    private void loadImportantData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("activity_id",activity_id);
        map.put("enterprise_name",mKeywordedit.getText().toString().trim());
        httpUtils.get(UrlConstant.Supervision.import_enterprise_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                CommonResp resp = JsonUtils.parseObject(json,CommonResp.class);
                if(resp.isResult()){
                    list = JsonUtils.parseArray(resp.getData(), EnterpriseInfo.class);

                    int size = (list == null ? 0 : list.size());
                    if (size == 0) {
                        mTxtNoresult.setVisibility(View.VISIBLE);
                        mListview.setVisibility(View.GONE);
                    } else {
                        mTxtNoresult.setVisibility(View.GONE);
                        mListview.setVisibility(View.VISIBLE);
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    ToastUtils.showShort(resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(error);
            }
        });

    }

    /**
     * Used for type 2: the flag is sent under the key enterprise_type and, unlike loadNormalData,
     * is sent even when it is -1.
     */
    private void loadGuideInsData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("subbureau_id",subbureau_id);
        map.put("enterprise_name",mKeywordedit.getText().toString().trim());
        map.put("enterprise_type",enterprise_type_flag);
        httpUtils.get(UrlConstant.Supervision.guideins_enterprise_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                CommonResp resp = JsonUtils.parseObject(json,CommonResp.class);
                if(resp.isResult()){
                    list = JsonUtils.parseArray(resp.getData(), EnterpriseInfo.class);

                    int size = (list == null ? 0 : list.size());
                    if (size == 0) {
                        mTxtNoresult.setVisibility(View.VISIBLE);
                        mListview.setVisibility(View.GONE);
                    } else {
                        mTxtNoresult.setVisibility(View.GONE);
                        mListview.setVisibility(View.VISIBLE);
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    ToastUtils.showShort(resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(error);
            }
        });

    }

    /**
     * Used for type 4: only the token and trimmed keyword are sent, with no id filter.
     */
    private void loadPlanData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("enterprise_name",mKeywordedit.getText().toString().trim());
        httpUtils.get(UrlConstant.Supervision.checkplan_enterprise_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                CommonResp resp = JsonUtils.parseObject(json,CommonResp.class);
                if(resp.isResult()){
                    list = JsonUtils.parseArray(resp.getData(), EnterpriseInfo.class);

                    int size = (list == null ? 0 : list.size());
                    if (size == 0) {
                        mTxtNoresult.setVisibility(View.VISIBLE);
                        mListview.setVisibility(View.GONE);
                    } else {
                        mTxtNoresult.setVisibility(View.GONE);
                        mListview.setVisibility(View.VISIBLE);
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                    }
                }else{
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
