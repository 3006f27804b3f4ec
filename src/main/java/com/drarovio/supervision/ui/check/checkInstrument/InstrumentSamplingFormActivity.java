/*
 * Collects the details of one product sample and saves them to the server as a single JSON record.
 * The enterprise id and the manager ids arrive from the condition screen. The user fills in the
 * text fields, picks a production date and chooses up to eight photos. When Submit is tapped,
 * checkForm checks the required fields. If there are photos, post_attach uploads them, keeps the
 * server paths it gets back, and then calls submit. Otherwise submit runs directly. submit builds
 * the record with getJson, using escape, getManagers and getAttachments, posts it, and closes the
 * whole Check group on success. attachList and mediaList are set together by the photo picker and
 * are kept the same length.
 */
package com.drarovio.supervision.ui.check.checkInstrument;

import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import com.drarovio.supervision.common.view.FormSpinnerView;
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

public class InstrumentSamplingFormActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.et_form_code)
    FormEditView etFormCode;
    @BindView(R.id.et_subbureau_phone)
    FormEditView etSubbureauPhone;
    @BindView(R.id.et_subbureau_address)
    FormEditView etSubbureauAddress;
    @BindView(R.id.et_product_name)
    FormEditView etProductName;
    @BindView(R.id.tv_product_date)
    FormTimeView tvProductDate;
    @BindView(R.id.et_product_batch)
    FormEditView etProductBatch;
    @BindView(R.id.et_product_factory_number)
    FormEditView etProductFactoryNumber;
    @BindView(R.id.et_product_spec)
    FormEditView etProductSpec;
    @BindView(R.id.et_product_model)
    FormEditView etProductModel;
    @BindView(R.id.et_product_certificate)
    FormEditView etProductCertificate;
    @BindView(R.id.et_product_manufacturer)
    FormEditView etProductManufacturer;
    @BindView(R.id.et_purchase_quantity)
    FormEditView etPurchaseQuantity;
    @BindView(R.id.et_usage_quantity)
    FormEditView etUsageQuantity;
    @BindView(R.id.et_quantity)
    FormEditView etQuantity;
    @BindView(R.id.et_inventory_quantity)
    FormEditView etInventoryQuantity;
    @BindView(R.id.et_location)
    FormEditView etLocation;
    @BindView(R.id.et_enterprise_postcode)
    FormEditView etEnterprisePostcode;
    @BindView(R.id.et_subbureau_postcode)
    FormEditView etSubbureauPostcode;
    @BindView(R.id.et_remark)
    FormEditView etRemark;
    @BindView(R.id.et_siger)
    FormEditView etSiger;
    @BindView(R.id.ns_enterprise_type)
    FormSpinnerView nsEnterpriseType;
    @BindView(R.id.rv_attach)
    RecyclerView attachRecyclerView;

    /**
     * Built in initData with max_count and attachList. bindListener then gives it the add and
     * remove handler.
     */
    private AttachAdapter attachAdapter;
    /**
     * Local file paths of the chosen photos. They are shown by the adapter and uploaded by
     * post_attach.
     */
    private ArrayList<String> attachList = new ArrayList<>();
    /**
     * The picker's own selection. It is handed back to the picker so the current photos start out
     * selected.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * One cap of eight photos, used both by the adapter and by the picker's maxSelectNum.
     */
    private final int max_count = 8;
    /**
     * Server paths from the last successful upload. They become the attachments array in the JSON
     * record.
     */
    private ArrayList<String> attachUrlList = new ArrayList<>();
    private List<String> listEnterpriseType;
    private ArrayList<Integer> managersList = new ArrayList<>();
    private int enterprise_id;  //待检查企业ID

    @Override
    public int getLayoutId() {
        return R.layout.activity_instrument_sampling_form_page;
    }

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        // Both extras are filled by the condition screen's Next button.
        enterprise_id = getIntent().getExtras().getInt("enterprise_id");
        // getManagers handles a null list here by treating it as empty.
        managersList = getIntent().getExtras().getIntegerArrayList("managers");

        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
        btnRight.setText(R.string.button_submit);

        //企业类别
        listEnterpriseType = Arrays.asList(getResources().getStringArray(R.array.InstrumentSampling_EnterpriseType));
        // Spinner options come from a string-array resource. getJson reads the selected one as
        // sample_enterprise_nature.
        nsEnterpriseType.setList(listEnterpriseType);

        //照片
        attachRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        attachRecyclerView.setHasFixedSize(true);
        attachAdapter = new AttachAdapter(mContext, max_count);
        // The adapter holds this list object, so removing items from it shows up after
        // notifyDataSetChanged. When the picker returns a new list, setList has to be called
        // again.
        attachAdapter.setList(attachList);
        attachRecyclerView.setAdapter(attachAdapter);
    }


    @Override
    public void bindListener() {
        super.bindListener();

        // 返回
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InstrumentSamplingFormActivity.this.finish();
            }
        });

        // 出厂日期
        tvProductDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field's current text is handed to the date dialog along with the context.
                PickDatetimeUtils utils = new PickDatetimeUtils(mContext, 2, tvProductDate.getText());
                utils.showDialog(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen date is stored as text formatted by
                        // DatetimeUtils.getDateTime. That text is sent later as
                        // sample_production_date.
                        tvProductDate.setText(DatetimeUtils.getDateTime(date.getTime()));
                    }
                });
            }
        });

        // 照片
        attachAdapter.setOnItemClick(new AttachAdapter.OnItemClick() {
            @Override
            public void onClick(String action, int position) {
                // The adapter reports its taps as the action strings "add" and "remove".
                if (action.equals("add")) {
                    chooserImage();
                } else if (action.equals("remove")) {
                    // Both lists are changed here, so the picker no longer preselects the removed photo.
                    attachList.remove(position);
                    // The same position is removed from both lists. This works because
                    // onActivityResult fills both from one picker result, so their indexes line
                    // up.
                    mediaList.remove(position);
                    attachAdapter.notifyDataSetChanged();
                }
            }
        });

        // 提交按钮
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkForm()) {
                    // Uploading comes first when there are photos. submit then runs from inside
                    // the upload callback.
                    if (attachList.size() > 0) {//有选择图片
                        post_attach();
                    } else {
                        // Clears paths left from an earlier upload, so a submit with no photos
                        // does not send old attachments.
                        attachUrlList.clear();
                        submit();
                    }
                }
            }
        });
    }

    //验证数据的有效性
    private boolean checkForm() {
        // Only these views are required. The two postcodes, the remark and the enterprise-type
        // spinner can be left empty.
        List<View> viewList = new ArrayList<>();
        viewList.add(etFormCode);
        viewList.add(etSubbureauPhone);
        viewList.add(etSubbureauAddress);
        viewList.add(etProductName);
        viewList.add(tvProductDate);
        viewList.add(etProductBatch);
        viewList.add(etProductFactoryNumber);
        viewList.add(etProductSpec);
        viewList.add(etProductModel);
        viewList.add(etProductCertificate);
        viewList.add(etProductManufacturer);
        viewList.add(etPurchaseQuantity);
        viewList.add(etUsageQuantity);
        viewList.add(etQuantity);
        viewList.add(etInventoryQuantity);
        viewList.add(etLocation);
        viewList.add(etSiger);

        for (int i = 0; i < viewList.size(); i++) {
            // Stops at the first view that StringUtil.checkNull flags, so later views are not
            // checked on this tap.
            if (StringUtil.checkNull(mContext, viewList.get(i))) {
                return false;
            }
        }
        return true;
    }

    private String getManagers() {
        List<String> list = new ArrayList();
        int length = managersList == null ? 0 : managersList.size();
        for (int i = 0; i < length; i++) {
            // Builds a JSON array from ArrayList.toString. For example, ids 3 and 7 give
            // [{"manager_id":3}, {"manager_id":7}], and an empty or null list gives [].
            list.add("{\"manager_id\":" + managersList.get(i) + "}");
        }
        return list.toString();
    }

    private String getAttachments() {
        // Turns the server paths into a JSON array with JsonUtils. This is empty when no photos
        // were uploaded.
        return JsonUtils.toString(attachUrlList);
    }

    //转义JSON字符串中的特殊字符
    private static String escape(Object value) {
        String text = String.valueOf(value);
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\\') {
                builder.append('\\').append(c);
            } else if (c < 0x20) {
                builder.append(String.format("\\u%04x", (int) c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    private String getJson() {
        // The record is built by joining strings, so each text value is quoted. enterprise_id and
        // subbureau_id are quoted too, but managers and attachments go in as raw JSON arrays.
        // sample_date is the current time at the moment the record is built, not a field on the
        // form.
        String json = "{\"code\":\"" + escape(etFormCode.getText()) + "\",\"sample_date\":\"" + DatetimeUtils.getDateTime() + "\",\"sample_name\":\"" + escape(etProductName.getText()) + "\",\"sample_production_date\":\"" + escape(tvProductDate.getText()) + "\",\"sample_batch\":\"" + escape(etProductBatch.getText()) + "\",\"sample_factory_number\":\"" + escape(etProductFactoryNumber.getText()) + "\",\"sample_specifications\":\"" + escape(etProductSpec.getText()) + "\",\"sample_model\":\"" + escape(etProductModel.getText()) + "\",\"sample_registration_certificate\":\"" + escape(etProductCertificate.getText()) + "\",\"sample_manufacturer\":\"" + escape(etProductManufacturer.getText()) + "\",\"sample_purchase_quantity\":\"" + escape(etPurchaseQuantity.getText()) + "\",\"sample_usage_quantity\":\"" + escape(etUsageQuantity.getText()) + "\",\"sample_quantity\":\"" + escape(etQuantity.getText()) + "\",\"sample_inventory_quantity\":\"" + escape(etInventoryQuantity.getText()) + "\",\"sample_location\":\"" + escape(etLocation.getText()) + "\",\"enterprise_id\":\"" + enterprise_id + "\",\"sample_enterprise_nature\":\"" + nsEnterpriseType.getSelected().toString() + "\",\"sample_enterprise_postcode\":\"" + escape(etEnterprisePostcode.getText()) + "\",\"subbureau_id\":\"" + ActManager.getSubBureauId(mContext) + "\",\"subbureau_phone\":\"" + escape(etSubbureauPhone.getText()) + "\",\"subbureau_postcode\":\"" + escape(etSubbureauPostcode.getText()) + "\",\"subbureau_address\":\"" + escape(etSubbureauAddress.getText()) + "\",\"siger\":\"" + escape(etSiger.getText()) + "\",\"remark\":\"" + escape(etRemark.getText()) + "\",\"managers\":" + getManagers() + ",\"attachments\":" + getAttachments() + "}";
        return json;
    }

    //上传附件
    private void post_attach() {
        // The loading dialog is opened here and stays open into submit when the upload succeeds.
        // Each failure path closes it.
        LoadingDialog.createDialog(mContext);

        List<HttpUtils.UploadInfo> fileList = new ArrayList<>();
        for (String filePath : attachList) {
            // Every photo is sent under the same form field name, "files".
            HttpUtils.UploadInfo uploadInfo = new HttpUtils.UploadInfo("files", new File(filePath));
            fileList.add(uploadInfo);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        httpUtils.uploadFile(UrlConstant.upload_resource_url, map, fileList, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String responseJson) {
                ResourceBean resourceBean = JsonUtils.parseObject(responseJson, ResourceBean.class);
                if (resourceBean.isResult()) {
                    //上传成功，提交数据
                    attachUrlList.clear();
                    // The returned paths replace any earlier ones, so a retry does not add them
                    // twice.
                    attachUrlList.addAll(resourceBean.getPaths());
                    submit();
                } else {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(resourceBean.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(error);
            }
        });
    }

    //提交数据
    private void submit() {
        // When submit follows an upload, the dialog opened in post_attach is still showing and is
        // reused. A submit with no photos opens its own.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        // The whole record travels as one form field holding a JSON string, next to the token.
        map.put("sampling_inspection_json", getJson());

        httpUtils.post(UrlConstant.Supervision.instrument_samins_save_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String responseJson) {
                LoadingDialog.dismissDialog();

                CommonResp commonResp = JsonUtils.parseObject(responseJson, CommonResp.class);
                if (commonResp.isResult()) {
                    // A successful save finishes every Check-group screen, which includes the
                    // condition screen and this form. The server's message is shown as a toast
                    // whether the save worked or not.
                    CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);
                }
                ToastUtils.showShort(commonResp.getMsg());
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(error);
            }
        });
    }

    //图片选择器
    private void chooserImage() {
        PictureWindowAnimationStyle mWindowAnimationStyle = new PictureWindowAnimationStyle();
        mWindowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out); // 动画样式
        // selectionData(mediaList) starts the picker with the current photos already selected. The
        // result comes back to onActivityResult under request code 2010.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style) // 样式
                .maxSelectNum(max_count).setPictureWindowAnimationStyle(mWindowAnimationStyle) // 选择个数
                .isCompress(true).compressQuality(85) // 压缩质量
                .minimumCompressSize(300) // 最小压缩大小
                .selectionData(mediaList).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 显示方向
                .imageEngine(GlideEngine.createGlideEngine()).forResult(2010); // 结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {  //照片
                case 2010:
                    if (null == data) {
                        return;
                    }
                    // The picker returns the whole selection, so both lists are replaced rather
                    // than added to. attachList is rebuilt from the new mediaList, which keeps
                    // their indexes in line.
                    mediaList = PictureSelector.obtainMultipleResult(data);
                    attachList = FileUtils.transLocalMedia2StringList(mediaList);
                    // The adapter still holds the old list object, so it must be given the new one
                    // before it is refreshed.
                    attachAdapter.setList(attachList);
                    attachAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
