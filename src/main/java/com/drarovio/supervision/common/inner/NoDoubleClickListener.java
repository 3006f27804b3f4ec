/*
 * Wraps a click listener so that onNoDoubleClick runs only when more than one second has passed
 * since the last forwarded click on this instance.
 */
package com.drarovio.supervision.common.inner;

import android.view.View;

/**
 * 防止重复点击：两次点击间隔小于 MIN_CLICK_DELAY_TIME 时忽略后一次
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // The comparison is strict, so a click exactly 1000 ms later is dropped.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
