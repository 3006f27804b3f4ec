/*
 * Checks the event list screens against the server's seeded camera events. The all-cameras list
 * loads a page of 20 and loads more on swipe. It passes a tapped photo to the photo viewer, and
 * narrows by enterprise and period through its search dialog; each filter is checked in the last
 * request the server logged. The single-camera list is opened from a VIEW link and filtered by
 * period. A second link is then delivered to the same instance through the controller, to show
 * that the list reloads for the new camera and keeps the period. Helpers count the adapter's
 * items, read a FormTextView from a bound row, and fetch the last logged parameters for a path.
 */
package com.drarovio.supervision.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.supervision.AppTest;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.common.view.FormTimeView;
import com.drarovio.supervision.ui.camera.CameraEventListActivity;
import com.drarovio.supervision.ui.camera.CameraIdEventListActivity;
import com.drarovio.supervision.ui.photoview.PhotoViewActivity;
import com.drarovio.supervision.ui.photoview.PhotoViewPicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Job 3: AI events of all cameras and of one camera, their searches and the photo viewer. */
public class CameraEventListActivityTest extends AppTest {

    private static int count(android.app.Activity activity) {
        // Counts adapter items, not laid-out rows, so it reflects loaded data even without a
        // layout pass.
        return ((RecyclerView) activity.findViewById(R.id.swipe_target)).getAdapter().getItemCount();
    }

    private static String field(android.app.Activity activity, int position, int id) {
        // Binds the row off-screen with row, so the value is what the adapter writes for that
        // position.
        return ((FormTextView) row(activity.findViewById(R.id.swipe_target), position).findViewById(id)).getText();
    }

    private static Map<String, String> last(String path) {
        List<Map<String, String>> requests = server.requests(path);
        // Most recent request to the path; throws IndexOutOfBoundsException if the screen never
        // called it.
        return requests.get(requests.size() - 1);
    }

    @Test
    public void pagesSearchByEnterpriseAndPeriodAndOpenPhotos() {
        loginAs("admin");
        CameraEventListActivity activity = launch(CameraEventListActivity.class, null);
        // The first page holds 20 of the 22 seeded events, while the count line reports the
        // server's total.
        waitUntil(() -> count(activity) == 20);
        assertEquals("AI事件", text(activity, R.id.txt_title));
        assertEquals("共 22 条", text(activity, R.id.search_count));
        assertEquals("城西老街面馆", field(activity, 1, R.id.enterprise_name));
        assertEquals("后厨", field(activity, 1, R.id.camera_name));
        assertEquals("未穿工作服", field(activity, 1, R.id.event_name));
        assertEquals("2026-12-16 09:17:00", field(activity, 1, R.id.event_time));
        ((SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoad)).setLoadingMore(true);
        // Setting loading-more fires the next-page request; waiting for 22 shows that the
        // remaining 2 were appended rather than replacing the first 20.
        waitUntil(() -> count(activity) == 22);

        // a tapped photo opens the viewer at that photo
        ViewGroup photos = row(activity.findViewById(R.id.swipe_target), 1).findViewById(R.id.item_imgs);
        // Row 1 carries two photos; the second one is tapped so the viewer should start at index
        // 1.
        assertEquals(2, photos.getChildCount());
        photos.getChildAt(1).performClick();
        Intent viewer = nextStarted(activity);
        assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        ArrayList<String> sent = viewer.getStringArrayListExtra(PhotoViewPicker.EXTRA_PHOTOS);
        assertEquals(2, sent.size());
        // The -1 default makes a missing extra fail the check instead of passing as 0.
        assertEquals(1, viewer.getIntExtra(PhotoViewPicker.EXTRA_POSITION, -1));
        PhotoViewActivity photoView = launch(PhotoViewActivity.class, viewer.getExtras());
        // The index is shown 1-based over the list size: position 1 of 2 reads 2/2.
        assertEquals("2/2", text(photoView, R.id.photo_index));

        activity.findViewById(R.id.btn_search).performClick();
        // Search opens a dialog, and getLatestDialog finds it without needing a reference from the
        // activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((FormEditView) dialog.findViewById(R.id.et_enterprise)).setText("城西老街面馆");
        ((FormTimeView) dialog.findViewById(R.id.tv_start_date)).setText("2026-12-01");
        ((FormTimeView) dialog.findViewById(R.id.tv_end_date)).setText("2026-12-16");
        dialog.findViewById(R.id.btn_search).performClick();
        // The enterprise and period together leave 2 events.
        waitUntil(() -> count(activity) == 2);
        // The dialog's field values arrive as request parameters under these names.
        Map<String, String> params = last("/api/camera/camera_event_list");
        assertEquals("城西老街面馆", params.get("enterprise_name"));
        assertEquals("2026-12-01", params.get("start_time"));
        assertEquals("2026-12-16", params.get("end_time"));
        assertEquals("企业：城西老街面馆 时间：2026-12-01 至 2026-12-16", text(activity, R.id.search_content));
        assertEquals("2026-12-11 14:50:00", field(activity, 1, R.id.event_time));

        // Clearing returns to the first unfiltered page of 20, and the enterprise parameter is
        // left out rather than sent empty.
        activity.findViewById(R.id.search_clear).performClick();
        waitUntil(() -> count(activity) == 20);
        assertFalse(last("/api/camera/camera_event_list").containsKey("enterprise_name"));
    }

    @Test
    public void oneCameraFromItsDataUriWithPeriodAndNewIntent() {
        loginAs("admin");
        // The query of this VIEW link carries the camera id and the title that the screen shows.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("meizizi://com.yz.meizizi/camera_event?id=21&title=后厨"));
        // the manifest routes the link to the screen
        assertEquals(CameraIdEventListActivity.class.getName(),
                app().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        // The controller is kept so that a later intent can be delivered to this same instance.
        ActivityController<CameraIdEventListActivity> controller =
                Robolectric.buildActivity(CameraIdEventListActivity.class, view).setup();
        CameraIdEventListActivity activity = controller.get();
        // Camera 21 has 3 events, and its id is sent as a request parameter.
        waitUntil(() -> count(activity) == 3);
        assertEquals("后厨", text(activity, R.id.txt_title));
        assertEquals("21", last("/api/camera/camera_id_event_list").get("id"));

        activity.findViewById(R.id.btn_search).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((FormTimeView) dialog.findViewById(R.id.tv_start_date)).setText("2026-12-11");
        ((FormTimeView) dialog.findViewById(R.id.tv_end_date)).setText("2026-12-31");
        dialog.findViewById(R.id.btn_search).performClick();
        // The period leaves 2 of camera 21's 3 events.
        waitUntil(() -> count(activity) == 2);
        assertEquals("时间：2026-12-11 至 2026-12-31", text(activity, R.id.search_content));

        // a second link reuses the screen for the other camera and keeps the period
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("meizizi://com.yz.meizizi/camera_event?id=11&title=味之源后厨")));
        // Idles once, so the reload started by the new intent is queued before the wait.
        shadowOf(Looper.getMainLooper()).idle();
        // the old list also has two rows: wait for the other camera's rows
        waitUntil(() -> count(activity) == 2 && "青川市味之源餐饮有限公司".equals(field(activity, 0, R.id.enterprise_name)));
        assertEquals("味之源后厨", text(activity, R.id.txt_title));
        assertEquals("11", last("/api/camera/camera_id_event_list").get("id"));
        // The period chosen for the earlier camera is still sent for the new one.
        assertEquals("2026-12-11", last("/api/camera/camera_id_event_list").get("start_time"));
    }
}
