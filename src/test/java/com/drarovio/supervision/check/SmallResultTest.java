/*
 * Runs the small-catering and small-workshop checks from their checklist to the saved submission.
 * form starts the checklist screen with the extras the condition screen gives it and waits for the
 * checklist to load; CheckRulesTest reuses it too. The tests tap items, start the intent the
 * checklist hands on as the result screen, and check its grade. submit fills the attendant fields,
 * draws both signatures (each waiting for its upload), clicks save and waits for a new save and
 * then the print dialog.
 */
package com.drarovio.supervision.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.dialog.PrintDialog;
import com.drarovio.supervision.dialog.ToastImageDialog;
import com.drarovio.supervision.ui.checkYZ.SmallCateringResultActivity;
import com.drarovio.supervision.ui.checkYZ.SmallWorkshopResultActivity;
import com.drarovio.supervision.ui.checkYZ.SuperviseFormActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** The small-catering and small-workshop checks, from their checklist to the saved submission. */
public class SmallResultTest extends CheckTestBase {

    /** The checklist screen as CheckConditionActivity starts it. */
    static SuperviseFormActivity form(int type, int supervisionId, String doc, String businessFormat, int enterpriseId) {
        // form logs in itself, so its callers do not need to.
        loginAs("admin");
        Intent intent = new Intent(app(), SuperviseFormActivity.class)
                .putExtra("type", type)
                .putExtra("supervision_id", supervisionId)
                .putExtra("json_url", server.url() + "/checklists/" + doc + ".json")
                .putExtra("business_format", businessFormat)
                .putExtra("start_time", "2026-05-06 09:00:00")
                .putExtra("enterprise_id", enterpriseId)
                .putIntegerArrayListExtra("managers", new ArrayList<>(Arrays.asList(2)));
        SuperviseFormActivity form = start(intent);
        ExpandableListView lv = form.findViewById(R.id.supervise_form_listview);
        // The checklist is fetched from the fake server at json_url, so at least one group must
        // load before any item can be tapped.
        waitUntil(() -> lv.getExpandableListAdapter().getGroupCount() > 0);
        return form;
    }

