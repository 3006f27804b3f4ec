/*
 * Builds a three-tab drop-down filter bar: a flat list of relation types, a two-column bureau
 * picker and a two-column business-kind picker, each opened by tapping its header view. The host
 * must call initData once after construction. It inflates the layout, wires the listeners and
 * loads the three data sets, using values cached in ActManager where present and otherwise
 * requesting them through HttpUtils. Picking a relation stores its key and reloads the bureau data
 * with it. Each pick that ends a choice closes the menu and reports the item, with its tab number
 * 1, 2 or 3, to the listener given to setOnClickListener.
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
import com.drarovio.supervision.adapter.dropdown.DropDownListAdapter;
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
import com.drarovio.supervision.struct.DictionaryBean;
import com.drarovio.supervision.struct.EnterKindInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 日常检查任务指派自定义菜单,界面是关系、区域、业态三个菜单栏并分布在三个不同的自定义view中
 *
 */
public class SteeringMenuView extends LinearLayout {

    /**
     * Kept because inflation, adapter creation and string lookups happen later in initViews and
     * setKindData, not in the constructor.
     */
    private Context mContext;
    private TextDrawableView mMenuTd1, mMenuTd2, mMenuTd3;
    private RecyclerView mMenuRv1;
    private CascadingTwoRview mMenuCTRv2, mMenuCTRv3;
    private FrameLayout mMenuContent;
    private DropDownListAdapter mAdapter1;
    private DropDownBureauAdapter mBureauAdapter1, mBureauAdapter2;
    private DropDownKindAdapter mKindAdaper1, mKindAdaper2;
    private OnItemClickListener mListener;
    private HttpUtils httpUtils;
    private List<DictionaryBean.TypeFlag> relationList;
    private List<BureauInfo> bureauList;
    private List<EnterKindInfo> kindList;
    /**
     * Key of the chosen relation, sent with every bureau request; it is 0 until the user picks a
     * relation, so the first bureau load uses 0.
     */
    private int steering_relation = 0;

