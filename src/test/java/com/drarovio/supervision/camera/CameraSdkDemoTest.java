/*
 * Exercises the SDK demo screens against a local TCP listener. Before each test a ServerSocket on
 * a free port is published in mobile.sdk.address, and each accepted connection gets its own thread
 * writing zero-filled 188-byte blocks 20 ms apart, while a counter records connections. The tests
 * drive the packet screen, the live player with a camera picked through the demo list and returned
 * as a result, and the file player on a generated MP4 header. After each test the socket is
 * closed, which ends the accept loop, and the property is cleared.
 */
package com.drarovio.supervision.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarovio.supervision.AppTest;
import com.drarovio.supervision.R;
import com.mobile.testDemo.CameraListActivity;
import com.mobile.testDemo.FilePlayerActivity;
import com.mobile.testDemo.LivePlayerActivity;
import com.mobile.testDemo.PNetSDKActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Job 4: the camera SDK demo screens the host opens. Their streams come from a socket on this
 * machine (the setting mobile.sdk.address), never from the addresses the demo names.
 */
public class CameraSdkDemoTest extends AppTest {

    /**
     * Replaced before each test; closing it in stopDevice makes accept throw, which ends the
     * accept thread.
     */
    private ServerSocket device;
    /**
     * Incremented on the accept thread and read on the test thread, hence atomic.
     */
    private final AtomicInteger connections = new AtomicInteger();

    /** A device on this machine that sends a block every 20 ms to whoever connects. */
    @Before
    public void startDevice() throws IOException {
        device = new ServerSocket(0);
        // Loopback address plus the port the OS chose.
        System.setProperty("mobile.sdk.address", "127.0.0.1:" + device.getLocalPort());
        Thread accept = new Thread(() -> {
            while (!device.isClosed()) {
                try {
                    Socket s = device.accept();
                    // Counted on accept, which can lag behind the client's own report that it is
                    // connected.
                    connections.incrementAndGet();
                    new Thread(() -> {
                        try (OutputStream out = s.getOutputStream()) {
                            // 500 blocks at 20 ms each is about ten seconds of data per
                            // connection.
                            for (int i = 0; i < 500; i++) {
                                out.write(new byte[188]);
                                out.flush();
                                Thread.sleep(20);
                            }
                        } catch (IOException | InterruptedException ignored) {
                        }
                    }).start();
                } catch (IOException e) {
                    // accept throws once the socket is closed, which is how this loop exits.
                    return;
                }
            }
        });
        // Daemon, so this thread cannot keep the JVM alive after the tests finish.
        accept.setDaemon(true);
        accept.start();
    }

    @After
    public void stopDevice() throws IOException {
        device.close();
        // Cleared so that later tests in the same JVM do not pick up a closed port.
        System.clearProperty("mobile.sdk.address");
    }

    @Test
    public void platformPlaybackCountsThePackets() {
        PNetSDKActivity activity = launch(PNetSDKActivity.class, null);
        activity.findViewById(R.id.pnet_start).performClick();
        // Waits until the packet info has been filled in after the start.
        waitUntil(() -> text(activity, R.id.pnet_package_info).startsWith("PackageNo: \n"));
        // The reported packet size must equal the 188-byte block the device writes.
        assertTrue(text(activity, R.id.pnet_package_info).endsWith("PackageSize: \n188"));
        // A single connection for the whole run.
        assertEquals(1, connections.get());
        activity.findViewById(R.id.pnet_stop).performClick();
    }

    @Test
    public void livePlayerPlaysTheChosenCameraAndStops() {
        LivePlayerActivity activity = launch(LivePlayerActivity.class, null);
        activity.findViewById(R.id.live_add_camera).performClick();
        // The picker is started for a result, with ACTIVITY_NAME set to 0.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CameraListActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(0, pick.getIntExtra(LivePlayerActivity.ACTIVITY_NAME, -1));

        // the demo's camera list returns what was entered
        CameraListActivity list = launch(CameraListActivity.class, null);
        ((TextView) list.findViewById(R.id.demo_camera_uri)).setText("rtsp://10.64.49.35:554/live/1");
        list.findViewById(R.id.demo_camera_add).performClick();
        // The list's result is fed back by hand, because Robolectric does not route one activity's
        // result to another on its own.
        Intent chosen = shadowOf(list).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, chosen);

        activity.findViewById(R.id.live_play).performClick();
        // Playing has started once the waiting indicator is gone and the button is enabled again.
        waitUntil(() -> activity.findViewById(R.id.live_waiting).getVisibility() == View.GONE
                && activity.findViewById(R.id.live_play).isEnabled());
        assertEquals("停止", text(activity, R.id.live_play));
        waitUntil(() -> connections.get() > 0);   // the player reports its start once connected, before the device counts it
        // Exactly one socket per play.
        assertEquals(1, connections.get());

        activity.findViewById(R.id.live_play).performClick();
        // Stopping restores the button text and shows the add-camera button again.
        waitUntil(() -> "播放".equals(text(activity, R.id.live_play)) && activity.findViewById(R.id.live_play).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.live_add_camera).getVisibility());
    }

    @Test
    public void filePlayerShowsLengthSeeksAndStopsAtTheEnd() throws IOException {
        File movie = new File(Environment.getExternalStorageDirectory(), "player/20121029/no_voice_one.mp4");
        // Writes the file the test then plays; 600 seconds gives the 00:10:00 length expected
        // after Play.
        writeMp4(movie, 600);
        FilePlayerActivity activity = launch(FilePlayerActivity.class, null);
        activity.findViewById(R.id.file_play).performClick();
        assertEquals("00:10:00", text(activity, R.id.file_end_time));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.file_pause).getVisibility());

        // a seek to one second before the end: the time shows it, then the file ends and all resets
        SeekBar seek = activity.findViewById(R.id.file_seek);
        seek.setProgress(599);
        // Called directly because setProgress alone does not signal the end of a drag.
        activity.onStopTrackingTouch(seek);
        waitUntil(() -> text(activity, R.id.file_begin_time).equals("00:09:59"));
        // After the file ends, the end time reads zeros, Play is visible and Pause is hidden.
        waitUntil(() -> text(activity, R.id.file_end_time).equals("00:00:00"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.file_play).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.file_pause).getVisibility());
    }

    /** An MP4 holding only the movie header: ftyp, then moov/mvhd with timescale 1000. */
    private static void writeMp4(File file, int seconds) throws IOException {
        file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            // A 16-byte box: the 4-byte size, the type ftyp with the brand isom (8 bytes), then
            // minor version 0.
            out.writeInt(16);
            out.writeBytes("ftypisom");
            out.writeInt(0);
            // moov size is its own 8-byte header plus the mvhd box of 8 + 100 bytes.
            out.writeInt(8 + 8 + 100);
            out.writeBytes("moov");
            // The mvhd payload is 100 bytes: five 4-byte fields followed by 80 zero bytes, since 5
            // × 4 + 80 = 100.
            out.writeInt(8 + 100);
            out.writeBytes("mvhd");
            out.writeInt(0);                 // version 0, flags
            out.writeInt(0);                 // creation
            out.writeInt(0);                 // modification
            out.writeInt(1000);              // timescale
            // 600 seconds at 1000 units per second is 600000.
            out.writeInt(seconds * 1000);    // duration
            out.write(new byte[80]);
        }
    }
}
