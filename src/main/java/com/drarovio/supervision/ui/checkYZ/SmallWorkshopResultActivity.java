/*
 * Shows the check items passed in through the intent extras, derives a pass or unqualified opinion
 * from how they were answered, and collects the attendant's contact details, extra form values,
 * two sets of signatures and photos. initData restores the state from the intent and builds the
 * adapters, and bindListener wires their callbacks. Submitting first validates the form. If photos
 * are attached it uploads them, and the upload's success callback goes on to submit. submit then
 * posts one JSON payload and, on success, offers printing before closing every activity registered
 * under the Check group.
 */
package com.drarovio.supervision.ui.checkYZ;

import android.annotation.SuppressLint;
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
import com.drarovio.supervision.common.inner.OnDialogCallBack;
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
import com.drarovio.supervision.dialog.RectificationDaysDialog;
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

/**
 * All views are bound through ButterKnife and initialised in initData, so bindListener relies on
 * the adapters created there already being non-null.
 */
public class SmallWorkshopResultActivity extends BaseActivity {
  @BindView(R.id.txt_title)
  @SuppressLint("NonConstantResourceId")
  TextView txtTitle;
  @BindView(R.id.btn_back)
  @SuppressLint("NonConstantResourceId")
  ImageButton mBtnBack;
  @SuppressLint("NonConstantResourceId")
  @BindView(R.id.btn_right)
  TextView mBtnConfirm;
  @SuppressLint("NonConstantResourceId")
  @BindView(R.id.check_content_recyclerView)
  RecyclerView mRecyclerView;
  @SuppressLint("NonConstantResourceId")
  @BindView(R.id.edit_attendant)
  FormEditView editAttendant;
  @SuppressLint("NonConstantResourceId")
  @BindView(R.id.edit_attendantPhone)
  FormEditView editPhone;
  @SuppressLint("NonConstantResourceId")
  @BindView(R.id.check_opinion)
  FormTextView editOpinion;
  @SuppressLint("NonConstantResourceId")
  @BindView(R.id.check_determination)
  ImageView btnDetermination;
  @BindView(R.id.check_photo_recyclerview)
  @SuppressLint("NonConstantResourceId")
  RecyclerView attachRecyclerView;
  @BindView(R.id.manager_signature_recyclerview)
  @SuppressLint("NonConstantResourceId")
  RecyclerView managerSignatureRecyclerview;
  @BindView(R.id.attend_signature_recyclerview)
  @SuppressLint("NonConstantResourceId")
  RecyclerView attendSignatureRecyclerview;
  @SuppressLint("NonConstantResourceId")
  @BindView(R.id.isInvestigation)
  CheckBox cbInvestigation;
  @SuppressLint("NonConstantResourceId")
  @BindView(R.id.isRectification)
  CheckBox cbIsRectification;
  @SuppressLint("NonConstantResourceId")
  @BindView(R.id.layout_deal)
  LinearLayout dealLayout;
  @SuppressLint("NonConstantResourceId")
  @BindView(R.id.signature_layout)
  LinearLayout signatureLayout;
  @BindView(R.id.extras_layout)
  @SuppressLint("NonConstantResourceId")
  LinearLayout extrasLayout;
  @BindView(R.id.extras_recyclerView)
  @SuppressLint("NonConstantResourceId")
  RecyclerView extrasView;
  /**
   * Local file paths of the chosen attachments, kept index-aligned with mediaList so that removing
   * one entry removes the same position from both.
   */
  private ArrayList<String> attachList = new ArrayList<>();
  /**
   * Picker entities for the same attachments, handed back to the picker as its preselection so
   * reopening it shows the current choice.
   */
  private List<LocalMedia> mediaList = new ArrayList<>();
  private AttachAdapter attachAdapter;
  private CheckExtraAdapter extraAdapter;
  private LocalHistoryUtils localHistoryUtils;
  private LocationUtils locationUtils;
  /**
   * Server paths returned by the attachment upload. They are cleared or replaced just before
   * submit, so getJson always serialises the latest upload.
   */
  private final ArrayList<String> attachmentUrls = new ArrayList<>();
  /**
   * Cap on how many images the multi-image picker lets the user select.
   */
  private final int max_count = 12;
  private final ArrayList<String> managerSignatureList = new ArrayList<>();
  private final ArrayList<String> attendSignatureList = new ArrayList<>();
  private SignatureAdapter managerSignatureAdapter;
  private SignatureAdapter attendSignatureAdapter;
  /**
   * Manager ids from the intent. They may be null if the extra is missing, which getSupervisor
   * guards against.
   */
  private ArrayList<Integer> managersList = new ArrayList<>();
  private int type;
  /**
   * Check items answered on the previous screen. Their selectOption values drive getStatus,
   * getResult and the details sent to the server.
   */
  private List<SuperviseItemBean.ItemInfo> checkList = new ArrayList<>();
  private CheckResultAdapter resultAdapter;
  /**
   * Local path of the last single image picked for a check item, uploaded on its own with
   * postImages(1).
   */
  private String opinionPhoto;
  /**
   * Row in checkList waiting for the single photo. It is set before opening the picker and read
   * when the upload succeeds.
   */
  private int opinionPosition = 0;
  private int supervision_id;
  private int enterprise_id;
  private String start_time;
  /**
   * Code of the extra form block. When it is zero, getDetails appends no extra detail entry even
   * if extrasList has values.
   */
  private int extrasCode = 0;
  private List<SuperviseExtraBean.ExtraInfo> extrasList = new ArrayList<>();
  /**
   * Rectification period inserted into the unqualified opinion text. It starts at 30 and can be
   * changed through RectificationDaysDialog.
   */
  private int mRectificationDays = 30;

