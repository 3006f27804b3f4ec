/*
 * Tests four filter menu views. Each view is built on a new Robolectric activity and placed in it
 * by host. The tests wait for the menu lists to fill, open panels, tap rows and record what the
 * click listener reports into picks. The first test covers the kind menu's type flag request, its
 * kind panel and its two-column bureau cascade. The second covers the statistics menu's added
 * "all" kind and its scope panel. The third covers the single-panel bureau and article type menus.
 * Each test logs in first, because the kind list is fetched from the test server.
 */
package com.drarovio.supervision.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.supervision.AppTest;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.cascadingmenu.CascadingTwoRview;
import com.drarovio.supervision.common.view.topmenu.ArticleTypeMenuView;
import com.drarovio.supervision.common.view.topmenu.BureauKindMenu;
import com.drarovio.supervision.common.view.topmenu.BureauViewMenu;
import com.drarovio.supervision.common.view.topmenu.StatisticsMenuView;
import com.drarovio.supervision.struct.BureauInfo;
import com.drarovio.supervision.struct.DictionaryBean;
import com.drarovio.supervision.struct.EnterKindInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The filter menus that later list screens host, each in a plain activity. */
public class DropDownMenuTest extends AppTest {

    /**
     * Each entry is one listener call: the picked item, then either the first extra argument or
     * the number of arguments. Entries are kept in call order, so picks.get(n) is the n-th pick in
     * the test, counted across every menu the test uses.
     */
    private final List<Object[]> picks = new ArrayList<>();

    /**
     * Makes the menu the only child of a LinearLayout, which becomes its own activity's content
     * view, so the menu is attached before rows are tapped. The menu must have been built with an
     * Activity context, or the cast fails.
     */
    private static <T extends View> T host(T menu) {
        Activity activity = (Activity) menu.getContext();
        LinearLayout root = new LinearLayout(activity);
        root.addView(menu);
        activity.setContentView(root);
        return menu;
    }

