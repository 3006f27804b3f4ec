/*
 * Collects the two choices a sampling record needs before its form can be filled in: the sampled
 * enterprise and at least one project manager. initData sets up the header, the sub-bureau name
 * and a three-column grid of manager names. bindListener opens the people picker (request 2002)
 * and the enterprise picker (request 2003), and onActivityResult stores what each one returns. The
 * enterprise_id and supervisor_ids fields change only in onActivityResult. Both are read by the
 * Next button, which passes them to InstrumentSamplingFormActivity. bindListener uses the adapter
 * built in initData, so initData has to run first.
 */
package com.drarovio.supervision.ui.check.checkInstrument;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.check.SupervisorAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.Constant;
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.DisplayUtils;
import com.drarovio.supervision.common.utils.JumpUtils;
import com.drarovio.supervision.common.utils.LocationUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.GridSpacingItemDecoration;
import com.drarovio.supervision.ui.select.SelectEnterpriseByNetActivity;
import com.drarovio.supervision.ui.select.SelectPeopleActivity;

import java.util.ArrayList;

public class InstrumentSamplingConditionActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.condition_tv_saminsOrg)
    TextView tvSaminsOrg;
    @BindView(R.id.condition_txt_enterprise)
    TextView enterpriseTxt;
    @BindView(R.id.rv_supervisor)
    RecyclerView rvSupervisor;

    /**
     * Created in initData and read in bindListener to attach the click listener, so it is null
     * until initData has run.
     */
    private SupervisorAdapter supervisor_adapter;
    /**
     * Passed unchanged to the enterprise picker as "enterprise_type_flag". Nothing in this screen
     * changes it.
     */
    private int enterprise_type_flag = 5;  //企业类型
    private String enterprise_type = "医疗器械";  //企业类型
    /**
     * Replaced as a whole by each request-2002 result. It goes back to the people picker as "list"
     * and forward to the form as "managers".
     */
    private ArrayList<Integer> supervisor_ids = new ArrayList<>();
    /**
     * -1 means no enterprise has been chosen yet, and the Next button refuses to continue while it
     * holds that value.
     */
    private int enterprise_id = -1;  //企业ID

    @Override
    public int getLayoutId() {
        return R.layout.activity_instrument_sampling_condition_page;
    }

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        // Puts this screen in the Check group, which the form screen finishes as a whole after a
        // successful save.
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
        btnRight.setText(R.string.button_next);
        // Only starts a location request. Nothing in this screen reads the result.
        new LocationUtils(mContext).startLocation();

        tvSaminsOrg.setText(ActManager.getSubBureauFullName(mContext));
        rvSupervisor.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The first argument 3 matches the span count of the grid above. The 10dp gap is converted
        // to pixels for the current screen density.
        rvSupervisor.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtils.dip2px(mContext, 10), false));
        supervisor_adapter = new SupervisorAdapter(mContext, Constant.supervisor_limit_count);
        rvSupervisor.setAdapter(supervisor_adapter);
    }

    @Override
    public void bindListener() {
        super.bindListener();

        // 返回
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InstrumentSamplingConditionActivity.this.finish();
            }
        });

        // 项目负责人
        supervisor_adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object obj, Object... values) {
                Bundle bundle = new Bundle();
                // The picker's limit is one less than Constant.supervisor_limit_count, the value
                // the grid adapter was built with.
                bundle.putInt("mode", SelectPeopleActivity.MODE_MULTIP_SELECT);
                bundle.putInt("count", Constant.supervisor_limit_count - 1);
                bundle.putIntegerArrayList("list", supervisor_ids);
                bundle.putString("enterprise_type", enterprise_type); //企业类型
                // 2002 is the request code that onActivityResult matches to store the returned ids
                // and names.
                JumpUtils.toSpecActivityForResult(mContext, SelectPeopleActivity.class, bundle, 2002);
            }
        });

        // 被抽样单位
        enterpriseTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putInt("supervision_id", -1);
                bundle.putInt("enterprise_type_flag", enterprise_type_flag);
                // 2003 is the request code that onActivityResult matches to store the enterprise
                // name and id.
                JumpUtils.toSpecActivityForResult(mContext, SelectEnterpriseByNetActivity.class, bundle, 2003);
            }
        });

        // 下一步
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enterprise is checked before the managers. Only the first missing choice is
                // reported, and the form opens only when both are present.
                if (enterprise_id == -1) {
                    ToastUtils.showShort(R.string.please_select_enterprise);
                } else if (supervisor_ids.size() < 1) {
                    ToastUtils.showShort(R.string.please_select_twomore_manager);
                } else {
                    Bundle bundle = new Bundle();
                    // The form screen reuses this header text, so both screens show the same
                    // title.
                    bundle.putString("title", txtTitle.getText().toString());
                    bundle.putInt("enterprise_id", enterprise_id);
                    bundle.putIntegerArrayList("managers", supervisor_ids);
                    JumpUtils.toSpecActivity(mContext, InstrumentSamplingFormActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a code other than RESULT_OK, so the current choices stay as
        // they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2002: //负责人
                    // The ids and the names come from the same result, so the grid shows the same
                    // selection that the Next button will send.
                    supervisor_ids = data.getExtras().getIntegerArrayList("ids");
                    supervisor_adapter.setList(data.getExtras().getStringArrayList("names"));
                    supervisor_adapter.notifyDataSetChanged();
                    break;

                case 2003:  //被抽样单位
                    enterpriseTxt.setText(data.getExtras().getString("name"));
                    // Setting the id here is what lets the Next button's enterprise_id == -1 check
                    // pass.
                    enterprise_id = data.getExtras().getInt("id");
                    break;
            }
        }
    }
}