  /**
   * Reads every intent extra before building adapters, because setOpinion and the adapters read
   * checkList, extrasList and the managers.
   */
  @Override
  public void initData() {
    CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
    txtTitle.setText(R.string.title_check_result);
    mBtnConfirm.setText(R.string.button_submit);
    locationUtils = new LocationUtils(this);
    localHistoryUtils = new LocalHistoryUtils();

    // 100 is the fallback when no type extra is present.
    type = getIntent().getIntExtra("type", 100);
    start_time = getIntent().getStringExtra("start_time");
    // checkList is only replaced when the extra holds a JSON array, so bad or missing input leaves
    // the empty list created with the field.
    if (!TextUtils.isEmpty(getIntent().getStringExtra("opinions"))) {
      String opinions = getIntent().getStringExtra("opinions");
      if (JsonUtils.IsJSONArray(opinions))
        checkList = JsonUtils.parseArray(opinions, SuperviseItemBean.ItemInfo.class);
    }
    // Extras must be a JSON object carrying both a code and a list. Otherwise extrasCode stays 0
    // and extrasList stays empty.
    if (!TextUtils.isEmpty(getIntent().getStringExtra("extras"))) {
      String extras = getIntent().getStringExtra("extras");
      if (JsonUtils.IsJSONObject(extras)) {
        SuperviseExtraBean temp = JsonUtils.parseObject(extras, SuperviseExtraBean.class);
        extrasCode = temp.getCode();
        extrasList = temp.getList();
      }
    }
    supervision_id = getIntent().getIntExtra("supervision_id", 0);
    enterprise_id = getIntent().getIntExtra("enterprise_id", 0);
    managersList = getIntent().getIntegerArrayListExtra("managers");

    // With no extra fields the whole extras block is hidden and extraAdapter stays null.
    int count = (extrasList == null) ? 0 : extrasList.size();
    if (count == 0) {
      extrasLayout.setVisibility(View.GONE);
    } else {
      extrasLayout.setVisibility(View.VISIBLE);
      extrasView.setLayoutManager(new LinearLayoutManager(mContext));
      extraAdapter = new CheckExtraAdapter(mContext);
      extraAdapter.setList(extrasList);
      extrasView.setAdapter(extraAdapter);
    }

    btnDetermination.setVisibility(View.VISIBLE);
    setOpinion();

    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    resultAdapter = new CheckResultAdapter(mContext);
    resultAdapter.setList(checkList);
    mRecyclerView.setAdapter(resultAdapter);

    // Attachments and both signature lists use four-column grids. The adapters receive the same
    // list objects this activity mutates, so notifyDataSetChanged is enough after in-place
    // changes.
    attachRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    attachRecyclerView.setHasFixedSize(true);
    attachAdapter = new AttachAdapter(mContext, 12);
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

    // Prefills the attendant and phone from the history saved by submit for the same
    // enterprise_id, so a repeat visit needs no retyping.
    LocalHistoryInfo historyInfo = localHistoryUtils.getHistoryInfo(enterprise_id);
    if (historyInfo != null) {
      editAttendant.setText(historyInfo.getContacts());
      editPhone.setText(historyInfo.getTel());
      editAttendant.setSelection();
    }
  }

