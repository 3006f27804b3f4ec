/*
 * Drives a grid of attachment thumbnails from a list of image path strings, and appends one
 * trailing add cell while the list holds fewer than maxCount entries. getItemCount and
 * isShowAddItem together place that cell at the position equal to the list size. Binding sizes
 * every cell to 23% of the screen width and routes the add and remove taps to one OnItemClick
 * callback, which receives "add" or "remove" and a position. The adapter never changes its list
 * itself, so the caller must update the list and notify the adapter.
 */
package com.drarovio.supervision.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.utils.DisplayUtils;
import com.drarovio.supervision.common.utils.LoadImgUtils;

import java.util.ArrayList;

/**
 * 这个适配器主要是用来，知道当前是否需要“添加”这个选项，如果需要就显示，不需要就不显示
 * 同时是否需要“移除”这个选项
 *  @see AttachAdapter.Type
 */

public class AttachAdapter extends RecyclerView.Adapter<AttachAdapter.ViewHolder> {
    private Context mContext;
    /**
     * With 0 no add cell ever appears, because count < 0 is never true.
     */
    private int maxCount = 0;//最大显示个数
    /**
     * The caller's list is used directly, and null is treated as empty.
     */
    private ArrayList<String> mList;
    private OnItemClick mOnItemClick;

    public AttachAdapter(Context context, int maxCount) {
        mContext = context;
        this.maxCount = maxCount;
    }

    /**
     * Does not notify the adapter; callers must do so after replacing the list.
     */
    public void setList(ArrayList<String> list) {
        mList = list;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.attach_img_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        int screenWidth = DisplayUtils.getScreenW(mContext);
        // Integer percent of the screen width: a screen 1080 px wide gives 23*1080/100 = 248 px
        // square, and multiplying before dividing keeps the precision.
        int wh = 23 * screenWidth / 100;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(wh, wh);
        layoutParams.setMargins(0, 0, 0, 10);
        holder.img.setLayoutParams(layoutParams);
        if (getItemViewType(position) == Type.TYPE_Add) {
            holder.img.setImageResource(R.drawable.attach_add_icon);
            holder.remove.setVisibility(View.GONE);
        } else {
            holder.remove.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.appBg));
            holder.img.setPadding(5, 5, 5, 5);
            // Image cells always have position below the list size, because only the position
            // equal to the size is the add cell.
            LoadImgUtils.loadImage(mList.get(position), mContext, holder.img);
        }
        // Tapping an image cell does nothing; only the add cell reports "add", with the position
        // captured at bind time. Remove reports the holder's current position and is ignored while
        // that is unknown.
        holder.img.setOnClickListener(v -> {
            if (mOnItemClick == null) return;
            if (getItemViewType(position) == Type.TYPE_Add) {
                mOnItemClick.onClick("add", position);
            }
        });
        holder.remove.setOnClickListener(v -> {
            if (mOnItemClick == null) return;
            int current = holder.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION) return;
            mOnItemClick.onClick("remove", current);
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) return Type.TYPE_Add;
        return Type.TYPE_Image;
    }

    @Override
    public int getItemCount() {
        int count = mList == null ? 0 : mList.size();
        // Adds one slot for the add cell while below the limit: maxCount 9 with 3 images gives 4
        // items, and with 9 images gives 9 items and no add cell.
        return count < maxCount ? count + 1 : count;
    }

    /**
     * 根据条件判断是否需要增加这个条目，如果当前条目的位置等于集合大小的时候，显示"添加"
     */
    private boolean isShowAddItem(int position) {
        int count = mList == null ? 0 : mList.size();
        // When the list is full this position lies past getItemCount, so no add cell is bound.
        return position == count;
    }

    public static class Type {
        public final static int TYPE_Add = 1;//添加
        public final static int TYPE_Remove = 2;//移除
        public final static int TYPE_Image = 3;//图片
    }


    /**
     * Each inflated attach_img_item holds the thumbnail and its remove button.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageButton remove;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.attach_img);
            remove = itemView.findViewById(R.id.attach_remove);
        }
    }

    public interface OnItemClick {
        /**
         * @param type     "add" 或 "remove"
         * @param position 条目位置
         */
        void onClick(String type, int position);
    }
}
