/*
 * Steering-check list on top of WSListActivity: it points the base class at
 * UrlConstant.Warning.steering_list_url, has the response parsed into SteeringInfo objects and
 * binds each one to an item_ws_steering row.
 */
package com.drarovio.supervision.ui.warning;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.struct.warning.SteeringInfo;

/**
 * 预警统计点开的督导（巡查）检查列表（bundle：title、ids 检查记录 id）
 */
public class WSSteeringListActivity extends WSListActivity {

    @Override
    protected String listUrl() {
        return UrlConstant.Warning.steering_list_url;
    }

    @Override
    protected BaseRecyclerViewAdapter createAdapter() {
        return new BaseRecyclerViewAdapter(this) {
            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false so that RecyclerView adds the row itself.
                return new BaseRecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ws_steering, parent, false));
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
                // The cast holds because itemClass() returns SteeringInfo, the class the base
                // activity parses each data element into.
                SteeringInfo info = (SteeringInfo) mList.get(position);
                setText(holder, R.id.steering_enterprise, info.getEnterprise_name());
                setText(holder, R.id.steering_type, info.getType());
                setText(holder, R.id.steering_title, info.getTitle());
                setText(holder, R.id.steering_time, info.getSteering_time());
                setText(holder, R.id.steering_status, info.getStatus());
            }
        };
    }

    /**
     * Every id passed here must be a FormTextView in item_ws_steering, or the cast throws
     * ClassCastException; each row sets five of them: enterprise name, type, title, time and
     * status.
     */
    private static void setText(BaseRecyclerViewHolder holder, int id, String text) {
        ((FormTextView) holder.itemView.findViewById(id)).setText(text);
    }

    @Override
    protected Class<?> itemClass() {
        return SteeringInfo.class;
    }
}
