/*
 * Checks the enterprise list opened from the home grid, and the grid entry for the event list. The
 * list pages 20 rows at a time from the camera list endpoint and refreshes back to one page. A
 * tapped enterprise goes to the camera screen as JSON. A three-part filter menu (an area cascade,
 * category and provider) is checked by reading the last logged list request after each pick, and
 * back must close an open menu before leaving the screen. The search screen sends the typed name
 * and shows the total count.
 */
package com.drarovio.supervision.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.supervision.AppTest;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.cascadingmenu.CascadingTwoRview;
import com.drarovio.supervision.struct.EnterpriseBean;
import com.drarovio.supervision.ui.camera.CameraEventListActivity;
import com.drarovio.supervision.ui.camera.CameraListActivity;
import com.drarovio.supervision.ui.camera.EnterpriseCameraListActivity;
import com.drarovio.supervision.ui.camera.SearchShopCameraActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** Job 1: the enterprises with cameras, their filter menu and the search screen. */
public class EnterpriseCameraListActivityTest extends AppTest {

    /**
     * Endpoint whose logged parameters the paging and filter checks read.
     */
    private static final String LIST = "/api/camera/camera_list";

    private static EnterpriseCameraListActivity open() {
        loginAs("admin");
        Bundle extras = new Bundle();
        extras.putString("title", "视频监控");
        EnterpriseCameraListActivity activity = launch(EnterpriseCameraListActivity.class, extras);
        // Ready only once the first page of 20 is bound.
        waitUntil(() -> count(activity) == 20);
        return activity;
    }

    private static RecyclerView list(android.app.Activity activity) {
        return activity.findViewById(R.id.swipe_target);
    }

