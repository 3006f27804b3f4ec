/*
 * Shows the result page of an inspection and submits it to the server. initData reads the
 * enterprise, the supervisors and three JSON lists (all checked items, flagged opinions, missing
 * items) from the intent, then pre-selects a result from three ratios computed over those lists.
 * bindListener wires per-item remark, photo and law dialogs, the attachment grid and three
 * mutually exclusive result check boxes. Submitting validates the form, collects a signature,
 * uploads attachments if there are any, and then posts one JSON document built by getSubmitJson.
 * On success it finishes every activity registered under the Check group, including this one.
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

import androidx.annotation.Nullable;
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
import com.drarovio.supervision.ui.checkYZDIC.struct.YZDICCheckChildInfo;
import com.drarovio.supervision.ui.checkYZDIC.struct.YZDICCheckGroupInfo;
import com.drarovio.supervision.ui.checkYZDIC.struct.YZDICSubmitResponse;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CheckYZDICResultActivity2 extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;
    @BindView(R.id.result_content_recyclerView)
    RecyclerView mRecyclerView;
    /**
     * One of three result boxes (success, fail, rectification); the listeners in bindListener keep
     * at most one of them checked, and checkForm requires one.
     */
    @BindView(R.id.result_check_success)
    CheckBox cbCheckSuccess;
    // 不合格
    @BindView(R.id.result_check_fail)
    CheckBox cbCheckFail;
    // 整改
    @BindView(R.id.result_isRef)
    CheckBox cbIsRectification;
    /**
     * Shows or hides the law selection on every opinion row; checkForm then requires a law on each
     * row. It is hidden when there are no opinions.
     */
    @BindView(R.id.result_isPunish)
    CheckBox cbIsPunishment;
    /**
     * Holds the rectification deadline text, which is sent only while the rectification box is
     * checked.
     */
    @BindView(R.id.result_rectification_date)
    TextView rectificationDate;
    // 陪同人员
    @BindView(R.id.result_attendant)
    FormEditView editAttendant;
    @BindView(R.id.result_attendantPhone)
    FormEditView editPhone;
    @BindView(R.id.result_no_content)
    TextView noContent;
    @BindView(R.id.result_photo_recyclerview)
    RecyclerView attachRecyclerView;

    /**
     * Renders opinionsList; the item listener in bindListener edits opinionsList elements and
     * refreshes this adapter.
     */
    private CheckYZDICResultAdapter resultAdapter;
    private AttachAdapter attachAdapter;
    private LocationUtils locationUtils;
    private LocalHistoryUtils localHistoryUtils;
    private String start_time;
    /**
     * supervision_id, enterprise_id and start_time come from the intent extras and are copied
     * unchanged into the submit JSON.
     */
    private int supervision_id;
    private int enterprise_id;
    /**
     * -1 means the intent had no parent_id, and getSubmitJson then leaves the field out.
     */
    private int parent_id;
    // 多选，本地多个监管人员
    private ArrayList<Integer> supervisor_ids = new ArrayList<>();
    /**
     * All checked items grouped by section, used only as the denominators of the three
     * percentages.
     */
    private List<YZDICCheckGroupInfo> totalList = new ArrayList<>();         // 总检查项 check_total
    /**
     * The flagged items for this inspection; these are the rows shown, counted as numerators, and
     * sent as details.
     */
    private List<YZDICCheckChildInfo> opinionsList = new ArrayList<>();   // opinions
    /**
     * Items marked missing, subtracted from the totals so that they do not count in any
     * percentage.
     */
    private List<YZDICCheckChildInfo> missingList = new ArrayList<>();    // check_missing

    /**
     * Local file paths of picked attachments, kept index-aligned with mediaList so that a removal
     * at one position drops the same picture from both.
     */
    private ArrayList<String> attachList = new ArrayList<>();    // 上传附件（图片）
    /**
     * The picker's own records for attachList, passed back as selectionData so that reopening the
     * picker shows the current choice.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Server paths returned by the attachment upload; these, not the local paths, go into the
     * submit JSON.
     */
    private ArrayList<String> attachUrls = new ArrayList<>();
    private int pickMode;
    /**
     * Row index whose photo is being picked, set before the picker opens and read when the upload
     * returns.
     */
    private int opinionPosition = 0;
    /**
     * Signature result from CheckSignDialog, set just before upload or submit starts.
     */
    private String mSignUrl;
    private String opinionPhoto;
    /**
     * Caps both the picker selection and the attachment grid at 12 pictures.
     */
    private final int max_count = 12;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_yzdic_result_page2;
    }

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);

        txtTitle.setText(R.string.title_check_result);
        mBtnConfirm.setText(R.string.button_submit);

        locationUtils = new LocationUtils(this);
        localHistoryUtils = new LocalHistoryUtils();

        // getExtras() must be non-null here, so the caller has to pass at least one extra.
        start_time = getIntent().getExtras().getString("start_time");
        supervision_id = getIntent().getExtras().getInt("supervision_id");
        enterprise_id = getIntent().getExtras().getInt("enterprise_id");
        supervisor_ids = getIntent().getExtras().getIntegerArrayList("managers");

        totalList = JsonUtils.parseArray(getIntent().getStringExtra("check_total"), YZDICCheckGroupInfo.class);
        opinionsList = JsonUtils.parseArray(getIntent().getStringExtra("opinions"), YZDICCheckChildInfo.class);
        missingList = JsonUtils.parseArray(getIntent().getStringExtra("check_missing"), YZDICCheckChildInfo.class);
        // The default -1 becomes the marker for "no parent" in getSubmitJson.
        parent_id = getIntent().getIntExtra("parent_id", -1);
        LogUtils.e("parent_id=" + parent_id);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        resultAdapter = new CheckYZDICResultAdapter(mContext, false);
        // Opinion rows are built from opinionsList, so every count below works on the same items
        // the user sees.
        resultAdapter.setList(opinionsList);
        mRecyclerView.setAdapter(resultAdapter);

        attachRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        attachRecyclerView.setHasFixedSize(true);
        // A 4-column grid that, like the picker, is capped at max_count.
        attachAdapter = new AttachAdapter(mContext, max_count);
        attachAdapter.setList(attachList);
        attachRecyclerView.setAdapter(attachAdapter);

        // The deadline starts as DatetimeUtils.getAMonthAfter() and can be changed through the
        // picker in bindListener.
        rectificationDate.setText(DatetimeUtils.getAMonthAfter());

        // Prefills the attendant name and phone saved by an earlier submit for the same
        // enterprise_id; submit writes this history.
        LocalHistoryInfo info = localHistoryUtils.getHistoryInfo(enterprise_id);
        if (info != null) {
            editAttendant.setText(info.getContacts());
            editPhone.setText(info.getTel());
            editAttendant.setSelection();
        }

        // With no opinions there is nothing to punish, so the punishment box is hidden and a
        // placeholder text is shown.
        if ((opinionsList == null ? 0 : opinionsList.size()) == 0) {
            cbIsPunishment.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
        }

        // 根据检查项比例预选检查结果
        calculate();
    }

    /**
     * 根据 is_bad 项数、关键项比例和普通项比例预选检查结果
     */
    private void calculate() {
        // is_bad检查项
        int bad_items = getBadItemsCount();
        // 关键项
        float keyPercent = getKeyPercent();
        // Decides the pre-selection: any bad item means fail, and otherwise the key and common
        // percentages pick a result. The percentages are already rounded to one decimal, so for
        // example 20.04 becomes 20.0 and still counts as "at most 20".
        float commonPercent = getCommonPercent();
        // Any opinion flagged is_bad forces fail, whatever the percentages are.
        if (bad_items == 0) {
            if (keyPercent == 0) {
                // With no key items failing: common at most 20 means success, above 20 and below
                // 30 means rectification, and 30 or more means fail. For example, common 25.0
                // gives rectification.
                if (commonPercent <= 20) {
                    cbCheckSuccess.setChecked(true);
                } else if (commonPercent > 20 && commonPercent < 30) {
                    cbIsRectification.setChecked(true);
                } else {
                    cbCheckFail.setChecked(true);
                }
            } else if (keyPercent < 10) {
                // With a key percentage above 0 and below 10, common below 20 gives rectification
                // and exactly 20.0 already gives fail. For example, key 5, common 20 gives fail. A
                // key percentage of 10 or more always gives fail.
                if (commonPercent < 20) {
                    cbIsRectification.setChecked(true);
                } else {
                    cbCheckFail.setChecked(true);
                }
            } else {
                cbCheckFail.setChecked(true);
            }
        } else {
            cbCheckFail.setChecked(true);
        }
    }

    @Override
    public void bindListener() {
        super.bindListener();

        // 后退
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 拟处罚
        cbIsPunishment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking also clears every row's chosen law through clearPunishment, so hidden
                // law choices are not submitted.
                if (isChecked) {
                    resultAdapter.showPunishment(true);
                    resultAdapter.notifyDataSetChanged();
                } else {
                    resultAdapter.showPunishment(false);
                    resultAdapter.clearPunishment();
                    resultAdapter.notifyDataSetChanged();
                }
            }
        });

        // 检查小项点击事件
        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object src, Object... params) {
                // The adapter reports an action code and the row position: 0 opens the remark
                // editor, 1 picks a photo for the row, and 2 picks a law.
                int type = (int) src;
                int position = (int) params[0];

                if (type == 0) {    // 备注
                    // The dialog opens with the row's current remark, and its callback overwrites
                    // that remark, which may become the new value of getContent.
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
                    // The position is stored because the picker returns through onActivityResult,
                    // which has no row index of its own.
                    opinionPosition = position;
                    chooseSingleImage();
                } else if (type == 2) {     // 拟处罚
                    // The callback is set after show(); it runs when the user confirms a law, not
                    // at show time.
                    LawPunishDialog dialog = LawPunishDialog.newInstance(3);
                    dialog.show(getSupportFragmentManager(), "Law");
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... params) {
                            // params[0] must be a boxed Long for this cast to work; the id is
                            // stored on the row as a string.
                            long law_id = (long) params[0];
                            String law_txt = params[1].toString();
                            opinionsList.get(position).setLaw_id(String.valueOf(law_id));
                            opinionsList.get(position).setLaw_txt(law_txt);

                            resultAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });


        // 照片附件
        attachAdapter.setOnItemClick(new AttachAdapter.OnItemClick() {
            @Override
            public void onClick(String type, int position) {
                // "add" opens the multi-picker, which replaces the whole selection; "remove"
                // deletes one picture by index.
                if (type.equals("add")) {       // 上传照片
                    chooseMultipImage();
                } else if (type.equals("remove")) {       // 删除照片
                    // Both lists are removed at the same index to keep local paths and picker
                    // records aligned.
                    attachList.remove(position);
                    mediaList.remove(position);
                    attachAdapter.notifyDataSetChanged();
                }
            }
        });


        // 提交
        mBtnConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The signature dialog opens only after the form passes; the upload or submit
                // starts only from the signature callback.
                if (checkForm()) {
                    CheckSignDialog dialog = new CheckSignDialog();
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... params) {
                            // The signature value is stored before the upload so that
                            // getSubmitJson, which runs later inside submit(), can include it.
                            mSignUrl = (String) params[0];

                            // Attachments must be uploaded first, because their server paths go
                            // into the submit JSON. postImages(2) calls submit() itself on
                            // success. With no attachments, submit() runs at once with attachUrls
                            // cleared.
                            if (attachList.size() > 0) {
                            postImages(2);
                            } else {
                                attachUrls.clear();
                                submit();
                            }
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "Sign");
                }
            }
        });


        // 互斥
        cbIsRectification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one result box unchecks the other two. Unchecking does nothing, so the
                // user can end with none checked, which checkForm rejects. The setChecked(false)
                // calls fire the other listeners with false, so they cannot loop.
                if (isChecked) {
                    cbCheckSuccess.setChecked(false);
                    cbCheckFail.setChecked(false);
                }
            }
        });

        // 整改日期
        rectificationDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the currently shown deadline, and the chosen date is written
                // back in DatetimeUtils.getDateTime format.
                PickDatetimeUtils utils = new PickDatetimeUtils(mContext, 2, rectificationDate.getText().toString());
                utils.showDialog(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        rectificationDate.setText(DatetimeUtils.getDateTime(date.getTime()));
                    }
                });
            }
        });

        // 互斥
        cbCheckSuccess.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbIsRectification.setChecked(false);
                    cbCheckFail.setChecked(false);
                }
            }
        });
        // 互斥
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

    // 表单验证
    private boolean checkForm() {
        // Checks run in a fixed order and the first failure shows its message and stops, so only
        // one message appears per tap.
        if (TextUtils.isEmpty(editAttendant.getText())) {
            ToastUtils.showEmpty(mContext, "陪同人员");
            return false;
        }

        if (TextUtils.isEmpty(editPhone.getText())) {
            ToastUtils.showEmpty(mContext, "陪同人员联系方式");
            return false;
        }

        // 拟处罚
        if (cbIsPunishment.isChecked()) {
            // When punishment is on, every opinion row needs both a law id and a law text; a
            // single empty row blocks the submit.
            for (int i = 0; i < (opinionsList == null ? 0 : opinionsList.size()); i++) {
                YZDICCheckChildInfo info = opinionsList.get(i);

                if (TextUtils.isEmpty(info.getLaw_id()) || TextUtils.isEmpty(info.getLaw_txt())) {
                    ToastUtils.showShort("请选择具体处罚条文");
                    return false;
                }
            }
        }

        // Requires one of the three result boxes, since getResult would otherwise yield an empty
        // string.
        if (!cbCheckSuccess.isChecked() && !cbCheckFail.isChecked() && !cbIsRectification.isChecked()) {
            ToastUtils.showEmpty(mContext, "检查组建议");
            return false;
        }


        return true;
    }

    private void submit() {
        LogUtils.e(getSubmitJson());
        // After an attachment upload the loading dialog is still open, so this check avoids
        // stacking a second one.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }

        // Saves the attendant name and phone under enterprise_id so that initData can prefill them
        // next time; enterprise_id fills both id arguments.
        localHistoryUtils.insert(new LocalHistoryInfo(enterprise_id, enterprise_id, editAttendant.getText(), editPhone.getText()));

        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        // The whole inspection travels as one JSON string built at this moment, so all user edits
        // made so far are included.
        params.put("supervision_yz_json", getSubmitJson());

        httpUtils.post(UrlConstant.YZDrugs.supervision_save_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String res) {
                LoadingDialog.dismissDialog();

                CommonResp resp = JsonUtils.parseObject(res, CommonResp.class);
                LogUtils.e(resp.getMsg());
                // On success the Check group is marked OK and then finished, closing this page
                // together with the earlier steps of the flow. On a server rejection the page
                // stays open with its message so the user can retry.
                if (resp.isResult()) {
                    ToastUtils.showShort(resp.getMsg());

                    CommonUtils.setActivitiesOK(CommonUtils.ActivityEnum.Check);
                    CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                } else {
                    ToastUtils.showShort(resp.getMsg());
                }

            }

            @Override
            public void onFail(String e) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(e);
            }
        });
    }

    private List<YZDICSubmitResponse.SupervisorInfo> getSupervisor() {
        List<YZDICSubmitResponse.SupervisorInfo> supervisors = new ArrayList<>();
        for (int i = 0; i < (supervisor_ids == null ? 0 : supervisor_ids.size()); i++) {
            // Pairs each supervisor id with its list index plus 2, so the ids [7, 9] give (7, 2)
            // and (9, 3); a null list gives an empty result.
            supervisors.add(new YZDICSubmitResponse.SupervisorInfo(supervisor_ids.get(i), i + 2));
        }

        return supervisors;
    }

    private String getContent() {
        String content = "";
        for (int i = 0; i < (opinionsList == null ? 0 : opinionsList.size()); i++) {
            // The remark label is added only when the remark is non-null. Rows are joined with
            // ";", so a row A with remark "x" and a row B without one give "A 备注：x;B". No rows
            // give "".
            String mark = opinionsList.get(i).getRemark() != null ? " 备注：" : "";
            String str = opinionsList.get(i).getTitle() + mark
                    + (opinionsList.get(i).getRemark() == null ? "" : opinionsList.get(i).getRemark());

            if (i == 0) {
                content = str;
            } else {
                content += ";" + str;
            }

        }
        return content;
    }

    private String getSubmitJson() {
        YZDICSubmitResponse response = new YZDICSubmitResponse();
        response.setSupervision_id(supervision_id);
        // parent_id is left out entirely when the intent had none.
        if (parent_id != -1) {
        response.setParent_id(String.valueOf(parent_id));
        }
        response.setManagers(getSupervisor());
        // attachUrls holds server paths from the upload, or is empty when there were no
        // attachments.
        response.setAttachments(attachUrls);

        YZDICSubmitResponse.ResultInfo info = new YZDICSubmitResponse.ResultInfo();
        info.setEnterprise_id(enterprise_id);
        info.setStart_time(start_time);
        // The end time is taken when the JSON is built, which is just before the post.
        info.setEnd_time(DatetimeUtils.getDateTime(1));
        info.setLat(locationUtils.getLatitude());
        info.setLng(locationUtils.getLongitude());
        info.setContent(getContent());
        info.setResult(getResult());
        info.setAttendant(editAttendant.getText());
        info.setPhone(editPhone.getText());
        info.setIs_rectification(cbIsRectification.isChecked());
        info.setIs_punishment(cbIsPunishment.isChecked());
        info.setBad_items(getBadItemsCount());
        // Each float gets "%" appended through Float.toString, so 33.3 becomes "33.3%" and 0
        // becomes "0.0%".
        info.setPercent(getCommonPercent() + "%");
        info.setKey_percent(getKeyPercent() + "%");
        info.setBad_percent(getBadPercent() + "%");
        // The deadline is sent only for rectification; otherwise it is an empty string.
        info.setDate_limit(cbIsRectification.isChecked() ? rectificationDate.getText().toString() : "");
        info.setDetails(getDetails());

        response.setResult(info);
        response.setSign_url(mSignUrl);

        return JsonUtils.toString(response);
    }

    // 检查项中 is_bad 计数
    private int getBadItemsCount() {
        int total = 0;
        for (int i = 0; i < (opinionsList == null ? 0 : opinionsList.size()); i++) {
            // Counted over the shown opinions only; it is the numerator of getBadPercent and also
            // the value of bad_items.
            if (opinionsList.get(i).isIs_bad())
                total++;
        }

        return total;
    }


    private int getKeyItemsCount() {
        int total = 0;
        for (int i = 0; i < (opinionsList == null ? 0 : opinionsList.size()); i++) {
            // An item flagged both key and bad counts here and in the bad count as well.
            if (opinionsList.get(i).isIs_key())
                total++;
        }

        return total;
    }

    private int getCommonItemsCount() {
        int total = 0;
        for (int i = 0; i < (opinionsList == null ? 0 : opinionsList.size()); i++) {
            YZDICCheckChildInfo info = opinionsList.get(i);

            // Common means neither key nor bad, so a row counts at most once here. The same rule
            // is used for the total and missing counts, so the ratio compares like with like.
            if (!info.isIs_key() && !info.isIs_bad()) {
                total++;
            }
        }
        return total;
    }

    private int getTotalBadItemsCount() {
        int total = 0;
        for (int i = 0; i < (totalList == null ? 0 : totalList.size()); i++) {
            // Walks every group's child list; a null group list counts as zero.
            List<YZDICCheckChildInfo> list = totalList.get(i).getList();
            for (int j = 0; j < (list == null ? 0 : list.size()); j++) {
                if (list.get(j).isIs_bad())
                    total++;
            }
        }
        return total;
    }

    private int getTotalKeyItemsCount() {
        int total = 0;
        for (int i = 0; i < (totalList == null ? 0 : totalList.size()); i++) {
            List<YZDICCheckChildInfo> list = totalList.get(i).getList();
            for (int j = 0; j < (list == null ? 0 : list.size()); j++) {
                if (list.get(j).isIs_key())
                    total++;
            }
        }
        return total;
    }

    private int getTotalCommonItemsCount() {
        int total = 0;
        for (int i = 0; i < (totalList == null ? 0 : totalList.size()); i++) {
            List<YZDICCheckChildInfo> list = totalList.get(i).getList();
            for (int j = 0; j < (list == null ? 0 : list.size()); j++) {
                YZDICCheckChildInfo info = list.get(j);

                if (!info.isIs_key() && !info.isIs_bad()) {
                    total++;
                }
            }
        }
        return total;
    }

    // 缺项的检查项中bad
    private int getMissingBadItemsCount() {
        int missingTotal = 0;
        // Missing items are counted by the same flags, to be taken off the matching total.
        for (int i = 0; i < (missingList == null ? 0 : missingList.size()); i++) {
            if (missingList.get(i).isIs_bad())
                missingTotal++;
        }
        return missingTotal;
    }

    private int getMissingKeyItemsCount() {
        int missingTotal = 0;
        for (int i = 0; i < (missingList == null ? 0 : missingList.size()); i++) {
            if (missingList.get(i).isIs_key())
                missingTotal++;
        }
        return missingTotal;
    }

    private int getMissingCommonItemsCount() {
        int missingTotal = 0;
        for (int i = 0; i < (missingList == null ? 0 : missingList.size()); i++) {
            YZDICCheckChildInfo info = missingList.get(i);
            if (!info.isIs_key() && !info.isIs_bad()) {
                missingTotal++;
            }
        }
        return missingTotal;
    }

    // bad_percent   is_bad检查项 / (总is_bad检查项 - 缺项)
    private float getBadPercent() {
        int items = getBadItemsCount(); // 不合格检查项计数
        // The denominator is the applicable items of this kind: the total minus the missing ones.
        int total = getTotalBadItemsCount() - getMissingBadItemsCount();   // 检查项目 - 缺项

        // A zero denominator yields 0 instead of dividing by zero. For example, 1 bad out of 3
        // total with 0 missing gives 33.333.
        float percent = total == 0 ? 0 : items * 100f / total;

        // Rounds to one decimal with a US dot separator, so Float.parseFloat can read the text
        // back in any device locale; 33.333 becomes "33.3", which becomes 33.3.
        String keep = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format(percent);
        return Float.parseFloat(keep);
    }

    // key_percent     is_key检查项 / (总is_key检查项 - 缺项)
    private float getKeyPercent() {
        // Same as getBadPercent but for key items; calculate compares this value with 0 and 10.
        int items = getKeyItemsCount(); // 关键检查项计数
        int total = getTotalKeyItemsCount() - getMissingKeyItemsCount();   // 检查项目 - 缺项

        float percent = total == 0 ? 0 : items * 100f / total;

        String keep = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format(percent);
        return Float.parseFloat(keep);
    }

    // percent         普通检查项 / (总普通检查项 - 缺项)
    private float getCommonPercent() {
        int items = getCommonItemsCount(); // 普通检查项计数
        // Same scheme for common items; calculate compares it with 20 and 30, and it is sent as
        // percent.
        int total = getTotalCommonItemsCount() - getMissingCommonItemsCount();   // 检查项目 - 缺项

        float percent = total == 0 ? 0 : items * 100f / total;

        String keep = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format(percent);
        return Float.parseFloat(keep);
    }

    private List<YZDICSubmitResponse.DetailInfo> getDetails() {
        List<YZDICSubmitResponse.DetailInfo> list = new ArrayList<>();
        for (int i = 0; i < (opinionsList == null ? 0 : opinionsList.size()); i++) {
            YZDICCheckChildInfo item = opinionsList.get(i);
            YZDICSubmitResponse.DetailInfo info = new YZDICSubmitResponse.DetailInfo();
            // Builds one detail entry per opinion row in display order, copying its section, code,
            // title and flags.
            info.setContent_item(item.getFather_item());
            info.setCode(item.getCode());
            info.setResult(item.getTitle());
            info.setIs_bad(item.isIs_bad());
            info.setIs_key(item.isIs_key());
            ArrayList<String> photos = new ArrayList<>();
            // A row carries at most one photo, the server path set after a type 1 upload; with
            // none, an empty list is sent.
            if (!TextUtils.isEmpty(item.getPhoto())) {
                photos.add(item.getPhoto());
            }
            info.setPhotos(photos);
            info.setRemark(item.getRemark());
            // Law id and text are sent as they are, and can be null when punishment was never
            // chosen for the row.
            info.setPunishment_id(item.getLaw_id());
            info.setPunishment_content(item.getLaw_txt());

            list.add(info);
        }

        return list;
    }

    private String getResult() {
        // 本次检查结果  三选其一
        String result = cbCheckSuccess.isChecked() ? cbCheckSuccess.getText().toString() : cbCheckFail.isChecked() ? cbCheckFail.getText().toString()
                : cbIsRectification.isChecked() ? cbIsRectification.getText().toString() + "应在" + rectificationDate.getText().toString() + "前完成整改" : "";

        // Takes the label of the first checked box in the order success, fail, rectification.
        // Rectification adds the deadline sentence with the chosen date. Newlines are removed so
        // that a multi-line box label becomes one line of text.
        return result.replace("\n", "");
    }

    /**
     * 选择单张图片
     */
    private void chooseSingleImage() {
        // Single mode with direct return, so choosing one image returns at once under request code
        // 2009.
        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in,R.anim.picture_anim_down_out);

        // The result arrives in onActivityResult under request code 2009, which uploads the image
        // at once.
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
     * 选择多张图片
     */
    private void chooseMultipImage() {
        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in,R.anim.picture_anim_down_out);
        // Allows up to max_count images, compressed at quality 85 with a 300 minimum size, and
        // preselects mediaList. The result arrives under request code 2010 and replaces the
        // current selection.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(max_count)
                .setPictureWindowAnimationStyle(windowAnimationStyle)
                .isCompress(true)
                .compressQuality(85)
                .minimumCompressSize(300)
                .selectionData(mediaList)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(2010);
    }

    /*
     * 上传照片
     *
     * @param type 1.检查结果，2.检查附件
     * */
    private void postImages(int type) {
        // The dialog shown here is dismissed on every path except a successful type 2 upload,
        // where it stays open through submit().
        LoadingDialog.createDialog(mContext);

        List<HttpUtils.UploadInfo> uploadInfoList = new ArrayList<>();
        // Type 1 uploads the single row photo and type 2 uploads every attachment; all files go
        // under the same "files" field.
        if (type == 1) {
            if (!TextUtils.isEmpty(opinionPhoto)) {
                HttpUtils.UploadInfo uploadInfo = new HttpUtils.UploadInfo("files",
                        new File(opinionPhoto));

                uploadInfoList.add(uploadInfo);
            }
        } else if (type == 2) {
            for (String path : attachList) {
                HttpUtils.UploadInfo uploadInfo = new HttpUtils.UploadInfo("files",
                        new File(path));

                uploadInfoList.add(uploadInfo);
            }
        }

        // With nothing to upload, it returns before any request and submit() is not reached. The
        // submit path avoids this by uploading only when attachList is non-empty.
        if (uploadInfoList.size() == 0) {
            LoadingDialog.dismissDialog();
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));

        httpUtils.uploadFile(UrlConstant.upload_resource_url, params, uploadInfoList, true,
                new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String res) {
                        ResourceBean resp = JsonUtils.parseObject(res, ResourceBean.class);
                        // The response paths are used only when the server reports success;
                        // otherwise its message is shown and nothing changes.
                        if (resp.isResult()) {
                            if (type == 1) {
                                LoadingDialog.dismissDialog();
                                // 图片
                                List<String> paths = resp.getPaths();
                                if (paths.size() > 0) {
                                    // Only the first returned path is used, and it goes to the row
                                    // recorded in opinionPosition when the photo was picked.
                                    opinionsList.get(opinionPosition).setPhoto(paths.get(0));
                                    resultAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Replaces the previous attachment URLs, so a second submit
                                // attempt does not repeat old paths.
                                attachUrls.clear();
                                attachUrls.addAll(resp.getPaths());

                                submit();
                            }
                        } else {
                            LoadingDialog.dismissDialog();
                            ToastUtils.showShort(resp.getMsg());
                        }

                    }

                    @Override
                    public void onFail(String e) {
                        LoadingDialog.dismissDialog();
                        ToastUtils.showShort(e);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or a missing intent leaves all state unchanged.
        if (resultCode != RESULT_OK) return;
        if (data == null) return;

        // Both request codes read the same result format; 2009 uses only the first path, and 2010
        // keeps the whole list.
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        ArrayList<String> paths = FileUtils.transLocalMedia2StringList(list);

        switch (requestCode) {
            case 2009: // 单张图片  检查项照片
                // The photo is uploaded as soon as it is picked, and the row shows it only after
                // the server returns a path.
                opinionPhoto = paths.get(0);
                postImages(1);
                break;

            case 2010: // 多张图片
                // The new selection replaces both lists together, which keeps mediaList and
                // attachList index-aligned for later removals.
                mediaList = list;
                attachList = paths;
                attachAdapter.setList(attachList);
                attachAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
