/*
 * Tests the random check flow opened from the home grid. The condition screen shows the drawn
 * enterprise and inspectors in spinners. It leads to the check table, then to the result screen
 * with an extra value, an attendant and a phone number. The flow ends in a save, whose JSON body
 * is parsed and checked. The second test checks that one inspector cannot fill both co-inspector
 * spinners, and that a check with no drawn inspectors hides the inspector fields and the Next
 * button. Helpers open the condition screen, pick spinner rows through the popup list, and clear
 * the double-click guard before a repeated tap.
 */
package com.drarovio.supervision.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.check.CheckTestBase;
import com.drarovio.supervision.common.inner.NoDoubleClickListener;
import com.drarovio.supervision.ui.check.checkRandom.RandomCheckCommonActivity;
import com.drarovio.supervision.ui.check.checkRandom.RandomCheckConditionActivity;
import com.drarovio.supervision.ui.check.checkRandom.RandomCheckResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class RandomCheckTest extends CheckTestBase {

    /**
     * The save path. Its supervision_json field carries the whole check as a JSON string.
     */
    private static final String RANDOM_SAVE = "/api/supervision/random_save";

    @Test
    public void drawnEnterpriseAndInspectorsCheckIsSaved() {
        RandomCheckConditionActivity condition = condition();
        // the drawn inspectors less the one logged in (张建国)
        assertEquals("张建国", text(condition, R.id.check_condition_txt_user));
        assertEquals("青川市味之源餐饮有限公司", text(condition, R.id.check_condition_ns_enterprise));
        assertEquals("李明", text(condition, R.id.check_condition_ns_2manager));
        assertEquals("赵磊", text(condition, R.id.check_condition_ns_3manager));
        // Picks enterprise row 2, then a different third inspector.
        choose(condition, R.id.check_condition_ns_enterprise, 2);
        choose(condition, R.id.check_condition_ns_3manager, 2);
        assertEquals("孙丽", text(condition, R.id.check_condition_ns_3manager));
        condition.findViewById(R.id.btn_right).performClick();
        Intent next = nextStarted(condition);
        assertEquals(RandomCheckCommonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("enterprise_id", 0));
        // The managers are the ids 2 and 7. The saved JSON below shows 7 as the second manager.
        assertEquals(Arrays.asList(2, 7), next.getIntegerArrayListExtra("managers"));

        RandomCheckCommonActivity common = start(next);
        ExpandableListView lv = common.findViewById(R.id.check_common_listview);
        waitUntil(() -> lv.getExpandableListAdapter().getGroupCount() > 0);
        // Ticks the second item of the first group, which is sent as detail code 102.
        tapChild(lv, 0, 1);
        common.findViewById(R.id.btn_right).performClick();
        // The table starts the result screen for a result.
        Intent toResult = shadowOf(common).getNextStartedActivityForResult().intent;
        assertEquals(RandomCheckResultActivity.class.getName(), toResult.getComponent().getClassName());

        RandomCheckResultActivity result = start(toResult);
        ((EditText) laidOut(result.findViewById(R.id.checkresult_extras_recyclerView), 0).findViewById(R.id.extra_value)).setText("80");
        fill(result, R.id.checkresult_attendant, "钱伟");
        fill(result, R.id.checkresult_attendantPhone, "0527-8812345");
        result.findViewById(R.id.btn_right).performClick();
        // A number in that format is refused with a toast, and nothing is saved.
        assertEquals("请输入正确的联系方式", ShadowToast.getTextOfLatestToast());
        assertTrue(server.saved(RANDOM_SAVE).isEmpty());

        fill(result, R.id.checkresult_attendantPhone, "13952100101");
        // The button was just tapped, so the guard must be cleared before the corrected save.
        pressAgain(result.findViewById(R.id.btn_right));
        waitUntil(() -> !server.saved(RANDOM_SAVE).isEmpty() && result.isFinishing());
        // A successful save finishes all three screens.
        assertTrue(condition.isFinishing() && common.isFinishing());
        List<Map<String, Object>> saved = server.saved(RANDOM_SAVE);
        JSONObject sent = JSON.parseObject((String) saved.get(saved.size() - 1).get("supervision_json"));
        assertEquals(31, sent.getIntValue("supervision_id"));
        assertEquals(7, sent.getJSONArray("managers").getJSONObject(1).getIntValue("manager_id"));
        JSONObject r = sent.getJSONObject("result");
        assertEquals(5, r.getIntValue("enterprise_id"));
        assertEquals("13952100101", r.getString("phone"));
        JSONArray details = r.getJSONArray("details");
        // Two details: the ticked item, and the extra item that carries the typed value.
        assertEquals(2, details.size());
        assertEquals(102, details.getJSONObject(0).getIntValue("code"));
        assertEquals(901, details.getJSONObject(1).getIntValue("code"));
        assertEquals("80", details.getJSONObject(1).getJSONArray("extra").getJSONObject(0).getString("value"));
    }

    @Test
    public void coInspectorsWithTheSameNameAreRefused() {
        RandomCheckConditionActivity condition = condition();
        // Row 0 is the same inspector as the one in the second spinner.
        choose(condition, R.id.check_condition_ns_3manager, 0);
        assertEquals("李明", text(condition, R.id.check_condition_ns_3manager));
        condition.findViewById(R.id.btn_right).performClick();
        assertEquals("请选择两名不同的检查人员", ShadowToast.getTextOfLatestToast());
        // The refusal starts no activity.
        assertNull(nextStarted(condition));

        // a check whose inspectors are not drawn yet: the server answers code 500 and Next goes
        choose(condition, R.id.check_condition_ns_supervision, 1);
        // the enterprises and the inspectors are two requests: wait for both answers
        waitUntil(() -> condition.findViewById(R.id.btn_right).getVisibility() == View.INVISIBLE
                && "城西老街面馆".equals(text(condition, R.id.check_condition_ns_enterprise)));
        // A toast reports that no inspectors were drawn, and the inspector spinner is hidden.
        assertEquals("本次抽查未抽取到检查人员", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, condition.findViewById(R.id.check_condition_ns_2manager).getVisibility());
    }

    private static RandomCheckConditionActivity condition() {
        loginAs("admin");
        Intent open = openFromGrid("双随机抽查");
        assertEquals(103, open.getIntExtra("type", 0));
        RandomCheckConditionActivity condition = start(open);
        // Waits until both the third-inspector and the enterprise spinners show text.
        waitUntil(() -> !text(condition, R.id.check_condition_ns_3manager).isEmpty()
                && !text(condition, R.id.check_condition_ns_enterprise).isEmpty());
        return condition;
    }

    /**
     * Taps a button a second time. NoDoubleClickListener drops a tap within 1 s (wall time) of the
     * last one; a person correcting a field pauses longer, so its last-tap time is cleared instead
     * of sleeping.
     */
    private static void pressAgain(View button) {
        try {
            Field last = NoDoubleClickListener.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // Sets the field on the listener the button holds. The reflective write assumes that
            // listener is a NoDoubleClickListener.
            last.setLong(shadowOf(button).getOnClickListener(), 0L);
        } catch (ReflectiveOperationException e) {
            // Rethrown unchecked, so a missing field fails the test.
            throw new IllegalStateException(e);
        }
        button.performClick();
    }

    /** Opens the spinner's list and taps the row at the position. */
    private static void choose(Activity activity, int spinner, int position) {
        activity.findViewById(spinner).performClick();
        // The spinner's popup content is the list of its rows.
        ListView list = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView();
        // Passes the row's view and uses the position as both the position and the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Idles the main looper so the selection handler, and any load it posts, runs before the
        // caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
