/*
 * A single callback whose argument count and types are agreed between each caller and its
 * implementer.
 */
package com.drarovio.supervision.common.inner;

/**
 * 弹窗回调
 */
public interface OnDialogCallBack {
    void onCallback(Object... objects);
}
