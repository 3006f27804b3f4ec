/*
 * Drives each risk grading end to end: condition screen, static table, dynamic table, result
 * screen, then the saved payload. Each screen hands the next an intent built by pressing Next, and
 * the test starts that intent and keeps going. Scores are checked on screen at each step and again
 * in the JSON that submit reads back from the save endpoint. The result field there is a
 * semicolon-joined string holding the last-year rating, static score, dynamic score, their sum and
 * the computed level. A raised or chosen level follows that level, and for the food and
 * host-started paths the static choices are appended after it.
 */
package com.drarovio.supervision.risk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.ui.check.PrintActivity;
import com.drarovio.supervision.ui.check.checkCRisk.CRiskConditionActivity;
import com.drarovio.supervision.ui.check.checkCRisk.CRiskDynamicActivity;
import com.drarovio.supervision.ui.check.checkCRisk.CRiskResultActivity;
import com.drarovio.supervision.ui.check.checkCRisk.CRiskStaticActivity;
import com.drarovio.supervision.ui.check.checkPRisk.PRiskConditionActivity;
import com.drarovio.supervision.ui.check.checkPRisk.PRiskDynamicActivity;
import com.drarovio.supervision.ui.check.checkPRisk.PRiskResultActivity;
import com.drarovio.supervision.ui.check.checkPRisk.PRiskStaticActivity;
import com.drarovio.supervision.ui.check.checkRisk.HDRiskDynamicActivity;
import com.drarovio.supervision.ui.check.checkRisk.HDRiskResultActivity;
import com.drarovio.supervision.ui.check.checkRisk.HDRiskStaticActivity;
import com.drarovio.supervision.ui.check.checkRisk.RiskConditionActivity;
import com.drarovio.supervision.ui.check.checkRisk.RiskDynamicActivity;
import com.drarovio.supervision.ui.check.checkRisk.RiskResultActivity;
import com.drarovio.supervision.ui.check.checkRisk.RiskStaticActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

/** Each grading from its home-grid entry through to the stored result. */
public class RiskGradingTest extends RiskTestBase {

