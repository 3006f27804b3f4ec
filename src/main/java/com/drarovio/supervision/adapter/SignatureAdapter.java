/*
 * Shows signature images from a list of URL strings, followed by one extra add cell while the list
 * holds fewer than maxCount entries. getItemCount and isShowAddItem agree that this add cell sits
 * at the index equal to the list size. onBindViewHolder uses getItemViewType to draw either the
 * add icon or a loaded image with a remove button. Taps are reported through a single OnItemClick
 * callback as a Type code plus the adapter position, and the owner changes the list and refreshes
 * the adapter.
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

public class SignatureAdapter extends RecyclerView.Adapter<SignatureAdapter.ViewHolder> {
    /**
     * Held by reference from setList. setList makes no notify call, so callers must refresh the
     * adapter themselves after changing the list.
     */
    private ArrayList<String> mList;

    private Context mContext;
    private OnItemClick mOnItemClick;
    /**
     * Upper bound on images: once the list size reaches it, the add cell is no longer counted.
     */
    private int maxCount;

    public SignatureAdapter(Context context, int maxCount) {
        this.mContext = context;
        this.maxCount = maxCount;
    }

    public void setList(ArrayList<String> list) {
        this.mList = list;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.attach_img_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Each cell is square at 23% of screen width using integer math, so a 1080 px screen gives
        // 1080*23/100 = 248 px.
        int width = DisplayUtils.getScreenW(mContext) * 23 / 100;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
        holder.img.setLayoutParams(params);

        if (getItemViewType(position) == Type.TYPE_Add) {
            holder.img.setImageResource(R.drawable.signature_add_icon);
            holder.remove.setVisibility(View.GONE);
        } else {
            holder.remove.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.Lightgray));
            holder.img.setPadding(3, 3, 3, 3);

            // Only reached for positions below the list size, because the add cell takes the index
            // equal to the size.
            String url = mList.get(position);
            url = LoadImgUtils.dealUrl(url);
            LoadImgUtils.loadImage(url, mContext, holder.img);
        }

        // Tapping an image cell does nothing. Only the add cell reports a click, and it reports
        // TYPE_Add.
        holder.img.setOnClickListener(v -> {
            if (mOnItemClick == null) return;

            if (getItemViewType(position) == Type.TYPE_Add) {
                mOnItemClick.onClick(Type.TYPE_Add, position);
            }
        });

        holder.remove.setOnClickListener(v -> {
            if (mOnItemClick == null) return;
            mOnItemClick.onClick(Type.TYPE_Remove, position);
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return Type.TYPE_Add;
        } else {
            return Type.TYPE_Image;
        }
    }

    @Override
    public int getItemCount() {
        // With maxCount 3, two URLs give 3 rows, the last being the add cell, and three URLs give
        // 3 rows with no add cell. A null list counts as empty, so it shows a single add cell when
        // maxCount is positive.
        int count = mList == null ? 0 : mList.size();
        if (count < maxCount) {
            return count + 1;
        }
        return count;
    }

    public interface OnItemClick {
        void onClick(int type, int position);
    }

    private boolean isShowAddItem(int position) {
        int count = mList == null ? 0 : mList.size();
        return position == count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageButton remove;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.attach_img);
            remove = itemView.findViewById(R.id.attach_remove);
        }
    }

    /**
     * TYPE_Add and TYPE_Image serve as view types from getItemViewType, while TYPE_Add and
     * TYPE_Remove are the codes passed to OnItemClick.
     */
    public static class Type {
        public static final int TYPE_Add = 1;
        public static final int TYPE_Remove = 2;
        public static final int TYPE_Image = 3;
    }
}
