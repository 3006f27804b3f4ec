/*
 * Lists law types fetched from the law type URL with no request parameter beyond the token and
 * shows each row by its name. On a tap it passes the row's integer id and name to the callback and
 * closes.
 */
package com.drarovio.supervision.ui.checkYZDIC.dialog;

import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.entity.UrlConstant;

/**
 * 选择法律法规（处罚依据的类别）：回调 (Integer 法规类型, String 法规名称)
 */
public class SelectLawDialog extends YZDICListDialog {

    @Override
    protected int title() {
        return R.string.yzdic_select_law_title;
    }

    @Override
    protected String url() {
        return UrlConstant.YZDrugs.law_type_url;
    }

    @Override
    protected String text(JSONObject row) {
        return row.getString("name");
    }

    @Override
    protected void onPick(JSONObject row) {
        // Without a callback the pick still closes the dialog.
        if (mCallback != null) {
            mCallback.onCallback(row.getInteger("id"), row.getString("name"));
        }
        dismiss();
    }
}