    /** Fills what every result screen requires and submits; answers the saved form. */
    static Map<String, Object> submit(androidx.fragment.app.FragmentActivity result) {
        fill(result, R.id.edit_attendant, "周强");
        fill(result, R.id.edit_attendantPhone, "13800001111");
        // Each sign call waits until its upload reaches the server and the pad dialog is gone, so
        // the save below goes out with both signatures.
        sign(result, R.id.manager_signature_recyclerview, "ManagerSignature");
        sign(result, R.id.attend_signature_recyclerview, "AttendSignature");
        int saves = server.saved(SAVE).size();
        result.findViewById(R.id.btn_right).performClick();
        // The new save is awaited first, then the print dialog.
        waitUntil(() -> server.saved(SAVE).size() > saves);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PrintDialog);
        return server.saved(SAVE).get(saves);
    }

    @Test
    public void smallCateringCheckIsGradedAndSaved() {
        SuperviseFormActivity form = form(100, 2, "small_catering", "小餐饮", 6);
        ExpandableListView lv = form.findViewById(R.id.supervise_form_listview);
        // This taps a key item, two plain items, and an "other" item that opens the remark dialog.
        tapChild(lv, 0, 0);   // key item
        tapChild(lv, 1, 0);
        tapChild(lv, 1, 1);
        tapChild(lv, 2, 2);   // "other": remark
        remark("灶台油污");
        form.findViewById(R.id.btn_right).performClick();
        Intent next = nextStarted(form);
        assertEquals(SmallCateringResultActivity.class.getName(), next.getComponent().getClassName());

        SmallCateringResultActivity result = start(next);
        // one key item and two others ("other" items not counted): basically conforming
        assertEquals("基本符合", text(result, R.id.check_opinion));
        assertEquals(View.VISIBLE, result.findViewById(R.id.layout_deal).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.isInvestigation).getVisibility());
        // The determination button shows a ToastImageDialog with the catering rules. It is
        // dismissed so that the print dialog becomes the latest dialog after submit.
        result.findViewById(R.id.check_determination).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertEquals(ToastImageDialog.class, rules.getClass());
        assertEquals(app().getString(R.string.determination_catering), ((android.widget.TextView) rules.findViewById(R.id.toast_text)).getText().toString());
        rules.dismiss();

        JSONObject sent = lastSubmissionOf(submit(result));
        assertEquals(2, sent.getIntValue("supervision_id"));
        JSONObject r = sent.getJSONObject("result");
        assertEquals("基本符合", r.getString("result"));
        assertEquals(6, r.getIntValue("enterprise_id"));
        // The details hold the four tapped items and then the extras row. The remark sits on the
        // fourth detail, the "other" item.
        assertEquals(5, r.getJSONArray("details").size());   // four items and the extras row
        assertEquals("灶台油污", r.getJSONArray("details").getJSONObject(3).getString("remark"));

        // Declining to print finishes both screens and starts nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        assertTrue(form.isFinishing() && result.isFinishing());
        assertEquals(null, nextStarted(result));
    }

    @Test
    public void smallWorkshopItemsTakeAnOptionAndDaysAreSet() {
        SuperviseFormActivity form = form(399, 5, "small_workshop", "小作坊", 15);
        ExpandableListView lv = form.findViewById(R.id.supervise_form_listview);
        chooseOption(lv, 0, 0, 1);   // 基本符合
        chooseOption(lv, 1, 1, 1);
        // Setting an item to option 2 and then back to 0 takes it out of the count, so two items
        // remain.
        chooseOption(lv, 1, 2, 2);   // 不符合, then back to 符合
        chooseOption(lv, 1, 2, 0);
        assertEquals("下一步(2)", text(form, R.id.btn_right));
        form.findViewById(R.id.btn_right).performClick();
        Intent next = nextStarted(form);
        assertEquals(SmallWorkshopResultActivity.class.getName(), next.getComponent().getClassName());

        SmallWorkshopResultActivity result = start(next);
        // Option-1 items give the 30-day text with rectification unticked; the days dialog changes
        // it to 15.
        assertEquals(app().getString(R.string.check_unqualified, 30), text(result, R.id.check_opinion));
        assertFalse(((android.widget.CheckBox) result.findViewById(R.id.isRectification)).isChecked());
        assertEquals(View.GONE, result.findViewById(R.id.isInvestigation).getVisibility());
        result.findViewById(R.id.check_opinion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment days = (DialogFragment) result.getSupportFragmentManager().findFragmentByTag("Days");
        ((EditText) days.getDialog().findViewById(R.id.et_days)).setText("15");
        days.getDialog().findViewById(R.id.btn_submit).performClick();
        assertEquals(app().getString(R.string.check_unqualified, 15), text(result, R.id.check_opinion));

        Map<String, Object> saved = submit(result);
        // The top-level result is "0" here, with only option-1 items.
        assertEquals("0", saved.get("result"));
        JSONObject r = lastSubmissionOf(saved).getJSONObject("result");
        assertEquals("存在问题，责令15日内整改完毕", r.getString("result"));
        JSONArray details = r.getJSONArray("details");
        // As in the common path, each detail's result is the grade word followed by the item
        // title.
        assertEquals("基本符合 持有有效的小作坊登记证", details.getJSONObject(0).getString("result"));
        assertEquals("2. 加工场所", details.getJSONObject(1).getString("content_item"));
        assertEquals(3, details.size());   // two items and the extras row
        assertEquals(PrintDialog.class, ShadowDialog.getLatestDialog().getClass());
    }

    /** Taps a workshop item and picks its option (0 符合, 1 基本符合, 2 不符合) in the list that opens. */
    static void chooseOption(ExpandableListView lv, int group, int child, int option) {
        // The option index serves as both the list position and the id of the click.
        tapChild(lv, group, child);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, option, option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike the base lastSubmission, which reads the last save on the server, this parses the
     * saved map it is given.
     */
    static JSONObject lastSubmissionOf(Map<String, Object> saved) {
        return JSONObject.parseObject((String) saved.get("supervision_json"));
    }
}
