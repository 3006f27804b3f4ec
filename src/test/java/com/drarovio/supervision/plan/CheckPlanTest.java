/*
 * Tests the check plan list opened from the home grid, together with its editor, against the test
 * server. It adds a plan for a picked enterprise and opens an existing plan from a row to toggle
 * its months. It narrows the list through the search dialog and checks the editor's rules: an
 * enterprise is required, and an enterprise that already has a plan is saved as an update. Shared
 * helpers open the list, open the editor with a faked picker answer, and read labels from rows.
 * Saved requests are read back from the server by path, either the last one or the one at an index
 * recorded before the save.
 */
package com.drarovio.supervision.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.check.CheckTestBase;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.ui.check.checkPlan.CheckPlanEditActivity;
import com.drarovio.supervision.ui.check.checkPlan.CheckPlanListActivity;
import com.drarovio.supervision.ui.select.SelectEnterpriseByNetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** Check plans: the list from the home grid, adding and editing an enterprise's plan months. */
public class CheckPlanTest extends CheckTestBase {

    /**
     * SAVE receives a plan for an enterprise without one, and UPDATE receives changes to an
     * existing plan, as the tests below expect.
     */
    static final String SAVE = "/api/supervision/checkplan_save";
    static final String UPDATE = "/api/supervision/checkplan_update";

    /**
     * Logs in, opens the list through its home grid entry, and waits for at least three rows. The
     * first test then expects exactly three.
     */
    static CheckPlanListActivity list() {
        loginAs("admin");
        Intent open = openFromGrid("检查计划");
        CheckPlanListActivity list = start(open);
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        waitUntil(() -> rv.getAdapter().getItemCount() >= 3);
        return list;
    }

    /** The editor the list opens, with the enterprise the picker answers (as the picker names it). */
    static CheckPlanEditActivity addFor(CheckPlanListActivity list, int id, String name) {
        // The add button starts the editor. nextStarted returns that intent, and start builds the
        // activity from it.
        list.findViewById(R.id.btn_add).performClick();
        CheckPlanEditActivity edit = start(nextStarted(list));
        edit.findViewById(R.id.tv_enterprise).performClick();
        Intent picker = nextStarted(edit);
        assertEquals(SelectEnterpriseByNetActivity.class.getName(), picker.getComponent().getClassName());
        // The editor opens the enterprise picker with type 4.
        assertEquals(4, picker.getIntExtra("type", 0));
        // Answers the picker as if the user chose this enterprise. The editor then loads the
        // enterprise's rating and any plan it already has, which the tests wait for.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("id", id).putExtra("name", name));
        return edit;
    }

    /**
     * The label of one month cell, such as "12月".
     */
    static String month(RecyclerView rv, int position) {
        return ((TextView) row(rv, position).findViewById(R.id.tv)).getText().toString();
    }

    /**
     * The list shows its own enterprise name, which can be longer than the name the picker
     * returned: "桂香糕点" becomes "城东桂香糕点坊".
     */
    static String enterprise(RecyclerView rows, int position) {
        return ((FormTextView) row(rows, position).findViewById(R.id.item_enterprise)).getText();
    }

