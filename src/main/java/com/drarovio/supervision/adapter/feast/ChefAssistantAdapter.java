/*
 * Binds feast staff rows into a two-line layout. The kind fixed at construction decides whether
 * each list item is read as an assistant or a chef. Assistants show phone, village and duty in one
 * formatted line, while chefs show only the phone. A click passes the item and its current
 * position to the listener.
 */
package com.drarovio.supervision.adapter.feast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;
import com.drarovio.supervision.struct.feast.AssistantInfo;
import com.drarovio.supervision.struct.feast.ChefInfo;

/**
 * 帮厨（kind 0，AssistantInfo）或厨师（kind 1，ChefInfo）列表：姓名一行，电话等一行。
 * 点一行回调 (该行的 AssistantInfo/ChefInfo, 位置)
 */
public class ChefAssistantAdapter extends BaseRecyclerViewAdapter {

    private final int kind;

    public ChefAssistantAdapter(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_feast_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        TextView title = holder.itemView.findViewById(R.id.item_title);
        TextView text = holder.itemView.findViewById(R.id.item_text);
        Object item = mList.get(position);
        // Any kind other than 0 takes the chef branch. The list must hold the matching type, or
        // the cast fails.
        if (kind == 0) {
            AssistantInfo info = (AssistantInfo) item;
            title.setText(info.getName());
            text.setText(mContext.getString(R.string.feast_assistant_row, info.getPhone(), info.getVillage_name(), info.getDuty()));
        } else {
            ChefInfo info = (ChefInfo) item;
            title.setText(info.getName());
            text.setText(info.getPhone());
        }
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            // The position is read at click time and skipped when it is -1, which happens while
            // the view is being removed, so mList.get never receives a negative index.
            if (mClickListener != null && at >= 0) {
                mClickListener.onItemClick(mList.get(at), at);
            }
        });
    }
}