  /**
   * Maps the computed status to the opinion text. Status 1 shows the pass text and hides the
   * handling options. Statuses 2 and 3 show the unqualified text with mRectificationDays and the
   * handling options, and status 3 also pre-ticks rectification.
   */
  private void setOpinion() {
    cbInvestigation.setVisibility(View.GONE);
    if (getStatus() == 1) {
      editOpinion.setText(R.string.check_pass);
      dealLayout.setVisibility(View.GONE);
    } else if (getStatus() == 2) {
      editOpinion.setText(getString(R.string.check_unqualified, mRectificationDays));
      dealLayout.setVisibility(View.VISIBLE);
    } else if (getStatus() == 3) {
      editOpinion.setText(getString(R.string.check_unqualified, mRectificationDays));
      dealLayout.setVisibility(View.VISIBLE);
      cbIsRectification.setChecked(true);
    }
  }

  /**
   * Returns 1 when no counted item has option 1 or 2. It returns 2 when there are one to nine
   * option-1 items and no option-2 items. Every other mix returns 3. For example, three option-1
   * items gives 2, ten option-1 items gives 3, and two option-1 items plus one option-2 item gives
   * 3.
   */
  private int getStatus() {
    int count = (checkList == null) ? 0 : checkList.size();
    int minorProblem = 0;
    int normalProblem = 0;
    for (int i = 0; i < count; i++) {
      SuperviseItemBean.ItemInfo item = checkList.get(i);
      // Items flagged is_else are skipped, so they never change the status.
      if (!item.is_else()) {
        if (item.getSelectOption() == 1) normalProblem++;
        else if (item.getSelectOption() == 2) minorProblem++;
      }
    }
    if (minorProblem == 0 && (normalProblem == 0)) return 1;
    // Reached only when at least one count is non-zero. Any option-2 item, or an option-1 count of
    // zero or ten and above, forces status 3.
    if (!(normalProblem > 0 && normalProblem < 10) || minorProblem != 0)
      return 3;
    return 2;
  }

