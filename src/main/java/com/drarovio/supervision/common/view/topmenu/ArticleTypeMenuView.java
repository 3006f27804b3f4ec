/*
 * A drop-down filter menu: a toggle label above a list of type entries, with a full-screen-tall
 * area that closes the menu when tapped. initData must be called once after construction, because
 * it inflates the layout, fills the adapter and wires the click handlers. Tapping the label shows
 * or hides the list. Choosing an entry closes the menu, copies the entry's text to the label and
 * passes the entry to the callback stored by setOnClickListener.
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
import com.drarovio.supervision.adapter.dropdown.DropDownListAdapter;
import com.drarovio.supervision.common.entity.Constant;
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.common.utils.DisplayUtils;
import com.drarovio.supervision.common.view.TextDrawableView;
import com.drarovio.supervision.struct.DictionaryBean;

import java.util.ArrayList;
import java.util.List;

public class ArticleTypeMenuView extends LinearLayout{

    private Context mContext;
    private RecyclerView mMenuRv;
    private TextDrawableView mMenuTd;
    private FrameLayout mMenuContent;

    private List<DictionaryBean.TypeFlag> typeList = new ArrayList<>();
    private DropDownListAdapter adapter;
    private OnItemClickListener mListener;


    /**
     * The constructor only keeps the context, so the child views and the adapter stay null until
     * initData runs.
     */
    public ArticleTypeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    private void initViews(){
        inflate(mContext, R.layout.define_articletype_layout, this);
        mMenuTd = findViewById(R.id.menu_td);
        mMenuRv = findViewById(R.id.menu_rv);
        mMenuContent = findViewById(R.id.menu_content);

        // The content area is given the full screen height so that it covers the space below the
        // label and catches the taps that close the menu.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenH(mContext));
        mMenuContent.setLayoutParams(lp);
        mMenuRv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DropDownListAdapter(mContext);
        mMenuRv.setAdapter(adapter);
    }

    public void initData(){
        initViews();

        typeList = getTypeList();

        adapter.setList(typeList);
        adapter.notifyDataSetChanged();

        bindListener();
    }

    private void bindListener(){
        mMenuTd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open or closed state is read from the list's visibility alone, so it is not
                // stored anywhere else.
                if (isShowing()) {
                    closeMenu();
                } else {
                    showMenu();
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, Object... args) {
                closeMenu();

                // The cast expects the adapter to pass a TypeFlag as the data.
                mMenuTd.setText(((DictionaryBean.TypeFlag)data).getValue());

                // The whole TypeFlag is forwarded, so the caller can read its key as well as its
                // label.
                mListener.onItemClick(data);
            }
        });

        mMenuContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
    }

    public void showMenu() {
        mMenuContent.setVisibility(VISIBLE);
        show(mMenuTd, mMenuRv);
    }

    private void show(TextDrawableView td, View targetView) {
        // The list slides vertically from minus one times its own height to zero. For example, a
        // 400 px list starts 400 px above its resting place and drops into view over 250 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(250);
        td.setImage(R.drawable.ic_arrow_up_primary);
        targetView.startAnimation(translateAnimation);
        targetView.setVisibility(VISIBLE);
    }

    public void closeMenu() {
        hide(mMenuTd, mMenuRv);
        mMenuContent.setVisibility(GONE);
    }

    /**
     * Hiding has no animation, so the list disappears at once.
     */
    private void hide(TextDrawableView td, View targetView) {
        td.setImage(R.drawable.ic_arrow_down_gray);
        targetView.setVisibility(GONE);
    }

    public boolean isShowing() {
        return mMenuRv.getVisibility() == VISIBLE;
    }

    /**
     * This overloads View.setOnClickListener with a different parameter type. It only stores the
     * selection callback and registers no click on the view itself.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    private List<DictionaryBean.TypeFlag> getTypeList() {
        int[] flags;
        String[] types;
        // The first matching Constant check picks the set of entries. Otherwise the full set is
        // used.
        if (Constant.isYZDrugs()) {
            flags = new int[]{-1, 0, 4, 5};
            types = new String[]{"\u5168\u90e8", "\u7efc\u5408", "\u836f\u54c1", "\u533b\u7597\u5668\u68b0"};
        } else if (Constant.isYangZhou()) {
            flags = new int[]{-1, 0, 1, 2, 3};
            types = new String[]{"\u5168\u90e8", "\u7efc\u5408", "\u9910\u996e", "\u6d41\u901a", "\u751f\u4ea7"};
        } else {
            flags = new int[]{-1, 0, 1, 2, 3, 4, 5, 6};
            types = new String[]{"\u5168\u90e8", "\u7efc\u5408", "\u9910\u996e", "\u6d41\u901a", "\u751f\u4ea7",
                    "\u836f\u54c1", "\u533b\u7597\u5668\u68b0", "\u5316\u5986\u54c1"};
        }

        List<DictionaryBean.TypeFlag> typeList = new ArrayList<>();
        // Flags and labels are paired by index, and the arrays in each branch have equal lengths
        // (4, 5 and 8). Key -1 comes first in every branch.
        for (int i = 0; i < flags.length; i++) {
            DictionaryBean.TypeFlag typeFlag = new DictionaryBean.TypeFlag();
            typeFlag.setKey(flags[i]);
            typeFlag.setValue(types[i]);
            typeList.add(typeFlag);
        }
        
        return typeList;
    }
}
