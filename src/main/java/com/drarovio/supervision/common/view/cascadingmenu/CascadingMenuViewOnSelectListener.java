/*
 * Callback that receives the display text and the chosen AreaInfo from an area selection.
 */
package com.drarovio.supervision.common.view.cascadingmenu;

import com.drarovio.supervision.struct.feast.AreaInfo;

/**
 * 片区选择回调：values 为显示用的“镇 村”文字，info 为选中的村
 */
public interface CascadingMenuViewOnSelectListener {
    void OnSelect(String values, AreaInfo info);
}
