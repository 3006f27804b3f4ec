/*
 * Final step of an inspection: it grades the check items passed in the intent, collects attendant
 * details, attachment photos and two sets of signatures, then sends everything to the server as
 * one JSON document. initData parses the intent into checkList, extrasList and related fields, and
 * setOpinion derives the grade text from getStatus. On submit, checkForm validates the form. If
 * there are attachments, postImages(2) uploads them and its success callback calls submit();
 * otherwise submit() runs directly. A photo for a single check item goes through
 * chooseSingleImage, onActivityResult and postImages(1), which stores the uploaded path on the
 * item at opinionPosition. attachmentUrls is filled by the upload and read by getJson, so the
 * upload must finish before the JSON is built.
 */
package com.drarovio.supervision.ui.checkYZ;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.AttachAdapter;
import com.drarovio.supervision.adapter.SignatureAdapter;
import com.drarovio.supervision.adapter.check.CheckExtraAdapter;
import com.drarovio.supervision.adapter.check.CheckResultAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.inner.NoDoubleClickListener;
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.DatetimeUtils;
import com.drarovio.supervision.common.utils.FileUtils;
import com.drarovio.supervision.common.utils.GlideEngine;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.JumpUtils;
import com.drarovio.supervision.common.utils.LoadImgUtils;
import com.drarovio.supervision.common.utils.LocalHistoryUtils;
import com.drarovio.supervision.common.utils.LocationUtils;
import com.drarovio.supervision.common.utils.LogUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.dialog.CheckSignDialog;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.dialog.PrintDialog;
import com.drarovio.supervision.dialog.RemarkDialog;
import com.drarovio.supervision.dialog.ToastImageDialog;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.LocalHistoryInfo;
import com.drarovio.supervision.struct.ResourceBean;
import com.drarovio.supervision.struct.supervise.SuperviseExtraBean;
import com.drarovio.supervision.struct.supervise.SuperviseItemBean;
import com.drarovio.supervision.struct.supervise.SuperviseSubmitResponse;
import com.drarovio.supervision.ui.check.PrintActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmallCateringResultActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;
    @BindView(R.id.check_content_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.edit_attendant)
    FormEditView editAttendant;
    @BindView(R.id.edit_attendantPhone)
    FormEditView editPhone;
    @BindView(R.id.check_determination)
    ImageView btnDetermination;
    @BindView(R.id.check_opinion)
    FormTextView editOpinion;
    @BindView(R.id.check_photo_recyclerview)
    RecyclerView attachRecyclerView;
    private AttachAdapter attachAdapter;
    /**
     * Local paths of the chosen attachments, index-aligned with mediaList; every add or remove
     * must touch both lists so the positions match.
     */
    private ArrayList<String> attachList = new ArrayList<>();
    /**
     * Picker results, handed back to the picker through selectionData so earlier choices stay
     * selected when the user adds more.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Server paths returned by the attachment upload. getJson reads them, and they are cleared
     * when there is nothing to upload so paths from an earlier attempt are not resent.
     */
    private final ArrayList<String> attachmentUrls = new ArrayList<>();

    /**
     * Passed to AttachAdapter as its capacity; the multi-image picker uses the same limit of 12 as
     * a literal.
     */
    private final int max_count = 12;

    @BindView(R.id.isInvestigation)
    CheckBox cbInvestigation;
    @BindView(R.id.isRectification)
    CheckBox cbIsRectification;

    @BindView(R.id.manager_signature_recyclerview)
    RecyclerView managerSignatureRecyclerview;
    private SignatureAdapter managerSignatureAdapter;
    private final ArrayList<String> managerSignatureList = new ArrayList<>();

    @BindView(R.id.attend_signature_recyclerview)
    RecyclerView attendSignatureRecyclerview;
    private SignatureAdapter attendSignatureAdapter;
    private final ArrayList<String> attendSignatureList = new ArrayList<>();

    @BindView(R.id.extras_recyclerView)
    RecyclerView extrasView;
    @BindView(R.id.extras_layout)
    LinearLayout extrasLayout;
    private CheckExtraAdapter extraAdapter;

    private CheckResultAdapter resultAdapter;

    private LocationUtils locationUtils;
    private LocalHistoryUtils localHistoryUtils;

    /**
     * Supervisor ids from the intent, turned into numbered SupervisorInfo entries by
     * getSupervisor.
     */
    private ArrayList<Integer> managersList = new ArrayList<>();

    private int type;
    private int supervision_id;
    private int enterprise_id;
    private String start_time;
    private String opinionPhoto;
    private List<SuperviseItemBean.ItemInfo> checkList = new ArrayList<>();
    /**
     * Index of the check item waiting for a photo; it is kept here because the picker result
     * arrives later in onActivityResult.
     */
    private int opinionPosition = 0;
    /**
     * Code for the extra-fields detail entry; 0 means getDetails adds no extra entry.
     */
    private int extrasCode = 0;
    private List<SuperviseExtraBean.ExtraInfo> extrasList = new ArrayList<>();
    private ArrayList<Integer> missingList = new ArrayList<>();

    @BindView(R.id.layout_deal)
    LinearLayout dealLayout;
    @BindView(R.id.signature_layout)
    LinearLayout signatureLayout;

    @Override
    public void initData() {
        // Registers this screen under the Check group so that submit() can close the whole check
        // flow after a successful save.
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);

        txtTitle.setText(R.string.title_check_result);
        mBtnConfirm.setText(R.string.button_submit);

        locationUtils = new LocationUtils(this);
        localHistoryUtils = new LocalHistoryUtils();
        type = getIntent().getIntExtra("type", 100);
        start_time = getIntent().getStringExtra("start_time");

        // The items are parsed only when the extra is a JSON array; otherwise checkList stays
        // empty, which getStatus grades as a pass.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("opinions"))) {
            String checks = getIntent().getStringExtra("opinions");
            if (JsonUtils.IsJSONArray(checks)) {
                checkList = JsonUtils.parseArray(checks, SuperviseItemBean.ItemInfo.class);
            }
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("extras"))) {
            String extras = getIntent().getStringExtra("extras");
            // If the extras string is not a JSON object, extrasCode stays 0 and extrasList stays
            // empty, which hides the extras section below.
            if (JsonUtils.IsJSONObject(extras)) {
                SuperviseExtraBean bean = JsonUtils.parseObject(extras, SuperviseExtraBean.class);
                extrasCode = bean.getCode();
                extrasList = bean.getList();
            }
        }
        missingList = getIntent().getIntegerArrayListExtra("check_missing");

        supervision_id = getIntent().getIntExtra("supervision_id", 0);
        enterprise_id = getIntent().getIntExtra("enterprise_id", 0);
        // This may be null when the intent lacks the extra; getSupervisor treats null as empty.
        managersList = getIntent().getIntegerArrayListExtra("managers");
        if (extrasList == null || extrasList.size() == 0) {
            extrasLayout.setVisibility(View.GONE);
        } else {
            extrasLayout.setVisibility(View.VISIBLE);

            extrasView.setLayoutManager(new LinearLayoutManager(mContext));
            extraAdapter = new CheckExtraAdapter(mContext);
            extraAdapter.setList(extrasList);
            extrasView.setAdapter(extraAdapter);
        }
        btnDetermination.setVisibility(View.VISIBLE);

        // Must run after checkList is parsed, because the grade is computed from it.
        setOpinion();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        resultAdapter = new CheckResultAdapter(mContext);
        resultAdapter.setList(checkList);
        mRecyclerView.setAdapter(resultAdapter);

        // Attachments and both signature lists are shown as four-column grids; each adapter is
        // given the same list instance that the listeners later change before calling
        // notifyDataSetChanged.
        attachRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        attachRecyclerView.setHasFixedSize(true);
        attachAdapter = new AttachAdapter(mContext, max_count);
        attachAdapter.setList(attachList);
        attachRecyclerView.setAdapter(attachAdapter);

        managerSignatureRecyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        managerSignatureRecyclerview.setHasFixedSize(true);
        managerSignatureAdapter = new SignatureAdapter(mContext, 1);
        managerSignatureAdapter.setList(managerSignatureList);
        managerSignatureRecyclerview.setAdapter(managerSignatureAdapter);
        attendSignatureRecyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        attendSignatureRecyclerview.setHasFixedSize(true);
        attendSignatureAdapter = new SignatureAdapter(mContext, 1);
        attendSignatureAdapter.setList(attendSignatureList);
        attendSignatureRecyclerview.setAdapter(attendSignatureAdapter);

        // Fills in the attendant name and phone saved by submit() for this enterprise, so repeat
        // inspections need no retyping.
        LocalHistoryInfo historyInfo = localHistoryUtils.getHistoryInfo(enterprise_id);
        if (historyInfo != null) {
            editAttendant.setText(historyInfo.getContacts());
            editPhone.setText(historyInfo.getTel());
            editAttendant.setSelection();
        }
    }

    /**
     * Maps the grade to the opinion text. The deal options are hidden on a pass, and the
     * investigation box appears only on a fail. getStatus only reads checkList, so its repeated
     * calls agree.
     */
    private void setOpinion() {
        if (getStatus() == 1) {
            editOpinion.setText(R.string.check_pass);
            dealLayout.setVisibility(View.GONE);
        } else if (getStatus() == 2) {
            editOpinion.setText(R.string.check_almost);
            dealLayout.setVisibility(View.VISIBLE);
            cbInvestigation.setVisibility(View.GONE);
        } else if (getStatus() == 3) {
            editOpinion.setText(R.string.check_inconformity);
            dealLayout.setVisibility(View.VISIBLE);
            cbInvestigation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @return 1、合格 2、基本合格 3、不合格
     */
    private int getStatus() {
        // Items marked is_else are not counted. For example, 0 key and 3 other items give 2; 1 key
        // and 2 others give 2; 1 key and 3 others give 3; 2 key items always give 3; 0 key and 7
        // others give 3.
        int keyCount = 0, otherCount = 0;
        for (int i = 0, size = checkList == null ? 0 : checkList.size(); i < size; i++) {
            SuperviseItemBean.ItemInfo item = checkList.get(i);
            if (item.is_else())
                continue;
            if (item.is_key()) {
                keyCount++;
            } else {
                otherCount++;
            }
        }
        if (keyCount == 0) {
            if (otherCount <= 2) {
                return 1;
            } else if (otherCount <= 6) {
                return 2;
            } else {
                return 3;
            }
        } else if (keyCount == 1 && otherCount <= 2) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_supervise_result_page;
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
        // Sets the loading dialog before any network call. When attachments exist, submit() is
        // reached only from the upload callback; otherwise it is called here after clearing stale
        // upload paths.
        mBtnConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (checkForm()) {
                    LoadingDialog.createDialog(mContext);
                    if (attachList.size() > 0) {
                        postImages(2);
                    } else {
                        attachmentUrls.clear();
                        submit();
                    }
                }
            }
        });

        btnDetermination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ToastImageDialog(mContext, 2).show();
            }
        });

        // The two boxes are mutually exclusive. Unchecking the other box fires its listener with
        // isChecked false, which does nothing, so the calls do not loop. Both boxes may still be
        // left unchecked.
        cbIsRectification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if ((isChecked)) {
                cbInvestigation.setChecked(false);
            }
        });

        cbInvestigation.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if ((isChecked)) {
                cbIsRectification.setChecked(false);
            }
        });

        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, Object... args) {
                // flag 0 edits the remark of the item at position, and flag 1 picks a photo for
                // it. position indexes checkList directly.
                int flag = (int) o;
                int position = (int) args[0];
                if (flag == 0) {
                    RemarkDialog dialog = new RemarkDialog(mContext, checkList.get(position).getRemark());
                    dialog.setCallback(new RemarkDialog.Callback() {
                        @Override
                        public void onCallback(String remark) {
                            // Changes the shared item in place, so the adapter only needs a
                            // refresh.
                            checkList.get(position).setRemark(remark);
                            resultAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.show();
                } else if (flag == 1) {
                    opinionPosition = position;
                    chooseSingleImage();
                }
            }
        });

        attachAdapter.setOnItemClick(new AttachAdapter.OnItemClick() {
            @Override
            public void onClick(String tag, int position) {
                if (tag.equals("add")) {
                    chooseMultipImage();
                } else if (tag.equals("remove")) {
                    // Removes the same index from both parallel lists so attachList and mediaList
                    // stay aligned.
                    attachList.remove(position);
                    mediaList.remove(position);
                    attachAdapter.notifyDataSetChanged();
                }
            }
        });
        // flag 1 opens the signing dialog and appends the returned path; flag 2 removes the
        // signature at position. Only the first signature in each list is sent by getJson.
        managerSignatureAdapter.setOnItemClick((flag, position) -> {
            if (flag == 1) {
                CheckSignDialog dialog = new CheckSignDialog();
                dialog.setCallback(map -> {
                    LogUtils.e(map[0].toString());
                    managerSignatureList.add(map[0].toString());
                    managerSignatureAdapter.notifyDataSetChanged();
                });
                dialog.show(getSupportFragmentManager(), "ManagerSignature");
            } else if (flag == 2) {
                managerSignatureList.remove(position);
                managerSignatureAdapter.notifyDataSetChanged();
            }
        });
        attendSignatureAdapter.setOnItemClick((flag, position) -> {
            if (flag == 1) {
                CheckSignDialog dialog = new CheckSignDialog();
                dialog.setCallback(map -> {
                    attendSignatureList.add(map[0].toString());
                    attendSignatureAdapter.notifyDataSetChanged();
                });
                dialog.show(getSupportFragmentManager(), "AttendSignature");
            } else if (flag == 2) {
                attendSignatureList.remove(position);
                attendSignatureAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Order numbers start at 2 and follow list order, for example managers [7, 9] give (7, 2) and
     * (9, 3). An empty or null list gives an empty result.
     */
    private List<SuperviseSubmitResponse.SupervisorInfo> getSupervisor() {
        List<SuperviseSubmitResponse.SupervisorInfo> list = new ArrayList<>();
        for (int i = 0, size = managersList == null ? 0 : managersList.size(); i < size; i++) {
            list.add(new SuperviseSubmitResponse.SupervisorInfo(managersList.get(i), i + 2));
        }
        return list;
    }

    /**
     * Each check item becomes one non-extra detail whose photo list holds zero or one path. When
     * extrasCode is non-zero, all extra fields are appended as a single detail flagged is_extra
     * with empty content and remark.
     */
    private List<SuperviseSubmitResponse.DetailInfo> getDetails() {
        List<SuperviseSubmitResponse.DetailInfo> list = new ArrayList<>();
        for (int i = 0, size = checkList == null ? 0 : checkList.size(); i < size; i++) {
            SuperviseItemBean.ItemInfo info = checkList.get(i);
            SuperviseSubmitResponse.DetailInfo child = new SuperviseSubmitResponse.DetailInfo();
            child.setContent_item(info.getParent());
            child.setCode(info.getCode());
            child.setSerial_number(info.getSerial_number());
            child.setResult(info.getTitle());
            ArrayList<String> images = new ArrayList<>();
            if (!TextUtils.isEmpty(info.getPhoto())) {
                images.add(info.getPhoto());
            }
            child.setPhotos(images);
            child.setRemark(info.getRemark());
            child.setIs_extra(false);
            list.add(child);
        }
        if (extrasCode != 0) {
            SuperviseSubmitResponse.DetailInfo extra = new SuperviseSubmitResponse.DetailInfo();
            extra.setCode(extrasCode);
            extra.setExtra(getExtras());
            extra.setContent_item("");
            extra.setRemark("");
            extra.setIs_extra(true);
            list.add(extra);
        }
        return list;
    }

    private List<SuperviseSubmitResponse.ExtraInfo> getExtras() {
        List<SuperviseSubmitResponse.ExtraInfo> list = new ArrayList<>();
        for (int i = 0, size = extrasList == null ? 0 : extrasList.size(); i < size; i++) {
            SuperviseSubmitResponse.ExtraInfo item = new SuperviseSubmitResponse.ExtraInfo();
            item.setName(extrasList.get(i).getName());
            // The numeric field type is sent as its decimal string form.
            item.setType(String.valueOf(extrasList.get(i).getType()));
            item.setTitle(extrasList.get(i).getTitle());
            item.setValue(extrasList.get(i).getValue());
            list.add(item);
        }
        return list;
    }

    /**
     * Builds a readable summary. Items are joined by ";", a remark is prefixed by the remark tag
     * only when it is not null, and then ";" and each extra as "title:value;" follow. Example:
     * item A with remark x, item B with no remark, extra T=v gives "A 备注：x;B;T:v;". With no items
     * and no extras the result is ";". An empty but non-null remark still gets the tag.
     */
    private String getContent() {
        String content = "", extras = "";
        for (int i = 0, size = checkList == null ? 0 : checkList.size(); i < size; i++) {
            String remarkTag = checkList.get(i).getRemark() == null ? "" : " 备注：";
            if (i == 0) {
                content = checkList.get(i).getTitle()
                        + remarkTag
                        + (checkList.get(i).getRemark() == null ? "" : checkList.get(i).getRemark());
            } else {
                content = content + ";" + checkList.get(i).getTitle()
                        + remarkTag
                        + (checkList.get(i).getRemark() == null ? "" : checkList.get(i).getRemark());
            }
        }
        for (int i = 0, size = extrasList == null ? 0 : extrasList.size(); i < size; i++) {
            extras = extras + extrasList.get(i).getTitle() + ":" + extrasList.get(i).getValue() + ";";
        }
        return content + ";" + extras;
    }

    /**
     * Joins the missing codes with commas, for example [3, 5, 8] gives "3,5,8". The emptiness
     * check on the builder puts a comma before every code but the first.
     */
    private String getMissingList() {
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < missingList.size(); i++) {
            if (!TextUtils.isEmpty(codes)) {
                codes.append(",");
            }
            codes.append(missingList.get(i));
        }
        return codes.toString();
    }

    /**
     * Reads attachmentUrls, the signatures, the location and every form field at call time, so it
     * must run after the attachment upload has finished. The end time is stamped when this runs,
     * not when the screen opened.
     */
    private String getJson() {
        SuperviseSubmitResponse response = new SuperviseSubmitResponse();
        response.setSupervision_id(supervision_id);
        response.setManagers(getSupervisor());
        response.setAttachments(attachmentUrls);
        if (managerSignatureList.size() > 0) {
            // Only the first signature in each list is sent, after LoadImgUtils.dealUrl converts
            // the stored path.
            response.setSignature_manager(LoadImgUtils.dealUrl(managerSignatureList.get(0)));//监督员签字
        }
        if (attendSignatureList.size() > 0) {
            response.setSignature_attend(LoadImgUtils.dealUrl(attendSignatureList.get(0)));//陪同人员签字
        }

        SuperviseSubmitResponse.ResultInfo result = new SuperviseSubmitResponse.ResultInfo();
        result.setEnterprise_id(enterprise_id);
        result.setStart_time(start_time);
        result.setEnd_time(DatetimeUtils.getDateTime(1));
        result.setLat(locationUtils.getLatitude());
        result.setLng(locationUtils.getLongitude());
        result.setContent(getContent());
        result.setDetails(getDetails());
        result.setResult(editOpinion.getText());
        result.setMissing(getMissingList());
        result.setAttendant(editAttendant.getText());
        result.setPhone(editPhone.getText());
        result.setIs_rectification(cbIsRectification.isChecked());
        result.setIs_punishment(cbInvestigation.isChecked());

        response.setResult(result);
        return JsonUtils.toString(response);
    }

    /**
     * Request code 2009 is matched in onActivityResult. Single mode with direct return ends the
     * picker on the first tap.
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
     * Request code 2010 is matched in onActivityResult. Passing mediaList preselects the earlier
     * choices, so the result is the complete new selection rather than an addition to it.
     */
    private void chooseMultipImage() {
        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(12)
                .setPictureWindowAnimationStyle(windowAnimationStyle)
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
        // A cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            // 2009 uploads the single item photo at once through postImages(1). 2010 replaces both
            // attachment lists as a whole; they are uploaded only on submit.
            switch (requestCode) {
                case 2009:
                    if (data != null) {
                        List<LocalMedia> mediaData = PictureSelector.obtainMultipleResult(data);
                        ArrayList<String> images = FileUtils.transLocalMedia2StringList(mediaData);
                        opinionPhoto = images.get(0);
                        postImages(1);
                    }
                    break;
                case 2010:
                    if (data != null) {
                        mediaList = PictureSelector.obtainMultipleResult(data);
                        attachList = FileUtils.transLocalMedia2StringList(mediaList);
                        attachAdapter.setList(attachList);
                        attachAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first empty field, showing a toast with that
     * field's title. Every extra except the one named remark is required, followed by attendant,
     * phone, opinion, and at least one signature of each kind.
     */
    private boolean checkForm() {
        for (int i = 0, size = extrasList == null ? 0 : extrasList.size(); i < size; i++) {
            SuperviseExtraBean.ExtraInfo item = extrasList.get(i);
            if (!item.getName().equals("remark")) {
                if (TextUtils.isEmpty(item.getValue())) {
                    ToastUtils.showEmpty(mContext, item.getTitle());
                    return false;
                }
            }
        }
        if (TextUtils.isEmpty(editAttendant.getText())) {
            ToastUtils.showEmpty(mContext, editAttendant.getTitle());
            return false;
        }
        if (TextUtils.isEmpty(editPhone.getText())) {
            ToastUtils.showEmpty(mContext, editPhone.getTitle());
            return false;
        }
        if (TextUtils.isEmpty(editOpinion.getText())) {
            ToastUtils.showEmpty(mContext, editOpinion.getTitle());
            return false;
        }
        if (managerSignatureList.size() == 0) {
            ToastUtils.showEmpty(mContext, getString(R.string.ManagerSignature));
            return false;
        }
        if (attendSignatureList.size() == 0) {
            ToastUtils.showEmpty(mContext, getString(R.string.AttendSignature));
            return false;
        }
        return true;
    }

    /**
     * type 1 uploads the single item photo in opinionPhoto, and type 2 uploads every attachment.
     * Both use the form field name files. The loading dialog is created only if one is not already
     * showing, because the submit path has already opened it.
     */
    private void postImages(int type) {
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }
        List<HttpUtils.UploadInfo> list = new ArrayList<>();
        if (type == 1) {
            if (!TextUtils.isEmpty(opinionPhoto)) {
                list.add(new HttpUtils.UploadInfo("files", new File(opinionPhoto)));
            }
        } else if (type == 2) {
            for (String path : attachList) {
                list.add(new HttpUtils.UploadInfo("files", new File(path)));
            }
        }
        // Nothing to send means no request is made; the dialog is closed and no submit follows.
        if (list.size() == 0) {
            LoadingDialog.dismissDialog();
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));

        httpUtils.uploadFile(UrlConstant.upload_resource_url, params, list, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                ResourceBean response = JsonUtils.parseObject(result, ResourceBean.class);
                // On type 1 the dialog closes and the first returned path becomes the photo of the
                // item at opinionPosition. On type 2 the dialog stays open and submit() takes
                // over, closing it in its own callback.
                if (response.isResult()) {
                    if (type == 1) {
                        LoadingDialog.dismissDialog();
                        List<String> paths = response.getPaths();
                        if (paths.size() > 0) {
                            checkList.get(opinionPosition).setPhoto(paths.get(0));
                            resultAdapter.notifyDataSetChanged();
                        }
                    } else {
                        attachmentUrls.clear();
                        attachmentUrls.addAll(response.getPaths());
                        submit();
                    }
                } else {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(response.getMsg());
                }

            }

            @Override
            public void onFail(String result) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(result);
            }
        });
    }

    private void submit() {
        // Saves the attendant name and phone before the request is sent, so they are prefilled
        // next time even if the save fails.
        localHistoryUtils.insert(new LocalHistoryInfo(enterprise_id, enterprise_id, editAttendant.getText(), editPhone.getText()));

        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("supervision_json", getJson());

        httpUtils.post(UrlConstant.Supervision.supervision_save_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The dialog closes first so that it is gone on both the success and the error
                // path.
                LoadingDialog.dismissDialog();
                CommonResp response = JsonUtils.parseObject(result, CommonResp.class);
                if (response.isResult()) {
                    // The server data goes to PrintActivity as attachment_json if the user chooses
                    // to print. Either choice then closes every activity registered in the Check
                    // group, including this one.
                    String attachmentJson = response.getData();
                    new PrintDialog(mContext, new PrintDialog.PrintDialogCallback() {
                        @Override
                        public void onPositive() {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            bundle.putString("attachment_json", attachmentJson);
                            JumpUtils.toSpecActivity(mContext, PrintActivity.class, bundle);
                            CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                        }

                        @Override
                        public void onNegative() {
                            CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                        }
                    }).show();
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onFail(String result) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(result);
            }
        });
    }
}
