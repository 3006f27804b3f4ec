/*
 * Base RecyclerView adapter that holds a context, a raw list and one click listener. setList swaps
 * the list by reference and redraws everything. A null list gives zero items.
 */
package com.drarovio.supervision.common.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.supervision.common.inner.OnItemClickListener;

import java.util.List;

/**
 * 列表适配器基类
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected Context mContext;
    /**
     * A raw List, so subclasses can hold any element type and cast it when binding.
     */
    protected List mList;
    protected OnItemClickListener mClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<?> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
