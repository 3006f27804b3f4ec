/*
 * Shows one record of a past inspection per row: the item and its result, plus remark, punishment,
 * enterprise feedback, re-examination and two photos. The text fields and photos are each hidden
 * when empty.
 */
package com.drarovio.supervision.ui.checkYZDIC.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;
import com.drarovio.supervision.common.utils.LoadImgUtils;
import com.drarovio.supervision.ui.checkYZDIC.struct.YZDICCheckShowInfo;

/**
 * 检查历史详情的检查项：检查结果、备注、处罚条文、照片，企业的整改反馈及照片，复查结果（空的不显示）
 */
public class CheckYZDICHistoryDetailAdapter extends BaseRecyclerViewAdapter {

    public CheckYZDICHistoryDetailAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DetailHolder(LayoutInflater.from(mContext).inflate(R.layout.item_yzdic_history_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        DetailHolder h = (DetailHolder) holder;
        // The list must hold YZDICCheckShowInfo objects; any other type fails this cast.
        YZDICCheckShowInfo info = (YZDICCheckShowInfo) mList.get(position);
        // Item and result are always visible, even when empty, unlike the optional fields below.
        h.item.setText(info.getCheck_item());
        h.result.setText(info.getCheck_result());
        show(h.remark, R.string.yzdic_history_remark, info.getCheck_remark());
        show(h.punishment, R.string.yzdic_history_punishment, info.getCheck_punishment());
        show(h.feedback, R.string.yzdic_history_feedback, info.getFeedback_result());
        show(h.exam, R.string.yzdic_history_exam, info.getExam_result());
        show(h.photo, info.getCheck_photo());
        show(h.feedbackPhoto, info.getFeedback_photo());
    }

    /**
     * Hides the view when the value is null or empty, but still sets the formatted text, so a
     * recycled row never keeps an older record's text.
     */
    private void show(TextView tv, int format, String value) {
        tv.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        tv.setText(mContext.getString(format, value));
    }

    /**
     * Loads only non-empty URLs after they pass through dealUrl. An empty URL just hides the view,
     * so whatever image a recycled view held stays in it unseen.
     */
    private void show(ImageView img, String url) {
        img.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            LoadImgUtils.loadImage(LoadImgUtils.dealUrl(url), mContext, img);
        }
    }

    /**
     * Looks up every row view once, when the holder is created, so binding does no lookups.
     */
    static class DetailHolder extends BaseRecyclerViewHolder {
        final TextView item, result, remark, punishment, feedback, exam;
        final ImageView photo, feedbackPhoto;

        DetailHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.history_item_item);
            result = itemView.findViewById(R.id.history_item_result);
            remark = itemView.findViewById(R.id.history_item_remark);
            punishment = itemView.findViewById(R.id.history_item_punishment);
            feedback = itemView.findViewById(R.id.history_item_feedback);
            exam = itemView.findViewById(R.id.history_item_exam);
            photo = itemView.findViewById(R.id.history_item_photo);
            feedbackPhoto = itemView.findViewById(R.id.history_item_feedback_photo);
        }
    }
}
