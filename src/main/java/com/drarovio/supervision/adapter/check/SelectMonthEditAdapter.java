/*
 * Shows months as fixed-size cells that can be toggled, and returns the ticked ones. initData must
 * run after the list is set and before cells are clicked or getSelected is called, since both use
 * the flag array it builds. That array is keyed by month value, not position. Each click flips one
 * month's flag and redraws the list so the background reflects it.
 */
package com.drarovio.supervision.adapter.check;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;
import com.drarovio.supervision.common.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

//月份选择适配器(可选和可改)
public class SelectMonthEditAdapter extends BaseRecyclerViewAdapter {
    //多选保存的map
    private SparseBooleanArray multipMap;

    public SelectMonthEditAdapter(Context context) {
        super(context);
    }

    //map初始化(入参为已经有的月份的集合)
    public void initData(List<Integer> data) {
        // Each month in the list starts ticked only if it appears in data. For list 1 to 12 and
        // data [3, 5], only months 3 and 5 are true.
        multipMap = new SparseBooleanArray();
        for (int i = 0; i < (mList == null ? 0 : mList.size()); i++) {
            int month = (int) mList.get(i);
            int index = data.indexOf(month);
            multipMap.put(month, index != -1);
        }
    }
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.select_month_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder h, int position) {
        ViewHolder holder = (ViewHolder) h;
        Object o = mList.get(position);
        int sw = DisplayUtils.getScreenW(mContext);
        // Cells are 22% of the screen width and half that tall. On a 1080-pixel screen that is 237
        // by 118 after integer division.
        int w = (sw * 22) / 100;
        int h1 = w / 2;
        LinearLayout.LayoutParams lp= new LinearLayout.LayoutParams(w,h1);
        holder.tv.setLayoutParams(lp);
        // Only Integer items get text, a background and a click listener.
        if (o instanceof Integer) {
            //显示的内容
            int month = (int) o;
            holder.tv.setText(month+"月");
            //背景样式
            if ((multipMap != null && multipMap.get(month))){
                //已经有的样式
                holder.tv.setBackgroundResource(R.drawable.choose_item_selected);
            } else {
                //没有的样式
                holder.tv.setBackgroundColor(ContextCompat.getColor(mContext,R.color.Yellowgray));
            }
            //选择监听
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //校验
                    if (multipMap.get(month)) {
                        multipMap.put(month, false);
                    } else {
                        multipMap.put(month, true);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 获取选择的Item
     *
     * @return 选择的月份的集合
     */
    public List<Integer> getSelected() {
        ArrayList<Integer> map = new ArrayList<>();
        for (int i = 0;i<mList.size();i++){
            // Months absent from the array read as false, so the result keeps list order and holds
            // only ticked months.
            if (multipMap.get((int)mList.get(i))){
                map.add((int)mList.get(i));
            }
        }
        return map;
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv)
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
