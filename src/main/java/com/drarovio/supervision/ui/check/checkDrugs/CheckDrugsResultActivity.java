/*
 * Records the outcome of a drug inspection. It reads the inspection context and the list of failed
 * items from the launching intent, and lets the user add a remark and one photo to each item, pick
 * attachments and set a rectification period. Submitting runs in this order: checkForm, a loading
 * dialog, an optional upload of all attachments whose returned server paths fill attachmentList,
 * then submit(). submit() saves the attendant contact locally and posts the JSON text built by
 * getResult from the helper builders. opinionsList is shared between resultAdapter and the remark
 * and photo callbacks, which edit its entries in place.
 */
package com.drarovio.supervision.ui.check.checkDrugs;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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
import com.drarovio.supervision.struct.check.CheckDrugsBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckDrugsResultActivity extends BaseActivity {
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
    @BindView(R.id.checkresult_isRef)
    CheckBox cbIsRectification;
    @BindView(R.id.checkresult_attendant)
    FormEditView editAttendant;     ///陪同人员
    @BindView(R.id.checkresult_attendantPhone)
    FormEditView editPhone;     ///陪同人员联系方式
    @BindView(R.id.checkresult_opinion)
    FormTextView editOpinion;       ///检查意见
    @BindView(R.id.checkresult_content_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.checkresult_photo_recyclerview)
    RecyclerView attachRecyclerView;

    private int type;
    private int supervision_id;
    private int enterprise_id;
    private String start_time;
    /**
     * Manager ids from the intent; getManagers gives them positions counting from 2 in list order.
     */
    private ArrayList<Integer> managersList = new ArrayList<>();
    /**
     * Comma-joined missing entries, sent as the "remark" of the result object.
     */
    private String missingRemark = "";

    private CheckResultAdapter resultAdapter;
    /**
     * Items passed in by the caller; null or empty means the check passed. Remarks and photos are
     * written straight into these entries.
     */
    private List<CheckDrugsBean.ListBean> opinionsList = new ArrayList<>();
    /**
     * Index of the item waiting for a photo, stored before the single-image picker opens and read
     * when the upload succeeds.
     */
    private int opinionPosition = 0;
    /**
     * Local paths of chosen attachments shown by attachAdapter; kept index-aligned with mediaList
     * so a remove can drop the same position from both.
     */
    private ArrayList<String> attachList = new ArrayList<>();
    private AttachAdapter attachAdapter;

    /**
     * Cap on attachments, used both by the picker and by the adapter.
     */
    private final int max_count = 12;
    /**
     * Picker entries fed back as selectionData, so reopening the picker shows the earlier choices
     * already ticked.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Server paths of uploaded attachments; this is what getAttachments sends, not the local
     * paths.
     */
    private ArrayList<String> attachmentList = new ArrayList<>();

    private LocationUtils locationUtils;
    private LocalHistoryUtils localHistoryUtils;
    /**
     * Rectification period in days shown in the opinion text, 30 until changed through the dialog.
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
        locationUtils = new LocationUtils(this);
        localHistoryUtils = new LocalHistoryUtils();

        // Expected extras are type, start_time, opinions, supervision_id, enterprise_id, managers
        // and, optionally, list_missing.
        Bundle bundle = getIntent().getExtras();
        type = bundle.getInt("type");
        start_time = bundle.getString("start_time");
        opinionsList = (List<CheckDrugsBean.ListBean>) bundle.getSerializable("opinions");
        supervision_id = bundle.getInt("supervision_id");
        enterprise_id = bundle.getInt("enterprise_id");
        managersList = bundle.getIntegerArrayList("managers");
        // The missing entries are joined with commas, so ["a","b"] gives "a,b". With no extra or
        // none chosen, missingRemark stays "".
        if (bundle.getStringArrayList("list_missing") != null) {
            ArrayList<String> remarkList = getIntent().getStringArrayListExtra("list_missing");
            for (int i = 0; i < remarkList.size(); i++) {
                if (i == 0) {
                    missingRemark = remarkList.get(i);
                }else {
                    missingRemark += "," + remarkList.get(i);
                }
            }
        }

        // The extras section of the shared layout is not used here, so it is hidden.
        extrasTitle.setVisibility(View.GONE);
        extrasView.setVisibility(View.GONE);
        // Sets the opinion text from the item count before the list is bound.
        setOpinion();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        resultAdapter = new CheckResultAdapter(mContext);
        resultAdapter.setList(opinionsList);
        mRecyclerView.setAdapter(resultAdapter);

        // Attachments are laid out four per row.
        attachRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        attachRecyclerView.setHasFixedSize(true);
        attachAdapter = new AttachAdapter(mContext, max_count);
        attachAdapter.setList(attachList);
        attachRecyclerView.setAdapter(attachAdapter);

        //反显变量
        LocalHistoryInfo historyInfo = localHistoryUtils.getHistoryInfo(enterprise_id);
        // Prefills the attendant and phone that submit() last saved for this enterprise_id, if
        // any.
        if (historyInfo != null) {
            editAttendant.setText(historyInfo.getContacts());
            editPhone.setText(historyInfo.getTel());
            editAttendant.setSelection();
        }
    }

    /**
     * Shows the pass text when there are no items; otherwise it shows the unqualified text with
     * the days filled in, for example 30 by default.
     */
    private void setOpinion() {
        int size = opinionsList == null ? 0 : opinionsList.size();
        if (size == 0) {
            editOpinion.setText(R.string.check_pass);
        } else {
            editOpinion.setText(getString(R.string.check_unqualified, mRectificationDays));
        }
    }

    @Override
    public void bindListener() {
        super.bindListener();
        //返回按钮
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //上传记录，更新本地操作记录
        mBtnConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!checkForm()) {
                    return;
                }
                LoadingDialog.createDialog(mContext);
                // With attachments, submit runs only after their upload succeeds; without them the
                // list is cleared so server paths from an earlier upload are not sent again.
                if (attachList.size() > 0) {
                    postMultipAttachs();
                } else {
                    attachmentList.clear();
                    submit();
                }
            }
        });


        // obj carries the action and params[0] the item position: 0 edits that item's remark, 1
        // picks a photo for it.
        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object obj, Object[] params) {
                int type = (int) obj;
                int position = (int) params[0];
                if (type == 0) {
                    RemarkDialog dialog = new RemarkDialog(mContext, opinionsList.get(position).getRemark());
                    dialog.setCallback(new RemarkDialog.Callback() {
                        @Override
                        public void onCallback(String remark) {
                            opinionsList.get(position).setRemark(remark);
                            resultAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.show();
                } else if (type == 1) {
                    // The position is kept in a field because the picker result arrives later in
                    // onActivityResult.
                    opinionPosition = position;
                    chooseSingleImage();
                }
            }
        });

        editOpinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The period can only be changed when there are failed items; with none the
                // opinion stays the pass text.
                int size = opinionsList == null ? 0 : opinionsList.size();
                if (size == 0) {
                    return;
                }
                RectificationDaysDialog newInstance = RectificationDaysDialog.newInstance(mRectificationDays);
                newInstance.show(getSupportFragmentManager(), "Days");
                newInstance.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object[] args) {
                        // The dialog returns the chosen day count in args[0]; the text is rebuilt
                        // so the submitted result carries the new number.
                        mRectificationDays = (int) args[0];
                        editOpinion.setText(getString(R.string.check_unqualified, mRectificationDays));
                    }
                });
            }
        });

        attachAdapter.setOnItemClick(new AttachAdapter.OnItemClick() {
            @Override
            public void onClick(String tag, int position) {
                // The adapter reports "add" to open the multi-picker, or "remove" with the
                // position to delete.
                if (tag.equals("add")) {
                    chooseMultipImage();
                } else if (tag.equals("remove")) {
                    attachList.remove(position);
                    mediaList.remove(position);
                    attachAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //执法人员
    private String getManagers(){
        // Builds a JSON array through List.toString, so ids [7, 9] give
        // [{"manager_id":7,"position":2}, {"manager_id":9,"position":3}]. A null list gives [].
        List<String> list = new ArrayList<>();
        for (int i = 0; i < (managersList == null ? 0 : managersList.size()); i++) {
            list.add("{\"manager_id\":" + managersList.get(i) + ",\"position\":" + (i+2) + "}");
        }
        return list.toString();
    }

    //具体内容
    private String getDetails(){
        // Builds one JSON object per item. code is written unquoted, text goes through
        // toJsonString, photos holds zero or one URL, a null remark becomes "" and is_extra is
        // always false.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < (opinionsList == null ? 0 : opinionsList.size()); i++) {
            List<String> photosUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(opinionsList.get(i).getPhoto())) {
                photosUrls.add(opinionsList.get(i).getPhoto());
            }
            list.add("{\"code\":" + opinionsList.get(i).getCode() +
                    ",\"result\":" + toJsonString(opinionsList.get(i).getTitle()) +
                    ",\"content_item\":" + toJsonString(opinionsList.get(i).getFather_item()) +
                    ",\"photos\":" + JsonUtils.toString(photosUrls) +
                    ",\"remark\":" + toJsonString(opinionsList.get(i).getRemark() == null ? "" : opinionsList.get(i).getRemark()) +
                    ",\"is_extra\":" + false + "}"
            );
        }
        return list.toString();
    }

    //检查内容
    private String getContent(){
        // Joins each title and its remark with ';'. For example, item A with remark x and item B
        // with no remark give "A 备注：x;B".
        String target = "";
        for (int i = 0; i < (opinionsList == null ? 0 : opinionsList.size()); i++) {
            String temp = opinionsList.get(i).getTitle() +
                    (opinionsList.get(i).getRemark() != null ? " 备注：" : "") +
                    (opinionsList.get(i).getRemark() == null ? "" : opinionsList.get(i).getRemark());
            if (i == 0) {
                target = temp;
            }else {
                target += ";" + temp;
            }
        }
        return target;
    }

    //附件集合
    private String getAttachments() {
        // Serialises the uploaded server paths; with no attachments this is [].
        return JSONArray.toJSONString(attachmentList);
    }

    //执法记录
    private String getResult() {
        // Top level holds supervision_id, managers, the result object and attachments. end_time
        // and the coordinates are read at the moment of submitting.
        return "{\"supervision_id\":" + supervision_id +
                ",\"managers\":" + getManagers() +
                ",\"result\":{\"enterprise_id\":" + enterprise_id +
                ",\"start_time\":" + toJsonString(start_time) +
                ",\"end_time\":" + toJsonString(DatetimeUtils.getDateTime(1)) +
                ",\"lng\":" + toJsonString(locationUtils.getLongitude()) +
                ",\"lat\":" + toJsonString(locationUtils.getLatitude()) +
                ",\"content\":" + toJsonString(getContent()) +
                ",\"result\":" + toJsonString(editOpinion.getText()) +
                ",\"attendant\":" + toJsonString(editAttendant.getText()) +
                ",\"phone\":" + toJsonString(editPhone.getText()) +
                ",\"is_rectification\":" + (cbIsRectification.isChecked()) +
                ",\"details\":" + getDetails() +
                ",\"remark\":" + toJsonString(missingRemark) + "}"
                + ",\"attachments\":" + getAttachments()
                + "}";
    }

    /**
     * String.valueOf turns null into the text null before quoting, so every value here becomes a
     * quoted, escaped JSON string.
     */
    private static String toJsonString(Object value) {
        return JSON.toJSONString(String.valueOf(value));
    }


    //选择单张图片
    private void chooseSingleImage() {
        // Single selection returns straight after one tap, with request code 2009.
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .setPictureWindowAnimationStyle(animationStyle)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(2009);
    }

    //选择多张图片
    private void chooseMultipImage() {
        // Multi-selection is capped at max_count and starts from mediaList. Images are compressed
        // at quality 85 unless under the 300 minimum size. The result comes back with request code
        // 2010.
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(max_count)
                .setPictureWindowAnimationStyle(animationStyle)
                .isCompress(true)
                .compressQuality(85)
                .minimumCompressSize(300)
                .selectionData(mediaList)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(2010);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or results with no data are ignored; both request codes turn the
        // selection into local paths first.
        if (resultCode == RESULT_OK) {
            if (data == null) return;
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> temp = FileUtils.transLocalMedia2StringList(localMediaList);
            switch (requestCode) {
                case 2010:
                    // The new selection replaces both lists together, which keeps mediaList and
                    // attachList aligned.
                    mediaList = localMediaList;
                    attachList = temp;
                    attachAdapter.setList(attachList);
                    attachAdapter.notifyDataSetChanged();
                    break;
                case 2009:
                    // Only the first path is used, since the single picker returns one image.
                    postSingleImage(temp.get(0));
                    break;
            }
        }
    }

    //检查表单
    private boolean checkForm() {
        // Fields are checked in form order; the first empty one shows a toast naming it and stops
        // the submit.
        if (TextUtils.isEmpty(editAttendant.getText())) {
            ToastUtils.showEmpty(mContext, "陪同人员");
            return false;
        }
        if (TextUtils.isEmpty(editPhone.getText())) {
            ToastUtils.showEmpty(mContext, "陪同人员联系方式");
            return false;
        }
        if (TextUtils.isEmpty(editOpinion.getText())) {
            ToastUtils.showEmpty(mContext, "检查意见");
            return false;
        }
        return true;
    }

    private void postSingleImage(String imagePath) {
        // Shows its own loading dialog, which is dismissed on both success and failure.
        LoadingDialog.createDialog(mContext);
        List<HttpUtils.UploadInfo> files = new ArrayList<>();
        files.add(new HttpUtils.UploadInfo("files", new File(imagePath)));
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        httpUtils.uploadFile(UrlConstant.upload_resource_url, map, files, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissDialog();
                ResourceBean resourceBean = JsonUtils.parseObject(data, ResourceBean.class);
                if (resourceBean.isResult()) {
                    List<String> images = resourceBean.getPaths();
                    // Only the first returned path is stored as the item's photo; an empty path
                    // list leaves the item unchanged.
                    if (images.size() > 0) {
                        opinionsList.get(opinionPosition).setPhoto(images.get(0));
                        resultAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showShort(resourceBean.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(error);
            }
        });
    }

    //附件上传
    private void postMultipAttachs() {
        List<HttpUtils.UploadInfo> files = new ArrayList<>();
        // Each local path is sent as a part named "files" in one request.
        for (String temp : attachList) {
            files.add(new HttpUtils.UploadInfo("files", new File(temp)));
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        httpUtils.uploadFile(UrlConstant.upload_resource_url, map, files, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                ResourceBean resourceBean = JsonUtils.parseObject(data, ResourceBean.class);
                if (resourceBean.isResult()) {
                    attachmentList.clear();
                    attachmentList.addAll(resourceBean.getPaths());
                    // On success the loading dialog opened by the confirm click stays up; submit
                    // dismisses it when its post finishes.
                    submit();
                } else {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(resourceBean.getMsg());
                }

            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(error);
            }
        });
    }

    private void submit(){
        // The attendant and phone are saved before posting, so they prefill the next check even if
        // the post fails.
        localHistoryUtils.insert(new LocalHistoryInfo(enterprise_id, enterprise_id, editAttendant.getText(), editPhone.getText()));
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("supervision_json", getResult());
        httpUtils.post(UrlConstant.Supervision.supervision_save_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(data, CommonResp.class);
                if (resp.isResult()) {
                    // On success this closes every activity registered under the Check group,
                    // including this one, which was added in initData.
                    CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                } else {
                    ToastUtils.showShort(resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(error);
            }
        });
    }
}
