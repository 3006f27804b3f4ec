/*
 * Runs a drug credit rating from its condition screen to a saved rating. The condition screen asks
 * the server for rating items by enterprise type and passes them on. The result screen lists them
 * as expandable groups whose children are toggled on and off. Submitting shows the summed points
 * and level in a dialog, whose submit button saves the selected items.
 */
package com.drarovio.supervision.yzdic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.ui.checkYZDIC.CheckYZDICCreditConditionActivity;
import com.drarovio.supervision.ui.checkYZDIC.CheckYZDICCreditResultActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class YZDICCreditTest extends YZDICTestBase {

    /**
     * Server path whose saved records carry the rating under supervision_json.
     */
    static final String CREDIT_SAVE = "/api/yzdrugs/credit_rating_save";

    /**
     * Expands the group, builds that child's view from the adapter with no view to reuse and
     * clicks it, then waits for the app to settle; calling it twice on one child takes the
     * selection back.
     */
    static void toggle(ExpandableListView lv, int group, int child) {
        lv.expandGroup(group);
        lv.getExpandableListAdapter().getChildView(group, child, false, null, lv).performClick();
        idle();
    }

    @Test
    public void creditRatingSumsThePointsAndSavesTheLevel() {
        CheckYZDICCreditConditionActivity condition = condition(CheckYZDICCreditConditionActivity.class, 430, "药品信用评级");
        assertEquals("药品经营企业信用评级考核表", text(condition, R.id.ns_checkitems));
        // Credit ratings offer no ways of dealing, so that list stays hidden.
        assertEquals(View.GONE, condition.findViewById(R.id.rv_dealings).getVisibility());
        // The last request for rating items must name enterprise type 4.
        List<Map<String, String>> asked = server.requests("/api/yzdrugs/credit_rating_item");
        assertEquals("4", asked.get(asked.size() - 1).get("enterprise_type"));
        Intent next = chooseAndGo(condition, 17, "仁和大药房", 3);
        assertEquals(CheckYZDICCreditResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, JSON.parseArray(next.getStringExtra("credit_rating")).size());

        // items of 2.5, 5 and 1.5 points; the last taken back: 7.5 points
        CheckYZDICCreditResultActivity result = start(next);
        assertEquals("信用评级考核结果", text(result, R.id.txt_title));
        ExpandableListView lv = result.findViewById(R.id.expandableListView);
        waitUntil(() -> lv.getExpandableListAdapter().getGroupCount() == 3);
        toggle(lv, 0, 1);
        toggle(lv, 1, 0);
        toggle(lv, 2, 1);
        toggle(lv, 2, 1);
        result.findViewById(R.id.btn_right).performClick();
        Dialog rating = dialog(result, "Credit").getDialog();
        assertEquals("考核分值：7.5分", ((android.widget.TextView) rating.findViewById(R.id.credit_points)).getText().toString());
        assertEquals("信用等级：B级（基本守信）", ((android.widget.TextView) rating.findViewById(R.id.credit_level)).getText().toString());

        int saves = server.saved(CREDIT_SAVE).size();
        rating.findViewById(R.id.btn_submit).performClick();
        waitForToast("提交成功");
        assertEquals(saves + 1, server.saved(CREDIT_SAVE).size());
        // Index saves is the record added by this submit, since the list held saves records before
        // it.
        JSONObject sent = JSON.parseObject((String) server.saved(CREDIT_SAVE).get(saves).get("supervision_json"));
        assertEquals(31, sent.getIntValue("supervision_id"));
        assertEquals("[{\"manager_id\":3,\"position\":2},{\"manager_id\":5,\"position\":3}]", sent.getJSONArray("managers").toJSONString());
        JSONObject r = sent.getJSONObject("result");
        assertEquals(17, r.getIntValue("enterprise_id"));
        assertEquals("B级（基本守信）", r.getString("result"));
        assertEquals("2", r.getString("remark"));
        JSONArray details = r.getJSONArray("details");
        // Two details remain because the third selection was taken back.
        assertEquals(2, details.size());
        assertEquals(7002, details.getJSONObject(0).getIntValue("code"));
        assertEquals("1. 质量管理", details.getJSONObject(0).getString("content_item"));
        assertEquals("因违法经营受到警告处罚", details.getJSONObject(1).getString("result"));
        assertTrue(condition.isFinishing() && result.isFinishing());
    }
}
