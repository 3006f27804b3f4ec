/*
 * A dialog fragment base whose window is centered with MATCH_PARENT width, and which loads no data
 * of its own.
 */
package com.drarovio.supervision.dialog;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.drarovio.supervision.common.base.BaseDialogFragment;

/**
 * 居中、与屏幕同宽的弹窗，控件在 onViewCreated 中设置
 */
public abstract class CenterDialog extends BaseDialogFragment {

    @Override
    public void initData() {
    }

    @Override
    public void setParams() {
        // Needs the fragment's dialog to exist, since its window is read here.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }
}
