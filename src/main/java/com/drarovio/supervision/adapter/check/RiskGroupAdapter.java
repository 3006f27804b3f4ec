/*
 * Binds grouped risk items as expandable rows that show a tick, a title and a points text, and can
 * toggle selection itself. The tap mode is fixed at construction and decides whether a row click
 * is left to the page or handled by toggle. In single mode, toggle first clears every item in the
 * tapped item's group, then flips the item, redraws the whole list and reports the item to the
 * listener. Subclasses change only the header text and the points text.
 */
package com.drarovio.supervision.adapter.check;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.struct.checkRisk.RiskGroup;
import com.drarovio.supervision.struct.checkRisk.RiskItem;

import java.util.List;

/**
 * 风险分级表（可展开列表）的共用部分：子项行显示勾选、内容和分值。
 * TAP_PAGE：点击由页面处理（页面设了 OnChildClickListener）；TAP_MULTI / TAP_SINGLE：适配器自己
 * 切换勾选（每组可多选 / 每组至多一项），切换后回调 onItemClick(项目)
 */
public abstract class RiskGroupAdapter<G extends RiskGroup<C>, C extends RiskItem> extends CheckGroupAdapter<G, C> {

    /**
     * TAP_PAGE leaves clicks to the page. The other two modes attach a row listener in bindChild.
     */
    public static final int TAP_PAGE = 0;
    public static final int TAP_MULTI = 1;
    public static final int TAP_SINGLE = 2;

    private final int tap;
    protected OnItemClickListener mClickListener;

    protected RiskGroupAdapter(Context context, int tap) {
        super(context);
        this.tap = tap;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    /**
     * 子项行显示的分值
     */
    protected String creditText(C item) {
        return points(item.points());
    }

    @Override
    protected String groupName(G group) {
        return group.getName();
    }

    @Override
    protected List<C> children(G group) {
        return group.getList();
    }

    @Override
    protected boolean isMarked(C item) {
        return item.is_select();
    }

    @Override
    protected void bindChild(View view, C item) {
        bindTick(view, item.is_select(), item.getTitle(), null);
        TextView credit = view.findViewById(R.id.child_option);
        credit.setVisibility(View.VISIBLE);
        credit.setText(creditText(item));
        credit.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
        // Only the two self-toggling modes set a row listener here.
        if (tap != TAP_PAGE) {
            view.setOnClickListener(v -> toggle(item));
        }
    }

    private void toggle(C item) {
        boolean select = !item.is_select();
        // Other items are cleared only when selecting, so deselecting in single mode leaves the
        // rest of the group alone. The group is found with contains, which depends on the item's
        // equals.
        if (tap == TAP_SINGLE && select) {
            for (G group : mList) {
                if (group.getList() != null && group.getList().contains(item)) {
                    for (C other : group.getList()) {
                        other.setIs_select(false);
                    }
                }
            }
        }
        item.setIs_select(select);
        notifyDataSetChanged();
        if (mClickListener != null) {
            mClickListener.onItemClick(item);
        }
    }

    /**
     * 分值文字：整数不带小数点，如 3 分、2.5 分
     */
    protected String points(double credit) {
        // Whole numbers drop the decimal part. 3.0 equals rint(3.0), so the long cast prints 3.
        // 2.5 differs from rint(2.5)=2.0, so it prints 2.5.
        return mContext.getString(R.string.risk_credit, credit == Math.rint(credit) ? String.valueOf((long) credit) : String.valueOf(credit));
    }
}
