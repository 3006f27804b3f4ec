/*
 * Binds editable extension fields, each row pairing a title with an EditText whose text is written
 * straight back into the bound item. Each ViewHolder owns one ValueWatcher; on bind it is
 * detached, the field's hint, input type and text are reset, the watcher is pointed at the new
 * item, and then it is reattached. Items are read as SuperviseExtraBean.ExtraInfo when they are
 * one and are otherwise cast to CheckCommonBean.ExtraBean. Edited values live only in the list
 * objects, so the caller reads them back from its own list.
 */
package com.drarovio.supervision.adapter.check;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;
import com.drarovio.supervision.struct.check.CheckCommonBean;
import com.drarovio.supervision.struct.supervise.SuperviseExtraBean;

/**
 * 拓展项目：每项一个标题和输入框，输入的内容直接写回该项的 value。
 * 列表项可以是 CheckCommonBean.ExtraBean 或 SuperviseExtraBean.ExtraInfo；type 为 number 时只能输入数字
 */
public class CheckExtraAdapter extends BaseRecyclerViewAdapter {

    public CheckExtraAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_check_extra, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        Object item = mList.get(position);
        // 先摘掉上一次绑定的监听，免得回填文字时写到别的项目上
        h.value.removeTextChangedListener(h.watcher);
        String title, type, value;
        if (item instanceof SuperviseExtraBean.ExtraInfo) {
            SuperviseExtraBean.ExtraInfo info = (SuperviseExtraBean.ExtraInfo) item;
            title = info.getTitle();
            type = info.getType();
            value = info.getValue();
        } else {
            // Any item that is not an ExtraInfo is cast here, so a third item type throws
            // ClassCastException.
            CheckCommonBean.ExtraBean bean = (CheckCommonBean.ExtraBean) item;
            title = bean.getTitle();
            type = bean.getType();
            value = bean.getValue();
        }
        h.title.setText(title);
        h.value.setHint(mContext.getString(R.string.please_input, title));
        // Only the exact string "number" gives a decimal numeric keyboard; a null or any other
        // type gives plain text.
        h.value.setInputType("number".equals(type)
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_TEXT);
        // Runs while the watcher is detached, so showing a null value as an empty string does not
        // write back into the item.
        h.value.setText(value == null ? "" : value);
        h.watcher.item = item;
        h.value.addTextChangedListener(h.watcher);
    }

    static class ValueWatcher implements TextWatcher {
        /**
         * Reassigned on every bind, so the watcher always writes to the row's current item.
         */
        Object item;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Values are stored trimmed, so typing " 12 " saves "12".
            String text = s.toString().trim();
            if (item instanceof SuperviseExtraBean.ExtraInfo) {
                ((SuperviseExtraBean.ExtraInfo) item).setValue(text);
            } else if (item instanceof CheckCommonBean.ExtraBean) {
                ((CheckCommonBean.ExtraBean) item).setValue(text);
            }
        }
    }

    static class ViewHolder extends BaseRecyclerViewHolder {
        final TextView title;
        final EditText value;
        final ValueWatcher watcher = new ValueWatcher();

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.extra_title);
            value = itemView.findViewById(R.id.extra_value);
        }
    }
}
