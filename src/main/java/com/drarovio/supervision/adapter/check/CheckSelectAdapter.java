/*
 * Shows string options as checkboxes in single or multiple choice mode and records the selection
 * in chooseMap, keyed by adapter position. A few option labels reveal a remark field when checked,
 * and all of them share one remark string. Each click updates chooseMap and rebinds the whole
 * list, and getChooseStr and getChooseList read the selection back afterwards. Because keys are
 * positions, a selection refers to whatever label sits at that index in mList.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CheckSelectAdapter extends BaseRecyclerViewAdapter {

    /**
     * A key mapped to false and a missing key both mean unchecked.
     */
    private HashMap<Integer,Boolean> chooseMap = new HashMap<>();
    /**
     * One remark for the whole adapter, not per option; single mode empties it whenever the
     * selection is replaced.
     */
    private String remark = "";
    private boolean isMultiChoose;

    public CheckSelectAdapter(Context mContext,boolean isMultiChoose) {
        super(mContext);
        this.isMultiChoose = isMultiChoose;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.check_select_item,parent,false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Items of mList are cast to String, so any other item class throws here.
        String _obj = (String) mList.get(position);
        viewHolder.itemCb.setText(_obj);
        if (isNeedEditText(_obj)){
            // The remark field is visible only when the label needs it and the option is checked;
            // otherwise it is GONE.
            if (chooseMap.containsKey(position) && chooseMap.get(position)){
                viewHolder.itemRemark.setVisibility(View.VISIBLE);
                // The tag ties the field to a position. The watcher of the holder's previous bind
                // is removed first, so only this bind's watcher writes remark.
                if (viewHolder.remarkWatcher != null) {
                    viewHolder.itemRemark.removeTextChangedListener(viewHolder.remarkWatcher);
                }
                viewHolder.itemRemark.setTag("Eidt" + position);
                // The text is set before the new watcher is attached, so loading the stored remark
                // does not feed back into it.
                viewHolder.itemRemark.setText(TextUtils.isEmpty(remark) ? "" : remark);
                viewHolder.remarkWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // remark is written only while the tag still matches the holder's current
                        // position; a holder bound at 3 has tag "Eidt3", and if it has moved to 4
                        // its typing is ignored.
                        if (viewHolder.itemRemark.getTag().equals("Eidt" + viewHolder.getAdapterPosition())) {
                            remark = charSequence.toString();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };
                viewHolder.itemRemark.addTextChangedListener(viewHolder.remarkWatcher);
            }else {
                viewHolder.itemRemark.setVisibility(View.GONE);
            }
        }else {
            viewHolder.itemRemark.setVisibility(View.GONE);
        }
        // Multiple choice toggles only the clicked position and leaves the others as they are.
        if (isMultiChoose){
            viewHolder.itemCb.setChecked(chooseMap.containsKey(position) && chooseMap.get(position));
            viewHolder.itemCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click while the holder has no adapter position (-1) is ignored so no entry
                    // is stored under -1.
                    if (viewHolder.getAdapterPosition() < 0) return;
                    if (chooseMap.containsKey(viewHolder.getAdapterPosition())){
                        boolean isCheck = chooseMap.get(viewHolder.getAdapterPosition());
                        if (isCheck){
                            chooseMap.put(viewHolder.getAdapterPosition(),false);
                        }else {
                            chooseMap.put(viewHolder.getAdapterPosition(),true);
                        }
                    }else {
                        chooseMap.put(viewHolder.getAdapterPosition(),true);
                    }
                    // Rebinding every row makes checkbox states and remark visibility follow
                    // chooseMap, including rows cleared by clearChoose in single mode.
                    notifyDataSetChanged();
                }
            });
        } else {
            // Single choice: clicking a checked option unchecks it, and clicking an unchecked one
            // clears every selection and the remark first, so at most one true entry remains.
            viewHolder.itemCb.setChecked(chooseMap.containsKey(position) && chooseMap.get(position));
            viewHolder.itemCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.getAdapterPosition() < 0) return;
                    if (chooseMap.containsKey(viewHolder.getAdapterPosition())) {
                        boolean isCheck = chooseMap.get(viewHolder.getAdapterPosition());
                        if (isCheck) {
                            chooseMap.put(viewHolder.getAdapterPosition(), false);
                        } else {
                            clearChoose();
                            chooseMap.put(viewHolder.getAdapterPosition(), true);
                        }
                    } else {
                        clearChoose();
                        chooseMap.put(viewHolder.getAdapterPosition(), true);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Joins the checked labels with ";" and appends "(remark)" to each label that needs a remark
     * while remark is non-empty; checked "A" and "其他" with remark "x" give "A;其他(x)". The order
     * follows HashMap iteration, and the result is "" when nothing is checked.
     */
    public String getChooseStr(){
        String msg = "";
        for (Map.Entry<Integer,Boolean> entry : chooseMap.entrySet()){
            if (entry.getValue()){
                String obj = mList.get(entry.getKey()).toString();
                if (TextUtils.isEmpty(msg)){
                    if (isNeedEditText(obj) && !TextUtils.isEmpty(remark)){
                        obj += "("+remark+")";
                    }
                    msg = obj;
                }else {
                    if (isNeedEditText(obj) && !TextUtils.isEmpty(remark)){
                        obj += "("+remark+")";
                    }
                    msg += ";" + obj;
                }
            }
        }
        return msg;
    }

    /**
     * Returns labels without remarks and only in multiple choice mode; in single choice mode the
     * list is always empty.
     */
    public ArrayList<String> getChooseList(){
        ArrayList<String> obj = new ArrayList<>();
        if (isMultiChoose){
            for (Map.Entry<Integer,Boolean> entry : chooseMap.entrySet()){
                if (entry.getValue()){
                    obj.add(mList.get(entry.getKey()).toString());
                }
            }
        }

        return obj;
    }

    private boolean isNeedEditText(String str){
        // Only these exact labels show the remark field and get the remark appended.
        return str.equals("其他") || str.equals("其它") || str.equals("国产产地") || str.equals("进口产地");
    }

    /**
     * Used by single choice clicks, so replacing the selection also discards the previous remark.
     */
    private void clearChoose(){
        chooseMap.clear();
        remark = "";
    }

    class ViewHolder extends BaseRecyclerViewHolder{

        @BindView(R.id.item_cb)
        CheckBox itemCb;
        @BindView(R.id.item_remark)
        EditText itemRemark;
        /**
         * Kept on the holder so the next bind can remove it before attaching a new one.
         */
        TextWatcher remarkWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