    private static int count(android.app.Activity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    /**
     * Reads a plain TextView from a detached bound row.
     */
    private static String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    private static Map<String, String> lastList() {
        List<Map<String, String>> requests = server.requests(LIST);
        return requests.get(requests.size() - 1);
    }

    @Test
    public void homeGridOpensCamerasAndEvents() {
        loginAs("admin");
        // openFromGrid builds a new MainActivity for each title, so the two lookups are
        // independent.
        Intent cameras = openFromGrid("视频监控");
        assertEquals(EnterpriseCameraListActivity.class.getName(), cameras.getComponent().getClassName());
        assertEquals("视频监控", cameras.getExtras().getString("title"));
        Intent events = openFromGrid("AI事件");
        assertEquals(CameraEventListActivity.class.getName(), events.getComponent().getClassName());
    }

    @Test
    public void pagesOfTwentyAndRowOpensItsCameras() {
        EnterpriseCameraListActivity activity = open();
        // The seeded total is read from the server, so the check does not depend on how many shops
        // exist beyond 20.
        int total = server.collection("camera_shops").size();
        assertEquals("视频监控", text(activity, R.id.txt_title));
        RecyclerView rv = list(activity);
        assertEquals("青川市味之源餐饮有限公司", rowText(rv, 0, R.id.item_name));
        assertEquals("2 个摄像头", rowText(rv, 0, R.id.item_count));
        assertEquals("城东分局", rowText(rv, 0, R.id.item_bureau));

        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoad);
        swipe.setLoadingMore(true);
        waitUntil(() -> count(activity) == total);
        // page_index is zero-based: the load-more request asks for page 1, which is the second
        // page.
        assertEquals("1", lastList().get("page_index"));
        swipe.setRefreshing(true);
        // A refresh drops back to a first page of 20.
        waitUntil(() -> count(activity) == 20);

        row(rv, 1).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(CameraListActivity.class.getName(), intent.getComponent().getClassName());
        // The whole enterprise, its cameras included, travels as JSON in the content extra.
        EnterpriseBean sent = JSON.parseObject(intent.getExtras().getString("content"), EnterpriseBean.class);
        assertEquals("城西老街面馆", sent.getEnterprise_name());
        assertEquals(3, sent.getEnterprise_camera_beans().size());

        activity.findViewById(R.id.txt_search).performClick();
        assertEquals(SearchShopCameraActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void menuFiltersGoIntoTheRequest() {
        EnterpriseCameraListActivity activity = open();
        CascadingTwoRview areas = activity.findViewById(R.id.cameramenu_cv1);
        RecyclerView categories = activity.findViewById(R.id.cameramenu_rv2);
        RecyclerView providers = activity.findViewById(R.id.cameramenu_rv3);
        // The three lists load through separate requests; waiting for all three sizes avoids
        // tapping an empty list.
        waitUntil(() -> areas.recyclerView1.getAdapter().getItemCount() == 5
                && categories.getAdapter().getItemCount() == 5 && providers.getAdapter().getItemCount() == 4);
        // The area request carries the logged-in user's sub-bureau id.
        assertEquals("1", server.requests("/api/camera/camera_area").get(0).get("subbureau_id"));

        // area: 城东分局 opens its offices, 东关市场监管所 is picked
        activity.findViewById(R.id.cameramenu_td1).performClick();
        // Row 1 of the first area list expands into 2 offices in the second list.
        tapRow(areas.recyclerView1, 1);
        assertEquals(2, areas.recyclerView2.getAdapter().getItemCount());
        tapRow(areas.recyclerView2, 0);
        assertEquals("东关市场监管所", text(activity, R.id.cameramenu_td1));
        // Picking an office reloads the list for its id, starting again from page 0.
        waitUntil(() -> count(activity) == 2);
        assertEquals("6", lastList().get("subbureau_id"));
        assertEquals("0", lastList().get("page_index"));

        // category 商超市场: the providers are asked again for it
        int providerAsks = server.requests("/api/camera/camera_provider").size();
        activity.findViewById(R.id.cameramenu_td2).performClick();
        tapRow(categories, 2);
        waitUntil(() -> count(activity) == 1);
        // Filters accumulate: the category is added to the office picked earlier.
        assertEquals("2", lastList().get("camera_category"));
        assertEquals("6", lastList().get("subbureau_id"));
        waitUntil(() -> server.requests("/api/camera/camera_provider").size() > providerAsks);
        // The first provider request after the counted ones carries the picked category.
        assertEquals("2", server.requests("/api/camera/camera_provider").get(providerAsks).get("category_id"));

        // carrier 电信 leaves nothing, 全部 (-1) drops the filter from the request
        activity.findViewById(R.id.cameramenu_td3).performClick();
        tapRow(providers, 1);
        // Provider row 1 matches no enterprise; its value is sent as line_type 1.
        waitUntil(() -> count(activity) == 0);
        assertEquals("1", lastList().get("line_type"));
        activity.findViewById(R.id.cameramenu_td3).performClick();
        tapRow(providers, 0);
        waitUntil(() -> count(activity) == 1);
        // The all row leaves line_type out of the request, and picking it also closes the menu.
        assertFalse(lastList().containsKey("line_type"));
        assertFalse(activity.findViewById(R.id.cameramenu_rv3).isShown());
    }

    @Test
    public void backClosesTheOpenMenuFirst() {
        EnterpriseCameraListActivity activity = open();
        activity.findViewById(R.id.cameramenu_td2).performClick();
        assertTrue(activity.findViewById(R.id.cameramenu_rv2).isShown());
        // With a menu open, back only closes it and the activity does not finish.
        activity.onBackPressed();
        assertFalse(activity.findViewById(R.id.cameramenu_rv2).isShown());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void searchByNameShowsCountAndRows() {
        loginAs("admin");
        SearchShopCameraActivity activity = launch(SearchShopCameraActivity.class, null);
        EditText edit = activity.findViewById(R.id.edit_search);
        edit.setText("城西");
        // The search runs from the keyboard's search action, not from a button.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The typed name matches 3 enterprises.
        waitUntil(() -> count(activity) == 3);
        assertEquals("共 3 条", text(activity, R.id.totalCount));
        assertEquals("城西", lastList().get("enterprise_name"));
        assertEquals("城西老街面馆", rowText(list(activity), 0, R.id.item_name));
        row(list(activity), 1).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(CameraListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("城西便民便利店",
                JSON.parseObject(intent.getExtras().getString("content"), EnterpriseBean.class).getEnterprise_name());
    }
}
