/*
 * Drives the warning screen, whose tabs hold four statistics fragments. page finds a fragment's
 * view by class because the pages share view ids, and text, cell and colour read labels and grid
 * cells from it. lastRequest gives the parameters of the latest call to a server path, which is
 * how tests see a menu pick change the request. open sets the activity field that page and the
 * tests read, so it must run first.
 */
package com.drarovio.supervision.warning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.supervision.AppTest;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.cascadingmenu.CascadingTwoRview;
import com.drarovio.supervision.ui.warning.WSBusinessFragment;
import com.drarovio.supervision.ui.warning.WSEmployeeListActivity;
import com.drarovio.supervision.ui.warning.WSEnterpriseListActivity;
import com.drarovio.supervision.ui.warning.WSInfoFragment;
import com.drarovio.supervision.ui.warning.WSInfoFragment2;
import com.drarovio.supervision.ui.warning.WSSteeringFragment;
import com.drarovio.supervision.ui.warning.WSSteeringListActivity;
import com.drarovio.supervision.ui.warning.WSSupervisionFragment2;
import com.drarovio.supervision.ui.warning.WarningActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The warning screen: four lazily loaded statistics pages, their filters, counts and drill-downs. */
public class WarningActivityTest extends AppTest {

    /**
     * Set by open, or directly in the home grid test; page reads its fragment manager.
     */
    private WarningActivity activity;

    private WarningActivity open(String user) {
        loginAs(user);
        activity = launch(WarningActivity.class, null);
        return activity;
    }