    @Test
    public void foodGradingScoresRatesAndSaves() {
        // The condition screen is opened from the home grid by its title, and the helper waits
        // until both table names are shown.
        RiskConditionActivity condition = condition("餐饮风险分级");
        assertEquals("餐饮风险分级", text(condition, R.id.txt_title));
        assertEquals("餐饮服务静态风险因素量化分值表", text(condition, R.id.checkrr_condition_ns_static));
        // Enterprise id 1 and inspectors 2 and 4 are fed back through the pickers. Those ids come
        // back in the payload's enterprise_id and managers.
        Intent toStatic = chooseAndGo(condition, 1, "味之源");
        assertStarted(RiskStaticActivity.class, toStatic);

        // static: format 1, scale 大型餐馆 (12), hot food 1～5 kinds (3)
        RiskStaticActivity stat = start(toStatic);
        waitUntil(() -> text(stat, R.id.static_name).equals("青川市味之源餐饮有限公司"));
        ExpandableListView food = loaded(stat, R.id.static_foodListView);
        // Spinner position 0 is business format 1; scale position 1 scores 12 and the first
        // hot-food item scores 3, giving the 15.0 checked below.
        pickSpinner(stat, R.id.static_nsFormat, 0);
        RecyclerView scale = stat.findViewById(R.id.static_scaleRecyclerView);
        laidOut(scale, 1).performClick();
        tapItem(food, 0, 0);
        assertEquals("15.0", text(stat, R.id.static_score));
        Intent toDynamic = next(stat, RiskDynamicActivity.class);
        assertEquals(1, toDynamic.getIntExtra("static_flag", 0));
        // First part is format 1, the scale in position 2 (one-based), and its 12. The second
        // lists groups 1 to 4 as group:choice:score, with only group 1 holding choice 1 worth 3.
        assertEquals("1:2:12;1:1:3,2:0:0,3:0:0,4:0:0", toDynamic.getStringExtra("static_content"));

        // dynamic: 201 (10), 301+302 (20), add-credit 401 (5)
        RiskDynamicActivity dynamic = start(toDynamic);
        // The dynamic screen loads its table behind a loading dialog, so nothing is tapped until
        // the dialog has gone.
        waitUntil(() -> !LoadingDialog.isShowing());
        pickSpinner(dynamic, R.id.dynamic_nsFormat, 0);
        ExpandableListView items = loaded(dynamic, R.id.dynamic_listView);
        tapItem(items, 1, 0);
        tapItem(items, 2, 0);
        tapItem(items, 2, 1);
        tapItem(items, 3, 0);
        Intent toResult = next(dynamic, RiskResultActivity.class);
        // Forty-five is the dynamic score the screen passes on for these four ticks, including the
        // add-credit item in group 4.
        assertEquals(45.0, toResult.getDoubleExtra("dynamic_score", 0), 0);

        RiskResultActivity result = start(toResult);
        // The last-year rating of this enterprise reaches the result screen through the intents.
        assertEquals("B级", text(result, R.id.checkrr_result_lastyearLevel));
        // Shown total is 15 + 45 = 60, which is still level C, since the C bound is inclusive (see
        // the rating bounds test).
        assertEquals("60.0", text(result, R.id.checkrr_result_riskscore));
        assertEquals("C", text(result, R.id.checkrr_result_risklevel));
        // Raising one step moves next year's level from C to D.
        result.findViewById(R.id.checkrr_result_suggest_raise).performClick();
        assertEquals("D", text(result, R.id.checkrr_result_nextyearLevel));
        // Ticks the first problem in the list; its text is sent as the result's content.
        laidOut(result.findViewById(R.id.checkrr_result_problemRecyclerView), 0).findViewById(R.id.item_cb).performClick();

        JSONObject sent = submit(result, R.id.checkrr_result_edit_attendant, R.id.checkrr_result_edit_attendant_phone);
        // Static id 51 is the table chosen on the condition screen, and it is carried through
        // every screen into the save.
        assertEquals(51, sent.getIntValue("static_id"));
        assertEquals(1, sent.getIntValue("dynamic_flag"));
        assertEquals(Arrays.asList(2, 4), Arrays.asList(sent.getJSONArray("managers").getJSONObject(0).getIntValue("manager_id"),
                sent.getJSONArray("managers").getJSONObject(1).getIntValue("manager_id")));
        JSONObject r = sent.getJSONObject("result");
        assertEquals(1, r.getIntValue("enterprise_id"));
        // Fields in order: last-year rating, static 15.0, dynamic 45.0, total 60.0, computed C,
        // then 1 and the raised D, followed by the static content string from the static screen.
        assertEquals("B级;15.0;45.0;60.0;C;1;D;1:2:12;1:1:3,2:0:0,3:0:0,4:0:0", r.getString("result"));
        assertEquals("发生食品安全事故的", r.getString("content"));
        JSONArray details = r.getJSONArray("details");
        // Eight detail rows go out. Row 2 carries a tick flag and its score in its remark, and the
        // last row is the add-credit item, flagged is_extra.
        assertEquals(8, details.size());
        assertEquals("人员管理", details.getJSONObject(2).getString("content_item"));
        assertEquals("true;10.0", details.getJSONObject(2).getString("remark"));
        assertTrue(details.getJSONObject(7).getBooleanValue("is_extra"));

        // Accepting the print question opens the print screen and closes both the condition and
        // result screens, so the grading cannot be resubmitted by going back.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertStarted(PrintActivity.class, nextStarted(result));
        assertTrue(condition.isFinishing() && result.isFinishing());
    }

