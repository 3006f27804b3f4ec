/*
 * Shows the stored record of one finished inspection, read from a JSON string passed in the
 * launching Intent under the key "info". initData fills the header rows and reveals an extra group
 * of form rows when enterprise_type is 4 or 5. It then builds the per-item rows for the
 * RecyclerView with getList, and shows as a tappable photo strip only those attachments tied to
 * neither a detail row nor a feedback entry. bindListener wires the back button and a punish
 * button whose visibility initData decides; the punish click reads the info field that initData
 * assigns.
 */
package com.drarovio.supervision.ui.checkYZDIC;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.inner.OnDialogCallBack;
import com.drarovio.supervision.common.utils.DisplayUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.LogUtils;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.common.view.LinearSpacingItemDecoration;
import com.drarovio.supervision.common.view.MultiImageView;
import com.drarovio.supervision.struct.check.CheckAttachmentInfo;
import com.drarovio.supervision.struct.check.CheckHistoryInfo;
import com.drarovio.supervision.ui.checkYZDIC.adapter.CheckYZDICHistoryDetailAdapter;
import com.drarovio.supervision.ui.checkYZDIC.dialog.PunishDialog;
import com.drarovio.supervision.ui.checkYZDIC.struct.YZDICCheckHistoryInfo;
import com.drarovio.supervision.ui.checkYZDIC.struct.YZDICCheckShowInfo;
import com.drarovio.supervision.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查历史详情
 */
public class CheckYZDICHistoryDetailActivity extends BaseActivity {

