/*
 * A filter bar with three drop-down tabs: a two-column bureau picker, a two-column business-kind
 * picker, and a flat list of strings from a resource array. The constructor builds nothing, so
 * initData must run first; it inflates the layout, wires listeners, then fills each panel from a
 * local cache or, if that is empty, from a network request. Picking an item closes the menu, puts
 * the item's name on its tab and forwards the choice to the stored listener with the tab number 1,
 * 2 or 3. The visibility of the three panels is the shared state that showMenu, closeMenu and
 * isShowing read and write.
 */
package com.drarovio.supervision.common.view.topmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.dropdown.DropDownBureauAdapter;
import com.drarovio.supervision.adapter.dropdown.DropDownKindAdapter;
import com.drarovio.supervision.adapter.dropdown.DropDownListAdapter;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticsMenuView extends LinearLayout {
    /**
     * Kept because the layout and adapters are built later in initViews, not in the constructor.
     */
    private Context mContext;

    /**
     * Each tab header is paired with the panel below it: Td1 with CTRv1, Td2 with CTRv2, Td3 with
     * Rv3; show and hide always take one such pair.
     */
    private TextDrawableView mMenuTd1;
    private TextDrawableView mMenuTd2;
    private TextDrawableView mMenuTd3;
    private CascadingTwoRview mMenuCTRv1;
    private CascadingTwoRview mMenuCTRv2;
    private RecyclerView mMenuRv3;
    private FrameLayout mMenuContent;

    /**
     * Adapters ending in 1 feed a cascading view's left column and those ending in 2 feed its
     * right column.
     */
    private DropDownBureauAdapter mBureauAdapter1;
    private DropDownBureauAdapter mBureauAdapter2;
    private DropDownKindAdapter mKindAdaper1;
    private DropDownKindAdapter mKindAdaper2;
    private DropDownListAdapter mAdapter3;

    /**
     * Gets every final choice; the second argument is 1 for a bureau, 2 for a kind and 3 for the
     * own-list Boolean.
     */
    private OnItemClickListener mListener;

    /**
     * setBureauData does not read this list; it queries bureauUtils again, so the local store must
     * hold the data first.
     */
    private List<BureauInfo> bureauList;
    /**
     * Source for getKindListByLevel and getKindListByFlag, both of which treat null as empty.
     */
    private List<EnterKindInfo> kindList;

    private HttpUtils httpUtils;
    private BureauUtils bureauUtils;

    /**
     * Only stores the context; views, adapters and helpers stay null until initData runs.
     */
    public StatisticsMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Builds the views and gives each list a vertical LinearLayoutManager and its adapter; the
     * listeners and data are added by later steps.
     */
    private void initViews() {
        inflate(mContext, R.layout.define_statisticsmenu_layout, this);

        mMenuTd1 = (TextDrawableView) findViewById(R.id.areakindmenu_td1);
        mMenuTd2 = (TextDrawableView) findViewById(R.id.areakindmenu_td2);
        mMenuTd3 = (TextDrawableView) findViewById(R.id.areakindmenu_td3);
        mMenuCTRv1 = (CascadingTwoRview) findViewById(R.id.areakindmenu_cv1);
        mMenuCTRv2 = (CascadingTwoRview) findViewById(R.id.areakindmenu_cv2);
        mMenuRv3 = (RecyclerView) findViewById(R.id.areakindmenu_rv3);
        mMenuContent = (FrameLayout) findViewById(R.id.areakindmenu_content);
        // The backdrop frame gets the full screen height so it covers what lies below the bar; a
        // tap on it closes the menu.
        mMenuContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.getScreenH(mContext)));

        mMenuCTRv1.recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        // The same adapter class serves both columns; only the constructor argument differs.
        mBureauAdapter1 = new DropDownBureauAdapter(mContext, 2);
        mMenuCTRv1.recyclerView1.setAdapter(mBureauAdapter1);
        mMenuCTRv1.recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        mBureauAdapter2 = new DropDownBureauAdapter(mContext, 1);
        mMenuCTRv1.recyclerView2.setAdapter(mBureauAdapter2);

        mKindAdaper1 = new DropDownKindAdapter(mContext, 2, false);
        mMenuCTRv2.recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        mMenuCTRv2.recyclerView1.setAdapter(mKindAdaper1);
        mKindAdaper2 = new DropDownKindAdapter(mContext, 1, false);
        mMenuCTRv2.recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        mMenuCTRv2.recyclerView2.setAdapter(mKindAdaper2);

        mAdapter3 = new DropDownListAdapter(mContext);
        mMenuRv3.setLayoutManager(new LinearLayoutManager(mContext));
        mMenuRv3.setAdapter(mAdapter3);

        httpUtils = new HttpUtils(mContext);
        bureauUtils = new BureauUtils();
    }

    /**
     * Order matters: bindListener and the data loaders use the adapters and views that initViews
     * creates.
     */
    public void initData() {
        initViews();
        bindListener();
        getBureaus();
        getKinds();
        getOwnList();
    }

    /**
     * Uses stored bureaus when any exist; otherwise fetches them with the user token. A reply that
     * is not a JSON object or has a false result is ignored, so the panel stays empty.
     */
    private void getBureaus() {
        bureauList = bureauUtils.getList();
        if (bureauList.size() > 0) {
            setBureauData();
        } else {
            final Map<String, Object> map = new HashMap<>();
            map.put("token", ActManager.getToken(mContext));
            httpUtils.get(UrlConstant.Supervision.subbureau_list, map, new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String str) {
                    if (JsonUtils.IsJSONObject(str)) {
                        CommonResp resp = JsonUtils.parseObject(str, CommonResp.class);
                        if (resp.isResult()) {
                            bureauList = JsonUtils.parseArray(resp.getData(), BureauInfo.class);
                            // Must run before setBureauData, which reads its rows from bureauUtils
                            // rather than from bureauList.
                            bureauUtils.insertInTx(bureauList);
                            setBureauData();
                        }
                    }
                }

                @Override
                public void onFail(String str) {
                    // On failure the loading dialog is dismissed and a short error toast shown;
                    // nothing is retried.
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(R.string.request_error);
                }
            });
        }
    }

    /**
     * Entries with extend 2 have sub-entries, so they go in the left column. If none exist, the
     * left column is hidden and extend 3 entries go straight into the right one. With two or more
     * extend 2 entries, all extend 1 entries are put in front; for example two with extend 2 and
     * one with extend 1 give three left rows, the extend 1 row first. A single extend 2 entry gets
     * no such prefix.
     */
    private void setBureauData() {
        List<BureauInfo> list1 = bureauUtils.getListByExtend(2);
        if (list1.size() == 0) {
            mMenuCTRv1.recyclerView1.setVisibility(GONE);
            List<BureauInfo> list2 = bureauUtils.getListByExtend(3);
            mBureauAdapter2.setList(list2);
            // A position of -1 clears any highlighted row left from earlier data.
            mBureauAdapter2.setSelectedPosition(-1);
            mBureauAdapter2.notifyDataSetChanged();
        } else {
            if (list1.size() > 1) {
                List<BureauInfo> list2 = bureauUtils.getListByExtend(1);
                list1.addAll(0, list2);
            }
            mBureauAdapter1.setList(list1);
            mBureauAdapter1.setSelectedPosition(-1);
            mBureauAdapter1.notifyDataSetChanged();
        }
    }

    /**
     * Same cache-then-fetch flow as getBureaus, but the cache is kept by ActManager and stores the
     * raw data string before it is parsed.
     */
    private void getKinds() {
        kindList = ActManager.getBusinessFormats(mContext);
        if (kindList.size() > 0) {
            setKindData();
        } else {
            final Map<String, Object> map = new HashMap<>();
            map.put("token", ActManager.getToken(mContext));
            httpUtils.get(UrlConstant.Supervision.buskind_list, map, new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String str) {
                    if (JsonUtils.IsJSONObject(str)) {
                        CommonResp resp = JsonUtils.parseObject(str, CommonResp.class);
                        if (resp.isResult()) {
                            ActManager.setBusinessFormats(mContext, resp.getData());
                            kindList = JsonUtils.parseArray(resp.getData(), EnterKindInfo.class);
                            setKindData();
                        }
                    }
                }

                @Override
                public void onFail(String str) {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(R.string.request_error);
                }
            });
        }
    }

    /**
     * Level 1 kinds go in the left column; if there are none, the left column is hidden and level
     * 2 kinds fill the right one. With two or more level 1 kinds, a made-up entry named with the
     * localized "all" string is put in front, so one level 1 kind gets no such entry.
     */
    private void setKindData() {
        List<EnterKindInfo> list1 = getKindListByLevel(1);
        if (list1.size() == 0) {
            mMenuCTRv2.recyclerView1.setVisibility(GONE);
            List<EnterKindInfo> list2 = getKindListByLevel(2);
            mKindAdaper2.setList(list2);
            mKindAdaper2.setSelectedPosition(-1);
            mKindAdaper2.notifyDataSetChanged();
        } else {
            if (list1.size() > 1) {
                String all = mContext.getString(R.string.all);
                EnterKindInfo kindInfo = new EnterKindInfo(all, all, -1, 1);
                list1.add(0, kindInfo);
            }
            mKindAdaper1.setList(list1);
            mKindAdaper1.setSelectedPosition(-1);
            mKindAdaper1.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan that keeps kindList order; a null kindList gives an empty list.
     */
    private List<EnterKindInfo> getKindListByLevel(int level) {
        List<EnterKindInfo> list = new ArrayList<>();
        int temp = kindList == null ? 0 : kindList.size();
        for (int i = 0; i < temp; i++) {
            EnterKindInfo obj = kindList.get(i);
            if (obj.getLevel() == level) {
                list.add(obj);
            }
        }
        return list;
    }

    /**
     * Gathers the children of a top-level kind: every entry not at level 1 whose category flag
     * equals the one given. For example flag 5 collects all level 2 and deeper entries marked 5.
     */
    private List<EnterKindInfo> getKindListByFlag(int categoryFlag) {
        List<EnterKindInfo> list = new ArrayList<>();
        int temp = kindList == null ? 0 : kindList.size();
        for (int i = 0; i < temp; i++) {
            EnterKindInfo obj = kindList.get(i);
            if (obj.getLevel() != 1 && obj.getCategory_flag() == categoryFlag) {
                list.add(obj);
            }
        }
        return list;
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the resource array.
     */
    private void getOwnList() {
        String[] strs = mContext.getResources().getStringArray(R.array.tfs);
        List<String> list = Arrays.asList(strs);
        mAdapter3.setList(list);
        mAdapter3.notifyDataSetChanged();
    }

    /**
     * Each tab toggles its own panel: a tap on an open tab closes the menu, a tap on any other
     * opens that tab's panel.
     */
    private void bindListener() {
        mMenuTd1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing(1)) {
                    closeMenu();
                } else {
                    showMenu(1);
                }
            }
        });
        mMenuTd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing(2)) {
                    closeMenu();
                } else {
                    showMenu(2);
                }
            }
        });
        mMenuTd3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing(3)) {
                    closeMenu();
                } else {
                    showMenu(3);
                }
            }
        });

        // When the adapter passes 1 as its first extra argument, a bureau with extend 2 loads its
        // children by id into the right column and the menu stays open; other bureaus are
        // committed. Any other value empties the right column and commits the bureau.
        mBureauAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object itemBean, Object... params) {
                BureauInfo bureau = (BureauInfo) itemBean;
                int position = (int) params[0];
                if (position == 1) {
                    if (bureau.getExtend() == 2) {//存在下级扩展
                        int parentID = bureau.getId();
                        List<BureauInfo> list = bureauUtils.getListById(parentID);
                        mBureauAdapter2.setList(list);
                        mBureauAdapter2.setSelectedPosition(-1);
                        mBureauAdapter2.notifyDataSetChanged();
                    } else {
                        closeMenu();
                        mMenuTd1.setText(bureau.getName());
                        mListener.onItemClick(itemBean, 1);
                    }
                } else {
                    mBureauAdapter2.setList(null);
                    mBureauAdapter2.setSelectedPosition(-1);
                    mBureauAdapter2.notifyDataSetChanged();
                    closeMenu();
                    mMenuTd1.setText(bureau.getName());
                    mListener.onItemClick(itemBean, 1);
                }
            }
        });
        // Any right-column bureau is a final pick, reported with tab number 1 like a left-column
        // pick.
        mBureauAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object itemBean, Object... params) {
                BureauInfo bureau = (BureauInfo) itemBean;
                closeMenu();
                mMenuTd1.setText(bureau.getName());
                mListener.onItemClick(itemBean, 1);
            }
        });
        // Mirrors the bureau handler: with 1 as the first extra argument, a level 1 kind fills the
        // right column with its children by category flag, and other kinds are committed.
        mKindAdaper1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object itemBean, Object... params) {
                EnterKindInfo kindInfo = (EnterKindInfo) itemBean;
                int position = (int) params[0];
                if (position == 1) {
                    if (kindInfo.getLevel() == 1) {
                        int categoryFlag = kindInfo.getCategory_flag();
                        List<EnterKindInfo> list = getKindListByFlag(categoryFlag);
                        mKindAdaper2.setList(list);
                        mKindAdaper2.setSelectedPosition(-1);
                        mKindAdaper2.notifyDataSetChanged();
                    } else {
                        closeMenu();
                        mMenuTd2.setText(kindInfo.getName());
                        mListener.onItemClick(itemBean, 2);
                    }
                } else {
                    mKindAdaper2.setList(null);
                    mKindAdaper2.setSelectedPosition(-1);
                    mKindAdaper2.notifyDataSetChanged();
                    closeMenu();
                    mMenuTd2.setText(kindInfo.getName());
                    mListener.onItemClick(itemBean, 2);
                }
            }
        });
        // The tab is relabelled only for an EnterKindInfo, but the listener gets the item whatever
        // its type.
        mKindAdaper2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object itemBean, Object... params) {
                closeMenu();
                if (itemBean instanceof EnterKindInfo) {
                    EnterKindInfo kindInfo = (EnterKindInfo) itemBean;
                    mMenuTd2.setText(kindInfo.getName());
                }
                mListener.onItemClick(itemBean, 2);
            }
        });
        // The listener gets a Boolean instead of the row text: true only when the chosen row
        // equals the literal compared below, so the resource array must hold that exact string.
        mAdapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object itemBean, Object... params) {
                closeMenu();
                if (itemBean instanceof String) {
                    String title = (String) itemBean;
                    mMenuTd3.setText(title);
                }
                boolean isSelf = itemBean.equals("本人监管");
                mListener.onItemClick(isSelf, 3);
            }
        });

        // Tapping the backdrop around an open panel closes the menu.
        mMenuContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
    }

    /**
     * Opens one panel and closes the other two, so at most one is visible; for example type 2
     * opens the kind panel. The backdrop is shown first; any type other than 1 to 3 shows only the
     * backdrop.
     */
    public void showMenu(int type) {
        mMenuContent.setVisibility(VISIBLE);
        if (type == 1) {
            show(mMenuTd1, mMenuCTRv1);
            hide(mMenuTd2, mMenuCTRv2);
            hide(mMenuTd3, mMenuRv3);
        } else if (type == 2) {
            hide(mMenuTd1, mMenuCTRv1);
            show(mMenuTd2, mMenuCTRv2);
            hide(mMenuTd3, mMenuRv3);
        } else if (type == 3) {
            hide(mMenuTd1, mMenuCTRv1);
            hide(mMenuTd2, mMenuCTRv2);
            show(mMenuTd3, mMenuRv3);
        }
    }

    /**
     * Slides the panel down from one of its own heights above its place over 250 ms and turns its
     * tab arrow up.
     */
    private void show(TextDrawableView td, View v) {
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        animation.setDuration(250);
        td.setImage(R.drawable.ic_arrow_up_primary);
        v.startAnimation(animation);
        v.setVisibility(VISIBLE);
    }

    /**
     * Hides at once with no animation and resets the arrow to the gray down icon.
     */
    private void hide(TextDrawableView td, View v) {
        td.setImage(R.drawable.ic_arrow_down_gray);
        v.setVisibility(GONE);
    }

    /**
     * Hides all three panels and the backdrop.
     */
    public void closeMenu() {
        hide(mMenuTd1, mMenuCTRv1);
        hide(mMenuTd2, mMenuCTRv2);
        hide(mMenuTd3, mMenuRv3);
        mMenuContent.setVisibility(GONE);
    }

    /**
     * Checks only the three panels, not the backdrop.
     */
    public boolean isShowing() {
        return mMenuCTRv1.getVisibility() == VISIBLE
                || mMenuCTRv2.getVisibility() == VISIBLE
                || mMenuRv3.getVisibility() == VISIBLE;
    }

    /**
     * Used by the tab toggles; any type other than 1 to 3 counts as closed.
     */
    private boolean isShowing(int type) {
        if (type == 1) {
            return mMenuCTRv1.getVisibility() == VISIBLE;
        } else if (type == 2) {
            return mMenuCTRv2.getVisibility() == VISIBLE;
        } else if (type == 3) {
            return mMenuRv3.getVisibility() == VISIBLE;
        }
        return false;
    }

    /**
     * Overloads View.setOnClickListener by parameter type; it stores the selection callback rather
     * than setting a click handler on this view.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