    @Test
    public void circulationGradingScoresRatesAndSaves() {
        CRiskConditionActivity condition = condition("流通风险分级");
        // Enterprise id 7 is sent back as enterprise_id in the save.
        Intent toStatic = chooseAndGo(condition, 7, "惠民超市");
        assertStarted(CRiskStaticActivity.class, toStatic);

        // static: 中小型超市 (8) + 散装熟食 and 预包装食品 (the higher, 10) + 200～1000㎡ (6)
        CRiskStaticActivity stat = start(toStatic);
        // Group 0 child 1 gives 8. In group 1 children 0 and 3 are both ticked and only the
        // higher, 10, counts. Group 2 child 1 gives 6, so the total is 24.
        ExpandableListView groups = loaded(stat, R.id.check_common_listview);
        tapChild(groups, 0, 1);
        tapChild(groups, 1, 0);
        tapChild(groups, 1, 3);
        tapChild(groups, 2, 1);
        assertEquals("24.0", text(stat, R.id.risk_score));
        Intent toDynamic = next(stat, CRiskDynamicActivity.class);

        // dynamic: 超范围经营 (5) + 未建立进货查验记录 (3.5); the cold storage item is reasonably missing
        CRiskDynamicActivity dynamic = start(toDynamic);
        ExpandableListView items = loaded(dynamic, R.id.check_common_listview);
        tapChild(items, 0, 1);
        tapChild(items, 1, 1);
        // The group is expanded before its child view is built, so that the missing toggle is
        // taken from a real child row.
        items.expandGroup(2);
        items.getExpandableListAdapter().getChildView(2, 0, false, null, items).findViewById(R.id.child_missing).performClick();
        // Scores 5 and 3.5 give 8.5; the item marked missing adds nothing.
        assertEquals("8.5", text(dynamic, R.id.risk_score));
        Intent toResult = next(dynamic, CRiskResultActivity.class);

        CRiskResultActivity result = start(toResult);
        // The total is 24 + 8.5 = 32.5, which is above the A bound of 30 and within B up to 45.
        assertEquals("32.5", text(result, R.id.checkcr_result_riskscore));
        assertEquals("B", text(result, R.id.checkcr_result_risklevel));
        // One step up from B checks the C radio button.
        result.findViewById(R.id.checkcr_result_up1).performClick();
        assertTrue(((android.widget.RadioButton) result.findViewById(R.id.checkcr_result_levelC)).isChecked());
        // Ticks the second reason in the raise list, which is sent as the result's content.
        laidOut(result.findViewById(R.id.checkcr_result_upRecyclerView), 1).findViewById(R.id.item_cb).performClick();

        JSONObject sent = submit(result, R.id.checkcr_result_contactname, R.id.checkcr_result_contactphone);
        // Both table ids come from the condition screen: static 61 and dynamic 62.
        assertEquals(61, sent.getIntValue("static_id"));
        assertEquals(62, sent.getIntValue("dynamic_id"));
        JSONObject r = sent.getJSONObject("result");
        assertEquals(7, r.getIntValue("enterprise_id"));
        // The leading field is empty because this enterprise has no last-year rating. The
        // circulation result string stops after the new level and carries no static content.
        assertEquals(";24.0;8.5;32.5;B;1;C", r.getString("result"));
        assertEquals("不按规定进行产品召回或者停止经营的", r.getString("content"));
        JSONArray details = r.getJSONArray("details");
        assertEquals(10, details.size());
        assertEquals("经营的食品类别", details.getJSONObject(1).getString("content_item"));
        // Detail rows follow the table order: row 7 is the 3.5 item ticked, and row 8 is the item
        // marked missing, whose remark replaces the tick and score.
        assertEquals("true;3.5", details.getJSONObject(7).getString("remark"));
        assertEquals("合理缺项", details.getJSONObject(8).getString("remark"));
    }

    @Test
    public void productionGradingOfAWorkshopSaves() {
        PRiskConditionActivity condition = condition("生产风险分级");
        // Spinner position 1 selects the workshop dynamic table, whose name the screen then shows.
        pickSpinner(condition, R.id.checkrr_condition_ns_dynamic, 1);
        assertEquals("食品小作坊动态风险因素量化分值表", text(condition, R.id.checkrr_condition_ns_dynamic));
        Intent toStatic = chooseAndGo(condition, 15, "城东桂香糕点坊");
        assertStarted(PRiskStaticActivity.class, toStatic);
        // The intent to the static screen carries is_factory as true, and the same flag comes back
        // in the saved payload.
        assertTrue(toStatic.getBooleanExtra("is_factory", false));

        // static: the food categories come with the enterprise; the highest ticked counts
        PRiskStaticActivity stat = start(toStatic);
        ExpandableListView categories = loaded(stat, R.id.check_common_listview);
        // Two categories are ticked out of order; the static score is the highest one ticked, 10.0
        // on the result screen.
        tapChild(categories, 3, 0);
        tapChild(categories, 0, 1);
        Intent toDynamic = next(stat, PRiskDynamicActivity.class);
        assertEquals("城东桂香糕点坊", toDynamic.getStringExtra("enterprise_name"));
        // Enterprise name and last-year rating are forwarded in the intent rather than reloaded,
        // and the result screen shows them.
        assertEquals("D级", toDynamic.getStringExtra("last_year_risk_rating"));

        PRiskDynamicActivity dynamic = start(toDynamic);
        ExpandableListView items = loaded(dynamic, R.id.check_common_listview);
        tapItem(items, 0, 0);
        tapItem(items, 1, 0);
        Intent toResult = next(dynamic, PRiskResultActivity.class);

        PRiskResultActivity result = start(toResult);
        assertEquals("城东桂香糕点坊", text(result, R.id.checkcr_result_ename));
        assertEquals("10.0", text(result, R.id.checkcr_result_staticscore));
        assertEquals("10.0", text(result, R.id.checkcr_result_dynamicscore));
        // A total of 10 + 10 = 20 is within the A bound of 30.
        assertEquals("A", text(result, R.id.checkcr_result_risklevel));
        // Choosing D directly overrides the computed A; the string below then carries 5 and D
        // after the A.
        result.findViewById(R.id.checkcr_result_d).performClick();

        JSONObject sent = submit(result, R.id.checkcr_result_contactname, R.id.checkcr_result_contactphone);
        assertEquals(71, sent.getIntValue("static_id"));
        assertEquals(73, sent.getIntValue("dynamic_id"));
        assertTrue(sent.getBooleanValue("is_factory"));
        JSONObject r = sent.getJSONObject("result");
        assertEquals("D级;10.0;10.0;20.0;A;5;D", r.getString("result"));
        // The expected detail count is written as a sum, two rows plus four.
        assertEquals(2 + 4, r.getJSONArray("details").size());
    }

