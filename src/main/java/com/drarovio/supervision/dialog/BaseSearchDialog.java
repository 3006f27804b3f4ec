/*
 * Shared base for search dialogs. A subclass calls setUp from onCreate to show its layout at 90%
 * of the screen width, fill the start and end date rows, and wire the close, date and search
 * buttons. Search closes the dialog and passes the subclass's values() to the callback.
 */
package com.drarovio.supervision.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.drarovio.supervision.R;
import com.drarovio.supervision.common.inner.OnDialogCallBack;
import com.drarovio.supervision.common.utils.DisplayUtils;
import com.drarovio.supervision.common.view.FormTimeView;

/**
 * 搜索对话框的公共部分：布局里有 btn_close、开始/结束日期（tv_start_date、tv_end_date，点击选日期）和 btn_search；
 * 点搜索后关闭，并把 values() 交给回调
 */
public abstract class BaseSearchDialog extends Dialog {

    protected final Context mContext;
    /**
     * Null until setUp runs, so subclasses may use them only after that.
     */
    protected FormTimeView tvStartDate;
    protected FormTimeView tvEndDate;
    private OnDialogCallBack mCallback;

    protected BaseSearchDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
    }

    public void setCallback(OnDialogCallBack callback) {
        mCallback = callback;
    }

    /**
     * 回调给使用者的值
     */
    protected abstract Object[] values();

    /**
     * 在 onCreate 里调用：显示布局（屏宽的 90%），填上起止日期并接好各按钮
     */
    protected void setUp(int layoutId, String startDate, String endDate) {
        setContentView(layoutId);
        // The width is set on the window, and the height wraps the content.
        getWindow().setLayout(DisplayUtils.getScreenW(mContext) * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);
        // Each date row opens its own picker, seeded from that row's current text.
        tvStartDate.setOnClickListener(v -> tvStartDate.pickDate());
        tvEndDate.setOnClickListener(v -> tvEndDate.pickDate());
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_search).setOnClickListener(v -> {
            // The dialog is closed before values() is collected and passed to the callback.
            dismiss();
            if (mCallback != null) {
                mCallback.onCallback(values());
            }
        });
    }
}
