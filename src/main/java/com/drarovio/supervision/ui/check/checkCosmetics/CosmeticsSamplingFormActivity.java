/*
 * Records a cosmetics sampling inspection: the screen gathers typed fields, choices from grids
 * filled with string arrays, two picked dates and up to eight gallery images, then sends
 * everything to the server as one hand-built JSON string. initData reads the enterprise id, task
 * source and inspector ids from the launching Intent and fills the choice grids, while
 * bindListener wires the date pickers, the attachment grid and the submit button. Submitting runs
 * checkForm, then post_attach when images exist, whose success handler calls submit; with no
 * images submit is called directly. attachList and mediaList must stay index-aligned, and
 * attachUrlList carries the uploaded paths into getJson.
 */
package com.drarovio.supervision.ui.check.checkCosmetics;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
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
import com.drarovio.supervision.adapter.check.CheckSelectAdapter;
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
import com.drarovio.supervision.common.utils.StringUtil;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.common.view.FormTimeView;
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

public class CosmeticsSamplingFormActivity extends BaseActivity {
    /**
     * Each annotated field below is filled with the layout view of the given id; these views are
     * read directly both when validating and when building the JSON, so renaming an id in the
     * layout breaks both.
     */
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.et_form_code)
    FormEditView etFormCode;
    @BindView(R.id.rv_enterprise_types)
    RecyclerView rvEnterpriseTypes;
    @BindView(R.id.et_subbureau_address)
    FormEditView etSubbureauAddress;
    @BindView(R.id.et_subbureau_postcode)
    FormEditView etSubbureauPostcode;
    @BindView(R.id.et_subbureau_contact)
    FormEditView etSubbureauContact;
    @BindView(R.id.et_subbureau_phone)
    FormEditView etSubbureauPhone;
    @BindView(R.id.et_subbureau_fax)
    FormEditView etSubbureauFax;
    @BindView(R.id.et_enterprise_contact)
    FormEditView etEnterpriseContact;
    @BindView(R.id.et_enterprise_postcode)
    FormEditView etEnterprisePostcode;
    @BindView(R.id.et_enterprise_phone)
    FormEditView etEnterprisePhone;
    @BindView(R.id.et_enterprise_fax)
    FormEditView etEnterpriseFax;
    @BindView(R.id.et_sample_name)
    FormEditView etSampleName;
    @BindView(R.id.rv_sample_location1)
    RecyclerView rvSampleLocation1;
    @BindView(R.id.rv_sample_location2)
    RecyclerView rvSampleLocation2;
    @BindView(R.id.rv_sample_category1)
    RecyclerView rvSampleCategory1;
    @BindView(R.id.rv_sample_category2)
    RecyclerView rvSampleCategory2;
    @BindView(R.id.et_sample_batch)
    FormEditView etSampleBatch;
    @BindView(R.id.tv_product_date)
    FormTimeView tvProductDate;
    @BindView(R.id.tv_expiration_date)
    FormTimeView tvExpirationDate;
    @BindView(R.id.et_approval_number)
    FormEditView etApprovalNumber;
    @BindView(R.id.et_sample_quantity)
    FormEditView etSampleQuantity;
    @BindView(R.id.et_pack_spec)
    FormEditView etPackSpec;
    @BindView(R.id.rv_packing_category)
    RecyclerView rvPackingCategory;
    @BindView(R.id.rv_save_condition)
    RecyclerView rvSaveCondition;
    @BindView(R.id.rv_producing_area)
    RecyclerView rvProducingArea;
    @BindView(R.id.et_product_quantit)
    FormEditView etProductQuantit;
    @BindView(R.id.et_manufacturer)
    FormEditView etManufacturer;
    @BindView(R.id.et_manufacturer_address)
    FormEditView etManufacturerAddress;
    @BindView(R.id.et_manufacturer_postcode)
    FormEditView etManufacturerPostcode;
    @BindView(R.id.et_manufacturer_phone)
    FormEditView etManufacturerPhone;
    @BindView(R.id.et_manufacturer_license)
    FormEditView etManufacturerLicense;
    @BindView(R.id.et_commissioned_name)
    FormEditView etCommissionedName;
    @BindView(R.id.et_commissioned_address)
    FormEditView etCommissionedAddress;
    @BindView(R.id.et_handover)
    FormEditView etHandover;
    @BindView(R.id.et_siger)
    FormEditView etSiger;
    @BindView(R.id.et_receiver)
    FormEditView etReceiver;
    @BindView(R.id.et_remark)
    FormEditView etRemark;
    @BindView(R.id.rv_attach)
    RecyclerView attachRecyclerView;

    /**
     * Id of the enterprise being sampled, from the "enterprise_id" extra; getJson writes it as a
     * quoted string, so 42 is sent as "42".
     */
    private int enterprise_id;
    /**
     * Taken from the "task_source" extra and placed into the JSON as it is, without
     * JsonUtils.escape.
     */
    private String task_source;
    /**
     * One choice grid per option group; each is filled from a string array in initData, and its
     * getChooseStr() text is what checkForm tests for emptiness and what getJson sends.
     */
    private CheckSelectAdapter areaAdapter;
    private CheckSelectAdapter saveConditionAdapter;
    private CheckSelectAdapter packTypeAdapter;
    private CheckSelectAdapter productAreasAdapter;
    private CheckSelectAdapter productionLinkAdapter;
    private CheckSelectAdapter operationLinkAdapter;
    private CheckSelectAdapter categoryAdapter1;
    private CheckSelectAdapter categoryAdapter2;

    /**
     * Local file paths of the picked images, shown by attachAdapter and uploaded by post_attach;
     * entry i must match mediaList entry i, because the remove handler drops the same position
     * from both lists.
     */
    private ArrayList<String> attachList = new ArrayList<>();
    /**
     * Picker entries behind attachList; they are handed back to the picker as its preselection, so
     * reopening the picker edits the current set instead of adding to it.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private AttachAdapter attachAdapter;
    /**
     * Single limit shared by the attachment grid and the picker's maxSelectNum, so the two cannot
     * disagree on how many images are allowed.
     */
    private final int max_count = 8;

    /**
     * Server paths returned by the upload; getAttachments serialises this list, so it has to be
     * refilled or cleared before every submit.
     */
    private ArrayList<String> attachUrlList = new ArrayList<>();

    /**
     * Inspector ids from the "managers" extra; the value may be null, which getManagers treats as
     * an empty list.
     */
    private ArrayList<Integer> managersList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_cosmetics_sampling_form_page;
    }

    /**
     * Besides reading the extras, setup registers this activity under the Check group, which is
     * what lets a successful submit close it together with the rest of that flow.
     */
    @Override
    public void initData() {

        // 功能标题
        txtTitle.setText(getIntent().getStringExtra("title"));

        // 企业id
        enterprise_id = getIntent().getExtras().getInt("enterprise_id");
        // 任务来源
        task_source = getIntent().getExtras().getString("task_source");

        // 检查员id列表
        managersList = getIntent().getExtras().getIntegerArrayList("managers");

        // 注入Activity
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);

        // 右侧功能按钮
        btnRight.setText(R.string.button_submit);

        // 被抽单位地域类型
        rvEnterpriseTypes.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The choice grids differ only in column count and source array; every one of them is
        // built with the same false argument.
        areaAdapter = new CheckSelectAdapter(mContext, false);
        areaAdapter.setList(Arrays.asList(this.getResources().getStringArray(R.array.CosmeticsSampling_Areas)));
        rvEnterpriseTypes.setAdapter(areaAdapter);

        // 抽样地点
        rvSampleLocation1.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Sampling location is split over two grids; checkForm needs a choice in at least one of
        // them, and getLocation prefers this one when both have a choice.
        productionLinkAdapter = new CheckSelectAdapter(mContext, false);
        productionLinkAdapter.setList(Arrays.asList(this.getResources().getStringArray(R.array.CosmeticsSampling_ProductionLink)));
        rvSampleLocation1.setAdapter(productionLinkAdapter);

        rvSampleLocation2.setLayoutManager(new GridLayoutManager(mContext, 3));
        operationLinkAdapter = new CheckSelectAdapter(mContext, false);
        operationLinkAdapter.setList(Arrays.asList(this.getResources().getStringArray(R.array.CosmeticsSampling_OperationLink)));
        rvSampleLocation2.setAdapter(operationLinkAdapter);

        // 样品类别
        rvSampleCategory1.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Sample category uses the same two-grid split, resolved by getCategory with
        // categoryAdapter1 taking precedence over categoryAdapter2.
        categoryAdapter1 = new CheckSelectAdapter(mContext, false);
        categoryAdapter1.setList(Arrays.asList(this.getResources().getStringArray(R.array.CosmeticsSampling_Category1)));
        rvSampleCategory1.setAdapter(categoryAdapter1);

        rvSampleCategory2.setLayoutManager(new GridLayoutManager(mContext, 4));
        categoryAdapter2 = new CheckSelectAdapter(mContext, false);
        categoryAdapter2.setList(Arrays.asList(this.getResources().getStringArray(R.array.CosmeticsSampling_Category2)));
        rvSampleCategory2.setAdapter(categoryAdapter2);

        // 包装分类
        rvPackingCategory.setLayoutManager(new GridLayoutManager(mContext, 2));
        packTypeAdapter = new CheckSelectAdapter(mContext, false);
        packTypeAdapter.setList(Arrays.asList(this.getResources().getStringArray(R.array.CosmeticsSampling_PackType)));
        rvPackingCategory.setAdapter(packTypeAdapter);

        // 保存条件
        rvSaveCondition.setLayoutManager(new GridLayoutManager(mContext, 2));
        saveConditionAdapter = new CheckSelectAdapter(mContext, false);
        saveConditionAdapter.setList(Arrays.asList(this.getResources().getStringArray(R.array.CosmeticsSampling_SaveCondition)));
        rvSaveCondition.setAdapter(saveConditionAdapter);

        // 产地
        rvProducingArea.setLayoutManager(new GridLayoutManager(mContext, 2));
        productAreasAdapter = new CheckSelectAdapter(mContext, false);
        productAreasAdapter.setList(Arrays.asList(this.getResources().getStringArray(R.array.CosmeticsSampling_ProductAreas)));
        rvProducingArea.setAdapter(productAreasAdapter);

        // 凭证资料列表
        attachRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        attachRecyclerView.setHasFixedSize(true);
        // The adapter gets max_count and the very list object held in attachList; onActivityResult
        // later swaps in a new list through setList, so both references have to be updated
        // together.
        attachAdapter = new AttachAdapter(mContext, max_count);
        attachAdapter.setList(attachList);
        attachRecyclerView.setAdapter(attachAdapter);
    }

    @Override
    public void bindListener() {
        super.bindListener();

        // 返回
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 生产日期
        tvProductDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen date is formatted by DatetimeUtils.getDateTime and written back into
                // the view; checkForm then requires that text to be non-empty, and getJson sends
                // it unescaped as sample_production_date.
                PickDatetimeUtils dtUtils = new PickDatetimeUtils(mContext, 2, tvProductDate.getText());
                dtUtils.showDialog(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvProductDate.setText(DatetimeUtils.getDateTime(date.getTime()));
                    }
                });
            }
        });

        // 有效期至
        tvExpirationDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same picker flow for the expiry date, whose text ends up in the JSON as
                // sample_expiration_date.
                PickDatetimeUtils dtUtils = new PickDatetimeUtils(mContext, 2, tvExpirationDate.getText());
                dtUtils.showDialog(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvExpirationDate.setText(DatetimeUtils.getDateTime(date.getTime()));
                    }
                });
            }
        });

        // 凭证资料添加/移除
        attachAdapter.setOnItemClick(new AttachAdapter.OnItemClick() {
            @Override
            public void onClick(String type, int position) {
                // "add" opens the picker; "remove" deletes the position from both parallel lists,
                // since leaving it in mediaList would preselect the removed image again the next
                // time the picker opens.
                if (type.equals("add")) {
                    // 添加凭证资料
                    chooserImage();
                }
                if (type.equals("remove")) {
                    // 移除凭证资料
                    attachList.remove(position);
                    mediaList.remove(position);
                    attachAdapter.notifyDataSetChanged();
                }
            }
        });

        // 提交
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed check stops here. With images, the upload runs first so that their
                // server paths can go into the form; without any, attachUrlList is cleared so
                // paths from an earlier upload whose submit failed are not sent again.
                if (checkForm()) {
                    if (attachList.size() > 0) {
                        post_attach();
                    } else {
                        attachUrlList.clear();
                        submit();
                    }
                }
            }
        });
    }

    // 表单提交验证
    private boolean checkForm() {
        // 验证 编号及抽样单位信息
        List<View> views1 = new ArrayList<>();
        // Checks run in form order and the first failure returns false; a true result from
        // StringUtil.checkNull counts as a failure. Subbureau postcode and fax, enterprise
        // postcode and fax, manufacturer postcode and remark are never checked, so they may be
        // submitted empty.
        views1.add(etFormCode);
        views1.add(etSubbureauAddress);
        views1.add(etSubbureauContact);
        views1.add(etSubbureauPhone);
        for (int i = 0; i < views1.size(); i++) {
            View view = views1.get(i);

            if (StringUtil.checkNull(mContext, view)) {
                return false;
            }
        }

        // 验证 被抽单位
        if (TextUtils.isEmpty(areaAdapter.getChooseStr())) {
            // An empty choice string means nothing is picked in that grid; the message is given
            // the group's label.
            ToastUtils.showEmpty(mContext, "被抽单位地域类型");
            return false;
        }

        // 验证 被抽企业基本情况
        List<View> views2 = new ArrayList<>();
        views2.add(etEnterpriseContact);
        views2.add(etEnterprisePhone);
        views2.add(etSampleName);
        for (int i = 0; i < views2.size(); i++) {
            View view = views2.get(i);

            if (StringUtil.checkNull(mContext, view)) {
                return false;
            }
        }

        // 验证 抽样地点
        if (TextUtils.isEmpty(productionLinkAdapter.getChooseStr()) && TextUtils.isEmpty(operationLinkAdapter.getChooseStr())) {
            // A choice in either location grid is enough; validation fails only when both are
            // empty, and the category check below follows the same rule.
            ToastUtils.showEmpty(mContext, "抽样地点");
            return false;
        }
        // 验证 样品类别
        if (TextUtils.isEmpty(categoryAdapter1.getChooseStr()) && TextUtils.isEmpty(categoryAdapter2.getChooseStr())) {
            ToastUtils.showEmpty(mContext, "样品类别");
            return false;
        }

        // Both date views are checked here like text fields, so an empty date blocks submission.
        List<View> views3 = new ArrayList<>();
        views3.add(etSampleBatch);
        views3.add(tvProductDate);
        views3.add(tvExpirationDate);
        views3.add(etApprovalNumber);
        views3.add(etSampleQuantity);
        views3.add(etPackSpec);
        for (int i = 0; i < views3.size(); i++) {
            View view = views3.get(i);

            if (StringUtil.checkNull(mContext, view)) {
                return false;
            }
        }

        // 包装分类
        if (TextUtils.isEmpty(packTypeAdapter.getChooseStr())) {
            // The packing, storage and origin grids each need their own choice; there is no
            // fallback grid for any of them.
            ToastUtils.showEmpty(mContext, "包装分类");
            return false;
        }
        // 保存条件
        if (TextUtils.isEmpty(saveConditionAdapter.getChooseStr())) {
            ToastUtils.showEmpty(mContext, "保存条件");
            return false;
        }
        // 产地
        if (TextUtils.isEmpty(productAreasAdapter.getChooseStr())) {
            ToastUtils.showEmpty(mContext, "产地");
            return false;
        }

        // 生产者信息
        List<View> views4 = new ArrayList<>();
        // The ten producer, commission and handover fields are all required; the manufacturer
        // postcode is left out and stays optional.
        views4.add(etProductQuantit);
        views4.add(etManufacturer);
        views4.add(etManufacturerAddress);
        views4.add(etManufacturerPhone);
        views4.add(etManufacturerLicense);
        views4.add(etCommissionedName);
        views4.add(etCommissionedAddress);
        views4.add(etHandover);
        views4.add(etSiger);
        views4.add(etReceiver);
        for (int i = 0; i < views4.size(); i++) {
            View view = views4.get(i);

            if (StringUtil.checkNull(mContext, view)) {
                return false;
            }
        }

        return true;
    }

    // 获取抽样地点
    private String getLocation() {
        // When the production-link grid has no choice, the operation-link choice is used;
        // checkForm guarantees at least one of them is non-empty. For example, production "" with
        // operation "X" gives "X", and when both are set the production value wins.
        CheckSelectAdapter adapter = TextUtils.isEmpty(productionLinkAdapter.getChooseStr()) ? operationLinkAdapter : productionLinkAdapter;
        return adapter.getChooseStr();
    }

    // 获取样品类别
    private String getCategory() {
        // Same fallback for category: categoryAdapter2 is used only when categoryAdapter1 has no
        // choice.
        CheckSelectAdapter adapter = TextUtils.isEmpty(categoryAdapter1.getChooseStr()) ? categoryAdapter2 : categoryAdapter1;
        return adapter.getChooseStr();
    }

    // 获取检查员列表
    private String getManagers() {
        // Each id becomes an object string, and ArrayList.toString joins them with ", " inside
        // brackets, so ids 3 and 7 give [{"manager_id":3}, {"manager_id":7}], while a null or
        // empty list gives []. The result is placed into the JSON unquoted, as an array.
        ArrayList<String> res = new ArrayList<>();
        for (int i = 0; i < (managersList == null ? 0 : managersList.size()); i++) {
            res.add("{\"manager_id\":" + managersList.get(i) + "}");
        }

        return res.toString();
    }

    // 获取凭证资料
    private String getAttachments() {
        // Serialised by JsonUtils and placed unquoted as the value of "attachments".
        return JsonUtils.toString(attachUrlList);
    }

    // 获取表单数据
    private String getJson() {
        // The payload is built by string concatenation: free-text inputs go through
        // JsonUtils.escape, whereas task_source, choice strings, picked dates and ids are inserted
        // as they are. sample_date is not a form field; it is read from
        // DatetimeUtils.getDateTime() at the moment of submit.
        String sb = "{" +
                "\"code\":\"" + JsonUtils.escape(etFormCode.getText()) + "\"," +
                "\"task_source\":\"" + task_source + "\"," +
                "\"sample_date\":\"" + DatetimeUtils.getDateTime() + "\"," +
                "\"sample_location\":\"" + getLocation() + "\"," +
                "\"sample_category\":\"" + getCategory() + "\"," +
                "\"sample_name\":\"" + JsonUtils.escape(etSampleName.getText()) + "\"," +
                "\"sample_batch\":\"" + JsonUtils.escape(etSampleBatch.getText()) + "\"," +
                "\"sample_production_date\":\"" + tvProductDate.getText() + "\"," +
                "\"sample_expiration_date\":\"" + tvExpirationDate.getText() + "\"," +
                "\"sample_approval_number\":\"" + JsonUtils.escape(etApprovalNumber.getText()) + "\"," +
                "\"sample_quantit\":\"" + JsonUtils.escape(etSampleQuantity.getText()) + "\"," +
                "\"sample_pack_specifications\":\"" + JsonUtils.escape(etPackSpec.getText()) + "\"," +
                "\"sample_packaging_class\":\"" + packTypeAdapter.getChooseStr() + "\"," +
                "\"sample_producing_area\":\"" + productAreasAdapter.getChooseStr() + "\"," +
                "\"sample_storage_condition\":\"" + saveConditionAdapter.getChooseStr() + "\"," +
                "\"sample_purchase_quantity\":\"" + JsonUtils.escape(etProductQuantit.getText()) + "\"," +
                "\"producer_name\":\"" + JsonUtils.escape(etManufacturer.getText()) + "\"," +
                "\"producer_address\":\"" + JsonUtils.escape(etManufacturerAddress.getText()) + "\"," +
                "\"production_license\":\"" + JsonUtils.escape(etManufacturerLicense.getText()) + "\"," +
                "\"production_postcode\":\"" + JsonUtils.escape(etManufacturerPostcode.getText()) + "\"," +
                "\"producer_phone\":\"" + JsonUtils.escape(etManufacturerPhone.getText()) + "\"," +
                "\"commissioned_producer_name\":\"" + JsonUtils.escape(etCommissionedName.getText()) + "\"," +
                "\"commissioned_producer_address\":\"" + JsonUtils.escape(etCommissionedAddress.getText()) + "\"," +
                "\"enterprise_id\":\"" + enterprise_id + "\"," +
                "\"sample_enterprise_area\":\"" + areaAdapter.getChooseStr() + "\"," +
                "\"sample_enterprise_phone\":\"" + JsonUtils.escape(etEnterprisePhone.getText()) + "\"," +
                "\"sample_enterprise_contact\":\"" + JsonUtils.escape(etEnterpriseContact.getText()) + "\"," +
                "\"sample_enterprise_fax\":\"" + JsonUtils.escape(etEnterpriseFax.getText()) + "\"," +
                "\"sample_enterprise_postcode\":\"" + JsonUtils.escape(etEnterprisePostcode.getText()) + "\"," +
                "\"subbureau_id\":\"" + ActManager.getSubBureauId(mContext) + "\"," +
                "\"subbureau_address\":\"" + JsonUtils.escape(etSubbureauAddress.getText()) + "\"," +
                "\"subbureau_postcode\":\"" + JsonUtils.escape(etSubbureauPostcode.getText()) + "\"," +
                "\"subbureau_contact\":\"" + JsonUtils.escape(etSubbureauContact.getText()) + "\"," +
                "\"subbureau_phone\":\"" + JsonUtils.escape(etSubbureauPhone.getText()) + "\"," +
                "\"subbureau_fax\":\"" + JsonUtils.escape(etSubbureauFax.getText()) + "\"," +
                "\"handover\":\"" + JsonUtils.escape(etHandover.getText()) + "\"," +
                "\"siger\":\"" + JsonUtils.escape(etSiger.getText()) + "\"," +
                "\"receiver\":\"" + JsonUtils.escape(etReceiver.getText()) + "\"," +
                "\"remark\":\"" + JsonUtils.escape(etRemark.getText()) + "\"," +
                "\"managers\":" + getManagers() + "," +
                "\"attachments\":" + getAttachments() +
                "}";

        return sb;
    }

    // 凭证资料上传
    private void post_attach() {
        // The loading dialog opened here stays up through submit when the upload succeeds; each
        // failure branch dismisses it itself.
        LoadingDialog.createDialog(mContext);
        List<HttpUtils.UploadInfo> infoList = new ArrayList<>();
        for (String img : attachList) {
            File mFile = new File(img);
            // Every image becomes a part named "files" in a single request, with the token sent as
            // an ordinary form field.
            HttpUtils.UploadInfo info = new HttpUtils.UploadInfo("files", mFile);
            infoList.add(info);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        httpUtils.uploadFile(UrlConstant.upload_resource_url, map, infoList, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // A true result replaces attachUrlList with the returned paths before submit reads
                // them through getJson; a false result shows the server message and submits
                // nothing.
                ResourceBean bean = JsonUtils.parseObject(result, ResourceBean.class);
                if (bean.isResult()) {
                    attachUrlList.clear();
                    attachUrlList.addAll(bean.getPaths());
                    submit();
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

    // 提交数据
    private void submit() {
        // When submit is reached from post_attach the dialog is already showing, so this check
        // avoids opening a second one; on the no-image path the dialog is opened here.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        // The whole form travels as one string parameter next to the token.
        map.put("sampling_inspection_json", getJson());

        httpUtils.post(UrlConstant.Supervision.cosmetics_samins_save_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);

                // A true result closes the activities registered under Check, the group initData
                // joined this screen to; the server message is shown whether or not the save
                // succeeded.
                if (resp.isResult()) {
                    // 关闭检查流程的Activity
                    CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                }

                ToastUtils.showShort(resp.getMsg());
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(msg);
            }
        });
    }

    // 从相册选择图片
    private void chooserImage() {
        // 自定义图片选择器样式
        PictureWindowAnimationStyle styleSetting = new PictureWindowAnimationStyle();
        styleSetting.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);

        // Opens the gallery for images only, allows up to max_count picks and compresses them with
        // quality 85 and a minimum compress size of 300. selectionData preselects mediaList, so
        // the result is the complete new selection, and request code 2010 is the one matched in
        // onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(max_count)
                .setPictureWindowAnimationStyle(styleSetting)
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
        // 图片选择结果
        if (resultCode == RESULT_OK && requestCode == 2010) {
            if (data == null) return;
            // The picker result replaces both lists instead of appending, which keeps them
            // index-aligned; the new attachList object must be handed to the adapter because the
            // one it held is no longer the field.
            mediaList = PictureSelector.obtainMultipleResult(data);
            attachList = FileUtils.transLocalMedia2StringList(mediaList);
            attachAdapter.setList(attachList);
            attachAdapter.notifyDataSetChanged();
        }
    }
}