    @Test
    public void haidongPathRunsWhenTheHostStartsIt() {
        // This path does not use a condition screen. The bundle carries everything that screen
        // would have passed on: start time, enterprise, both table ids with their URLs on the test
        // server, and the other inspectors.
        loginAs("admin");
        Bundle extras = new Bundle();
        extras.putString("start_time", "2026-05-06 09:00:00");
        extras.putInt("enterprise_id", 2);
        extras.putInt("static_id", 51);
        extras.putString("static_jsonurl", server.url() + "/risk/frisk_static.json");
        extras.putInt("dynamic_id", 52);
        extras.putString("dynamic_jsonurl", server.url() + "/risk/hd_dynamic.json");
        // Only inspector 2 is passed here, unlike the two chosen through the pickers in the
        // grid-started tests.
        extras.putIntegerArrayList("managers", new ArrayList<>(Arrays.asList(2)));
        HDRiskStaticActivity stat = launch(HDRiskStaticActivity.class, extras);
        waitUntil(() -> text(stat, R.id.static_name).equals("城西老街面馆"));
        ExpandableListView food = loaded(stat, R.id.static_foodListView);
        // Spinner position 1 is format 2; scale position 1 scores 6 and group 2 child 2 scores 8,
        // giving 14.0. This matches "2:2:6" and "2:2:8" in the result string.
        pickSpinner(stat, R.id.static_nsFormat, 1);
        laidOut(stat.findViewById(R.id.static_scaleRecyclerView), 1).performClick();
        tapItem(food, 1, 1);
        assertEquals("14.0", text(stat, R.id.static_score));
        Intent toDynamic = next(stat, HDRiskDynamicActivity.class);

        HDRiskDynamicActivity dynamic = start(toDynamic);
        ExpandableListView items = loaded(dynamic, R.id.check_common_listview);
        tapItem(items, 0, 0);
        // Two dynamic ticks on the host's own table give the 10.5 seen in the result string.
        tapItem(items, 1, 1);
        Intent toResult = next(dynamic, HDRiskResultActivity.class);

        HDRiskResultActivity result = start(toResult);
        // The total is 14 + 10.5 = 24.5, which is level A; raising one step gives B.
        assertEquals("A", text(result, R.id.checkrr_result_risklevel));
        result.findViewById(R.id.checkrr_result_suggest_raise).performClick();
        JSONObject r = submit(result, R.id.checkrr_result_edit_attendant, R.id.checkrr_result_edit_attendant_phone).getJSONObject("result");
        assertEquals("C级;14.0;10.5;24.5;A;1;B;2:2:6;1:0:0,2:2:8,3:0:0,4:0:0", r.getString("result"));
        // Detail row 3 holds one of the ticked dynamic items with its 5.5.
        assertEquals("true;5.5", r.getJSONArray("details").getJSONObject(3).getString("remark"));
    }
}
