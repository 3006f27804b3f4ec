/*
 * A three-tab drop-down filter for a camera screen: each tab title toggles its own panel (areas in
 * two cascading columns, categories, or providers) above a full-screen backdrop. initData builds
 * the views, attaches the click handlers, then fires three asynchronous GET requests whose
 * callbacks fill the adapters. Area data is cached in bureauList and filtered by extend value or
 * parent id to fill the two area columns. Choosing a category stores its id and reloads providers
 * for that category. Every final choice closes the menu, renames the tab and reports the item with
 * tag 1, 2 or 3 to the registered OnItemClickListener.
 */
package com.drarovio.supervision.common.view.topmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.dropdown.DropDownBureauAdapter;
import com.drarovio.supervision.adapter.dropdown.DropDownKindAdapter;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.UrlConstant;
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.common.utils.DisplayUtils;
import com.drarovio.supervision.common.utils.HttpUtils;
import com.drarovio.supervision.common.utils.JsonUtils;
import com.drarovio.supervision.common.utils.ToastUtils;
import com.drarovio.supervision.common.view.TextDrawableView;
import com.drarovio.supervision.common.view.cascadingmenu.CascadingTwoRview;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.BureauInfo;
import com.drarovio.supervision.struct.CommonResp;
import com.drarovio.supervision.struct.EnterKindInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 摄像头页面定制下拉菜单View
 */
public class CameraMenuView extends LinearLayout {

    /**
     * Kept because inflation, adapters, HttpUtils and token lookup all run after construction and
     * need the context.
     */
    private Context mContext;

    /**
     * Its visibility tracks the open state of the whole menu: showMenu makes it visible and
     * closeMenu hides it along with all three panels.
     */
    private FrameLayout mMenuContent;//背景面板

    private TextDrawableView mMenuTd1;//文字视图 标题1
    private TextDrawableView mMenuTd2;//文字视图 标题2
    private TextDrawableView mMenuTd3;//文字视图 标题3

    private CascadingTwoRview mMenuCTRv1;//地区一级单列表+地区二级单列表
    private RecyclerView mMenuRv2;//类别列表
    private RecyclerView mMenuRv3;//运营商列表

    private DropDownBureauAdapter mAreaAdapter1;//地区一级单适配器
    private DropDownBureauAdapter mAreaAdapter2;//地区二级单级配器
    private DropDownKindAdapter mKindAdapter;//类别列表适配器
    private DropDownKindAdapter mProviderAdapter;//运营商列表适配器

    private HttpUtils httpUtils;
    private OnItemClickListener mListener;//Item点击回调事件监听

    /**
     * Null until the area request succeeds; both area filters treat null as an empty list, so an
     * early click or a failed request yields empty columns rather than an exception.
     */
    private List<BureauInfo> bureauList;//地区集合数据

    /**
     * Sent as subbureau_id with all three requests; nothing in this class changes it after
     * initialisation.
     */
    private int bureauId = 1;
    /**
     * Sent as category_id with the provider request; the first request carries "-1", and later
     * requests carry the id of the last clicked category.
     */
    private String categoryId = "-1";

