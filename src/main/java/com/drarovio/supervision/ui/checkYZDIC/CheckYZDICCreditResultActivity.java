/*
 * Shows a credit-rating checklist loaded from a URL passed in the intent, lets the user tick
 * items, and saves a rating built from them. initData reads the intent extras and installs the
 * adapter before loadData fetches the groups; dealData stores them in the list field that
 * getPoints, getContent, getDetails and collapse all read. Confirm opens CreditRatingDialog with
 * the summed points, and its callback calls submit, which assembles the supervision JSON by string
 * concatenation and posts it. After a successful save, CommonUtils.finishActivities is called for
 * the Check group this activity joins in initData.
 */
package com.drarovio.supervision.ui.checkYZDIC;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.DatetimeUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.LocationUtils;
import com.drarovio.supervision.common.utils.LogUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.ui.checkYZDIC.adapter.CheckYZDICCommonAdapter2;
import com.drarovio.supervision.ui.checkYZDIC.dialog.CreditRatingDialog;
import com.drarovio.supervision.ui.checkYZDIC.struct.YZDICCheckChildInfo;
import com.drarovio.supervision.ui.checkYZDIC.struct.YZDICCheckGroupInfo;
import com.drarovio.supervision.ui.checkYZDIC.struct.YZDICCheckResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 信用评级考核结果
 */
public class CheckYZDICCreditResultActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;
    @BindView(R.id.expandableListView)
    ExpandableListView mListView;
    private CheckYZDICCommonAdapter2 mAdapter;
    /**
     * Supplies the longitude and latitude written into the result at submit time.
     */
    private LocationUtils locationUtils;
    /**
     * Replaced by the "managers" extra in initData, so it may become null; getManagers treats null
     * as empty.
     */
    private ArrayList<Integer> supervisor_ids = new ArrayList<>();
    private String start_time, json_url;
    private int type, supervision_id, enterprise_id;
    /**
     * Replaced wholesale by dealData and read by every builder method; each loop treats a null
     * list or null child list as empty.
     */
    private List<YZDICCheckGroupInfo> list = new ArrayList<>();

    /**
     * Passed unchanged to CreditRatingDialog.
     */
    private String creditRating_json;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_yzdic_common_page2;
    }

    @Override
    public void initData() {
        // Joining the Check group lets a successful submit close this screen together with the
        // rest of the group.
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
        txtTitle.setText(R.string.credit_rating_result);
        mBtnConfirm.setText(R.string.button_confirm);
        locationUtils = new LocationUtils(mContext);
        type = getIntent().getIntExtra("type", 0);
        start_time = getIntent().getExtras().getString("start_time");
        supervision_id = getIntent().getExtras().getInt("supervision_id");
        json_url = getIntent().getExtras().getString("json_url");
        enterprise_id = getIntent().getExtras().getInt("enterprise_id");
        supervisor_ids = getIntent().getExtras().getIntegerArrayList("managers");
        creditRating_json = getIntent().getExtras().getString("credit_rating");

        // Null removes the default expand arrow.
        mListView.setGroupIndicator(null);
        mAdapter = new CheckYZDICCommonAdapter2(mContext);
        mListView.setAdapter(mAdapter);
        // Must run after the adapter is set, because dealData pushes the loaded groups into
        // mAdapter.
        loadData();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                // Collapses every other group, so only one stays open at a time.
                collapse(i);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object result, Object... param) {
                // The total is discarded here; the call still stamps each child with its group
                // name through setFather_item.
                getPoints();
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The points are those of the items ticked at the moment of the click.
                CreditRatingDialog dialog = CreditRatingDialog.newInstance(getPoints(), creditRating_json);
                dialog.setCallback(new CreditRatingDialog.Callback() {
                    @Override
                    public void onCallback(String result, int remark) {
                        submit(result,remark);
                    }
                });
                dialog.show(getSupportFragmentManager(), "Credit");
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        LoadingDialog.createDialog(mContext);
        httpUtils.get(json_url, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String obj) {
                LoadingDialog.dismissDialog();
                YZDICCheckResp resp = JsonUtils.parseObject(obj, YZDICCheckResp.class);
                // Confirm is usable only after a successful load; onFail disables it.
                mBtnConfirm.setEnabled(true);
                dealData(resp);
            }

            @Override
            public void onFail(String msg) {
                // On failure the error is shown and confirm is disabled.
                LoadingDialog.dismissDialog();
                mBtnConfirm.setEnabled(false);
                ToastUtils.showShort(msg);
            }
        });
    }

    private void dealData(YZDICCheckResp resp) {
        // The same list is handed to the adapter, and getPoints and getDetails later read
        // selection state from the YZDICCheckChildInfo objects it holds.
        list = resp.getFields();
        mAdapter.setList(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sums the points of ticked children across all groups, e.g. group A with 2.0 ticked and 3.0
     * not, plus group B with 1.5 ticked, gives 3.5.
     */
    private float getPoints() {
        float points = 0.0f;
        for (int i = 0; i < (list == null ? 0 : list.size()); i++) {
            List<YZDICCheckChildInfo> list2 = list.get(i).getList();
            String category_name = list.get(i).getName();
            for (int j = 0; j < (list2 == null ? 0 : list2.size()); j++) {
                YZDICCheckChildInfo childInfo = list2.get(j);
                childInfo.setFather_item(category_name);
                if (childInfo.isIs_select()) {
                    points += childInfo.getPoint();
                }
            }
        }
        return points;
    }

    /**
     * 收缩其他组
     */
    private void collapse(int order) {
        // No groups means nothing to collapse or scroll to.
        int groupCount = list == null ? 0 : list.size();
        if (groupCount == 0) {
            return;
        }
        for (int i = 0; i < groupCount; i++) {
            if (i != order) {
                mListView.collapseGroup(i);
            }
        }
        // 打开的项有可能需要滑动才能看到内容，是否跳转
        final int position = order;
        // The 100 ms delay lets the collapse settle first; since every earlier group is collapsed
        // to one row, the group index equals its flat position when the list has no header views.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListView.smoothScrollToPosition(position);
            }
        }, 100);
    }

    /**
     * Builds a JSON array as text, numbering positions from 2, e.g. ids [7, 9] give
     * [{"manager_id":7,"position":2}, {"manager_id":9,"position":3}]; List.toString supplies the
     * brackets and ", " separators, and an empty list gives [].
     */
    private String getManagers() {
        List list = new ArrayList();
        for (int i = 0; i < (supervisor_ids == null ? 0 : supervisor_ids.size()); i++) {
            list.add("{\"manager_id\":" + supervisor_ids.get(i) + ",\"position\":" + (i + 2) + "}");
        }
        return list.toString();
    }

    /**
     * Joins the titles of ticked children with no separator, so "A" and "B" give "AB"; nothing
     * ticked gives an empty string.
     */
    private String getContent() {
        String content = "";
        for (int i = 0; i < (list == null ? 0 : list.size()); i++) {
            List<YZDICCheckChildInfo> list2 = list.get(i).getList();
            for (int j = 0; j < (list2 == null ? 0 : list2.size()); j++) {
                YZDICCheckChildInfo childInfo = list2.get(j);
                if (childInfo.isIs_select()) {
                    String name = childInfo.getTitle();
                    if (TextUtils.isEmpty(content)) {
                        content = name;
                    } else {
                        content += name;
                    }
                }
            }
        }
        return content;
    }

    /**
     * One JSON object per ticked child; the local list shadows the field, hence this.list for the
     * groups. The code is written unquoted while the title and group name are quoted and escaped.
     */
    private String getDetails() {
        List list = new ArrayList();
        for (int i = 0; i < (this.list == null ? 0 : this.list.size()); i++) {
            List<YZDICCheckChildInfo> list2 = this.list.get(i).getList();
            for (int j = 0; j < (list2 == null ? 0 : list2.size()); j++) {
                YZDICCheckChildInfo childInfo = list2.get(j);
                if (childInfo.isIs_select()) {
                    list.add("{\"code\":" + childInfo.getCode() + ",\"result\":\"" + escapeJson(childInfo.getTitle()) + "\",\"content_item\":\"" + escapeJson(this.list.get(i).getName()) + "\",\"remark\":\"\",\"is_extra\":false}");
                }
            }
        }
        return list.toString();
    }

    /**
     * Backslashes are escaped before quotes so the backslashes added for quotes are not doubled;
     * String.valueOf turns null into the text null.
     */
    private String escapeJson(String s) {
        return String.valueOf(s).replace("\\", "\\\\").replace("\"", "\\\"");
    }


    private String getResult(String rating_level, int remark) {
        // end_time is taken at the moment of building, lng and lat are written as quoted strings,
        // and remark is quoted too, so 3 becomes "3".
        String result =
                "{\"supervision_id\":" + supervision_id + "," +
                "\"managers\":" + getManagers() + "," +
                "\"result\":" +
                "{\"enterprise_id\":" + enterprise_id + "," +
                "\"start_time\":\"" + start_time + "\"," +
                "\"end_time\":\"" + DatetimeUtils.getDateTime(1) + "\"," +
                "\"lng\":\"" + locationUtils.getLongitude() + "\"," +
                "\"lat\":\"" + locationUtils.getLatitude() + "\"," +
                "\"content\":\"" + escapeJson(getContent()) + "\"," +
                "\"result\":\"" + rating_level + "\"," +
                "\"attendant\":\"\"," +
                "\"phone\":\"\"," +
                "\"is_rectification\":false," +
                "\"details\":" + getDetails() + "," +
                "\"remark\":\"" + remark + "\"}," +
                "\"attachments\":[]" +
                "}";
        return result;
    }

    /**
     * 提交
     */
    private void submit(String rating_level, int remark) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        // The saved login token authenticates the post.
        params.put("token", ActManager.getToken(mContext));
        params.put("supervision_json", getResult(rating_level,remark));
        // getResult runs again for the log, so its end_time and location are read anew.
        LogUtils.e(getResult(rating_level,remark));
        httpUtils.post(UrlConstant.YZDrugs.credit_rating_save_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String obj) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(obj, CommonResp.class);
                // Only a true result closes the Check group; the message toast appears either way.
                if (resp.isResult()) {//提交成功
                    CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                }
                ToastUtils.showShort(resp.getMsg());
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                // The loading dialog is dismissed on failure too, so it never stays on screen.
                ToastUtils.showShort(msg);
            }
        });
    }

}
