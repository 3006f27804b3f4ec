/*
 * Collects the result of a feast guidance visit and submits it to the server. initData reads the
 * visit data from the intent extras and sets up three lists: extra fields, opinion items, and an
 * attachment grid of up to six images. It also sets up two single-image slots, one for the
 * agreement and one for the menu. On submit, checkForm validates the form, then uploads run one at
 * a time: agreement image, cookbook image, then the optional attachments, each success starting
 * the next step. The chain ends in submit, which posts the JSON built by getResult; any failure
 * dismisses the loading dialog and shows a toast.
 */
package com.drarovio.supervision.ui.feast;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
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
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.DatetimeUtils;
import com.drarovio.supervision.common.utils.DisplayUtils;
import com.drarovio.supervision.common.utils.FileUtils;
import com.drarovio.supervision.common.utils.GlideEngine;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.LocationUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.dialog.RemarkDialog;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.ResourceBean;
import com.drarovio.supervision.struct.check.CheckCommonBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 指导结果页
 */

public class GuidanceResultActivity extends BaseActivity {

    /**
     * Request codes passed to forResult so that onActivityResult can tell a single-image pick from
     * a multi-image pick.
     */
    private static final int REQUEST_SINGLE_IMAGE = 2009;
    private static final int REQUEST_MULTIPLE_IMAGE = 2010;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;

    @BindView(R.id.btn_right)
    TextView mBtnConfirm;

    @BindView(R.id.guideresult_content_recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.guideresult_extras_title)
    TextView extrasTitle;

    @BindView(R.id.guideresult_extras_recyclerView)
    RecyclerView extrasView;

    @BindView(R.id.guideresult_address)
    FormEditView editAddress;

    @BindView(R.id.guideresult_attendant)
    FormEditView editHoster;

    @BindView(R.id.guideresult_attendantPhone)
    FormEditView editPhone;

    @BindView(R.id.guideresult_opinion)
    FormEditView editOpinion;

    @BindView(R.id.guidanceresult_photo_recyclerview)
    RecyclerView attachRecyclerView;

    @BindView(R.id.guidanceresult_agreement_remove)
    ImageButton agreementRemove;

    @BindView(R.id.guidanceresult_agreement_photo)
    ImageView agreementImg;

    @BindView(R.id.guidanceresult_menu_remove)
    ImageButton menuRemove;

    @BindView(R.id.guidanceresult_menu_photo)
    ImageView menuImg;

    private LocationUtils locationUtils;

    private AttachAdapter attachAdapter;

    private CheckResultAdapter resultAdapter;

    /**
     * Local paths of the picked attachments shown in the grid. It is kept index-aligned with
     * mediaList, so removing position i drops the same image from both lists.
     */
    private ArrayList<String> attachList = new ArrayList<>();

    /**
     * Passed to AttachAdapter as its limit; it matches the maxSelectNum(6) given to the picker in
     * chooseMultipImage.
     */
    private final int max_count = 6;

    private CheckExtraAdapter extraAdapter;

    /**
     * Filled from the intent; every loop over it guards against null, so a missing extra behaves
     * like an empty list.
     */
    private List<CheckCommonBean.ListBean> opinionsList = new ArrayList<>();
    private List<CheckCommonBean.ExtraBean> extrasList = new ArrayList<>();

    private int guidance_id;
    private int feastchef_id;
    private String start_time;
    private int village_id;
    private String village_name;

    /**
     * Which target a pick is for: 1 is the agreement slot, 2 the menu slot, 3 the attachment grid.
     * It is set just before a picker opens; onActivityResult sends a single image to the menu slot
     * for any value other than 1.
     */
    private int ChooseImgType = 0;

    /**
     * Server paths returned by the attachment upload, serialized by getAttachments. It is cleared
     * before every submit, so a submit without attachments sends an empty array.
     */
    private ArrayList<String> attachmentList = new ArrayList<>();
    private List<LocalMedia> mediaList = new ArrayList<>();

    /**
     * Local paths picked for the agreement slot. checkForm requires at least one, and the remove
     * button clears it; agreements_url later holds the first server path returned for this upload.
     */
    private ArrayList<String> agreementsList = new ArrayList<>();
    private String agreements_url;

    /**
     * Same role as agreementsList, for the menu slot; cookbooks_url holds the first server path
     * from its upload.
     */
    private ArrayList<String> cookbooksList = new ArrayList<>();
    private String cookbooks_url;

