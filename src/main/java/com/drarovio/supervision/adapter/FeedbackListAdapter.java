/*
 * Shows user feedback entries as rows giving contact, phone, platform with version, content and
 * log time. onBindViewHolder reads the FeedbackInfo at the position from mList and fills the row.
 * The platform name comes from getPlatform, which searches the dictionary returned by
 * ActManager.getDirectory. Tapping the phone field opens the dialer when the number passes a
 * format check.
 */
package com.drarovio.supervision.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseRecyclerViewAdapter;
import com.drarovio.supervision.common.base.BaseRecyclerViewHolder;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.utils.NumberUtils;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.struct.DictionaryBean;
import com.drarovio.supervision.struct.FeedbackInfo;

import java.util.List;

public class FeedbackListAdapter extends BaseRecyclerViewAdapter {

    public FeedbackListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_platform_feedback, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;

        final FeedbackInfo info = (FeedbackInfo) mList.get(position);

        mHolder.itemName.setText(info.getContact());
        mHolder.itemPhone.setText(info.getPhone());
        // Example: a platform flag whose dictionary value is "P", with version "1.2", shows
        // "P(1.2)"; an unknown flag shows "(1.2)".
        mHolder.itemPlatform.setText(getPlatform(info.getPlatformFlag()) + "(" + info.getVersion() + ")");
        mHolder.itemContent.setText(info.getContent());
        mHolder.itemDate.setText(info.getLogTime());

        // The phone is re-read at tap time and only a cell or fixed number format opens the
        // dialer, which fills in the number without calling.
        mHolder.itemPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = info.getPhone();
                if (NumberUtils.isCellPhone(phone) || NumberUtils.isFixedPhone(phone)) {
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + phone));
                    mContext.startActivity(dialIntent);
                }
            }
        });
    }



    /**
     * Scans version_platform_flag in order and returns the value of the first entry whose key
     * equals the flag; returns an empty string when no key matches.
     */
    private String getPlatform(int type_flag){
        String type_name = "";
        List<DictionaryBean.TypeFlag> list = ActManager.getDirectory(mContext).version_platform_flag;
        for (int i=0;i<list.size();i++){
            if (list.get(i).getKey() == type_flag){
                type_name = list.get(i).getValue();
                break;
            }
        }
        return type_name;
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; its fields are filled from
     * the annotated ids.
     */
    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_name)
        FormTextView itemName;
        @BindView(R.id.item_phone)
        FormTextView itemPhone;
        @BindView(R.id.item_platform)
        FormTextView itemPlatform;
        @BindView(R.id.item_content)
        FormTextView itemContent;
        @BindView(R.id.item_date)
        FormTextView itemDate;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
