/*
 * Exercises the managed-enterprise list screen against the test server: opening it from the home
 * grid, paging with refresh and load-more, row status colours and the detail round trip, the
 * bureau and business-kind menus, and the search dialog. Each test except the grid one starts
 * through open, which logs in as admin, launches with the title extra and blocks until the first
 * page is in the adapter, so later assertions never race the initial load. Where the server does
 * the filtering, expected counts come from its enterprises collection, and lastListParams reads
 * the parameters of the newest list request to check what the screen asked for.
 */
package com.drarovio.supervision.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.supervision.AppTest;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.common.view.cascadingmenu.CascadingTwoRview;
import com.drarovio.supervision.ui.MainActivity;
import com.drarovio.supervision.ui.enterprise.EnterpriseDetailActivity;
import com.drarovio.supervision.ui.enterprise.ManagedEnterpriseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

public class ManagedEnterpriseActivityTest extends AppTest {

    /**
     * The wait matters because the first page arrives asynchronously; without it count would read
     * zero and every size assertion in the tests would fail.
     */
    private static ManagedEnterpriseActivity open() {
        loginAs("admin");
        Bundle extras = new Bundle();
        extras.putString("title", "企业信息");
        ManagedEnterpriseActivity activity = launch(ManagedEnterpriseActivity.class, extras);
        waitUntil(() -> list(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.swipe_target);
    }

    private static int count(Activity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    /**
     * The id must name a FormTextView inside the row; any other view type makes the cast throw.
     */
    private static String rowText(RecyclerView rv, int position, int id) {
        return ((FormTextView) row(rv, position).findViewById(id)).getText();
    }

    /**
     * Matching uses value.equals on the stored field, so the argument's type must match the stored
     * one: an Integer 6 does not equal a String "6", and such a call would count zero.
     */
    private static long serverCount(String field, Object value) {
        return server.collection("enterprises").stream().filter(e -> value.equals(e.get(field))).count();
    }

    @Test
    public void homeGridOpensTheEnterpriseList() {
        loginAs("admin");
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView grid = main.findViewById(R.id.swipe_target);
        assertEquals("企业信息", ((TextView) row(grid, 1).findViewById(R.id.main_child_tv)).getText().toString());
        tapRow(grid, 1);
        Intent intent = nextStarted(main);
        assertEquals(ManagedEnterpriseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("企业信息", intent.getExtras().getString("title"));
    }

    @Test
    public void pagesOfTwentyWithCountRefreshAndLoadMore() {
        ManagedEnterpriseActivity activity = open();
        // The count label and the final load-more wait both use the full server total, while the
        // first page holds exactly 20 rows.
        int total = server.collection("enterprises").size();
        assertEquals("企业信息", text(activity, R.id.txt_title));
        assertEquals(20, count(activity));
        assertEquals("共 " + total + " 条", text(activity, R.id.search_count));

        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoad);
        // One load-more is expected to bring the adapter to the whole total, so the fixture's
        // remainder must fit in one further page; refreshing then drops the adapter back to the
        // first 20.
        swipe.setLoadingMore(true);
        waitUntil(() -> count(activity) == total);
        swipe.setRefreshing(true);
        waitUntil(() -> count(activity) == 20);
    }

    @Test
    public void rowShowsStatusColourAndOpensDetailThatReloadsOnReturn() {
        ManagedEnterpriseActivity activity = open();
        RecyclerView rv = list(activity);
        assertEquals("青川市味之源餐饮有限公司", rowText(rv, 0, R.id.enterprise_name));
        // The colour is read from the status value's text, so it follows the status: black for the
        // first row, red for the row whose status is 停业.
        assertEquals(ContextCompat.getColor(activity, R.color.black), statusColour(rv, 0));
        assertEquals("停业", rowText(rv, 6, R.id.enterprise_status));
        assertEquals(ContextCompat.getColor(activity, R.color.red), statusColour(rv, 6));

        // Position 6 opens the record whose id extra is "7", started for a result so the list can
        // react when the detail returns.
        row(rv, 6).performClick();
        Intent detail = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(EnterpriseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getExtras().getString("id"));

        ((SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoad)).setLoadingMore(true);
        waitUntil(() -> count(activity) > 20);
        // the detail screen reports RESULT_OK to request 999 after a change: the list starts again
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, null);
        waitUntil(() -> count(activity) == 20);
        // A page_index of "0" shows the return triggered a fresh first-page request rather than
        // reusing the pages already loaded.
        assertEquals("0", lastListParams().get("page_index"));
    }

    /**
     * The status FormTextView holds an inner TextView with id form_text, and the colour is read
     * from that inner view.
     */
    private static int statusColour(RecyclerView rv, int position) {
        TextView value = row(rv, position).findViewById(R.id.enterprise_status).findViewById(R.id.form_text);
        return value.getCurrentTextColor();
    }

    @Test
    public void menuFiltersByBureauAndBusinessKind() {
        ManagedEnterpriseActivity activity = open();
        CascadingTwoRview bureaus = activity.findViewById(R.id.areakindmenu_cv1);
        activity.findViewById(R.id.areakindmenu_td1).performClick();
        assertTrue(bureaus.isShown());
        // extend-1 city bureau first, then the four extend-2 bureaus; a first tap on one with
        // children opens them in the second column
        assertEquals(5, bureaus.recyclerView1.getAdapter().getItemCount());
        tapRow(bureaus.recyclerView1, 1);
        // The bureau at position 1 has two children, so the first tap fills the second column
        // instead of choosing it.
        assertEquals(2, bureaus.recyclerView2.getAdapter().getItemCount());
        tapRow(bureaus.recyclerView2, 0);
        assertEquals("东关市场监管所", text(activity, R.id.areakindmenu_td1));
        // Picking the first child labels the tab with its name and filters by sub_bureau_id 6, so
        // the expected count comes from the server's rows with that id.
        waitUntil(() -> count(activity) == serverCount("sub_bureau_id", 6));
        assertEquals("东关市场监管所", rowText(list(activity), 0, R.id.sub_bureau_name));

        // tapping the opened bureau again picks it with its children
        activity.findViewById(R.id.areakindmenu_td1).performClick();
        tapRow(bureaus.recyclerView1, 1);
        // Choosing the parent covers its own id 2 plus its children 6 and 7, so the expected count
        // is the sum of the three server counts.
        waitUntil(() -> count(activity) == serverCount("sub_bureau_id", 2) + serverCount("sub_bureau_id", 6)
                + serverCount("sub_bureau_id", 7));
        assertTrue(!bureaus.isShown());

        CascadingTwoRview kinds = activity.findViewById(R.id.areakindmenu_cv2);
        activity.findViewById(R.id.areakindmenu_td2).performClick();
        // The kind menu fills asynchronously, hence the wait for its seven first-column entries.
        waitUntil(() -> kinds.recyclerView1.getAdapter().getItemCount() == 7);
        tapRow(kinds.recyclerView1, 2);   // 流通
        assertEquals(4, kinds.recyclerView2.getAdapter().getItemCount());
        tapRow(kinds.recyclerView2, 1);   // 便利店
        // No fixture enterprise matches this pair, so the row count is zero and the request
        // parameters are checked instead: the first-column choice at position 2 is sent as
        // enterprise_type "2" and the child's label as business_format.
        waitUntil(() -> count(activity) == 0);
        Map<String, String> params = lastListParams();
        assertEquals("便利店", params.get("business_format"));
        assertEquals("2", params.get("enterprise_type"));
    }

    private static Map<String, String> lastListParams() {
        // Throws if no list request was recorded; open guarantees at least one before any test
        // calls this.
        List<Map<String, String>> requests = server.requests("/api/enterprise/enterprise_manager_list");
        return requests.get(requests.size() - 1);
    }

    @Test
    public void searchDialogFiltersAndClearRestores() {
        ManagedEnterpriseActivity activity = open();
        activity.findViewById(R.id.btn_search).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((FormEditView) dialog.findViewById(R.id.et_enterprise)).setText("城西");
        dialog.findViewById(R.id.btn_search).performClick();
        // The expected count also requires status_flag 1, because the dialog sends a normal status
        // along with the name, as the summary text and the status_flag parameter confirm.
        long expected = server.collection("enterprises").stream()
                .filter(e -> e.get("enterprise_name").toString().contains("城西") && e.get("status_flag").equals(1)).count();
        waitUntil(() -> count(activity) == expected);
        assertEquals("城西老街面馆", rowText(list(activity), 0, R.id.enterprise_name));
        assertTrue(text(activity, R.id.search_content).startsWith("名称：城西 状态：正常"));
        assertEquals("1", lastListParams().get("status_flag"));

        // Clearing the search drops both filters, so the list returns to a first page of 20 and
        // the summary becomes empty.
        activity.findViewById(R.id.search_clear).performClick();
        waitUntil(() -> count(activity) == 20);
        assertEquals("", text(activity, R.id.search_content));
    }
}
