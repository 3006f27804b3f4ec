/*
 * Exercises the network enterprise picker. Typing a name and pressing the keyboard's search key
 * sends a request whose path and parameters depend on the extras the picker was opened with. The
 * answer either fills a list or shows a no-result text. The tests read the fake server's recorded
 * requests and, where the filter is complex, derive expected row counts from its enterprise
 * collection. Tapping a row finishes the picker with the enterprise's id and short name as an OK
 * result.
 */
package com.drarovio.supervision.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarovio.supervision.AppTest;
import com.drarovio.supervision.R;
import com.drarovio.supervision.ui.select.SelectEnterpriseByNetActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class SelectEnterpriseByNetActivityTest extends AppTest {

    /**
     * Every picker here is opened under the admin login.
     */
    private static SelectEnterpriseByNetActivity open(Bundle extras) {
        loginAs("admin");
        return launch(SelectEnterpriseByNetActivity.class, extras);
    }

    /**
     * Builds the two int extras that each picker in these tests is opened with.
     */
    private static Bundle extras(String key, int value, String key2, int value2) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        bundle.putInt(key2, value2);
        return bundle;
    }

    /** Types the name, presses the keyboard's search key and waits for the answer of the path. */
    private static void search(Activity activity, String name, String path) {
        // Counting requests before searching lets the wait detect the new request even after
        // earlier searches to the same path.
        int before = server.requests(path).size();
        // the answer shows one of the two again; hidden first so the wait below cannot pass before it
        activity.findViewById(R.id.selectrestaurant_listview).setVisibility(View.GONE);
        activity.findViewById(R.id.selectrestaurant_txt_noresult).setVisibility(View.GONE);
        EditText edit = activity.findViewById(R.id.selectrestaurant_edit_search);
        edit.setText(name);
        // The search action is passed through onEditorAction, the route a keyboard's search press
        // takes.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> server.requests(path).size() > before);
        // The request being recorded is not enough, because the answer is handled afterwards. The
        // wait also needs the list or the no-result text to be visible again.
        waitUntil(() -> activity.findViewById(R.id.selectrestaurant_listview).getVisibility() == View.VISIBLE
                || activity.findViewById(R.id.selectrestaurant_txt_noresult).getVisibility() == View.VISIBLE);
    }

    /**
     * Takes the most recent request to the path, since earlier searches leave older entries
     * behind.
     */
    private static Map<String, String> lastRequest(String path) {
        List<Map<String, String>> requests = server.requests(path);
        return requests.get(requests.size() - 1);
    }

    private static String rowText(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.selectrestaurant_listview);
        // Builds the row from the adapter, so it reflects the data even if the ListView has not
        // laid it out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.select_item_tv)).getText().toString();
    }

    private static int rows(Activity activity) {
        return ((ListView) activity.findViewById(R.id.selectrestaurant_listview)).getAdapter().getCount();
    }

    @Test
    public void searchesByNameAndReturnsIdAndShortName() {
        // With type 1, the supervision_id extra is expected to go out with the request.
        SelectEnterpriseByNetActivity activity = open(extras("type", 1, "supervision_id", 5));
        assertEquals("选择企业", text(activity, R.id.txt_title));
        search(activity, "药", "/api/supervision/select_enterprise");
        assertEquals("5", lastRequest("/api/supervision/select_enterprise").get("supervision_id"));
        assertTrue(rows(activity) > 1);
        // Rows show the full name followed by a code in parentheses, while the result carries a
        // shorter name, checked below.
        assertEquals("青川市康泰医药有限公司(苏AA32081112)", rowText(activity, 0));

        ListView list = activity.findViewById(R.id.selectrestaurant_listview);
        list.getAdapter().getView(0, null, list).performClick();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the enterprise's id, here 16 for the first row.
        assertEquals(16, result.getIntExtra("id", 0));
        assertEquals("康泰医药", result.getStringExtra("name"));
    }

    @Test
    public void requestKindFollowsTypeAndEmptyAnswerShowsNoResult() {
        // other types with supervision_id -1 filter by enterprise_type_flag
        SelectEnterpriseByNetActivity normal = open(extras("supervision_id", -1, "enterprise_type_flag", 6));
        search(normal, "城西", "/api/supervision/select_enterprise");
        // With supervision_id -1, the picker filters by the flag it was given, which is sent as
        // "6".
        assertEquals("6", lastRequest("/api/supervision/select_enterprise").get("enterprise_type_flag"));
        assertEquals(1, rows(normal));
        // A name with no match must hide the list and show the no-result text.
        search(normal, "没有这家", "/api/supervision/select_enterprise");
        assertEquals(View.VISIBLE, normal.findViewById(R.id.selectrestaurant_txt_noresult).getVisibility());
        assertEquals(View.GONE, normal.findViewById(R.id.selectrestaurant_listview).getVisibility());

        // 3: enterprises of an important activity
        SelectEnterpriseByNetActivity important = open(extras("type", 3, "activity_id", 1));
        search(important, "青川", "/api/supervision/import_enterprise_list");
        assertEquals("1", lastRequest("/api/supervision/import_enterprise_list").get("activity_id"));
        assertEquals(2, rows(important));

        // 2: guided inspection, by sub-bureau (and its offices) and type, -1 meaning every type
        SelectEnterpriseByNetActivity guide = open(extras("type", 2, "subbureau_id", 2));
        search(guide, "东关", "/api/supervision/guideins_enterprise_list");
        Map<String, String> sent = lastRequest("/api/supervision/guideins_enterprise_list");
        assertEquals("2", sent.get("subbureau_id"));
        assertEquals("-1", sent.get("enterprise_type"));
        // The request sent subbureau_id 2, yet the expected count covers seeded enterprises that
        // contain the search text and have sub_bureau_id 6.
        long eastOffice = server.collection("enterprises").stream()
                .filter(e -> e.get("enterprise_name").toString().contains("东关") && e.get("sub_bureau_id").equals(6)).count();
        assertEquals(eastOffice, rows(guide));

        // 4: check-plan enterprises (production)
        SelectEnterpriseByNetActivity plan = open(extras("type", 4, "supervision_id", 9));
        search(plan, "青川市", "/api/supervision/checkplan_enterprise_list");
        // Type 4 sends no supervision_id even though the extra was given.
        assertEquals(null, lastRequest("/api/supervision/checkplan_enterprise_list").get("supervision_id"));
        // The expected rows are the seeded enterprises with flag 3 whose name contains the search
        // text.
        long production = server.collection("enterprises").stream()
                .filter(e -> e.get("enterprise_name").toString().contains("青川市") && e.get("enterprise_type_flag").equals(3)).count();
        assertEquals(production, rows(plan));
    }
}
