/*
 * A text view that shows the selected item's toString() and, when clicked, opens a PopupWindow
 * below itself with a ListView of all items. attachDataSource stores the list and resets the
 * selection, and setSelectedIndex updates the index and the text. A tap in the popup selects the
 * item and only then notifies the listener, so selections made in code never reach it.
 */
package com.drarovio.supervision.common.view.nicespinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.drarovio.supervision.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框：显示选中项的文字，点开后在下方列出全部选项（各项显示 toString()）。
 * 设置数据后默认选中第 0 项；没有数据时选中位置为 -1。用代码改选中项不回调监听，点选才回调。
 */
public class NiceSpinner extends AppCompatTextView {

    private List<?> mItems = new ArrayList<>();
    /**
     * -1 means nothing is selected; the index may also be out of range, in which case the text is
     * empty and getSelectedItem returns null.
     */
    private int mSelectedIndex = -1;
    /**
     * The line limit applies both to this view and to each row of the popup.
     */
    private int mLines = 1;
    private AdapterView.OnItemSelectedListener mListener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_gray, 0);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(mLines);
        setOnClickListener(v -> showDropDown());
    }

    public void attachDataSource(List<?> list) {
        attachDataSource(list, 1);
    }

    /**
     * @param lines 选中项和下拉各项最多显示的行数（较长的标题用 2）
     */
    public void attachDataSource(List<?> list, int lines) {
        // The caller's list is kept as given, so the text and selection read it live; only the
        // popup gets a snapshot.
        mItems = list == null ? new ArrayList<>() : list;
        mLines = lines;
        setMaxLines(lines);
        setSelectedIndex(mItems.isEmpty() ? -1 : 0);
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
        setText(index >= 0 && index < mItems.size() ? String.valueOf(mItems.get(index)) : "");
    }

    /**
     * 选中的那一项，没有选中时为 null
     */
    public Object getSelectedItem() {
        return mSelectedIndex >= 0 && mSelectedIndex < mItems.size() ? mItems.get(mSelectedIndex) : null;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mListener = listener;
    }

    private void showDropDown() {
        // An empty list opens nothing, so the arrow keeps pointing down.
        if (mItems.isEmpty()) {
            return;
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<Object>(getContext(), R.layout.item_nice_spinner, new ArrayList<Object>(mItems)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setMaxLines(mLines);
                return view;
            }
        });
        // Before the first layout the width is 0, so the popup falls back to wrapping its content.
        int width = getWidth() > 0 ? getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Focusable, so the popup takes input focus while open; the white background set next is
        // drawn behind the list.
        final PopupWindow popup = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOnDismissListener(() -> setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_gray, 0));
        // The popup is dismissed before the text is updated and the listener notified; the
        // listener gets the popup's ListView as parent, not this spinner.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            setSelectedIndex(position);
            if (mListener != null) {
                mListener.onItemSelected(parent, view, position, id);
            }
        });
        // The arrow points up while the popup is open, and the dismiss listener restores the down
        // arrow however the popup closes.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_primary, 0);
        popup.showAsDropDown(this);
    }
}
