/*
 * Collects the conditions for a random check (check item, enterprise and accompanying managers),
 * then opens RandomCheckCommonActivity with the chosen values. loadData fetches the check items
 * for the first spinner, takes the first item as the default, and requests that item's enterprises
 * and managers. Picking another item repeats those two requests. The spinner listeners keep
 * supervision_id, json_url, enterprise_id and manager_ids in step with what is on screen. The next
 * button checks these values before passing them on.
 */
package com.drarovio.supervision.ui.check.checkRandom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.base.BaseActivity;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.utils.CommonUtils;
import com.drarovio.supervision.common.utils.DatetimeUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.LocationUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.nicespinner.NiceSpinner;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.check.CheckItemBean;
import com.drarovio.supervision.struct.check.RandomEnterpriseBean;
import com.drarovio.supervision.struct.check.RandomManagerBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RandomCheckConditionActivity extends BaseActivity
{
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.check_condition_ns_supervision)
    NiceSpinner supervisionSpinner;
    @BindView(R.id.check_condition_ns_enterprise)
    NiceSpinner enterpriseSpinner;
    @BindView(R.id.check_condition_ns_2manager)
    NiceSpinner manager2Spinner;
    @BindView(R.id.check_condition_ns_3manager)
    NiceSpinner manager3Spinner;
    @BindView(R.id.check_condition_txt_user)
    TextView currentUser;

    /**
     * Kept index-aligned with supervisionSpinner's entries, since the titles are added in the same
     * order.
     */
    private List<CheckItemBean.CheckItemInfo> checkItemList;
    private List<RandomEnterpriseBean.RandomEnterpriseInfo> enterpriseList;
    /**
     * Parallel to managersStrings: both are filled in the same loop with the current user skipped,
     * so a spinner position indexes both lists.
     */
    private List<RandomManagerBean.RandomManagerInfo> managersList = new ArrayList<>();
    private List<String> managersStrings = new ArrayList<>();

    private String json_url;
    private String content_url;
    private String start_time;
    private int supervision_id;
    /**
     * -1 means the chosen item has no enterprise loaded (none yet, or its list came back empty).
     * The next button refuses to continue while it holds.
     */
    private int enterprise_id = -1;
    /**
     * Slot 0 holds manager2Spinner's choice and slot 1 holds manager3Spinner's; the list has zero,
     * one or two entries, depending on how many other managers came back.
     */
    private ArrayList<Integer> manager_ids = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkrandom_condition_page;
    }

    @Override
    public void initData()
    {
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);
        txtTitle.setText(getIntent().getStringExtra("title"));
        btnRight.setText(R.string.button_next);
        new LocationUtils(this).startLocation();
        // Taken once, when the screen opens, and passed unchanged to the next screen.
        start_time = DatetimeUtils.getDateTime(1);
        content_url = UrlConstant.Supervision.catering_random_list_url;
        currentUser.setText(ActManager.getRealName(mContext));
        loadData();
    }

    @Override
    public void loadData()
    {
        super.loadData();
        LoadingDialog.createDialog(mContext);
        Map<String, Object> mapParam = new HashMap<>();
        // Each request on this screen sends the logged-in user's token.
        mapParam.put("token", ActManager.getToken(this));
        httpUtils.get(content_url, mapParam, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String strResult)
            {
                CheckItemBean bean = JsonUtils.parseObject(strResult, CheckItemBean.class);
                // A response whose result flag is false only shows its message, leaving the
                // spinners empty.
                if (bean.isResult())
                {
                    checkItemList = bean.getData();
                    List<String> strList = new ArrayList<>();
                    int size = checkItemList == null ? 0 : checkItemList.size();
                    for (int i = 0; i < size; i++)
                    {
                        String title = checkItemList.get(i).getTitle();
                        strList.add(title);
                    }
                    // The first item becomes the default; its enterprise and manager requests run
                    // side by side, and each one dismisses the loading dialog when it succeeds.
                    if (strList.size() > 0)
                    {
                        supervision_id = checkItemList.get(0).getId();
                        json_url = checkItemList.get(0).getUrl();
                        String enterpriseIds = checkItemList.get(0).getEnterprise_ids();
                        String managerIds = checkItemList.get(0).getManager_ids();
                        getEnterprise(enterpriseIds);
                        getManagers(managerIds);
                        supervisionSpinner.attachDataSource(strList);
                    } else {
                        // With no items the dialog is closed and nothing is selected, so
                        // enterprise_id stays -1 and next refuses to continue.
                        LoadingDialog.dismissDialog();
                    }
                }
                else
                {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onFail(String error)
            {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(error);
            }
        });
    }

    /**
     * 获取企业数据
     */
    private void getEnterprise(String ids)
    {
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("token", ActManager.getToken(this));
        // The id string from the check item is sent as is; this screen never parses it.
        mapParam.put("ids", ids);
        httpUtils.get(UrlConstant.Supervision.random_enterprise_list_url, mapParam, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String strResult)
            {
                LoadingDialog.dismissDialog();
                RandomEnterpriseBean bean = JsonUtils.parseObject(strResult, RandomEnterpriseBean.class);
                if (bean.isResult())
                {
                    enterpriseList = bean.getData();
                    // Reset before reading the new data, so an empty result blocks next instead of
                    // keeping the previous item's enterprise.
                    enterprise_id = -1;
                    List<String> strList = new ArrayList<>();
                    int size = enterpriseList == null ? 0 : enterpriseList.size();
                    for (int i = 0; i < size; i++)
                    {
                        String name = enterpriseList.get(i).getName();
                        strList.add(name);
                    }
                    if (strList.size() > 0) {
                        // Defaults to the first enterprise, matching the spinner's first entry.
                        enterprise_id = enterpriseList.get(0).getEnterpriseID();
                        enterpriseSpinner.attachDataSource(strList);
                    }
                } else {
                    // A failed result leaves enterpriseList and enterprise_id as they were.
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(error);
            }
        });
    }

    /**
     * 获取从执法人数据
     */
    private void getManagers(String ids)
    {
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("token", ActManager.getToken(this));
        mapParam.put("ids", ids);
        httpUtils.get(UrlConstant.Supervision.random_manager_list_url, mapParam, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String strResult)
            {
                LoadingDialog.dismissDialog();
                RandomManagerBean bean = JsonUtils.parseObject(strResult, RandomManagerBean.class);
                if (bean.isResult())
                {
                    // A successful result shows the manager spinners and the next button again,
                    // undoing the hiding done for code 500 below.
                    manager2Spinner.setVisibility(View.VISIBLE);
                    manager3Spinner.setVisibility(View.VISIBLE);
                    btnRight.setVisibility(View.VISIBLE);
                    btnRight.setEnabled(true);
                    List<RandomManagerBean.RandomManagerInfo> data = bean.getData();
                    // All three lists are cleared together, so positions and ids cannot drift
                    // apart across item changes.
                    managersList.clear();
                    managersStrings.clear();
                    manager_ids.clear();
                    int size = data == null ? 0 : data.size();
                    for (int i = 0; i < size; i++)
                    {
                        //此处需要过滤掉自己
                        if (data.get(i).getName().equals(ActManager.getRealName(mContext)))
                        {
                            // The match is an exact comparison of names against the current user's
                            // real name, so every entry with that name is dropped.
                            continue;
                        }
                        managersList.add(data.get(i));
                        managersStrings.add(data.get(i).getName());
                    }
                    // For example, with three other managers A, B and C, manager2 shows A and
                    // manager3 shows B (index 1), giving manager_ids [A, B]; with only A, just
                    // manager2 is filled and manager_ids is [A].
                    if (managersStrings.size() > 0) {
                        manager2Spinner.attachDataSource(managersStrings);
                        manager_ids.add(managersList.get(0).getManagerID());
                        //由于可能出现只有一个数据的情况
                        if (managersStrings.size() > 1)
                        {
                            manager3Spinner.attachDataSource(managersStrings);
                            manager3Spinner.setSelectedIndex(1);
                            manager_ids.add(managersList.get(1).getManagerID());
                        }
                    }
                } else {
                    // Code 500 read from the raw response hides the manager spinners and the next
                    // button; any other failing code only shows the message.
                    int code = JsonUtils.getCode(strResult);
                    if (code == 500)
                    {
                        btnRight.setEnabled(false);
                        btnRight.setVisibility(View.INVISIBLE);
                        managersStrings.clear();
                        manager2Spinner.setVisibility(View.GONE);
                        manager3Spinner.setVisibility(View.GONE);
                    }
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                // A network failure only shows the error, and the manager lists keep their
                // previous contents.
                ToastUtils.showShort(error);
            }
        });
    }

    @Override
    public void bindListener()
    {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        supervisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // The spinner position indexes checkItemList, which works because both follow the
                // same order; changing the item refetches both dependent lists.
                supervision_id = checkItemList.get(position).getId();
                json_url = checkItemList.get(position).getUrl();
                String enterpriseIds = checkItemList.get(position).getEnterprise_ids();
                String managerIds = checkItemList.get(position).getManager_ids();
                getEnterprise(enterpriseIds);
                getManagers(managerIds);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        enterpriseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a position past the current enterprise list.
                if (enterpriseList != null && position < enterpriseList.size())
                {
                    enterprise_id = enterpriseList.get(position).getEnterpriseID();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        manager2Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Slot 0 exists whenever at least one other manager was loaded, because the
                // success callback adds it first.
                manager_ids.set(0, managersList.get(position).getManagerID());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        manager3Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Slot 1 exists only when two or more other managers were loaded; otherwise this
                // spinner's choice is not recorded.
                if (manager_ids.size() > 1)
                {
                    manager_ids.set(1, managersList.get(position).getManagerID());
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: an enterprise is required, then at least one manager
                // id, then the two shown manager names must differ.
                if (enterprise_id == -1)
                {
                    ToastUtils.showShort(R.string.please_select_enterprise);
                    return;
                }
                if (manager_ids.size() < 1)
                {
                    ToastUtils.showShort(R.string.please_select_twomore_manager);
                    return;
                }
                String manager2 = manager2Spinner.getText().toString();
                String manager3 = manager3Spinner.getText().toString();
                // The spinners' displayed text is compared, so picking the same person in both
                // blocks the move on.
                if (manager2.equals(manager3))
                {
                    ToastUtils.showShort(R.string.please_confrim_nosame_manager);
                    return;
                }
                // RandomCheckCommonActivity.initData reads these five extras by the same keys.
                Intent intent = new Intent(mContext, RandomCheckCommonActivity.class);
                intent.putExtra("json_url", json_url);
                intent.putExtra("supervision_id", supervision_id);
                intent.putExtra("start_time", start_time);
                intent.putExtra("enterprise_id", enterprise_id);
                intent.putIntegerArrayListExtra("managers", manager_ids);
                startActivity(intent);
            }
        });
    }
}
