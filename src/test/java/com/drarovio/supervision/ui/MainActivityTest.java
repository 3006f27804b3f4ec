/*
 * Covers the home screen's profile header and push binding, its clipboard and back-press handling,
 * and the two screens it starts for a result, scanning and settings. The scan test builds a real
 * QR bitmap with ZXing, feeds it to the scan screen's CaptureFragment, and hands the resulting
 * intent back to the home screen with Robolectric's receiveResult, reaching the result path
 * without a camera.
 */
package com.drarovio.supervision.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.drarovio.supervision.AppTest;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.ui.enterprise.EnterpriseDetailActivity;
import com.drarovio.supervision.ui.scan.ScanActivity;
import com.drarovio.supervision.ui.setting.SettingActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class MainActivityTest extends AppTest {

    /**
     * Paints each module of the QR matrix black or white, pixel by pixel, giving a bitmap the
     * capture fragment can decode.
     */
    private static Bitmap qrCode(String content) throws WriterException {
        // QRCodeWriter returns a matrix of at least the requested 200 by 200, and the loops read
        // exactly that range into a bitmap of the same size.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @Test
    public void showsProfileAndBindsPushTag() {
        loginAs("liming");
        ActManager.setPushToken(app(), "push-token-1");
        // Earlier bind_tag saves are counted first, so the wait looks only for a new one and that
        // save sits at index before.
        int before = server.saved("/api/push/bind_tag").size();
        MainActivity activity = launch(MainActivity.class, null);
        assertEquals("李明", text(activity, R.id.item_name));
        assertEquals("QC3201017", text(activity, R.id.item_ID));
        assertEquals("城东分局", text(activity, R.id.item_bureau));
        assertEquals("9", text(activity, R.id.item_incharge));
        waitUntil(() -> server.saved("/api/push/bind_tag").size() > before);
        Map<String, Object> bound = server.saved("/api/push/bind_tag").get(before);
        // The binding carries the user's sub_bureau_id, 2 for this account.
        assertEquals("2", bound.get("sub_bureau_id"));
    }

    @Test
    public void longPressCopiesPushTokenAndDoubleBackExits() {
        loginAs("admin");
        ActManager.setPushToken(app(), "push-token-2");
        MainActivity activity = launch(MainActivity.class, null);
        // A long press on the certificate line copies the push token, not the certificate number.
        activity.findViewById(R.id.item_ID).performLongClick();
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("push-token-2", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // The first back press only shows the exit toast and leaves the screen open; the second
        // one finishes it.
        activity.onBackPressed();
        assertEquals(app().getString(R.string.exit_progress), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scannedCodeOpensItsEnterprise() throws WriterException {
        loginAs("admin");
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.main_page_scan).performClick();
        Intent scanIntent = nextStarted(main);
        assertEquals(ScanActivity.class.getName(), scanIntent.getComponent().getClassName());

        ScanActivity scan = launch(ScanActivity.class, null);
        CaptureFragment capture = (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.scan_container);
        // decode runs the fragment's decoding on the bitmap directly; a successful read finishes
        // the scan screen with result_type 1.
        capture.decode(qrCode("QCSJ-ENT-0007"));
        assertTrue(scan.isFinishing());
        Intent result = shadowOf(scan).getResultIntent();
        assertEquals(1, result.getExtras().getInt("result_type"));

        // Returning the scan result to the home screen starts the detail screen asynchronously,
        // hence the wait; the detail gets id 7 for this code.
        shadowOf(main).receiveResult(scanIntent, Activity.RESULT_OK, result);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent detail = nextStarted(main);
        assertEquals(EnterpriseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getExtras().getString("id"));
    }

    @Test
    public void unreadableFrameReportsFailure() {
        ScanActivity scan = launch(ScanActivity.class, null);
        CaptureFragment capture = (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.scan_container);
        // A blank 50 by 50 bitmap holds no code, and the scan screen reports result_type 2.
        capture.decode(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
        assertEquals(2, shadowOf(scan).getResultIntent().getExtras().getInt("result_type"));
    }

    @Test
    public void settingsResultRefreshesCertificate() {
        loginAs("admin");
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.main_page_setting).performClick();
        Intent setting = nextStarted(main);
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        // The certificate changes in local storage before the result arrives, so the refreshed
        // header shows the home screen rereads it on RESULT_OK.
        ActManager.setCertificateNO(app(), "NEW-001");
        // The result carries no data intent, so the refresh does not depend on one.
        shadowOf(main).receiveResult(setting, Activity.RESULT_OK, null);
        assertEquals("NEW-001", text(main, R.id.item_ID));
    }
}
