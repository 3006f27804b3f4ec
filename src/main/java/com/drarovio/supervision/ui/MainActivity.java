/*
 * Shows the signed-in user's profile rows and a four-column grid of module entries, and routes the
 * user to scanning, settings and module screens. initData picks one of two MainDataUtils sources
 * based on Constant.isYZDrugs and copies stored ActManager values into the form rows. It then
 * sends a broadcast to DataReceiver and registers a push tag. Scan and settings are opened for
 * result with request codes 2006 and 2008, and onActivityResult checks for those same codes. A
 * decoded QR string is sent to the server, and when the reply carries an enterprise id, that
 * enterprise's detail screen opens.
 */
package com.drarovio.supervision.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.MainAdapter;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.Constant;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.JumpUtils;
import com.drarovio.supervision.common.utils.KeyBoardUtils;
import com.drarovio.supervision.common.utils.LogUtils;
import com.drarovio.supervision.common.utils.MainDataUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.receiver.DataReceiver;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.MainBean;
import com.drarovio.supervision.struct.QrcodeBean;
import com.drarovio.supervision.ui.enterprise.EnterpriseDetailActivity;
import com.drarovio.supervision.ui.scan.ScanActivity;
import com.drarovio.supervision.ui.setting.SettingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {

    @BindView(R.id.main_page_scan)
    ImageView mScan; //扫一扫

    @BindView(R.id.main_page_setting)
    ImageView mGoSetting; //人员信息

    @BindView(R.id.item_name)
    FormTextView mItemName; //姓名

    @BindView(R.id.item_ID)
    FormTextView mItemID; //证件号码

    @BindView(R.id.item_bureau)
    FormTextView mItemBureau; //所属区域

    @BindView(R.id.item_incharge)
    FormTextView mItemInCharge; //负责企业

    @BindView(R.id.item_rules)
    FormTextView mItemRules; //执法类型

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private MainAdapter mAdapter;
    private HttpUtils httpUtils;

    /**
     * Backing data of the grid. initData replaces it, and the item click handler indexes this same
     * list by adapter position, so it has to be the list handed to mAdapter.
     */
    private List<MainBean> list = new ArrayList<>();

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long firstPressedTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the latest grid tap, updated on every tap, including rejected ones.
     */
    private long lastClickTime;

    @Override
    public void initData() {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Activity);
        // Pull-to-refresh and load-more are both switched off, so the swipe layout only hosts the
        // grid.
        mSwipeToLoadLayout.setRefreshEnabled(false);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        httpUtils = new HttpUtils(mContext);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mAdapter = new MainAdapter(mContext);

        // 不同模块，切换数据源
        if (Constant.isYZDrugs()) {
            list = MainDataUtils.getDatas2(mContext);
        } else {
            list = MainDataUtils.getDatas(mContext);
        }

        // The field and the adapter share one list object, which keeps click positions in step
        // with what is displayed.
        mAdapter.setList(list);
        mRecyclerView.setAdapter(mAdapter);

        mItemName.setText(ActManager.getRealName(mContext));
        mItemID.setText(ActManager.getCertificateNO(mContext));
        mItemBureau.setText(ActManager.getSubBureau(mContext));
        mItemInCharge.setText(ActManager.getManagerEnterpriseCount(mContext));
        mItemRules.setText(ActManager.getRules(mContext));


        // 启动广播接收器
        startBroadcast();
        // 绑定标签
        bindPushTag();

    }

    @Override
    public void bindListener() {
        super.bindListener();
        // Request code 2006 marks the scan result that onActivityResult decodes.
        mScan.setOnClickListener(view ->
                // 扫码
                JumpUtils.toSpecActivityForResult(mContext, ScanActivity.class, 2006)
        );

        // Request code 2008 makes onActivityResult re-read the certificate number row when
        // settings returns OK.
        mGoSetting.setOnClickListener(view ->
                JumpUtils.toSpecActivityForResult(mContext, SettingActivity.class, 2008)
        );

        // Long-pressing the certificate row copies the stored push token; returning false when no
        // token is stored leaves the long press unconsumed.
        mItemID.setOnLongClickListener(view -> {
            if (!TextUtils.isEmpty(ActManager.getPushToken(mContext))) {
                KeyBoardUtils.copyClipboard(ActManager.getPushToken(mContext), mContext);
                ToastUtils.showShort("推送Token已复制");
                return true;
            }
            return false;
        });

        mAdapter.setOnItemClickListener(position -> {
            // isFastClick returns true when the tap is allowed, that is, at least one second after
            // the previous tap, so a true result is what lets the redirect through.
            if (isFastClick()) {
                MainBean bean = list.get(position);
                MainDataUtils.Redirect(mContext, bean);
            }
        });
    }

    /**
     * 启动广播接收器
     */
    private void startBroadcast() {
        // Explicit broadcast addressed to DataReceiver by class with the action
        // broadcast.data.withToken; the login screen sends the noToken action to the same
        // receiver.
        Intent intent = new Intent(mContext, DataReceiver.class);
        intent.setAction("broadcast.data.withToken");
        sendBroadcast(intent);
    }

    /**
     * 绑定Tag
     */
    private void bindPushTag() {
        // Binding runs only when both a push token and a sub-bureau id are stored; otherwise
        // nothing is sent and no retry is made here.
        if (!TextUtils.isEmpty(ActManager.getPushToken(mContext)) && !TextUtils.isEmpty(ActManager.getSubBureauId(mContext))) {
            Map<String, Object> params = new HashMap<>();
            params.put("token", ActManager.getPushToken(mContext));
            params.put("sub_bureau_id", ActManager.getSubBureauId(mContext));
            httpUtils.post(UrlConstant.Push.bind_tag_url, params, new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    // Success is only logged and failure is ignored, so a failed binding gives the
                    // user no feedback.
                    LogUtils.e(response);
                }

                @Override
                public void onFail(String message) {

                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. A press at t shows the hint and records t; a press at
        // t+1500 falls through to the default back handling, while one at t+2500 shows the hint
        // again and restarts the window.
        if (System.currentTimeMillis() - firstPressedTime < 2000) {
            super.onBackPressed();
        } else {
            ToastUtils.showShort(R.string.exit_progress);
            firstPressedTime = System.currentTimeMillis();
        }
    }

    /**
     * 是否快速点击
     */
    private boolean isFastClick() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        // Example: taps at t, t+600 and t+1300 ms let only the first through. The t+600 tap sets
        // lastClickTime, so the t+1300 tap is just 700 ms later and is also rejected.
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // Because this updates even on a rejected tap, a steady run of quick taps keeps every tap
        // blocked until a full second passes with no tap.
        lastClickTime = currentClickTime;
        return flag;
    }

    /*
     * ActivityResult
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2006) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }

                    // result_type 1 carries the decoded text in result_string, 2 signals a decode
                    // failure, and any other value is ignored.
                    if (bundle.getInt("result_type") == 1) {
                        /* 扫码返回的结果 */
                        String result = bundle.getString("result_string");
                        LogUtils.e(result);

                        dealScanResult(result);
                    } else if (bundle.getInt("result_type") == 2) {
                        /* 扫码返回的错误提示 */
                        ToastUtils.showShort("解析二维码失败");
                    }
                }
            } else if (requestCode == 2008) {
                // 更新证件号
                mItemID.setText(ActManager.getCertificateNO(mContext));
            }
        }
    }


    /**
     * 处理扫码结果
     *
     * @param content 扫码结果
     */
    private void dealScanResult(String content) {
        // Empty or null scan text is dropped without any feedback.
        if (!TextUtils.isEmpty(content)) {
            // The loading dialog is dismissed in both callbacks, so each request started here
            // closes it.
            LoadingDialog.createDialog(mContext);
            Map<String, Object> params = new HashMap<>();
            params.put("content", content);
            httpUtils.get(UrlConstant.qrcode_scan_url, params, new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    LoadingDialog.dismissDialog();
                    CommonResp qrcode = JsonUtils.parseObject(response, CommonResp.class);
                    // On a server-side failure the reply's message is shown; on success the data
                    // field is parsed again as a QrcodeBean.
                    if (qrcode.isResult()) {
                        // 获取到企业ID
                        QrcodeBean bean = JsonUtils.parseObject(qrcode.getData(), QrcodeBean.class);
                        // Only a non-empty enterprise id opens the detail screen, passed under the
                        // key "id"; a successful reply without one does nothing.
                        if (!TextUtils.isEmpty(bean.getEnterprise_id())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", bean.getEnterprise_id());
                            JumpUtils.toSpecActivity(mContext, EnterpriseDetailActivity.class, bundle);
                        }
                    } else {
                        ToastUtils.showShort(qrcode.getMsg());
                    }
                }

                @Override
                public void onFail(String message) {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort("解析二维码失败");
                }
            });
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main_page;
    }

}
