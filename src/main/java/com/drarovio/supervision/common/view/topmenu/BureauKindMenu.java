/*
 * A two-tab dropdown filter bar that can be used as a view in layouts. The first tab opens a
 * two-column cascading list of bureaus, and the second tab opens a single list of kinds. One of
 * the initData overloads must be called after construction: it inflates the layout, binds the
 * click handlers and loads both lists. Bureaus come from the BureauUtils cache, or from the server
 * when the cache is empty; kinds are always requested unless their tab is hidden. A final pick
 * closes the panel, relabels its tab and passes the item to the registered OnItemClickListener
 * with tag 1 (bureau) or 2 (kind).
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
import com.drarovio.supervision.common.utils.BureauUtils;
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

public class BureauKindMenu extends LinearLayout {
    private Context mContext;
    private TextDrawableView mMenuTd1, mMenuTd2;
    private CascadingTwoRview mMenuCTRv1;
    private RecyclerView mMenuRv2;
    private FrameLayout mMenuContent;

    private DropDownBureauAdapter mBureauAdapter1, mBureauAdapter2;
    private DropDownKindAdapter mKindAdapter;
    private OnItemClickListener mListener;

    private HttpUtils httpUtils;
    private BureauUtils bureauUtils;
    private List<BureauInfo> bureauList;
    private List<EnterKindInfo> kindList;

    private int type_flag = -1;// 筛选标志，-1 表示不区分
    private boolean show_kind = true;// 设置是否显示筛选器2，即业态筛选
    private String module_name;// 只加载特定的业态

    /**
     * Only the context is stored here, so every view and adapter field stays null until an
     * initData overload runs initViews.
     */
    public BureauKindMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    private void initViews() {
        inflate(mContext, R.layout.define_bureaumenu_onekind_layout, this);
        mMenuTd1 = (TextDrawableView) findViewById(R.id.areakindmenu_td1);
        mMenuTd2 = (TextDrawableView) findViewById(R.id.areakindmenu_td2);
        mMenuCTRv1 = (CascadingTwoRview) findViewById(R.id.areakindmenu_cv1);
        mMenuRv2 = (RecyclerView) findViewById(R.id.areakindmenu_rv2);
        mMenuContent = (FrameLayout) findViewById(R.id.areakindmenu_content);
        // 设置高度
        mMenuContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                DisplayUtils.getScreenH(mContext)));

        // 初始化筛选器1
        mMenuCTRv1.recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        mBureauAdapter1 = new DropDownBureauAdapter(mContext, 2);
        mMenuCTRv1.recyclerView1.setAdapter(mBureauAdapter1);
        mMenuCTRv1.recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        mBureauAdapter2 = new DropDownBureauAdapter(mContext, 1);
        mMenuCTRv1.recyclerView2.setAdapter(mBureauAdapter2);
        // 初始化筛选器2
        mKindAdapter = new DropDownKindAdapter(mContext, 1, false);
        mMenuRv2.setLayoutManager(new LinearLayoutManager(mContext));
        mMenuRv2.setAdapter(mKindAdapter);
        // The tab's visibility is read from show_kind at this point, which is why each initData
        // overload assigns show_kind before calling initViews.
        mMenuTd2.setVisibility(show_kind ? VISIBLE : GONE);

        // The HTTP and cache helpers are created only here, so getBureaus and getKinds must run
        // after initViews.
        httpUtils = new HttpUtils(mContext);
        bureauUtils = new BureauUtils();
    }

    /**
     * Keeps the field defaults: no type_flag filter, kind tab shown, and a null module_name sent
     * with the kind request.
     */
    public void initData() {
        initViews();
        bindListener();
        getBureaus();
        getKinds();
    }

    // 主要传递是什么模块调用的该块，以便区分进而加载不同的业态
    public void initData(int type_flag) {
        this.type_flag = type_flag;
        this.show_kind = true;
        initViews();
        bindListener();
        getBureaus();
        getKinds();
    }

    // 设置是否显示菜单2
    public void initData(int type_flag, boolean show_kind) {
        // Passing false hides the kind tab and also makes getKinds return before any request is
        // sent.
        this.type_flag = type_flag;
        this.show_kind = show_kind;
        initViews();
        bindListener();
        getBureaus();
        getKinds();
    }

    // 传递业态名称
    public void initData(int type_flag, String module_name) {
        this.type_flag = type_flag;
        this.module_name = module_name;
        this.show_kind = true;
        initViews();
        bindListener();
        getBureaus();
        getKinds();
    }

    /**
     * Restores both tab labels and clears the selected and chosen positions in all three adapters.
     * The loaded lists stay as they are, and the listener is not notified.
     */
    public void reset() {
        mMenuTd1.setText(R.string.district);
        mBureauAdapter1.setSelectedPosition(-1);
        mBureauAdapter1.setChoosedPosition(-1);
        mBureauAdapter1.notifyDataSetChanged();
        mBureauAdapter2.setSelectedPosition(-1);
        mBureauAdapter2.setChoosedPosition(-1);
        mBureauAdapter2.notifyDataSetChanged();

        mMenuTd2.setText(R.string.formats);
        mKindAdapter.setSelectedPosition(-1);
        mKindAdapter.setChoosedPosition(-1);
        mKindAdapter.notifyDataSetChanged();
    }

    /**
     * A non-empty cache is used directly. Otherwise the list is fetched with the login token.
     */
    private void getBureaus() {
        bureauList = bureauUtils.getList();
        if (bureauList.size() > 0) {// 已经缓存，直接取用
            setBureauData();
        } else {// 没有缓存，请求取值
            Map<String, Object> pms = new HashMap<>();
            pms.put("token", ActManager.getToken(mContext));
            httpUtils.get(UrlConstant.Supervision.subbureau_list, pms, new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String t) {
                    if (JsonUtils.IsJSONObject(t)) {
                        CommonResp resp = JsonUtils.parseObject(t, CommonResp.class);
                        if (resp.isResult()) {
                            bureauList = JsonUtils.parseArray(resp.getData(), BureauInfo.class);
                            // The rows must be inserted before setBureauData, because it reads
                            // them back from bureauUtils by extend rather than using bureauList.
                            bureauUtils.insertInTx(bureauList);
                            setBureauData();
                        }
                    }
                }

                @Override
                public void onFail(String message) {
                    // A non-JSON body or a false result does nothing, while a failed request
                    // dismisses the shared loading dialog and shows an error toast.
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(R.string.request_error);
                }
            });
        }
    }

    /**
     * Builds the columns from the cached rows grouped by extend. With no extend-2 rows, column 1
     * is hidden and the extend-3 rows fill column 2 directly.
     */
    private void setBureauData() {
        List<BureauInfo> listExta = bureauUtils.getListByExtend(2);
        if (listExta.size() == 0) {// 没有extend=2时，只显示extend=3
            mMenuCTRv1.recyclerView1.setVisibility(GONE);
            List<BureauInfo> listExt3 = bureauUtils.getListByExtend(3);
            mBureauAdapter2.setList(listExt3);
            mBureauAdapter2.setSelectedPosition(-1);
            mBureauAdapter2.notifyDataSetChanged();
        } else {
            // extend=1显示在一级列表最前
            if (listExta.size() > 1) {
                List<BureauInfo> listExt1 = bureauUtils.getListByExtend(1);
                listExta.addAll(0, listExt1);
            }
            mBureauAdapter1.setList(listExta);
            mBureauAdapter1.setSelectedPosition(-1);
            mBureauAdapter1.notifyDataSetChanged();
        }
    }

    /**
     * Unlike bureaus, kinds are not cached and are requested again on every initData call.
     */
    private void getKinds() {
        if (!show_kind)// 不显示业态筛选菜单
            return;

        // 全部业态只需请求一次，设置的时候根据level判断
        Map<String, Object> pms = new HashMap<>();
        pms.put("token", ActManager.getToken(mContext));
        // The default of -1 means the type_flag parameter is left out of the request.
        if (type_flag != -1)
            pms.put("type_flag", type_flag);
        pms.put("module_name", module_name);
        httpUtils.get(UrlConstant.Supervision.buskind_list, pms, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String t) {
                if (JsonUtils.IsJSONObject(t)) {
                    CommonResp resp = JsonUtils.parseObject(t, CommonResp.class);
                    if (resp.isResult()) {
                        kindList = JsonUtils.parseArray(resp.getData(), EnterKindInfo.class);
                        setKindData();
                    }
                }
            }

            @Override
            public void onFail(String message) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(R.string.request_error);
            }
        });
    }

    /**
     * Makes a single pass over the list. Each level-1 entry replaces kindAll, so only the last one
     * is kept, and every other entry is appended in order. Levels [1,2,2] produce [all, a, b]. A
     * null or empty list produces a one-item list holding a blank EnterKindInfo, which is also
     * what heads the list when no level-1 entry arrives.
     */
    private void setKindData() {
        // 根据level判断显示级别，只显示第二级
        List<EnterKindInfo> listExt2 = new ArrayList<>();
        EnterKindInfo kindAll = new EnterKindInfo();
        int k = 0, ks = kindList == null ? 0 : kindList.size();
        while (k < ks) {
            EnterKindInfo info = kindList.get(k);
            if (info.getLevel() == 1)// 一级的“全部”放在集合第1个
                kindAll = info;
            else
                // 第二级
                listExt2.add(info);
            k++;
        }
        listExt2.add(0, kindAll);
        mKindAdapter.setList(listExt2);
        mKindAdapter.notifyDataSetChanged();
    }

    private void bindListener() {
        // Each tab toggles its own panel. Opening one tab hides the other one, through showMenu.
        mMenuTd1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing(1))
                    closeMenu();
                else
                    showMenu(1);
            }
        });

        mMenuTd2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing(2))
                    closeMenu();
                else
                    showMenu(2);
            }
        });

        // setOnClickListener must have been called before the user picks an item, because final
        // picks call mListener directly.
        mBureauAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, Object... args) {
                BureauInfo info = (BureauInfo) o;
                // args[0] comes from the adapter. When it is 1 and the bureau has extend 2, the
                // row only fills column 2 with its children from getListById. Any other case is a
                // final pick.
                int selectPos = (int) args[0];
                if (selectPos == 1) {
                    if (info.getExtend() == 2) {// 有下级时显示下级列表
                        List<BureauInfo> list = bureauUtils.getListById(info.getId());
                        mBureauAdapter2.setList(list);
                        mBureauAdapter2.setSelectedPosition(-1);
                        mBureauAdapter2.notifyDataSetChanged();
                    } else {
                        closeMenu();
                        mMenuTd1.setText(info.getName());
                        mListener.onItemClick(o, 1);
                    }
                } else {
                    // Column 2 is emptied before a final pick from column 1, so it shows no
                    // children from an earlier parent.
                    mBureauAdapter2.setList(null);
                    mBureauAdapter2.setSelectedPosition(-1);
                    mBureauAdapter2.notifyDataSetChanged();
                    closeMenu();
                    mMenuTd1.setText(info.getName());
                    mListener.onItemClick(o, 1);
                }
            }
        });

        // Every pick in column 2 is final and is reported with the same tab tag, 1, as a final
        // pick in column 1.
        mBureauAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, Object... args) {
                closeMenu();
                mMenuTd1.setText(((BureauInfo)o).getName());
                mListener.onItemClick(o, 1);
            }
        });

        mKindAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, Object... args) {
                // The panel closes even when the clicked object is not an EnterKindInfo, but only
                // EnterKindInfo items are passed on.
                closeMenu();
                if (o instanceof EnterKindInfo) {
                    EnterKindInfo info = (EnterKindInfo) o;
                    if (info.getLevel() == 1)// 不能显示“全部”为菜单标签
                        mMenuTd2.setText(R.string.formats);
                    else
                        mMenuTd2.setText(info.getName());
                    // A level-1 item still reaches the listener with tag 2, even though the tab
                    // label goes back to the default string.
                    mListener.onItemClick(o, 2);
                }
            }
        });

        // The full-screen-height content area acts as a backdrop, so a tap outside the lists
        // closes both panels.
        mMenuContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
    }

    /**
     * The backdrop is always made visible first. A position other than 1 or 2 shows the backdrop
     * with no panel inside it.
     */
    public void showMenu(int position) {
        mMenuContent.setVisibility(VISIBLE);
        if (position == 1) {
            show(mMenuTd1, mMenuCTRv1);
            hide(mMenuTd2, mMenuRv2);
        } else if (position == 2) {
            hide(mMenuTd1, mMenuCTRv1);
            show(mMenuTd2, mMenuRv2);
        }
    }

    private void show(TextDrawableView tv, View v) {
        // The animation slides the panel down from one of its own heights above its final place (y
        // from -1 to 0) over 250 ms, while the tab arrow turns to the up icon.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f);
        ta.setDuration(250);
        tv.setImage(R.drawable.ic_arrow_up_primary);
        v.startAnimation(ta);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Hiding happens at once, with no animation, and resets the arrow to the gray down icon.
     */
    private void hide(TextDrawableView tv, View v) {
        tv.setImage(R.drawable.ic_arrow_down_gray);
        v.setVisibility(View.GONE);
    }

    // 关闭所有菜单
    public void closeMenu() {
        hide(mMenuTd1, mMenuCTRv1);
        hide(mMenuTd2, mMenuRv2);
        mMenuContent.setVisibility(GONE);
    }

    /**
     * Reports only whether a list panel is visible. The backdrop's state is not checked.
     */
    public boolean isShowing() {
        return mMenuCTRv1.getVisibility() == VISIBLE || mMenuRv2.getVisibility() == VISIBLE;
    }

    private boolean isShowing(int position) {
        if (position == 1) {
            return mMenuCTRv1.getVisibility() == VISIBLE;
        } else if (position == 2) {
            return mMenuRv2.getVisibility() == VISIBLE;
        }
        return false;
    }

    /**
     * This overload of setOnClickListener takes an OnItemClickListener for item picks. It receives
     * a BureauInfo with tag 1 or an EnterKindInfo with tag 2, and it does not replace the View
     * click listener.
     */
    public void setOnClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
}
