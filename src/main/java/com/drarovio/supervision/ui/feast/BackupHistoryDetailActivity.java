/*
 * Shows one backup report passed in through the intent: initData reads the serialized BackupInfo
 * under key "info", copies its fields into text views, then parseData turns two JSON string fields
 * into lists for the date and source list views. Nothing is fetched or edited here; the back
 * button only finishes the activity.
 */
package com.drarovio.supervision.ui.feast;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.feast.DatesAdapter;
import com.drarovio.supervision.adapter.feast.SourcesAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.view.NonScrollListView;
import com.drarovio.supervision.struct.feast.BackupBean;
import com.drarovio.supervision.struct.feast.BackupDateInfo;
import com.drarovio.supervision.struct.feast.BackupSourceInfo;

import java.util.List;

public class BackupHistoryDetailActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.backup_detail_manager_date)
    TextView backup_detail_manager_date;
    @BindView(R.id.backup_detail_manager_name)
    TextView backup_detail_manager_name;
    @BindView(R.id.backup_detail_host_name)
    TextView backup_detail_host_name;
    @BindView(R.id.backup_detail_host_phone)
    TextView backup_detail_host_phone;
    @BindView(R.id.backup_detail_date_listview)
    NonScrollListView backup_detail_date_listview;
    @BindView(R.id.backup_detail_town_village)
    TextView backup_detail_town_village;
    @BindView(R.id.backup_detail_host_address)
    TextView backup_detail_host_address;
    @BindView(R.id.backup_detail_reason)
    TextView backup_detail_reason;
    @BindView(R.id.backup_detail_cook_name)
    TextView backup_detail_cook_name;
    @BindView(R.id.backup_detail_cook_phone)
    TextView backup_detail_cook_phone;
    @BindView(R.id.backup_detail_sources_listview)
    NonScrollListView backup_detail_sources_listview;

    /**
     * Set once in initData from the intent; parseData reads it, so it must run after that
     * assignment.
     */
    private BackupBean.BackupInfo info;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feast_backup_detail_page;
    }

    @Override
    public void initData() {
        txtTitle.setText("报备详情");

        Bundle bundle = getIntent().getExtras();
        // Requires the starting intent to carry a BackupInfo under "info"; every getter call below
        // assumes it is present.
        info = (BackupBean.BackupInfo) bundle.getSerializable("info");

        backup_detail_manager_date.setText(info.getLog_time());
        // Falls back to the feast assistant's name only when the manager name is null; an empty
        // manager name is still shown as is.
        String name = info.getManager_name() == null ? info.getFeast_assistant_name() : info.getManager_name();
        backup_detail_manager_name.setText(name);
        backup_detail_host_name.setText(info.getHoster());
        backup_detail_host_phone.setText(info.getHoster_phone());
        backup_detail_town_village.setText(info.getVillage_name());
        backup_detail_host_address.setText(info.getHost_address());
        // The reason view is filled from the record's source field.
        backup_detail_reason.setText(info.getSource());
        backup_detail_cook_name.setText(info.getFeast_chef_name());
        backup_detail_cook_phone.setText(info.getFeast_chef_phone());

        parseData();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void parseData() {
        // Each list is filled only when its string is a JSON array; otherwise that list view gets
        // no adapter and shows nothing, and the other list is handled on its own.
        if (JsonUtils.IsJSONArray(info.getExtras())) {
            // The extras string holds the date entries, each parsed into a BackupDateInfo.
            List<BackupDateInfo> list = JsonUtils.parseArray(info.getExtras(), BackupDateInfo.class);
            DatesAdapter adapter = new DatesAdapter(list);
            backup_detail_date_listview.setAdapter(adapter);
        }
        if (JsonUtils.IsJSONArray(info.getContent())) {
            // The content string holds the source entries, each parsed into a BackupSourceInfo.
            List<BackupSourceInfo> list = JsonUtils.parseArray(info.getContent(), BackupSourceInfo.class);
            SourcesAdapter adapter = new SourcesAdapter(list);
            backup_detail_sources_listview.setAdapter(adapter);
        }
    }
}
