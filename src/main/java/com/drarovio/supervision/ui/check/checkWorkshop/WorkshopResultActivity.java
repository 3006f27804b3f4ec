/*
 * Collects the final result of a workshop supervision check and submits it. The item opinions,
 * optional extra fields, task and enterprise IDs and participant IDs arrive in the launching
 * intent's extras. initData fills three lists: extras, opinion items and photo attachments.
 * bindListener wires the remark dialog, per-item photo uploads, the rectification-days dialog and
 * the submit button. Submitting validates the form, uploads any attachments, then hand-builds one
 * JSON string in getResult and posts it. The print dialog that follows closes every activity
 * registered under the Check group.
 */
package com.drarovio.supervision.ui.check.checkWorkshop;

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
import com.drarovio.supervision.struct.check.CheckWorkshopCommonBean;
import com.drarovio.supervision.ui.check.PrintActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车间日常监督检查结果。当List<CheckWorkshopCommonBean.ListBean> opinionsList不为空时，为不合格，其余为合格，
 * 合格项结果默认为“基本符合”，不合格结果为“不符合”
 */
public class WorkshopResultActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.checkresult_extras_title)
    TextView extrasTitle;
    @BindView(R.id.checkresult_extras_recyclerView)
    RecyclerView extrasView;
    private CheckExtraAdapter extraAdapter;
    @BindView(R.id.checkresult_content_recyclerView)
    RecyclerView mRecyclerView;
    private CheckResultAdapter resultAdapter;

    @BindView(R.id.checkresult_attendant)
    FormEditView editAttendant;
    @BindView(R.id.checkresult_attendantPhone)
    FormEditView editPhone;
    @BindView(R.id.checkresult_opinion)
    FormTextView editOpinion;
    @BindView(R.id.checkresult_isRef)
    CheckBox cbIsRectification;

    @BindView(R.id.checkresult_photo_recyclerview)
    RecyclerView attachRecyclerView;
    private AttachAdapter attachAdapter;
    /**
     * Local file paths of the attachments the user picked. This list is kept index-aligned with
     * mediaList, so a removal at one position must happen in both.
     */
    private ArrayList<String> attachList = new ArrayList<>();
    /**
     * Picker entities matching attachList. They are passed back to the picker as the current
     * selection, so reopening it starts from what is already chosen.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Server paths returned by the bulk upload. getAttachments serialises this list, and it is
     * cleared when nothing is to be uploaded.
     */
    private ArrayList<String> attachmentList = new ArrayList<>();
    /**
     * Caps both the multi-image picker and the attachment grid adapter.
     */
    private final int max_count = 12;

    private LocationUtils locationUtils;
    private int type;
    private String start_time;
    private int supervision_id;// 任务ID
    private int enterprise_id;// 企业ID
    /**
     * May be replaced with null by the intent extra, so every reader checks for null before taking
     * the size.
     */
    private ArrayList<Integer> managersList = new ArrayList<>();// 参与人员ID
    private LocalHistoryUtils localHistoryUtils;

    private List<CheckWorkshopCommonBean.ListBean> opinionsList = new ArrayList<>();
    /**
     * Remembers which opinion row asked for a photo, because the pick and the upload finish
     * asynchronously in later callbacks.
     */
    private int opinionPosition = 0;
    /**
     * Zero means no extras entry is appended to the details array in getDetails.
     */
    private int extrasCode = 0;
    private List<CheckCommonBean.ExtraBean> extrasList = new ArrayList<>();
    /**
     * Shown in the unqualified opinion text and changed only through the rectification-days
     * dialog.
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

        // All of these reads assume the launching intent carried an extras Bundle.
        type = getIntent().getExtras().getInt("type");
        start_time = getIntent().getExtras().getString("start_time");
        // May be null or empty. setOpinion, the adapters and the builders treat both as "no
        // unqualified items".
        opinionsList = (List<CheckWorkshopCommonBean.ListBean>) getIntent().getExtras().getSerializable("opinions");
        // Extras are optional, so extrasCode stays 0 and extrasList stays empty when they are
        // absent.
        if (getIntent().getExtras().getSerializable("extras") != null) {
            CheckCommonBean.ExtraObject extraObject = (CheckCommonBean.ExtraObject) getIntent().getExtras().getSerializable("extras");
            extrasCode = extraObject.getCode();
            extrasList = extraObject.getList();
        }
        supervision_id = getIntent().getExtras().getInt("supervision_id");
        enterprise_id = getIntent().getExtras().getInt("enterprise_id");
        managersList = getIntent().getExtras().getIntegerArrayList("managers");

        // getList may return null, so null and empty both hide the extras section and leave
        // extraAdapter unset.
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

        // Must run after opinionsList is read, because the opinion text depends on whether it is
        // empty.
        setOpinion();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        resultAdapter = new CheckResultAdapter(mContext);
        resultAdapter.setList(opinionsList);
        mRecyclerView.setAdapter(resultAdapter);

        attachRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        attachRecyclerView.setHasFixedSize(true);
        attachAdapter = new AttachAdapter(mContext, max_count);
        attachAdapter.setList(attachList);
        attachRecyclerView.setAdapter(attachAdapter);

        // Prefills the attendant and phone from the last submission for this enterprise, which
        // submit stores before posting.
        LocalHistoryInfo info = localHistoryUtils.getHistoryInfo(enterprise_id);
        if (info != null) {
            editAttendant.setText(info.getContacts());
            editPhone.setText(info.getTel());
            editAttendant.setSelection();
        }
    }

    /**
     * Picks the pass text when there are no items, otherwise the unqualified text with
     * mRectificationDays formatted in. With the default, the days shown are 30.
     */
    private void setOpinion() {
        int count = opinionsList == null ? 0 : opinionsList.size();
        if (count == 0) {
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
        mBtnConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // On a failed check, checkForm has already shown a toast, so nothing else happens.
                // On success, the loading dialog stays up until the upload or post callbacks
                // dismiss it.
                if (checkForm()) {
                    LoadingDialog.createDialog(mContext);
                    // Attachments go first, and submit runs only from the upload success callback,
                    // so the result always carries the server paths.
                    if (attachList.size() > 0) {
                        postMultipAttachs();
                    } else {
                        // Clearing makes sure no server paths from an earlier upload are sent
                        // after every picked image was removed.
                        attachmentList.clear();
                        submit();
                    }
                }
            }
        });
        // The adapter reports a view type and the row position in params[0]. Type 0 edits the
        // remark and type 1 picks a photo for that row.
        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object type, Object... params) {
                int viewType = (int) type;
                int position = (int) params[0];
                if (viewType == 0) {
                    // The dialog opens with the existing remark. Its callback writes the new text
                    // back into the shared list and refreshes the whole adapter.
                    RemarkDialog remarkDialog = new RemarkDialog(mContext, opinionsList.get(position).getRemark());
                    remarkDialog.setCallback(new RemarkDialog.Callback() {
                        @Override
                        public void onCallback(String remark) {
                            opinionsList.get(position).setRemark(remark);
                            resultAdapter.notifyDataSetChanged();
                        }
                    });
                    remarkDialog.show();
                } else if (viewType == 1) {
                    // Stored before the picker opens so that postSingleImage's callback knows
                    // which row gets the uploaded photo.
                    opinionPosition = position;
                    chooseSingleImage();
                }
            }
        });
        editOpinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Days only matter for unqualified results, so with no items the pass text cannot
                // be changed.
                int count = opinionsList == null ? 0 : opinionsList.size();
                if (count == 0) {
                    return;
                }
                // The callback's first argument is the chosen day count as an int. It updates both
                // the field and the opinion text that is later sent as "result".
                RectificationDaysDialog rectDialog = RectificationDaysDialog.newInstance(mRectificationDays);
                rectDialog.show(getSupportFragmentManager(), "Days");
                rectDialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... t) {
                        mRectificationDays = (int) t[0];
                        editOpinion.setText(getString(R.string.check_unqualified, mRectificationDays));
                    }
                });
            }
        });
        attachAdapter.setOnItemClick(new AttachAdapter.OnItemClick() {
            @Override
            public void onClick(String type, int position) {
                // "add" opens the multi-picker. "remove" drops the same index from both parallel
                // lists so they stay aligned.
                if (type.equals("add")) {
                    chooseMultipImage();
                } else if (type.equals("remove")) {
                    attachList.remove(position);
                    mediaList.remove(position);
                    attachAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds a JSON array by hand, with positions starting at 2. For example, managers [7, 9] give
     * [{"manager_id":7,"position":2}, {"manager_id":9,"position":3}]. ArrayList.toString supplies
     * the brackets and the ", " separators.
     */
    private String getManagers() {
        ArrayList<String> managers = new ArrayList<>();
        int count = managersList == null ? 0 : managersList.size();
        for (int i = 0; i < count; i++) {
            managers.add("{\"manager_id\":" + managersList.get(i) + ",\"position\":" + (i + 2) + "}");
        }
        return managers.toString();
    }

    /**
     * Writes one JSON object per extra field. Title and value go through JsonUtils.escape, while
     * name and type are inserted unescaped. An empty list yields "[]".
     */
    private String getExtras() {
        ArrayList<String> extras = new ArrayList<>();
        int count = extrasList == null ? 0 : extrasList.size();
        for (int i = 0; i < count; i++) {
            String extra = "{\"name\":\"" + extrasList.get(i).getName() + "\",\"type\":\"" + extrasList.get(i).getType()
                    + "\",\"title\":\"" + JsonUtils.escape(extrasList.get(i).getTitle()) + "\",\"value\":\"" + JsonUtils.escape(extrasList.get(i).getValue()) + "\"}";
            extras.add(extra);
        }
        return extras.toString();
    }

    /**
     * 记录检查结果
     */
    private String getDetails() {
        // Each opinion becomes one object whose result is a conformance label followed by the
        // escaped item title. The label is basic conformance when selectOption is 1, otherwise
        // nonconformance.
        ArrayList<String> details = new ArrayList<>();
        int count = opinionsList == null ? 0 : opinionsList.size();
        for (int i = 0; i < count; i++) {
            // The photos array holds at most the single photo uploaded for that row, and it is
            // empty when none was set.
            List<String> photos = new ArrayList<>();
            if (!TextUtils.isEmpty(opinionsList.get(i).getPhoto())) {
                photos.add(opinionsList.get(i).getPhoto());
            }
            String detail = "{\"code\":" + opinionsList.get(i).getCode() + ",\"result\":\""
                    + (opinionsList.get(i).getSelectOption() == 1 ? "基本符合 " : "不符合 ") + JsonUtils.escape(opinionsList.get(i).getTitle())
                    + "\",\"content_item\":\"" + JsonUtils.escape(opinionsList.get(i).getFather_item()) + "\",\"photos\":"
                    + JsonUtils.toString(photos)
                    + ",\"remark\":\"" + (opinionsList.get(i).getRemark() == null ? "" : JsonUtils.escape(opinionsList.get(i).getRemark()))
                    + "\",\"is_extra\":" + false + "}";
            details.add(detail);
        }
        // The extras travel as one extra detail entry keyed by extrasCode, with is_extra true and
        // an empty content_item and remark.
        if (extrasCode != 0) {
            String detail = "{\"code\":" + extrasCode + ",\"extra\":"
                    + getExtras() + ",\"content_item\":\"\",\"remark\":\"\",\"is_extra\":" + true + "}";
            details.add(detail);
        }
        return details.toString();
    }

    /**
     * 检查要求和结果汇总
     */
    private String getContent() {
        // Joins the item titles, each followed by its remark when present, with ";". Then ";" and
        // every "title:value;" pair of the extras are appended. For example, items A (no remark)
        // and B (remark x) plus extra T=v give "A;B 备注：x;T:v;". With nothing at all, the result is
        // ";".
        String content = "";
        int count = opinionsList == null ? 0 : opinionsList.size();
        for (int i = 0; i < count; i++) {
            // The label appears only for a non-null remark, so an empty-string remark still adds
            // the label with no text after it.
            String label = opinionsList.get(i).getRemark() != null ? " 备注：" : "";
            String str = opinionsList.get(i).getTitle()
                    + label
                    + (opinionsList.get(i).getRemark() == null ? "" : opinionsList.get(i).getRemark());
            if (i == 0) {
                content = str;
            } else {
                content += ";" + str;
            }
        }
        String extraStr = "";
        int size = extrasList == null ? 0 : extrasList.size();
        for (int i = 0; i < size; i++) {
            extraStr += extrasList.get(i).getTitle() + ":" + extrasList.get(i).getValue() + ";";
        }
        return content + ";" + extraStr;
    }

    /**
     * Serialised with fastjson, so the server paths come out as a proper JSON string array.
     */
    private String getAttachments() {
        return JSONArray.toJSONString(attachmentList);
    }

    /**
     * The JSON is assembled by string concatenation, so free-text values go through
     * JsonUtils.escape. The end time and coordinates are read at the moment of submission. The
     * nested details, managers and attachments are already JSON arrays and are inserted unquoted.
     */
    private String getResult() {
        String result = "{\"supervision_id\":" + supervision_id + ",\"managers\":" + getManagers()
                + ",\"result\":{\"enterprise_id\":" + enterprise_id + ",\"start_time\":\"" + start_time + "\",\"end_time\":\"" + DatetimeUtils.getDateTime(1)
                + "\",\"lng\":\"" + locationUtils.getLongitude() + "\",\"lat\":\"" + locationUtils.getLatitude()
                + "\",\"content\":\"" + JsonUtils.escape(getContent())
                + "\",\"result\":\"" + JsonUtils.escape(editOpinion.getText()) + "\",\"attendant\":\"" + JsonUtils.escape(editAttendant.getText())
                + "\",\"phone\":\"" + JsonUtils.escape(editPhone.getText()) + "\",\"is_rectification\":" + cbIsRectification.isChecked()
                + ",\"details\":" + getDetails() + ",\"remark\":\"\"},\"attachments\":" + getAttachments() + "}";
        return result;
    }

    /**
     * 车间日常监督结果：未选任何项返回1，“基本符合”少于10项且无“不符合”返回0，其余返回-1
     */
    private int getWorkshopResult() {
        // Only options 1 and 2 are counted, so items with any other selectOption affect neither
        // tally.
        int qualified = 0, notQualified = 0;
        for (int i = 0; i < opinionsList.size(); i++) {
            CheckWorkshopCommonBean.ListBean bean = opinionsList.get(i);
            if (bean.getSelectOption() == 1) {
                qualified++;
            } else if (bean.getSelectOption() == 2) {
                notQualified++;
            }
        }

        // Example: no item has option 1 or 2, so the result is 1.
        if (qualified == 0 && notQualified == 0) {
            return 1;
        }

        // Example: 3 items with option 1 and none with option 2 give 0. Twelve items with option 1
        // give -1, as does any item with option 2.
        if (qualified < 10 && notQualified == 0) {
            return 0;
        }

        return -1;
    }

    // 选择单张图片
    private void chooseSingleImage() {
        // Single-select with direct return closes the picker on the first tap. The result comes
        // back in onActivityResult under request code 2009.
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

    private void chooseMultipImage() {
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        // Multi-select is capped at max_count and compresses the images. Passing mediaList
        // preselects the current picks, so the returned list replaces the whole selection under
        // request code 2010.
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
        if (resultCode == RESULT_OK) {
            // A cancelled pick or a missing intent is ignored, so the existing attachments and
            // photos stay untouched.
            if (data == null) return;
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> pathList = FileUtils.transLocalMedia2StringList(list);
            // Code 2009 is the single-photo pick for a row, and only its first path is uploaded
            // right away.
            if (requestCode == 2009) {
                postSingleImage(pathList.get(0));
            } else if (requestCode == 2010) {
                // Both parallel lists are replaced together, and the adapter gets the new
                // attachList instance before being refreshed.
                mediaList = list;
                attachList = pathList;
                attachAdapter.setList(attachList);
                attachAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing a toast naming that field. Every
     * extra except the one named "remark" must have a value, followed by attendant, phone and
     * opinion text.
     */
    private boolean checkForm() {
        int size = extrasList == null ? 0 : extrasList.size();
        for (int i = 0; i < size; i++) {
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

    private void postSingleImage(String imgPath) {
        // Unlike the bulk upload, this flow shows and dismisses its own loading dialog because it
        // is not part of submission.
        LoadingDialog.createDialog(mContext);
        List<HttpUtils.UploadInfo> fileList = new ArrayList<>();
        fileList.add(new HttpUtils.UploadInfo("files", new File(imgPath)));
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        httpUtils.uploadFile(UrlConstant.upload_resource_url, map, fileList, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                ResourceBean bean = JsonUtils.parseObject(result, ResourceBean.class);
                if (bean.isResult()) {
                    List<String> paths = bean.getPaths();
                    // Only the first returned server path is kept. It becomes the photo of the row
                    // saved in opinionPosition, and an empty path list changes nothing.
                    if (paths.size() > 0) {
                        opinionsList.get(opinionPosition).setPhoto(paths.get(0));
                        resultAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(error);
            }
        });
    }

    /**
     * Sends every picked file in one multipart request under the same "files" field. The loading
     * dialog opened by the submit button is still showing.
     */
    private void postMultipAttachs() {
        List<HttpUtils.UploadInfo> fileList = new ArrayList<>();
        for (String path : attachList) {
            fileList.add(new HttpUtils.UploadInfo("files", new File(path)));
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        httpUtils.uploadFile(UrlConstant.upload_resource_url, map, fileList, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                ResourceBean bean = JsonUtils.parseObject(result, ResourceBean.class);
                // On success the loading dialog stays up, because submit dismisses it after the
                // final post. Every failure path dismisses it here.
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
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(error);
            }
        });
    }

    private void submit() {
        // History is saved before the network call, keyed by enterprise_id in both ID slots, so
        // the next check for this enterprise is prefilled even if the post fails.
        localHistoryUtils.insert(new LocalHistoryInfo(enterprise_id, enterprise_id, editAttendant.getText(), editPhone.getText()));
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("supervision_json", getResult());
        // The summary code from getWorkshopResult is sent next to the JSON as a separate form
        // field.
        map.put("result", getWorkshopResult());
        httpUtils.post(UrlConstant.Supervision.supervision_save_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                // On success the response data is passed on as attachment_json to the print
                // screen.
                if (resp.isResult()) {
                    String attachmentJson = resp.getData();
                    PrintDialog printDialog = new PrintDialog(mContext, new PrintDialog.PrintDialogCallback() {
                        @Override
                        public void onPositive() {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            bundle.putString("attachment_json", attachmentJson);
                            JumpUtils.toSpecActivity(mContext, PrintActivity.class, bundle);
                            // Either dialog choice closes every activity registered under the
                            // Check group, including this one. The positive choice opens the print
                            // screen first.
                            CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                        }

                        @Override
                        public void onNegative() {
                            CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                        }
                    });
                    printDialog.show();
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