  /**
   * Listeners are attached after initData has built the adapters.
   */
  @Override
  public void bindListener() {
    super.bindListener();
    mBtnBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // NoDoubleClickListener keeps a fast second tap from starting a second submission.
    mBtnConfirm.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        if (!checkForm()) return;
        LoadingDialog.createDialog(mContext);
        // With photos, submission continues inside the upload callback of postImages(2). Without
        // photos, stale URLs from an earlier failed attempt are cleared first so none are sent.
        if (attachList.size() > 0) postImages(2);
        else {
          attachmentUrls.clear();
          submit();
        }
      }
    });
    btnDetermination.setOnClickListener(view -> new ToastImageDialog(mContext, 1).show());
    // The adapter reports a click kind and a row position. Kind 0 edits the row's remark, and kind
    // 1 attaches a photo to that row.
    resultAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(Object clickType, Object... args) {
        int type = (int) clickType;
        int position = (int) args[0];
        if (type == 0) {
          RemarkDialog remarkDialog = new RemarkDialog(mContext, checkList.get(position).getRemark());
          remarkDialog.setCallback(new RemarkDialog.Callback() {
            @Override
            public void onCallback(String s) {
              checkList.get(position).setRemark(s);
              resultAdapter.notifyDataSetChanged();
            }
          });
          remarkDialog.show();
        } else if (type == 1) {
          // The position must be stored before picking, because the upload result arrives
          // asynchronously and is written back to this row.
          opinionPosition = position;
          chooseSingleImage();
        }
      }
    });
    // The rectification period can only be edited when the status is 2 or 3, that is, when the
    // opinion text contains it.
    editOpinion.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (getStatus() <= 1) return;
        RectificationDaysDialog daysDialog = RectificationDaysDialog.newInstance(mRectificationDays);
        daysDialog.show(getSupportFragmentManager(), "Days");
        // The callback replaces both the stored days and the visible text, so getJson later sends
        // the edited opinion.
        daysDialog.setCallback(new OnDialogCallBack() {
          @Override
          public void onCallback(Object... args) {
            mRectificationDays = (int) args[0];
            editOpinion.setText(getString(R.string.check_unqualified, mRectificationDays));
          }
        });
      }
    });
    // The adapter reports either an add or a remove action along with a position.
    attachAdapter.setOnItemClick(new AttachAdapter.OnItemClick() {
      @Override
      public void onClick(String type, int position) {
        if (type.equals("add")) {
          chooseMultipImage();
        } else if (type.equals("remove")) {
          // Both lists are shortened at the same index so they stay aligned for the next picker
          // preselection.
          attachList.remove(position);
          mediaList.remove(position);
          attachAdapter.notifyDataSetChanged();
        }
      }
    });
    // Action 1 opens the signing dialog and appends the returned signature. Action 2 deletes the
    // signature at the given position.
    managerSignatureAdapter.setOnItemClick((type, position) -> {
      if (type == 1) {
        CheckSignDialog signDialog = new CheckSignDialog();
        signDialog.setCallback(args -> {
          LogUtils.e(args[0].toString());
          managerSignatureList.add(args[0].toString());
          managerSignatureAdapter.notifyDataSetChanged();
        });
        signDialog.show(getSupportFragmentManager(), "ManagerSignature");
      } else if (type == 2) {
        managerSignatureList.remove(position);
        managerSignatureAdapter.notifyDataSetChanged();
      }
    });
    attendSignatureAdapter.setOnItemClick((type, position) -> {
      if (type == 1) {
        CheckSignDialog signDialog = new CheckSignDialog();
        signDialog.setCallback(args -> {
          attendSignatureList.add(args[0].toString());
          attendSignatureAdapter.notifyDataSetChanged();
        });
        signDialog.show(getSupportFragmentManager(), "AttendSignature");
      } else if (type == 2) {
        attendSignatureList.remove(position);
        attendSignatureAdapter.notifyDataSetChanged();
      }
    });
  }

  /**
   * Builds one SupervisorInfo per manager id, with an order value starting at 2. For example, ids
   * [7, 9] become (7, 2) and (9, 3).
   */
  private List<SuperviseSubmitResponse.SupervisorInfo> getSupervisor() {
    List<SuperviseSubmitResponse.SupervisorInfo> infos = new ArrayList<>();
    int count = (managersList == null) ? 0 : managersList.size();
    for (int i = 0; i < count; i++) {
      infos.add(new SuperviseSubmitResponse.SupervisorInfo(managersList.get(i), i + 2));
    }
    return infos;
  }

  /**
   * Produces one detail per check item in list order, marked as not extra. It then optionally adds
   * a single trailing detail that carries all the extra form values.
   */
  private List<SuperviseSubmitResponse.DetailInfo> getDetails() {
    List<SuperviseSubmitResponse.DetailInfo> infos = new ArrayList<>();
    int count = (checkList == null) ? 0 : checkList.size();
    for (int i = 0; i < count; i++) {
      SuperviseItemBean.ItemInfo item = checkList.get(i);
      SuperviseSubmitResponse.DetailInfo response = new SuperviseSubmitResponse.DetailInfo();
      response.setContent_item(item.getParent());
      response.setCode(item.getCode());
      response.setSerial_number(item.getSerial_number());
      // Option 1 gets one fixed result label and every other option gets the other label, followed
      // by the item's title.
      response.setResult((checkList.get(i).getSelectOption() == 1 ? "基本符合 " : "不符合 ")
              + checkList.get(i).getTitle());
      ArrayList<String> photos = new ArrayList<>();
      // The photo list holds at most the single photo uploaded for this item, and is empty when
      // none was attached.
      if (!TextUtils.isEmpty(item.getPhoto())) photos.add(item.getPhoto());
      response.setPhotos(photos);
      response.setRemark(item.getRemark());
      response.setIs_extra(false);
      infos.add(response);
    }
    // The extra detail is tied to extrasCode, not to whether extrasList has entries.
    if (extrasCode != 0) {
      SuperviseSubmitResponse.DetailInfo extraDetail = new SuperviseSubmitResponse.DetailInfo();
      extraDetail.setCode(extrasCode);
      extraDetail.setExtra(getExtras());
      extraDetail.setContent_item("");
      extraDetail.setRemark("");
      extraDetail.setIs_extra(true);
      infos.add(extraDetail);
    }
    return infos;
  }

  /**
   * Copies each extra field into the submit structure, converting its numeric type to a string.
   */
  private List<SuperviseSubmitResponse.ExtraInfo> getExtras() {
    List<SuperviseSubmitResponse.ExtraInfo> infos = new ArrayList<>();
    int size = extrasList == null ? 0 : extrasList.size();
    for (int i = 0; i < size; i++) {
      SuperviseSubmitResponse.ExtraInfo extraInfo = new SuperviseSubmitResponse.ExtraInfo();
      extraInfo.setName(extrasList.get(i).getName());
      extraInfo.setType(String.valueOf(extrasList.get(i).getType()));
      extraInfo.setTitle(extrasList.get(i).getTitle());
      extraInfo.setValue(extrasList.get(i).getValue());
      infos.add(extraInfo);
    }
    return infos;
  }

  /**
   * Builds a plain-text summary in which items are joined by semicolons and each gets a remark
   * label and text when its remark is non-null. A single semicolon follows, then each extra as
   * title:value with a trailing semicolon. For example, items A and B with remark x, plus extra T
   * with value V, give A;B label x;T:V;. An empty form yields just a semicolon.
   */
  private String getContent() {
    String temp = "";
    String extras = "";
    int count = (checkList == null) ? 0 : checkList.size();
    for (int i = 0; i < count; i++) {
      // The separator goes before every item except the first, so no semicolon trails the item
      // part.
      if (i != 0) temp += ";";
      temp += checkList.get(i).getTitle() + (checkList.get(i).getRemark() == null
              ? "" : " 备注：") + (checkList.get(i).getRemark() == null ? "" : checkList.get(i).getRemark());
    }
    int size = (extrasList == null) ? 0 : extrasList.size();
    for (int j = 0; j < size; j++) {
      extras += extrasList.get(j).getTitle() + ":" + extrasList.get(j).getValue() + ";";
    }
    return temp + ";" + extras;
  }

  /**
   * Must run after attachmentUrls is filled, which holds because submit is only reached after a
   * successful upload or an explicit clear.
   */
  private String getJson() {
    SuperviseSubmitResponse submitResponse = new SuperviseSubmitResponse();
    submitResponse.setSupervision_id(supervision_id);
    submitResponse.setManagers(getSupervisor());
    submitResponse.setAttachments(attachmentUrls);
    // Only the first signature of each list is sent, even if several were added.
    if (managerSignatureList.size() > 0)
      submitResponse.setSignature_manager(LoadImgUtils.dealUrl(managerSignatureList.get(0)));
    if (attendSignatureList.size() > 0)
      submitResponse.setSignature_attend(LoadImgUtils.dealUrl(attendSignatureList.get(0)));
    SuperviseSubmitResponse.ResultInfo resultInfo = new SuperviseSubmitResponse.ResultInfo();
    resultInfo.setEnterprise_id(enterprise_id);
    resultInfo.setStart_time(start_time);
    // End time is taken at submission, while start time comes from the intent.
    resultInfo.setEnd_time(DatetimeUtils.getDateTime(1));
    resultInfo.setLat(locationUtils.getLatitude());
    resultInfo.setLng(locationUtils.getLongitude());
    resultInfo.setContent(getContent());
    resultInfo.setDetails(getDetails());
    resultInfo.setResult(editOpinion.getText());
    resultInfo.setAttendant(editAttendant.getText());
    resultInfo.setPhone(editPhone.getText());
    resultInfo.setIs_rectification(cbIsRectification.isChecked());
    resultInfo.setIs_punishment(cbInvestigation.isChecked());
    submitResponse.setResult(resultInfo);
    return JsonUtils.toString(submitResponse);
  }

  /**
   * Computes the result code sent next to the JSON. No option 1 or 2 items gives 1, fewer than ten
   * option-1 items with no option-2 items gives 0, and anything else gives -1. For example, five
   * option-1 items give 0 and twelve give -1. Unlike getStatus, items flagged is_else are counted
   * here.
   */
  private int getResult() {
    int normalCount = 0;
    int notNormalCount = 0;
    for (int i = 0; i < checkList.size(); i++) {
      SuperviseItemBean.ItemInfo item = checkList.get(i);
      if (item.getSelectOption() == 1) normalCount++;
      else if (item.getSelectOption() == 2) notNormalCount++;
    }
    if (normalCount == 0 && notNormalCount == 0) return 1;
    if (normalCount < 10 && notNormalCount == 0) return 0;
    return -1;
  }

  /**
   * Opens the gallery for one image, returned directly on tap. The result comes back in
   * onActivityResult under request code 2009.
   */
  private void chooseSingleImage() {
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

  /**
   * Opens the gallery for up to max_count compressed images, preselecting mediaList. The full new
   * selection comes back under request code 2010.
   */
  private void chooseMultipImage() {
    PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
    animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
    PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_white_style)
            .maxSelectNum(max_count)
            .setPictureWindowAnimationStyle(animationStyle)
            .isCompress(true).compressQuality(85).minimumCompressSize(300)
            .selectionData(mediaList)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(2010);
  }

  /**
   * Only successful picks with data are handled. Cancelled pickers leave all state untouched.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      if (data == null) return;
      List<LocalMedia> temp = PictureSelector.obtainMultipleResult(data);
      ArrayList<String> images = FileUtils.transLocalMedia2StringList(temp);
      // A single pick is uploaded at once, and its server path is later stored on the row at
      // opinionPosition.
      if (requestCode == 2009) {
        opinionPhoto = images.get(0);
        postImages(1);
      } else if (requestCode == 2010) {
        // The picker returns the whole selection, so both lists are replaced rather than appended
        // to.
        mediaList = temp;
        attachList = images;
        // setList is needed because attachList now refers to a new object, and the adapter would
        // otherwise keep showing the old one.
        attachAdapter.setList(attachList);
        attachAdapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Checks the fields in a fixed order and stops at the first empty one, showing a toast with that
   * field's title: extras except the one named remark, then attendant, phone, opinion, manager
   * signature and attendant signature.
   */
  private boolean checkForm() {
    int count = extrasList == null ? 0 : extrasList.size();
    for (int i = 0; i < count; i++) {
      SuperviseExtraBean.ExtraInfo temp = extrasList.get(i);
      if (!temp.getName().equals("remark") && TextUtils.isEmpty(temp.getValue())) {
        ToastUtils.showEmpty(mContext, temp.getTitle());
        return false;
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
   * Type 1 uploads the single item photo and type 2 uploads every attachment, with each file sent
   * under the same files field.
   */
  private void postImages(int type) {
    // The confirm button has already opened the loading dialog for type 2, so a second one is only
    // created when none is showing.
    if (!LoadingDialog.isShowing()) LoadingDialog.createDialog(mContext);
    List<HttpUtils.UploadInfo> uploadInfos = new ArrayList<>();
    if (type == 1) {
      if (!TextUtils.isEmpty(opinionPhoto)) {
        File file = new File(opinionPhoto);
        uploadInfos.add(new HttpUtils.UploadInfo("files", file));
      }
    } else if (type == 2) {
      for (String src : attachList) {
        File upload = new File(src);
        uploadInfos.add(new HttpUtils.UploadInfo("files", upload));
      }
    }
    // With nothing to upload, the dialog is just closed and submit is not called. The confirm
    // button therefore only calls type 2 when attachments exist.
    if (uploadInfos.size() == 0) {
      LoadingDialog.dismissDialog();
    } else {
      Map<String, Object> map = new HashMap<>();
      map.put("token", ActManager.getToken(mContext));
      httpUtils.uploadFile(UrlConstant.upload_resource_url, map, uploadInfos,
              true, new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String body) {
                  ResourceBean bean = JsonUtils.parseObject(body, ResourceBean.class);
                  // On a false result, the dialog is closed and a message is shown.
                  if (!bean.isResult()) {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(bean.getMsg());
                  } else {
                    // Type 1 ends here with the dialog closed. Type 2 keeps the dialog open until
                    // submit's own callback closes it.
                    if (type == 1) {
                      LoadingDialog.dismissDialog();
                      List<String> images = bean.getPaths();
                      if (images.size() > 0) {
                        checkList.get(opinionPosition).setPhoto(images.get(0));
                        resultAdapter.notifyDataSetChanged();
                      }
                    } else {
                      // Replaces any URLs from an earlier attempt before the payload is built.
                      attachmentUrls.clear();
                      attachmentUrls.addAll(bean.getPaths());
                      submit();
                    }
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

  /**
   * Saves attendant and phone to local history before posting, keyed by enterprise_id, so initData
   * can prefill them even if the request fails.
   */
  private void submit() {
    localHistoryUtils.insert(new LocalHistoryInfo(enterprise_id, enterprise_id,
            editAttendant.getText(), editPhone.getText()));
    Map<String, Object> map = new HashMap<>();
    map.put("token", ActManager.getToken(mContext));
    map.put("supervision_json", getJson());
    // The result code travels as a separate field next to the JSON payload.
    map.put("result", getResult());
    httpUtils.post(UrlConstant.Supervision.supervision_save_url, map, new HttpUtils.HttpCallback() {
      @Override
      public void onSuccess(String body) {
        LoadingDialog.dismissDialog();
        CommonResp bean = JsonUtils.parseObject(body, CommonResp.class);
        // On success the response data is passed on to PrintActivity, and the whole Check activity
        // group is closed whichever print choice is made.
        if (bean.isResult()) {
          String attachmentJson = bean.getData();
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
   * Supplies the layout that BaseActivity inflates before the bound views are used.
   */
  @Override
  public int getLayoutId() {
    return R.layout.activity_supervise_result_page;
  }
}