    /**
     * Only stores the context; all view and adapter fields stay null until initData runs, so
     * initData must come before showMenu, closeMenu or isShowing.
     */
    public SteeringMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    private void initViews() {
        inflate(mContext, R.layout.define_steeringmenu_layout, this);

        mMenuTd1 = (TextDrawableView) findViewById(R.id.areakindmenu_td1);
        mMenuTd2 = (TextDrawableView) findViewById(R.id.areakindmenu_td2);
        mMenuTd3 = (TextDrawableView) findViewById(R.id.areakindmenu_td3);

        mMenuRv1 = (RecyclerView) findViewById(R.id.areakindmenu_rv1);
        mMenuCTRv2 = (CascadingTwoRview) findViewById(R.id.areakindmenu_cv2);
        mMenuCTRv3 = (CascadingTwoRview) findViewById(R.id.areakindmenu_cv3);
        mMenuContent = (FrameLayout) findViewById(R.id.areakindmenu_content);
        // The content frame's height is set to the full screen height in code, replacing whatever
        // height the layout gives it.
        mMenuContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.getScreenH(mContext)));
        mAdapter1 = new DropDownListAdapter(mContext);

        mMenuRv1.setLayoutManager(new LinearLayoutManager(mContext));
        mMenuRv1.setAdapter(mAdapter1);

        // In each cascading view, recyclerView1 is the parent column and recyclerView2 the child
        // column; the click handlers in bindListener fill the child column from a tap in the
        // parent column.
        mMenuCTRv2.recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        mBureauAdapter1 = new DropDownBureauAdapter(mContext, 2);
        mMenuCTRv2.recyclerView1.setAdapter(mBureauAdapter1);

        mMenuCTRv2.recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        mBureauAdapter2 = new DropDownBureauAdapter(mContext, 1);
        mMenuCTRv2.recyclerView2.setAdapter(mBureauAdapter2);

        mMenuCTRv3.recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        mKindAdaper1 = new DropDownKindAdapter(mContext, 2, false);
        mMenuCTRv3.recyclerView1.setAdapter(mKindAdaper1);

        mMenuCTRv3.recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        mKindAdaper2 = new DropDownKindAdapter(mContext, 1, false);
        mMenuCTRv3.recyclerView2.setAdapter(mKindAdaper2);

        // Created last because the three loaders called after initViews all send their requests
        // through it.
        httpUtils = new HttpUtils(mContext);
    }

    /**
     * The order matters: bindListener needs the adapters and header views made in initViews. The
     * three loads do not depend on each other and each fills only its own menu, so network replies
     * may arrive in any order.
     */
    public void initData() {
        initViews();
        bindListener();
        getRelations();
        getBureaus();
        getKinds();
    }

    private void getRelations() {
        // The cached dictionary's relation list is used when non-empty; only an empty list
        // triggers a request for the whole dictionary.
        relationList = ActManager.getDirectory(mContext).steering_relation;
        if (relationList.size() > 0) {
            setRelationData();
        } else {
            httpUtils.get(UrlConstant.dictionary_url, new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    if (JsonUtils.IsJSONObject(result)) {
                        // The whole dictionary response is cached, so later calls can read
                        // steering_relation from ActManager without a request. A failed request
                        // leaves the first menu empty and shows the error.
                        ActManager.setDirectory(mContext, result);
                        DictionaryBean bean = JsonUtils.parseObject(result, DictionaryBean.class);
                        relationList = bean.steering_relation;
                        setRelationData();
                    }
                }

                @Override
                public void onFail(String error) {
                    ToastUtils.showShort(error);
                }
            });
        }
    }

    /**
     * Replaces the whole list of the first menu and redraws it; no item is preselected here.
     */
    private void setRelationData() {
        mAdapter1.setList(relationList);
        mAdapter1.notifyDataSetChanged();
    }

    /**
     * Runs once from initData and again after every relation pick. On success bureauList is
     * replaced and both bureau columns are rebuilt. On failure the previous list and columns stay
     * as they were, and a generic error string is shown instead of the server's message.
     */
    private void getBureaus() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("steering_relation", steering_relation);
        httpUtils.get(UrlConstant.Warning.steering_bureau_url2, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (JsonUtils.IsJSONObject(result)) {
                    CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                    // When the response reports no result, nothing changes and no message is
                    // shown.
                    if (resp.isResult()) {
                        bureauList = JsonUtils.parseArray(resp.getData(), BureauInfo.class);
                        setBureauData();
                    }
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(R.string.request_error);
            }
        });
    }

    /**
     * 局和区各菜单中的item显示逻辑
     * 1、无extend为2的数据，表示无区
     * 2、只有局没有区，extend为2的数据
     * 3、有局有区
     */
    private void setBureauData() {
        // Example: entries A(extend 1), B(extend 2, id 5), C(extend 2, id 6), D(extend 3, parent
        // 5). Extend 2 gives [B, C]; with more than one entry, A is put in front, so the left
        // column shows [A, B, C] and the right column starts empty. With only B, no extend-1
        // entries are added. With no extend-2 entries the left column is hidden and the right
        // column shows the extend-3 entries, or the extend-1 ones when there are no extend-3
        // entries.
        List<BureauInfo> bureaulit1 = getBureauListByExtend(2);
        if (bureaulit1.size() == 0) {
            mMenuCTRv2.recyclerView1.setVisibility(GONE);
            List<BureauInfo> bureaulit2 = getBureauListByExtend(3);
            //无extend为2的数据，表示无区
            if (bureaulit2.size() == 0) {
                List<BureauInfo> bureaulit3 = getBureauListByExtend(1);
                mBureauAdapter2.setList(bureaulit3);
                mBureauAdapter2.setSelectedPosition(-1);
                mBureauAdapter2.notifyDataSetChanged();
            } else {
                mBureauAdapter2.setList(bureaulit2);
                mBureauAdapter2.setSelectedPosition(-1);
                mBureauAdapter2.notifyDataSetChanged();
            }
        } else {
            //有局有区
            mMenuCTRv2.recyclerView1.setVisibility(VISIBLE);
            if (bureaulit1.size() > 1) {
                List<BureauInfo> bureaulit3 = getBureauListByExtend(1);
                // Inserting at index 0 puts the extend-1 entries ahead of the extend-2 ones;
                // bureaulit1 is a fresh list, so bureauList keeps its order.
                bureaulit1.addAll(0, bureaulit3);
            }
            mBureauAdapter1.setList(bureaulit1);
            mBureauAdapter1.setSelectedPosition(-1);
            mBureauAdapter1.notifyDataSetChanged();

            // The child column is emptied so children of a parent tapped before this reload do not
            // stay on screen.
            mBureauAdapter2.setList(new ArrayList<BureauInfo>());
            mBureauAdapter2.setSelectedPosition(-1);
            mBureauAdapter2.notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list in bureauList's order with the entries whose extend equals param; an
     * unloaded (null) bureauList yields an empty list.
     */
    private List<BureauInfo> getBureauListByExtend(int param) {
        List<BureauInfo> bureaulist = new ArrayList<>();
        int len = bureauList == null ? 0 : bureauList.size();
        for (int i = 0; i < len; i++) {
            BureauInfo info = bureauList.get(i);
            if (info.getExtend() == param)
                bureaulist.add(info);
        }
        return bureaulist;
    }

    /**
     * 下级展示：按parent_id筛选extend不为1的数据
     */
    private List<BureauInfo> getBureauListById(int param) {
        // Example: for id 5 the result holds D (parent 5, extend 3) but skips any extend-1 entry
        // whose parent is also 5.
        List<BureauInfo> bureaulist = new ArrayList<>();
        int len = bureauList == null ? 0 : bureauList.size();
        for (int i = 0; i < len; i++) {
            BureauInfo info = bureauList.get(i);
            // parent_id is an int in BureauInfo, compared as text with the id.
            String parent_id = String.valueOf(info.getParent_id());
            //部门extend等于1，表示部门
            if (info.getExtend() == 1) {
                continue;
            } else if (parent_id.equals(String.valueOf(param)))
                bureaulist.add(info);
        }
        return bureaulist;
    }

    /**
     * 业态分类获取
     */
    private void getKinds() {
        // Same cache-or-fetch pattern as getRelations: on success the raw data string is stored
        // through ActManager before it is parsed, so later views can skip the request.
        kindList = ActManager.getBusinessFormats(mContext);
        if (kindList.size() > 0) {
            setKindData();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("token", ActManager.getToken(mContext));
            httpUtils.get(UrlConstant.Supervision.buskind_list, map, new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    if (JsonUtils.IsJSONObject(result)) {
                        CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                        if (resp.isResult()) {
                            ActManager.setBusinessFormats(mContext, resp.getData());
                            kindList = JsonUtils.parseArray(resp.getData(), EnterKindInfo.class);
                            setKindData();
                        }
                    }
                }

                @Override
                public void onFail(String error) {
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(R.string.request_error);
                }
            });
        }
    }

    /**
     * Level-1 kinds fill the parent column and level-2 kinds are only shown after a parent tap.
     * With more than one level-1 kind, an extra entry built from the localized "all" string is put
     * at the top; a single level-1 kind gets no such entry.
     */
    private void setKindData() {
        List<EnterKindInfo> kindlist1 = getKindListByLevel(1);
        // With no level-1 kinds the parent column is hidden and all level-2 kinds go straight into
        // the child column.
        if (kindlist1.size() == 0) {
            mMenuCTRv3.recyclerView1.setVisibility(GONE);
            List<EnterKindInfo> kindlist2 = getKindListByLevel(2);
            mKindAdaper2.setList(kindlist2);
            mKindAdaper2.setSelectedPosition(-1);
            mKindAdaper2.notifyDataSetChanged();
        } else {
            if (kindlist1.size() > 1) {
                String all = mContext.getString(R.string.all);
                EnterKindInfo bean = new EnterKindInfo(all, all, -1, 1);
                kindlist1.add(0, bean);
            }
            mKindAdaper1.setList(kindlist1);
            mKindAdaper1.setSelectedPosition(-1);
            mKindAdaper1.notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list, in kindList's order, of the kinds whose level equals param; a null
     * kindList gives an empty list.
     */
    private List<EnterKindInfo> getKindListByLevel(int param) {
        List<EnterKindInfo> kindlist = new ArrayList<>();
        int len = kindList == null ? 0 : kindList.size();
        for (int i = 0; i < len; i++) {
            EnterKindInfo info = kindList.get(i);
            if (info.getLevel() == param)
                kindlist.add(info);
        }
        return kindlist;
    }


    /**
     * Child kinds for a tapped parent: every kind that is not level 1 and whose category flag
     * equals param. Example: for flag 3 it returns the level-2 kinds with flag 3 and leaves out
     * the level-1 kind that also has flag 3.
     */
    private List<EnterKindInfo> getKindListByFlag(int param) {
        List<EnterKindInfo> kindlist = new ArrayList<>();
        int len = kindList == null ? 0 : kindList.size();
        for (int i = 0; i < len; i++) {
            EnterKindInfo info = kindList.get(i);
            if (info.getLevel() == 1) {
                continue;
            } else if (info.getCategory_flag() == param)
                kindlist.add(info);
        }
        return kindlist;
    }

    private void bindListener() {
        // Each header toggles: tapping the tab that is open closes the whole menu, and tapping any
        // other tab switches to it.
        mMenuTd1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //处理当前菜单显示或隐藏
                if (isShowing(1)) {
                    closeMenu();
                } else {
                    showMenu(1);
                }
            }
        });

        mMenuTd2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //处理当前菜单显示或隐藏
                if (isShowing(2)) {
                    closeMenu();
                } else {
                    showMenu(2);
                }
            }
        });

        mMenuTd3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //处理当前菜单显示或隐藏
                if (isShowing(3)) {
                    closeMenu();
                } else {
                    showMenu(3);
                }
            }
        });

        // 日常检查任务指派关系
        mAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object bean, Object... variables) {
                // The menu closes first. A relation pick then updates steering_relation before
                // getBureaus, so the bureau request carries the new key. The listener is called
                // with 1 even when the item is not a TypeFlag.
                closeMenu();
                if (bean instanceof DictionaryBean.TypeFlag) {
                    mMenuTd1.setText(bean.toString());
                    DictionaryBean.TypeFlag bean1 = (DictionaryBean.TypeFlag) bean;
                    steering_relation = bean1.getKey();
                    getBureaus();
                }
                mListener.onItemClick(bean, 1);
            }
        });

        // 日常检查任务指派区域：一级菜单
        mBureauAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object bean, Object... variables) {
                BureauInfo bureau = (BureauInfo) bean;
                // The adapter must pass an Integer as the first extra argument; any other type, or
                // no extra argument, makes this cast throw.
                int leve = (int) variables[0];
		/* 级别判断：一级只能往下展示，二级选中后隐藏菜单 */
                if (leve == 1) {
                    // A level-1 tap on an extend-2 entry only fills the child column with its
                    // children and keeps the menu open. Any other entry counts as a final pick.
                    if (bureau.getExtend() == 2) {
                        mBureauAdapter2.setList(getBureauListById(bureau.getId()));
                        mBureauAdapter2.setSelectedPosition(-1);
                        mBureauAdapter2.notifyDataSetChanged();
                    } else {
                        closeMenu();
                        mMenuTd2.setText(bureau.getName());
                        mListener.onItemClick(bean, 2);
                    }
                } else {
                    // For a tap reported at any other level, the child column is cleared with a
                    // null list before the menu closes, so it opens empty next time.
                    mBureauAdapter2.setList(null);
                    mBureauAdapter2.setSelectedPosition(-1);
                    mBureauAdapter2.notifyDataSetChanged();
                    closeMenu();
                    mMenuTd2.setText(bureau.getName());
                    mListener.onItemClick(bean, 2);
                }
            }
        });

        // 日常检查任务指派区域：二级菜单
        mBureauAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object bean, Object... variables) {
                // A tap in the child column always ends the choice.
                closeMenu();
                BureauInfo bureau = (BureauInfo) bean;
                mMenuTd2.setText(bureau.getName());
                mListener.onItemClick(bean, 2);
            }
        });

        // 日常检查任务指派业态：一级分类
        mKindAdaper1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object bean, Object... variables) {
                EnterKindInfo kind = (EnterKindInfo) bean;
                int leve = (int) variables[0];
		/* 级别判断：一级只能往下展示，二级选中后隐藏菜单 */
                if (leve == 1) {
                    // A level-1 kind opens its children, found through its category flag, in the
                    // child column and keeps the menu open. A tap on any other kind is reported as
                    // the final choice.
                    if (kind.getLevel() == 1) {
                        mKindAdaper2.setList(getKindListByFlag(kind.getCategory_flag()));
                        mKindAdaper2.setSelectedPosition(-1);
                        mKindAdaper2.notifyDataSetChanged();
                    } else {
                        closeMenu();
                        mMenuTd3.setText(kind.getName());
                        mListener.onItemClick(bean, 3);
                    }
                } else {
                    // As in the bureau handler, a tap reported at another level clears the child
                    // column before closing.
                    mKindAdaper2.setList(null);
                    mKindAdaper2.setSelectedPosition(-1);
                    mKindAdaper2.notifyDataSetChanged();
                    closeMenu();
                    mMenuTd3.setText(kind.getName());
                    mListener.onItemClick(bean, 3);
                }
            }
        });

        // 日常检查任务指派业态：二级分类
        mKindAdaper2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object bean, Object... variables) {
                // The header text changes only for an EnterKindInfo item, but the listener is
                // called for any item.
                closeMenu();
                if (bean instanceof EnterKindInfo) {
                    EnterKindInfo bean1 = (EnterKindInfo) bean;
                    mMenuTd3.setText(bean1.getName());
                }
                mListener.onItemClick(bean, 3);
            }
        });
    }

    /**
     * 显示菜单
     *
     * @param leve : 当前选择区域：1、2、3...
     */
    public void showMenu(int leve) {
        // The content frame becomes visible for any leve. A value other than 1, 2 or 3 shows the
        // frame with no list in it and leaves the header arrows unchanged.
        mMenuContent.setVisibility(VISIBLE);

        if (leve == 1) {
            show(mMenuTd1, mMenuRv1);
            hide(mMenuTd2, mMenuCTRv2);
            hide(mMenuTd3, mMenuCTRv3);
        } else if (leve == 2) {
            hide(mMenuTd1, mMenuRv1);
            show(mMenuTd2, mMenuCTRv2);
            hide(mMenuTd3, mMenuCTRv3);
        } else if (leve == 3) {
            hide(mMenuTd1, mMenuRv1);
            hide(mMenuTd2, mMenuCTRv2);
            show(mMenuTd3, mMenuCTRv3);
        }
    }

    private void show(TextDrawableView textView, View view) {
        // Slides the panel down from one of its own heights above its place to its final position
        // over 250 ms, and turns the header's arrow up.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(250);
        textView.setImage(R.drawable.ic_arrow_up_primary);
        view.startAnimation(animation);
        view.setVisibility(VISIBLE);
    }

    /**
     * Hiding has no animation; it only turns the arrow down and removes the panel from layout.
     */
    private void hide(TextDrawableView textView, View view) {
        textView.setImage(R.drawable.ic_arrow_down_gray);
        view.setVisibility(GONE);
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // All three panels are hidden, not only the open one, so the header arrows cannot be left
        // pointing up.
        hide(mMenuTd1, mMenuRv1);
        hide(mMenuTd2, mMenuCTRv2);
        hide(mMenuTd3, mMenuCTRv3);
        mMenuContent.setVisibility(GONE);
    }

    /**
     * 菜单列表是否显示
     */
    public boolean isShowing() {
        // True when any of the three panels is visible, whichever tab opened it.
        return mMenuRv1.getVisibility() == VISIBLE || mMenuCTRv2.getVisibility() == VISIBLE || mMenuCTRv3.getVisibility() == VISIBLE;
    }

    /**
     * 查询某个菜单项是否显示,leve:当前选择区域：1、2、3...
     */
    private boolean isShowing(int leve) {
        // A leve other than 1, 2 or 3 returns false.
        boolean bo = false;
        if (leve == 1) {
            bo = mMenuRv1.getVisibility() == VISIBLE;
        } else if (leve == 2) {
            bo = mMenuCTRv2.getVisibility() == VISIBLE;
        } else if (leve == 3) {
            bo = mMenuCTRv3.getVisibility() == VISIBLE;
        }
        return bo;
    }

    /**
     * This overload takes an OnItemClickListener, so it does not replace the view's own click
     * handling. It must be set before the first pick, because every pick handler calls mListener
     * directly.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
