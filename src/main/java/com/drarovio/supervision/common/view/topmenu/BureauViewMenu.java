/*
 * Builds a single-tab drop-down bureau picker. Tapping the tab opens a two-column cascading list
 * over a full-height backdrop. Picking a bureau closes the list, shows the bureau's name on the
 * tab and passes the BureauInfo to the registered listener. Views exist only after initData, which
 * inflates the layout, wires the click handlers and then loads bureaus from local storage,
 * requesting them from the server only when storage is empty. Whether the menu is open is read
 * from the panel's visibility.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BureauViewMenu extends LinearLayout {

    private Context mContext;
    private HttpUtils httpUtils;
    /**
     * Called without a null check on every pick, so it must be set before the user can tap an
     * entry.
     */
    private OnItemClickListener mListener;
    private BureauUtils bureauUtils;
    /**
     * Last loaded bureau records; setBureauData reads back through bureauUtils, not this list.
     */
    private List<BureauInfo> bureauList;

    private TextDrawableView mMenuTd;
    private CascadingTwoRview mMenuCTRv;
    private FrameLayout mMenuContent;
    /**
     * Adapter 1 fills the left column and is built with argument 2; adapter 2 fills the right
     * column and is built with 1.
     */
    private DropDownBureauAdapter mBureauAdapter1, mBureauAdapter2;

    /**
     * Only stores the context; all other fields stay null until initData.
     */
    public BureauViewMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    private void initViews() {
        inflate(mContext, R.layout.define_bureaumenu_layout, this);
        mMenuTd = (TextDrawableView) findViewById(R.id.areakindmenu_td);
        mMenuCTRv = (CascadingTwoRview) findViewById(R.id.areakindmenu_cv);
        mMenuContent = (FrameLayout) findViewById(R.id.areakindmenu_content);
        // Full screen height; its click handler closes the menu, making it the backdrop.
        mMenuContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.getScreenH(mContext)));
        mMenuCTRv.recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        mBureauAdapter1 = new DropDownBureauAdapter(mContext, 2);
        mMenuCTRv.recyclerView1.setAdapter(mBureauAdapter1);
        mMenuCTRv.recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        mBureauAdapter2 = new DropDownBureauAdapter(mContext, 1);
        mMenuCTRv.recyclerView2.setAdapter(mBureauAdapter2);
        httpUtils = new HttpUtils(mContext);
        bureauUtils = new BureauUtils();
    }

    /**
     * Views and adapters must exist before handlers are attached and before data is pushed into
     * them.
     */
    public void initData() {
        initViews();
        bindListener();
        getBureaus();
    }

    /**
     * Uses stored bureaus when present. Otherwise it requests them with the user's token, saves
     * the parsed list with insertInTx so later loads skip the request, and fills the columns. A
     * non-JSON body or a false result flag leaves the columns empty with no message.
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
                    // On failure, the shared loading dialog is dismissed and a request-error toast
                    // is shown.
                    LoadingDialog.dismissDialog();
                    ToastUtils.showShort(R.string.request_error);
                }
            });
        }
    }

    /**
     * Column 1 lists extend-2 bureaus; with none, it is hidden and column 2 gets extend-3 bureaus.
     * With more than one extend-2 bureau, the extend-1 entries go first, so 2 extend-2 and 1
     * extend-1 make three rows.
     */
    private void setBureauData() {
        List<BureauInfo> bureauInfos1 = bureauUtils.getListByExtend(2);
        if (bureauInfos1.size() == 0) {
            mMenuCTRv.recyclerView1.setVisibility(View.GONE);
            List<BureauInfo> bureauInfos2 = bureauUtils.getListByExtend(3);
            mBureauAdapter2.setList(bureauInfos2);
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

    private void bindListener() {
        mMenuTd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    closeMenu();
                } else {
                    showMenu();
                }
            }
        });

        mBureauAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, Object... args) {
                BureauInfo bureauInfo = (BureauInfo) o;
                // When args[0] is 1, an extend-2 bureau loads its sub-bureaus by id into column 2
                // and keeps the menu open; any other bureau ends the selection.
                int level = (int) args[0];
                if (level == 1) {
                    if (bureauInfo.getExtend() == 2) {
                        //二级辖机构集合
                        List<BureauInfo> subBureauList = bureauUtils.getListById(bureauInfo.getId());
                        mBureauAdapter2.setList(subBureauList);
                        mBureauAdapter2.setSelectedPosition(-1);
                        mBureauAdapter2.notifyDataSetChanged();
                    } else {
                        closeMenu();
                        mMenuTd.setText(bureauInfo.getName());
                        // The listener gets the bureau alone, with no tab index.
                        mListener.onItemClick(o);
                    }
                } else {
                    // Other levels also clear column 2, so no stale sub-list remains.
                    mBureauAdapter2.setList(null);
                    mBureauAdapter2.setSelectedPosition(-1);
                    mBureauAdapter2.notifyDataSetChanged();

                    closeMenu();
                    mMenuTd.setText(bureauInfo.getName());
                    mListener.onItemClick(o);
                }
            }
        });
        mBureauAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, Object... args) {
                // A column-2 pick always ends the selection.
                closeMenu();
                BureauInfo bureauInfo = (BureauInfo) o;
                mMenuTd.setText(bureauInfo.getName());
                mListener.onItemClick(bureauInfo);
            }
        });

        mMenuContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeMenu();
            }
        });
    }

    /**
     * Shows the backdrop, then slides the panel in.
     */
    public void showMenu() {
        mMenuContent.setVisibility(VISIBLE);
        show(mMenuTd, mMenuCTRv);
    }

    private void show(TextDrawableView td, View mv) {
        // Slides down from one own-height above (Y from -1.0 to 0) over 250 ms; the animation
        // starts before the view is made visible.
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

    public void closeMenu() {
        hide(mMenuTd, mMenuCTRv);
        mMenuContent.setVisibility(GONE);
    }

    /**
     * Immediate, with no animation; the arrow turns to the gray down icon.
     */
    private void hide(TextDrawableView td, View mv) {
        td.setImage(R.drawable.ic_arrow_down_gray);
        mv.setVisibility(GONE);
    }

    /**
     * Only the panel's visibility is checked, not the backdrop's.
     */
    public boolean isShowing() {
        return mMenuCTRv.getVisibility() == VISIBLE;
    }

    /**
     * Overloads View.setOnClickListener with an OnItemClickListener parameter; this is the
     * listener every pick is reported to.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

}
