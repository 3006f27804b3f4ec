/*
 * Shows read-only on-site inspection records, each row holding a numbered title and the record's
 * content, with the views looked up once in the holder.
 */
package com.drarovio.supervision.adapter.check;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;
import com.drarovio.supervision.struct.check.GuideInsXcjcInfo;

/**
 * 指导检查结果中的现场检查记录（只读）：检查内容和检查情况
 */
public class GuideInsXcjcAdapter extends BaseRecyclerViewAdapter {

    public GuideInsXcjcAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_guideins_xcjc, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        GuideInsXcjcInfo info = (GuideInsXcjcInfo) mList.get(position);
        // Numbering is 1-based from the list position, so the first record shows 1; a row's number
        // is set at bind, so after an insertion rows are renumbered only when they are rebound.
        h.tvTitle.setText(mContext.getString(R.string.guideins_xcjc_item, position + 1, info.getTitle()));
        h.tvContent.setText(info.getContent());
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder extends BaseRecyclerViewHolder {
        final TextView tvTitle;
        final TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
