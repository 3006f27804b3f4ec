package com.drarovio.supervision.risk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.check.CheckTestBase;
import com.drarovio.supervision.dialog.PrintDialog;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Helpers for driving the risk grading screens. */
public abstract class RiskTestBase extends CheckTestBase {

    protected static final String RISK_SAVE = "/api/supervision/frisk_save";

    /** Opens a grading from the home grid and waits for its two table lists. */
    protected static <T extends Activity> T condition(String gridTitle) {
        loginAs("admin");
        T activity = start(openFromGrid(gridTitle));
        waitUntil(() -> !text(activity, R.id.checkrr_condition_ns_static).isEmpty()
                && !text(activity, R.id.checkrr_condition_ns_dynamic).isEmpty());
        return activity;
    }

    /** Picks the enterprise and two other inspectors through the pickers, then presses Next. */
    protected static Intent chooseAndGo(Activity activity, int enterpriseId, String enterprise) {
        activity.findViewById(R.id.checkrr_condition_txt_enterprise).performClick();
        shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK,
                new Intent().putExtra("id", enterpriseId).putExtra("name", enterprise));
        RecyclerView supervisors = activity.findViewById(R.id.rv_supervisor);
        laidOut(supervisors, 0).performClick();
        shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK,
                new Intent().putIntegerArrayListExtra("ids", new ArrayList<>(Arrays.asList(2, 4)))
                        .putStringArrayListExtra("names", new ArrayList<>(Arrays.asList("李明", "赵磊"))));
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_right).performClick();
        return nextStarted(activity);
    }

    /** Chooses an entry of a NiceSpinner through its drop-down list. */
    protected static void pickSpinner(Activity activity, int id, int position) {
        activity.findViewById(id).performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an item of a list whose adapter toggles its items itself. */
    protected static void tapItem(ExpandableListView lv, int group, int child) {
        lv.expandGroup(group);
        lv.getExpandableListAdapter().getChildView(group, child, false, null, lv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list's adapter has groups. */
    protected static ExpandableListView loaded(Activity activity, int id) {
        ExpandableListView lv = activity.findViewById(id);
        waitUntil(() -> lv.getExpandableListAdapter() != null && lv.getExpandableListAdapter().getGroupCount() > 0);
        return lv;
    }

    /** Fills the attendant, submits, waits for the save and the print question; answers the supervision_json. */
    protected static JSONObject submit(Activity result, int attendant, int phone) {
        fill(result, attendant, "孙红梅");
        fill(result, phone, "13952100074");
        List<Map<String, Object>> saved = server.saved(RISK_SAVE);
        int saves = saved.size();
        result.findViewById(R.id.btn_right).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PrintDialog && server.saved(RISK_SAVE).size() > saves);
        return JSON.parseObject((String) server.saved(RISK_SAVE).get(saves).get("supervision_json"));
    }

    protected static void assertStarted(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    /** Presses Next and answers the screen it started, which must be the given one. */
    protected static Intent next(Activity activity, Class<?> cls) {
        activity.findViewById(R.id.btn_right).performClick();
        Intent intent = nextStarted(activity);
        assertStarted(cls, intent);
        return intent;
    }
}
