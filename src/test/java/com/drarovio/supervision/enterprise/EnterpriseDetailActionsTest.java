/*
 * Checks the editing dialogs on the enterprise detail screen. Each test opens the detail for a
 * server record, drives a dialog, and checks what was posted, what the screen shows and what the
 * server record now holds. open copies each record before the test touches it, and restoreRecords
 * puts the copies back after every test, so edits do not leak into other tests.
 */
package com.drarovio.supervision.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.supervision.AppTest;
import com.drarovio.supervision.R;
import com.drarovio.supervision.dialog.EditBFDialog;
import com.drarovio.supervision.dialog.EditDealingDialog;
import com.drarovio.supervision.dialog.EditStatusDialog;
import com.drarovio.supervision.ui.enterprise.EnterpriseDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseDetailActionsTest extends AppTest {

    /**
     * Keys are the server's own record maps; values are the copies taken when open was called.
     */
    private final Map<Map<String, Object>, Map<String, Object>> originals = new HashMap<>();

    /** Opens the detail of the enterprise; its record on the stand-in is put back after the test. */
    private EnterpriseDetailActivity open(int id) {
        // Records sit at index id - 1, so enterprise 2 is at index 1, which the assertions on
        // get(1) rely on.
        Map<String, Object> record = server.collection("enterprises").get(id - 1);
        originals.put(record, new HashMap<>(record));
        loginAs("admin");
        Bundle extras = new Bundle();
        extras.putString("id", String.valueOf(id));
        EnterpriseDetailActivity activity = launch(EnterpriseDetailActivity.class, extras);
        waitUntil(() -> !text(activity, R.id.enterprise_name).isEmpty());
        return activity;
    }

    @After
    public void restoreRecords() {
        // Clearing and refilling the same map restores it in place and drops keys the test added;
        // entries are walked directly, so keys whose contents changed need no lookup.
        originals.forEach((record, copy) -> {
            record.clear();
            record.putAll(copy);
        });
    }

    private static Map<String, Object> lastSaved(String path) {
        List<Map<String, Object>> saved = server.saved(path);
        // Returns the last body saved at the path; at least one save must exist.
        return saved.get(saved.size() - 1);
    }

    @Test
    public void statusAndMainKindArePostedAndShown() {
        EnterpriseDetailActivity activity = open(2);
        assertEquals("正常", text(activity, R.id.status));

        activity.findViewById(R.id.status).performClick();
        Dialog status = ShadowDialog.getLatestDialog();
        assertEquals(EditStatusDialog.class, status.getClass());
        status.findViewById(R.id.dialog_status_stop).performClick();
        waitUntil(() -> "停业".equals(text(activity, R.id.status)));
        Map<String, Object> posted = lastSaved("/api/enterprise/enterprise_editstatus");
        assertEquals("2", posted.get("enterprise_id"));
        // The stop option posts status_flag "2", with ids and flags sent as strings, and the
        // detail screen's result is set to RESULT_OK.
        assertEquals("2", posted.get("status_flag"));
        assertEquals("停业", server.collection("enterprises").get(1).get("status"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        activity.findViewById(R.id.main_kind).performClick();
        Dialog bf = ShadowDialog.getLatestDialog();
        assertEquals(EditBFDialog.class, bf.getClass());
        RecyclerView formats = bf.findViewById(R.id.recyclerView);
        waitUntil(() -> formats.getAdapter().getItemCount() == 6);   // catering formats from the dictionary
        // Row 3 of the six formats is 快餐店, which is posted as main_kind_remark and stored as
        // main_kind.
        tapRow(formats, 3);
        waitUntil(() -> "快餐店".equals(text(activity, R.id.main_kind)));
        assertEquals("快餐店", lastSaved("/api/enterprise/enterprise_change_bf").get("main_kind_remark"));
        assertEquals("快餐店", server.collection("enterprises").get(1).get("main_kind"));
    }

    @Test
    public void dealingTypeOnlyForDrugInstrumentAndCosmeticsEnterprises() {
        EnterpriseDetailActivity catering = open(2);
        // Enterprise 2 is a catering enterprise: the dealing click opens no dialog, so the latest
        // dialog stays the same object as before.
        Dialog before = ShadowDialog.getLatestDialog();
        catering.findViewById(R.id.dealing).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());

        EnterpriseDetailActivity drug = open(16);
        drug.findViewById(R.id.dealing).performClick();
        Dialog dealing = ShadowDialog.getLatestDialog();
        assertEquals(EditDealingDialog.class, dealing.getClass());
        RecyclerView types = dealing.findViewById(R.id.recyclerView);
        waitUntil(() -> types.getAdapter().getItemCount() == 5);   // drug dealing types
        tapRow(types, 0);
        waitUntil(() -> "处方药".equals(text(drug, R.id.dealing)));
        Map<String, Object> posted = lastSaved("/api/enterprise/enterprise_change_dealing");
        // The dealing update posts the enterprise under "id", not under "enterprise_id" as the
        // status update does.
        assertEquals("16", posted.get("id"));
        assertEquals("处方药", posted.get("dealing"));
    }
}
