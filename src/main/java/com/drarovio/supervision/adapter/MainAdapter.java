/*
 * Lays out a grid of entries, some shown as full-width group headers and the rest as icon cells,
 * from a list of MainBean. getItemViewType picks the group or child layout from is_group, and
 * onAttachedToRecyclerView makes group rows take 4 spans of a GridLayoutManager while each child
 * takes 1. onBindViewHolder fills the header text or the child title, icon and period badge. Child
 * taps report the adapter position through OnItemClickListener. setList only stores the list, so
 * the caller must notify the adapter after changing it.
 */
package com.drarovio.supervision.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dc.spannablehelper.ChangeItem;
import com.dc.spannablehelper.SpannableHelper;
import com.drarovio.supervision.R;
import com.drarovio.supervision.struct.MainBean;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter {

    /**
     * Distinct values used only to tell the two layouts apart in onCreateViewHolder and
     * getSpanSize.
     */
    private final int TYPE_GROUP = 0x123;
    private final int TYPE_CHILD = 0x456;

    /**
     * Null until setList is called; getItemCount reports 0 in that state, so no other method reads
     * it.
     */
    private List<MainBean> list;
    private Context context;

    private OnItemClickListener listener;

    public MainAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference without notifying the adapter, so a change appears only after the
     * caller triggers a refresh.
     */
    public void setList(List<MainBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_GROUP gets the child layout.
        return viewType == TYPE_GROUP ?
                new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_group,parent,false)) :
                new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_child,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof GroupViewHolder){

            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;

            // The first header hides its divider so the grid does not open with a divider line.
            if (position == 0){
                groupViewHolder.divider.setVisibility(View.GONE);
            }else{
                groupViewHolder.divider.setVisibility(View.VISIBLE);
            }

            groupViewHolder.tv.setText(list.get(position).getTitle());

        }else if (holder instanceof ChildViewHolder){

            ChildViewHolder childViewHolder = (ChildViewHolder) holder;

            MainBean mainBean = list.get(position);
            // The asterisk in the title is drawn red.
            SpannableHelper.INSTANCE.with(childViewHolder.tv,mainBean.getTitle())
                    .addChangeItem(new ChangeItem("*", ChangeItem.Type.COLOR, Color.RED, false, false))
                    .build();

            // Empty entries are made INVISIBLE rather than GONE, so they still take up their grid
            // cell and keep the cells after them in their columns.
            if (mainBean.is_empty()){
                childViewHolder.tv.setVisibility(View.INVISIBLE);
                childViewHolder.img.setVisibility(View.INVISIBLE);
                childViewHolder.img.setImageResource(mainBean.getIcon());
                childViewHolder.flag.setVisibility(View.INVISIBLE);
            }else {
                childViewHolder.tv.setVisibility(View.VISIBLE);
                childViewHolder.img.setVisibility(View.VISIBLE);
                childViewHolder.img.setImageResource(mainBean.getIcon());
                // Flags 0 to 3 pick the times, month, quarter or year badge; any other value hides
                // the badge.
                if (mainBean.getFlag() == 0) {
                    childViewHolder.flag.setVisibility(View.VISIBLE);
                    childViewHolder.flag.setImageResource(R.drawable.flag_times);
                } else if (mainBean.getFlag() == 1) {
                    childViewHolder.flag.setVisibility(View.VISIBLE);
                    childViewHolder.flag.setImageResource(R.drawable.flag_month);
                } else if (mainBean.getFlag() == 2) {
                    childViewHolder.flag.setVisibility(View.VISIBLE);
                    childViewHolder.flag.setImageResource(R.drawable.flag_quarter);
                } else if (mainBean.getFlag() == 3) {
                    childViewHolder.flag.setVisibility(View.VISIBLE);
                    childViewHolder.flag.setImageResource(R.drawable.flag_year);
                }else{
                    childViewHolder.flag.setVisibility(View.INVISIBLE);
                }
            }

            // The listener is read at tap time, so one set after binding still receives taps; the
            // position passed on is the one from this bind.
            childViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null){
                        return;
                    }
                    listener.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Called only for positions below getItemCount, so the list is non-null here.
        return list.get(position).is_group() ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A span lookup is installed only for a GridLayoutManager; other managers get the default
        // spans.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager){
            GridLayoutManager mLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 4 a header fills its own row. Example: a header
                    // followed by 5 children gives a header row, a row of 4 cells and a row of 1.
                    if (getItemViewType(position) == TYPE_GROUP) {
                        return 4;
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    /**
     * Holds the divider and title views of a group header row.
     */
    private class GroupViewHolder extends RecyclerView.ViewHolder{

        private View divider;
        private TextView tv;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.main_group_divider);
            tv = itemView.findViewById(R.id.main_group_txt);
        }
    }

    /**
     * Holds the whole cell as rootView, so the click target is the entire cell, plus its title,
     * icon and badge views.
     */
    private class ChildViewHolder extends RecyclerView.ViewHolder{

        private View rootView;
        private TextView tv;
        private ImageView img,flag;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            tv = itemView.findViewById(R.id.main_child_tv);
            img = itemView.findViewById(R.id.main_child_img);
            flag = itemView.findViewById(R.id.main_child_flag);
        }
    }

    /**
     * Receives the adapter position of a tapped child cell; group headers get no click handler.
     */
    public interface OnItemClickListener{
        void onClick(int position);
    }
}
