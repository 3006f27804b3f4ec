/*
 * Drives a complete daily supervision check through the UI under Robolectric: the condition
 * screen, the pickers, the checklist and the result screen, then the saved submission and the
 * printed document. It also checks the check entries on the home grid. The static helpers chain
 * together: condition loads the checklist, chooseAndGo fills the pickers and returns the intent
 * Next started, and form starts that intent and waits for groups. The test starts each step's
 * intent itself, so the calls run in the same order as the app's screens. Save and upload counts
 * are taken before an action, so the waits can tell a new request from earlier ones.
 */
package com.drarovio.supervision.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.check.SuperviseFormAdapter;
import com.drarovio.supervision.common.utils.MainDataUtils;
import com.drarovio.supervision.struct.MainBean;
import com.drarovio.supervision.ui.MainActivity;
import com.drarovio.supervision.dialog.PrintDialog;
import com.drarovio.supervision.ui.check.CheckConditionActivity;
import com.drarovio.supervision.ui.check.PrintActivity;
import com.drarovio.supervision.ui.checkYZ.SuperviseFormActivity;
import com.drarovio.supervision.ui.checkYZ.SuperviseResultActivity;
import com.drarovio.supervision.ui.select.SelectEnterpriseByNetActivity;
import com.drarovio.supervision.ui.select.SelectPeopleActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SuperviseCheckTest extends CheckTestBase {

    /** Opens the condition screen of a type and waits for its checklists. */
    static CheckConditionActivity condition(int type, String title) {
        loginAs("admin");
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        extras.putString("title", title);
        CheckConditionActivity activity = launch(CheckConditionActivity.class, extras);
        // The checklist name arrives only after loading, so reading the view before this wait
        // would give an empty string and the callers' assertions on it would fail.
        waitUntil(() -> !text(activity, R.id.check_condition_ns_supervision).isEmpty());
        return activity;
    }

    /** Picks the enterprise and the other inspectors through the pickers, then presses Next. */
    static Intent chooseAndGo(CheckConditionActivity activity, int enterpriseId, String enterprise) {
        activity.findViewById(R.id.check_condition_txt_enterprise).performClick();
        // Clicking the enterprise field must start the enterprise picker; its result is then fed
        // back by hand with the chosen id and name, as if the picker had returned them.
        Intent picker = nextStarted(activity);
        assertEquals(SelectEnterpriseByNetActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("id", enterpriseId).putExtra("name", enterprise));

        RecyclerView supervisors = activity.findViewById(R.id.rv_supervisor);
        // The first laid-out supervisor cell opens the people picker, which is handed a count
        // extra of 2.
        laidOut(supervisors, 0).performClick();
        Intent people = nextStarted(activity);
        assertEquals(SelectPeopleActivity.class.getName(), people.getComponent().getClassName());
        assertEquals(2, people.getIntExtra("count", 0));
        Intent chosen = new Intent().putIntegerArrayListExtra("ids", new ArrayList<>(Arrays.asList(2, 4)))
                .putStringArrayListExtra("names", new ArrayList<>(Arrays.asList("李明", "赵磊")));
        shadowOf(activity).receiveResult(people, Activity.RESULT_OK, chosen);
        // Running the main looper's pending tasks lets the adapter take in the returned names
        // before its item count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, supervisors.getAdapter().getItemCount());   // two names and the add cell

        activity.findViewById(R.id.btn_right).performClick();
        // The intent returned is whatever Next started, and callers check that it targets the form
        // screen.
        return nextStarted(activity);
    }

    /**
     * Starts the form from the intent Next produced and waits until the checklist adapter has at
     * least one group, since callers tap children right away.
     */
    static SuperviseFormActivity form(Intent intent) {
        SuperviseFormActivity form = start(intent);
        ExpandableListView lv = form.findViewById(R.id.supervise_form_listview);
        waitUntil(() -> lv.getExpandableListAdapter().getGroupCount() > 0);
        return form;
    }

    @Test
    public void wholeCheckFromChecklistToSavedSubmissionAndPrint() {
        // A last-known GPS fix is planted before any screen opens, so the submission later carries
        // these exact coordinates, asserted as the strings "33.6031" and "119.0227".
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(33.6031);
        here.setLongitude(119.0227);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        CheckConditionActivity condition = condition(100, "餐饮日常检查");
        assertEquals("餐饮日常检查", text(condition, R.id.txt_title));
        assertEquals("餐饮服务日常监督检查表", text(condition, R.id.check_condition_ns_supervision));
        // Enterprise 1 and inspectors 2 and 4, picked here, reappear in the next intent and later
        // in the submission's managers.
        Intent next = chooseAndGo(condition, 1, "味之源");
        assertEquals(SuperviseFormActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(100, next.getIntExtra("type", 0));
        assertEquals(1, next.getIntExtra("supervision_id", 0));
        assertEquals(1, next.getIntExtra("enterprise_id", 0));
        assertEquals("餐饮服务", next.getStringExtra("business_format"));
        assertEquals(Arrays.asList(2, 4), next.getIntegerArrayListExtra("managers"));

        // the checklist: one failed item, an "other" item with its remark, one item reasonably missing
        SuperviseFormActivity form = form(next);
        ExpandableListView lv = form.findViewById(R.id.supervise_form_listview);
        // Tapping group 0 child 0 and group 1 child 2 ticks two items; the second takes the remark
        // typed next, which comes back as the remark of details[1].
        tapChild(lv, 0, 0);
        tapChild(lv, 1, 2);
        remark("后厨人员未戴口罩");
        SuperviseFormAdapter adapter = (SuperviseFormAdapter) lv.getExpandableListAdapter();
        // The group is expanded and its child row built straight from the adapter so the row's
        // missing control can be clicked; this marks item 303 as missing without ticking it, which
        // is why the button counts 2, not 3.
        lv.expandGroup(2);
        adapter.getChildView(2, 2, false, null, lv).findViewById(R.id.child_missing).performClick();
        assertEquals("下一步(2)", text(form, R.id.btn_right));
        form.findViewById(R.id.btn_right).performClick();
        Intent toResult = nextStarted(form);
        assertEquals(SuperviseResultActivity.class.getName(), toResult.getComponent().getClassName());
        assertEquals(Arrays.asList(303), toResult.getIntegerArrayListExtra("check_missing"));

        // the result: item photo, two attachments, extra field, attendant, two signatures
        SuperviseResultActivity result = start(toResult);
        // With failed items and no rectification chosen yet, the opinion shows the first
        // unqualified wording; the rectification click below switches it to the second.
        assertEquals(getString(R.string.supervise_unqualified_1), text(result, R.id.check_opinion));
        RecyclerView items = result.findViewById(R.id.check_content_recyclerView);
        // Two result rows, one for each ticked checklist item.
        assertEquals(2, items.getAdapter().getItemCount());
        // The upload count is taken before picking, so the wait below passes only on a new upload
        // of the item photo.
        int uploads = server.saved(UPLOAD).size();
        tapGallery(laidOut(items, 0).findViewById(R.id.checkresult_item_addPic));
        pick(result, image("item.png"));
        waitUntil(() -> server.saved(UPLOAD).size() > uploads);
        RecyclerView attach = result.findViewById(R.id.check_photo_recyclerview);
        tapGallery(laidOut(attach, 0).findViewById(R.id.attach_img));
        pick(result, image("a1.png"), image("a2.png"));
        // Two picked images give three cells in the attachment list, while only the two images are
        // sent as attachments.
        assertEquals(3, attach.getAdapter().getItemCount());
        ((EditText) laidOut(result.findViewById(R.id.extras_recyclerView), 0).findViewById(R.id.extra_value)).setText("120");
        fill(result, R.id.edit_attendant, "钱志刚");
        fill(result, R.id.edit_attendantPhone, "13952100037");
        sign(result, R.id.manager_signature_recyclerview, "ManagerSignature");
        sign(result, R.id.attend_signature_recyclerview, "AttendSignature");
        result.findViewById(R.id.isRectification).performClick();
        assertEquals(getString(R.string.supervise_unqualified_2), text(result, R.id.check_opinion));

        // The wait needs both a save after this click and then the print dialog being shown, since
        // the dialog is used below.
        int saves = server.saved(SAVE).size();
        result.findViewById(R.id.btn_right).performClick();
        waitUntil(() -> server.saved(SAVE).size() > saves && ShadowDialog.getLatestDialog() instanceof PrintDialog);
        JSONObject sent = lastSubmission();
        assertEquals(1, sent.getIntValue("supervision_id"));
        // Managers keep pick order, with positions 2 and 3 given to ids 2 and 4.
        assertEquals("[{\"manager_id\":2,\"position\":2},{\"manager_id\":4,\"position\":3}]", sent.getJSONArray("managers").toJSONString());
        assertEquals(2, sent.getJSONArray("attachments").size());
        // Both signatures are sent as URLs of files uploaded to the test server.
        assertTrue(sent.getString("signature_manager").startsWith(server.url() + "/files/"));
        assertTrue(sent.getString("signature_attend").startsWith(server.url() + "/files/"));
        JSONObject r = sent.getJSONObject("result");
        assertEquals(1, r.getIntValue("enterprise_id"));
        assertEquals(getString(R.string.supervise_unqualified_2), r.getString("result"));
        assertTrue(r.getBooleanValue("is_rectification"));
        // The missing item is sent as the string "303". The detail list holds the two ticked items
        // followed by the extra entry (code 901, is_extra true), so it has 3 entries.
        assertEquals("303", r.getString("missing"));
        assertEquals("钱志刚", r.getString("attendant"));
        assertEquals("13952100037", r.getString("phone"));
        assertEquals("33.6031", r.getString("lat"));
        assertEquals("119.0227", r.getString("lng"));
        JSONArray details = r.getJSONArray("details");
        assertEquals(3, details.size());
        assertEquals("1. 许可管理", details.getJSONObject(0).getString("content_item"));
        assertEquals(101, details.getJSONObject(0).getIntValue("code"));
        assertEquals("1.1", details.getJSONObject(0).getString("serial_number"));
        // The photo picked on the first result row ends up in details[0].photos.
        assertEquals(1, details.getJSONObject(0).getJSONArray("photos").size());
        assertEquals("后厨人员未戴口罩", details.getJSONObject(1).getString("remark"));
        JSONObject extra = details.getJSONObject(2);
        assertTrue(extra.getBooleanValue("is_extra"));
        assertEquals(901, extra.getIntValue("code"));
        assertEquals("120", extra.getJSONArray("extra").getJSONObject(0).getString("value"));

        // print: the document the save answered
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        Intent toPrint = nextStarted(result);
        assertEquals(PrintActivity.class.getName(), toPrint.getComponent().getClassName());
        assertEquals(1, toPrint.getIntExtra("type", 0));
        assertTrue(condition.isFinishing() && form.isFinishing() && result.isFinishing());
        PrintActivity printing = start(toPrint);
        String url = shadowOf((WebView) printing.findViewById(R.id.print_webview)).getLastLoadedUrl();
        // The web view must load the URL of the first attachment in attachment_json, a
        // supervision_document address on the test server.
        assertEquals(JSON.parseArray(toPrint.getStringExtra("attachment_json")).getJSONObject(0).getString("url"), url);
        assertTrue(url.startsWith(server.url() + "/api/supervision/supervision_document?id="));
        // The page at that URL is fetched again to check that it renders the attendant, the item
        // remark and the manager signature as an image tag.
        String page = get(url.substring(server.url().length()));
        assertTrue(page.contains("钱志刚") && page.contains("后厨人员未戴口罩") && page.contains("<img src=\"" + sent.getString("signature_manager")));
    }

    @Test
    public void homeGridHasOneEntryPerCheckType() {
        loginAs("admin");
        MainActivity main = launch(MainActivity.class, null);
        List<MainBean> grid = MainDataUtils.getDatas(app());
        List<Integer> types = new ArrayList<>();
        int workshop = -1;
        // Only grid entries that open the condition screen are collected, in grid order, so the
        // asserted list also pins their order; the workshop entry's index is kept for tapping.
        for (int i = 0; i < grid.size(); i++) {
            if (grid.get(i).getTarget() == CheckConditionActivity.class) {
                types.add(grid.get(i).getType());
                if ("小作坊日常检查".equals(grid.get(i).getTitle())) workshop = i;
            }
        }
        assertEquals(Arrays.asList(100, 101, 200, 201, 300, 301, 399, 400, 410, 420, 500, 510, 600, 610), types);
        // Tapping the row at that same index relies on the grid view listing entries in the order
        // getDatas returns them.
        tapRow(main.findViewById(R.id.swipe_target), workshop);
        Intent opened = nextStarted(main);
        assertEquals(CheckConditionActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped entry passes its type 399 and its title as extras.
        assertEquals(399, opened.getIntExtra("type", 0));
        assertEquals("小作坊日常检查", opened.getStringExtra("title"));
    }

    /**
     * Reads the whole body at a path on the test server as UTF-8; an IOException is rethrown
     * unchecked, so tests and lambdas can call this without declaring it.
     */
    static String get(String path) {
        try (java.io.InputStream in = new java.net.URL(server.url() + path).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String getString(int id) {
        // Expected texts come from the same string resources the screens use, read through the
        // application context.
        return app().getString(id);
    }
}
