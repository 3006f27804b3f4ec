/*
 * Final screen of a random inspection. It shows the failed items and optional extra fields passed
 * in by the previous screen, a result text, attendant details and picked photos, and submits
 * everything as one hand-built JSON string. Pressing submit validates the form with checkForm. If
 * photos were picked, post_attach uploads them first and fills attachmentList with the returned
 * server paths before calling submit. Otherwise submit runs at once with an empty list. submit
 * saves the attendant details per enterprise, posts getResult(), and on success finishes every
 * activity registered under the Check group, this one included.
 */
package com.drarovio.supervision.ui.check.checkRandom;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.AttachAdapter;
import com.drarovio.supervision.adapter.check.CheckExtraAdapter;
import com.drarovio.supervision.adapter.check.CheckResultAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.inner.NoDoubleClickListener;
import com.drarovio.supervision.common.inner.OnDialogCallBack;
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.DatetimeUtils;
import com.drarovio.supervision.common.utils.FileUtils;
import com.drarovio.supervision.common.utils.GlideEngine;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.LocalHistoryUtils;
import com.drarovio.supervision.common.utils.LocationUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.dialog.RectificationDaysDialog;
import com.drarovio.supervision.dialog.RemarkDialog;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.LocalHistoryInfo;
import com.drarovio.supervision.struct.ResourceBean;
import com.drarovio.supervision.struct.check.CheckCommonBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RandomCheckResultActivity extends BaseActivity {
    @BindView(R.id.checkresult_photo_recyclerview)
    RecyclerView attachRecyclerView;
    @BindView(R.id.checkresult_opinion)
    FormTextView editOpinion;
    @BindView(R.id.checkresult_attendant)
    FormEditView editAttendant;
    @BindView(R.id.checkresult_attendantPhone)
    FormEditView editPhone;
    @BindView(R.id.checkresult_isRef)
    CheckBox cbIsRectification;
    @BindView(R.id.checkresult_content_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.checkresult_extras_title)
    TextView extrasTitle;
    @BindView(R.id.checkresult_extras_recyclerView)
    RecyclerView extrasView;
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    private CheckResultAdapter resultAdapter;
    private CheckExtraAdapter extraAdapter;
    /**
     * Code of the extras object from the intent; it is sent as the code of the final details entry
     * and stays 0 when no extras were passed.
     */
    private int extrasCode;
    private AttachAdapter attachAdapter;
    private LocationUtils locationUtils;
    private LocalHistoryUtils localHistoryUtils;
    /**
     * Local paths of picked photos, kept index-aligned with mediaList so a removal at one position
     * drops the same photo from both.
     */
    private ArrayList<String> attachList = new ArrayList<>();
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Server paths returned by the upload; getAttachments reads this when building the request.
     */
    private ArrayList<String> attachmentList = new ArrayList<>();
    private final int max_count = 12;   //图片最大选择数
    private int supervision_id;
    private int enterprise_id;
    private String start_time;  //检查开始时间
    /**
     * Manager ids from the intent; the id at index i is sent with position i + 2.
     */
    private ArrayList<Integer> managersList = new ArrayList<>();
    /**
     * Failed check items from the previous screen; an empty or null list means the inspection
     * passed.
     */
    private List<CheckCommonBean.ListBean> opinionsList = new ArrayList<>();
    private List<CheckCommonBean.ExtraBean> extrasList = new ArrayList<>();
    /**
     * Rectification deadline in days: used in the unqualified result text and as the initial value
     * of the days dialog.
     */
    private int mRectificationDays = 30;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_result_page;
    }

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);

        txtTitle.setText(R.string.title_check_result);
        mBtnConfirm.setText(R.string.button_submit);

        //获取定位信息
        locationUtils = new LocationUtils(this);
        //初始化本地帮助类
        localHistoryUtils = new LocalHistoryUtils();

        // The intent extras must be present, since every read here calls getExtras() directly.
        start_time = getIntent().getExtras().getString("start_time");
        opinionsList = (List<CheckCommonBean.ListBean>) getIntent().getExtras().getSerializable("opinions");
        // The extras object is optional; without it extrasCode stays 0 and extrasList keeps its
        // empty list.
        if (getIntent().getExtras().getSerializable("extras") != null) {
            extrasCode = ((CheckCommonBean.ExtraObject) getIntent().getExtras().getSerializable("extras")).getCode();
            extrasList = ((CheckCommonBean.ExtraObject) getIntent().getExtras().getSerializable("extras")).getList();
        }
        supervision_id = getIntent().getExtras().getInt("supervision_id");
        enterprise_id = getIntent().getExtras().getInt("enterprise_id");
        // May leave managersList null; getManagers treats null as no managers.
        managersList = getIntent().getExtras().getIntegerArrayList("managers");

        //补录信息
        int extras_size = extrasList == null ? 0 : extrasList.size();
        // With no extra fields the section is hidden and extraAdapter is never created.
        if (extras_size == 0) {
            extrasTitle.setVisibility(View.GONE);
            extrasView.setVisibility(View.GONE);
        } else {
            extrasTitle.setVisibility(View.VISIBLE);
            extrasView.setVisibility(View.VISIBLE);
            extrasView.setLayoutManager(new LinearLayoutManager(mContext));
            extraAdapter = new CheckExtraAdapter(mContext);
            extraAdapter.setList(extrasList);
            extrasView.setAdapter(extraAdapter);
        }
        setOpinion();

        //检查详情
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        resultAdapter = new CheckResultAdapter(mContext);
        resultAdapter.setShowAddPic(false);
        resultAdapter.setList(opinionsList);
        mRecyclerView.setAdapter(resultAdapter);

        // Photos show in a four-column grid; the adapter is given max_count (12) as its limit.
        attachRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        attachRecyclerView.setHasFixedSize(true);
        attachAdapter = new AttachAdapter(mContext, max_count);
        attachAdapter.setList(attachList);
        attachRecyclerView.setAdapter(attachAdapter);

        // Prefills attendant and phone from the details that submit stored for this enterprise
        // earlier.
        LocalHistoryInfo historyInfo = localHistoryUtils.getHistoryInfo(enterprise_id);
        if (historyInfo != null) {
            editAttendant.setText(historyInfo.getContacts());
            editPhone.setText(historyInfo.getTel());
        }
    }

    /**
     * Chooses the result text: the pass text with no failed items, otherwise the unqualified text
     * formatted with the day count, e.g. 30 by default.
     */
    private void setOpinion() {
        int opinion_size = opinionsList == null ? 0 : opinionsList.size();
        if (opinion_size == 0) {
            editOpinion.setText(R.string.check_pass);
        } else {
            editOpinion.setText(getString(R.string.check_unqualified, mRectificationDays));
        }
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

        // The loading dialog shown here is dismissed in every callback of the upload and save
        // requests. When there are no photos, attachmentList is cleared so paths from an earlier
        // failed submit are not sent.
        mBtnConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (checkForm()) {
                    LoadingDialog.createDialog(mContext);
                    if (attachList.size() > 0) {
                        post_attach();
                    } else {
                        attachmentList.clear();
                        submit();
                    }
                }
            }
        });

        //检查详情的点击事件
        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object type, Object... obj) {
                // Type 0 opens the remark editor and obj[0] carries the row position; other types
                // are ignored.
                int mType = (int) type; //0表示备注
                int position = (int) obj[0];

                if (mType == 0) {
                    RemarkDialog dialog = new RemarkDialog(mContext, opinionsList.get(position).getRemark());
                    dialog.setCallback(new RemarkDialog.Callback() {
                        @Override
                        public void onCallback(String remark) {
                            // The remark is written back into the bean, so getDetails and
                            // getContent pick it up.
                            opinionsList.get(position).setRemark(remark);
                            resultAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.show();
                }
            }
        });

        editOpinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int opinion_size = opinionsList == null ? 0 : opinionsList.size();
                // The days dialog opens only when there are failed items, because otherwise the
                // result text is the pass text with no day count.
                if (opinion_size == 0) return;
                RectificationDaysDialog dialog = RectificationDaysDialog.newInstance(mRectificationDays);
                dialog.show(getSupportFragmentManager(), "Days");
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... args) {
                        // args[0] is the chosen number of days; the result text is rebuilt with
                        // it.
                        mRectificationDays = (int) args[0];
                        editOpinion.setText(getString(R.string.check_unqualified, mRectificationDays));
                    }
                });
            }
        });

        attachAdapter.setOnItemClick(new AttachAdapter.OnItemClick() {
            @Override
            public void onClick(String what, int position) {
                if (what.equals("add")) {
                    chooserImage();
                } else if (what.equals("remove")) {
                    // Removes the photo from attachList and mediaList, so the next picker call
                    // does not preselect it again.
                    attachList.remove(position);
                    mediaList.remove(position);
                    attachAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds a JSON array by hand through List.toString, which wraps items in brackets and joins
     * them with ", ". For ids [7, 9] it gives [{"manager_id":7,"position":2},
     * {"manager_id":9,"position":3}]; with none it gives [].
     */
    private String getManagers() {
        List<String> data = new ArrayList<>();
        int size = managersList == null ? 0 : managersList.size();
        for (int i = 0; i < size; i++) {
            data.add("{\"manager_id\":" + managersList.get(i) + ",\"position\":" + (i + 2) + "}");
        }
        return data.toString();
    }

    /**
     * One object per extra field. All four values go through quote, so they are JSON-escaped
     * strings and a null value is sent as the string "null".
     */
    private String getExtras() {
        List<String> data = new ArrayList<>();
        int size = extrasList == null ? 0 : extrasList.size();
        for (int i = 0; i < size; i++) {
            data.add("{\"name\":" + quote(extrasList.get(i).getName()) +
                    ",\"type\":" + quote(extrasList.get(i).getType()) +
                    ",\"title\":" + quote(extrasList.get(i).getTitle()) +
                    ",\"value\":" + quote(extrasList.get(i).getValue()) + "}");
        }
        return data.toString();
    }

    /**
     * One entry per failed item with is_extra false, then always one last entry with is_extra true
     * that carries extrasCode and the extras array, which is [] when there are no extras.
     */
    private String getDetails() {
        List<String> data = new ArrayList<>();
        int size = opinionsList == null ? 0 : opinionsList.size();
        for (int i = 0; i < size; i++) {
            // The code is concatenated unquoted, so it appears as a bare JSON value.
            data.add("{\"code\":" + opinionsList.get(i).getCode() + "" +
                    ",\"result\":" + quote(opinionsList.get(i).getTitle()) +
                    ",\"content_item\":" + quote(opinionsList.get(i).getFather_item()) +
                    ",\"remark\":" + quote(opinionsList.get(i).getRemark() == null ? "" : opinionsList.get(i).getRemark()) +
                    ",\"is_extra\":" + false + "}");
        }
        // The extra entry always has empty content_item and remark strings.
        data.add("{\"code\":" + extrasCode + ",\"extra\":" + getExtras() + ",\"content_item\":\"\",\"remark\":\"\",\"is_extra\":" + true + "}");
        return data.toString();
    }

    /**
     * Builds the plain-text summary sent as content. Items are joined by ";", each as its title
     * plus the remark label and remark when a remark exists. Each extra is appended as
     * "title:value;". For item A with remark r, item B and extra T=v the result is "A
     * 备注：r;B;T:v;". With nothing at all it is ";".
     */
    private String getContent() {
        String content = "";
        String extras = "";

        int opinion_size = opinionsList == null ? 0 : opinionsList.size();
        for (int i = 0; i < opinion_size; i++) {
            String temp = (opinionsList.get(i).getRemark() != null ? " 备注：" : "") + (opinionsList.get(i).getRemark() == null ? "" : opinionsList.get(i).getRemark());
            String temp2 = opinionsList.get(i).getTitle() + temp;
            content = i == 0 ? temp2 : (content + ";" + temp2);
        }

        int extras_size = extrasList == null ? 0 : extrasList.size();
        for (int i = 0; i < extras_size; i++) {
            extras += (extrasList.get(i).getTitle() + ":" + extrasList.get(i).getValue() + ";");
        }
        return content + ";" + extras;
    }

    /**
     * fastjson serialises the server paths as a JSON string array; an empty list gives [].
     */
    private String getAttachments() {
        return JSONArray.toJSONString(attachmentList);
    }

    /**
     * Turns any value into a JSON string literal: String.valueOf first, so null becomes "null" and
     * numbers become text, then fastjson adds quotes and escapes.
     */
    private String quote(Object value) {
        return JSON.toJSONString(String.valueOf(value));
    }

    /**
     * Assembles the full request body. end_time is read when this runs, and longitude and latitude
     * are sent as quoted strings. is_rectification is a raw boolean, and managers, details and
     * attachments are embedded as arrays.
     */
    private String getResult() {
        return "{\"supervision_id\":" + supervision_id +
                ",\"managers\":" + getManagers() +
                ",\"result\":" +
                "{\"enterprise_id\":" + enterprise_id +
                ",\"start_time\":" + quote(start_time) +
                ",\"end_time\":" + quote(DatetimeUtils.getDateTime(1)) +
                ",\"lng\":" + quote(locationUtils.getLongitude()) +
                ",\"lat\":" + quote(locationUtils.getLatitude()) +
                ",\"content\":" + quote(getContent()) +
                ",\"result\":" + quote(editOpinion.getText()) +
                ",\"attendant\":" + quote(editAttendant.getText()) +
                ",\"phone\":" + quote(editPhone.getText()) +
                ",\"is_rectification\":" + cbIsRectification.isChecked() +
                ",\"details\":" + getDetails() +
                ",\"remark\":\"\"}" +
                ",\"attachments\":" + getAttachments() + "}";
    }

    /**
     * 从相册选择图片
     */
    private void chooserImage() {
        // The picker opens with mediaList preselected, so the returned selection replaces the
        // whole set instead of adding to it, capped at max_count.
        PictureWindowAnimationStyle mAnimationStyle = new PictureWindowAnimationStyle();
        mAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(max_count)
                .setPictureWindowAnimationStyle(mAnimationStyle)
                .isCompress(true)
                .compressQuality(85)
                .minimumCompressSize(300)
                .selectionData(mediaList)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置横屏或竖屏
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(2010);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2010:
                    if (data == null) {
                        return;
                    }
                    // Both lists are replaced from the same result, which keeps them index-aligned
                    // for the remove handler.
                    mediaList = PictureSelector.obtainMultipleResult(data);
                    attachList = FileUtils.transLocalMedia2StringList(mediaList);
                    attachAdapter.setList(attachList);
                    attachAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. Every extra field except the
     * one named "remark" needs a non-empty value. The attendant and phone must be filled, the
     * trimmed phone must pass isPhoneNumber, and the result text must not be empty.
     */
    private boolean checkForm() {
        for (int i = 0, len = extrasList == null ? 0 : extrasList.size(); i < len; i++) {
            CheckCommonBean.ExtraBean extra = extrasList.get(i);
            if (!extra.getName().equals("remark")) {
                String val = extra.getValue();
                if (val == null || val.isEmpty()) {
                    ToastUtils.showEmpty(mContext, extra.getTitle());
                    return false;
                }
            }
        }
        if (TextUtils.isEmpty(editAttendant.getText().toString())) {
            ToastUtils.showEmpty(mContext, "陪同人员");
            return false;
        }

        if (TextUtils.isEmpty(editPhone.getText().toString())) {
            ToastUtils.showEmpty(mContext, "陪同人员联系方式");
            return false;
        }

        if (!CommonUtils.isPhoneNumber(editPhone.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的联系方式");
            return false;
        }

        if (TextUtils.isEmpty(editOpinion.getText().toString())) {
            ToastUtils.showEmpty(mContext, "检查意见");
            return false;
        }
        return true;
    }

    /**
     * Each picked photo becomes one multipart part named "files", and the request carries the
     * login token.
     */
    private void post_attach() {
        List<HttpUtils.UploadInfo> files = new ArrayList<>();
        for (String uri : attachList) {
            File imgFile = new File(uri);
            files.add(new HttpUtils.UploadInfo("files", imgFile));
        }
        //多文件上传
        Map<String, Object> param = new HashMap<>();
        param.put("token", ActManager.getToken(mContext));
        httpUtils.uploadFile(UrlConstant.upload_resource_url, param, files, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                ResourceBean resp = JsonUtils.parseObject(result, ResourceBean.class);
                // Only a successful response replaces attachmentList and goes on to submit,
                // because getResult reads that list. A failure ends the chain and shows the server
                // message.
                if (resp.isResult()) {
                    attachmentList.clear();
                    attachmentList.addAll(resp.getPaths());
                    submit();
                } else {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(resp.getMsg());
                }
            }

            @Override
            public void onFail(String Ex) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(Ex);
            }
        });
    }

    /**
     * Attendant details are saved locally before the request is sent, so they are kept even if the
     * save fails. The enterprise id is passed for both of the first two constructor arguments.
     */
    private void submit() {
        //存储历史信息
        localHistoryUtils.insert(new LocalHistoryInfo(enterprise_id, enterprise_id, editAttendant.getText(), editPhone.getText()));

        Map<String, Object> param = new HashMap<>();
        param.put("token", ActManager.getToken(mContext));
        param.put("supervision_json", getResult());
        httpUtils.post(UrlConstant.Supervision.random_save_url, param, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp response = JsonUtils.parseObject(result, CommonResp.class);
                if (response.isResult()) {
                    // Closes every activity registered under the Check group, which includes this
                    // one since initData registered it.
                    CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onFail(String Ex) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(Ex);
            }
        });
    }

}