    /**
     * These package-visible fields are filled by CheckYZDICHistoryDetailActivity_ViewBinding,
     * which writes them directly and sets them back to null in unbind.
     */
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.item_enterprise)
    FormTextView itemEnterprise;
    @BindView(R.id.item_dealings)
    FormTextView itemDealings;
    @BindView(R.id.item_time)
    FormTextView itemTime;
    @BindView(R.id.item_supervisor)
    FormTextView itemSupervisor;
    @BindView(R.id.item_check_type)
    FormTextView itemCheckType;
    @BindView(R.id.item_check_basis)
    FormTextView itemCheckBasis;
    @BindView(R.id.item_attendant)
    FormTextView itemAttendant;
    @BindView(R.id.item_attendant_phone)
    FormTextView itemAttendantPhone;

    /**
     * initData fills these three counts and the percentage, and makes them visible, only when
     * enterprise_type is 5; itemPercent is bound to the layout id item_instruments_percent despite
     * its name.
     */
    @BindView(R.id.item_keyItems_count)
    FormTextView itemKeyItemsCount;
    @BindView(R.id.item_commonItems_count)
    FormTextView itemCommonItemsCount;
    @BindView(R.id.item_missingItems_count)
    FormTextView itemMissingItemsCount;
    @BindView(R.id.item_instruments_percent)
    FormTextView itemPercent;

    /**
     * initData makes these three rows visible and fills them only when enterprise_type is 4.
     */
    @BindView(R.id.item_drug_badCount)
    FormTextView itemBadCount;
    @BindView(R.id.item_drug_keyPercent)
    FormTextView itemKeyPercent;
    @BindView(R.id.item_drug_commonPercent)
    FormTextView itemCommonPercent;

    @BindView(R.id.item_advice)
    FormTextView itemAdvice;
    /**
     * The same result text decides in initData whether btnPunish is shown.
     */
    @BindView(R.id.item_result)
    FormTextView itemResult;
    @BindView(R.id.item_content_title)
    TextView contentTitle;
    @BindView(R.id.item_content_recyclerView)
    RecyclerView contentRecyclerView;
    @BindView(R.id.txt_attachment)
    TextView txtAttachment;
    @BindView(R.id.item_imgs)
    MultiImageView itemImgs;

    /**
     * initData shows this button when the result equals the fixed failure text or the record is
     * flagged for rectification; its click opens PunishDialog for this record's id.
     */
    @BindView(R.id.btn_punish)
    Button btnPunish;

    /**
     * Parsed once in initData; getList, getPhotos and the punish click all read it afterwards.
     */
    private YZDICCheckHistoryInfo info;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_yzdic_historydetail_page;
    }

    @Override
    public void initData() {
        // The extra must hold a JSON object of YZDICCheckHistoryInfo; everything below calls
        // methods on the parsed result without a null check.
        info = JsonUtils.parseObject(getIntent().getStringExtra("info"), YZDICCheckHistoryInfo.class);

        txtTitle.setText(info.getSupervision_title());
        itemEnterprise.setText(info.getEnterprise_name());
        itemTime.setText(info.getStart_time());
        itemSupervisor.setText(getManagers(info.getSupervision_result_manager_beans()));
        itemAttendant.setText(info.getAttendant());
        itemAttendantPhone.setText(info.getPhone());
        itemResult.setText(info.getResult());
        // Only types 4 and 5 change visibility here; for any other type these optional rows keep
        // whatever visibility the layout gives them.
        if (info.getEnterprise_type() == 4) {
            itemBadCount.setVisibility(View.VISIBLE);
            itemKeyPercent.setVisibility(View.VISIBLE);
            itemCommonPercent.setVisibility(View.VISIBLE);
            itemBadCount.setText(String.valueOf(info.getBad_items()));
            itemKeyPercent.setText(info.getKey_percent());
            itemCommonPercent.setText(info.getPercent());
        } else if (info.getEnterprise_type() == 5) {
            itemDealings.setVisibility(View.VISIBLE);
            itemCheckType.setVisibility(View.VISIBLE);
            itemCheckBasis.setVisibility(View.VISIBLE);
            itemAdvice.setVisibility(View.VISIBLE);
            itemDealings.setText(info.getDealing());
            itemCheckType.setText(info.getExam_type());
            itemCheckBasis.setText(info.getBasis());
            itemAdvice.setText(info.getComments());
            itemKeyItemsCount.setVisibility(View.VISIBLE);
            itemCommonItemsCount.setVisibility(View.VISIBLE);
            itemMissingItemsCount.setVisibility(View.VISIBLE);
            itemPercent.setVisibility(View.VISIBLE);
            itemCommonItemsCount.setText(String.valueOf(info.getCommon_items()));
            itemKeyItemsCount.setText(String.valueOf(info.getKey_items()));
            itemMissingItemsCount.setText(String.valueOf(info.getMissing_items()));
            itemPercent.setText(info.getPercent());
        }


        // getList builds a fresh list from info on every call, so this check, the adapter's list
        // and the logged list are three separate lists with the same content.
        contentTitle.setVisibility(getList().size() == 0 ? View.GONE : View.VISIBLE);

        CheckYZDICHistoryDetailAdapter adapter = new CheckYZDICHistoryDetailAdapter(mContext);
        adapter.setList(getList());
        LogUtils.e(JsonUtils.toString(getList()));
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Puts 5 dp of spacing between rows, converted to pixels for the current screen density.
        contentRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(DisplayUtils.dip2px(mContext, 5.0f)));
        contentRecyclerView.setAdapter(adapter);


        // Declared final so the click listener below can capture it.
        final ArrayList<String> imgList = getPhotos(info);
        // With no general photos, both the attachment label and the image strip are hidden.
        if (imgList.size() == 0) {
            txtAttachment.setVisibility(View.GONE);
            itemImgs.setVisibility(View.GONE);
        } else {
            txtAttachment.setVisibility(View.VISIBLE);
            itemImgs.setVisibility(View.VISIBLE);
            itemImgs.setList(imgList);
            itemImgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opens the full-screen viewer over the same list, starting at the tapped
                    // image's index.
                    new PhotoViewPicker.Builder(mContext, imgList).setStartPosition(position).build();
                }
            });
        }

        // Either condition alone shows the button; for example, a result other than the failure
        // text with is_rectification true still shows it.
        boolean isPunish = info.getResult().equals("未通过检查") || info.isIs_rectification();
        btnPunish.setVisibility(isPunish ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnPunish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives only the record id, and the callback set below does nothing,
                // so this screen is not updated when the dialog reports back.
                PunishDialog dialog = PunishDialog.newInstance(info.getId());
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... objects) {

                    }
                });
                dialog.show(getSupportFragmentManager(), "Punish");
            }
        });
    }

    /**
     * Joins manager names in list order with commas and no spaces; a null or empty list gives "".
     * Example: names A, B, C give "A,B,C", because the first name is assigned and each later one
     * is appended after a comma.
     */
    private String getManagers(List<CheckHistoryInfo.ManagerInfo> list) {
        String s = "";
        for (int i = 0; i < (list == null ? 0 : list.size()); i++) {
            if (i == 0) {
                s = list.get(i).getManager_name();
            } else {
                s += "," + list.get(i).getManager_name();
            }
        }
        return s;
    }

    /**
     * Builds the display rows in four passes over info. It makes one row per detail bean, then
     * adds the inspection photo, then the feedback text and photo, then the review text, each
     * matched to a row by its detail id. Rows keep the order of the detail beans. A later match
     * overwrites an earlier one, so each row carries at most one photo, one feedback and one
     * review.
     */
    private List<YZDICCheckShowInfo> getList() {
        List<YZDICCheckShowInfo> list = new ArrayList<>();
        List<YZDICCheckHistoryInfo.DetailInfo> detailInfos = info.getSupervision_result_detail_beans();

        for (int i = 0; i < detailInfos.size(); i++) {
            // Detail beans flagged is_extra get no row, so their attachments, feedback and reviews
            // are never shown here.
            if (!detailInfos.get(i).isIs_extra()) {
                YZDICCheckShowInfo showInfo = new YZDICCheckShowInfo();
                showInfo.setId(detailInfos.get(i).getId());
                showInfo.setCheck_item(detailInfos.get(i).getContent_item());
                showInfo.setCheck_result(detailInfos.get(i).getResult());
                showInfo.setCheck_remark(detailInfos.get(i).getRemark());
                showInfo.setCheck_punishment(detailInfos.get(i).getPunishment_content());
                list.add(showInfo);
            }
        }

        // Attachments with a detail id are split by their feedback id: null marks an inspection
        // photo for the row, non-null a feedback photo. Attachments with no detail id are left to
        // getPhotos.
        List<CheckAttachmentInfo> attachInfos = info.getSupervision_result_attachment_beans();
        //筛选检查照片
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < (attachInfos == null ? 0 : attachInfos.size()); j++) {
                // An attachment belongs to a row when the row id's decimal text equals the
                // attachment's detail id. When several attachments match, the last one sets the
                // photo.
                if (attachInfos.get(j).getSupervision_result_detail_id() != null &&
                        String.valueOf(list.get(i).getId()).equals(attachInfos.get(j).getSupervision_result_detail_id())) {
                    if (attachInfos.get(j).getSupervision_result_detail_feedback_id() == null) {
                        list.get(i).setCheck_photo(attachInfos.get(j).getFile_url());
                    }
                }
            }
        }


        //增加反馈结果与照片
        if (info.getSupervision_result_detail_feedback_beans().size() != 0) {
            List<YZDICCheckHistoryInfo.FeedbackInfo> feedbackInfoList = info.getSupervision_result_detail_feedback_beans();
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < feedbackInfoList.size(); j++) {
                    // Feedback and review entries are matched with == on the ids, whereas
                    // attachments are matched by comparing text.
                    if (list.get(i).getId() == feedbackInfoList.get(j).getSupervision_result_detail_id()) {
                        list.get(i).setFeedback_result(feedbackInfoList.get(j).getContent());
                    }
                }
                //筛选反馈照片
                for (int j = 0; j < (attachInfos == null ? 0 : attachInfos.size()); j++) {
                    if (attachInfos.get(j).getSupervision_result_detail_id() != null &&
                            String.valueOf(list.get(i).getId()).equals(attachInfos.get(j).getSupervision_result_detail_id())) {
                        if (attachInfos.get(j).getSupervision_result_detail_feedback_id() != null) {
                            list.get(i).setFeedback_photo(attachInfos.get(j).getFile_url());
                        }
                    }
                }
            }
        }


        //增加检测结果
        if (info.getSupervision_result_review_beans().size() != 0) {
            List<YZDICCheckHistoryInfo.ReviewInfo> reviewInfoList = info.getSupervision_result_review_beans();
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < reviewInfoList.size(); j++) {
                    // As with feedback, a row with several matching reviews keeps the content of
                    // the last one.
                    if (list.get(i).getId() == reviewInfoList.get(j).getSupervision_result_detail_id()) {
                        list.get(i).setExam_result(reviewInfoList.get(j).getContent());
                    }
                }
            }
        }
        return list;
    }

    /**
     * Collects, in their original order, the file URLs of attachments that have neither a detail
     * id nor a feedback id; a null attachment list yields an empty list. Example: attachments
     * (detail null, feedback null), (detail "17", feedback null) and (detail "17", feedback "3")
     * give only the first URL.
     */
    private ArrayList<String> getPhotos(YZDICCheckHistoryInfo data) {
        ArrayList<String> list = new ArrayList<>();
        List<CheckAttachmentInfo> files = data.getSupervision_result_attachment_beans();
        for (int i = 0; i < (files == null ? 0 : files.size()); i++) {
            CheckAttachmentInfo file = files.get(i);
            if (file.getSupervision_result_detail_id() == null &&
                    file.getSupervision_result_detail_feedback_id() == null) {
                list.add(file.getFile_url());
            }
        }
        return list;
    }
}