    /**
     * Code of the extras object from the intent, sent as the code of the trailing extra entry in
     * getDetails.
     */
    private int extrasCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feast_guidance_result_page;
    }

    @Override
    public void initData() {
        // Registers this screen in the Feast group, so that a successful submit can close the
        // whole group through finishActivities.
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Feast);
        txtTitle.setText("指导结果");
        mBtnConfirm.setText(R.string.button_submit);
        locationUtils = new LocationUtils(this);

        // The "extras" extra is deserialized twice: once for its code and once for its list of
        // fields.
        start_time = getIntent().getExtras().getString("start_time");
        village_name = getIntent().getExtras().getString("village_name");
        opinionsList = (List<CheckCommonBean.ListBean>) getIntent().getExtras().getSerializable("opinions");
        extrasCode = ((CheckCommonBean.ExtraObject) getIntent().getExtras().getSerializable("extras")).getCode();
        extrasList = ((CheckCommonBean.ExtraObject) getIntent().getExtras().getSerializable("extras")).getList();
        guidance_id = getIntent().getExtras().getInt("guidance_id");
        village_id = getIntent().getExtras().getInt("village_id");
        feastchef_id = getIntent().getExtras().getInt("feastchef_id");

        // With no extra fields, the section is hidden and extraAdapter stays null; no listener in
        // this class uses it.
        if((extrasList==null?0:extrasList.size())==0){

            extrasTitle.setVisibility(View.GONE);
            extrasView.setVisibility(View.GONE);
        }else {
            extrasTitle.setVisibility(View.VISIBLE);
            extrasView.setVisibility(View.VISIBLE);

            extrasView.setLayoutManager(new LinearLayoutManager(mContext));
            extraAdapter = new CheckExtraAdapter(mContext);
            extraAdapter.setList(extrasList);
            extrasView.setAdapter(extraAdapter);
        }

        // Must run after opinionsList is read, because the prefilled opinion text depends on
        // whether that list is empty.
        setOpinion();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        resultAdapter = new CheckResultAdapter(mContext);
        // Opinion rows here only allow editing remarks, not adding pictures.
        resultAdapter.setShowAddPic(false);
        resultAdapter.setList(opinionsList);
        mRecyclerView.setAdapter(resultAdapter);

        // Square image slots sized at 23% of screen width with integer division; a 1080 px screen
        // gives 1080*23/100 = 248 px.
        int size = DisplayUtils.getScreenW(mContext) * 23 / 100;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);

        agreementImg.setLayoutParams(lp);
        menuImg.setLayoutParams(lp);

        // Attachment thumbnails in four columns.
        attachRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        attachRecyclerView.setHasFixedSize(true);
        attachAdapter = new AttachAdapter(this, max_count);
        attachAdapter.setList(attachList);
        attachRecyclerView.setAdapter(attachAdapter);

    }

    /**
     * Prefills the opinion field: a "this inspection passed" text when there are no opinion items,
     * otherwise a lead-in saying the listed items do not meet requirements. The user can still
     * edit it, since getResult reads the field's current text.
     */
    private void setOpinion(){

        if((opinionsList == null?0:opinionsList.size())==0){

            editOpinion.setText("本次检查合格");
        }else {

            editOpinion.setText("经现场检查，下列项目不符合规范要求：");
        }
    }

    @Override
    public void bindListener() {
        super.bindListener();
        mBtnBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // checkForm shows a toast for the first missing field it finds; only a complete
                // form starts the upload chain, which ends in submit.
                if (checkForm()) {

                    post_agreements_attach();
                }

            }
        });

        // obj carries an action type and info[0] carries the row position; only type 0 is handled.
        // It opens a remark dialog with the row's current remark and writes the new text back into
        // opinionsList, which getDetails later serializes.
        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object obj, Object... info) {
                int type = (int) obj;
                final int position = (int) info[0];

                if (type == 0) {
                    RemarkDialog dialog = new RemarkDialog(mContext, opinionsList.get(position).getRemark());
                    dialog.setCallback(new RemarkDialog.Callback() {
                        @Override
                        public void onCallback(String str) {
                            opinionsList.get(position).setRemark(str);
                            resultAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.show();
                }
            }
        });


        attachAdapter.setOnItemClick(new AttachAdapter.OnItemClick() {
            @Override
            public void onClick(String type, int position) {
                // "add" opens the multi-picker with the current selection already checked.
                // "remove" deletes the same index from both attachList and mediaList so that they
                // stay aligned.
                if (type.equals("add")) {
                    ChooseImgType = 3;
                    chooseMultipImage();
                } else if (type.equals("remove")) {
                    attachList.remove(position);
                    mediaList.remove(position);
                    attachAdapter.notifyDataSetChanged();
                }
            }
        });

        agreementImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Marks the agreement slot as the target before the picker opens, because
                // onActivityResult reads ChooseImgType to place the image.
                ChooseImgType = 1;
                chooseSingleImage();

            }
        });

        menuImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Marks the menu slot as the target for the single-image result.
                ChooseImgType = 2;
                chooseSingleImage();

            }
        });

        agreementRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the list makes checkForm block submit again until a new agreement image
                // is picked; the placeholder icon is restored.
                agreementsList.clear();
                agreementRemove.setVisibility(View.GONE);
                agreementImg.setImageResource(R.drawable.attach_add_icon);
            }
        });

        menuRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset for the menu slot: the list is emptied, the remove button hidden and
                // the placeholder restored.
                cookbooksList.clear();
                menuRemove.setVisibility(View.GONE);
                menuImg.setImageResource(R.drawable.attach_add_icon);
            }
        });
    }

    /**
     * Builds a JSON array by hand. List.toString joins elements as "[a, b]", which is valid JSON
     * because each element is a JSON object, and no extras gives "[]". Only title and value go
     * through JSON escaping. String.valueOf turns a null value into the text "null".
     */
    private String getExtras() {
        List<String> data = new ArrayList<String>();
        for (int i = 0; i < (extrasList == null ? 0 : extrasList.size()); i++) {
            String temp = "{" +
                    "\"name\":\"" + extrasList.get(i).getName() + "\"," +
                    "\"type\":\"" + extrasList.get(i).getType() + "\"," +
                    "\"title\":" + JSON.toJSONString(String.valueOf(extrasList.get(i).getTitle())) + "," +
                    "\"value\":" + JSON.toJSONString(String.valueOf(extrasList.get(i).getValue())) +
                    "}";
            data.add(temp);
        }
        return data.toString();
    }

    /**
     * Builds the details array: one object per opinion with is_extra false, then always one
     * trailing object with is_extra true. For example, two opinions give three elements, and no
     * opinions still give one. A null remark is sent as an empty string, and code is written
     * unquoted.
     */
    private String getDetails() {
        List<String> data = new ArrayList<String>();
        for (int i = 0; i < (opinionsList == null ? 0 : opinionsList.size()); i++) {
            String temp = "{" +
                    "\"code\":" + opinionsList.get(i).getCode() + "," +
                    "\"result\":" + JSON.toJSONString(String.valueOf(opinionsList.get(i).getTitle())) + "," +
                    "\"content_item\":" + JSON.toJSONString(String.valueOf(opinionsList.get(i).getFather_item())) + "," +
                    "\"remark\":" + JSON.toJSONString(opinionsList.get(i).getRemark() == null ? "" : opinionsList.get(i).getRemark()) + "," +
                    "\"is_extra\":" + false +
                    "}";
            data.add(temp);
        }

        // The trailing entry carries extrasCode and the extras array from getExtras; its
        // content_item and remark are always empty strings.
        String f = "{" +
                "\"code\":" + extrasCode + "," +
                "\"extra\":" + getExtras() + "," +
                "\"content_item\":\"\"," +
                "\"remark\":\"" + "\"," +
                "\"is_extra\":" + true +
                "}";
        data.add(f);

        return data.toString();
    }

    /**
     * Joins opinion titles with ";", for example titles A, B and C give "A;B;C". An empty or null
     * list gives an empty string.
     */
    private String getContent() {
        String tmp = "";
        for (int i = 0; i < (opinionsList == null ? 0 : opinionsList.size()); i++) {
            String str = opinionsList.get(i).getTitle();
            if (i == 0) {
                tmp = str;
            } else {
                tmp += ";" + str;
            }
        }
        return tmp;
    }

    /**
     * Serializes the uploaded attachment paths as a JSON array of strings, giving "[]" when none
     * were uploaded.
     */
    private String getAttachments() {
        String postJson = JSONArray.toJSONString(attachmentList);

        return postJson;
    }

    /**
     * Assembles the submitted document. managers is always an empty array. end_time is taken at
     * the moment of the call, and lng/lat are read from locationUtils then, as quoted strings.
     * This method must run after the uploads, because attachments come from attachmentList.
     * String.valueOf turns a null field text into "null".
     */
    private String getResult() {
        // user-entered text is written as escaped JSON strings
        String postJson = "{" +
                "\"feast_guidance_id\":" + guidance_id + "," +
                "\"managers\":" + "[]" + "," +
                "\"result\":{" +

                "\"village_id\":" + village_id + "," +
                "\"feast_chef_id\":" + feastchef_id + "," +
                "\"start_time\":\"" + start_time + "\"," +
                "\"end_time\":\"" + DatetimeUtils.getDateTime(1) + "\"," +

                "\"lng\":\"" + locationUtils.getLongitude() + "\"," +
                "\"lat\":\"" + locationUtils.getLatitude() + "\"," +

                "\"content\":" + JSON.toJSONString(String.valueOf(getContent())) + "," +
                "\"result\":" + JSON.toJSONString(String.valueOf(editOpinion.getText())) + "," +
                "\"hoster\":" + JSON.toJSONString(String.valueOf(editHoster.getText())) + "," +
                "\"hoster_phone\":" + JSON.toJSONString(String.valueOf(editPhone.getText())) + "," +
                "\"address\":" + JSON.toJSONString(String.valueOf(editAddress.getText())) + "," +

                "\"details\":" + getDetails() + "," +
                "\"remark\":\"" + "\"" +
                "}," +

                "\"attachments\":" + getAttachments() +
                "}";

        return postJson;
    }

    // 1.选择一张图片
    private void chooseSingleImage() {
        // Picker slides up on open and down on close.
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);

        // isSingleDirectReturn makes the picker return as soon as one image is tapped; the result
        // arrives in onActivityResult under REQUEST_SINGLE_IMAGE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .setPictureWindowAnimationStyle(animationStyle)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(REQUEST_SINGLE_IMAGE);
    }

    // 2.选择多张图片
    private void chooseMultipImage() {
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);

        // selectionData(mediaList) pre-checks the earlier picks, so the returned list is the full
        // new selection and replaces the old one. Images are compressed at quality 85, and
        // minimumCompressSize sets the size below which they are left as they are.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(6)
                .setPictureWindowAnimationStyle(animationStyle)
                .isCompress(true)
                .compressQuality(85)
                .minimumCompressSize(300)
                .selectionData(mediaList)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(REQUEST_MULTIPLE_IMAGE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks are ignored, and so is a missing data intent.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // Both request codes read the same result list; pathList holds the local paths in the
            // same order as localMediaList.
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> pathList = FileUtils.transLocalMedia2StringList(localMediaList);
            switch (requestCode) {
                case REQUEST_SINGLE_IMAGE:
                    // The first picked path is shown in the agreement slot, its remove button
                    // appears, and the path is appended to agreementsList.
                    if (ChooseImgType == 1) {

                        String path = pathList.get(0);
                        Glide.with(mContext).load(path).centerCrop().into(agreementImg);
                        agreementRemove.setVisibility(View.VISIBLE);
                        agreementsList.add(pathList.get(0));

                    } else {
                        // Any ChooseImgType other than 1 lands here, so the image goes to the menu
                        // slot and cookbooksList.
                        String path = pathList.get(0);
                        Glide.with(mContext).load(path).centerCrop().into(menuImg);
                        menuRemove.setVisibility(View.VISIBLE);
                        cookbooksList.add(pathList.get(0));
                    }
                    break;
                case REQUEST_MULTIPLE_IMAGE:
                    // Replaces both lists wholesale; this is correct because the picker was opened
                    // with the previous selection already checked.
                    mediaList = localMediaList;
                    attachList = pathList;
                    attachAdapter.setList(attachList);
                    attachAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Checks fields in order and stops at the first missing one. Extra fields are checked first,
     * except the one named "remark"; then address, host, phone and opinion; then the agreement and
     * menu images.
     */
    private boolean checkForm() {
        for (int i = 0; i < (extrasList == null ? 0 : extrasList.size()); i++) {
            CheckCommonBean.ExtraBean item = extrasList.get(i);
            if(!item.getName().equals("remark")){

                if (TextUtils.isEmpty(item.getValue())) {
                    ToastUtils.showEmpty(mContext, item.getTitle());
                    return false;
                }
            }
        }

        if (TextUtils.isEmpty(editAddress.getText().toString())) {
            ToastUtils.showEmpty(mContext, R.string.feast_hoster_address);
            return false;
        }

        if (TextUtils.isEmpty(editHoster.getText().toString())) {
            ToastUtils.showEmpty(mContext, R.string.feast_hoster);
            return false;
        }

        if (TextUtils.isEmpty(editPhone.getText().toString())) {
            ToastUtils.showEmpty(mContext, R.string.phone);
            return false;
        }

        if (TextUtils.isEmpty(editOpinion.getText().toString())) {
            ToastUtils.showEmpty(mContext, R.string.advice);
            return false;
        }

        if (agreementsList.size() == 0) {
            ToastUtils.showEmpty(mContext, R.string.agreement);
            return false;
        }

        if (cookbooksList.size() == 0) {
            ToastUtils.showEmpty(mContext, R.string.cookbook);
            return false;
        }

        return true;
    }

    /**
     * First step of the upload chain. The loading dialog opens here and stays up until a failure
     * or until submit gets its response.
     */
    private void post_agreements_attach() {
        LoadingDialog.createDialog(mContext);
        List<HttpUtils.UploadInfo> uploadInfoList = new ArrayList<>();
        for (String item : agreementsList) {
            HttpUtils.UploadInfo uploadInfo = new HttpUtils.UploadInfo("files", new File(item));
            uploadInfoList.add(uploadInfo);
        }

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", ActManager.getToken(mContext));
        httpUtils.uploadFile(UrlConstant.upload_resource_url, paramsMap, uploadInfoList, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String res) {
                ResourceBean resp = JsonUtils.parseObject(res, ResourceBean.class);
                // When the server reports failure, the chain stops here: the dialog closes and the
                // message shows. The later uploads and the submit are not started.
                if (resp.isResult()) {
                    List<String> files = resp.getPaths();
                    // Only the first returned path is kept as the agreement URL, then the cookbook
                    // upload starts.
                    agreements_url = files.get(0);
                    post_cookbooks_attach();
                } else {
                    LoadingDialog.dismissDialog();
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

    private void post_cookbooks_attach() {
        List<HttpUtils.UploadInfo> uploadInfoList = new ArrayList<>();
        for (String item : cookbooksList) {
            HttpUtils.UploadInfo uploadInfo = new HttpUtils.UploadInfo("files", new File(item));
            uploadInfoList.add(uploadInfo);
        }

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", ActManager.getToken(mContext));
        httpUtils.uploadFile(UrlConstant.upload_resource_url, paramsMap, uploadInfoList, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String res) {
                ResourceBean resp = JsonUtils.parseObject(res, ResourceBean.class);
                if (resp.isResult()) {
                    List<String> files = resp.getPaths();
                    cookbooks_url = files.get(0);
                    // Attachments are optional. With none picked, attachmentList is cleared so
                    // that getAttachments sends "[]", and the chain goes straight to submit.
                    if (attachList.size() > 0) {
                        post_attach();
                    } else {
                        attachmentList.clear();
                        submit();
                    }
                } else {
                    LoadingDialog.dismissDialog();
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

    private void post_attach() {
        List<HttpUtils.UploadInfo> uploadInfoList = new ArrayList<>();
        for (String item : attachList) {
            HttpUtils.UploadInfo uploadInfo = new HttpUtils.UploadInfo("files", new File(item));
            uploadInfoList.add(uploadInfo);
        }

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", ActManager.getToken(mContext));
        httpUtils.uploadFile(UrlConstant.upload_resource_url, paramsMap, uploadInfoList, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String res) {
                ResourceBean resp = JsonUtils.parseObject(res, ResourceBean.class);
                if (resp.isResult()) {
                    // Replaces any earlier server paths with those from this upload before the
                    // result JSON is built.
                    attachmentList.clear();
                    attachmentList.addAll(resp.getPaths());
                    submit();
                } else {
                    LoadingDialog.dismissDialog();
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

    /**
     * Final step: posts the result JSON together with the two uploaded image URLs. The server
     * message is shown either way; on success every activity in the Feast group is finished, this
     * one included.
     */
    private void submit() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("feast_guidance_result_json", getResult());
        params.put("agreements", agreements_url);
        params.put("cookbooks", cookbooks_url);
        httpUtils.post(UrlConstant.Feast.feastguidance_save_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String res) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(res, CommonResp.class);
                ToastUtils.showShort(resp.getMsg());
                if (resp.isResult()) {
                    CommonUtils.finishActivities(CommonUtils.ActivityEnum.Feast);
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
