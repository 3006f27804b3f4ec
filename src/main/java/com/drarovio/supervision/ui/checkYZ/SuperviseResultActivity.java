/*
 * Shows the final result screen of a supervision check and sends the finished record to the
 * server. initData reads the failed items, extra fields, missing-material ids, manager ids and
 * record ids from the launching Intent and fills the opinion, result, attachment and signature
 * lists. Pressing submit runs checkForm, then either uploads the attachment photos through
 * postImages(2), which calls submit once the upload succeeds, or calls submit directly. A separate
 * photo for one failed item goes through picker request 2009 and postImages(1). State is shared
 * across these steps: attachmentUrls is filled by the upload and read by getJson, and
 * opinionPosition is set before the picker opens and read after the upload returns.
 */
package com.drarovio.supervision.ui.checkYZ;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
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

public class SuperviseResultActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.btn_right)
    TextView mBtnConfirm;

    @BindView(R.id.isRectification)
    CheckBox cbIsRectification;

    @BindView(R.id.isInvestigation)
    CheckBox cbInvestigation;

    @BindView(R.id.check_content_recyclerView)
    RecyclerView resultRecyclerView;

    /**
     * Bound to checkList, which it edits in place; bindListener attaches its click handler, so it
     * must be created in initData first.
     */
    private CheckResultAdapter resultAdapter;

    @BindView(R.id.check_photo_recyclerview)
    RecyclerView attachRecyclerView;

    private AttachAdapter attachAdapter;
    /**
     * Local file paths of the chosen attachments; kept index-aligned with mediaList, since both
     * are replaced together from one picker result and an item is removed from both at the same
     * position.
     */
    private ArrayList<String> attachList = new ArrayList<>();
    /**
     * Picker's own records for the same selection, passed back to the picker so it reopens with
     * the current choice preselected.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();//选择的图像（视频）集合
    /**
     * Caps both the picker's selection count and the AttachAdapter grid.
     */
    private final int max_count = 12;//附件最大个数
    /**
     * Server paths returned by the attachment upload; getJson sends these rather than the local
     * paths, and they are cleared when there is nothing to upload.
     */
    private final ArrayList<String> attachmentUrls = new ArrayList<>();

    @BindView(R.id.manager_signature_recyclerview)
    RecyclerView managerSignatureRecyclerview;

    @BindView(R.id.attend_signature_recyclerview)
    RecyclerView attendSignatureRecyclerview;

    @BindView(R.id.check_opinion)
    FormTextView editOpinion;

    @BindView(R.id.edit_attendant)
    FormEditView editAttendant;

    @BindView(R.id.edit_attendantPhone)
    FormEditView editPhone;

    private SignatureAdapter managerSignatureAdapter;
    /**
     * Only the first entry is sent by getJson, though the list can hold more.
     */
    private final ArrayList<String> managerSignatureList = new ArrayList<>();
    private SignatureAdapter attendSignatureAdapter;
    private final ArrayList<String> attendSignatureList = new ArrayList<>();

    /**
     * Each id becomes one supervisor entry in getSupervisor; may be null if the Intent lacks the
     * extra, which that loop tolerates.
     */
    private ArrayList<Integer> managersList = new ArrayList<>();//检查人员ID集合
    /**
     * Failed check items parsed from the "opinions" extra; stays empty when the extra is blank or
     * not a JSON array, which the screen treats as a passed check.
     */
    private List<SuperviseItemBean.ItemInfo> checkList = new ArrayList<>();

    private int supervision_id;//检查主键
    private int enterprise_id;//检查企业ID
    private String start_time;

    @BindView(R.id.layout_deal)
    LinearLayout dealLayout;

    /**
     * Launch code read from the Intent, defaulting to 100; submit uses it to decide whether to
     * offer printing.
     */
    private int type;

    private LocationUtils locationUtils;
    private LocalHistoryUtils localHistoryUtils;

    /**
     * Index in checkList of the row whose photo is being picked; set before the picker opens and
     * read when the upload succeeds.
     */
    private int opinionPosition = 0;
    /**
     * Local path of the single picked photo, uploaded by postImages(1).
     */
    private String opinionPhoto;

    /**
     * When non-zero, getDetails appends one extra detail entry that carries this code and the
     * extra fields.
     */
    private int extrasCode = 0;
    private List<SuperviseExtraBean.ExtraInfo> extrasList = new ArrayList<>();
    private CheckExtraAdapter extraAdapter;

    @BindView(R.id.extras_layout)
    LinearLayout extrasLayout;
    @BindView(R.id.extras_recyclerView)
    RecyclerView extrasView;

    /**
     * Joined into a comma-separated string by getMissingList when the record is built.
     */
    private ArrayList<Integer> missingList = new ArrayList<>();//资料缺失

    @Override
    public int getLayoutId() {
        return R.layout.activity_supervise_result_page;
    }

    @Override
    public void initData() {

        // Registers this screen in the Check group so submit can close the whole group at once.
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);

        txtTitle.setText(R.string.title_check_result);
        mBtnConfirm.setText(R.string.button_submit);

        locationUtils = new LocationUtils(this);
        localHistoryUtils = new LocalHistoryUtils();

        LogUtils.e(locationUtils.getLatitude());
        LogUtils.e(locationUtils.getLongitude());

        // With no "type" extra the default 100 is one of the codes that offers printing after a
        // successful submit.
        type = getIntent().getIntExtra("type", 100);
        start_time = getIntent().getStringExtra("start_time"); //获取检查开始时间
        if (!TextUtils.isEmpty(getIntent().getStringExtra("opinions"))) {
            String json = getIntent().getStringExtra("opinions");
            if (JsonUtils.IsJSONArray(json)) {
                // The list is replaced only for a valid JSON array; otherwise the empty default
                // remains and setOpinion shows the pass text.
                checkList = JsonUtils.parseArray(json, SuperviseItemBean.ItemInfo.class);
            }
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("extras"))) {
            String json = getIntent().getStringExtra("extras");
            if (JsonUtils.IsJSONObject(json)) {
                // The extras object supplies both the code that controls the extra detail entry
                // and the editable field list.
                SuperviseExtraBean entity = JsonUtils.parseObject(json, SuperviseExtraBean.class);
                extrasCode = entity.getCode();
                extrasList = entity.getList();
            }
        }
        missingList = getIntent().getIntegerArrayListExtra("check_missing");
        supervision_id = getIntent().getIntExtra("supervision_id", 0);
        enterprise_id = getIntent().getIntExtra("enterprise_id", 0);
        managersList = getIntent().getIntegerArrayListExtra("managers");

        // A null or empty extras list hides the whole extras section and leaves extraAdapter
        // unset.
        if ((extrasList == null ? 0 : extrasList.size()) == 0) {
            extrasLayout.setVisibility(View.GONE);
        } else {
            extrasLayout.setVisibility(View.VISIBLE);
            extrasView.setLayoutManager(new LinearLayoutManager(mContext));
            extraAdapter = new CheckExtraAdapter(mContext);
            extraAdapter.setList(extrasList);
            extrasView.setAdapter(extraAdapter);
        }

        // Runs after checkList is loaded because it picks the opinion text from whether that list
        // is empty.
        setOpinion();

        resultRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        resultAdapter = new CheckResultAdapter(mContext);
        resultAdapter.setList(checkList);
        resultRecyclerView.setAdapter(resultAdapter);

        attachRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        attachRecyclerView.setHasFixedSize(true);
        // The adapter holds the attachList reference; onActivityResult hands it the new list
        // because that field is reassigned there.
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

        // Prefills the attendant name and phone saved by an earlier submit for the same
        // enterprise.
        LocalHistoryInfo historyInfo = localHistoryUtils.getHistoryInfo(enterprise_id);
        if (historyInfo != null) {
            editAttendant.setText(historyInfo.getContacts());
            editPhone.setText(historyInfo.getTel());
            editAttendant.setSelection();
        }
    }

    /**
     * Empty or null checkList means nothing failed: pass text, with the
     * rectification/investigation block hidden. Otherwise the text follows the checkboxes,
     * rectification first, then investigation, then the plain unqualified text when neither is
     * ticked.
     */
    private void setOpinion() {
        if ((checkList == null ? 0 : checkList.size()) == 0) {
            editOpinion.setText(R.string.check_pass);
            dealLayout.setVisibility(View.GONE);
        } else {
            dealLayout.setVisibility(View.VISIBLE);
            if (cbIsRectification.isChecked()) {
                editOpinion.setText(R.string.supervise_unqualified_2);
            } else if (cbInvestigation.isChecked()) {
                editOpinion.setText(R.string.supervise_unqualified_3);
            } else {
                editOpinion.setText(R.string.supervise_unqualified_1);
            }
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
        // Validation failures return before any loading dialog is created. With attachments,
        // submit runs only from the upload callback, so the record is sent with server paths;
        // without them, stale paths from an earlier upload are cleared first.
        mBtnConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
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
        // Ticking one box unticks the other, so at most one is on; the unticked box fires its own
        // listener, which also calls setOpinion.
        cbIsRectification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbInvestigation.setChecked(false);
            }
            setOpinion();
        });
        cbInvestigation.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbIsRectification.setChecked(false);
            }
            setOpinion();
        });
        // data carries the action code and args[0] the row index: 0 edits the row's remark, 1
        // picks a photo for that row.
        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, Object... args) {
                int action = (int) data;
                int position = (int) args[0];
                if (action == 0) {
                    RemarkDialog remarkDialog = new RemarkDialog(mContext, checkList.get(position).getRemark());
                    remarkDialog.setCallback(new RemarkDialog.Callback() {
                        @Override
                        public void onCallback(String text) {
                            // Writes into the shared checkList entry, so the remark reaches both
                            // getContent and getDetails at submit time.
                            checkList.get(position).setRemark(text);
                            resultAdapter.notifyDataSetChanged();
                        }
                    });
                    remarkDialog.show();
                } else if (action == 1) {
                    // Remembered here because the picker result and the upload callback arrive
                    // later and need to know which row the photo belongs to.
                    opinionPosition = position;
                    chooseSingleImage();
                }
            }
        });
        attachAdapter.setOnItemClick(new AttachAdapter.OnItemClick() {
            @Override
            public void onClick(String action, int position) {
                if (action.equals("add")) {
                    // Reopens the picker with mediaList preselected; its result replaces the whole
                    // selection rather than adding to it.
                    chooseMultipImage();
                } else if (action.equals("remove")) {
                    // Removes the same index from both parallel lists so later selections stay
                    // aligned.
                    attachList.remove(position);
                    mediaList.remove(position);
                    attachAdapter.notifyDataSetChanged();
                }
            }
        });
        // action: 1 = add signature, 2 = remove signature
        managerSignatureAdapter.setOnItemClick((action, position) -> {
            if (action == 1) {
                CheckSignDialog dialog = new CheckSignDialog();
                // args[0] from the signature dialog is stored as a string; getJson later passes
                // the first stored value through LoadImgUtils.dealUrl.
                dialog.setCallback(args -> {
                    LogUtils.e(args[0].toString());
                    managerSignatureList.add(args[0].toString());
                    managerSignatureAdapter.notifyDataSetChanged();
                });
                dialog.show(getSupportFragmentManager(), "ManagerSignature");
            } else if (action == 2) {
                managerSignatureList.remove(position);
                managerSignatureAdapter.notifyDataSetChanged();
            }
        });
        attendSignatureAdapter.setOnItemClick((action, position) -> {
            if (action == 1) {
                CheckSignDialog dialog = new CheckSignDialog();
                dialog.setCallback(args -> {
                    attendSignatureList.add(args[0].toString());
                    attendSignatureAdapter.notifyDataSetChanged();
                });
                dialog.show(getSupportFragmentManager(), "AttendSignature");
            } else if (action == 2) {
                attendSignatureList.remove(position);
                attendSignatureAdapter.notifyDataSetChanged();
            }
        });
    }

    //检查人员集合
    private List<SuperviseSubmitResponse.SupervisorInfo> getSupervisor() {
        // Builds one entry per manager id, passing the loop index plus two as the second argument,
        // so the first manager gets 2, the second 3, and so on.
        List<SuperviseSubmitResponse.SupervisorInfo> list = new ArrayList<>();
        for (int i = 0; i < (managersList == null ? 0 : managersList.size()); i++) {
            SuperviseSubmitResponse.SupervisorInfo supervisorInfo = new SuperviseSubmitResponse.SupervisorInfo(managersList.get(i), i + 2);
            list.add(supervisorInfo);
        }
        return list;
    }

    //检查项目集合
    private List<SuperviseSubmitResponse.DetailInfo> getDetails() {
        // One detail per failed item, with the item title as its result and a photo list holding
        // zero or one path. When extrasCode is non-zero, one more entry flagged is_extra is added
        // with empty content and remark and the extra fields attached.
        List<SuperviseSubmitResponse.DetailInfo> list = new ArrayList<>();
        for (int i = 0; i < (checkList == null ? 0 : checkList.size()); i++) {
            SuperviseItemBean.ItemInfo info = checkList.get(i);
            SuperviseSubmitResponse.DetailInfo detailInfo = new SuperviseSubmitResponse.DetailInfo();
            detailInfo.setContent_item(info.getParent());
            detailInfo.setCode(info.getCode());
            detailInfo.setSerial_number(info.getSerial_number());
            detailInfo.setResult(info.getTitle());
            ArrayList<String> photos = new ArrayList<>();
            if (!TextUtils.isEmpty(info.getPhoto())) {
                photos.add(info.getPhoto());
            }
            detailInfo.setPhotos(photos);
            detailInfo.setRemark(info.getRemark());
            detailInfo.setIs_extra(false);
            list.add(detailInfo);
        }
        if (extrasCode != 0) {
            SuperviseSubmitResponse.DetailInfo detailInfo = new SuperviseSubmitResponse.DetailInfo();
            detailInfo.setCode(extrasCode);
            detailInfo.setExtra(getExtras());
            detailInfo.setContent_item("");
            detailInfo.setRemark("");
            detailInfo.setIs_extra(true);
            list.add(detailInfo);
        }
        return list;
    }

    //拓展项目集合
    private List<SuperviseSubmitResponse.ExtraInfo> getExtras() {
        // Copies each extra field, converting its type to a string for the submit model.
        List<SuperviseSubmitResponse.ExtraInfo> list = new ArrayList<>();
        for (int i = 0; i < (extrasList == null ? 0 : extrasList.size()); i++) {
            SuperviseSubmitResponse.ExtraInfo extraInfo = new SuperviseSubmitResponse.ExtraInfo();
            extraInfo.setName(extrasList.get(i).getName());
            extraInfo.setType(String.valueOf(extrasList.get(i).getType()));
            extraInfo.setTitle(extrasList.get(i).getTitle());
            extraInfo.setValue(extrasList.get(i).getValue());
            list.add(extraInfo);
        }
        return list;
    }

    //检查内容
    private String getContent() {
        // Joins failed items with ";" and appends each extra as "title:value;". Example: items "A"
        // with remark "x" and "B" with no remark, plus extra T=V, give "A 备注：x;B;T:V;". With no
        // failed items the result starts with ";".
        String remindItem = "";
        String notItem = "";
        for (int i = 0; i < (checkList == null ? 0 : checkList.size()); i++) {
            String remark = "";
            // Only a null remark drops the label; an empty but non-null remark still adds " 备注："
            // with nothing after it.
            if (checkList.get(i).getRemark() != null) {
                remark = " 备注：";
            }
            String remarkContent = "";
            if (checkList.get(i).getRemark() != null) {
                remarkContent = checkList.get(i).getRemark();
            }
            String msg = checkList.get(i).getTitle() + remark + remarkContent;
            if (i == 0) {
                notItem = notItem + msg;
            } else {
                notItem = notItem + ";" + msg;
            }
        }

        for (int i = 0; i < (extrasList == null ? 0 : extrasList.size()); i++) {
            remindItem = remindItem + extrasList.get(i).getTitle() + ":" + extrasList.get(i).getValue() + ";";
        }
        remindItem = notItem + ";" + remindItem;
        return remindItem;
    }

    private String getMissingList() {
        // Comma-joins the ids, e.g. [3, 7] becomes "3,7"; an empty list gives "".
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < missingList.size(); i++) {
            if (!TextUtils.isEmpty(missing)) {
                missing.append(",");
            }
            missing.append(missingList.get(i));
        }
        return missing.toString();
    }

    //提交数据JSON
    private String getJson() {
        // Assembled at submit time, so the end time and the location are read at that moment, and
        // the opinion text is whatever setOpinion last wrote.
        SuperviseSubmitResponse response = new SuperviseSubmitResponse();
        response.setSupervision_id(supervision_id);
        response.setManagers(getSupervisor());
        response.setAttachments(attachmentUrls);
        // A missing signature leaves the field unset; checkForm has already required one of each
        // before this runs.
        if (managerSignatureList.size() > 0) {
            response.setSignature_manager(LoadImgUtils.dealUrl(managerSignatureList.get(0)));
        }
        if (attendSignatureList.size() > 0) {
            response.setSignature_attend(LoadImgUtils.dealUrl(attendSignatureList.get(0)));
        }
        SuperviseSubmitResponse.ResultInfo resultInfo = new SuperviseSubmitResponse.ResultInfo();
        resultInfo.setEnterprise_id(enterprise_id);
        resultInfo.setStart_time(start_time);
        resultInfo.setEnd_time(DatetimeUtils.getDateTime(1));
        resultInfo.setLat(locationUtils.getLatitude());
        resultInfo.setLng(locationUtils.getLongitude());
        resultInfo.setContent(getContent());
        resultInfo.setDetails(getDetails());
        resultInfo.setResult(editOpinion.getText());
        resultInfo.setMissing(getMissingList());
        resultInfo.setAttendant(editAttendant.getText());
        resultInfo.setPhone(editPhone.getText());
        resultInfo.setIs_rectification(cbIsRectification.isChecked());
        resultInfo.setIs_punishment(cbInvestigation.isChecked());
        response.setResult(resultInfo);
        return JsonUtils.toString(response);
    }


    private void chooseSingleImage() {
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);

        // Single-select with direct return, so one tap ends the picker and onActivityResult
        // receives exactly one item under request 2009.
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

        // Allows up to max_count compressed images and preselects the current choice; the result
        // comes back under request 2010.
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
        // Cancelled or empty results change nothing.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> selectList = FileUtils.transLocalMedia2StringList(localMediaList);
            switch (requestCode) {
                case 2009: {
                    // Upload starts at once; the photo is linked to the row at opinionPosition
                    // only after the server returns its path.
                    opinionPhoto = selectList.get(0);
                    postImages(1);
                    break;
                }
                case 2010: {
                    // Both lists are replaced together so attachList and mediaList keep the same
                    // order and length.
                    mediaList = localMediaList;
                    attachList = selectList;
                    attachAdapter.setList(attachList);
                    attachAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, which toasts that field's title. Extras
     * named "remark" may be blank; every other extra, the attendant, phone, opinion, and one
     * manager and one attendant signature are required.
     */
    private boolean checkForm() {
        for (int i = 0; i < (extrasList == null ? 0 : extrasList.size()); i++) {
            SuperviseExtraBean.ExtraInfo info = extrasList.get(i);
            if (!info.getName().equals("remark")) {
                if (TextUtils.isEmpty(info.getValue())) {
                    ToastUtils.showEmpty(mContext, info.getTitle());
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
     * type 1 uploads the single item photo and type 2 uploads every attachment, all under the
     * "files" field. Reuses a loading dialog that is already open, as it is when called from the
     * submit button.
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
            for (String photo : attachList) {
                list.add(new HttpUtils.UploadInfo("files", new File(photo)));
            }

        }
        // Nothing to upload, such as an empty opinionPhoto, simply closes the dialog without a
        // request.
        if (list.size() == 0) {
            LoadingDialog.dismissDialog();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("token", ActManager.getToken(mContext));
            httpUtils.uploadFile(UrlConstant.upload_resource_url, params, list, true, new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    ResourceBean bean = JsonUtils.parseObject(result, ResourceBean.class);
                    if (bean.isResult()) {
                        // Item photo: close the dialog and store the first returned path on the
                        // remembered row.
                        if (type == 1) {

                            LoadingDialog.dismissDialog();

                            List<String> paths = bean.getPaths();
                            if (paths.size() > 0) {
                                String path = paths.get(0);
                                checkList.get(opinionPosition).setPhoto(path);
                                resultAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // Attachments: the returned paths replace any earlier ones, and submit
                            // keeps the loading dialog open until the save request finishes.
                            attachmentUrls.clear();
                            attachmentUrls.addAll(bean.getPaths());
                            submit();
                        }
                    } else {
                        LoadingDialog.dismissDialog();
                        ToastUtils.showShort(bean.getMsg());
                    }
                }

                @Override
                public void onFail(String msg) {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(msg);
                }
            });
        }
    }

    private void submit() {
        // Saves the attendant name and phone before posting, so the next visit for this enterprise
        // is prefilled even if the save fails.
        localHistoryUtils.insert(new LocalHistoryInfo(enterprise_id, enterprise_id, editAttendant.getText(), editPhone.getText()));
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("supervision_json", getJson());
        httpUtils.post(UrlConstant.Supervision.supervision_save_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp response = JsonUtils.parseObject(result, CommonResp.class);
                if (response.isResult()) {
                    // Only these launch codes offer printing; any other code just closes the Check
                    // screens after a successful save.
                    if (type == 100 || type == 300 || type == 399 ||
                            type == 200 ||
                            type == 400 || type == 500 || type == 600 ||
                            type == 420 || type == 510 || type == 610) {

                        // The save response data is forwarded unchanged to PrintActivity as its
                        // attachment list.
                        String AttachmentListJson = response.getData();

                        new PrintDialog(mContext, new PrintDialog.PrintDialogCallback() {
                            @Override
                            public void onPositive() {
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 1);
                                bundle.putString("attachment_json", AttachmentListJson);
                                JumpUtils.toSpecActivity(mContext, PrintActivity.class, bundle);
                                // Either dialog choice closes every screen registered under the
                                // Check group, this one included.
                                CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                            }

                            @Override
                            public void onNegative() {
                                CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                            }
                        }).show();
                    } else {
                        CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                    }
                } else {
                    // On a rejected save the screen stays open with all inputs kept, so the user
                    // can submit again.
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(msg);
            }
        });
    }
}
