/*
 * Shows the collected results of a guided inspection, lets the user add a conclusion and up to
 * nine photos, and submits everything as one JSON string. initData reads the three section texts,
 * the unit id, the enterprise type flag, the attendees and the manager lists from the launching
 * Intent, and shows only the sections that are non-empty. On submit, any photos picked through the
 * gallery are uploaded first; the returned server paths fill attachmentList, and only then does
 * submit() build the JSON through getResult() and post it. The advice block is shown, required and
 * sent to a separate save URL only when Constant.isHaiDong() is true and the flag is 4, 5 or 6, so
 * those three checks must stay identical.
 */
package com.drarovio.supervision.ui.check.guideinspection;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.AttachAdapter;
import com.drarovio.supervision.adapter.check.GuideInsXcjcAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.Constant;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.DatetimeUtils;
import com.drarovio.supervision.common.utils.FileUtils;
import com.drarovio.supervision.common.utils.GlideEngine;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.ResourceBean;
import com.drarovio.supervision.struct.check.GuideInsXcjcInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 指导检查-指导检查结果
 */
public class GuideInsResultActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    //标题
    @BindView(R.id.txt_title)
    TextView txtTitle;
    //提交按钮
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;

    //听取汇报布局
    @BindView(R.id.tv_tqhb_content)
    TextView tvTqhbContent;
    @BindView(R.id.layout_tqhb)
    LinearLayout layoutTqhb;

    //查阅资料布局
    @BindView(R.id.tv_cyzl_content)
    TextView tvCyzlContent;
    @BindView(R.id.layout_cyzl)
    LinearLayout layoutCyzl;

    //现场检查布局
    @BindView(R.id.rv_xcjc)
    RecyclerView xcjcRecyclerView;
    @BindView(R.id.layout_xcjc)
    LinearLayout layoutXcjc;

    //重点检查结论
    @BindView(R.id.ed_remark)
    EditText edRemark;

    //添加图片
    @BindView(R.id.photo_recyclerView)
    RecyclerView attachRecyclerView;

    //建议栏--海东
    @BindView(R.id.layout_advice)
    LinearLayout layoutAdvice;
    @BindView(R.id.edit_limit_days)
    EditText editLimitDays;//整改期限
    @BindView(R.id.edit_manager_receiver)
    EditText editReceiver;//接收报告部门
    @BindView(R.id.edit_contact_name)
    FormEditView editContactName;//联系人
    @BindView(R.id.edit_contact_phone)
    FormEditView editContactPhone;//联系方式

    /**
     * Grid adapter over attachList; it raises the "add" and "remove" clicks handled in
     * bindListener.
     */
    private AttachAdapter attachAdapter;

    /**
     * Unit id from the Intent, -1 when absent; written into the JSON as a bare number.
     */
    private int subbureau_id;
    //企业类型标记，海东版4、5、6需要填写建议栏并提交到药品接口
    private int enterprise_type_flag = -1;
    /**
     * Attendee text from the Intent, escaped into the "attendee" field.
     */
    private String attender;//被检查单位参加人员
    /**
     * Used both for "supervisor_ids" (comma-joined) and for the "managers" array; may be null when
     * the extra is missing, and both builders then treat it as empty.
     */
    private ArrayList<Integer> manager_ids;
    /**
     * Joined with commas into "supervisors"; null is treated as empty.
     */
    private ArrayList<String> manager_names;

    /**
     * Report-listening text (CONTENT1); when empty its section is hidden and "reporting" is sent
     * as an empty string.
     */
    private String contentStr1;
    /**
     * Document-review text (CONTENT2), handled the same way as contentStr1.
     */
    private String contentStr2;
    /**
     * On-site details (CONTENT3) as a JSON array: parsed for display, and also inserted unescaped
     * as "details", so it must already be valid JSON. When it is present, "is_inspection" is sent
     * as true.
     */
    private String contentStr3;

    /**
     * Local file paths of the chosen photos, shown by attachAdapter and uploaded on submit; kept
     * index-aligned with mediaList.
     */
    private ArrayList<String> attachList = new ArrayList<>();

    /**
     * Gallery selection handed back to the picker so that photos chosen earlier stay selected.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private final int max_count = 9;//最大照片数量
    /**
     * Server paths returned by the upload, serialized into "attachments"; cleared before a submit
     * without photos so that no stale paths are sent.
     */
    private ArrayList<String> attachmentList = new ArrayList<>();//上传照片地址集合


    @Override
    public int getLayoutId() {

        return R.layout.activity_guideins_result_page;
    }

    @Override
    public void initData() {
        // Registers this screen in the Check group, so a successful submit can close it together
        // with the earlier screens of the flow.
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);

        txtTitle.setText(R.string.title_check_result);
        mBtnConfirm.setText(R.string.button_submit);

        subbureau_id = getIntent().getIntExtra("subbureau_id", -1);
        enterprise_type_flag = getIntent().getIntExtra("enterprise_type_flag", -1);

        attender = getIntent().getStringExtra("attender");
        manager_ids = getIntent().getIntegerArrayListExtra("managers");
        manager_names = getIntent().getStringArrayListExtra("managersnames");

        contentStr1 = getIntent().getStringExtra("CONTENT1");
        contentStr2 = getIntent().getStringExtra("CONTENT2");
        contentStr3 = getIntent().getStringExtra("CONTENT3");
        // Each of the three sections is shown only when its text is non-empty; TextUtils.isEmpty
        // treats null as empty.
        if (TextUtils.isEmpty(contentStr1)) {
            layoutTqhb.setVisibility(View.GONE);
        } else {
            layoutTqhb.setVisibility(View.VISIBLE);
            tvTqhbContent.setText(contentStr1);
        }
        if (TextUtils.isEmpty(contentStr2)) {
            layoutCyzl.setVisibility(View.GONE);
        } else {
            layoutCyzl.setVisibility(View.VISIBLE);
            tvCyzlContent.setText(contentStr2);
        }
        if (TextUtils.isEmpty(contentStr3)) {
            layoutXcjc.setVisibility(View.GONE);
        } else {
            layoutXcjc.setVisibility(View.VISIBLE);
            // CONTENT3 is parsed as a list of GuideInsXcjcInfo for display; the same raw string is
            // sent later as "details".
            List<GuideInsXcjcInfo> xcjcList = JsonUtils.parseArray(contentStr3, GuideInsXcjcInfo.class);
            xcjcRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            GuideInsXcjcAdapter xcjcAdapter = new GuideInsXcjcAdapter(mContext);
            xcjcAdapter.setList(xcjcList);
            xcjcRecyclerView.setAdapter(xcjcAdapter);
        }

        //附件（图片）列表
        attachRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Four-column photo grid; the adapter receives max_count (9) along with attachList.
        attachRecyclerView.setHasFixedSize(true);
        attachAdapter = new AttachAdapter(mContext, max_count);
        attachAdapter.setList(attachList);
        attachRecyclerView.setAdapter(attachAdapter);

        //海东版部分企业类型需要填写建议
        if (Constant.isHaiDong() && (enterprise_type_flag == 4 || enterprise_type_flag == 5 || enterprise_type_flag == 6)) {
            // The advice block is shown under the same condition that later makes its four fields
            // mandatory and selects the drug save URL.
            layoutAdvice.setVisibility(View.VISIBLE);
        } else {
            layoutAdvice.setVisibility(View.GONE);
        }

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

        //增删改照片
        attachAdapter.setOnItemClick(new AttachAdapter.OnItemClick() {
            @Override
            public void onClick(String action, int index) {
                if (action.equals("add")) {
                    //添加时，调用相册
                    chooserImage();
                } else if (action.equals("remove")) {
                    // Remove deletes the same index from attachList and from mediaList, so the
                    // paths on screen and the selection handed back to the gallery stay in step.
                    attachList.remove(index);//删除照片
                    mediaList.remove(index);
                    attachAdapter.notifyDataSetChanged();
                }
            }
        });

        //确认提交
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The advice fields are validated only in the advice case. Any empty field shows a
                // toast and aborts before the dialog opens, and the order of the checks decides
                // which missing field is reported first.
                if (Constant.isHaiDong() && (enterprise_type_flag == 4 || enterprise_type_flag == 5 || enterprise_type_flag == 6)) {
                    if (TextUtils.isEmpty(editLimitDays.getText())) {
                        ToastUtils.showShort("请填写工作日");
                        return;
                    } else if (TextUtils.isEmpty(editReceiver.getText())) {
                        ToastUtils.showShort("请填写报告部门");
                        return;
                    } else if (TextUtils.isEmpty(editContactName.getText())) {
                        ToastUtils.showShort("请填写联系人");
                        return;
                    } else if (TextUtils.isEmpty(editContactPhone.getText())) {
                        ToastUtils.showShort("请填写联系方式");
                        return;
                    }
                }

                // One loading dialog covers both the upload and the save; every failure path
                // dismisses it.
                LoadingDialog.createDialog(mContext);

                // With photos, submit() runs from the upload callback once the server paths
                // arrive; without photos, attachmentList is cleared first so that "attachments"
                // becomes an empty array.
                if (attachList.size() > 0) {
                    //上传照片到服务器
                    postMultipAttachs();
                } else {
                    attachmentList.clear();
                    submit();
                }

            }
        });

    }

    //附件
    private String getAttachments() {
        // Serializes the uploaded server paths into a JSON array for "attachments".
        return JsonUtils.toString(attachmentList);
    }

    //转义JSON字符串值中的特殊字符
    private static String escapeJson(Object value) {
        // String.valueOf turns null into the text "null", so a missing attender is sent as that
        // word rather than as an empty value.
        String text = String.valueOf(value);
        // Backslashes must be doubled first, because running this step after the quote step would
        // also double the backslash that step just added. Example: a"b\ becomes a\"b\\.
        return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
    }

    //拼接json字符串
    private String getResult() {
        // Builds the request body by string concatenation. Numbers, the boolean is_inspection and
        // the pre-built arrays (managers, details, attachments) go in unquoted, while every text
        // field is quoted and passed through escapeJson. steering_mode and supervisor_ids are
        // quoted but not escaped, since they hold only the fixed mode words and ids. The advice
        // fields are always included, and are empty when that block is hidden.
        String result = "{\"subbureau_id\":" + subbureau_id +
                ",\"log_date\":\"" + DatetimeUtils.getDateTime(1) + "\"" +//备案日期
                ",\"steering_mode\":\"" + getMode() + "\"" +//指导方式（请填写汉字）
                ",\"is_inspection\":" + (!TextUtils.isEmpty(contentStr3)) +//是否现场检查
                ",\"reporting\":\"" + escapeJson(TextUtils.isEmpty(contentStr1) ? "" : contentStr1) + "\"" +//听取汇报
                ",\"information\":\"" + escapeJson(!TextUtils.isEmpty(contentStr2) ? contentStr2 : "") + "\"" +//资料查阅
                ",\"supervisor_ids\":\"" + getSupervisor_ids() + "\"" +//本局课股人员ids(逗号隔开)
                ",\"supervisors\":\"" + escapeJson(getSupervisors()) + "\"" +//本局课股人员
                ",\"attendee\":\"" + escapeJson(attender) + "\"" +//指导检查情况商户参加人员
                ",\"remark\":\"" + escapeJson(edRemark.getText().toString().trim()) + "\"" +//指导检查结论/重点检查结论
                ",\"managers\":" + getManagers() +//指导检查商户负责人
                ",\"details\":" + (TextUtils.isEmpty(contentStr3) ? "[]" : contentStr3) +//现场检查
                ",\"enterprise_type\":" + enterprise_type_flag +
                ",\"date_limit\":\"" + escapeJson(editLimitDays.getText().toString().trim()) + "\"" +//整改期限
                ",\"manager\":\"" + escapeJson(editReceiver.getText().toString().trim()) + "\"" +  //接收报告部门
                ",\"contacts\":\"" + escapeJson(editContactName.getText()) + "\"" +//联系人
                ",\"contact_phone\":\"" + escapeJson(editContactPhone.getText()) + "\"" +//联系方式
                ",\"attachments\":" + getAttachments() + "}";//图片地址

        return result;
    }

    //指导方式（请填写汉字）
    private String getMode() {
        // Joins the fixed names of the sections that are present with commas, in report, review,
        // on-site order. Example: with CONTENT1 and CONTENT3 present the result is "听取汇报,现场检查";
        // with none present it is an empty string.
        String mode = "";
        if (!TextUtils.isEmpty(contentStr1)) {
            mode = mode + "听取汇报";
        }
        if (!TextUtils.isEmpty(contentStr2)) {
            if (TextUtils.isEmpty(mode)) {
                mode = mode + "查阅资料";
            } else {
                mode = mode + ",查阅资料";
            }
        }
        if (!TextUtils.isEmpty(contentStr3)) {
            if (TextUtils.isEmpty(mode)) {
                mode = mode + "现场检查";
            } else {
                mode = mode + ",现场检查";
            }
        }
        return mode;
    }

    //指导检查商户负责人JsonArray
    private String getManagers() {
        // Builds the JSON array text for "managers": each id becomes an object whose position is
        // its index plus 2. Example: ids [7, 9] give [{"manager_id":7,"position":2},
        // {"manager_id":9,"position":3}]. List.toString supplies the brackets and the ", "
        // separators, and null or empty ids give [].
        List<String> list = new ArrayList<>();
        for (int i = 0; i < (manager_ids == null ? 0 : manager_ids.size()); i++) {
            String item = "{\"manager_id\":" + manager_ids.get(i) + ",\"position\":" + (i + 2) + "}";
            list.add(item);
        }
        return list.toString();
    }

    //本局课股人员ids(逗号隔开)
    private String getSupervisor_ids() {
        // Comma-joins manager_ids with no spaces: [7, 9] gives "7,9", and null or empty gives "".
        String res = "";
        for (int i = 0; i < (manager_ids == null ? 0 : manager_ids.size()); i++) {
            if (TextUtils.isEmpty(res)) {
                res = String.valueOf(manager_ids.get(i));
            } else {
                res = res + "," + String.valueOf(manager_ids.get(i));
            }
        }
        return res;
    }

    //本局课股人员
    private String getSupervisors() {
        // Comma-joins manager_names in the same way as getSupervisor_ids.
        String res = "";
        for (int i = 0; i < (manager_names == null ? 0 : manager_names.size()); i++) {
            if (TextUtils.isEmpty(res)) {
                res = manager_names.get(i);
            } else {
                res = res + "," + manager_names.get(i);
            }
        }
        return res;
    }

    //先上传照片到服务器
    private void postMultipAttachs() {
        // Every local path goes out as a part named "files" in one multipart request, with the
        // token as a form parameter.
        List<HttpUtils.UploadInfo> files = new ArrayList<>();
        for (String attach : attachList) {
            files.add(new HttpUtils.UploadInfo("files", new File(attach)));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        httpUtils.uploadFile(UrlConstant.upload_resource_url, params, files, true, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                ResourceBean res = JsonUtils.parseObject(data, ResourceBean.class);
                if (res.isResult()) {
                    // On success the returned paths replace attachmentList before submit() builds
                    // the JSON, so the body carries server paths rather than local ones.
                    attachmentList.clear();
                    attachmentList.addAll(res.getPaths());
                    submit();
                } else {
                    // When the server rejects the upload the flow ends here: the dialog is
                    // dismissed and submit() is not called.
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(res.getMsg());
                }
            }

            @Override
            public void onFail(String data) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(data);
            }
        });
    }

    //提交指导检查结果
    private void submit() {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        // getResult() runs at this point, so it reads the form fields and attachmentList as they
        // stand when the button is pressed or the upload finishes.
        params.put("steering_json", getResult());

        //海东版药品经营企业的指导检查
        String url = "";
        // Same condition as the advice block and its validation: those enterprise types use the
        // drug save endpoint, all others the ordinary one.
        if (Constant.isHaiDong() && (enterprise_type_flag == 4 || enterprise_type_flag == 5 || enterprise_type_flag == 6)) {
            url = UrlConstant.Supervision.guideins_drug_save_url;
        } else {//普通指导检查
            url = UrlConstant.Supervision.guideins_save_url;
        }

        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissDialog();
                // The server message is toasted in both cases, but only a successful result closes
                // the Check screens; on failure the user stays on this page and can submit again.
                CommonResp res = JsonUtils.parseObject(data, CommonResp.class);
                if (res.isResult()) {
                    ToastUtils.showShort(res.getMsg());
                    // Closes every activity registered under ActivityEnum.Check, including this
                    // one.
                    CommonUtils.finishActivities(CommonUtils.ActivityEnum.Check);//关闭之前打开的界面
                } else {
                    ToastUtils.showShort(res.getMsg());
                }
            }

            @Override
            public void onFail(String data) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(data);
            }
        });
    }

    //调用相册
    private void chooserImage() {
        //设置窗口动画样式
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);

        // Opens an image-only gallery limited to max_count and compresses the results. mediaList
        // is passed in as the current selection, so a new pick replaces the earlier one instead of
        // adding to it. Request code 2010 must match the case in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(max_count)// 最大图片选择数量
                .setPictureWindowAnimationStyle(animationStyle)// 自定义相册启动退出动画
                .isCompress(true)// 是否压缩
                .compressQuality(85)// 图片压缩后输出质量 0~ 100
                .minimumCompressSize(300)// 小于300kb的图片不压缩
                .selectionData(mediaList) //当前选择的照片数据
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//横竖屏控制--指定为竖屏
                .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .forResult(2010);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, leaves the current photos untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2010:
                    if (data == null) {
                        return;
                    }
                    //图片、视频、音频选择结果集
                    mediaList = PictureSelector.obtainMultipleResult(data);
                    // attachList now refers to a new list built from the selection, so it is
                    // handed to the adapter again before the refresh; the remove handler then
                    // works on these new lists.
                    attachList = FileUtils.transLocalMedia2StringList(mediaList);
                    attachAdapter.setList(attachList);//刷新照片
                    attachAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
