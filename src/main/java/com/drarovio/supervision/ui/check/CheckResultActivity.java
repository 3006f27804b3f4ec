/*
 * Records the outcome of an inspection and posts it to the server. The findings arrive through the
 * intent extras and are listed so the inspector can add a remark or one photo to each. The
 * inspector can also fill in optional extra fields, pick attachment images and enter the
 * accompanying person's name and phone. Submitting runs checkForm, uploads any local attachment
 * images, keeps the returned server paths in attachmentList, and then calls submit, which builds
 * one JSON string through getResult. getResult reads the shared fields (opinionsList, extrasList,
 * managersList, attachmentList and the opinion text), so the upload has to finish before submit
 * runs. After a successful save, every activity registered under ActivityEnum.Check is finished,
 * in some cases after a print prompt.
 */
package com.drarovio.supervision.ui.check;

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
import com.drarovio.supervision.common.utils.JumpUtils;
import com.drarovio.supervision.common.utils.LocalHistoryUtils;
import com.drarovio.supervision.common.utils.LocationUtils;
import com.drarovio.supervision.common.utils.LogUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.dialog.PrintDialog;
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
 * 检查结果
 */
public class CheckResultActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;
    @BindView(R.id.checkresult_content_recyclerView)
    RecyclerView mRecyclerView;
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
    @BindView(R.id.checkresult_extras_title)
    TextView extrasTitle;
    @BindView(R.id.checkresult_extras_recyclerView)
    RecyclerView extrasView;

    private LocationUtils locationUtils;
    private LocalHistoryUtils localHistoryUtils;
    private AttachAdapter attachAdapter;
    private CheckExtraAdapter extraAdapter;

    /**
     * Local file paths of the chosen attachment images; the whole list is replaced on each
     * multi-select result and every entry is uploaded by postMultipAttachs.
     */
    private ArrayList<String> attachList = new ArrayList<>();
    private List<LocalMedia> mediaList = new ArrayList<>();     // 用于辅助 PictureSelector 涉及支持动态选择的图片
    /**
     * Server paths returned by the attachment upload, serialized by getAttachments; it is cleared
     * before a submit with no local images so paths from an earlier attempt are not sent again.
     */
    private ArrayList<String> attachmentList = new ArrayList<>();
    /**
     * Limit shared by AttachAdapter and the multi-select picker's maxSelectNum.
     */
    private final int max_count = 12;
    private CheckResultAdapter resultAdapter;
    /**
     * Manager ids from the intent; getManagers numbers them starting at position 2.
     */
    private ArrayList<Integer> managersList = new ArrayList<>();
    /**
     * Sent unchanged as result.start_time, while end_time is taken at the moment getResult runs.
     */
    private String start_time;
    /**
     * Findings for this check; dialogs and the photo upload change remark and photo on these items
     * in place, and getDetails and getContent read them back, so an empty list means the check
     * passed.
     */
    private List<CheckCommonBean.ListBean> opinionsList = new ArrayList<>();
    /**
     * Row whose photo the single-image upload fills; it is set before the picker opens because the
     * picker result carries no row index.
     */
    private int opinionPosition = 0;
    /**
     * A nonzero value makes getDetails append one extra entry holding the extra form fields.
     */
    private int extrasCode = 0;
    private List<CheckCommonBean.ExtraBean> extrasList = new ArrayList<>();
    private int supervision_id;
    private int enterprise_id;
    /**
     * Day count placed in the unqualified opinion text, starting at 30 and changed through
     * RectificationDaysDialog.
     */
    private int mRectificationDays = 30;
    /**
     * Decides in submit whether the print prompt is offered after a successful save.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_result_page;
    }

    @Override
    public void initData() {
        // Registering under the Check group lets submit close this screen and the earlier screens
        // of the same flow with one finishActivities call.
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);

        txtTitle.setText(R.string.title_check_result);
        mBtnConfirm.setText(R.string.button_submit);
        locationUtils = new LocationUtils(this);
        localHistoryUtils = new LocalHistoryUtils();

        // Every value below is read from getExtras(), so the starting intent must carry a bundle.
        type = getIntent().getExtras().getInt("type");
        start_time = getIntent().getExtras().getString("start_time");
        opinionsList = (List<CheckCommonBean.ListBean>) getIntent().getExtras().getSerializable("opinions");
        // The "extras" entry is optional; without it extrasCode stays 0 and extrasList stays
        // empty, so the extra section is hidden and no extra detail entry is sent.
        if (getIntent().getExtras().getSerializable("extras") != null) {
            CheckCommonBean.ExtraObject object = (CheckCommonBean.ExtraObject) getIntent().getExtras().getSerializable("extras");
            extrasCode = object.getCode();
            extrasList = object.getList();
        }
        supervision_id = getIntent().getExtras().getInt("supervision_id");
        enterprise_id = getIntent().getExtras().getInt("enterprise_id");
        // Bundle.getIntegerArrayList returns null for a missing key; getManagers treats null as an
        // empty list.
        managersList = getIntent().getExtras().getIntegerArrayList("managers");

        // A null or empty extras list hides the section and leaves extraAdapter unset.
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
        // This must run after opinionsList is read, because the opinion text depends on whether
        // that list is empty.
        setOpinion();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        resultAdapter = new CheckResultAdapter(mContext);
        resultAdapter.setList(opinionsList);
        mRecyclerView.setAdapter(resultAdapter);

        // Attachments are shown in a four-column grid, and the adapter is given the same max_count
        // as the picker.
        attachRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        attachRecyclerView.setHasFixedSize(true);
        attachAdapter = new AttachAdapter(mContext, max_count);
        attachAdapter.setList(attachList);
        attachRecyclerView.setAdapter(attachAdapter);

        // Fills in the contact name and phone that submit stored for this enterprise on an earlier
        // save.
        LocalHistoryInfo info = localHistoryUtils.getHistoryInfo(enterprise_id);
        if (info != null) {
            editAttendant.setText(info.getContacts());
            editPhone.setText(info.getTel());
            editAttendant.setSelection();
        }
    }

    /**
     * No findings gives the pass text; otherwise the unqualified text is formatted with
     * mRectificationDays, so by default it carries 30.
     */
    private void setOpinion() {
        if ((opinionsList == null ? 0 : opinionsList.size()) == 0) {
            editOpinion.setText(R.string.check_pass);
        } else {
            String opinion = getString(R.string.check_unqualified, mRectificationDays);
            editOpinion.setText(opinion);
        }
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

        // After checkForm succeeds, the loading dialog opens and either the attachment upload runs
        // first (its success callback calls submit) or the stale server paths are cleared and
        // submit runs at once; only the callbacks close the dialog.
        mBtnConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (checkForm()) {
                    LoadingDialog.createDialog(mContext);
                    if (attachList.size() > 0) {
                        postMultipAttachs();
                    } else {
                        attachmentList.clear();
                        submit();
                    }
                }
            }
        });

        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object action, Object... params) {
                // Action 0 edits the remark and action 1 picks a photo; params[0] is the row index
                // in opinionsList.
                int value = (int) action;
                int position = (int) params[0];
                if (value == 0) {
                    RemarkDialog dialog = new RemarkDialog(mContext, opinionsList.get(position).getRemark());
                    dialog.setCallback(new RemarkDialog.Callback() {
                        @Override
                        public void onCallback(String remark) {
                            // The remark is written straight onto the finding, so getDetails and
                            // getContent send it without further copying.
                            opinionsList.get(position).setRemark(remark);
                            resultAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.show();
                } else if (value == 1) {
                    // The picker result comes back later in onActivityResult without row
                    // information, so the row is kept here for postSingleImage.
                    opinionPosition = position;
                    chooseSingleImage();
                }
            }
        });

        editOpinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The day count only appears in the unqualified text, so with no findings a tap
                // does nothing.
                if ((opinionsList == null ? 0 : opinionsList.size()) == 0) return;
                RectificationDaysDialog dialog = RectificationDaysDialog.newInstance(mRectificationDays);
                dialog.show(getSupportFragmentManager(), "Days");
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... params) {
                        // params[0] is the new day count; the opinion text is rebuilt from it, and
                        // the rebuilt text is what getResult sends as the result.
                        mRectificationDays = (int) params[0];
                        String opinion = getString(R.string.check_unqualified, mRectificationDays);
                        editOpinion.setText(opinion);
                    }
                });
            }
        });

        attachAdapter.setOnItemClick(new AttachAdapter.OnItemClick() {
            @Override
            public void onClick(String method, int position) {
                // "add" opens the multi-select picker seeded with mediaList; "remove" drops the
                // entry at the tapped position.
                if (method.equals("add")) {
                    chooseMultipImage();
                } else if (method.equals("remove")) {
                    // Removes the entry from attachList and mediaList by position.
                    attachList.remove(position);
                    // The size check stops a removal from throwing when mediaList holds fewer
                    // entries than attachList.
                    if (position < mediaList.size()) mediaList.remove(position);
                    attachAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 陪同人员
     */
    private String getManagers() {
        // Builds a JSON array text through ArrayList.toString, for example ids [7, 9] give
        // [{"manager_id":7,"position":2}, {"manager_id":9,"position":3}], and null or empty gives
        // [].
        ArrayList<String> mList = new ArrayList<>();
        for (int i = 0, size = (managersList == null ? 0 : managersList.size()); i < size; i++) {
            mList.add("{\"manager_id\":" + managersList.get(i) + ",\"position\":" + (i + 2) + "}");
        }
        return mList.toString();
    }

    /**
     * 添加表单参数
     */
    private String getExtras() {
        // One object per extra field, joined into an array by ArrayList.toString; only the value
        // goes through JsonUtils.escape.
        ArrayList<String> mList = new ArrayList<>();
        for (int i = 0, size = (extrasList == null ? 0 : extrasList.size()); i < size; i++) {
            mList.add("{\"name\":\"" + extrasList.get(i).getName() + "\",\"type\":\"" + extrasList.get(i).getType() + "\",\"title\":\"" + extrasList.get(i).getTitle() + "\",\"value\":\"" + JsonUtils.escape(extrasList.get(i).getValue()) + "\"}");
        }
        return mList.toString();
    }

    /**
     * 检查记录
     */
    private String getDetails() {
        // One object per finding, with a photos array that holds the uploaded path if there is one
        // and is otherwise empty, and is_extra false.
        ArrayList<String> mList = new ArrayList<>();
        for (int i = 0, size = (opinionsList == null ? 0 : opinionsList.size()); i < size; i++) {
            ArrayList<String> photos = new ArrayList<>();
            if (!TextUtils.isEmpty(opinionsList.get(i).getPhoto())) {
                photos.add(opinionsList.get(i).getPhoto());
            }
            String detail = "{\"code\":" + opinionsList.get(i).getCode()
                    + ",\"result\":\"" + JsonUtils.escape(opinionsList.get(i).getTitle())
                    + "\",\"content_item\":\"" + JsonUtils.escape(opinionsList.get(i).getFather_item())
                    + "\",\"photos\":" + JsonUtils.toString(photos)
                    + ",\"remark\":\"" + (opinionsList.get(i).getRemark() == null ? "" : JsonUtils.escape(opinionsList.get(i).getRemark()))
                    + "\",\"is_extra\":" + false + "}";
            mList.add(detail);
        }
        // For example, two findings and extrasCode 5 give three entries, the last with is_extra
        // true and the extra fields under "extra".
        if (extrasCode != 0) {
            String detail = "{\"code\":" + extrasCode
                    + ",\"extra\":" + getExtras()
                    + ",\"content_item\":\"\""
                    + ",\"remark\":\"\",\"is_extra\":true}";
            mList.add(detail);
        }

        return mList.toString();
    }

    /**
     * 具体意见
     */
    private String getContent() {
        // Joins findings with ";" and adds " 备注：" plus the remark when one exists, then appends
        // each extra as title:value; findings A (no remark) and B (remark x) with extra T=v give
        // "A;B 备注：x;T:v;".
        String content = "";
        for (int i = 0, size = (opinionsList == null ? 0 : opinionsList.size()); i < size; i++) {
            String remark = opinionsList.get(i).getRemark() == null ? "" : " 备注：";

            String opinion = opinionsList.get(i).getTitle() + remark + (opinionsList.get(i).getRemark() == null ? "" : opinionsList.get(i).getRemark());
            if (i == 0) {
                content = opinion;
            } else {
                content += ";" + opinion;
            }
        }

        String extras = "";
        for (int i = 0, size = (extrasList == null ? 0 : extrasList.size()); i < size; i++) {
            String extra = extrasList.get(i).getTitle() + ":" + extrasList.get(i).getValue() + ";";
            extras += extra;
        }

        return content + ";" + extras;
    }

    /**
     * 附件列表
     */
    private String getAttachments() {
        // fastjson turns the server paths into a JSON array, and an empty list gives [].
        return JSONArray.toJSONString(attachmentList);
    }

    /**
     * 获取检查结果
     */
    private String getResult() {
        // The payload is built by concatenation: text values sit inside quotes after
        // JsonUtils.escape, the arrays from getManagers, getDetails and getAttachments are
        // inserted raw, and is_rectification is an unquoted boolean.
        String content_json = "";
        content_json += "{\"supervision_id\":" + supervision_id
                + ",\"managers\":" + getManagers()      // 陪同人员
                + ",\"result\":{\"enterprise_id\":" + enterprise_id
                + ",\"start_time\":\"" + start_time
                + "\",\"end_time\":\"" + DatetimeUtils.getDateTime(1)
                + "\",\"lng\":\"" + locationUtils.getLongitude()
                + "\",\"lat\":\"" + locationUtils.getLatitude()
                + "\",\"content\":\"" + JsonUtils.escape(getContent())
                + "\",\"result\":\"" + JsonUtils.escape(editOpinion.getText())
                + "\",\"attendant\":\"" + JsonUtils.escape(editAttendant.getText())
                + "\",\"phone\":\"" + JsonUtils.escape(editPhone.getText())
                + "\",\"is_rectification\":" + cbIsRectification.isChecked()
                + ",\"details\":" + getDetails()
                + ",\"remark\":\"\"},"
                + "\"attachments\":" + getAttachments()
                + "}";

        LogUtils.e(content_json);
        return content_json;
    }

    /**
     * 选择单个图片 单选
     */
    private void chooseSingleImage() {
        // Request code 2009 sends the result to postSingleImage through onActivityResult.
        PictureWindowAnimationStyle style = new PictureWindowAnimationStyle();
        style.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true) //PictureConfig.SINGLE模式下是否直接返回
                .setPictureWindowAnimationStyle(style)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(2009);
    }

    /**
     * 打开相册 多选
     */
    private void chooseMultipImage() {
        PictureWindowAnimationStyle style = new PictureWindowAnimationStyle();
        style.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);

        // selectionData preselects the current picks, so the result is the full new selection and
        // replaces attachList instead of adding to it; request code 2010 marks this picker.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(max_count)
                .setPictureWindowAnimationStyle(style)
                .isCompress(true)//是否压缩
                .compressQuality(85)//压缩质量
                .minimumCompressSize(300)//压缩 大于300kb的图片
                .selectionData(mediaList)     // 支持动态选择的图片
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(2010);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks leave all state unchanged.
        if (resultCode == RESULT_OK) {
            if (data == null) return;

            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> mList = FileUtils.transLocalMedia2StringList(selectList);
            switch (requestCode) {
                case 2009: // 单选图片
                    // Single selection returns one file, so only the first path is uploaded for
                    // the remembered row.
                    postSingleImage(mList.get(0));
                    break;

                case 2010: // 多选图片
                    // Both lists are replaced together so their positions match for later
                    // removals.
                    mediaList = selectList;      // 支持动态选择的Image
                    attachList = mList;
                    attachAdapter.setList(mList);
                    attachAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private boolean checkForm() {
        // Every extra field except the one named "remark" must have a value, and the first empty
        // one shows its title and stops the check; after that, attendant, phone and opinion are
        // checked in that order.
        for (int i = 0, size = (extrasList == null ? 0 : extrasList.size()); i < size; i++) {
            CheckCommonBean.ExtraBean bean = extrasList.get(i);
            if (!bean.getName().equals("remark")) {
                if (TextUtils.isEmpty(bean.getValue())) {
                    ToastUtils.showEmpty(mContext, bean.getTitle());
                    return false;
                }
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
        if (TextUtils.isEmpty(editOpinion.getText())) {
            ToastUtils.showEmpty(mContext, "检查意见");
            return false;
        }
        return true;
    }

    /**
     * 依据 opinionPosition 提交照片
     */
    private void postSingleImage(String path) {
        // Uploads the one file under the "files" part along with the token; the loading dialog
        // closes in both callbacks.
        LoadingDialog.createDialog(mContext);

        List<HttpUtils.UploadInfo> uploadList = new ArrayList<>();
        uploadList.add(new HttpUtils.UploadInfo("files", new File(path)));

        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));

        httpUtils.uploadFile(UrlConstant.upload_resource_url, map, uploadList, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                ResourceBean bean = JsonUtils.parseObject(response, ResourceBean.class);
                // On success, the first returned path becomes the photo of the row at
                // opinionPosition; an empty path list changes nothing.
                if (bean.isResult()) {
                    List<String> paths = bean.getPaths();
                    if (paths.size() > 0) {
                        opinionsList.get(opinionPosition).setPhoto(paths.get(0));
                        resultAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onFail(String message) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * 提交多张图片
     */
    private void postMultipAttachs() {
        // Sends all local attachment paths in one request under the same "files" part name.
        List<HttpUtils.UploadInfo> uploadList = new ArrayList<>();
        for (String path : attachList) {
            uploadList.add(new HttpUtils.UploadInfo("files", new File(path)));
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));

        httpUtils.uploadFile(UrlConstant.upload_resource_url, map, uploadList, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // On success the loading dialog stays open and submit's callbacks close it; if the
                // server reports failure, it is closed here.
                ResourceBean bean = JsonUtils.parseObject(response, ResourceBean.class);
                if (bean.isResult()) {
                    attachmentList.clear();
                    attachmentList.addAll(bean.getPaths());
                    submit();
                } else {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onFail(String message) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * 检查结果最终提交
     */
    private void submit() {
        // 保存陪同人员信息到本地记录
        localHistoryUtils.insert(new LocalHistoryInfo(enterprise_id, enterprise_id, editAttendant.getText(), editPhone.getText()));

        // The token and the whole payload go as form fields, with the payload under
        // supervision_json; the local contact history was already written, so it is kept even if
        // this save fails.
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("supervision_json", getResult());
        httpUtils.post(UrlConstant.Supervision.supervision_save_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if (resp.isResult()) {
                    // Only these type values get the print prompt; any other type closes the Check
                    // group at once.
                    if (type == 100 || type == 300 || type == 399 || type == 200 || type == 400 || type == 500 || type == 600 || type == 420 || type == 510 || type == 610) {
                        // 打印检查结果
                        String attachmentJson = resp.getData();
                        PrintDialog dialog = new PrintDialog(mContext, new PrintDialog.PrintDialogCallback() {
                            @Override
                            public void onPositive() {
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 1);
                                bundle.putString("attachment_json", attachmentJson);
                                JumpUtils.toSpecActivity(mContext, PrintActivity.class, bundle);

                                // PrintActivity is started before the Check group is finished, so
                                // the flow continues on the print page and does not return to
                                // these screens.
                                CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                            }

                            @Override
                            public void onNegative() {
                                CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                            }
                        });
                        dialog.show();
                    } else {
                        CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                    }
                } else {
                    // On a rejected save the screen stays open with its entries so the user can
                    // submit again.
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
