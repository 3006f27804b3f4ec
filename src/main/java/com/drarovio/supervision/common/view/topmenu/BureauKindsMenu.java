/*
 * Builds a two-tab drop-down filter bar. The first tab opens a two-column cascading list of
 * bureaus and the second a two-column list of business kinds. A chosen entry goes to the
 * registered OnItemClickListener together with 1 or 2 for its tab. Nothing is built in the
 * constructor, so initData must run first: it inflates the layout, wires the adapters and click
 * handlers, then loads each list from local storage, or from the server when storage is empty.
 * Both panels share one full-height backdrop, and whether a panel is open is read only from its
 * visibility.
 */
package com.drarovio.supervision.common.view.topmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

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

public class BureauKindsMenu extends LinearLayout {

    private Context mContext;
    private HttpUtils httpUtils;
    private BureauUtils bureauUtils;
    /**
     * Bureau records as last loaded, from local storage or the server; setBureauData reads back
     * through bureauUtils rather than this list.
     */
    private List<BureauInfo> bureauList;
    /**
     * Kind records as last loaded; getKindListByLevel and getKindListByFlag filter this list and
     * treat null as empty.
     */
    private List<EnterKindInfo> kindList;

    /**
     * Receives the final pick. It is called without a null check, so it must be set through
     * setOnClickListener before the user can tap an entry.
     */
    private OnItemClickListener mListener;

    private TextDrawableView mMenuTd1, mMenuTd2;
    private CascadingTwoRview mMenuCTRv1, mMenuCTRv2;
    private FrameLayout mMenuContent;

    /**
     * Column-1 adapters (recyclerView1) are built with argument 2 and column-2 adapters with 1;
     * the item handlers branch on args[0], which these adapters pass in.
     */
    private DropDownBureauAdapter mBureauAdapter1;
    private DropDownBureauAdapter mBureauAdapter2;
    private DropDownKindAdapter mKindAdapter1;
    private DropDownKindAdapter mKindAdapter2;

