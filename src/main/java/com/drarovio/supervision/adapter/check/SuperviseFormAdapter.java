/*
 * Binds an expandable inspection form. Each item row shows a checkbox, a numbered title, an
 * optional chosen option, a remark, and a missing checkbox for items that allow it. Whether a row
 * counts as marked comes from isMarked, which depends on the workshop flag. Missing choices are
 * kept in this adapter as item codes, not on the items. Ticking one clears the item's selection,
 * option and remark, redraws the list and notifies the listener. setList resets these codes, so
 * read them with getMissingCodes before setting a new list.
 */
package com.drarovio.supervision.adapter.check;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.inner.OnItemClickListener;
import com.drarovio.supervision.struct.supervise.SuperviseItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 监督检查表（可展开列表）。普通检查表：选中（不符合）的项目打勾标红；小作坊检查表（workshop）：
 * 显示每项选的 基本符合/不符合。is_missing 的项目有“合理缺项”勾选框，勾上后该项不能再选，
 * 勾选变化时回调 onItemClick(项目)
 */
public class SuperviseFormAdapter extends CheckGroupAdapter<SuperviseItemBean.FieldsInfo, SuperviseItemBean.ItemInfo> {

    private final boolean workshop;
    /**
     * Codes of the items ticked as missing, in the order they were ticked. Each change removes the
     * code before it may add it again, so no code appears twice.
     */
    private final List<Integer> missingCodes = new ArrayList<>();
    private OnItemClickListener mClickListener;

    public SuperviseFormAdapter(Context context, boolean workshop) {
        super(context);
        this.workshop = workshop;
    }

    @Override
    public void setList(List<SuperviseItemBean.FieldsInfo> list) {
        super.setList(list);
        // isMissing matches by code only, so codes left from an earlier list would tick items in
        // the new list that share a code.
        missingCodes.clear();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    /**
     * 项目是否已勾为合理缺项
     */
    public boolean isMissing(SuperviseItemBean.ItemInfo item) {
        return missingCodes.contains(item.getCode());
    }

    /**
     * 勾为合理缺项的项目编号（按勾选先后）
     */
    public ArrayList<Integer> getMissingCodes() {
        // Returns a new list, so callers cannot change the adapter's own codes.
        return new ArrayList<>(missingCodes);
    }

    /**
     * 项目是否记为不符合：“其他”项有说明即是，小作坊表选了 基本符合/不符合 即是，其余看 is_select
     */
    @Override
    public boolean isMarked(SuperviseItemBean.ItemInfo item) {
        // An else item counts as marked only when its remark is non-empty. Its is_select and
        // option are ignored.
        if (item.is_else()) {
            return !TextUtils.isEmpty(item.getRemark());
        }
        // In the workshop form, option 0 means nothing chosen, and any other value counts as
        // marked.
        return workshop ? item.getSelectOption() != 0 : item.isIs_select();
    }

    @Override
    protected String groupName(SuperviseItemBean.FieldsInfo group) {
        return group.getName();
    }

    @Override
    protected List<SuperviseItemBean.ItemInfo> children(SuperviseItemBean.FieldsInfo group) {
        return group.getList();
    }

    @Override
    protected void bindChild(View convertView, SuperviseItemBean.ItemInfo item) {
        CheckBox check = convertView.findViewById(R.id.child_check);
        TextView title = convertView.findViewById(R.id.child_title);
        TextView option = convertView.findViewById(R.id.child_option);
        TextView remark = convertView.findViewById(R.id.child_remark);
        CheckBox missing = convertView.findViewById(R.id.child_missing);

        boolean marked = isMarked(item);
        check.setChecked(marked);
        // For example, serial 1.2 and title Storage give "1.2 Storage", followed by the key-item
        // label when is_key is true. An empty serial adds no leading space.
        String text = (TextUtils.isEmpty(item.getSerial_number()) ? "" : item.getSerial_number() + " ") + item.getTitle()
                + (item.is_key() ? mContext.getString(R.string.check_key_item) : "");
        title.setText(text);
        title.setTextColor(ContextCompat.getColor(mContext, marked ? R.color.red : R.color.black));

        if (workshop && !item.is_else() && item.getSelectOption() != 0) {
            option.setVisibility(View.VISIBLE);
            // Option 1 shows the basic-conform text in orange. Any other nonzero value shows the
            // not-conform text in red.
            option.setText(item.getSelectOption() == 1 ? R.string.option_basic_conform : R.string.option_not_conform);
            option.setTextColor(ContextCompat.getColor(mContext, item.getSelectOption() == 1 ? R.color.Orange : R.color.red));
        } else {
            option.setVisibility(View.GONE);
        }
        remark.setVisibility(TextUtils.isEmpty(item.getRemark()) ? View.GONE : View.VISIBLE);
        // The remark text is set even when the view is hidden, so a recycled row does not keep
        // another item's text.
        remark.setText(mContext.getString(R.string.remark_with, item.getRemark()));

        missing.setVisibility(item.isIs_missing() ? View.VISIBLE : View.GONE);
        // The listener is removed before setChecked. Otherwise restoring state on a recycled view
        // would fire the previous item's handler and change its codes.
        missing.setOnCheckedChangeListener(null);
        missing.setChecked(isMissing(item));
        missing.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Removing first means unticking drops the code and ticking never adds it twice.
            // Integer.valueOf selects remove(Object) rather than remove by index.
            missingCodes.remove(Integer.valueOf(item.getCode()));
            if (isChecked) {
                // 合理缺项的项目不再算作不符合
                missingCodes.add(item.getCode());
                item.setIs_select(false);
                item.setSelectOption(0);
                item.setRemark(null);
            }
            notifyDataSetChanged();
            if (mClickListener != null) {
                mClickListener.onItemClick(item);
            }
        });
    }
}
