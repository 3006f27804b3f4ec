/*
 * Shows a list of suggestion strings as check boxes and collects the ticked ones into one text.
 * Clicks toggle a map keyed by index and redraw the whole list. Only the last row, when ticked,
 * shows an edit field, and its text is kept in a shared remark. getChoose joins the ticked items,
 * adds the remark to the last one, and records whether the last row is ticked, so isRemarkEmpty
 * reflects the state at the latest getChoose call. clearChoose resets both the map and the remark.
 */
package com.drarovio.supervision.adapter.check;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 风险研判建议书建议栏适配器
 */
public class RiskSuggestAdapter extends BaseRecyclerViewAdapter {
    //存储当前CheckBox选中的数据下标和状态
    private HashMap<Integer, Boolean> chooseMap = new HashMap<>();
    //备注
    private String remark = "";
    //为1时建议之间用";"分隔,否则换行分隔
    private int enterprise_type;
    /**
     * Set by getChoose to whether the last row was ticked, and read by isRemarkEmpty.
     */
    private boolean chooseRemark;

    public RiskSuggestAdapter(Context context, int enterprise_type) {
        super(context);
        this.enterprise_type = enterprise_type;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.checkcrisk_suggest_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder h, int position) {
        final ViewHolder holder = (ViewHolder) h;
        String data = (String) mList.get(position);
        holder.itemCb.setText(data);
        //如果是最后一个备注存在,输入备注内容
        if (position == getItemCount() - 1) {
            // The remark field is shown only for the last row and only while it is ticked, so
            // unticking hides it on the redraw that follows the click.
            if (chooseMap.containsKey(position) && chooseMap.get(position)) {
                holder.itemRemark.setVisibility(View.VISIBLE);
                holder.itemRemark.setTag("Eidt" + position);
                if (holder.remarkWatcher != null) {
                    // The old watcher is removed before setText, so filling in the stored remark,
                    // or reusing this holder for another row, does not fire a listener from an
                    // earlier bind.
                    holder.itemRemark.removeTextChangedListener(holder.remarkWatcher);
                }
                holder.itemRemark.setText(remark);
                holder.remarkWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The tag records the position at bind time. Comparing it with the
                            // current adapter position stops a moved or reused holder from
                            // overwriting remark.
                            if (holder.itemRemark.getTag().equals("Eidt" + holder.getAdapterPosition())
                            ){
                                remark = s.toString();
                            }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                holder.itemRemark.addTextChangedListener(holder.remarkWatcher);
            } else {
                holder.itemRemark.setVisibility(View.GONE);
            }
        } else {
            holder.itemRemark.setVisibility(View.GONE);
        }
        //校验是否勾选
        if (chooseMap.containsKey(position) && chooseMap.get(position)) {
            holder.itemCb.setChecked(true);
        } else {
            holder.itemCb.setChecked(false);
        }
        //勾选
        holder.itemCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A negative adapter position means the holder is no longer bound to an item, so
                // the click is ignored.
                if (holder.getAdapterPosition() < 0) return;
                if (chooseMap.containsKey(holder.getAdapterPosition())) {
                    if (chooseMap.get(holder.getAdapterPosition())) {
                        //true为勾选 false为未勾选
                        chooseMap.put(holder.getAdapterPosition(), false);
                    } else {
                        chooseMap.put(holder.getAdapterPosition(), true);
                    }
                } else {
                    chooseMap.put(holder.getAdapterPosition(), true);
                }
                // A full redraw lets the last row show or hide its remark field after the toggle.
                notifyDataSetChanged();
            }
        });
    }

    //获取选择的建议
    public String getChoose() {
        // Entries are visited in the map's iteration order, and unticked entries are skipped. For
        // items A, B, C with 0 and 2 ticked, remark x and enterprise_type 1, the result is
        // A;C(备注:x). Any other type joins with a line break instead.
        Iterator iter = chooseMap.entrySet().iterator();
        String chooses = "";
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            if ((boolean) entry.getValue()) {
                if (TextUtils.isEmpty(chooses)) {
                    chooses = (int) entry.getKey() == getItemCount() - 1 ?
                            mList.get((Integer) entry.getKey()).toString() + "(备注:" + remark + ")"
                            : mList.get((Integer) entry.getKey()).toString();
                } else {
                    if (enterprise_type == 1) {
                        chooses += ";" + ((int) entry.getKey() == getItemCount() - 1 ?
                                mList.get((int) entry.getKey()).toString() + "(备注:" + remark + ")"
                                : mList.get((int) entry.getKey()).toString());
                    } else {
                        chooses +="\n"+ ((int) entry.getKey() == getItemCount() - 1 ?
                                mList.get((int) entry.getKey()).toString() + "(备注:" + remark + ")"
                                : mList.get((int) entry.getKey()).toString());

                    }
                }
            }
        }
        // Callers must call getChoose before isRemarkEmpty, since this flag is only updated here.
        chooseRemark = chooseMap.containsKey(getItemCount() - 1)&&chooseMap.get(getItemCount() - 1);
        return chooses;
    }

    //是否勾选了最后一项但是备注为空
    public boolean isRemarkEmpty() {
        return chooseRemark && TextUtils.isEmpty(remark);
    }

    public void clearChoose(){
        chooseMap.clear();
        remark = "";
        notifyDataSetChanged();
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_cb)
        CheckBox itemCb;
        @BindView(R.id.item_remark)
        EditText itemRemark;
        TextWatcher remarkWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
