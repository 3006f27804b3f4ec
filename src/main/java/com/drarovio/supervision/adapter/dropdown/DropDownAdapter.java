/*
 * Shared row binding and click handling for dropdown lists whose rows differ only in their text.
 * It tracks two positions, the row last tapped and the row confirmed, and both set the row colours
 * on each rebind. onClick updates them, redraws every row, and passes the item with a code that
 * separates a first tap in a left column from a repeat tap.
 */
package com.drarovio.supervision.adapter.dropdown;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;

/**
 * 下拉菜单列表的公共部分。type 2 为两列联动的左列：第一次点某行回调 (item, 1)（由菜单决定展开下级还是选定），
 * 再点同一行回调 (item, 2)（选定这一行本身）；type 1 为右列或单列，点哪行就选定哪行，回调 (item, 1)。
 * selectedPosition 是当前点中的行，choosedPosition 是最后选定的行，两者都以主色显示，-1 表示没有。
 */
public abstract class DropDownAdapter extends BaseRecyclerViewAdapter {

    /**
     * 2 means the linked left column. Any other value behaves as type 1.
     */
    private final int mType;
    private int mSelectedPosition = -1;
    private int mChoosedPosition = -1;

    protected DropDownAdapter(Context context, int type) {
        super(context);
        mType = type;
    }

    /**
     * 一行显示的文字
     */
    protected abstract String getName(Object item);

    /**
     * 选定的行后面是否加勾
     */
    protected boolean markChoosed() {
        return false;
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    public void setChoosedPosition(int position) {
        mChoosedPosition = position;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_common_tv, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        TextView tv = holder.itemView.findViewById(R.id.item_tv);
        boolean choosed = position == mChoosedPosition;
        String name = getName(mList.get(position));
        // The tick is appended only when a subclass returns true from markChoosed.
        tv.setText(choosed && markChoosed() ? name + " ✓" : name);
        boolean on = choosed || position == mSelectedPosition;
        tv.setTextColor(ContextCompat.getColor(mContext, on ? R.color.colorPrimary : R.color.black));
        // Only the left column changes background: white for the tapped row, light gray for the
        // others.
        if (mType == 2) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext,
                    position == mSelectedPosition ? R.color.white : R.color.light_gray));
        }
        holder.itemView.setOnClickListener((View v) -> onClick(holder.getAdapterPosition()));
    }

    private void onClick(int position) {
        // getAdapterPosition gives -1 when the view no longer has a position, and such clicks are
        // ignored.
        if (position < 0) {
            return;
        }
        // In type 2, tapping row 3 while row 1 is selected gives code 1 and leaves the confirmed
        // row unchanged. Tapping row 3 again gives code 2 and confirms it. In type 1, every tap
        // gives code 1 and confirms the row.
        int code = mType == 2 && position == mSelectedPosition ? 2 : 1;
        mSelectedPosition = position;
        if (mType != 2 || code == 2) {
            mChoosedPosition = position;
        }
        notifyDataSetChanged();
        if (mClickListener != null) {
            mClickListener.onItemClick(mList.get(position), code);
        }
    }
}
