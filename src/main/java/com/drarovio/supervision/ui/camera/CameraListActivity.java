/*
 * Shows the cameras of one enterprise, which arrives as JSON under the "content" extra and is
 * parsed into an EnterpriseBean whose camera list feeds a CameraListAdapter. Pull-to-refresh and
 * load-more are both turned off because the whole list comes with the intent. After the list is
 * shown, getCameraOnline asks CameraUtils for online status and redraws the rows. Item clicks
 * carry an action index in parms[0]: 0 opens the live view and 1 opens playback.
 */
package com.drarovio.supervision.ui.camera;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.camera.CameraListAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.utils.CameraUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.view.LinearLayoutDecoration;
import com.drarovio.supervision.struct.EnterpriseBean;
import com.drarovio.supervision.struct.camera.CameraInfo;

import java.util.ArrayList;
import java.util.List;

public class CameraListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Starts as an empty list, but initData replaces it with the enterprise's own camera list
     * before the adapter sees it.
     */
    private List<CameraInfo> list = new ArrayList<>();
    private CameraListAdapter adapter;
    /**
     * Holds the camera from the most recent item click.
     */
    private CameraInfo cameraInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview_page;
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.txt_detail);
        // getExtras() must be non-null and "content" must hold EnterpriseBean JSON, or the screen
        // fails here; EnterpriseCameraListActivity sends exactly this.
        EnterpriseBean camera_info = JsonUtils.parseObject(getIntent().getExtras().getString("content"), EnterpriseBean.class);
        list = camera_info.getEnterprise_camera_beans();
        // There is no server paging here, so neither swipe gesture has anything to fetch.
        mSwipeToLoadLayout.setRefreshEnabled(false);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        adapter = new CameraListAdapter(mContext);
        adapter.setList(list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new LinearLayoutDecoration());
        mRecyclerView.setAdapter(adapter);

        // Runs after setAdapter so that the notify in the callback redraws rows that are already
        // attached.
        getCameraOnline();
    }


    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The adapter is created in initData, so it must run before this or the call fails on
        // null. Any action index other than 0 or 1 is ignored.
        adapter.setOnItemClickListener((data, parms) -> {
            int position = (int) parms[0];
            cameraInfo = (CameraInfo) data;
            if (position == 0) {
                new CameraUtils(mContext).loadCamera(cameraInfo);
            } else if (position == 1) {
                new CameraUtils(mContext).loadCameraPlayback(cameraInfo);
            }
        });
    }


    private void getCameraOnline() {
        // The callback hands back a camera list in parms[0]; the adapter is then told to redraw.
        new CameraUtils(mContext).getOnline(list, parms -> {
            list = (List<CameraInfo>) parms[0];
            adapter.notifyDataSetChanged();
        });
    }


}