    /**
     * Only stores the context; every view, adapter and helper stays null until initData runs.
     */
    public BureauKindsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    private void initViews() {
        inflate(mContext, R.layout.define_bureaumenu_twokind_layout, this);
        mMenuTd1 = (TextDrawableView) findViewById(R.id.areakindmenu_td1);
        mMenuTd2 = (TextDrawableView) findViewById(R.id.areakindmenu_td2);
        mMenuCTRv1 = (CascadingTwoRview) findViewById(R.id.areakindmenu_cv1);
        mMenuCTRv2 = (CascadingTwoRview) findViewById(R.id.areakindmenu_cv2);
        mMenuContent = (FrameLayout) findViewById(R.id.areakindmenu_content);
        // Sized to the full screen height; its click handler closes the menu, so it acts as the
        // backdrop behind the open panel.
        mMenuContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.getScreenH(mContext)));
        mMenuCTRv1.recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        //一级区域
        mBureauAdapter1 = new DropDownBureauAdapter(mContext, 2);
        mMenuCTRv1.recyclerView1.setAdapter(mBureauAdapter1);
        mMenuCTRv1.recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        //二级区域
        mBureauAdapter2 = new DropDownBureauAdapter(mContext, 1);
        mMenuCTRv1.recyclerView2.setAdapter(mBureauAdapter2);

        //一级业态
        mKindAdapter1 = new DropDownKindAdapter(mContext, 2, false);
        mMenuCTRv2.recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        mMenuCTRv2.recyclerView1.setAdapter(mKindAdapter1);
        //二级业态
        mKindAdapter2 = new DropDownKindAdapter(mContext, 1, false);
        mMenuCTRv2.recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        mMenuCTRv2.recyclerView2.setAdapter(mKindAdapter2);
        httpUtils = new HttpUtils(mContext);
        bureauUtils = new BureauUtils();
    }

    /**
     * Order matters: views and adapters must exist before bindListener attaches handlers to them
     * and before the loaders push data into the adapters.
     */
    public void initData() {
        initViews();
        bindListener();
        getBureaus();
        getKinds();
    }

    /**
     * Prefers the locally stored bureau list. Only when it is empty does it request the list with
     * the user's token, store the parsed result with insertInTx so later loads skip the request,
     * and fill the columns. A body that is not a JSON object, or whose result flag is false,
     * leaves the columns empty with no message.
     */
    private void getBureaus() {
        bureauList = bureauUtils.getList();
        if (bureauList.size() > 0) {
            setBureauData();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("token", ActManager.getToken(mContext));
            httpUtils.get(UrlConstant.Supervision.subbureau_list, map, new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String resp) {
                    if (JsonUtils.IsJSONObject(resp)) {
                        CommonResp commonResp = JsonUtils.parseObject(resp, CommonResp.class);
                        if (commonResp.isResult()) {
                            bureauList = JsonUtils.parseArray(commonResp.getData(), BureauInfo.class);
                            bureauUtils.insertInTx(bureauList);
                            setBureauData();
                        }
                    }
                }

                @Override
                public void onFail(String resp) {
                    // A failure dismisses the shared loading dialog and shows a short
                    // request-error toast; the columns stay empty.
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(R.string.request_error);
                }
            });
        }
    }

    /**
     * Column 1 lists extend-2 bureaus; with none, it is hidden and column 2 shows extend-3 bureaus
     * directly. With more than one extend-2 bureau, the extend-1 entries are placed ahead of them:
     * 3 extend-2 and 1 extend-1 give four rows, the extend-1 one first. A single extend-2 bureau
     * is shown alone.
     */
    private void setBureauData() {
        List<BureauInfo> bureauInfos1 = bureauUtils.getListByExtend(2);
        if (bureauInfos1.size() == 0) {
            mMenuCTRv1.recyclerView1.setVisibility(View.GONE);
            List<BureauInfo> bureauInfos2 = bureauUtils.getListByExtend(3);
            mBureauAdapter2.setList(bureauInfos2);
            // Resets the selected position to -1 before redrawing.
            mBureauAdapter2.setSelectedPosition(-1);
            mBureauAdapter2.notifyDataSetChanged();
        } else {
            if (bureauInfos1.size() > 1) {
                List<BureauInfo> tempInfos = bureauUtils.getListByExtend(1);
                bureauInfos1.addAll(0, tempInfos);
            }
            mBureauAdapter1.setList(bureauInfos1);
            mBureauAdapter1.setSelectedPosition(-1);
            mBureauAdapter1.notifyDataSetChanged();
        }
    }

    /**
     * Uses the same cache-then-request pattern as getBureaus, but the cache is ActManager's stored
     * business formats. On success the raw data string is saved there before being parsed into
     * kindList.
     */
    private void getKinds() {
        kindList = ActManager.getBusinessFormats(mContext);
        if (kindList.size() > 0) {
            setKindData();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("token", ActManager.getToken(mContext));
            httpUtils.get(UrlConstant.Supervision.buskind_list, map, new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String resp) {
                    if (JsonUtils.IsJSONObject(resp)) {
                        CommonResp commonResp = JsonUtils.parseObject(resp, CommonResp.class);
                        if (commonResp.isResult()) {
                            ActManager.setBusinessFormats(mContext, commonResp.getData());
                            kindList = JsonUtils.parseArray(commonResp.getData(), EnterKindInfo.class);
                            setKindData();
                        }
                    }
                }

                @Override
                public void onFail(String resp) {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(R.string.request_error);
                }
            });
        }
    }

    /**
     * Column 1 shows level-1 kinds; with none, it is hidden and column 2 shows all level-2 kinds.
     * With two or more level-1 kinds, an entry built from the "all" string is inserted at index 0,
     * so 3 level-1 kinds give 4 rows. A single level-1 kind gets no such entry.
     */
    private void setKindData() {
        List<EnterKindInfo> kindInfos1 = getKindListByLevel(1);
        if (kindInfos1.size() == 0) {
            mMenuCTRv2.recyclerView1.setVisibility(View.GONE);
            List<EnterKindInfo> kindInfos2 = getKindListByLevel(2);
            mKindAdapter2.setList(kindInfos2);
            mKindAdapter2.setSelectedPosition(-1);
            mKindAdapter2.notifyDataSetChanged();
        } else {
            if (kindInfos1.size() > 1) {
                String all = mContext.getString(R.string.all);
                kindInfos1.add(0, new EnterKindInfo(all, all, -1, 1));
            }
            mKindAdapter1.setList(kindInfos1);
            mKindAdapter1.setSelectedPosition(-1);
            mKindAdapter1.notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list, so callers can insert into it without altering kindList.
     */
    private List<EnterKindInfo> getKindListByLevel(int level) {
        List<EnterKindInfo> tempList = new ArrayList<>();
        for (int i = 0; i < (kindList == null ? 0 : kindList.size()); i++) {
            EnterKindInfo kindInfo = kindList.get(i);
            if (kindInfo.getLevel() == level) {
                tempList.add(kindInfo);
            }
        }
        return tempList;
    }

    /**
     * Collects the children of a top-level kind: every entry not at level 1 whose category flag
     * equals the given flag.
     */
    private List<EnterKindInfo> getKindListByFlag(int flag) {
        List<EnterKindInfo> tempList = new ArrayList<>();
        for (int i = 0; i < (kindList == null ? 0 : kindList.size()); i++) {
            EnterKindInfo kindInfo = kindList.get(i);
            if (kindInfo.getLevel() != 1 && kindInfo.getCategory_flag() == flag) {
                tempList.add(kindInfo);
            }
        }
        return tempList;
    }

    /**
     * Each tab click toggles its own panel. Tapping one tab while the other panel is open switches
     * panels, since showMenu hides the other one.
     */
    private void bindListener() {
        mMenuTd1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing(1)) {
                    closeMenu();
                } else {
                    showMenu(1);
                }
            }
        });

        mMenuTd2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing(2)) {
                    closeMenu();
                } else {
                    showMenu(2);
                }
            }
        });

        mBureauAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, Object... args) {
                BureauInfo bureauInfo = (BureauInfo) o;
                // When args[0] is 1, an extend-2 bureau expands into its sub-bureaus (looked up by
                // its id) in column 2 and the menu stays open; any other bureau ends the
                // selection.
                int level = (int) args[0];
                if (level == 1) {//level = 1,一级FRoot显示的集合
                    if (bureauInfo.getExtend() == 2) {
                        //二级辖机构集合
                        List<BureauInfo> subBureauList = bureauUtils.getListById(bureauInfo.getId());
                        mBureauAdapter2.setList(subBureauList);
                        mBureauAdapter2.setSelectedPosition(-1);
                        mBureauAdapter2.notifyDataSetChanged();
                    } else {
                        closeMenu();
                        mMenuTd1.setText(bureauInfo.getName());
                        // Tab index 1 tells the listener the pick is a bureau.
                        mListener.onItemClick(o, 1);
                    }
                } else {
                    // Any other level clears column 2 before closing, so a stale sub-list is not
                    // shown next time.
                    mBureauAdapter2.setList(null);
                    mBureauAdapter2.setSelectedPosition(-1);
                    mBureauAdapter2.notifyDataSetChanged();

                    closeMenu();
                    mMenuTd1.setText(bureauInfo.getName());
                    mListener.onItemClick(o, 1);
                }
            }
        });
        mBureauAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, Object... args) {
                // A column-2 pick always ends the selection.
                closeMenu();
                BureauInfo bureauInfo = (BureauInfo) o;
                mMenuTd1.setText(bureauInfo.getName());
                mListener.onItemClick(bureauInfo, 1);
            }
        });

        mKindAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, Object... args) {
                EnterKindInfo kindInfo = (EnterKindInfo) o;
                // When args[0] is 1, a level-1 kind fills column 2 with its children by category
                // flag; a kind at any other level ends the selection.
                int level = (int) args[0];
                if (level == 1) {
                    if (kindInfo.getLevel() == 1) {
                        mKindAdapter2.setList(getKindListByFlag(kindInfo.getCategory_flag()));
                        mKindAdapter2.setSelectedPosition(-1);
                        mKindAdapter2.notifyDataSetChanged();
                    } else {
                        closeMenu();
                        mMenuTd2.setText(kindInfo.getName());
                        mListener.onItemClick(kindInfo, 2);
                    }
                } else {
                    // For other levels, the column-1 selection is reset and column 2 is cleared
                    // before closing.
                    mKindAdapter1.setSelectedPosition(-1);
                    mKindAdapter1.notifyDataSetChanged();

                    mKindAdapter2.setList(null);
                    mKindAdapter2.setSelectedPosition(-1);
                    mKindAdapter2.notifyDataSetChanged();

                    closeMenu();
                    mMenuTd2.setText(kindInfo.getName());
                    mListener.onItemClick(kindInfo, 2);
                }
            }
        });
        mKindAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object bean, Object... args) {
                closeMenu();
                // Only an EnterKindInfo updates the tab title, but the listener gets the bean
                // whatever its type.
                if (bean instanceof EnterKindInfo) {
                    EnterKindInfo kindInfo = (EnterKindInfo) bean;
                    mMenuTd2.setText(kindInfo.getName());
                }
                mListener.onItemClick(bean, 2);
            }
        });

        // Tapping the backdrop outside the panels closes the menu.
        mMenuContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeMenu();
            }
        });
    }

    /**
     * Makes the backdrop visible, then opens the chosen panel and hides the other. An index other
     * than 1 or 2 shows the backdrop with no panel.
     */
    public void showMenu(int index) {
        mMenuContent.setVisibility(VISIBLE);
        if (index == 1) {
            show(mMenuTd1, mMenuCTRv1);
            hide(mMenuTd2, mMenuCTRv2);
        } else if (index == 2) {
            hide(mMenuTd1, mMenuCTRv1);
            show(mMenuTd2, mMenuCTRv2);
        }
    }

    private void show(TextDrawableView td, View mv) {
        // Slides the panel down from one own-height above its place (Y from -1.0 to 0 of its
        // height) over 250 ms; the animation starts before the view is made visible.
        TranslateAnimation ta = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        ta.setDuration(250);
        td.setImage(R.drawable.ic_arrow_up_primary);
        mv.startAnimation(ta);
        mv.setVisibility(VISIBLE);
    }

    /**
     * Hiding is immediate, with no animation, and resets the arrow to the gray down icon.
     */
    private void hide(TextDrawableView td, View mv) {
        td.setImage(R.drawable.ic_arrow_down_gray);
        mv.setVisibility(GONE);
    }

    /**
     * Closes both panels whichever one is open, then hides the backdrop.
     */
    public void closeMenu() {
        hide(mMenuTd1, mMenuCTRv1);
        hide(mMenuTd2, mMenuCTRv2);
        mMenuContent.setVisibility(GONE);
    }

    /**
     * True if either panel is visible; the backdrop's state is not checked.
     */
    public boolean isShowing() {
        return mMenuCTRv1.getVisibility() == VISIBLE || mMenuCTRv2.getVisibility() == VISIBLE;
    }

    /**
     * Any index other than 1 or 2 returns false.
     */
    private boolean isShowing(int index) {
        if (index == 1) {
            return mMenuCTRv1.getVisibility() == VISIBLE;
        } else if (index == 2) {
            return mMenuCTRv2.getVisibility() == VISIBLE;
        }
        return false;
    }

    /**
     * Overloads View.setOnClickListener with an OnItemClickListener parameter rather than
     * overriding it; this is the listener every pick handler calls.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

}
