/*
 * Lists people or enterprises as plain text rows and reports the tapped row's position to one
 * listener. setList supplies the items. getView builds each label from the item's type and
 * attaches a click handler that passes the bound position on, doing nothing when no listener is
 * set.
 */
package com.drarovio.supervision.adapter.check;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.struct.check.EnterpriseInfo;
import com.drarovio.supervision.struct.check.PeopleInfo;

import java.util.List;

/**
 * 单选检查企业/人员适配器
 */
public class SelectSingleAdapter extends BaseAdapter {
    private List<?> mList;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public SelectSingleAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<?> list) {
        mList = list;
    }

    public interface OnItemClickListener {
        void onClick(int position);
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
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      final ViewHolder holder;
        // Recycled rows reuse the holder stored in the view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_manager_enterprise_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Object o = mList.get(position);
        if (o instanceof PeopleInfo) {
            PeopleInfo info = (PeopleInfo) o;
            // People show only their name.
            holder.tv.setText(info.getName());
        } else if (o instanceof EnterpriseInfo) {
            //如果是Enterprise类
            EnterpriseInfo info = (EnterpriseInfo) o;
            // Without a license, an enterprise shows its full name, plus the short name on a
            // second line when the two differ. With a license, the license follows the name in
            // brackets; for example, name ABC and license 123 gives ABC(123).
            if (TextUtils.isEmpty(info.getLicense())) {
                if (info.getEnterprise_name().equals(info.getShort_name())) {
                holder.tv.setText(info.getEnterprise_name());
                } else {
                    holder.tv.setText(info.getEnterprise_name()+"\n(简称："+info.getShort_name()+")");
                }
            } else {
                holder.tv.setText(info.getEnterprise_name() + "(" + info.getLicense() + ")");
            }
        }
        // The handler is replaced on every bind, so a recycled row reports its current position
        // rather than the one it was first made for.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before a listener is set are ignored.
                if (mOnItemClickListener == null)return;
                mOnItemClickListener.onClick(position);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        public View rootView;
        public TextView tv;


        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv = (TextView) rootView.findViewById(R.id.select_item_tv);
        }

    }
}
