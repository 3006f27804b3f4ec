/*
 * Row click callback; the varargs may be empty, so implementers check objects.length before
 * reading extras.
 */
package com.drarovio.supervision.common.inner;

/**
 * 列表点击回调：value 为点击的数据，objects 为附加信息（位置、类型等）
 */
public interface OnItemClickListener {
    void onItemClick(Object value, Object... objects);
}
