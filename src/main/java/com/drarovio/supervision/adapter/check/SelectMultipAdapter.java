/*
 * Lists people or enterprises with check boxes and tracks which ids are ticked, up to maxCount.
 * Callers set the list and then call initMap before the list is drawn, because getView and the
 * click handlers unbox flags from that map by the item's id. Each click toggles the id's flag,
 * refuses a new tick once maxCount are ticked, and reports the new ticked count to the listener.
 * getMaps exposes the flags to the caller.
 */
package com.drarovio.supervision.adapter.check;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovio.supervision.R;
import com.drarovio.supervision.struct.check.EnterpriseInfo;
import com.drarovio.supervision.struct.check.PeopleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 多选检查人员/企业适配器
 */
public class SelectMultipAdapter extends BaseAdapter {
    private List<?> mList;
    /**
     * Keyed by the item id written as a string, and each value says whether that id is ticked.
     */
    private Map<String, Boolean> multipMap;//多选保存的集合
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private int maxCount;
    /**
     * Holds this adapter so the anonymous click handlers can call its methods.
     */
    private SelectMultipAdapter adapter;

    public SelectMultipAdapter(Context context, int maxCount) {
        mContext = context;
        this.maxCount = maxCount;
        adapter = this;
    }

    public void setList(List<?> list) {
        mList = list;
    }

    //初始化多选Map(全部未选)
    public void initMap() {
        multipMap = new HashMap<>();
        // Items that are neither type get no entry, and ids from both types share one map.
        for (int i = 0; i < (mList == null ? 0 : mList.size()); i++) {
            Object o = mList.get(i);
            if (o instanceof PeopleInfo) {
                multipMap.put("" + ((PeopleInfo) o).getId(), false);
            } else if (o instanceof EnterpriseInfo) {
                multipMap.put("" + ((EnterpriseInfo) o).getId(), false);
            }

        }
    }

    //获取选择的map
    public Map<String, Boolean> getMaps() {
        return multipMap;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows are not looked up through getItem or getItemId, because the click handlers read ids
        // from the captured item.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row keeps its holder in the view tag, so views are found only when a row is
        // first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_manager_enterprise_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Object o = mList.get(position);
        holder.cb.setVisibility(View.VISIBLE);
        if (o instanceof PeopleInfo) {
            //如果是PeopleInfo类
            final PeopleInfo info = (PeopleInfo) o;
            // The label is the name with the sub-bureau name in brackets.
            holder.tv.setText(info.getName() + "(" + info.getSub_bureau_name() + ")");
            holder.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取ID
                    String ID = "" + info.getId();
                    //校验
                    if (multipMap.get(ID)) {
                        multipMap.put(ID, false);
                    } else {
                        // The check box has already changed state when clicked. So when maxCount
                        // ids are ticked, the flag stays false, a toast shows the limit, and a
                        // redraw unticks the box again. With maxCount 3 and three ticked, tapping
                        // a fourth leaves the count at 3.
                        if (adapter.getSizes()==maxCount){
                            multipMap.put(ID, false);
                            String count = mContext.getString(R.string.select_max_count,maxCount);
                            Toast.makeText(mContext, count, Toast.LENGTH_SHORT).show();
                            adapter.notifyDataSetChanged();
                        } else {
                            multipMap.put(ID, true);
                        }
                    }
                    if (mOnItemClickListener != null) {
                        // The listener gets the count after the change, including when the tap was
                        // refused.
                        mOnItemClickListener.onClick(adapter.getSizes());
                    }
                }
            });
            // Setting the box from the map on every bind keeps recycled rows from showing a
            // previous item's tick.
            holder.cb.setChecked(multipMap.get("" + info.getId()));
        } else if (o instanceof EnterpriseInfo) {
            final EnterpriseInfo info = (EnterpriseInfo) o;
            //如果是Enterprise类
            holder.tv.setText(info.getShort_name() + "\n(" + info.getEnterprise_name() + ")");
            holder.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取ID
                    String ID = "" + info.getId();
                    //校验
                    if (multipMap.get(ID)) {
                        multipMap.put(ID, false);
                    } else {
                        if (adapter.getSizes()==maxCount){
                            multipMap.put(ID, false);
                            String count = mContext.getString(R.string.select_max_count,maxCount);
                            Toast.makeText(mContext, count, Toast.LENGTH_SHORT).show();
                            adapter.notifyDataSetChanged();
                        } else {
                            multipMap.put(ID, true);
                        }
                    }
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(adapter.getSizes());
                    }
                }
            });
            holder.cb.setChecked(multipMap.get("" + info.getId()));
        }
        return convertView;
    }

    //获取当前的数量
    private int getSizes(){
        // Counts the ids whose flag is true by collecting them into a list and returning its size.
        List<String> list = new ArrayList<>();
        Set<Map.Entry<String, Boolean>> entry = multipMap.entrySet();
        for (Map.Entry<String, Boolean>en:entry
             ) {
            if (en.getValue()){
                list.add(en.getKey());
            }
        }
        return list.size();
    }
    private static class ViewHolder {
        public View rootView;
        public CheckBox cb;
        public TextView tv;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.cb = (CheckBox) rootView.findViewById(R.id.select_item_cb);
            this.tv = (TextView) rootView.findViewById(R.id.select_item_tv);
        }

    }

    public interface OnItemClickListener {
        void onClick(int size);
    }

}