    /** The root view of the page of this class (all four pages use the same view ids). */
    private View page(Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The first fragment of that class wins; null until the page is added, which the tests
            // wait on.
            if (cls.isInstance(f)) return f.getView();
        }
        return null;
    }

    private String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String cell(RecyclerView grid, int position, int id) {
        return ((TextView) row(grid, position).findViewById(id)).getText().toString();
    }

    private static int colour(RecyclerView grid, int position) {
        // The count's text colour separates red, clickable counts from primary-coloured ones.
        return ((TextView) row(grid, position).findViewById(R.id.item_count)).getCurrentTextColor();
    }

    private static Map<String, String> lastRequest(String path) {
        List<Map<String, String>> requests = server.requests(path);
        // Expects at least one recorded call to the path; with none, get(-1) throws
        // IndexOutOfBoundsException.
        return requests.get(requests.size() - 1);
    }

    private static List<String> ids(Intent intent) {
        return intent.getExtras().getStringArrayList("ids");
    }

    @Test
    public void infoPageShowsCountsOfTheUsersCategoriesAndOpensTheirLists() {
        // Supervision calls are counted first, to show that page sends none until its tab is
        // shown.
        int supervisionRequests = server.requests("/api/warning/warning_supervision").size();
        open("liming");
        View info = page(WSInfoFragment2.class);
        // The count text appearing marks the warning_info answer.
        waitUntil(() -> text(info, R.id.manager_enterprise_count).equals("负责企业：3 家"));
        // The info page asks for the user's own data by default.
        assertEquals("true", lastRequest("/api/warning/warning_info").get("is_own"));
        assertEquals(supervisionRequests, server.requests("/api/warning/warning_supervision").size());   // not shown yet
        assertEquals("负责人员：4 人", text(info, R.id.manager_people_count));

        // liming's rules: 餐饮, 流通, 生产 -> three cells per grid
        RecyclerView overdue = info.findViewById(R.id.certificate_overdue_recyclerView);
        assertEquals(3, overdue.getAdapter().getItemCount());
        assertEquals("餐饮", cell(overdue, 0, R.id.item_format));
        assertEquals("1", cell(overdue, 0, R.id.item_count));
        assertEquals("家", cell(overdue, 0, R.id.item_unit));
        // A nonzero overdue cell opens the enterprise list with that cell's ids.
        row(overdue, 0).performClick();
        Intent list = nextStarted(activity);
        assertEquals(WSEnterpriseListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("证照过期的企业", list.getExtras().getString("title"));
        assertEquals(List.of("1"), ids(list));

        RecyclerView health = info.findViewById(R.id.healthUnchecked_recyclerView);
        assertEquals("人", cell(health, 0, R.id.item_unit));
        row(health, 0).performClick();
        list = nextStarted(activity);
        assertEquals(WSEmployeeListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(List.of("1"), ids(list));

        RecyclerView managed = info.findViewById(R.id.manager_enterprise_recyclerView);
        row(managed, 0).performClick();                       // the in-charge grids open nothing
        assertNull(nextStarted(activity));
    }

    @Test
    public void olderInfoPageShowsEachKindsOwnExpiredCount() {
        open("wanghong");
        // The older info fragment is not among the tabs, so it is added with commitNow, which
        // makes its view exist at once for page to find.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.warning_content, WSInfoFragment.newInstance()).commitNow();
        View older = page(WSInfoFragment.class);
        // wanghong's own: a drug and an instrument licence expired (and one catering one, not her kind)
        waitUntil(() -> text(older, R.id.certificateExpire_count).equals("证照已过期的企业：3 家"));
        // Each kind's own count is shown beside the total.
        assertEquals("1", text(older, R.id.ceDrug_count));
        assertEquals("1", text(older, R.id.ceInstrument_count));
        assertEquals("0", text(older, R.id.ceCosmetics_count));
    }

    @Test
    public void countsAreRedUnlessZeroOnlyWhereTheyOpenAList() {
        open("liming");
        View info = page(WSInfoFragment2.class);
        waitUntil(() -> text(info, R.id.manager_enterprise_count).equals("负责企业：3 家"));
        // Both colours are resolved to ARGB ints so they compare directly with
        // getCurrentTextColor.
        int red = ContextCompat.getColor(activity, R.color.red), primary = ContextCompat.getColor(activity, R.color.colorPrimary);
        RecyclerView overdue = info.findViewById(R.id.certificate_overdue_recyclerView);
        assertEquals(red, colour(overdue, 0));                // 餐饮 1
        assertEquals("0", cell(overdue, 2, R.id.item_count));
        assertEquals(primary, colour(overdue, 2));            // 生产 0
        RecyclerView managed = info.findViewById(R.id.manager_enterprise_recyclerView);
        assertEquals("1", cell(managed, 0, R.id.item_count));
        assertEquals(primary, colour(managed, 0));            // not clickable
    }

    @Test
    public void menuFiltersGoIntoTheRequestAndTheKindNarrowsTheSections() {
        open("wanghong");
        View info = page(WSInfoFragment2.class);
        RecyclerView people = info.findViewById(R.id.manager_people_recyclerView);
        waitUntil(() -> people.getAdapter().getItemCount() == 3);   // 药品, 医疗器械, 化妆品
        assertEquals("药品", cell(people, 0, R.id.item_format));

        RecyclerView scope = info.findViewById(R.id.areakindmenu_rv3);
        info.findViewById(R.id.areakindmenu_td3).performClick();
        tapRow(scope, 1);                                       // 全部监管
        // Switching scope resends warning_info with is_own false.
        waitUntil(() -> "false".equals(lastRequest("/api/warning/warning_info").get("is_own")));

        CascadingTwoRview kinds = info.findViewById(R.id.areakindmenu_cv2);
        // The kinds menu fills asynchronously; seven first-column rows are expected.
        waitUntil(() -> kinds.recyclerView1.getAdapter().getItemCount() == 7);
        info.findViewById(R.id.areakindmenu_td2).performClick();
        tapRow(kinds.recyclerView1, 5);                         // 医疗器械: a second tap picks the whole category
        tapRow(kinds.recyclerView1, 5);
        // A category pick sends both enterprise_type and business_format, and the people grid
        // narrows to that one kind.
        waitUntil(() -> "5".equals(lastRequest("/api/warning/warning_info").get("enterprise_type")));
        assertEquals("医疗器械", lastRequest("/api/warning/warning_info").get("business_format"));
        waitUntil(() -> people.getAdapter().getItemCount() == 1);
        assertEquals("医疗器械", cell(people, 0, R.id.item_format));

        info.findViewById(R.id.areakindmenu_td2).performClick();
        tapRow(kinds.recyclerView1, 0);                         // 全部
        tapRow(kinds.recyclerView1, 0);
        waitUntil(() -> people.getAdapter().getItemCount() == 3);
        // Picking the first row drops enterprise_type from the request instead of sending an empty
        // value.
        assertFalse(lastRequest("/api/warning/warning_info").containsKey("enterprise_type"));

        CascadingTwoRview bureaus = info.findViewById(R.id.areakindmenu_cv1);
        info.findViewById(R.id.areakindmenu_td1).performClick();
        tapRow(bureaus.recyclerView1, 2);
        tapRow(bureaus.recyclerView1, 2);                       // 城西分局
        // The bureau pick adds sub_bureau_id 3, as on the submission lists.
        waitUntil(() -> "3".equals(lastRequest("/api/warning/warning_info").get("sub_bureau_id")));
    }

    @Test
    public void supervisionAndBusinessPagesLoadWhenFirstShown() {
        open("liming");
        // Waits for the info page and its first request, so the tab switch starts from a loaded
        // page.
        waitUntil(() -> page(WSInfoFragment2.class) != null && server.requests("/api/warning/warning_info").size() > 0);
        activity.findViewById(R.id.warning_tab_supervision).performClick();
        waitUntil(() -> page(WSSupervisionFragment2.class) != null);
        View supervision = page(WSSupervisionFragment2.class);
        // Switching tabs hides the info page.
        assertFalse(page(WSInfoFragment2.class).isShown());
        waitUntil(() -> text(supervision, R.id.warning_sUnchecked_count).equals("日常监管未确认的企业：1 家"));
        assertTrue(text(supervision, R.id.warning_sNorisk_count).startsWith("生产企业未完成风险分级："));
        assertEquals(View.GONE, supervision.findViewById(R.id.daily_drug_supervision_info).getVisibility());   // no 药品 rule
        assertTrue(text(supervision, R.id.daily_circulation_supervision_info).contains("本月已日常监管 1 家"));
        RecyclerView unchecked = supervision.findViewById(R.id.warning_sUnchecked_recyclerView);
        row(unchecked, 1).performClick();                      // 流通
        Intent list = nextStarted(activity);
        assertEquals("日常监管未确认的企业", list.getExtras().getString("title"));
        // The circulation cell passes its own ids to the list.
        assertEquals(List.of("7"), ids(list));
        row(supervision.findViewById(R.id.warning_sNorisk_recyclerView), 0).performClick();
        assertEquals("未完成量化分级的企业", nextStarted(activity).getExtras().getString("title"));
        supervision.findViewById(R.id.daily_restaurant_supervision_info).performClick();   // none unsupervised
        assertNull(nextStarted(activity));

        activity.findViewById(R.id.warning_tab_business).performClick();
        waitUntil(() -> page(WSBusinessFragment.class) != null);
        View business = page(WSBusinessFragment.class);
        RecyclerView food = business.findViewById(R.id.food_business_recyclerView);
        // The adapter can still be null right after the tab opens, so the wait checks it before
        // counting.
        waitUntil(() -> food.getAdapter() != null && food.getAdapter().getItemCount() > 0);
        assertEquals("本月日常检查", cell(food, 0, R.id.item_title));
        assertEquals("已完成 1", cell(food, 0, R.id.item_do_count));
        // Sections follow the user's kinds: production is shown, drug and cosmetics are hidden.
        assertEquals(View.VISIBLE, business.findViewById(R.id.production_business_title).getVisibility());
        assertEquals(View.GONE, business.findViewById(R.id.drug_business_title).getVisibility());
        assertEquals(View.GONE, business.findViewById(R.id.cosmetics_business_recyclerView).getVisibility());
    }

    @Test
    public void steeringPageOpensItsListsAndBackClosesAnOpenMenuFirst() {
        open("liming");
        activity.findViewById(R.id.warning_tab_steering).performClick();
        waitUntil(() -> page(WSSteeringFragment.class) != null);
        View steering = page(WSSteeringFragment.class);
        waitUntil(() -> text(steering, R.id.warning_steering_count).contains("今年共有 2 条督导检查"));
        Map<String, String> sent = lastRequest("/api/warning/warning_steering_url2");
        // The steering page sends steering_relation 0 and, unlike the info page, no is_own.
        assertEquals("0", sent.get("steering_relation"));
        assertFalse(sent.containsKey("is_own"));

        steering.findViewById(R.id.warning_steering_count).performClick();
        Intent list = nextStarted(activity);
        assertEquals(WSSteeringListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("督导检查", list.getExtras().getString("title"));
        assertEquals(new ArrayList<>(List.of("1", "2")), ids(list));
        steering.findViewById(R.id.warning_hasRectSteering_count).performClick();   // 0 rectified: stays
        assertNull(nextStarted(activity));
        RecyclerView patrols = steering.findViewById(R.id.warning_xcjc_recyclerView);
        assertEquals("次", cell(patrols, 0, R.id.item_unit));
        row(patrols, 2).performClick();                                             // 生产 0: still opens
        // The zero cell opens with an empty id list.
        assertEquals(List.of(), ids(nextStarted(activity)));

        RecyclerView relations = steering.findViewById(R.id.areakindmenu_rv1);
        waitUntil(() -> relations.getAdapter().getItemCount() == 3);                // from the dictionary
        steering.findViewById(R.id.areakindmenu_td1).performClick();
        assertTrue(relations.isShown());
        // The first back press closes the open menu and keeps the screen; only the second one
        // finishes it.
        activity.onBackPressed();
        assertFalse(relations.isShown());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeGridOpensTheWarningScreen() {
        loginAs("admin");
        // The grid intent is launched with its own extras to check the title the screen shows.
        Intent intent = openFromGrid("预警统计");
        assertEquals(WarningActivity.class.getName(), intent.getComponent().getClassName());
        activity = launch(WarningActivity.class, intent.getExtras());
        assertEquals("预警统计", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
    }
}
