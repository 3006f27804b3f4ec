/*
 * Pins down the rules that the gradings depend on. These are the inclusive rating bounds and which
 * raise or lower buttons are hidden, the single or highest-choice scoring of static groups, the
 * warnings that block Next, and how dynamic ticks, untick taps and missing marks change the score.
 * Each screen is launched directly with a bundle from extras, as a host would start it, instead of
 * going through the condition screen.
 */
package com.drarovio.supervision.risk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.dialog.LoadingDialog;
import com.drarovio.supervision.struct.checkRisk.CRiskDynamicBean;
import com.drarovio.supervision.ui.check.checkCRisk.CRiskDynamicActivity;
import com.drarovio.supervision.ui.check.checkCRisk.CRiskResultActivity;
import com.drarovio.supervision.ui.check.checkCRisk.CRiskStaticActivity;
import com.drarovio.supervision.ui.check.checkPRisk.PRiskStaticActivity;
import com.drarovio.supervision.ui.check.checkRisk.RiskDynamicActivity;
import com.drarovio.supervision.ui.check.checkRisk.RiskResultActivity;
import com.drarovio.supervision.ui.check.checkRisk.RiskStaticActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The rules the gradings rest on: scores, rating bounds, required choices. */
public class RiskRulesTest extends RiskTestBase {

    /**
     * Builds the bundle that a condition screen would pass on: enterprise 7, static table 61,
     * dynamic table 62, the two table URLs on the test server, and inspector 2 as the other
     * manager.
     */
    static Bundle extras(String staticTable, String dynamicTable) {
        Bundle bundle = new Bundle();
        bundle.putString("start_time", "2026-05-06 09:00:00");
        bundle.putInt("enterprise_id", 7);
        bundle.putInt("static_id", 61);
        bundle.putString("static_jsonurl", server.url() + "/risk/" + staticTable);
        bundle.putInt("dynamic_id", 62);
        bundle.putString("dynamic_jsonurl", server.url() + "/risk/" + dynamicTable);
        bundle.putIntegerArrayList("managers", new ArrayList<>(Arrays.asList(2)));
        return bundle;
    }

    @Test
    public void ratingBoundsAreThirtyFortyFiveSixty() {
        loginAs("admin");
        String[] expected = {"A", "B", "C", "D"};
        // Each score sits exactly on a bound (30, 45, 60) or just above the last one. The bounds
        // are inclusive, so 30 stays A and 60 stays C, while 60.5 becomes D.
        double[] scores = {30, 45, 60, 60.5};
        for (int i = 0; i < scores.length; i++) {
            Bundle bundle = extras("frisk_static.json", "frisk_dynamic.json");
            bundle.putDouble("static_score", scores[i]);
            // Only static_score is set, so the level is judged on that value alone.
            RiskResultActivity result = launch(RiskResultActivity.class, bundle);
            assertEquals(expected[i], text(result, R.id.checkrr_result_risklevel));
            // A cannot go lower, D cannot go higher
            assertEquals(i == 0, result.findViewById(R.id.checkrr_result_suggest_down).getVisibility() == View.GONE);
            assertEquals(i == 3, result.findViewById(R.id.checkrr_result_suggest_raise).getVisibility() == View.GONE);
        }
        // Half a point above each bound moves the rating index up by one: 30 gives 0 and 30.5
        // gives 1.
        double[] above = {30.5, 45.5, 60.5};
        for (int i = 0; i < above.length; i++) {
            assertEquals(i, CRiskResultActivity.rating(scores[i]));
            assertEquals(i + 1, CRiskResultActivity.rating(above[i]));
        }
    }

