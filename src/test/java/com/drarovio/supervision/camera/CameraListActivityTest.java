/*
 * Checks one enterprise's camera list. The screen opens with the server's second seeded camera
 * shop serialized as JSON in the content extra. One test reads each row's title icon to confirm
 * that the online state came back from status requests. The other taps rows and row buttons and
 * reads the player dialog's state text for the live, playback and offline cases. It then checks
 * the intent that opens one camera's events.
 */
package com.drarovio.supervision.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.drarovio.supervision.AppTest;
import com.drarovio.supervision.R;
import com.drarovio.supervision.ui.camera.CameraIdEventListActivity;
import com.drarovio.supervision.ui.camera.CameraListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Job 2: the cameras of one enterprise, their online state, live video, playback and events. */
public class CameraListActivityTest extends AppTest {

    /** 城西老街面馆: 后厨 (AI, online), 操作间 (offline), 备餐间 (online, no playback). */
    private static CameraListActivity open() {
        loginAs("admin");
        // Index 1 of the seeded camera shops is the enterprise described above, passed whole as
        // fastjson output.
        Map<String, Object> shop = server.collection("camera_shops").get(1);
        Bundle extras = new Bundle();
        extras.putString("content", JSON.toJSONString(shop));
        return launch(CameraListActivity.class, extras);
    }

    private static View cameraRow(CameraListActivity activity, int position) {
        return row(activity.findViewById(R.id.swipe_target), position);
    }

    private static Drawable icon(View row) {
        // Index 0 of the compound drawables is the left one, where the state icon sits.
        return ((TextView) row.findViewById(R.id.item_title)).getCompoundDrawables()[0];
    }

    private static boolean isIcon(CameraListActivity activity, Drawable drawable, int res) {
        // Compares ConstantState, because each getDrawable returns a new Drawable while drawables
        // from the same resource share their constant state.
        return drawable != null && drawable.getConstantState().equals(ContextCompat.getDrawable(activity, res).getConstantState());
    }

    private static String playerState() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The player dialog's status view is found by its tag, not by an id.
        return ((TextView) dialog.getWindow().getDecorView().findViewWithTag("state")).getText().toString();
    }

    @Test
    public void onlineStateIsShownOnEachRow() {
        CameraListActivity activity = open();
        assertEquals("摄像头列表", text(activity, R.id.txt_title));
        RecyclerView rv = activity.findViewById(R.id.swipe_target);
        // The row count is checked without waiting, so the rows come from the extra; the icons
        // appear later, hence the wait below.
        assertEquals(3, rv.getAdapter().getItemCount());
        waitUntil(() -> icon(cameraRow(activity, 0)) != null);
        assertTrue(isIcon(activity, icon(cameraRow(activity, 0)), R.drawable.icon_home_camera_on));
        assertTrue(isIcon(activity, icon(cameraRow(activity, 1)), R.drawable.icon_home_camera_off));
        assertTrue(isIcon(activity, icon(cameraRow(activity, 2)), R.drawable.icon_home_camera_on));
        // Exactly three status requests carry a code starting with QC2, matching the three rows.
        assertEquals(3, server.requests("/vms/camera").stream().filter(p -> p.get("code").startsWith("QC2")).count());
    }

    @Test
    public void rowPlaysLiveVideoAndButtonsOpenPlaybackAndEvents() {
        CameraListActivity activity = open();
        View first = cameraRow(activity, 0);
        assertEquals("后厨", ((TextView) first.findViewById(R.id.item_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_playback).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_event).getVisibility());
        // Row 1 has no event button and row 2 has no playback button, while row 0 shows both.
        assertEquals(View.GONE, cameraRow(activity, 1).findViewById(R.id.item_event).getVisibility());
        assertEquals(View.GONE, cameraRow(activity, 2).findViewById(R.id.item_playback).getVisibility());

        first.performClick();
        // Tapping a row opens the player dialog; its state text changes once the live stream
        // starts.
        waitUntil(() -> playerState().equals("正在播放实时视频"));
        // Dismissed so that the next getLatestDialog reads the new player and not this one.
        ShadowDialog.getLatestDialog().dismiss();

        first.findViewById(R.id.item_playback).performClick();
        waitUntil(() -> playerState().startsWith("正在回放"));
        ShadowDialog.getLatestDialog().dismiss();

        cameraRow(activity, 1).performClick();                // offline camera
        waitUntil(() -> playerState().equals("设备离线，无法播放"));

        first.findViewById(R.id.item_event).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(CameraIdEventListActivity.class.getName(), intent.getComponent().getClassName());
        // The camera id and title go as extras, the same pair the event screen also reads from a
        // link.
        assertEquals("21", intent.getExtras().getString("id"));
        assertEquals("后厨", intent.getExtras().getString("title"));
    }
}
