/*
 * Lists the problems found in an inspection, one row per item, with its labels, remark, photo and
 * chosen punishment article. Each row reports taps on three controls to the shared item click
 * listener as (action, position): 0 add remark, 1 add photo, 2 pick punishment. The punishment
 * control is shown or hidden for all rows at once through isShowPunishment.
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
import com.drarovio.supervision.ui.checkYZDIC.struct.YZDICCheckChildInfo;

/**
 * 检查出的问题：每行可加备注（回调 0）、照片（1），拟处罚时选处罚条文（2）；回调 onItemClick(动作, 位置)
 */
public class CheckYZDICResultAdapter extends BaseRecyclerViewAdapter {

    /**
     * Applies to every row; changing it has no effect until the list is redrawn.
     */
    private boolean isShowPunishment;

    public CheckYZDICResultAdapter(Context context, boolean isShowPunishment) {
        super(context);
        this.isShowPunishment = isShowPunishment;
    }

    /**
     * Does not redraw; the caller must notify the adapter afterwards.
     */
    public void showPunishment(boolean isShow) {
        isShowPunishment = isShow;
    }

    /**
     * 清除各项已选的处罚条文
     */
    public void clearPunishment() {
        for (int i = 0; mList != null && i < mList.size(); i++) {
            YZDICCheckChildInfo info = (YZDICCheckChildInfo) mList.get(i);
            info.setLaw_id(null);
            info.setLaw_txt(null);
        }
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ResultHolder(LayoutInflater.from(mContext).inflate(R.layout.item_yzdic_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        ResultHolder h = (ResultHolder) holder;
        YZDICCheckChildInfo info = (YZDICCheckChildInfo) mList.get(position);
        // Key and bad labels are appended only when their flags are set, and a remark follows in
        // brackets. For example, a key item "A" with remark "B" reads "A" + key label + "(备注：B)".
        String title = info.getTitle()
                + (info.isIs_key() ? mContext.getString(R.string.check_key_item) : "")
                + (info.isIs_bad() ? mContext.getString(R.string.yzdic_bad_item) : "")
                + (TextUtils.isEmpty(info.getRemark()) ? "" : "(备注：" + info.getRemark() + ")");
        h.tv.setText(title);
        // The photo view is hidden when there is no photo; otherwise the URL goes through dealUrl
        // before loading.
        if (TextUtils.isEmpty(info.getPhoto())) {
            h.photo.setVisibility(View.GONE);
        } else {
            h.photo.setVisibility(View.VISIBLE);
            LoadImgUtils.loadImage(LoadImgUtils.dealUrl(info.getPhoto()), mContext, h.photo);
        }
        h.punishment.setVisibility(isShowPunishment ? View.VISIBLE : View.GONE);
        // Without a chosen article the control shows a prompt to select one; with one, it shows
        // the article text.
        h.punishment.setText(TextUtils.isEmpty(info.getLaw_txt()) ? mContext.getString(R.string.yzdic_select_law)
                : mContext.getString(R.string.yzdic_law_with, info.getLaw_txt()));
        // Listeners are reset on every bind and use the holder, so the position is read at tap
        // time rather than captured here.
        h.addRemark.setOnClickListener(v -> click(0, h));
        h.addPic.setOnClickListener(v -> click(1, h));
        h.punishment.setOnClickListener(v -> click(2, h));
    }

    private void click(int action, ResultHolder h) {
        if (mClickListener != null) {
            // getAdapterPosition is the row's current position and can be RecyclerView.NO_POSITION
            // (-1) while the row is being removed.
            mClickListener.onItemClick(action, h.getAdapterPosition());
        }
    }

    /**
     * Looks up the row views once, when the holder is created.
     */
    static class ResultHolder extends BaseRecyclerViewHolder {
        final TextView tv;
        final ImageView addRemark;
        final ImageView addPic;
        final ImageView photo;
        final TextView punishment;

        ResultHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.yzdic_result_txt);
            addRemark = itemView.findViewById(R.id.yzdic_result_addRemark);
            addPic = itemView.findViewById(R.id.yzdic_result_addPic);
            photo = itemView.findViewById(R.id.yzdic_result_photo);
            punishment = itemView.findViewById(R.id.yzdic_result_punishment);
        }
    }
}