    /**
     * Builds no child views; initData must be called before any other public method, or the view
     * fields are still null.
     */
    public CameraMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Must run before bindListener, because the listeners attach to the title views and to the
     * adapters created here.
     */
    private void initViews() {
        inflate(mContext, R.layout.define_cameramenu_layout, this);
        mMenuTd1 = findViewById(R.id.cameramenu_td1);
        mMenuTd2 = findViewById(R.id.cameramenu_td2);
        mMenuTd3 = findViewById(R.id.cameramenu_td3);

        mMenuCTRv1 = findViewById(R.id.cameramenu_cv1);
        mMenuRv2 = findViewById(R.id.cameramenu_rv2);
        mMenuRv3 = findViewById(R.id.cameramenu_rv3);

        mMenuContent = findViewById(R.id.cameramenu_content);
        // The backdrop takes the full screen height, so it covers the content below the menu and
        // catches taps that close it.
        mMenuContent.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.getScreenH(mContext)));

        mMenuCTRv1.recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        mAreaAdapter1 = new DropDownBureauAdapter(mContext, 2);
        mMenuCTRv1.recyclerView1.setAdapter(mAreaAdapter1);

        mMenuCTRv1.recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        mAreaAdapter2 = new DropDownBureauAdapter(mContext, 1);
        mMenuCTRv1.recyclerView2.setAdapter(mAreaAdapter2);

        mKindAdapter = new DropDownKindAdapter(mContext, 1, true);
        mMenuRv2.setLayoutManager(new LinearLayoutManager(mContext));
        mMenuRv2.setAdapter(mKindAdapter);

        mProviderAdapter = new DropDownKindAdapter(mContext, 1, true);
        mMenuRv3.setLayoutManager(new LinearLayoutManager(mContext));
        mMenuRv3.setAdapter(mProviderAdapter);

        httpUtils = new HttpUtils(mContext);
    }

    /**
     * The three requests start back to back and their callbacks may arrive in any order; each one
     * writes only its own adapter. Calling this twice would inflate the layout a second time.
     */
    public void initData() {
        initViews();
        bindListener();
        getAreas();
        getCategorys();
        getProviders();
    }

    private void getAreas() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("token", ActManager.getToken(mContext));
        parameters.put("subbureau_id", String.valueOf(bureauId));
        httpUtils.get(UrlConstant.Camera.camera_area_url, parameters, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // A body that is not a JSON object, or a response whose result flag is false,
                // leaves bureauList and both area columns unchanged.
                if (JsonUtils.IsJSONObject(result)) {
                    CommonResp commonResp = JsonUtils.parseObject(result, CommonResp.class);
                    if (commonResp.isResult()) {//数据请求成功
                        bureauList = JsonUtils.parseArray(commonResp.getData(), BureauInfo.class);
                        setAreaData();
                    }
                }
            }

            @Override
            public void onFail(String errMsg) {
                // Dismisses a shared loading dialog even though this class never shows one, and
                // shows a short error toast.
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(R.string.request_error);
            }
        });
    }

    /**
     * Splits the cached areas by extend. With no extend-2 entries, the first column is hidden and
     * the extend-3 entries fill the second column. Otherwise the extend-2 entries fill the first
     * column, and when there are two or more of them the extend-1 entries are placed in front. For
     * example, one extend-1 entry plus three extend-2 entries gives a first column of four rows; a
     * single extend-2 entry is shown alone.
     */
    private void setAreaData() {
        List<BureauInfo> bureauList1 = getAreaListByExtend(2);
        if (bureauList1.size() == 0) {
            mMenuCTRv1.recyclerView1.setVisibility(GONE);
            List<BureauInfo> bureauList2 = getAreaListByExtend(3);
            mAreaAdapter2.setList(bureauList2);
            // A position of -1 clears any highlighted row carried over from earlier data.
            mAreaAdapter2.setSelectedPosition(-1);
            mAreaAdapter2.notifyDataSetChanged();
        } else {
            if (bureauList1.size() > 1) {
                bureauList1.addAll(0, getAreaListByExtend(1));
            }
            mAreaAdapter1.setList(bureauList1);
            mAreaAdapter1.setSelectedPosition(-1);
            mAreaAdapter1.notifyDataSetChanged();
        }

    }

    /**
     * A linear scan that keeps server order and returns a new list, so the addAll in setAreaData
     * does not modify bureauList.
     */
    private List<BureauInfo> getAreaListByExtend(int extend) {
        List<BureauInfo> bureaulList = new ArrayList<>();
        for (int i = 0; i < (bureauList == null ? 0 : bureauList.size()); i++) {
            BureauInfo areaInfo = bureauList.get(i);
            if (areaInfo.getExtend() == extend) {
                bureaulList.add(areaInfo);
            }
        }
        return bureaulList;
    }

    /**
     * Children of parentId. Entries with extend 1 are never returned.
     */
    private List<BureauInfo> getAreaListById(int parentId) {
        // Order follows bureauList; an unknown parentId gives an empty list.
        List<BureauInfo> bureauList1 = new ArrayList<>();
        for (int i = 0; i < (bureauList == null ? 0 : bureauList.size()); i++) {
            BureauInfo BureauInfo = bureauList.get(i);
            if (BureauInfo.getExtend() != 1) {
                if (BureauInfo.getParent_id() == parentId) {
                    bureauList1.add(BureauInfo);
                }
            }
        }
        return bureauList1;
    }

    private void getCategorys() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("token", ActManager.getToken(mContext));
        parameters.put("subbureau_id", String.valueOf(bureauId));
        httpUtils.get(UrlConstant.Camera.camera_category_url, parameters, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (JsonUtils.IsJSONObject(result)) {
                    CommonResp commonResp = JsonUtils.parseObject(result, CommonResp.class);
                    if (commonResp.isResult()) {//数据请求成功
                        // Replaces the whole category list; an empty array simply empties the
                        // panel.
                        List<EnterKindInfo> categorys = JsonUtils.parseArray(commonResp.getData(), EnterKindInfo.class);
                        mKindAdapter.setList(categorys);
                        mKindAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(String errMsg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(R.string.request_error);
            }
        });

    }

    private void getProviders() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("token", ActManager.getToken(mContext));
        parameters.put("subbureau_id", String.valueOf(bureauId));
        // Uses the current categoryId, which is why the category click handler assigns it before
        // calling this.
        parameters.put("category_id", String.valueOf(categoryId));
        httpUtils.get(UrlConstant.Camera.camera_provider_url, parameters, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (JsonUtils.IsJSONObject(result)) {
                    CommonResp commonResp = JsonUtils.parseObject(result, CommonResp.class);
                    if (commonResp.isResult()) {//数据请求成功
                        List<EnterKindInfo> providers = JsonUtils.parseArray(commonResp.getData(), EnterKindInfo.class);
                        mProviderAdapter.setList(providers);
                        mProviderAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(String errMsg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(R.string.request_error);
            }
        });
    }


    /**
     * 列表点击事件监听
     */
    private void bindListener() {
        // All three title handlers follow the same pattern: a second tap on the open tab closes
        // the menu, and a tap on another tab switches panels through showMenu.
        mMenuTd1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (isShowing(1)) {
                    closeMenu();
                } else {
                    showMenu(1);
                }
            }
        });

        mMenuTd2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (isShowing(2)) {
                    closeMenu();
                } else {
                    showMenu(2);
                }
            }
        });

        mMenuTd3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (isShowing(3)) {
                    closeMenu();
                } else {
                    showMenu(3);
                }

            }
        });

        //地区一级单列表监听
        mAreaAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... arg) {
                BureauInfo AreaInfo = (BureauInfo) item;
                // The adapter has to pass an Integer as the first extra argument, or the cast
                // fails. Only when it is 1 and the clicked area has extend 2 does the menu stay
                // open, with that area's children filling the second column; every other
                // combination is treated as a final choice.
                int extend = (Integer) arg[0];
                if (extend == 1) {
                    if (AreaInfo.getExtend() == 2) {
                        mAreaAdapter2.setList(getAreaListById(AreaInfo.getId()));
                        mAreaAdapter2.setSelectedPosition(-1);
                        mAreaAdapter2.notifyDataSetChanged();
                    } else {
                        closeMenu();
                        mMenuTd1.setText(AreaInfo.getName());
                        mListener.onItemClick(item, 1);
                    }
                } else {
                    // Clears the second column so children of an earlier parent are not shown the
                    // next time the area tab opens.
                    mAreaAdapter2.setList(null);
                    mAreaAdapter2.setSelectedPosition(-1);
                    mAreaAdapter2.notifyDataSetChanged();
                    closeMenu();
                    mMenuTd1.setText(AreaInfo.getName());
                    mListener.onItemClick(item, 1);
                }
            }
        });

        //地区二级单列表监听
        mAreaAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... arg) {
                // Any row in the second column is final, and it is reported with the same tag 1 as
                // a final choice in the first column.
                closeMenu();
                BureauInfo BureauInfo = (BureauInfo) item;
                mMenuTd1.setText(BureauInfo.getName());

                mListener.onItemClick(item, 1);
            }
        });

        //类别列表监听
        mKindAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... arg) {
                // The menu closes before the type check, so an item that is not an EnterKindInfo
                // still closes the menu and is still reported, but neither the tab title nor
                // categoryId changes.
                closeMenu();
                if (item instanceof  EnterKindInfo) {
                    EnterKindInfo enterKindInfo = (EnterKindInfo) item;
                    mMenuTd2.setText(enterKindInfo.getName());
                    // Assigned before getProviders so the reload carries the new category; the
                    // provider tab title keeps its old text until a provider is chosen.
                    categoryId = enterKindInfo.getId();
                    getProviders();
                }

                // mListener must be set through setOnClickListener before any list item is
                // clicked, because this call has no null check.
                mListener.onItemClick(item, 2);
            }
        });

        //运营商列表监听
        mProviderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, Object... arg) {
                closeMenu();
                if (item instanceof  EnterKindInfo) {
                    EnterKindInfo enterKindInfo = (EnterKindInfo) item;
                    mMenuTd3.setText(enterKindInfo.getName());

                }
                // Tag 3 tells the listener that the item came from the provider panel.
                mListener.onItemClick(item, 3);
            }
        });

        //点击内容区域关闭菜单
        mMenuContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the backdrop outside the open panel closes the whole menu.
                closeMenu();
            }
        });

    }

    /**
     * @param showType 显示的类型
     *                 1.显示地区
     *                 2.显示分类
     *                 3.显示运营商
     */
    public void showMenu(int showType) {
        // The backdrop is shown before the type is checked, so a value other than 1, 2 or 3 shows
        // the backdrop and leaves the panels in their previous state.
        mMenuContent.setVisibility(VISIBLE);

        if (showType == 1) {
            show(mMenuTd1, mMenuCTRv1);
            hide(mMenuTd2, mMenuRv2);
            hide(mMenuTd3, mMenuRv3);

        } else if (showType == 2) {
            hide(mMenuTd1, mMenuCTRv1);
            show(mMenuTd2, mMenuRv2);
            hide(mMenuTd3, mMenuRv3);

        } else if (showType == 3) {
            hide(mMenuTd1, mMenuCTRv1);
            hide(mMenuTd2, mMenuRv2);
            show(mMenuTd3, mMenuRv3);

        }
    }


    private void show(TextDrawableView tdView, View contentView) {
        // Slides the panel from one full panel height above its final position down to its final
        // position over 250 ms; the arrow turns up at the start of the slide.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(250);
        tdView.setImage(R.drawable.ic_arrow_up_primary);
        contentView.startAnimation(animation);
        contentView.setVisibility(VISIBLE);
    }


    private void hide(TextDrawableView tdView, View contentView) {
        // Hiding is instant and has no animation, so switching tabs hides the old panel at once
        // while the new one slides in.
        tdView.setImage(R.drawable.ic_arrow_down_gray);
        contentView.setVisibility(GONE);
    }


    /**
     * 收起菜单
     */
    public void closeMenu() {
        // Resets all three arrows and panels whichever one was open, so calling it with the menu
        // already closed is harmless.
        hide(mMenuTd1, mMenuCTRv1);
        hide(mMenuTd2, mMenuRv2);
        hide(mMenuTd3, mMenuRv3);

        mMenuContent.setVisibility(GONE);
    }

    /**
     * 判断菜单是否显示
     * true:已显示
     * false:未显示
     */
    public boolean isShowing() {
        // Checks only the three panels, not the backdrop.
        return mMenuCTRv1.getVisibility() == VISIBLE || mMenuRv2.getVisibility() == VISIBLE || mMenuRv3.getVisibility() == VISIBLE;
    }


    /**
     * Any index outside 1 to 3 returns false, so the matching tab handler would open the menu
     * rather than close it.
     */
    private boolean isShowing(int index) {
        if (index == 1) {//地区
            return mMenuCTRv1.getVisibility() == VISIBLE;
        } else if (index == 2) {//类别
            return mMenuRv2.getVisibility() == VISIBLE;
        } else if (index == 3) {//运营商
            return mMenuRv3.getVisibility() == VISIBLE;
        } else {
            return false;
        }
    }

    /**
     * This is an overload that takes an OnItemClickListener, not an override of View's click
     * listener; it only stores the callback for the item-click tags 1, 2 and 3.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

}
