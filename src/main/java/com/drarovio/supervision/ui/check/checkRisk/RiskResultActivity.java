/*
 * Shows the outcome of a risk rating check and submits it. initData reads scores, enterprise data,
 * managers and dynamic-item opinions from the Intent extras. It derives the total score and the
 * A–D rating, and prefills the attendant from the local history saved for that enterprise. The
 * raise, stay and down radio buttons rewrite the next-year rating, starting from the computed
 * rating. On submit, checkForm gates submit, which saves the attendant locally, builds one JSON
 * string from getManagers, getContent, getResult and getDetails, and posts it. On success a print
 * dialog either opens PrintActivity or just closes every activity registered in the Check group,
 * this one included.
 */
package com.drarovio.supervision.ui.check.checkRisk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.check.RiskSuggestAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.DatetimeUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.JumpUtils;
import com.drarovio.supervision.common.utils.LocalHistoryUtils;
import com.drarovio.supervision.common.utils.LocationUtils;
import com.drarovio.supervision.common.utils.LogUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.common.view.LinearLayoutDecoration;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.dialog.PrintDialog;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.LocalHistoryInfo;
import com.drarovio.supervision.struct.checkRisk.RiskDynamicBean;
import com.drarovio.supervision.ui.check.PrintActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 风险评估结果页
 */
