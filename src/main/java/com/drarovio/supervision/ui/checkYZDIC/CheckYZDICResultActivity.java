/*
 * Collects the outcome of an inspection on one form, checks it, takes an inspector signature,
 * uploads photos and posts the whole result as one JSON string. initData reads the item lists and
 * ids from the launching Intent and fills three selection grids and the opinion list. The
 * listeners then change shared state: remark, law and photo callbacks edit entries of
 * opinionsList, and attachList and mediaList change together by index. Submitting runs checkForm,
 * then CheckSignDialog, then postImages(2) or submit directly, and submit builds its payload from
 * getSubmitJson and the counting helpers. A successful save finishes every activity registered
 * under the Check group, including this one.
 */
package com.drarovio.supervision.ui.checkYZDIC;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.AttachAdapter;
import com.drarovio.supervision.adapter.check.CheckSelectAdapter;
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
import com.drarovio.supervision.common.utils.LogUtils;
import com.drarovio.supervision.common.utils.PickDatetimeUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.dialog.CheckSignDialog;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.dialog.RemarkDialog;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.LocalHistoryInfo;
import com.drarovio.supervision.struct.ResourceBean;
import com.drarovio.supervision.ui.checkYZDIC.adapter.CheckYZDICResultAdapter;
import com.drarovio.supervision.ui.checkYZDIC.dialog.LawPunishDialog;
import com.drarovio.supervision.ui.checkYZDIC.dialog.SelectLawDialog;
import com.drarovio.supervision.ui.checkYZDIC.struct.YZDICCheckChildInfo;
import com.drarovio.supervision.ui.checkYZDIC.struct.YZDICCheckGroupInfo;
import com.drarovio.supervision.ui.checkYZDIC.struct.YZDICSubmitResponse;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckYZDICResultActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.result_content_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.result_photo_recyclerview)
    RecyclerView attachRecyclerView;
    /**
     * The rectification, pass and fail checkboxes act as one exclusive choice: the listeners in
     * bindListener uncheck the other two whenever one is checked, and getResult reads them in a
     * fixed priority order.
     */
    @BindView(R.id.result_isRef)
    CheckBox cbIsRectification;
    /**
     * Hidden in initData when there are no opinions. When checked, it opens the law-type dialog,
     * and the type chosen there is what LawPunishDialog needs later for each item.
     */
    @BindView(R.id.result_isPunish)
    CheckBox cbIsPunishment;
    /**
     * The visible text is also the stored value: it starts one month ahead, the date picker
     * overwrites it, and it is sent only when rectification is checked.
     */
    @BindView(R.id.result_rectification_date)
    TextView rectificationDate;
    @BindView(R.id.result_attendant)
    FormEditView editAttendant;
    @BindView(R.id.result_attendantPhone)
    FormEditView editPhone;
    @BindView(R.id.result_comments)
    FormEditView editComments;
    @BindView(R.id.result_check_success)
    CheckBox cbCheckSuccess;
    @BindView(R.id.result_check_fail)
    CheckBox cbCheckFail;
    @BindView(R.id.result_typeRecyclerView)
    RecyclerView typeRecyclerView;
    @BindView(R.id.result_basisRecyclerView)
    RecyclerView basisRecyclerView;
    @BindView(R.id.result_no_content)
    TextView noContent;

    private CheckYZDICResultAdapter resultAdapter;
    private AttachAdapter attachAdapter;
    private CheckSelectAdapter typeAdapter, basisAdapter;
    /**
     * Loaded from string-array resources; the adapters hold these lists, and the chosen entries
     * come back as one string through getChooseStr.
     */
    private List<String> typeList, basisList;
    /**
     * Both come from the Intent and go into the submitted ResultInfo unchanged.
     */
    private String start_time, dealing;
    /**
     * parent_id is -1 when the Intent has no such extra, and getSubmitJson then leaves the parent
     * id out.
     */
    private int supervision_id, enterprise_id, parent_id;
    /**
     * Reassigned from the "managers" extra; the list order sets the number each supervisor gets in
     * getSupervisor.
     */
    private ArrayList<Integer> supervisor_ids = new ArrayList<>();
    /**
     * Used only to count non-key items for the denominator of the percentage.
     */
    private List<YZDICCheckGroupInfo> totalList = new ArrayList<>();
    /**
     * The single list behind resultAdapter: remark, photo and law callbacks change its entries in
     * place, and each entry becomes one DetailInfo on submit.
     */
    private List<YZDICCheckChildInfo> opinionsList = new ArrayList<>();//检查出来的问题
    /**
     * Its non-key entries are subtracted from the total in the percentage and sent as
     * missing_items.
     */
    private List<YZDICCheckChildInfo> missingList = new ArrayList<>();//未检查的项

    /**
     * Local file paths, kept at the same indices as mediaList; removing an attachment removes the
     * same position from both lists.
     */
    private ArrayList<String> attachList = new ArrayList<>();//上传到服务器时使用
    private List<LocalMedia> mediaList = new ArrayList<>();//展示用
    /**
     * Server paths returned by the type-2 upload; cleared before each submit so only the latest
     * upload is sent.
     */
    private ArrayList<String> attachUrls = new ArrayList<>();
    /**
     * Set by the single-image picker result; postImages(1) uploads it, and the returned path goes
     * to the opinion at opinionPosition.
     */
    private String opinionPhoto;//意见中附带的照片路径
    /**
     * Saved when an item's photo button is tapped, because the upload callback arrives later and
     * must know which row to update.
     */
    private int opinionPosition = 0;

    /**
     * Caps both the attachment grid and the multi-image picker at 12 images.
     */
    private final int max_count = 12;
    private LocationUtils locationUtils;
    private LocalHistoryUtils localHistoryUtils;
    /**
     * Filled by the CheckSignDialog callback before any upload or submit, so the signature
     * reference is always set by the time getSubmitJson reads it.
     */
    private String mSignUrl; //执法人员签名backet地址
    /**
     * Stays -1 until SelectLawDialog returns a type; while it is -1, tapping an item's law button
     * only shows a toast.
     */
    private int law_type = -1; //法律类型

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_yzdic_result_page;
    }

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
        txtTitle.setText(R.string.title_check_result);
        mBtnConfirm.setText(R.string.button_submit);
        locationUtils = new LocationUtils(this);
        localHistoryUtils = new LocalHistoryUtils();

        // The launching Intent must carry extras, since getExtras() is dereferenced directly; the
        // three list extras are JSON arrays.
        start_time = getIntent().getExtras().getString("start_time");
        supervision_id = getIntent().getExtras().getInt("supervision_id");
        enterprise_id = getIntent().getExtras().getInt("enterprise_id");
        dealing = getIntent().getExtras().getString("dealing");
        supervisor_ids = getIntent().getExtras().getIntegerArrayList("managers");
        totalList = JsonUtils.parseArray(getIntent().getStringExtra("check_total"), YZDICCheckGroupInfo.class);
        opinionsList = JsonUtils.parseArray(getIntent().getStringExtra("opinions"), YZDICCheckChildInfo.class);
        missingList = JsonUtils.parseArray(getIntent().getStringExtra("check_missing"), YZDICCheckChildInfo.class);
        parent_id = getIntent().getIntExtra("parent_id", -1);
        LogUtils.e("parent_id=" + parent_id);

        // Check types are shown in three columns and check bases in two; both adapters are built
        // with the same false flag.
        typeList = Arrays.asList(getResources().getStringArray(R.array.YZDIC_drug_check_type));
        typeRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        typeAdapter = new CheckSelectAdapter(mContext, false);
        typeAdapter.setList(typeList);
        typeRecyclerView.setAdapter(typeAdapter);

        basisList = Arrays.asList(getResources().getStringArray(R.array.YZDIC_drug_check_basis));
        basisRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        basisAdapter = new CheckSelectAdapter(mContext, false);
        basisAdapter.setList(basisList);
        basisRecyclerView.setAdapter(basisAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        resultAdapter = new CheckYZDICResultAdapter(mContext, false);
        resultAdapter.setList(opinionsList);
        mRecyclerView.setAdapter(resultAdapter);

        // The adapter is given the current attachList object; onActivityResult later replaces that
        // object and passes the new one to setList.
        attachRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        attachRecyclerView.setHasFixedSize(true);
        attachAdapter = new AttachAdapter(mContext, max_count);
        attachAdapter.setList(attachList);
        attachRecyclerView.setAdapter(attachAdapter);

        // Prefills contact name and phone that were saved for this enterprise by an earlier
        // submit, since submit stores them under enterprise_id.
        rectificationDate.setText(DatetimeUtils.getAMonthAfter());
        LocalHistoryInfo info = localHistoryUtils.getHistoryInfo(enterprise_id);
        if (info != null) {
            editAttendant.setText(info.getContacts());
            editPhone.setText(info.getTel());
            editAttendant.setSelection();
        }

        // With no opinions there is nothing to punish, so the punishment option is hidden and the
        // empty-state text is shown.
        int i = opinionsList == null ? 0 : opinionsList.size();
        if (i == 0) {
            cbIsPunishment.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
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
        // Checking opens SelectLawDialog: args[0] is the int law type and args[1] is a label added
        // in brackets to the checkbox text. Unchecking restores the original label, hides the
        // adapter's punishment fields and clears the punishment data held by the adapter.
        cbIsPunishment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    SelectLawDialog dialog = new SelectLawDialog();
                    dialog.show(getSupportFragmentManager(), "SelectLaw");
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... args) {
                            law_type = (int) args[0];
                            cbIsPunishment.setText(cbIsPunishment.getText().toString() +
                                    "(" + args[1] + ")");
                            resultAdapter.showPunishment(true);
                            resultAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    cbIsPunishment.setText(R.string.is_need_punishment);
                    resultAdapter.showPunishment(false);
                    resultAdapter.clearPunishment();
                    resultAdapter.notifyDataSetChanged();
                }
            }
        });
        // The adapter reports an action code in value and the row in object[0]: 0 edits the
        // remark, 1 picks and uploads one photo, 2 chooses a law article.
        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object value, Object... object) {
                int i = (int) value;
                int position = (int) object[0];
                if (i == 0) {
                    RemarkDialog dialog = new RemarkDialog(mContext, opinionsList.get(position).getRemark());
                    dialog.setCallback(new RemarkDialog.Callback() {
                        @Override
                        public void onCallback(String remark) {
                            opinionsList.get(position).setRemark(remark);
                            resultAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.show();
                } else if (i == 1) {
                    // Stored before the picker opens, because the row index is needed again only
                    // after the picker result and the upload.
                    opinionPosition = position;
                    chooseSingleImage();
                } else if (i == 2) { //选择法规政策
                    if (law_type == -1) {
                        ToastUtils.showShort("请先选中违法违规处罚并选中处罚条文");
                        return;
                    }
                    LawPunishDialog dialog = LawPunishDialog.newInstance(law_type);
                    dialog.show(getSupportFragmentManager(), "Law");
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... args) {
                            // args[0] is taken as a long id and stored as a string; this pair is
                            // what checkForm requires on every opinion when punishment is checked.
                            long id = (long) args[0];
                            String txt = args[1].toString();
                            opinionsList.get(position).setLaw_id(String.valueOf(id));
                            opinionsList.get(position).setLaw_txt(txt);
                            resultAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
        // "add" reopens the multi-picker with the current selection; "remove" deletes the same
        // index from both parallel lists so they stay aligned.
        attachAdapter.setOnItemClick(new AttachAdapter.OnItemClick() {
            @Override
            public void onClick(String event, int position) {
                if (event.equals("add")) {
                    chooseMultipImage();
                } else if (event.equals("remove")) {
                    attachList.remove(position);
                    mediaList.remove(position);
                    attachAdapter.notifyDataSetChanged();
                }
            }
        });
        // NoDoubleClickListener guards against a quick double tap starting two sign-and-submit
        // chains.
        mBtnConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (checkForm()) {
                    CheckSignDialog checkSignDialog = new CheckSignDialog();
                    checkSignDialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... args) {
                            mSignUrl = (String) args[0];
                            if (attachList.size() > 0) {
                                // Type 2 uploads every attachment and calls submit() from the
                                // upload callback with the returned paths. With no attachments,
                                // attachUrls is cleared and submit() runs straight away.
                                postImages(2);
                            } else {
                                attachUrls.clear();
                                submit();
                            }
                        }
                    });
                    checkSignDialog.show(getSupportFragmentManager(), "Sign");
                }
            }
        });
        // Only the checking side is handled; unchecking a box leaves the others as they are, so
        // all three can end up unchecked and checkForm then rejects the form.
        cbIsRectification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbCheckSuccess.setChecked(false);
                    cbCheckFail.setChecked(false);
                }
            }
        });
        rectificationDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts from the date now shown, and the chosen date is written back
                // as text, which is the only place the date is kept.
                new PickDatetimeUtils(mContext, 2, rectificationDate.getText().toString()).showDialog(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        rectificationDate.setText(DatetimeUtils.getDateTime(date.getTime()));
                    }
                });
            }
        });
        cbCheckSuccess.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbIsRectification.setChecked(false);
                    cbCheckFail.setChecked(false);
                }
            }
        });
        cbCheckFail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbIsRectification.setChecked(false);
                    cbCheckSuccess.setChecked(false);
                }
            }
        });
    }

    //检查表单
    private boolean checkForm() {
        if (TextUtils.isEmpty(typeAdapter.getChooseStr())) {
            ToastUtils.showEmpty(mContext, "检查类型");
            return false;
        }
        if (TextUtils.isEmpty(basisAdapter.getChooseStr())) {
            ToastUtils.showEmpty(mContext, "检查依据");
            return false;
        }
        if (TextUtils.isEmpty(editAttendant.getText())) {
            ToastUtils.showEmpty(mContext, "陪同人员");
            return false;
        }
        if (TextUtils.isEmpty(editPhone.getText())) {
            ToastUtils.showEmpty(mContext, "陪同人员联系方式");
            return false;
        }

        // With punishment on, every opinion needs both a law id and a law text, and the first
        // incomplete one blocks submission.
        if (cbIsPunishment.isChecked()) {
            for (int i = 0; i < (opinionsList == null ? 0 : opinionsList.size()); i++) {
                YZDICCheckChildInfo info = opinionsList.get(i);
                if (TextUtils.isEmpty(info.getLaw_id()) || TextUtils.isEmpty(info.getLaw_txt())) {
                    ToastUtils.showShort("请选择具体处罚条文");
                    return false;
                }
            }
        }

        if (TextUtils.isEmpty(editComments.getText())) {
            ToastUtils.showEmpty(mContext, "检查组的评价意见");
            return false;
        }
        // At least one recommendation must be checked; the listeners make sure at most one is.
        if (!cbCheckSuccess.isChecked() && !cbCheckFail.isChecked() && !cbIsRectification.isChecked()) {
            ToastUtils.showEmpty(mContext, "检查组建议");
            return false;
        }
        return true;
    }

    //提交检查结果
    private void submit() {
        LogUtils.e(getSubmitJson());
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }
        // Saves the contact name and phone for this enterprise before the request, so initData can
        // prefill them next time whatever the server replies.
        localHistoryUtils.insert(new LocalHistoryInfo(enterprise_id, enterprise_id, editAttendant.getText(), editPhone.getText()));
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("supervision_yz_json", getSubmitJson());
        httpUtils.post(UrlConstant.YZDrugs.supervision_save_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                LoadingDialog.dismissDialog();
                CommonResp info = JsonUtils.parseObject(body, CommonResp.class);
                LogUtils.e(info.getMsg());
                if (info.isResult()) {
                    ToastUtils.showShort(info.getMsg());
                    // Marks the Check activity group as done and then finishes it, which also
                    // closes this activity because initData registered it under Check.
                    CommonUtils.setActivitiesOK(CommonUtils.ActivityEnum.Check);
                    CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                } else {
                    ToastUtils.showShort(info.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(error);
            }
        });
    }

    //检查组成员
    private List<YZDICSubmitResponse.SupervisorInfo> getSupervisor() {
        List<YZDICSubmitResponse.SupervisorInfo> list = new ArrayList<>();
        for (int i = 0; i < (supervisor_ids == null ? 0 : supervisor_ids.size()); i++) {
            list.add(new YZDICSubmitResponse.SupervisorInfo(supervisor_ids.get(i), i + 2));
        }
        return list;
    }

    //动态检查结果
    private String getContent() {
        String content = "";
        for (int i = 0; i < (opinionsList == null ? 0 : opinionsList.size()); i++) {
            String remark = opinionsList.get(i).getRemark() != null ? " 备注：" : "";
            String item = opinionsList.get(i).getTitle() + remark +
                    (opinionsList.get(i).getRemark() == null ? "" : opinionsList.get(i).getRemark());
            content = i == 0 ? item : content + ";" + item;
        }
        return content;
    }

    //提交数据格式
    private String getSubmitJson() {
        YZDICSubmitResponse response = new YZDICSubmitResponse();
        response.setSupervision_id(supervision_id);
        if (parent_id != -1) {
            response.setParent_id(String.valueOf(parent_id));
        }
        response.setManagers(getSupervisor());
        response.setAttachments(attachUrls);
        YZDICSubmitResponse.ResultInfo info = new YZDICSubmitResponse.ResultInfo();
        info.setEnterprise_id(enterprise_id);
        info.setStart_time(start_time);
        // Coordinates come from LocationUtils when the JSON is built, so they are whatever fix it
        // holds at submit time.
        info.setEnd_time(DatetimeUtils.getDateTime(1));
        info.setLat(locationUtils.getLatitude());
        info.setLng(locationUtils.getLongitude());
        info.setContent(getContent());
        info.setResult(getResult());
        info.setAttendant(editAttendant.getText());
        info.setPhone(editPhone.getText());
        info.setIs_rectification(cbIsRectification.isChecked());
        info.setIs_punishment(cbIsPunishment.isChecked());
        info.setDealing(dealing);
        info.setExam_type(typeAdapter.getChooseStr());
        info.setBasis(basisAdapter.getChooseStr());
        info.setKey_items(getKeyItemsCount());
        info.setCommon_items(getCommonItemsCount());
        info.setMissing_items(getMissingCommonItemsCount());
        info.setPercent(getCommonPercent());
        info.setComments(editComments.getText());
        // The deadline is sent only with rectification; otherwise date_limit is an empty string
        // even though the field still shows a date.
        info.setDate_limit(cbIsRectification.isChecked() ? rectificationDate.getText().toString() : "");
        info.setDetails(getDetails());
        response.setResult(info);
        response.setSign_url(mSignUrl);

        return JsonUtils.toString(response);
    }

    //关键项
    private int getKeyItemsCount() {
        int count = 0;
        int size = opinionsList == null ? 0 : opinionsList.size();
        for (int i = 0; i < size; i++) {
            if (opinionsList.get(i).isIs_key()) {
                count++;
            }
        }
        return count;
    }

    //一般项
    private int getCommonItemsCount() {
        int count = 0;
        int size = opinionsList == null ? 0 : opinionsList.size();
        for (int i = 0; i < size; i++) {
            if (!opinionsList.get(i).isIs_key()) {
                count++;
            }
        }
        return count;
    }

    //抽样检查项
    private int getTotalCommonItemsCount() {
        int count = 0;
        int size = totalList == null ? 0 : totalList.size();
        for (int i = 0; i < size; i++) {
            List<YZDICCheckChildInfo> list = totalList.get(i).getList();
            for (int j = 0; j < (list == null ? 0 : list.size()); j++) {
                if (!list.get(j).isIs_key()) count++;
            }
        }
        return count;
    }

    //未检查项，对列表做一个获取未检查项的
    private int getMissingCommonItemsCount() {
        int count = 0;
        int size = missingList == null ? 0 : missingList.size();
        for (int i = 0; i < size; i++) {
            if (!missingList.get(i).isIs_key()) count++;
        }

        return count;
    }

    //获取一般项百分比
    private String getCommonPercent() {
        float m = getCommonItemsCount();
        float n = getTotalCommonItemsCount() - getMissingCommonItemsCount();
        if (n == 0) {
            return "0%";
        }
        return new DecimalFormat("#.#").format(m / n * 100).concat("%");
    }

    /**
     * Maps each opinion to one DetailInfo in the same order; photos has one entry when the opinion
     * has an uploaded photo and is empty otherwise.
     */
    private List<YZDICSubmitResponse.DetailInfo> getDetails() {
        List<YZDICSubmitResponse.DetailInfo> list = new ArrayList<>();
        int size = opinionsList == null ? 0 : opinionsList.size();
        for (int i = 0; i < size; i++) {
            YZDICCheckChildInfo info = opinionsList.get(i);
            YZDICSubmitResponse.DetailInfo detail = new YZDICSubmitResponse.DetailInfo();
            detail.setContent_item(info.getFather_item());
            detail.setCode(info.getCode());
            detail.setResult(info.getTitle());
            detail.setIs_bad(info.isIs_bad());
            detail.setIs_key(info.isIs_key());
            ArrayList<String> photos = new ArrayList<>();
            if (!TextUtils.isEmpty(info.getPhoto())) {
                photos.add(info.getPhoto());
            }
            detail.setPhotos(photos);
            detail.setRemark(info.getRemark());
            detail.setPunishment_id(info.getLaw_id());
            detail.setPunishment_content(info.getLaw_txt());
            list.add(detail);
        }
        return list;
    }

    //检查结果
    private String getResult() {
        return cbCheckSuccess.isChecked() ? cbCheckSuccess.getText().toString() :
                cbCheckFail.isChecked() ? cbCheckFail.getText().toString() :
                        cbIsRectification.isChecked() ? cbIsRectification.getText().toString() + "应在"
                                + rectificationDate.getText().toString() + "前完成整改" : "";
    }

    /**
     * Single selection that returns as soon as one image is tapped, with request code 2009 so
     * onActivityResult sends it to the opinion photo upload.
     */
    private void chooseSingleImage() {
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)// 主题
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .setPictureWindowAnimationStyle(animationStyle)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(2009);
    }

    /**
     * Passes the current mediaList as the existing selection, so the result (request code 2010) is
     * the whole new selection and replaces both lists rather than adding to them.
     */
    private void chooseMultipImage() {
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)// 主题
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

    //上传单张照片返回图片路径，多张照片返回图片路径数组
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
            for (String filePath : attachList) {
                list.add(new HttpUtils.UploadInfo("files", new File(filePath)));
            }
        }
        if (list.size() == 0) {
            LoadingDialog.dismissDialog();
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        httpUtils.uploadFile(UrlConstant.upload_resource_url, params, list, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                ResourceBean response = JsonUtils.parseObject(body, ResourceBean.class);
                if (response.isResult()) {
                    // Type 1 closes the dialog and writes the first returned path onto the saved
                    // opinion row. Type 2 leaves the dialog open and hands over to submit, which
                    // does not open a second one.
                    if (type == 1) {
                        LoadingDialog.dismissDialog();
                        List<String> list = response.getPaths();
                        if (list.size() > 0) {
                            opinionsList.get(opinionPosition).setPhoto(list.get(0));
                            resultAdapter.notifyDataSetChanged();
                        }
                    } else {
                        attachUrls.clear();
                        attachUrls.addAll(response.getPaths());
                        submit();
                    }
                } else {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, or with no data, are ignored, so cancelling either picker
        // leaves the current state unchanged.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> list = FileUtils.transLocalMedia2StringList(medias);
            switch (requestCode) {
                case 2009:
                    // Only the first path is used, matching the single-selection picker, and it is
                    // uploaded straight away.
                    opinionPhoto = list.get(0);
                    postImages(1);
                    break;
                case 2010:
                    // Both lists are replaced together with the picker's full result so their
                    // indices still match, and the adapter gets the new list object because
                    // attachList now refers to a different list.
                    mediaList = medias;
                    attachList = list;
                    attachAdapter.setList(list);
                    attachAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

}