    @Test
    public void planIsAddedAndListed() {
        CheckPlanListActivity list = list();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("青川市金穗粮油加工厂", enterprise(rows, 0));

        CheckPlanEditActivity edit = addFor(list, 15, "桂香糕点");
        // no plan yet: the rating and suggested count come from the enterprise
        waitUntil(() -> "D级".equals(text(edit, R.id.tv_risk_level)));
        assertEquals("4", text(edit, R.id.tv_suggest_count));
        assertEquals("新增检查计划", text(edit, R.id.txt_title));
        RecyclerView months = edit.findViewById(R.id.recyclerView);
        int count = months.getAdapter().getItemCount();
        // A new plan offers only the current and later months. Calendar.MONTH is zero-based, so in
        // March (2) the list holds 12 - 2 = 10 rows, March to December.
        assertEquals(12 - Calendar.getInstance().get(Calendar.MONTH), count);
        assertEquals("12月", month(months, count - 1));
        // Selects December, the last row.
        row(months, count - 1).performClick();
        edit.findViewById(R.id.btn_right).performClick();
        waitUntil(edit::isFinishing);
        // The editor finishes with RESULT_OK. Months are sent as indexed fields, so the single
        // selected month arrives as months[0] = "12".
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Map<String, Object> saved = server.saved(SAVE).get(server.saved(SAVE).size() - 1);
        assertEquals("15", saved.get("enterprise_id"));
        assertEquals("12", saved.get("months[0]"));

        // The editor's result is delivered to the list by hand. The list then reloads to four
        // rows, with the new plan last.
        shadowOf(list).receiveResult(new Intent(list, CheckPlanEditActivity.class), Activity.RESULT_OK, null);
        waitUntil(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("城东桂香糕点坊", enterprise(rows, 3));
        // Each list row nests its own month list, holding only the plan's months.
        RecyclerView addedMonths = row(rows, 3).findViewById(R.id.item_months);
        assertEquals(1, addedMonths.getAdapter().getItemCount());
        assertEquals("12月", month(addedMonths, 0));
    }

    @Test
    public void rowOpensItsPlanAndMonthsAreToggled() {
        CheckPlanListActivity list = list();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        // a tap on the row's months opens the plan as well
        RecyclerView rowMonths = row(rows, 1).findViewById(R.id.item_months);
        row(rowMonths, 0).performClick();
        Intent open = nextStarted(list);
        // Opening an existing plan passes type 2, and the editor shows the edit title.
        assertEquals(2, open.getIntExtra("type", 0));
        CheckPlanEditActivity edit = start(open);
        assertEquals("修改检查计划", text(edit, R.id.txt_title));
        assertEquals("青川市牧原肉类食品有限公司", text(edit, R.id.tv_enterprise));
        assertEquals("B级", text(edit, R.id.tv_risk_level));
        RecyclerView months = edit.findViewById(R.id.recyclerView);
        // An existing plan shows all twelve months, not only those still to come.
        assertEquals(12, months.getAdapter().getItemCount());
        row(months, 2).performClick();   // March off
        row(months, 4).performClick();   // May on
        row(months, 10).performClick();  // November on
        row(months, 10).performClick();  // and off again
        edit.findViewById(R.id.btn_right).performClick();
        waitUntil(edit::isFinishing);
        // The plan had March and September, sent as old_months. new_months holds May and
        // September. There is no third entry, because November was switched back off.
        Map<String, Object> saved = server.saved(UPDATE).get(server.saved(UPDATE).size() - 1);
        assertEquals("3", saved.get("old_months[0]"));
        assertEquals("9", saved.get("old_months[1]"));
        assertEquals("5", saved.get("new_months[0]"));
        assertEquals("9", saved.get("new_months[1]"));
        assertNull(saved.get("new_months[2]"));
        // The stored plan for enterprise 13 now holds the new months.
        assertEquals(List.of(5, 9), plan(13).get("months"));
    }

    @Test
    public void searchNarrowsTheList() {
        CheckPlanListActivity list = list();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        list.findViewById(R.id.btn_search).performClick();
        // The search button opens a dialog, taken here as the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((FormEditView) dialog.findViewById(R.id.et_foodtype)).setText("乳制品");
        dialog.findViewById(R.id.btn_search).performClick();
        // Only one enterprise in the fixture data matches the food type.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("青川市绿野乳业有限公司", enterprise(rows, 0));
        // The summary line above the list names the searched field and value.
        assertTrue(text(list, R.id.search_content).contains("食品类别：乳制品"));
    }

    @Test
    public void enterpriseWithAPlanIsEditedAndAnEnterpriseIsRequired() {
        CheckPlanListActivity list = list();
        list.findViewById(R.id.btn_add).performClick();
        CheckPlanEditActivity empty = start(nextStarted(list));
        // Saving with no enterprise picked shows a toast and keeps the editor open.
        empty.findViewById(R.id.btn_right).performClick();
        assertEquals("请选择企业", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());

        // an enterprise that already has a plan: the whole year with its months, saved as an update
        CheckPlanEditActivity edit = addFor(list, 14, "绿野乳业");
        RecyclerView months = edit.findViewById(R.id.recyclerView);
        // This enterprise's rating is C, and its existing plan fills all twelve months.
        waitUntil(() -> "C级".equals(text(edit, R.id.tv_risk_level)));
        assertEquals(12, months.getAdapter().getItemCount());
        // The count is recorded before saving, so this save's request is the one at that index.
        int updates = server.saved(UPDATE).size();
        edit.findViewById(R.id.btn_right).performClick();
        waitUntil(() -> server.saved(UPDATE).size() > updates);
        Map<String, Object> saved = server.saved(UPDATE).get(updates);
        // The existing months are sent unchanged; entries 0 and 2 are "2" and "10".
        assertEquals("2", saved.get("new_months[0]"));
        assertEquals("10", saved.get("new_months[2]"));

        // switching to an enterprise with no plan makes it a new plan again
        CheckPlanEditActivity other = addFor(list, 14, "绿野乳业");
        waitUntil(() -> "C级".equals(text(other, R.id.tv_risk_level)));
        other.findViewById(R.id.tv_enterprise).performClick();
        // A second picker answer replaces enterprise 14 with 15 in the same editor.
        shadowOf(other).receiveResult(nextStarted(other), Activity.RESULT_OK, new Intent().putExtra("id", 15).putExtra("name", "桂香糕点"));
        waitUntil(() -> "D级".equals(text(other, R.id.tv_risk_level)));
        RecyclerView newMonths = other.findViewById(R.id.recyclerView);
        // The last row of a new plan is December.
        row(newMonths, newMonths.getAdapter().getItemCount() - 1).performClick();
        int adds = server.saved(SAVE).size();
        other.findViewById(R.id.btn_right).performClick();
        waitUntil(() -> server.saved(SAVE).size() > adds);
        assertEquals("15", server.saved(SAVE).get(adds).get("enterprise_id"));
        // Removes the plan this test saved for enterprise 15 from the server's collection, leaving
        // that enterprise without a plan, as the add test expects it.
        server.collection("checkplans").removeIf(p -> "15".equals(String.valueOf(p.get("enterprise_id"))));
    }

    /**
     * Compares both ids as strings, so the type of the stored id does not matter. If no plan
     * matches, it throws an AssertionError and fails the test.
     */
    static Map<String, Object> plan(int enterpriseId) {
        for (Map<String, Object> p : server.collection("checkplans")) {
            if (String.valueOf(enterpriseId).equals(String.valueOf(p.get("enterprise_id")))) {
                return p;
            }
        }
        throw new AssertionError("no plan for " + enterpriseId);
    }
}
