/*
 * Collects one sampling-inspection record on a form and posts it to the server as a hand-built
 * JSON string. Task details and the manager ids arrive as Intent extras and are read once in
 * initData. Spinners are filled from string-array resources. Four of them reveal a free-text field
 * when their 其他 entry is chosen. Submitting runs checkForm, then uploads any picked images with
 * post_attach, then calls submit, which sends the server's returned file paths together with the
 * form fields built by getJson. Picked images live in three lists: mediaList and attachList must
 * stay index-aligned for removal, and attachUrlList holds the uploaded paths.
 */
package com.drarovio.supervision.ui.check.samplinginspection;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.AttachAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.DatetimeUtils;
import com.drarovio.supervision.common.utils.FileUtils;
import com.drarovio.supervision.common.utils.GlideEngine;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.PickDatetimeUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.nicespinner.NiceSpinner;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.ResourceBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SamInsFormActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Only the values 106, 306 and 206 choose a location list in initData. Any other value leaves
     * locationList unassigned.
     */
    private int type;
    private int enterprise_id;

    /**
     * The task fields and start_time/end_time come from the launching Intent and are copied as-is
     * into the JSON. task_type must be non-null, because getJson calls equals on it.
     */
    private String task_source;// 任务来源
    private String task_type;// 任务类型
    private String start_time;
    private String end_time;
    /**
     * The extras in initData replace this initial list, and they may leave it null. getManagers
     * treats null as an empty list.
     */
    private ArrayList<Integer> managersList = new ArrayList<>();

    /**
     * This one limit caps both the attachment grid adapter and the picker's maximum selection, so
     * the two agree.
     */
    private final int max_count = 8;
    private AttachAdapter attachAdapter;// 附件适配器
    /**
     * Holds local file paths of the picked images, at the same indexes as mediaList. The adapter's
     * remove callback deletes the same position from both lists, so they must never get out of
     * step.
     */
    private ArrayList<String> attachList = new ArrayList<>();
    private List<LocalMedia> mediaList = new ArrayList<>();
    private List<String> areaTypeList;// 区域
    private List<String> locationList;// 抽样地点
    private List<String> sourceList; // 样品来源
    private List<String> attributeList; // 样品属性
    private List<String> sampleTypeList; // 样品类型
    private List<String> dateTypeList; // 日期类型
    private List<String> exprotsList; // 出口
    private List<String> styleList; // 样品形态
    private List<String> packageTypeList; // 包装类别
    private List<String> saveConditionList; // 样品储存条件
    private List<String> packageList; // 包装
    private List<String> methodList; // 抽样方式
    /**
     * Holds the server-side paths returned by the upload, not local paths. It is refilled on each
     * successful upload and cleared before a submit that has no attachments, so paths from an
     * earlier upload are not resent.
     */
    private ArrayList<String> attachUrlList = new ArrayList<>();

    @BindView(R.id.edit_form_code)
    EditText editCode;
    @BindView(R.id.ns_enterprise_area)
    NiceSpinner nsAreaType;
    @BindView(R.id.edit_enterprise_sales)
    EditText editSales;
    @BindView(R.id.et_enterprise_contactName)
    EditText editContactName;
    @BindView(R.id.et_enterprise_contactPhone)
    EditText editContactPhone;
    @BindView(R.id.et_enterprise_fax)
    EditText editFax;
    @BindView(R.id.et_enterprise_postcode)
    EditText editPostcode;
    @BindView(R.id.ns_location)
    NiceSpinner nsLocation;
    @BindView(R.id.edit_location)
    EditText editLocation;
    @BindView(R.id.ns_sample_source)
    NiceSpinner nsSampleSource;
    @BindView(R.id.ns_sample_attribute)
    NiceSpinner nsSampleAttribute;
    @BindView(R.id.ns_sample_type)
    NiceSpinner nsSampleType;
    @BindView(R.id.edit_sample_type)
    EditText editSampleType;
    @BindView(R.id.edit_sample_name)
    EditText editSampleName;
    @BindView(R.id.txt_sample_date)
    TextView txtSampleDate;
    @BindView(R.id.ns_sample_date)
    NiceSpinner nsSampleDate;
    @BindView(R.id.edit_sample_standard)
    EditText editSampleStandard;
    @BindView(R.id.edit_sample_trademark)
    EditText etSampleTrademark;
    @BindView(R.id.edit_sample_spec)
    EditText etSampleSpec;
    @BindView(R.id.edit_sample_expiredTime)
    EditText etSampleExpiredTime;
    @BindView(R.id.edit_sample_qlevel)
    EditText etSampleQlevel;
    @BindView(R.id.edit_sample_batchno)
    EditText etSampleBatchno;
    @BindView(R.id.edit_sample_price)
    EditText editSamplePrice;
    @BindView(R.id.ns_sample_isExports)
    NiceSpinner nsSampleIsExports;
    @BindView(R.id.edit_sample_baseCount)
    EditText editSampleBaseCount;
    @BindView(R.id.edit_sample_sampleCount)
    EditText editSampleSampleCount;
    @BindView(R.id.edit_sample_backupCount)
    EditText editSampleBackupCount;
    @BindView(R.id.ns_sample_style)
    NiceSpinner nsSampleStyle;
    @BindView(R.id.ns_sample_packageType)
    NiceSpinner nsSamplePackageType;
    @BindView(R.id.ns_sample_saveCondition)
    NiceSpinner nsSampleSaveCondition;
    @BindView(R.id.edit_sample_saveCondition)
    EditText editSampleSaveCondition;
    @BindView(R.id.ns_sample_package)
    NiceSpinner nsSamplePackage;
    @BindView(R.id.edit_sample_package)
    EditText editSamplePackage;
    @BindView(R.id.ns_sample_mothed)
    NiceSpinner nsSampleMothed;
    @BindView(R.id.txt_sample_sendtime)
    TextView txtSampleSendtime;
    @BindView(R.id.edit_sample_sendaddress)
    EditText editSampleSendaddress;
    @BindView(R.id.edit_sample_productLicenseno)
    EditText etSampleProductLicenseno;
    @BindView(R.id.edit_sample_productName)
    EditText editSampleProductName;
    @BindView(R.id.edit_sample_productAddress)
    EditText editSampleProductAddress;
    @BindView(R.id.edit_sample_productContacts)
    EditText editSampleProductContacts;
    @BindView(R.id.et_subbureau_contactName)
    EditText editSubbureauName;
    @BindView(R.id.et_subbureau_contactPhone)
    EditText editSubbureauPhone;
    @BindView(R.id.et_subbureau_fax)
    EditText editSubbureauFax;
    @BindView(R.id.et_subbureau_postcode)
    EditText editSubbureauPostcode;
    @BindView(R.id.et_subbureau_address)
    EditText editSubbureauAddress;
    @BindView(R.id.edit_sample_siger)
    EditText editSiger;
    @BindView(R.id.edit_sample_remark)
    EditText editRemark;

    @BindView(R.id.rv_attach)
    RecyclerView attachRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_samins_form_page;
    }

    @Override
    public void initData() {
        // getExtras() must be non-null for the activity to start. A missing int key reads as 0,
        // and a missing string key reads as null.
        type = getIntent().getExtras().getInt("type");
        txtTitle.setText(getIntent().getStringExtra("title"));
        enterprise_id = getIntent().getExtras().getInt("enterprise_id");
        start_time = getIntent().getExtras().getString("start_time");
        end_time = getIntent().getExtras().getString("end_time");
        task_source = getIntent().getExtras().getString("task_source");
        task_type = getIntent().getExtras().getString("task_type");
        // Returns null when the launcher put no "managers" list, replacing the empty list set at
        // declaration.
        managersList = getIntent().getExtras().getIntegerArrayList("managers");

        // Registers this screen under the Check group. After a successful save, submit calls
        // finishActivities with the same group.
        CommonUtils.addActivity(SamInsFormActivity.this, CommonUtils.ActivityEnum.Check);

        btnRight.setText(R.string.button_submit);
        areaTypeList = Arrays.asList(getResources().getStringArray(R.array.SamInsAreaType));
        nsAreaType.attachDataSource(areaTypeList);
        // The location choices depend on type. The nsLocation listener and checkForm both read
        // locationList, so it must be the list attached here.
        if (type == 106) {
            locationList = Arrays.asList(getResources().getStringArray(R.array.SamInsLocation_F));
        } else if (type == 306) {
            locationList = Arrays.asList(getResources().getStringArray(R.array.SamInsLocation_P));
        } else if (type == 206) {
            locationList = Arrays.asList(getResources().getStringArray(R.array.SamInsLocation_C));
        }
        nsLocation.attachDataSource(locationList);
        sourceList = Arrays.asList(getResources().getStringArray(R.array.SamInsSource));
        nsSampleSource.attachDataSource(sourceList);
        attributeList = Arrays.asList(getResources().getStringArray(R.array.SamInsAttribute));
        nsSampleAttribute.attachDataSource(attributeList);
        sampleTypeList = Arrays.asList(getResources().getStringArray(R.array.SamInsSampleType));
        nsSampleType.attachDataSource(sampleTypeList);
        dateTypeList = Arrays.asList(getResources().getStringArray(R.array.SamInsDateType));
        nsSampleDate.attachDataSource(dateTypeList);
        exprotsList = Arrays.asList(getResources().getStringArray(R.array.SamInsExprots));
        nsSampleIsExports.attachDataSource(exprotsList);
        styleList = Arrays.asList(getResources().getStringArray(R.array.SamInsStyle));
        nsSampleStyle.attachDataSource(styleList);
        packageTypeList = Arrays.asList(getResources().getStringArray(R.array.SamInsPackageType));
        nsSamplePackageType.attachDataSource(packageTypeList);
        saveConditionList = Arrays.asList(getResources().getStringArray(R.array.SamInsSaveCondition));
        nsSampleSaveCondition.attachDataSource(saveConditionList);
        packageList = Arrays.asList(getResources().getStringArray(R.array.SamInsPackage));
        nsSamplePackage.attachDataSource(packageList);
        methodList = Arrays.asList(getResources().getStringArray(R.array.SamInsMethod));
        nsSampleMothed.attachDataSource(methodList);

        // Both date fields start at the current time. They are sent exactly as displayed, so the
        // pickers below must keep writing the same DatetimeUtils format.
        txtSampleDate.setText(DatetimeUtils.getDateTime());
        txtSampleSendtime.setText(DatetimeUtils.getDateTime());

        // Lays the attachments out four per row. With max_count at 8, a full set of images fills
        // two rows.
        attachRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        attachRecyclerView.setHasFixedSize(true);
        attachAdapter = new AttachAdapter(mContext, max_count);
        // The adapter is given the attachList object itself. Removing in place updates it
        // directly, but onActivityResult replaces attachList, so it must call setList again.
        attachAdapter.setList(attachList);
        attachRecyclerView.setAdapter(attachAdapter);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each reveal listener looks up the chosen entry by position in the list attached in
        // initData. When the entry is 其他, it shows the matching free-text field; otherwise it
        // hides it. checkForm and getJson use the same 其他 test, so that free text is only required
        // and sent while it is visible.
        nsLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                editLocation.setVisibility(locationList.get(position).equals("其他") ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        nsSampleType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                editSampleType.setVisibility(sampleTypeList.get(position).equals("其他") ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        nsSampleSaveCondition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                editSampleSaveCondition.setVisibility(saveConditionList.get(position).equals("其他") ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        nsSamplePackage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                editSamplePackage.setVisibility(packageList.get(position).equals("其他") ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Opens a picker seeded with the field's current text. It writes the chosen date back
        // through DatetimeUtils.getDateTime(millis), so the field stays in the same format as the
        // initial value.
        txtSampleDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickDatetimeUtils utils = new PickDatetimeUtils(mContext, 2, txtSampleDate.getText().toString());
                utils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        txtSampleDate.setText(DatetimeUtils.getDateTime(date.getTime()));
                    }
                });
            }
        });
        txtSampleSendtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickDatetimeUtils utils = new PickDatetimeUtils(mContext, 2, txtSampleSendtime.getText().toString());
                utils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        txtSampleSendtime.setText(DatetimeUtils.getDateTime(date.getTime()));
                    }
                });
            }
        });
        // The adapter reports either "add" or "remove". Removing drops the entry from attachList,
        // the list the adapter holds, and from mediaList in place, so notifying is enough.
        attachAdapter.setOnItemClick(new AttachAdapter.OnItemClick() {
            @Override
            public void onClick(String flag, int position) {
                // "add" opens the gallery picker. Any flag other than "add" or "remove" is
                // ignored.
                if (flag.equals("add")) {
                    chooserImage();
                } else if (flag.equals("remove")) {
                    attachList.remove(position);
                    mediaList.remove(position);
                    attachAdapter.notifyDataSetChanged();
                }
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForm()) {
                    // With images attached, post_attach uploads them first and calls submit only
                    // after the upload succeeds. Without images, the form is sent straight away.
                    if (attachList.size() > 0) {
                        post_attach();// 上传附件，再提交表单
                    } else {
                        attachUrlList.clear();
                        submit();// 直接提交表单
                    }
                }
            }
        });
    }

    /**
     * Checks the required fields in screen order and stops at the first empty one, showing a toast
     * that names it. Fields that depend on a 其他 choice are required only when that spinner's text
     * is 其他. A field that holds only spaces passes, because the text is not trimmed here.
     */
    private boolean checkForm() {
        if (TextUtils.isEmpty(editCode.getText().toString())) {
            ToastUtils.showEmpty(mContext, "抽样单编号");
            return false;
        }
        if (TextUtils.isEmpty(editContactName.getText().toString())) {
            ToastUtils.showEmpty(mContext, "被抽样单位联系人");
            return false;
        }
        if (TextUtils.isEmpty(editContactPhone.getText().toString())) {
            ToastUtils.showEmpty(mContext, "被抽样单位联系人电话");
            return false;
        }

        // The free-text location is only checked when the spinner shows 其他, matching the field's
        // visibility and what getJson sends.
        if (nsLocation.getText().equals("其他")) {
            if (TextUtils.isEmpty(editLocation.getText().toString())) {
                ToastUtils.showEmpty(mContext, "抽样地点");
                return false;
            }
        }

        if (nsSampleType.getText().equals("其他")) {
            if (TextUtils.isEmpty(editSampleType.getText().toString())) {
                ToastUtils.showEmpty(mContext, "样品类型");
                return false;
            }
        }
        if (TextUtils.isEmpty(editSampleName.getText().toString())) {
            ToastUtils.showEmpty(mContext, "样品名称");
            return false;
        }
        if (TextUtils.isEmpty(etSampleExpiredTime.getText().toString())) {
            ToastUtils.showEmpty(mContext, "保质期");
            return false;
        }
        if (TextUtils.isEmpty(editSampleBaseCount.getText().toString())) {
            ToastUtils.showEmpty(mContext, "抽样基数/批量");
            return false;
        }
        if (TextUtils.isEmpty(editSampleSampleCount.getText().toString())) {
            ToastUtils.showEmpty(mContext, "抽样数量");
            return false;
        }
        if (TextUtils.isEmpty(editSampleBackupCount.getText().toString())) {
            ToastUtils.showEmpty(mContext, "备样数量");
            return false;
        }
        if (nsSampleSaveCondition.getText().equals("其他")) {
            if (TextUtils.isEmpty(editSampleSaveCondition.getText().toString())) {
                ToastUtils.showEmpty(mContext, "样品储存条件");
                return false;
            }
        }
        if (nsSamplePackage.getText().equals("其他")) {
            if (TextUtils.isEmpty(editSamplePackage.getText().toString())) {
                ToastUtils.showEmpty(mContext, "抽样样品包装");
                return false;
            }
        }
        if (TextUtils.isEmpty(editSubbureauName.getText().toString())) {
            ToastUtils.showEmpty(mContext, "抽样单位联系人");
            return false;
        }
        if (TextUtils.isEmpty(editSubbureauPhone.getText().toString())) {
            ToastUtils.showEmpty(mContext, "抽样单位联系人电话");
            return false;
        }
        if (TextUtils.isEmpty(editSiger.getText().toString())) {
            ToastUtils.showEmpty(mContext, "被检单位签字人");
            return false;
        }

        return true;
    }

    /**
     * Builds a JSON array from ArrayList.toString. For example, ids 5 and 9 give
     * [{"manager_id":5}, {"manager_id":9}], while a null or empty list gives []. The ids are
     * written unquoted, as numbers.
     */
    private String getManagers() {
        List list = new ArrayList<String>();
        for (int i = 0; i < (managersList == null ? 0 : managersList.size()); i++) {
            list.add("{\"manager_id\":" + managersList.get(i).intValue() + "}");
        }
        return list.toString();
    }

    /**
     * Serializes the server paths that post_attach stored. When there were no attachments, the
     * list was just cleared, so the result depends on how JsonUtils.toString writes an empty list.
     */
    private String getAttachments() {
        return JsonUtils.toString(attachUrlList);
    }

    /**
     * Builds the payload by string concatenation. Most typed text is trimmed and passed through
     * JsonUtils.escape, while spinner texts, dates and task fields go in unescaped. Each
     * 其他-capable spinner sends its free text instead of the spinner text. sampling_inspection_type
     * is 2 only when task_type equals 风险监测, and 1 otherwise. is_exported is an unquoted boolean
     * that is true only when the spinner text is 是. The managers and attachments values are
     * embedded as raw JSON arrays rather than strings.
     */
    private String getJson() {
        return "{" +
                "\"code\":\"" + JsonUtils.escape(editCode.getText().toString().trim()) + "\"," +
                "\"task_source\":\"" + task_source + "\"," +
                "\"start_time\":\"" + start_time + "\"," +
                "\"end_time\":\"" + end_time + "\"," +
                "\"sampling_inspection_type\":\"" + (task_type.equals("风险监测") ? 2 : 1) + "\"," +
                "\"enterprise_id\":\"" + enterprise_id + "\"," +
                "\"area\":\"" + nsAreaType.getText() + "\"," +
                "\"sales\":\"" + JsonUtils.escape(editSales.getText().toString().trim()) + "\"," +
                "\"contact\":\"" + JsonUtils.escape(editContactName.getText().toString().trim()) + "\"," +
                "\"contact_phone\":\"" + JsonUtils.escape(editContactPhone.getText().toString().trim()) + "\"," +
                "\"fax\":\"" + JsonUtils.escape(editFax.getText().toString().trim()) + "\"," +
                "\"postcode\":\"" + JsonUtils.escape(editPostcode.getText().toString().trim()) + "\"," +
                "\"sampling_location\":\"" + (nsLocation.getText().equals("其他") ? JsonUtils.escape(editLocation.getText().toString().trim()) : nsLocation.getText()) + "\"," +
                "\"sample_source\":\"" + nsSampleSource.getText() + "\"," +
                "\"sample_attribute\":\"" + nsSampleAttribute.getText() + "\"," +
                "\"sample_type\":\"" + (nsSampleType.getText().equals("其他") ? JsonUtils.escape(editSampleType.getText().toString().trim()) : nsSampleType.getText()) + "\"," +
                "\"sample_name\":\"" + JsonUtils.escape(editSampleName.getText().toString().trim()) + "\"," +
                "\"sample_date_type\":\"" + nsSampleDate.getText() + "\"," +
                "\"sample_date\":\"" + txtSampleDate.getText().toString() + "\"," +
                "\"sample_criterion\":\"" + JsonUtils.escape(editSampleStandard.getText().toString().trim()) + "\"," +
                "\"sample_trademark\":\"" + JsonUtils.escape(etSampleTrademark.getText().toString().trim()) + "\"," +
                "\"sample_specifications\":\"" + JsonUtils.escape(etSampleSpec.getText().toString().trim()) + "\"," +
                "\"sample_warranty_period\":\"" + JsonUtils.escape(etSampleExpiredTime.getText().toString().trim()) + "\"," +
                "\"sample_quality_grade\":\"" + JsonUtils.escape(etSampleQlevel.getText().toString().trim()) + "\"," +
                "\"sample_batch\":\"" + JsonUtils.escape(etSampleBatchno.getText().toString().trim()) + "\"," +
                "\"sample_price\":\"" + JsonUtils.escape(editSamplePrice.getText().toString().trim()) + "\"," +
                "\"is_exported\":" + (nsSampleIsExports.getText().equals("是")) + "," +
                "\"sampling_base\":\"" + JsonUtils.escape(editSampleBaseCount.getText().toString().trim()) + "\"," +
                "\"sample_quantit\":\"" + JsonUtils.escape(editSampleSampleCount.getText().toString().trim()) + "\"," +
                "\"sample_preparation_quantit\":\"" + JsonUtils.escape(editSampleBackupCount.getText().toString().trim()) + "\"," +
                "\"sample_form\":\"" + nsSampleStyle.getText() + "\"," +
                "\"sample_packaging_class\":\"" + nsSamplePackageType.getText() + "\"," +
                "\"sample_packaging\":\"" + (nsSamplePackage.getText().equals("其他") ? JsonUtils.escape(editSamplePackage.getText().toString().trim()) : nsSamplePackage.getText()) + "\"," +
                "\"storage_condition\":\"" + (nsSampleSaveCondition.getText().equals("其他") ? JsonUtils.escape(editSampleSaveCondition.getText().toString().trim()) : nsSampleSaveCondition.getText()) + "\"," +
                "\"sampling_method\":\"" + nsSampleMothed.getText() + "\"," +
                "\"sending_expiration_date\":\"" + txtSampleSendtime.getText().toString() + "\"," +
                "\"sending_address\":\"" + JsonUtils.escape(editSampleSendaddress.getText().toString().trim()) + "\"," +
                "\"production_license\":\"" + JsonUtils.escape(etSampleProductLicenseno.getText().toString().trim()) + "\"," +
                "\"producer_name\":\"" + JsonUtils.escape(editSampleProductName.getText().toString().trim()) + "\"," +
                "\"producer_address\":\"" + JsonUtils.escape(editSampleProductAddress.getText().toString().trim()) + "\"," +
                "\"producer_phone\":\"" + JsonUtils.escape(editSampleProductContacts.getText().toString().trim()) + "\"," +
                "\"subbureau_id\":\"" + ActManager.getSubBureauId(mContext) + "\"," +
                "\"subbureau_contact\":\"" + JsonUtils.escape(editSubbureauName.getText().toString().trim()) + "\"," +
                "\"subbureau_phone\":\"" + JsonUtils.escape(editSubbureauPhone.getText().toString().trim()) + "\"," +
                "\"subbureau_fax\":\"" + JsonUtils.escape(editSubbureauFax.getText().toString().trim()) + "\"," +
                "\"subbureau_postcode\":\"" + JsonUtils.escape(editSubbureauPostcode.getText().toString().trim()) + "\"," +
                "\"subbureau_address\":\"" + JsonUtils.escape(editSubbureauAddress.getText().toString().trim()) + "\"," +
                "\"siger\":\"" + JsonUtils.escape(editSiger.getText().toString().trim()) + "\"," +
                "\"remark\":\"" + JsonUtils.escape(editRemark.getText().toString().trim()) + "\"," +
                "\"managers\":" + getManagers() + "," +
                "\"attachments\":" + getAttachments() +
                "}";
    }

    // 上传图片
    private void post_attach() {
        // The loading dialog opened here stays up through the upload and the following submit.
        // submit checks isShowing so it does not open a second one.
        LoadingDialog.createDialog(mContext);
        List<HttpUtils.UploadInfo> list = new ArrayList<>();
        for (String url : attachList) {
            // Each local path becomes one upload part, and every part uses the same field name
            // "files".
            list.add(new HttpUtils.UploadInfo("files", new File(url)));
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        // The token is sent as a form field next to the files.
        httpUtils.uploadFile(UrlConstant.upload_resource_url, map, list, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                ResourceBean resp = JsonUtils.parseObject(result, ResourceBean.class);
                // On success, the returned paths replace any earlier ones and then submit sends
                // the form. The dialog stays open so submit can dismiss it when the save finishes.
                if (resp.isResult()) {
                    attachUrlList.clear();
                    attachUrlList.addAll(resp.getPaths());
                    submit();
                } else {
                    // The server reported failure, so the form is not sent and its message is
                    // shown.
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(resp.getMsg());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // A transport failure closes the dialog and shows the message; the form is not sent.
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    private void submit() {
        // When called after post_attach, the dialog is already showing. When called directly
        // without attachments, it opens here.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        // The whole form travels as a single JSON string in the sampling_inspection_json field,
        // built at the moment of sending, so it reflects the current field values.
        map.put("sampling_inspection_json", getJson());
        httpUtils.post(UrlConstant.Supervision.samins_save_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                // Only a successful save closes the Check group of screens. The server message is
                // shown in both cases.
                if (resp.isResult()) {
                    CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                }
                ToastUtils.showShort(resp.getMsg());
            }

            @Override
            public void onFail(String errorMsg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    /**
     * Opens the image gallery with request code 2010, which onActivityResult matches. The current
     * mediaList is passed as the preselection, so the picker returns the complete new set and not
     * just the additions.
     */
    private void chooserImage() {
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        // maxSelectNum uses max_count, so the picker cannot return more images than the adapter
        // was built to show.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(max_count)
                .setPictureWindowAnimationStyle(animationStyle)
                .isCompress(true)
                .compressQuality(85)// 压缩率
                .minimumCompressSize(300)// 小于300kb的不压缩
                .selectionData(mediaList)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(2010);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 2010 is handled. A cancelled pick leaves the current
        // attachments unchanged.
        if (resultCode == RESULT_OK && requestCode == 2010) {
            if (data == null) return;
            // 图片选择结果回调
            mediaList = PictureSelector.obtainMultipleResult(data);
            attachList = FileUtils.transLocalMedia2StringList(mediaList);
            // attachList is now a new object, so the adapter must be given it again before
            // notifying. Otherwise it would keep showing the old list.
            attachAdapter.setList(attachList);
            attachAdapter.notifyDataSetChanged();
        }
    }
}
