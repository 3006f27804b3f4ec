/*
 * Collects the outcome of an inspection passed in through the launching intent (findings, extra
 * fields, manager ids, record ids and start time) and lets the user add per-finding remarks and
 * photos, extra images, an accompanying person and phone, and a rectification period. It then
 * posts everything as one hand-built JSON string. initData reads the intent and sets up three
 * lists with their adapters, and bindListener hooks handlers onto those adapters, so initData must
 * have run first. On submit the form is checked, any extra images are uploaded first with their
 * returned server paths kept in attachmentList, and only then is the record posted; a per-finding
 * photo is instead uploaded as soon as it is picked. The loading dialog opened on submit stays up
 * across the upload and the post, and whichever callback ends the chain closes it.
 */
package com.drarovio.supervision.ui.important;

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
import com.luck.picture.lib.config.PictureConfig;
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

/**
 * 重要活动-检查结果
 */
public class ImportantResultActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;

    @BindView(R.id.checkresult_extras_title)
    TextView extrasTitle;
    @BindView(R.id.checkresult_extras_recyclerView)
    RecyclerView extrasView;
    @BindView(R.id.checkresult_content_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.checkresult_photo_recyclerview)
    RecyclerView attachRecyclerView;

    @BindView(R.id.checkresult_attendant)
    FormEditView editAttendant;
    @BindView(R.id.checkresult_attendantPhone)
    FormEditView editPhone;
    @BindView(R.id.checkresult_opinion)
    FormTextView editOpinion;
    @BindView(R.id.checkresult_isRef)
    CheckBox cbIsRectification;

    /**
     * Ids and start time come from the intent extras in initData and are written unchanged into
     * the JSON built by getResult.
     */
    private int supervision_id;
    private int enterprise_id;
    private String start_time;
    private int activity_id;

    private CheckResultAdapter resultAdapter;
    private CheckExtraAdapter extraAdapter;
    private AttachAdapter attachAdapter;
    /**
     * Stores the last attendant and phone per enterprise. submit writes them and initData reads
     * them back to prefill the two fields.
     */
    private LocalHistoryUtils localHistoryUtils;

    private LocationUtils locationUtils;

    /**
     * Local file paths of the extra images picked in the gallery; each entry pairs by index with
     * mediaList.
     */
    private ArrayList<String> attachList = new ArrayList<String>();
    /**
     * Picker entries for attachList, passed back to the picker as its current selection so
     * reopening it keeps earlier picks.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Server paths returned by uploading attachList; only this list, not the local paths, goes
     * into the "attachments" field.
     */
    private ArrayList<String> attachmentList = new ArrayList<String>();

    //0:多图片选择; 1:单张图片选择(意见详情照片)
    private int ChooseImgType = 0;
    /**
     * One cap used twice: by the attachment grid adapter and as the picker's maximum selection.
     */
    private final int max_count = 12;

    /**
     * Manager ids in intent order; getManagers turns list index i into position i + 2.
     */
    private ArrayList<Integer> managersList = new ArrayList<>();
    private List<CheckCommonBean.ListBean> opinionsList = new ArrayList<>();
    /**
     * Index of the finding whose photo button was pressed, saved before the single-image picker
     * opens so the upload callback knows which finding gets the returned path.
     */
    private int opinionPosition = 0;//照片选择index

    /**
     * Non-zero only when the intent carried an extras object; getDetails adds an extra-fields
     * entry only in that case.
     */
    private int extrasCode = 0;
    private List<CheckCommonBean.ExtraBean> extrasList = new ArrayList<>();

    /**
     * Starts at 30 and changes only through the rectification-days dialog; it goes into the
     * opinion text, not into its own JSON field.
     */
    private int mRectificationDays = 30;//整改天数

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
        txtTitle.setText(R.string.title_check_result);
        mBtnConfirm.setText(R.string.button_submit);

        locationUtils = new LocationUtils(this);
        localHistoryUtils = new LocalHistoryUtils();

        // getExtras() is used without a null check, so the activity must be started with an extras
        // bundle.
        start_time = getIntent().getExtras().getString("start_time");
        opinionsList = (List<CheckCommonBean.ListBean>) getIntent().getExtras().getSerializable("opinions");
        if (getIntent().getExtras().getSerializable("extras") != null) {
            // The same serializable is read twice, once for its code and once for its list.
            extrasCode = ((CheckCommonBean.ExtraObject) getIntent().getExtras().getSerializable("extras")).getCode();
            extrasList = ((CheckCommonBean.ExtraObject) getIntent().getExtras().getSerializable("extras")).getList();
        }

        supervision_id = getIntent().getExtras().getInt("supervision_id");
        enterprise_id = getIntent().getExtras().getInt("enterprise_id");
        // May be null if the key is missing; every loop over managersList guards against that.
        managersList = getIntent().getExtras().getIntegerArrayList("managers");
        activity_id = getIntent().getExtras().getInt("activity_id");

        // With no extra fields the whole extras section is hidden and no extraAdapter is created.
        if ((extrasList == null ? 0 : extrasList.size()) == 0) {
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

        // Runs before the findings adapter is set up, so the opinion text reflects whether any
        // findings were passed in.
        setOpinion();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        resultAdapter = new CheckResultAdapter(mContext);
        resultAdapter.setList(opinionsList);
        mRecyclerView.setAdapter(resultAdapter);

        // Four-column grid of picked images; it starts empty and is filled from onActivityResult.
        attachRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        attachRecyclerView.setHasFixedSize(true);
        attachAdapter = new AttachAdapter(mContext, max_count);
        attachAdapter.setList(attachList);
        attachRecyclerView.setAdapter(attachAdapter);

        // Prefills attendant and phone from the history that submit saves under the same
        // enterprise id.
        LocalHistoryInfo historyInfo = localHistoryUtils.getHistoryInfo(enterprise_id);
        if (historyInfo != null) {
            editAttendant.setText(historyInfo.getContacts());
            editPhone.setText(historyInfo.getTel());
        }
    }

    /**
     * No findings gives the pass text; otherwise the failed text is formatted with the current day
     * count, for example 30.
     */
    private void setOpinion() {
        if ((opinionsList == null ? 0 : opinionsList.size()) == 0)
            editOpinion.setText(R.string.check_pass);
        else
            editOpinion.setText(getString(R.string.check_unqualified, mRectificationDays));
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

        mBtnConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Invalid input stops here with a toast from checkForm and no dialog.
                if (checkForm()) {
                    LoadingDialog.createDialog(mContext);
                    // With images, post_attach uploads them and calls submit itself once the paths
                    // come back.
                    if (attachList.size() > 0)
                        post_attach();
                    else {
                        // Cleared so server paths kept from an earlier upload are not sent after
                        // the user has removed every image.
                        attachmentList.clear();
                        submit();
                    }
                }
            }
        });

        // The adapter reports an operation code in item and the row index in args[0]; code 0 edits
        // the remark and code 1 picks a photo.
        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... args) {
                int opt = (int) item;
                int position = (int) args[0];
                if (opt == 0) {//备注
                    RemarkDialog dialog = new RemarkDialog(mContext, opinionsList.get(position).getRemark());
                    dialog.setCallback(new RemarkDialog.Callback() {
                        @Override
                        public void onCallback(String Remark) {
                            // The edited remark is stored on the finding itself, so getDetails and
                            // getContent pick it up at submit time.
                            opinionsList.get(position).setRemark(Remark);
                            resultAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.show();
                } else if (opt == 1) {//照片
                    ChooseImgType = 1;//单图选择
                    // Saved before the picker opens; postSingleImage later writes the uploaded
                    // path into this finding.
                    opinionPosition = position;
                    chooseSingleImage();
                }
            }
        });

        editOpinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = opinionsList == null ? 0 : opinionsList.size();
                // With no findings the opinion is the fixed pass text, so the day dialog is not
                // offered.
                if (number == 0) return;

                RectificationDaysDialog dialog = RectificationDaysDialog.newInstance(mRectificationDays);
                dialog.show(getSupportFragmentManager(), "Days");
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... bundle) {
                        mRectificationDays = (int) bundle[0];
                        // Rebuilds the opinion text with the new day count; editing the days does
                        // not reapply the pass/fail choice made by setOpinion.
                        editOpinion.setText(getString(R.string.check_unqualified, mRectificationDays));
                    }
                });
            }
        });

        attachAdapter.setOnItemClick(new AttachAdapter.OnItemClick() {
            @Override
            public void onClick(String type, int position) {
                if (type.equals("add")) {
                    ChooseImgType = 0;//多图选择
                    chooseMultipImage();
                } else if (type.equals("remove")) {
                    // position indexes attachList and mediaList alike.
                    attachList.remove(position);
                    mediaList.remove(position);
                    attachAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds a JSON array as text from the manager ids, numbering positions from 2. Ids [7, 9]
     * give [{"manager_id":7,"position":2}, {"manager_id":9,"position":3}]; a null or empty list
     * gives [].
     */
    private String getManagers() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < (managersList == null ? 0 : managersList.size()); i++) {
            list.add("{\"manager_id\":" + managersList.get(i).intValue() + "," +
                    "\"position\":" + (i + 2) +
                    "}");
        }
        // ArrayList.toString wraps the items in brackets and separates them with ", ", which
        // already forms a valid JSON array here.
        return list.toString();
    }

    /**
     * Each extra field becomes an object with name, type, title and value, all passed through
     * quote so they end up as escaped JSON strings.
     */
    private String getExtras() {
        ArrayList<String> list = new ArrayList<>();
        for (int j = 0; j < (extrasList == null ? 0 : extrasList.size()); j++) {
            list.add("{\"name\":" + quote(extrasList.get(j).getName()) + "," +
                    "\"type\":" + quote(extrasList.get(j).getType()) + "," +
                    "\"title\":" + quote(extrasList.get(j).getTitle()) + "," +
                    "\"value\":" + quote(extrasList.get(j).getValue()) +
                    "}");
        }
        return list.toString();
    }

    /**
     * One JSON object per finding, with the finding's photo as a one-element array or an empty
     * array, and is_extra false. When extrasCode is non-zero, one more object holding all extra
     * fields is added with is_extra true.
     */
    private String getDetails() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < (opinionsList == null ? 0 : opinionsList.size()); i++) {
            //照片
            ArrayList<String> photoArrayList = new ArrayList<>();
            if (!TextUtils.isEmpty(opinionsList.get(i).getPhoto())) {
                photoArrayList.add(opinionsList.get(i).getPhoto());
            }

            list.add("{\"code\":" + opinionsList.get(i).getCode() + "," +
                    "\"result\":" + quote(opinionsList.get(i).getTitle()) + "," +
                    "\"content_item\":" + quote(opinionsList.get(i).getFather_item()) + "," +
                    "\"photos\":" + JsonUtils.toString(photoArrayList) + "," +
                    "\"remark\":" + quote(opinionsList.get(i).getRemark() == null ? "" : opinionsList.get(i).getRemark()) + "," +
                    "\"is_extra\":" + false + "" +
                    "}");
        }

        if (extrasCode != 0) {
            list.add("{\"code\":" + extrasCode + "," +
                    "\"extra\":" + getExtras() + "," +
                    "\"content_item\":\"\"," +
                    "\"remark\":\"\"," +
                    "\"is_extra\":true" +
                    "}");
        }
        return list.toString();
    }

    /**
     * Builds a plain-text summary: findings joined by ';', each with a remark label when a remark
     * is set, then ';' and every extra as title:value;. Findings A (no remark) and B (remark x)
     * plus extra T=v give "A;B 备注：x;T:v;".
     */
    private String getContent() {
        String content = "";
        for (int i = 0; i < (opinionsList == null ? 0 : opinionsList.size()); i++) {
            String retStr = "";
            // The label is added whenever the remark is non-null, even if it is an empty string.
            String tempStr = opinionsList.get(i).getRemark() != null ? " 备注：" : "";
            String RemarkStr = opinionsList.get(i).getRemark() == null ? "" : opinionsList.get(i).getRemark();
            String detailStr = opinionsList.get(i).getTitle() + tempStr + RemarkStr;
            retStr = i == 0 ? detailStr : ";" + detailStr;
            content += retStr;
        }

        String extraStr = "";
        for (int i = 0; i < (extrasList == null ? 0 : extrasList.size()); i++) {
            extraStr += extrasList.get(i).getTitle() + ":" + extrasList.get(i).getValue() + ";";
        }

        // The ';' is appended even when there are no findings or no extras, so the text always
        // holds it.
        content += ";" + extraStr;
        return content;
    }

    //attachment附件
    private String getAttachments() {
        return JSONArray.toJSONString(attachmentList);
    }

    /**
     * Puts the whole record together by string concatenation. Numbers and booleans are inserted
     * raw, text values go through quote, and managers, details and attachments are nested JSON
     * arrays.
     */
    private String getResult() {
        return "{\"supervision_id\":" + supervision_id + "," +
                "\"managers\":" + getManagers() + "," +
                "\"result\":" +
                "{\"enterprise_id\":" + enterprise_id + "," +
                "\"start_time\":" + quote(start_time) + "," +
                "\"end_time\":" + quote(DatetimeUtils.getDateTime(1)) + "," +
                "\"lng\":" + quote(locationUtils.getLongitude()) + "," +
                "\"lat\":" + quote(locationUtils.getLatitude()) + "," +
                "\"content\":" + quote(getContent()) + "," +
                "\"result\":" + quote(editOpinion.getText()) + "," +
                "\"attendant\":" + quote(editAttendant.getText()) + "," +
                "\"phone\":" + quote(editPhone.getText()) + "," +
                "\"is_rectification\":" + cbIsRectification.isChecked() + "," +
                "\"details\":" + getDetails() + "," +
                "\"remark\":\"\"},"
                +
                "\"attachments\":" + getAttachments() +
                "}";
    }

    /**
     * String.valueOf turns the value into text, and fastjson then serializes it as a JSON string
     * literal with quotes and escaping.
     */
    private static String quote(Object value) {
        return JSON.toJSONString(String.valueOf(value));
    }

    /**
     * Opens the gallery for one image and returns directly after the pick. The result arrives in
     * onActivityResult with request code 2009.
     */
    private void chooseSingleImage() {
        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .setPictureWindowAnimationStyle(windowAnimationStyle)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(2009);
    }

    /**
     * Multi-select of up to max_count images, compressed at quality 85 unless under 300 KB.
     * Passing mediaList preselects the current images, so the result (code 2010) is the full new
     * set.
     */
    private void chooseMultipImage() {
        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(max_count)//最大图片选择数量
                .setPictureWindowAnimationStyle(windowAnimationStyle)
                .isCompress(true)
                .compressQuality(85)//图片压缩质量
                .minimumCompressSize(300)//小于300kb的图片不压缩
                .selectionData(mediaList)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(GlideEngine.createGlideEngine())//加载图片
                .forResult(2010);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> images;
        // A cancelled picker leaves every list untouched.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            images = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> realList = FileUtils.transLocalMedia2StringList(images);
            switch (requestCode) {
                case 2010://从图库选择图片
                    // Both lists are replaced, not appended to, because the picker returned the
                    // complete selection; the adapter gets the new list object through setList.
                    mediaList = images;
                    attachList = realList;
                    attachAdapter.setList(attachList);
                    attachAdapter.notifyDataSetChanged();
                    break;
                case 2009:///单个选择，意见照片
                    // Single-select mode returns one image, so index 0 is the picked file.
                    postSingleImage(realList.get(0));
                    break;
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its own toast: required
     * extras, attendant, phone present, phone format, opinion.
     */
    private boolean checkForm() {
        for (int j = 0; j < (extrasList == null ? 0 : extrasList.size()); j++) {
            CheckCommonBean.ExtraBean extraBean = extrasList.get(j);
            // An extra named "remark" may be left empty; every other extra needs a value.
            if (!extraBean.getName().equals("remark") && TextUtils.isEmpty(extraBean.getValue())) {
                ToastUtils.showEmpty(mContext, extraBean.getTitle());
                return false;
            }
        }

        if (TextUtils.isEmpty(editAttendant.getText())) {
            ToastUtils.showEmpty(mContext, "陪同人员");
            return false;
        }

        if (TextUtils.isEmpty(editPhone.getText())) {
            ToastUtils.showEmpty(mContext, "陪同人员联系方式");
            return false;
        }

        if (!CommonUtils.isPhoneNumber(editPhone.getText())) {
            ToastUtils.showShort("请输入正确的联系方式");
            return false;
        }

        if (TextUtils.isEmpty(editOpinion.getText())) {
            ToastUtils.showEmpty(mContext, "检查意见");
            return false;
        }

        return true;
    }

    //单独post照片
    private void postSingleImage(String path) {
        // Opens its own loading dialog, apart from the submit flow, and closes it in both
        // callbacks.
        LoadingDialog.createDialog(mContext);
        List<HttpUtils.UploadInfo> mFiles = new ArrayList<>();
        mFiles.add(new HttpUtils.UploadInfo("files", new File(path)));
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        httpUtils.uploadFile(UrlConstant.upload_resource_url, params, mFiles, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                ResourceBean ret = JsonUtils.parseObject(json, ResourceBean.class);
                if (ret.isResult()) {
                    List<String> pathList = ret.getPaths();
                    // An empty path list leaves the finding's photo unchanged.
                    if (pathList.size() > 0) {
                        // opinionPosition is read when the upload returns, so the photo goes to
                        // whichever finding was chosen last.
                        opinionsList.get(opinionPosition).setPhoto(pathList.get(0));
                        resultAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showShort(ret.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(msg);
            }
        });
    }

    //上传附件后提交
    private void post_attach() {
        // All selected images go up in one multipart request, each under the form field "files".
        List<HttpUtils.UploadInfo> mFiles = new ArrayList<>();
        for (String path : attachList) {
            mFiles.add(new HttpUtils.UploadInfo("files", new File(path)));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        httpUtils.uploadFile(UrlConstant.upload_resource_url, params, mFiles, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                ResourceBean ret = JsonUtils.parseObject(json, ResourceBean.class);
                if (ret.isResult()) {
                    // The returned server paths replace any kept from an earlier attempt before
                    // submit builds the record.
                    attachmentList.clear();
                    attachmentList.addAll(ret.getPaths());
                    // The loading dialog stays open here; submit's callbacks close it.
                    submit();
                } else {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(ret.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(msg);
            }
        });
    }

    private void submit() {
        // The attendant and phone are saved locally before the network post, so they are kept even
        // if the post fails.
        localHistoryUtils.insert(new LocalHistoryInfo(enterprise_id, enterprise_id, editAttendant.getText(), editPhone.getText()));

        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        // The whole record travels as one JSON string parameter built by getResult.
        params.put("supervision_json", getResult());
        params.put("activity_id", activity_id);
        httpUtils.post(UrlConstant.Supervision.supervision_save_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                CommonResp ret = JsonUtils.parseObject(json, CommonResp.class);
                if (ret.isResult()) {
                    // Closes every activity registered under the Check group, including this one
                    // through the addActivity call in initData. On failure the page stays open
                    // with its data so the user can submit again.
                    CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                } else {
                    ToastUtils.showShort(ret.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_result_page;
    }
}