    private static Activity activity() {
        // setup() takes the activity through create, start and resume. The app theme is set before
        // any menu is built on this context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    /**
     * Reads a tab header's label, which a pick, a level-1 pick or a reset replaces.
     */
    private static String tab(View menu, int id) {
        return ((android.widget.TextView) menu.findViewById(id)).getText().toString();
    }

    @Test
    public void oneKindMenuLoadsKindsOfItsTypeAndCascadesBureaus() {
        loginAs("admin");
        BureauKindMenu menu = host(new BureauKindMenu(activity(), null));
        // The type passed here must come back as type_flag "3" on the kind list request checked
        // below.
        menu.initData(3);
        menu.setOnClickListener((item, args) -> picks.add(new Object[]{item, args[0]}));
        RecyclerView kinds = menu.findViewById(R.id.areakindmenu_rv2);
        CascadingTwoRview bureaus = menu.findViewById(R.id.areakindmenu_cv1);
        // Once loaded, the kind list and the first bureau column hold five rows each.
        waitUntil(() -> kinds.getAdapter().getItemCount() == 5 && bureaus.recyclerView1.getAdapter().getItemCount() == 5);
        // Takes the last recorded request to that path, which is the one this menu made.
        Map<String, String> sent = server.requests("/api/supervision/buskind_list")
                .get(server.requests("/api/supervision/buskind_list").size() - 1);
        assertEquals("3", sent.get("type_flag"));
        assertFalse(menu.isShowing());            // the panels start closed

        menu.findViewById(R.id.areakindmenu_td2).performClick();
        assertTrue(menu.isShowing());
        tapRow(kinds, 3);                         // 乳制品, after the level-1 生产 entry
        assertFalse(menu.isShowing());
        assertEquals("乳制品", tab(menu, R.id.areakindmenu_td2));
        assertEquals("乳制品", ((EnterKindInfo) picks.get(0)[0]).getName());
        // The extra argument is the panel number: 2 for the kind panel here, and 1 for the bureau
        // pick below.
        assertEquals(2, picks.get(0)[1]);
        // The pick above closed the panel, so it is reopened directly by number before the next
        // tap.
        menu.showMenu(2);
        tapRow(kinds, 0);                         // the level-1 entry puts the default label back
        // The level-1 tap is also reported, as picks[1], so the bureau pick further down is
        // picks[2].
        assertEquals(menu.getContext().getString(R.string.formats), tab(menu, R.id.areakindmenu_td2));

        menu.showMenu(1);
        tapRow(bureaus.recyclerView1, 2);         // 城西分局 has no offices: nothing in column 2
        assertEquals(0, bureaus.recyclerView2.getAdapter().getItemCount());
        tapRow(bureaus.recyclerView1, 2);         // a second tap picks it
        assertEquals("城西分局", ((BureauInfo) picks.get(2)[0]).getName());
        assertEquals(1, picks.get(2)[1]);

        // reset puts every tab back to its default label, checked here on the district tab.
        menu.reset();
        assertEquals(menu.getContext().getString(R.string.district), tab(menu, R.id.areakindmenu_td1));
    }

    @Test
    public void statisticsMenuReportsScopeAsOwnFlag() {
        loginAs("admin");
        StatisticsMenuView menu = host(new StatisticsMenuView(activity(), null));
        // Unlike the kind menu, this initData takes no type.
        menu.initData();
        menu.setOnClickListener((item, args) -> picks.add(new Object[]{item, args[0]}));
        CascadingTwoRview kinds = menu.findViewById(R.id.areakindmenu_cv2);
        // Seven rows, with the added "all" entry at position 0.
        waitUntil(() -> kinds.recyclerView1.getAdapter().getItemCount() == 7);

        menu.showMenu(2);
        tapRow(kinds.recyclerView1, 0);           // the added "all" entry
        // As with the bureau that has no offices above, the first tap on a row without children
        // only empties the second column, and the second tap reports the row.
        tapRow(kinds.recyclerView1, 0);
        assertEquals(-1, ((EnterKindInfo) picks.get(0)[0]).getCategory_flag());

        // Panel 3 is the scope panel. Its rows report a Boolean rather than an item: row 0 gives
        // true, row 1 gives false, and the panel number 3 comes with it.
        menu.showMenu(3);
        RecyclerView scope = menu.findViewById(R.id.areakindmenu_rv3);
        tapRow(scope, 0);
        assertEquals(true, picks.get(1)[0]);
        assertEquals(3, picks.get(1)[1]);
        assertEquals("本人监管", tab(menu, R.id.areakindmenu_td3));
        // Each pick closes the panel, so it is reopened before the second scope row is tapped.
        menu.showMenu(3);
        tapRow(scope, 1);
        assertEquals(false, picks.get(2)[0]);
    }

    @Test
    public void singleMenusReportOnlyTheItem() {
        loginAs("admin");
        BureauViewMenu bureauMenu = host(new BureauViewMenu(activity(), null));
        bureauMenu.initData();
        // For these one-panel menus the count of extra arguments is recorded, and the bureau menu
        // is expected to send none.
        bureauMenu.setOnClickListener((item, args) -> picks.add(new Object[]{item, args.length}));
        CascadingTwoRview bureaus = bureauMenu.findViewById(R.id.areakindmenu_cv);
        waitUntil(() -> bureaus.recyclerView1.getAdapter().getItemCount() == 5);
        bureauMenu.showMenu();
        tapRow(bureaus.recyclerView1, 0);         // the city bureau has no children: picked at once
        assertEquals("青川市市场监督管理局", ((BureauInfo) picks.get(0)[0]).getName());
        assertEquals(0, picks.get(0)[1]);

        ArticleTypeMenuView typeMenu = host(new ArticleTypeMenuView(activity(), null));
        typeMenu.initData();
        typeMenu.setOnClickListener((item, args) -> picks.add(new Object[]{item, args.length}));
        RecyclerView types = typeMenu.findViewById(R.id.menu_rv);
        // Checked without waiting: the five types are present as soon as initData returns.
        assertEquals(5, types.getAdapter().getItemCount());
        typeMenu.showMenu();
        tapRow(types, 2);
        // This is picks[1] because both menus share the list. Row 2 is the type with key 1, and
        // its name becomes the tab label.
        assertEquals(1, ((DictionaryBean.TypeFlag) picks.get(1)[0]).getKey());
        assertEquals("餐饮", tab(typeMenu, R.id.menu_td));
    }
}
