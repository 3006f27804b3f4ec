/*
 * Lists the punishment articles of one law from law_punish_url and returns the chosen article's id
 * and content through the callback.
 */
package com.drarovio.supervision.ui.checkYZDIC.dialog;

import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.entity.UrlConstant;

/**
 * 选择一部法律法规下的处罚条文：回调 (Long 条文id, String 条文内容)
 */
public class LawPunishDialog extends YZDICListDialog {

    public static LawPunishDialog newInstance(int lawType) {
        // Stores lawType under "law_type" in the base dialog's parameters through withParam.
        return withParam(new LawPunishDialog(), "law_type", lawType);
    }

    @Override
    protected int title() {
        return R.string.yzdic_law_punish_title;
    }

    @Override
    protected String url() {
        return UrlConstant.YZDrugs.law_punish_url;
    }

    @Override
    protected String text(JSONObject row) {
        // Each row shows the article's content field.
        return row.getString("content");
    }

    @Override
    protected void onPick(JSONObject row) {
        if (mCallback != null) {
            // getLong returns a boxed Long, which is null when the row has no id.
            mCallback.onCallback(row.getLong("id"), row.getString("content"));
        }
        // Closes the dialog after a pick, even when no callback is set.
        dismiss();
    }
}
