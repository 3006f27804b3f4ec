/*
 * Binds credit rating assessment items into the CheckGroupAdapter row template, showing each
 * item's selection state, title and point value. A tap on a row flips the item's selection in
 * place, redraws the list and then tells the listener which item changed.
 */
package com.drarovio.supervision.ui.checkYZDIC.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.check.CheckGroupAdapter;
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.ui.checkYZDIC.struct.YZDICCheckChildInfo;
import com.drarovio.supervision.ui.checkYZDIC.struct.YZDICCheckGroupInfo;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 信用评级考核项：每项显示分值，点一下选中/取消，之后回调 onItemClick(该项)
 */
public class CheckYZDICCommonAdapter2 extends CheckGroupAdapter<YZDICCheckGroupInfo, YZDICCheckChildInfo> {

    /**
     * Optional; when it is null, taps still toggle items but nobody is told.
     */
    private OnItemClickListener mClickListener;

    public CheckYZDICCommonAdapter2(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    @Override
    protected String groupName(YZDICCheckGroupInfo group) {
        return group.getName();
    }

    @Override
    protected List<YZDICCheckChildInfo> children(YZDICCheckGroupInfo group) {
        return group.getList();
    }

    @Override
    protected boolean isMarked(YZDICCheckChildInfo item) {
        // The base class reads selection through this, so a marked item is exactly a selected one.
        return item.isIs_select();
    }

    @Override
    protected void bindChild(View view, YZDICCheckChildInfo item) {
        ((CheckBox) view.findViewById(R.id.child_check)).setChecked(item.isIs_select());
        ((TextView) view.findViewById(R.id.child_title)).setText(item.getTitle());
        TextView point = view.findViewById(R.id.child_option);
        point.setVisibility(View.VISIBLE);
        // Whole numbers drop their decimal and other values keep at most one digit. For example,
        // 2.0 shows as "2" and 2.5 as "2.5".
        point.setText(mContext.getString(R.string.yzdic_point, new DecimalFormat("#.#").format(item.getPoint())));
        // Flips the item first and redraws next, so the listener sees the new state when it
        // recounts.
        view.setOnClickListener(v -> {
            item.setIs_select(!item.isIs_select());
            notifyDataSetChanged();
            if (mClickListener != null) {
                mClickListener.onItemClick(item);
            }
        });
    }
}
