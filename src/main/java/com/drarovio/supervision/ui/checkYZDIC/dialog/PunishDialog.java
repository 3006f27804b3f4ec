/*
 * Shows the punishment records of one inspection result, read-only. newInstance stores the result
 * id as the dialog argument, and the base list dialog sends it with the token to the punish list
 * URL. Each row is formatted into one line. Tapping a row does nothing; only the submit button,
 * which this subclass makes visible, fires the no-argument callback and closes the dialog.
 */
package com.drarovio.supervision.ui.checkYZDIC.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.entity.UrlConstant;

/**
 * 一次检查的处罚情况（处罚决定书文号、处罚内容、处罚日期），只读；确定时回调 onCallback()
 */
public class PunishDialog extends YZDICListDialog {

    /**
     * The key supervision_result_id becomes a request parameter because the base class copies
     * every argument into the query.
     */
    public static PunishDialog newInstance(int supervisionResultId) {
        return withParam(new PunishDialog(), "supervision_result_id", supervisionResultId);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View submit = view.findViewById(R.id.btn_submit);
        submit.setVisibility(View.VISIBLE);
        submit.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onCallback();
            }
            // Dismisses whether or not a callback was set.
            dismiss();
        });
    }

    @Override
    protected int title() {
        return R.string.yzdic_punish;
    }

    @Override
    protected String url() {
        return UrlConstant.YZDrugs.punish_list_url;
    }

    @Override
    protected String text(JSONObject row) {
        return getString(R.string.yzdic_punish_row, row.getString("decision_no"), row.getString("content"), row.getString("punish_time"));
    }

    /**
     * Rows are display only, so a tap on one is ignored.
     */
    @Override
    protected void onPick(JSONObject row) {
    }
}
