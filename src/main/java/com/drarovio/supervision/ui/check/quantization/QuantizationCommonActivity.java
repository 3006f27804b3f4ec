/*
 * Loads a scoring form as JSON from a URL given in the launch extras and shows its groups and
 * items in an expandable list. The inspector marks items, and groups can be marked missing. On
 * confirm, the activity computes a key-item verdict and a final score, then posts one assembled
 * JSON record. The field list is the same object the adapter displays, and the listeners change
 * its entries in place, so scoring and payload building always read the current marks. The list
 * stays null until the fetch succeeds, and only some of the methods that read it check for that.
 */
package com.drarovio.supervision.ui.check.quantization;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.check.QuantizationCommonAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.DatetimeUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.LocationUtils;
import com.drarovio.supervision.common.utils.LogUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.dialog.QuantizationResultDialog;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.check.QuantizationBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class QuantizationCommonActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;
    @BindView(R.id.quantization_common_listview)
    ExpandableListView mListview;

    /**
     * Manager ids from the launch extras; getManagers gives them positions starting at 2, in this
     * order.
     */
    private ArrayList<Integer> managersList = new ArrayList<>();
    private String json_url;
    private String start_time;
    private int supervision_id;
    private int enterprise_id;

    private QuantizationCommonAdapter mAdapter;
    private LocationUtils locationUtils;
    /**
     * Number of selected key items at which isKeyOut returns true; a server value of 0 is replaced
     * by 2 the first time isKeyOut runs.
     */
    private int limit;

    /**
     * Form groups, each with child items; shared with mAdapter, so toggles here show in the list
     * after notifyDataSetChanged.
     */
    private List<QuantizationBean.FieldsBean> list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_quantization_common_page;
    }


    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);

        txtTitle.setText(R.string.title_quantization_item);
        mBtnConfirm.setText(R.string.button_confirm);

        locationUtils = new LocationUtils(mContext);
        // getExtras() is dereferenced without a check, so the launching intent must carry these
        // keys; start_time is copied unchanged into the submitted JSON.
        start_time = getIntent().getExtras().getString("start_time");
        supervision_id = getIntent().getExtras().getInt("supervision_id");
        enterprise_id = getIntent().getExtras().getInt("enterprise_id");
        managersList = getIntent().getExtras().getIntegerArrayList("managers");
        json_url = getIntent().getExtras().getString("json_url");

        mAdapter = new QuantizationCommonAdapter(mContext);
        mListview.setAdapter(mAdapter);

        // Runs after the adapter is attached, so the fetched list has a view to fill.
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        LoadingDialog.createDialog(mContext);
        // The fetch result supplies both the groups and the key-item limit, which the later
        // scoring reads.
        httpUtils.get(json_url, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                QuantizationBean bean = JsonUtils.parseObject(result, QuantizationBean.class);
                list = bean.getFields();
                limit = bean.getLimit();

                mAdapter.setList(list);
                mAdapter.notifyDataSetChanged();

                // Opens the first group; expand does nothing when the form has no groups.
                expand(0);

                // Only logs sums; no field or view is changed.
                getFormScore();
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                // Without a form there is nothing to score, so confirming is blocked.
                mBtnConfirm.setEnabled(false);
                ToastUtils.showShort(msg);
            }
        });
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
                // A new dialog is built on each click, so it shows the marks as they are at that
                // moment; the string it returns becomes the "result" value in getResult.
                QuantizationResultDialog dialog = new QuantizationResultDialog(mContext);
                dialog.setData(isKeyOut(), getFinalScore());
                dialog.setCallback(new QuantizationResultDialog.Callback() {
                    @Override
                    public void onCallback(String content) {
                        submit(content);
                    }
                });
                dialog.show();
            }
        });

        mListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Tapping an item flips its selected flag; scoring and payload read this flag
                // later.
                boolean is_select = list.get(groupPosition).getList().get(childPosition).is_select();

                list.get(groupPosition).getList().get(childPosition).setIs_select(!is_select);

                mAdapter.notifyDataSetChanged();

                // Returning true marks the click as handled.
                return true;
            }
        });

        mListview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // A group the adapter reports as missing cannot stay open; opening any other group
                // closes all the rest, so at most one group is open at a time.
                boolean is_missing = mAdapter.isReasonableMissing(groupPosition);

                if (is_missing) {
                    mListview.collapseGroup(groupPosition);
                } else {
                    collapse(groupPosition);
                }
            }
        });


        mAdapter.setOnMissListener(new QuantizationCommonAdapter.OnMissListener() {
            @Override
            public void onMissClick(int groupPosition) {
                // Marking a group missing clears every child's selection and count, so those items
                // add nothing to deductions, extras, details or content.
                List<QuantizationBean.ListBean> children = list.get(groupPosition).getList();
                for (int i = 0; i < (children == null ? 0 : children.size()); i++) {
                    QuantizationBean.ListBean bean = children.get(i);
                    bean.setIs_select(false);
                    bean.setCount(0);
                }
                mAdapter.notifyDataSetChanged();

                mListview.collapseGroup(groupPosition);
            }
        });

    }

    private void expand(int groupPosition) {
        // Nothing to expand on a null or empty form.
        if ((list == null ? 0 : list.size()) == 0) {
            return;
        }

        mListview.expandGroup(groupPosition);
    }

    private void collapse(int groupPosition) {
        if ((list == null ? 0 : list.size()) == 0) {
            return;
        }

        // Closes every group except groupPosition.
        for (int i = 0; i < (list == null ? 0 : list.size()); i++) {
            if (i == groupPosition) {
                continue;
            }
            mListview.collapseGroup(i);
        }
    }

    //是否是关键项
    private boolean isKeyOut() {
        boolean is_key_out = false;
        // Example: limit 0 becomes 2, so two selected key items give true and one gives false; the
        // field keeps the value 2.
        if (limit == 0) {
            limit = 2;
        }

        int i = 0;
        for (int x = 0; x < (list == null ? 0 : list.size()); x++) {
            List<QuantizationBean.ListBean> children = list.get(x).getList();
            for (int y = 0; y < (children == null ? 0 : children.size()); y++) {
                QuantizationBean.ListBean bean = children.get(y);
                if (bean.is_key() && bean.is_select()) {
                    i++;
                }
            }
        }

        if (i >= limit) {
            is_key_out = true;
        }

        return is_key_out;
    }

    //算分
    private void getFormScore() {
        // Sums every group total and every item credit, whether selected or not, and only logs the
        // two sums.
        double total = 0;
        double score = 0;

        for (int i = 0; i < list.size(); i++) {
            double group_total = list.get(i).getTotal();
            total += group_total;

            for (int j = 0; j < list.get(i).getList().size(); j++) {
                double item_credit = list.get(i).getList().get(j).getCredit();
                score += item_credit;
            }
        }

        LogUtils.e("total=" + total);
        LogUtils.e("score=" + score);
    }

    /**
     * Example: should 100, missing 20, deductions 16, extras 3 gives remain 80 and
     * (100-20-16)/80*100+3 = 83.0. The formula scales the remaining points back to the full should
     * score. When remain is 0, the result is should plus extras. The result is rounded to one
     * decimal.
     */
    private double getFinalScore() {
        double missingScore = getMissScore();
        double shouldScore = getShouldScore();
        // getCalculatedScore runs twice; both runs read the same marks and return equal values.
        double deductionScore = getCalculatedScore().get(0);
        double addScore = getCalculatedScore().get(1);

        LogUtils.i("missingScore=" + missingScore);
        LogUtils.e("shouldScore=" + shouldScore);
        LogUtils.i("deductionScore=" + deductionScore);
        LogUtils.e("addScore=" + addScore);

        double remainScore = shouldScore - missingScore;
        double final_score = remainScore == 0 ? shouldScore + addScore
                : (shouldScore - missingScore - deductionScore) / remainScore * shouldScore + addScore;

        // Locale.US fixes '.' as the decimal separator, so Double.parseDouble can read the
        // formatted text back.
        DecimalFormat decimalFormat = new DecimalFormat("###.0", new DecimalFormatSymbols(Locale.US));
        String p = decimalFormat.format(final_score);
        return Double.parseDouble(p);
    }

    //该得的分
    private double getShouldScore() {
        // Sums the credit of every non-extra item, selected or not; extra-credit items are left
        // out of the base.
        double total = 0;
        for (int x = 0; x < (list == null ? 0 : list.size()); x++) {
            List<QuantizationBean.ListBean> children = list.get(x).getList();
            for (int y = 0; y < (children == null ? 0 : children.size()); y++) {
                QuantizationBean.ListBean bean = children.get(y);
                if (bean.isAdd_credit()) {
                } else {
                    total += bean.getCredit();
                }
            }
        }

        return total;
    }

    //因为缺项减的分
    private double getMissScore() {
        double total = 0;

        // This local list shadows the field: it holds the groups the adapter marks as missing, and
        // each adds its whole group total.
        List<QuantizationBean.FieldsBean> list = mAdapter.getMissList();

        for (int i = 0; i < (list == null ? 0 : list.size()); i++) {
            double score = list.get(i).getTotal();
            total += score;
        }
        mAdapter.notifyDataSetChanged();

        return total;
    }

    //因为扣分和加分
    private ArrayList<Double> getCalculatedScore() {
        // Index 0 holds the capped deductions and index 1 the extra points.
        ArrayList<Double> list1 = new ArrayList<>();

        double total_deduction = 0;
        double total_add = 0;
        for (int x = 0; x < (list == null ? 0 : list.size()); x++) {
            List<QuantizationBean.ListBean> children = list.get(x).getList();
            double group_score = list.get(x).getTotal();
            double total_group_deduction = 0;

            for (int y = 0; y < (children == null ? 0 : children.size()); y++) {
                QuantizationBean.ListBean bean = children.get(y);
                if (bean.is_select()) {
                    int count = bean.getCount();
                    // A selected item with count 0 counts once; for example, count 3 and credit 2
                    // give 6.
                    if (count == 0) {
                        count = 1;
                    }
                    double score = (double) count * bean.getCredit();

                    if (bean.isAdd_credit()) {
                        total_add += score;
                    } else {
                        total_group_deduction += score;
                    }
                }
            }

            //判断每个大类的扣分是否超过总分
            total_group_deduction = Math.min(total_group_deduction, group_score);

            // The line above caps each group's deductions at the group total, so deductions of 14
            // in a group worth 10 add only 10; extras are never capped.
            total_deduction += total_group_deduction;
        }

        list1.add(total_deduction);
        list1.add(total_add);

        return list1;
    }

    //managers
    private String getManagers() {
        ArrayList<String> managerList = new ArrayList<>();
        for (int i = 0; i < (managersList == null ? 0 : managersList.size()); i++) {
            // The first manager gets position 2, the second 3, and so on; ArrayList.toString joins
            // the objects as "[a, b]", which forms a JSON array, and it is "[]" when there are no
            // managers.
            String manager = "{\"manager_id\":" + managersList.get(i) + ",\"position\":" + (i + 2) + "}";
            managerList.add(manager);
        }
        String managers = managerList.toString();

        return managers;
    }

    //details
    private String getDetails() {
        // Builds one JSON object per selected item: is_extra is true for extra-credit items, the
        // title and group name are escaped, and the code is written as a bare number.
        ArrayList<String> detailList = new ArrayList<>();

        for (int x = 0; x < (list == null ? 0 : list.size()); x++) {
            List<QuantizationBean.ListBean> children = list.get(x).getList();
            for (int y = 0; y < (children == null ? 0 : children.size()); y++) {
                QuantizationBean.ListBean bean = children.get(y);
                if (bean.is_select()) {
                    String detail;
                    if (bean.isAdd_credit()) {
                        detail = "{\"code\":" + bean.getCode() + ",\"result\":\"" + escapeJson(bean.getTitle()) + "\",\"content_item\":\"" +
                                escapeJson(list.get(x).getName()) + "\",\"remark\":\"\",\"is_extra\":true}";
                    } else {
                        detail = "{\"code\":" + bean.getCode() + ",\"result\":\"" + escapeJson(bean.getTitle()) + "\",\"content_item\":\"" +
                                escapeJson(list.get(x).getName()) + "\",\"remark\":\"\",\"is_extra\":false}";
                    }
                    detailList.add(detail);
                }
            }
        }

        String detailsString = detailList.toString();
        return detailsString;
    }

    private String escapeJson(String s) {
        // Backslashes are escaped before quotes so that the added escape characters are not
        // escaped again; String.valueOf turns null into the text "null".
        return String.valueOf(s).replace("\\", "\\\\").replace("\"", "\\\"");
    }

    //content
    private String getContent() {
        // Joins the titles of selected non-extra items with ';', for example "A;B"; the result is
        // empty when no deduction item is selected.
        String content = "";
        for (int x = 0; x < (list == null ? 0 : list.size()); x++) {
            List<QuantizationBean.ListBean> children = list.get(x).getList();
            for (int y = 0; y < (children == null ? 0 : children.size()); y++) {
                QuantizationBean.ListBean bean = children.get(y);
                if (bean.is_select()) {
                    if (!bean.isAdd_credit()) {
                        String result = bean.getTitle();
                        if (TextUtils.isEmpty(content)) {
                            content = result;
                        } else {
                            content = content + ";" + result;
                        }
                    }
                }
            }
        }


        return content;
    }

    //json_params
    private String getResult(String finalResult) {
        // end_time and the coordinates are read when this string is built, at submit time; content
        // and details are rebuilt from the current marks.
        String result = "{" +
                "\"supervision_id\":" + supervision_id + "," +
                "\"managers\":" + getManagers() + "," +
                "\"result\":{\"enterprise_id\":" + enterprise_id + "," +
                "\"start_time\":\"" + start_time + "\"," +
                "\"end_time\":\"" + DatetimeUtils.getDateTime(1) + "\"," +
                "\"lng\":\"" + locationUtils.getLongitude() + "\"," +
                "\"lat\":\"" + locationUtils.getLatitude() + "\"," +
                "\"content\":\"" + escapeJson(getContent()) + "\"," +
                "\"result\":\"" + finalResult + "\"," +
                "\"attendant\":\"\"," +
                "\"phone\":\"\"," +
                "\"is_rectification\":false," +
                "\"details\":" + getDetails() + "," +
                "\"remark\":\"\"}," +
                "\"attachments\":[]}";
        return result;
    }

    private void submit(String content) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        // The whole record is sent as one string field next to the token.
        params.put("token", ActManager.getToken(mContext));
        params.put("supervision_json", getResult(content));
        httpUtils.post(UrlConstant.Supervision.supervision_save_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                // On success, every activity registered under Check closes, including this one;
                // the server message is shown in both cases.
                if (resp.isResult()) {
                    CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                }
                ToastUtils.showShort(resp.getMsg());
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(msg);
            }
        });

    }

}
