/*
 * Tests the catering quantization score table. In the first test, the condition screen opened from
 * the home grid picks an enterprise and a supervisor, then starts the table. Items in its five
 * groups are ticked, counted or marked not applicable, and a result dialog shows the score and
 * level before saving. The second test starts the table directly from extras under a German
 * locale. It checks that key items up to the limit fail the table, and that a group deducts at
 * most its total. Helpers start the table and wait for its groups, build group and child views
 * from the adapter, and open the result dialog.
 */
package com.drarovio.supervision.quantization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.check.CheckTestBase;
import com.drarovio.supervision.dialog.QuantizationResultDialog;
import com.drarovio.supervision.struct.check.QuantizationBean;
import com.drarovio.supervision.ui.check.quantization.QuantizationCommonActivity;
import com.drarovio.supervision.ui.check.quantization.QuantizationConditionActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class QuantizationCheckTest extends CheckTestBase {

    @Test
    public void scoredTableIsSavedWithItsResult() {
        loginAs("admin");
        Intent open = openFromGrid("餐饮量化评分");
        // The home grid entry passes type 102.
        assertEquals(102, open.getIntExtra("type", 0));
        QuantizationConditionActivity condition = start(open);
        // Waits until the table name for this check type has loaded.
        waitUntil(() -> !text(condition, R.id.check_condition_ns_supervision).isEmpty());
        assertEquals("餐饮服务食品安全量化评分表", text(condition, R.id.check_condition_ns_supervision));
        condition.findViewById(R.id.check_condition_txt_enterprise).performClick();
        shadowOf(condition).receiveResult(nextStarted(condition), Activity.RESULT_OK, new Intent().putExtra("id", 3).putExtra("name", "青川市悦来酒楼有限公司"));
        // The first laid-out supervisor row opens the picker, which answers with parallel id and
        // name lists.
        laidOut(condition.findViewById(R.id.rv_supervisor), 0).performClick();
        shadowOf(condition).receiveResult(nextStarted(condition), Activity.RESULT_OK, new Intent()
                .putIntegerArrayListExtra("ids", new ArrayList<>(Arrays.asList(4)))
                .putStringArrayListExtra("names", new ArrayList<>(Arrays.asList("赵磊"))));
        condition.findViewById(R.id.btn_right).performClick();
        Intent next = nextStarted(condition);
        // The condition screen passes supervision id 21 on to the table.
        assertEquals(21, next.getIntExtra("supervision_id", 0));

        QuantizationCommonActivity common = table(next);
        ExpandableListView lv = common.findViewById(R.id.quantization_common_listview);
        // 集体用餐配送 does not apply; 生熟食品混放 found twice, 餐用具未清洗消毒 once; 明厨亮灶 adds 2
        tapChild(lv, 3, 0);
        // Marking the group missing clears the tick just made in it, as the next assertion shows.
        missing(lv, 3);
        assertFalse(((QuantizationBean.ListBean) lv.getExpandableListAdapter().getChild(3, 0)).is_select());
        tapChild(lv, 2, 1);
        // The plus button raises the finding count from 1 to 2.
        child(lv, 2, 1).findViewById(R.id.child_count_plus).performClick();
        assertEquals("2次", ((TextView) child(lv, 2, 1).findViewById(R.id.child_count)).getText().toString());
        tapChild(lv, 2, 2);
        tapChild(lv, 4, 0);
        Dialog dialog = confirm(common);   // (100 - 20 - 30) / (100 - 20) * 100 + 2
        // The not-applicable group's 20 points leave 80, and 30 points deducted leave 50. 50 / 80
        // is 62.5, plus 2 gives 64.5, which ranks as 一般.
        assertEquals("得分：64.5分", ((TextView) dialog.findViewById(R.id.quantization_score)).getText().toString());
        assertEquals("动态等级：一般", ((TextView) dialog.findViewById(R.id.quantization_level)).getText().toString());

        // Records the save count first, so the wait below ends only on this save.
        int saves = server.saved(SAVE).size();
        dialog.findViewById(R.id.btn_positive).performClick();
        waitUntil(() -> server.saved(SAVE).size() > saves && common.isFinishing());
        // Saving also finishes the condition screen.
        assertTrue(condition.isFinishing());
        JSONObject sent = lastSubmission();
        assertEquals(21, sent.getIntValue("supervision_id"));
        JSONObject r = sent.getJSONObject("result");
        assertEquals(3, r.getIntValue("enterprise_id"));
        assertEquals("得分64.5分，动态等级：一般", r.getString("result"));
        // The findings are joined with ';' in tick order.
        assertEquals("生熟食品混放;餐用具未清洗消毒", r.getString("content"));
        assertEquals("", r.getString("attendant"));
        JSONArray details = r.getJSONArray("details");
        // Three detail rows: the two findings, starting with code 302, and the added item flagged
        // is_extra.
        assertEquals(3, details.size());
        assertEquals(302, details.getJSONObject(0).getIntValue("code"));
        assertTrue(details.getJSONObject(2).getBooleanValue("is_extra"));
    }

    @Test
    @Config(qualifiers = "de")   // a comma decimal separator on the device
    public void keyItemsUpToTheLimitFailAndAGroupDeductsAtMostItsTotal() {
        loginAs("admin");
        // The extras that the first test's condition screen would pass, given directly so the
        // table starts without that screen.
        Bundle extras = new Bundle();
        extras.putInt("supervision_id", 21);
        // Points the table at a checklist JSON served by the test server.
        extras.putString("json_url", server.url() + "/checklists/food_quantization.json");
        extras.putString("start_time", "2026-05-06 09:00:00");
        extras.putInt("enterprise_id", 1);
        extras.putIntegerArrayList("managers", new ArrayList<>(Arrays.asList(2)));
        QuantizationCommonActivity common = table(new Intent(app(), QuantizationCommonActivity.class).putExtras(extras));
        ExpandableListView lv = common.findViewById(R.id.quantization_common_listview);

        tapChild(lv, 0, 0);   // one key item (limit 0 counts as 2): 100 - 15
        Dialog one = confirm(common);
        assertEquals("得分：85.0分", ((TextView) one.findViewById(R.id.quantization_score)).getText().toString());
        // With one key item, still within the limit, the failure line stays hidden.
        assertEquals(View.GONE, one.findViewById(R.id.quantization_key_out).getVisibility());
        // The negative button closes the dialog and keeps the ticks, so the next step adds to
        // them.
        one.findViewById(R.id.btn_negative).performClick();

        tapChild(lv, 1, 0);   // a second key item: 75 points, but the table fails
        Dialog two = confirm(common);
        assertEquals("得分：75.0分", ((TextView) two.findViewById(R.id.quantization_score)).getText().toString());
        assertEquals(View.VISIBLE, two.findViewById(R.id.quantization_key_out).getVisibility());
        assertEquals("动态等级：不合格", ((TextView) two.findViewById(R.id.quantization_level)).getText().toString());
        two.findViewById(R.id.btn_negative).performClick();

        // 加工制作 (total 40): 生熟食品混放 ×5 = 50 and 餐用具 10 deduct only 40
        tapChild(lv, 2, 1);
        // Four more presses, for a count of 5.
        for (int i = 0; i < 4; i++) {
            child(lv, 2, 1).findViewById(R.id.child_count_plus).performClick();
        }
        tapChild(lv, 2, 2);
        // Previous score 75, minus the group cap of 40, gives 35.
        assertEquals("得分：35.0分", ((TextView) confirm(common).findViewById(R.id.quantization_score)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();

        for (int group = 0; group < 5; group++) {
            // Marking every group missing leaves nothing to deduct. Under the German locale the
            // score is still written with a point: "100.0".
            missing(lv, group);
        }
        assertEquals("得分：100.0分", ((TextView) confirm(common).findViewById(R.id.quantization_score)).getText().toString());
    }

    private static QuantizationCommonActivity table(Intent intent) {
        // Starts the table and waits until its checklist has loaded into five groups.
        QuantizationCommonActivity common = start(intent);
        ExpandableListView lv = common.findViewById(R.id.quantization_common_listview);
        waitUntil(() -> lv.getExpandableListAdapter().getGroupCount() == 5);
        return common;
    }

    private static View child(ExpandableListView lv, int group, int child) {
        // Builds a new child view from the adapter with no view to reuse, so each call shows the
        // adapter's current state.
        return lv.getExpandableListAdapter().getChildView(group, child, false, null, lv);
    }

    /** Ticks the group's 合理缺项 box. */
    private static void missing(ExpandableListView lv, int group) {
        // Clicks the box on a new group view, then idles the main looper so any work posted by the
        // click runs before the caller reads the list.
        lv.getExpandableListAdapter().getGroupView(group, false, null, lv).findViewById(R.id.group_missing).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog confirm(QuantizationCommonActivity common) {
        common.findViewById(R.id.btn_right).performClick();
        // Idles the main looper so the dialog is shown before it is read. The assertion requires a
        // result dialog that is showing.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QuantizationResultDialog && dialog.isShowing());
        return dialog;
    }
}