    @Test
    public void staticScoreNeedsAChoiceInEveryGroup() {
        loginAs("admin");
        CRiskStaticActivity stat = launch(CRiskStaticActivity.class, extras("crisk_static.json", "crisk_dynamic.json"));
        ExpandableListView groups = loaded(stat, R.id.check_common_listview);
        // the first group is single choice: the second pick replaces the first
        tapChild(groups, 0, 0);
        // In the first group the pick at child 2 replaces child 0, so only one choice from that
        // group counts.
        tapChild(groups, 0, 2);
        // the second group takes several; the highest counts
        tapChild(groups, 1, 2);
        // In the second group children 2 and 1 are both ticked, and the higher value counts.
        // Together with the first group's pick the score shown is 13.0.
        tapChild(groups, 1, 1);
        assertEquals("13.0", text(stat, R.id.risk_score));
        // No scale has been picked, so Next shows a warning and starts nothing.
        stat.findViewById(R.id.btn_right).performClick();
        assertEquals("请选择经营规模", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(stat));

        PRiskStaticActivity production = launch(PRiskStaticActivity.class, extras("prisk_static.json", "prisk_dynamic.json"));
        loaded(production, R.id.check_common_listview);
        // With no food category ticked, Next is refused.
        production.findViewById(R.id.btn_right).performClick();
        assertEquals("请至少选择一个食品类别", ShadowToast.getTextOfLatestToast());

        RiskStaticActivity food = launch(RiskStaticActivity.class, extras("frisk_static.json", "frisk_dynamic.json"));
        loaded(food, R.id.static_foodListView);
        // Picking a format alone is not enough; the food static screen also needs a scale.
        pickSpinner(food, R.id.static_nsFormat, 0);
        food.findViewById(R.id.btn_right).performClick();
        assertEquals("请选择业态和规模", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dynamicScoresFollowTheTicks() {
        loginAs("admin");
        CRiskDynamicActivity circulation = launch(CRiskDynamicActivity.class, extras("crisk_static.json", "crisk_dynamic.json"));
        ExpandableListView items = loaded(circulation, R.id.check_common_listview);
        tapChild(items, 2, 0);
        // Ticking group 2 child 0 gives 5.0.
        assertEquals("5.0", text(circulation, R.id.risk_score));
        // marking it reasonably missing clears it, and a tap no longer ticks it
        items.getExpandableListAdapter().getChildView(2, 0, false, null, items).findViewById(R.id.child_missing).performClick();
        // Marking the item missing removes its 5 from the score.
        assertEquals("0.0", text(circulation, R.id.risk_score));
        // Once the item is marked missing, a tap leaves it unticked, and the bean shows missing
        // set and selected cleared.
        tapChild(items, 2, 0);
        CRiskDynamicBean.ListBean item = (CRiskDynamicBean.ListBean) items.getExpandableListAdapter().getChild(2, 0);
        assertTrue(item.isMissing());
        assertFalse(item.is_select());

        // the food table needs its business format first; a second tap unticks
        RiskDynamicActivity food = launch(RiskDynamicActivity.class, extras("frisk_static.json", "frisk_dynamic.json"));
        waitUntil(() -> !LoadingDialog.isShowing());
        // Next is refused until a business format has been picked, since the item scores depend on
        // it.
        food.findViewById(R.id.btn_right).performClick();
        assertEquals("请先选择业态", ShadowToast.getTextOfLatestToast());
        // Spinner position 2 is format 3.
        pickSpinner(food, R.id.dynamic_nsFormat, 2);
        ExpandableListView foodItems = loaded(food, R.id.dynamic_listView);
        tapItem(foodItems, 1, 1);
        tapItem(foodItems, 0, 0);
        // Tapping group 0 child 0 a second time unticks it, which leaves only group 1 child 1 (10)
        // ticked.
        tapItem(foodItems, 0, 0);
        food.findViewById(R.id.btn_right).performClick();
        // format 3: should 5+5 + 10+10 + (10+5+10 capped at the group's 20) = 50, ticked 10, so 60 - 40 * 0.6
        assertEquals(36.0, nextStarted(food).getDoubleExtra("dynamic_score", 0), 0);
        // every ordinary item ticked gives the full 60, the capped group included
        int[][] rest = {{0, 0}, {0, 1}, {1, 0}, {2, 0}, {2, 1}, {2, 2}};
        // These six taps, together with the 10 already ticked, tick every ordinary item. The score
        // then equals the full 60, so the group capped at 20 counts no more than its cap.
        for (int[] child : rest) tapItem(foodItems, child[0], child[1]);
        food.findViewById(R.id.btn_right).performClick();
        assertEquals(60.0, nextStarted(food).getDoubleExtra("dynamic_score", 0), 0);
    }
}
