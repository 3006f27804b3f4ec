/*
 * Collects a drug sampling inspection form (text fields, seven choice grids and up to eight
 * photos) and posts it to the server as one JSON string. initData reads the intent extras and
 * fills each grid from a string array; bindListener wires the back, attachment and submit buttons.
 * On submit, checkForm validates in screen order; when photos exist, post_attach uploads them
 * first and its success callback stores the returned relative paths and calls submit, otherwise
 * submit runs directly with an empty path list. submit sends getJson's output with the token and,
 * on a successful result, closes every activity registered under the Check group. attachList and
 * mediaList hold the same selection as file paths and as picker entries; onActivityResult replaces
 * both and the remove handler shrinks both.
 */
package com.drarovio.supervision.ui.check.checkDrugs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.drarovio.supervision.common.utils.StringUtil;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.ResourceBean;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 药品抽检表单页面
 */
public class DrugsSamplingFormActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.et_form_code)
    FormEditView etFormCode;
    @BindView(R.id.et_manufacturer)
    FormEditView etManufacturer;
    @BindView(R.id.et_manufacturer_address)
    FormEditView etManufacturerAddress;
    @BindView(R.id.et_generic_name)
    FormEditView etGenericName;
    @BindView(R.id.et_business_name)
    FormEditView etBusinessName;
    @BindView(R.id.et_preparation_spec)
    FormEditView etPreparationSpec;
    @BindView(R.id.et_pack_spec)
    FormEditView etPackSpec;
    @BindView(R.id.et_sample_batch)
    FormEditView etSampleBatch;
    @BindView(R.id.et_validity_period)
    FormEditView etValidityPeriod;
    @BindView(R.id.et_approval_number)
    FormEditView etApprovalNumber;
    @BindView(R.id.et_temperature)
    FormEditView etTemperature;
    @BindView(R.id.et_humidity)
    FormEditView etHumidity;
    @BindView(R.id.et_sample_quantity)
    FormEditView etSampleQuantity;
    @BindView(R.id.et_enterprise_contact)
    FormEditView etEnterpriseContact;
    @BindView(R.id.et_enterprise_phone)
    FormEditView etEnterprisePhone;
    @BindView(R.id.et_enterprise_postcode)
    FormEditView etEnterprisePostcode;
    @BindView(R.id.et_siger)
    FormEditView etSiger;
    @BindView(R.id.et_test_siger)
    FormEditView etTestSiger;
    @BindView(R.id.et_remark)
    FormEditView etRemark;
    @BindView(R.id.rv_sample_types1)
    RecyclerView rvSampleTypes1;
    @BindView(R.id.rv_sample_types2)
    RecyclerView rvSampleTypes2;
    @BindView(R.id.rv_sample_types3)
    RecyclerView rvSampleTypes3;
    @BindView(R.id.rv_sample_outer_packing)
    RecyclerView rvSampleOuterPacking;
    @BindView(R.id.rv_sample_location1)
    RecyclerView rvSampleLocation1;
    @BindView(R.id.rv_sample_location2)
    RecyclerView rvSampleLocation2;
    @BindView(R.id.rv_sample_packing)
    RecyclerView rvSamplePacking;
    @BindView(R.id.rv_attach)
    RecyclerView attachRecyclerView;
    /**
     * Each CheckSelectAdapter shows the string array stored next to it; its getChooseStr() is what
     * checkForm tests for emptiness and what getJson writes into the payload.
     */
    private CheckSelectAdapter typeAdapter1;
    private List<String> typeList1;
    private CheckSelectAdapter typeAdapter2;
    private List<String> typeList2;
    private CheckSelectAdapter typeAdapter3;
    private List<String> typeList3;
    private CheckSelectAdapter outerAdapter;
    private List<String> outerList;
    private CheckSelectAdapter locationAdapter1;
    private List<String> locationList1;
    private CheckSelectAdapter locationAdapter2;
    private List<String> locationList2;
    private CheckSelectAdapter packingAdapter;
    private List<String> packingList;
    private AttachAdapter attachAdapter;
    /**
     * Local file paths of the picked images, shown by attachAdapter and uploaded by post_attach;
     * onActivityResult replaces this list object, so the adapter must be handed the new one each
     * time.
     */
    private ArrayList<String> attachList = new ArrayList<>();
    /**
     * The picker's own entries, fed back through selectionData so a reopened picker shows earlier
     * picks as selected; kept index-aligned with attachList.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Filled only from a successful upload response and cleared before a photo-less submit, so
     * getAttachments sends either fresh server paths or an empty array.
     */
    private ArrayList<String> attachUrlList = new ArrayList<>();//附件的相对路径列表
    /**
     * Caps both the picker's selection and the AttachAdapter grid at the same number.
     */
    private final int max_count = 8;
    private int enterprise_id;//抽样企业id
    private String test_company;//检验机构
    /**
     * initData overwrites this with the "managers" extra, which is null when the extra is missing;
     * getManagers allows for that.
     */
    private ArrayList<Integer> managersList = new ArrayList<>();//抽样人员id

    @Override
    public int getLayoutId() {
        return R.layout.activity_drugs_sampling_form_page;
    }

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        // Bundle.getInt yields 0 when the key is absent, so a missing extra is sent as
        // enterprise_id "0".
        enterprise_id = getIntent().getExtras().getInt("enterprise_id");
        managersList = getIntent().getExtras().getIntegerArrayList("managers");
        test_company = getIntent().getStringExtra("test_company");
        // Registering under the Check group lets the successful submit's finishActivities call
        // close this page together with the rest of that group.
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
        btnRight.setText(R.string.button_submit);
        // Every grid below follows the same order: load the string array, set a GridLayoutManager
        // with its column count, create the adapter, give it the list, attach it.
        typeList1 = Arrays.asList(getResources().getStringArray(R.array.DrugsSampling_Types1));
        rvSampleTypes1.setLayoutManager(new GridLayoutManager(mContext, 3));
        typeAdapter1 = new CheckSelectAdapter(mContext, false);
        typeAdapter1.setList(typeList1);
        rvSampleTypes1.setAdapter(typeAdapter1);
        typeList2 = Arrays.asList(getResources().getStringArray(R.array.DrugsSampling_Types2));
        rvSampleTypes2.setLayoutManager(new GridLayoutManager(mContext, 3));
        typeAdapter2 = new CheckSelectAdapter(mContext, false);
        typeAdapter2.setList(typeList2);
        rvSampleTypes2.setAdapter(typeAdapter2);
        typeList3 = Arrays.asList(getResources().getStringArray(R.array.DrugsSampling_Types3));
        rvSampleTypes3.setLayoutManager(new GridLayoutManager(mContext, 2));
        typeAdapter3 = new CheckSelectAdapter(mContext, false);
        typeAdapter3.setList(typeList3);
        rvSampleTypes3.setAdapter(typeAdapter3);
        outerList = Arrays.asList(getResources().getStringArray(R.array.DrugsSampling_OuterPacking));
        rvSampleOuterPacking.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The only choice adapter built with true as its second argument; the other six use false.
        outerAdapter = new CheckSelectAdapter(mContext, true);
        outerAdapter.setList(outerList);
        rvSampleOuterPacking.setAdapter(outerAdapter);
        locationList1 = Arrays.asList(getResources().getStringArray(R.array.DrugsSampling_Location1));
        rvSampleLocation1.setLayoutManager(new GridLayoutManager(mContext, 3));
        locationAdapter1 = new CheckSelectAdapter(mContext, false);
        locationAdapter1.setList(locationList1);
        rvSampleLocation1.setAdapter(locationAdapter1);
        locationList2 = Arrays.asList(getResources().getStringArray(R.array.DrugsSampling_Location2));
        rvSampleLocation2.setLayoutManager(new GridLayoutManager(mContext, 3));
        locationAdapter2 = new CheckSelectAdapter(mContext, false);
        locationAdapter2.setList(locationList2);
        rvSampleLocation2.setAdapter(locationAdapter2);
        packingList = Arrays.asList(getResources().getStringArray(R.array.DrugsSampling_Packing));
        rvSamplePacking.setLayoutManager(new GridLayoutManager(mContext, 4));
        packingAdapter = new CheckSelectAdapter(mContext, false);
        packingAdapter.setList(packingList);
        rvSamplePacking.setAdapter(packingAdapter);
        // Photo grid of four columns; AttachAdapter is given max_count.
        attachRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        attachRecyclerView.setHasFixedSize(true);
        attachAdapter = new AttachAdapter(mContext, max_count);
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
        attachAdapter.setOnItemClick(new AttachAdapter.OnItemClick() {
            @Override
            public void onClick(String type, int position) {
                // AttachAdapter reports taps as the strings "add" and "remove" together with the
                // item position.
                if (type.equals("add")) {
                    chooserImage();
                } else if (type.equals("remove")) {
                    // Both lists drop the image, so the next picker session no longer shows it
                    // as selected.
                    attachList.remove(position);
                    // The size check keeps the removal from throwing when mediaList holds fewer
                    // entries than attachList.
                    if (position < mediaList.size()) {
                        mediaList.remove(position);
                    }
                    attachAdapter.notifyDataSetChanged();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkForm()) {
                    return;
                }
                // With photos, submit is called only from the upload callback. Without them the
                // path list is cleared first, so paths kept from an earlier upload whose submit
                // failed are not sent after the user removes every photo.
                if (attachList.size() > 0) {
                    post_attach();
                } else {
                    attachUrlList.clear();
                    submit();
                }
            }
        });
    }

    /**
     * 校验表单
     */
    private boolean checkForm() {
        // Validation stops at the first empty field in on-screen order, so one tap yields at most
        // one prompt; checkNull returning true means the view counts as empty. Postcode and remark
        // appear in neither list, so they may stay blank.
        List<View> viewList = new ArrayList<>();
        viewList.add(etFormCode);
        viewList.add(etManufacturer);
        viewList.add(etManufacturerAddress);
        viewList.add(etGenericName);
        viewList.add(etBusinessName);
        viewList.add(etPreparationSpec);
        viewList.add(etPackSpec);
        viewList.add(etSampleBatch);
        viewList.add(etValidityPeriod);
        viewList.add(etApprovalNumber);
        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            if (StringUtil.checkNull(mContext, view)) {
                return false;
            }
        }
        // Drug type passes when any one of the three grids has a choice; for example, a choice
        // only in the second grid is enough.
        if (TextUtils.isEmpty(typeAdapter1.getChooseStr()) && TextUtils.isEmpty(typeAdapter2.getChooseStr()) && TextUtils.isEmpty(typeAdapter3.getChooseStr())) {
            ToastUtils.showEmpty(mContext, "药品类型");
            return false;
        }
        // Outer packing, both location parts, temperature, humidity and sample packing are checked
        // one by one in between the two field lists, matching the screen layout.
        if (TextUtils.isEmpty(outerAdapter.getChooseStr())) {
            ToastUtils.showEmpty(mContext, "外包装情况");
            return false;
        }
        if (TextUtils.isEmpty(locationAdapter1.getChooseStr())) {
            ToastUtils.showEmpty(mContext, "抽样地点第一部分");
            return false;
        }
        if (TextUtils.isEmpty(locationAdapter2.getChooseStr())) {
            ToastUtils.showEmpty(mContext, "抽样地点第二部分");
            return false;
        }
        if (StringUtil.checkNull(mContext, etTemperature)) {
            return false;
        }
        if (StringUtil.checkNull(mContext, etHumidity)) {
            return false;
        }
        if (TextUtils.isEmpty(packingAdapter.getChooseStr())) {
            ToastUtils.showEmpty(mContext, "样品包装");
            return false;
        }
        viewList = new ArrayList<>();
        viewList.add(etSampleQuantity);
        viewList.add(etEnterpriseContact);
        viewList.add(etEnterprisePhone);
        viewList.add(etSiger);
        viewList.add(etTestSiger);
        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            if (StringUtil.checkNull(mContext, view)) {
                return false;
            }
        }
        return true;
    }

    //药品类型
    private String getDrugsCategory() {
        StringBuilder sb = new StringBuilder();
        // Always three parts joined by ";", even where a grid returns an empty string; only "X"
        // picked in the second grid gives ";X;".
        sb.append(typeAdapter1.getChooseStr()).append(";").append(typeAdapter2.getChooseStr()).append(";");
        return sb.append(typeAdapter3.getChooseStr()).toString();
    }

    //外包装
    private String getOuterPacking() {
        return outerAdapter.getChooseStr();
    }

    //抽样地点
    private String getLocation() {
        StringBuilder sb = new StringBuilder();
        // Both parts are required by checkForm, so the result has the form "A;B".
        sb.append(locationAdapter1.getChooseStr()).append(";").append(locationAdapter2.getChooseStr());
        return sb.toString();
    }

    //样品包装
    private String getPacking() {
        return packingAdapter.getChooseStr();
    }

    //抽样人员信息
    private String getManagers() {
        List<String> stringList = new ArrayList<>();
        // A null list sets the loop bound to 0 and yields "[]". For ids 3 and 7, List.toString
        // gives [{"manager_id":3}, {"manager_id":7}], a JSON array that getJson inserts without
        // quotes.
        for (int i = 0; i < (managersList == null ? 0 : managersList.size()); i++) {
            stringList.add("{\"manager_id\":" + managersList.get(i).intValue() + "}");
        }
        return stringList.toString();
    }

    //图片列表
    private String getAttachments() {
        // JsonUtils serialises the paths into a JSON array, which getJson also inserts without
        // surrounding quotes.
        return JsonUtils.toString(attachUrlList);
    }

    //转义输入内容，使其可安全放入json字符串的引号之间
    private String escape(Object value) {
        // JSONObject.quote wraps the text in double quotes and escapes quotes, backslashes and
        // control characters; the substring strips the outer quotes because getJson writes its
        // own. For example, He said "hi" becomes He said \"hi\". String.valueOf turns null into
        // "null".
        String quoted = JSONObject.quote(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }

    //组装ｊｓｏｎ字符串
    private String getJson() {
        // The payload is built by hand: typed text and test_company go through escape,
        // enterprise_id and the subbureau id are written as quoted strings, and managers and
        // attachments are raw arrays. The last field closes the object with "}" instead of a
        // comma.
        StringBuilder json = new StringBuilder("{");
        json.append("\"code\":\"").append(escape(etFormCode.getText())).append("\",");//样品编号
        // The sample date is taken when the form is submitted, not when the page opened.
        json.append("\"sample_date\":\"").append(DatetimeUtils.getDateTime()).append("\",");//抽样时间
        json.append("\"inspection_unit\":\"").append(escape(test_company)).append("\",");//检验单位
        json.append("\"sample_generic_name\":\"").append(escape(etGenericName.getText())).append("\",");//药品通用名
        json.append("\"sample_business_name\":\"").append(escape(etBusinessName.getText())).append("\",");//商品名
        json.append("\"sample_manufacturer\":\"").append(escape(etManufacturer.getText())).append("\",");//生产单位
        json.append("\"sample_manufacturer_address\":\"").append(escape(etManufacturerAddress.getText())).append("\",");//生产地址
        json.append("\"sample_preparation_specifications\":\"").append(escape(etPreparationSpec.getText())).append("\",");//剂型规格
        json.append("\"sample_pack_specifications\":\"").append(escape(etPackSpec.getText())).append("\",");//包装规格
        json.append("\"sample_batch\":\"").append(escape(etSampleBatch.getText())).append("\",");//批号
        json.append("\"sample_validity_period\":\"").append(escape(etValidityPeriod.getText())).append("\",");//有效期至
        json.append("\"sample_approval_number\":\"").append(escape(etApprovalNumber.getText())).append("\",");//批准文号
        json.append("\"sample_drug_category\":\"").append(getDrugsCategory()).append("\",");//药品类别
        json.append("\"sample_outer_packing\":\"").append(getOuterPacking()).append("\",");//外包装
        json.append("\"sample_temperature\":\"").append(escape(etTemperature.getText())).append("\",");//温度（℃）
        json.append("\"sample_humidity\":\"").append(escape(etHumidity.getText())).append("\",");//湿度（％）
        json.append("\"sample_location\":\"").append(getLocation()).append("\",");//抽样地点
        json.append("\"sample_packing\":\"").append(getPacking()).append("\",");//样品包装
        json.append("\"sample_quantity\":\"").append(escape(etSampleQuantity.getText())).append("\",");//抽样数量
        json.append("\"enterprise_id\":\"").append(enterprise_id).append("\",");//企业id主键
        json.append("\"sample_enterprise_contact\":\"").append(escape(etEnterpriseContact.getText())).append("\",");//企业联系人
        json.append("\"sample_enterprise_phone\":\"").append(escape(etEnterprisePhone.getText())).append("\",");//联系人电话
        json.append("\"sample_enterprise_postcode\":\"").append(escape(etEnterprisePostcode.getText())).append("\",");//邮编
        json.append("\"subbureau_id\":\"").append(ActManager.getSubBureauId(mContext)).append("\",");//分局id
        json.append("\"siger\":\"").append(escape(etSiger.getText())).append("\",");//签名
        json.append("\"inspection_unit_siger\":\"").append(escape(etTestSiger.getText())).append("\",");//检验签名
        json.append("\"remark\":\"").append(escape(etRemark.getText())).append("\",");//备注
        json.append("\"managers\":").append(getManagers()).append(",");//抽样人员信息
        json.append("\"attachments\":").append(getAttachments()).append("}");//附件相对路径列表
        return json.toString();
    }

    /**
     * 附件上传
     */
    private void post_attach() {
        // The dialog opened here stays up through the upload and the following submit; this method
        // dismisses it only on failure, and submit checks isShowing so it does not open a second
        // one.
        LoadingDialog.createDialog(mContext);
        List<HttpUtils.UploadInfo> uploadInfos = new ArrayList<>();
        for (String attach : attachList) {
            // Every image becomes a part named "files" in a single multipart request.
            uploadInfos.add(new HttpUtils.UploadInfo("files", new File(attach)));
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));//token令牌
        httpUtils.uploadFile(UrlConstant.upload_resource_url, map, uploadInfos, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                ResourceBean resourceBean = JsonUtils.parseObject(response, ResourceBean.class);
                // The returned paths replace the list rather than extend it, so a retry after a
                // failed submit does not send duplicates.
                if (resourceBean.isResult()) {
                    attachUrlList.clear();
                    attachUrlList.addAll(resourceBean.getPaths());
                    submit();
                } else {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(resourceBean.getMsg());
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
     * 提交数据
     */
    private void submit() {
        // Opens the dialog only when submit is called directly; after an upload the dialog is
        // already showing.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));//token令牌
        map.put("sampling_inspection_json", getJson());//表单json字符串
        httpUtils.post(UrlConstant.Supervision.drugs_samins_save_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(response, CommonResp.class);
                // On a true result every Check-group activity, this one included, is finished; the
                // server message is shown in both cases.
                if (commonResp.isResult()) {
                    CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                }
                ToastUtils.showShort(commonResp.getMsg());
            }

            @Override
            public void onFail(String message) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * 选择图片
     */
    private void chooserImage() {
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        // Opens the gallery for images only, up to max_count, with compression at quality 85 and a
        // minimum size threshold of 300, preselecting mediaList and locking portrait orientation;
        // the result comes back under request code 2010.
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
        // A cancelled picker or any other request code leaves both lists unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 2010) {
            if (null == data) {
                return;
            }
            // Because the picker opened with mediaList preselected, its result is taken as the
            // whole new selection and replaces both lists rather than adding to them.
            mediaList = PictureSelector.obtainMultipleResult(data);
            attachList = FileUtils.transLocalMedia2StringList(mediaList);
            // The adapter receives the new list object, since the reference it held before still
            // points to the old selection.
            attachAdapter.setList(attachList);
            attachAdapter.notifyDataSetChanged();
        }
    }
}