public class RiskResultActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;
    @BindView(R.id.checkrr_result_ename)
    FormTextView mEName;
    @BindView(R.id.checkrr_result_lastyearLevel)
    FormTextView mLastyearLevel;
    @BindView(R.id.checkrr_result_staticscore)
    FormTextView mStaticScore;
    @BindView(R.id.checkrr_result_dynamicscore)
    FormTextView mDynamicScore;
    @BindView(R.id.checkrr_result_riskscore)
    FormTextView mRiskScore;
    @BindView(R.id.checkrr_result_risklevel)
    FormTextView mRiskLevel;
    @BindView(R.id.checkrr_result_edit_attendant)
    FormEditView editAttendant;
    @BindView(R.id.checkrr_result_edit_attendant_phone)
    FormEditView editPhone;
    @BindView(R.id.checkrr_result_problemRecyclerView)
    RecyclerView questionRecyclerView;
    @BindView(R.id.checkrr_result_suggest_raise)
    RadioButton rbRaise;
    @BindView(R.id.checkrr_result_suggest_stay)
    RadioButton rbStay;
    @BindView(R.id.checkrr_result_suggest_down)
    RadioButton rbDown;
    @BindView(R.id.checkrr_result_nextyearLevel)
    FormTextView mNextyearLevel;

    /**
     * Lists the fixed problem strings; its chosen text becomes the "content" field, and its remark
     * check in checkForm can block submission.
     */
    private RiskSuggestAdapter mQuestionAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkriskrating_result_page;
    }

    /**
     * Dynamic-check items from the "opinions" extra, serialized into "details" by getDetails; it
     * is null if the extra is absent, which getDetails treats as an empty list.
     */
    private List<RiskDynamicBean.ListBean> opinionsList = new ArrayList<>();
    private String start_time;
    private int enterprise_id;
    private String enterprise_name;
    private String lastyear_risk_rating;
    private double risk_score;
    /**
     * Rating computed from risk_score in initData; the radio listeners use it as their base and
     * never change it.
     */
    private String risk_rating;
    /**
     * Starts equal to risk_rating and is moved one grade by the raise or down buttons; it is sent
     * as the seventh field of the result string.
     */
    private String nextyear_risk_rating;
    /**
     * Manager ids in order; getManagers numbers them from position 2.
     */
    private ArrayList<Integer> managersList = new ArrayList<Integer>();
    private int static_id;
    private int static_flag;
    private double static_score;
    private String static_content;
    private int dynamic_id;
    private int dynamic_flag;
    private double dynamic_score;

    private LocalHistoryUtils localHistoryUtils;
    private LocationUtils locationUtils;

    @Override
    public void initData() {
        // Registering in the Check group lets finishActivities close this page together with the
        // other check pages after a submit.
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
        txtTitle.setText(R.string.title_rrisk_result);
        mBtnConfirm.setText(R.string.button_submit);
        locationUtils = new LocationUtils(this);
        localHistoryUtils = new LocalHistoryUtils();
        // getExtras() must not be null, because every read below dereferences it, so the caller
        // has to start this page with a Bundle; absent int or double keys read as 0.
        opinionsList = (List<RiskDynamicBean.ListBean>) getIntent().getExtras().getSerializable("opinions");
        start_time = getIntent().getExtras().getString("start_time");
        enterprise_id = getIntent().getExtras().getInt("enterprise_id");
        enterprise_name = getIntent().getExtras().getString("enterprise_name");
        lastyear_risk_rating = getIntent().getExtras().getString("last_year_risk_rating");
        managersList = getIntent().getExtras().getIntegerArrayList("managers");
        static_id = getIntent().getExtras().getInt("static_id");
        static_flag = getIntent().getExtras().getInt("static_flag");
        static_score = getIntent().getExtras().getDouble("static_score");
        static_content = getIntent().getExtras().getString("static_content");
        dynamic_id = getIntent().getExtras().getInt("dynamic_id");
        dynamic_flag = getIntent().getExtras().getInt("dynamic_flag");
        dynamic_score = getIntent().getExtras().getDouble("dynamic_score");

        //填入数据
        mEName.setText(enterprise_name);
        // A null or empty last-year rating is shown as "未评估", while getResult sends it as an empty
        // field.
        mLastyearLevel.setText(TextUtils.isEmpty(lastyear_risk_rating) ? "未评估" : lastyear_risk_rating);
        mStaticScore.setText(String.valueOf(static_score));
        mDynamicScore.setText(String.valueOf(dynamic_score));
        // The total is simply the sum, e.g. static 20.0 plus dynamic 15.0 gives 35.0.
        risk_score = static_score + dynamic_score;
        mRiskScore.setText(String.valueOf(risk_score));

        //评级
        if (risk_score <= 30) {
            risk_rating = "A";
            rbDown.setVisibility(View.GONE);
        } else if (risk_score > 30 && risk_score <= 45) {
            risk_rating = "B";
        } else if (risk_score > 45 && risk_score <= 60) {
            risk_rating = "C";
        } else {
            risk_rating = "D";
            rbRaise.setVisibility(View.GONE);
        }

        //rating
        mRiskLevel.setText(risk_rating);
        // Until a suggestion is picked, next year's rating equals the computed one.
        nextyear_risk_rating = risk_rating;
        mNextyearLevel.setText(nextyear_risk_rating);

        //questionRecycler
        questionRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        questionRecyclerView.addItemDecoration(new LinearLayoutDecoration());
        mQuestionAdapter = new RiskSuggestAdapter(mContext, 1);
        // The problem choices come from a fixed string array in resources, not from the server.
        mQuestionAdapter.setList(Arrays.asList(getResources().getStringArray(R.array.rrisk_suggest_problem)));
        questionRecyclerView.setAdapter(mQuestionAdapter);

        //填入上次保存的陪同人员信息
        LocalHistoryInfo historyInfo = localHistoryUtils.getHistoryInfo(enterprise_id);
        if (historyInfo != null) {
            editAttendant.setText(historyInfo.getContacts());
            editPhone.setText(historyInfo.getTel());
            editAttendant.setSelection();
        }
    }

    @Override
    public void bindListener() {
        super.bindListener();
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes only this page; nothing is stored or sent.
                finish();
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // submit runs only when every check in checkForm passes.
                if (checkForm()) {
                    submit();
                }
            }
        });
        rbRaise.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the newly checked button acts; the unchecked callback for the previously
                // selected button is ignored.
                if (isChecked) {
                    // Raising moves one grade worse: A to B, B to C, C to D. D has no branch and
                    // keeps its value, and the raise button is hidden for D anyway.
                    if (risk_rating.equals("A"))
                        nextyear_risk_rating = "B";
                    else if (risk_rating.equals("B"))
                        nextyear_risk_rating = "C";
                    else if (risk_rating.equals("C"))
                        nextyear_risk_rating = "D";
                    mNextyearLevel.setText(nextyear_risk_rating);
                }
            }
        });
        rbStay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Staying resets any earlier raise or down back to the computed rating.
                    nextyear_risk_rating = risk_rating;
                    mNextyearLevel.setText(nextyear_risk_rating);
                }
            }
        });
        rbDown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Lowering moves one grade better: D to C, C to B, B to A. A has no branch,
                    // and the down button is hidden for A.
                    if (risk_rating.equals("D"))
                        nextyear_risk_rating = "C";
                    else if (risk_rating.equals("C"))
                        nextyear_risk_rating = "B";
                    else if (risk_rating.equals("B"))
                        nextyear_risk_rating = "A";
                    mNextyearLevel.setText(nextyear_risk_rating);
                }
            }
        });
    }

    //managers
    private String getManagers() {
        // Builds the JSON array text by hand with positions starting at 2, so ids [7, 9] give
        // [{"manager_id":7,"position":2}, {"manager_id":9,"position":3}]; a null or empty list
        // gives [].
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < (managersList == null ? 0 : managersList.size()); i++) {
            list.add("{\"manager_id\":" + managersList.get(i).intValue() + ",\"position\":" + (i + 2) + "}");
        }
        return list.toString();
    }

    //所选问题内容
    private String getContent() {
        // Returns an empty string for a null or empty choice, so the "content" field is never the
        // text null.
        return TextUtils.isEmpty(mQuestionAdapter.getChoose()) ? "" : mQuestionAdapter.getChoose();
    }

    //result：上年风险等级;静态分;动态分;总分;风险等级;建议(1上调,2维持,3下调);下年风险等级;静态内容
    private String getResult() {
        // The checks run in order and the last checked button wins; with none checked the suggest
        // field stays empty.
        String suggest = "";
        if (rbRaise.isChecked()) suggest = "1";
        if (rbStay.isChecked()) suggest = "2";
        if (rbDown.isChecked()) suggest = "3";

        // A missing last-year rating becomes an empty first field, e.g. ";20.0;15.0;35.0;B;2;B;"
        // followed by static_content, with the doubles in Java's default formatting.
        return (!TextUtils.isEmpty(lastyear_risk_rating) ? lastyear_risk_rating : "") + ";" + static_score +
                ";" + dynamic_score + ";" + risk_score + ";" + risk_rating + ";" + suggest +
                ";" + nextyear_risk_rating + ";" + static_content;
    }

    //details
    private String getDetails() {
        // Each opinion becomes one object with escaped title and parent item, and a remark of the
        // form "selected;credit".
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < (opinionsList == null ? 0 : opinionsList.size()); i++) {
            RiskDynamicBean.ListBean item = opinionsList.get(i);
            // Extra-credit items send their credit only when selected and 0 otherwise, e.g.
            // "false;0", with is_extra true. Ordinary items always send their credit, e.g.
            // "false;5", with is_extra false.
            if (item.isAdd_credit())
                list.add("{\"code\":" + item.getCode() + ",\"result\":\"" + JsonUtils.escape(item.getTitle()) +
                        "\",\"content_item\":\"" + JsonUtils.escape(item.getFather_item()) + "\",\"remark\":\"" +
                        item.is_select() + ";" + (item.is_select() ? item.getCreditI() : 0) + "\",\"is_extra\":" + true + "}");
            else
                list.add("{\"code\":" + item.getCode() + ",\"result\":\"" + JsonUtils.escape(item.getTitle()) +
                        "\",\"content_item\":\"" + JsonUtils.escape(item.getFather_item()) + "\",\"remark\":\"" +
                        item.is_select() + ";" + item.getCreditI() + "\",\"is_extra\":" + false + "}");
        }
        return list.toString();
    }

    //json
    private String getJson() {
        // The outer object carries the static and dynamic ids and flags, the managers and an empty
        // attachments array; the inner "result" object carries the check itself. end_time and the
        // coordinates are read on every call, so two calls may give different values.
        return "{" +
                "\"static_id\":" + static_id
                + ",\"static_flag\":" + static_flag
                + ",\"dynamic_id\":" + dynamic_id
                + ",\"dynamic_flag\":" + dynamic_flag
                + ",\"managers\":" + getManagers()
                + ",\"result\":{"
                + "\"enterprise_id\":" + enterprise_id
                + ",\"start_time\":\"" + start_time
                + "\",\"end_time\":\"" + DatetimeUtils.getDateTime(1)
                + "\",\"lng\":\"" + locationUtils.getLongitude()
                + "\",\"lat\":\"" + locationUtils.getLatitude()
                + "\",\"content\":\"" + JsonUtils.escape(getContent())
                + "\",\"result\":\"" + getResult()
                + "\",\"attendant\":\"" + JsonUtils.escape(editAttendant.getText().toString().trim())
                + "\",\"phone\":\"" + JsonUtils.escape(editPhone.getText().toString().trim())
                + "\",\"is_rectification\":false,\"details\":" + getDetails()
                + ",\"remark\":\"\""
                + "},\"attachments\":[]}";

    }

    //check
    private boolean checkForm() {
        // Checks stop at the first failure and show one message each: empty attendant, then empty
        // phone, then phone format on the trimmed text.
        if (TextUtils.isEmpty(editAttendant.getText().toString())) {
            ToastUtils.showEmpty(mContext, "陪同人员");
            return false;
        } else if (TextUtils.isEmpty(editPhone.getText().toString())) {
            ToastUtils.showEmpty(mContext, "陪同人员联系方式");
            return false;
        } else if (!CommonUtils.isPhoneNumber(editPhone.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的联系方式");
            return false;
        }

        mQuestionAdapter.getChoose();
        //上调风险等级具体情形
        if (mQuestionAdapter.isRemarkEmpty()) {
            ToastUtils.showEmpty(mContext, "上调风险等级具体情形");
            return false;
        }
        return true;
    }

    /**
     * The attendant and phone are stored locally before the request, so this enterprise remembers
     * them even if the upload fails.
     */
    private void submit() {
        //保存历史记录
        localHistoryUtils.insert(new LocalHistoryInfo(enterprise_id, enterprise_id,
                editAttendant.getText().toString().trim(), editPhone.getText().toString().trim()));

        // The JSON is built twice, once for the log and once for the request.
        LogUtils.i(getJson());
        // Both callbacks dismiss this loading dialog.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        // The whole payload goes as a single string parameter next to the login token.
        params.put("supervision_json", getJson());

        httpUtils.post(UrlConstant.Supervision.frisk_save_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp responseObject = JsonUtils.parseObject(result, CommonResp.class);
                // A false result shows the server's message and leaves the page open for another
                // try.
                if (responseObject.isResult()) {
                    // The response data is passed on to PrintActivity unchanged as
                    // attachment_json.
                    final String AttachmentListJson = responseObject.getData();
                    new PrintDialog(mContext, new PrintDialog.PrintDialogCallback() {
                        @Override
                        public void onPositive() {
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("type", 1);
                            mBundle.putString("attachment_json", AttachmentListJson);
                            JumpUtils.toSpecActivity(mContext, PrintActivity.class, mBundle);
                            // Finishing the Check group closes this page too, so the flow ends
                            // once the print page opens.
                            CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                        }

                        @Override
                        public void onNegative() {
                            CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                        }
                    }).show();
                } else
                    ToastUtils.showShort(responseObject.getMsg());
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                // On a request failure the page keeps its input, so the user can submit again.
                ToastUtils.showShort(error);
            }
        });

    }
}
