/*
 * Covers the important-event screens. condition opens a grid entry as admin and waits until its
 * activity name is loaded, and enterprise answers the enterprise picker for a given activity with
 * a chosen id and name. Menu review runs from the condition screen through the checklist to the
 * result screen and one save carrying supervision_json, after which all three screens finish;
 * basic operation instead runs to a basic-information form saved at BASIC. result launches the
 * result screen directly to check the rectification-days dialog and the contact-phone check, and
 * each picker or people screen is answered with receiveResult instead of being run.
 */
package com.drarovio.supervision.important;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.check.CheckTestBase;
import com.drarovio.supervision.struct.check.CheckCommonBean;
import com.drarovio.supervision.ui.important.ImportantBasicInfoActivity;
import com.drarovio.supervision.ui.important.ImportantCommonActivity;
import com.drarovio.supervision.ui.important.ImportantConditionActivity;
import com.drarovio.supervision.ui.important.ImportantResultActivity;
import com.drarovio.supervision.ui.select.SelectEnterpriseByNetActivity;
import com.drarovio.supervision.ui.select.SelectPeopleActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ImportantEventTest extends CheckTestBase {

    private static final String BASIC = "/api/supervision/import_basic_save";

    /** Opens the grid entry of an important-event type and waits for the activities. */
    static ImportantConditionActivity condition(String title) {
        loginAs("admin");
        ImportantConditionActivity activity = start(openFromGrid(title));
        // A non-empty activity name shows the activities have arrived; only then can the title and
        // the pickers be used.
        waitUntil(() -> !text(activity, R.id.important_condition_ns_activity).isEmpty());
        assertEquals(title, text(activity, R.id.txt_title));
        return activity;
    }

    /** Picks the enterprise of the chosen activity through the picker. */
    static void enterprise(ImportantConditionActivity activity, int activityId, int id, String name) {
        activity.findViewById(R.id.important_condition_txt_enterprise).performClick();
        Intent picker = nextStarted(activity);
        assertEquals(SelectEnterpriseByNetActivity.class.getName(), picker.getComponent().getClassName());
        // The picker must be asked for type 3 and for the currently chosen activity, so switching
        // activities changes its activity_id extra.
        assertEquals(3, picker.getIntExtra("type", 0));
        assertEquals(activityId, picker.getIntExtra("activity_id", 0));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("id", id).putExtra("name", name));
    }

    @Test
    public void menuReviewFromChecklistToSavedSupervision() {
        ImportantConditionActivity condition = condition("菜单审查");
        // Menu review also loads a supervision table, shown once it arrives.
        waitUntil(() -> !text(condition, R.id.important_condition_ns_supervision).isEmpty());
        assertEquals("青川市半程马拉松赛餐饮保障", text(condition, R.id.important_condition_ns_activity));
        assertEquals("重要活动菜单审查表", text(condition, R.id.important_condition_ns_supervision));
        condition.findViewById(R.id.btn_right).performClick();
        // Saving before an enterprise is chosen is refused with a toast.
        assertEquals("请选择企业", ShadowToast.getTextOfLatestToast());
        enterprise(condition, 1, 3, "悦来酒楼");
        RecyclerView supervisors = condition.findViewById(R.id.rv_supervisor);
        laidOut(supervisors, 0).performClick();
        Intent people = nextStarted(condition);
        assertEquals(SelectPeopleActivity.class.getName(), people.getComponent().getClassName());
        // The first supervisor cell starts the people picker with a count extra of 2; the answer
        // supplies one person, id 2.
        assertEquals(2, people.getIntExtra("count", 0));
        shadowOf(condition).receiveResult(people, Activity.RESULT_OK, new Intent()
                .putIntegerArrayListExtra("ids", new ArrayList<>(Arrays.asList(2)))
                .putStringArrayListExtra("names", new ArrayList<>(Arrays.asList("李明"))));
        condition.findViewById(R.id.btn_right).performClick();
        Intent next = nextStarted(condition);
        assertEquals(ImportantCommonActivity.class.getName(), next.getComponent().getClassName());
        // The next screen receives the supervision id 43 from the loaded table.
        assertEquals(43, next.getIntExtra("supervision_id", 0));

        ImportantCommonActivity common = start(next);
        ExpandableListView lv = common.findViewById(R.id.check_common_listview);
        waitUntil(() -> lv.getExpandableListAdapter().getGroupCount() == 2);
        // One child in each group is ticked, giving two failed items, which the result screen
        // summarises with the default of 30 days.
        tapChild(lv, 0, 0);
        tapChild(lv, 1, 1);
        common.findViewById(R.id.btn_right).performClick();
        // The result screen is started for a result from the checklist, so it is read from the
        // next started-for-result intent.
        ImportantResultActivity result = start(shadowOf(common).getNextStartedActivityForResult().intent);
        assertEquals(app().getString(R.string.check_unqualified, 30), text(result, R.id.checkresult_opinion));
        fill(result, R.id.checkresult_attendant, "孙红梅");
        fill(result, R.id.checkresult_attendantPhone, "13952100074");
        int saves = server.saved(SAVE).size();
        result.findViewById(R.id.btn_right).performClick();
        // The wait covers both the new save and the screen finishing.
        waitUntil(() -> server.saved(SAVE).size() > saves && result.isFinishing());

        Map<String, Object> saved = server.saved(SAVE).get(saves);
        // activity_id is sent as its own string parameter beside supervision_json.
        assertEquals("1", saved.get("activity_id"));
        JSONObject sent = JSONObject.parseObject((String) saved.get("supervision_json"));
        assertEquals(43, sent.getIntValue("supervision_id"));
        assertEquals("[{\"manager_id\":2,\"position\":2}]", sent.getJSONArray("managers").toJSONString());
        JSONObject r = sent.getJSONObject("result");
        assertEquals(3, r.getIntValue("enterprise_id"));
        assertEquals("孙红梅", r.getString("attendant"));
        JSONArray details = r.getJSONArray("details");
        // Details follow the checklist: the second is the item ticked in group 2, carrying that
        // group's title and its code 4502.
        assertEquals(2, details.size());
        assertEquals("2. 原料来源", details.getJSONObject(1).getString("content_item"));
        assertEquals(4502, details.getJSONObject(1).getIntValue("code"));
        // A successful save closes the whole chain, not only the result screen.
        assertTrue(condition.isFinishing() && common.isFinishing());
    }

    @Test
    public void basicOperationIsRecordedForTheChosenActivityAndEnterprise() {
        ImportantConditionActivity condition = condition("基本运转");
        // This type has no supervision table, so that row and its label are hidden.
        assertEquals(View.GONE, condition.findViewById(R.id.important_condition_ns_supervision).getVisibility());
        assertEquals(View.GONE, condition.findViewById(R.id.text_name).getVisibility());
        enterprise(condition, 1, 5, "旧店");   // picked for the first activity, dropped on switching
        condition.findViewById(R.id.important_condition_ns_activity).performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        // Choosing the second activity from the popup clears the enterprise picked for the first,
        // and idling lets the choice take effect before the save is tried.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        condition.findViewById(R.id.btn_right).performClick();
        assertEquals(app().getString(R.string.please_select_enterprise), ShadowToast.getTextOfLatestToast());
        // The enterprise is picked again for activity 2, so both ids in the save come from this
        // second pick.
        enterprise(condition, 2, 6, "家常菜馆");
        condition.findViewById(R.id.btn_right).performClick();
        Intent next = nextStarted(condition);
        assertEquals(ImportantBasicInfoActivity.class.getName(), next.getComponent().getClassName());

        ImportantBasicInfoActivity basic = start(next);
        assertEquals("基本运转情况", text(basic, R.id.txt_title));
        fill(basic, R.id.basic_principal, "陈家强");
        fill(basic, R.id.basic_phone, "13952100091");
        fill(basic, R.id.basic_staff, "8");
        basic.findViewById(R.id.btn_right).performClick();
        // Required fields are checked in turn; the daily meal count is the first empty one here.
        assertEquals("日供餐人数不能为空", ShadowToast.getTextOfLatestToast());
        fill(basic, R.id.basic_meals, "300");
        fill(basic, R.id.basic_situation, "设施运转正常");
        int saves = server.saved(BASIC).size();
        basic.findViewById(R.id.btn_right).performClick();
        waitUntil(() -> server.saved(BASIC).size() > saves && basic.isFinishing());
        Map<String, Object> saved = server.saved(BASIC).get(saves);
        // Ids arrive as strings, and meal_count carries the typed 300.
        assertEquals("2", saved.get("activity_id"));
        assertEquals("6", saved.get("enterprise_id"));
        assertEquals("陈家强", saved.get("principal"));
        assertEquals("300", saved.get("meal_count"));
        assertTrue(condition.isFinishing());
    }

    /**
     * Launches the result screen directly with fixed ids, an empty manager list and the given
     * failed items.
     */
    static ImportantResultActivity result(List<CheckCommonBean.ListBean> opinions) {
        Bundle extras = new Bundle();
        extras.putString("start_time", "2026-05-06 09:00:00");
        extras.putSerializable("opinions", new ArrayList<>(opinions));
        extras.putInt("supervision_id", 42);
        extras.putInt("enterprise_id", 1);
        extras.putInt("activity_id", 1);
        extras.putIntegerArrayList("managers", new ArrayList<>());
        return launch(ImportantResultActivity.class, extras);
    }

    @Test
    public void rectificationDaysTextAndPhoneCheck() {
        loginAs("admin");
        ImportantResultActivity passed = result(new ArrayList<>());
        // With no failed items the opinion reads 符合 and tapping it opens no days dialog.
        assertEquals("符合", text(passed, R.id.checkresult_opinion));
        passed.findViewById(R.id.checkresult_opinion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(passed.getSupportFragmentManager().findFragmentByTag("Days"));

        CheckCommonBean.ListBean item = new CheckCommonBean.ListBean();
        item.setCode(4101);
        item.setTitle("从业人员健康证明过期");
        ImportantResultActivity failed = result(Arrays.asList(item));
        // One failed item gives the default 30-day text; entering 15 in the days dialog rewrites
        // it with 15.
        assertEquals("存在问题，责令30日内整改完毕", text(failed, R.id.checkresult_opinion));
        failed.findViewById(R.id.checkresult_opinion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment days = (DialogFragment) failed.getSupportFragmentManager().findFragmentByTag("Days");
        ((EditText) days.getDialog().findViewById(R.id.et_days)).setText("15");
        days.getDialog().findViewById(R.id.btn_submit).performClick();
        assertEquals("存在问题，责令15日内整改完毕", text(failed, R.id.checkresult_opinion));

        fill(failed, R.id.checkresult_attendant, "孙红梅");
        // A number with a dash fails the contact check: the toast shows, and after idling no save
        // request has been sent.
        fill(failed, R.id.checkresult_attendantPhone, "0527-8321");
        int asked = server.requests(SAVE).size();
        failed.findViewById(R.id.btn_right).performClick();
        assertEquals("请输入正确的联系方式", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked, server.requests(SAVE).size());
    }
}
