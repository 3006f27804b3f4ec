/*
 * Tests the rules behind the inspection result screens and the screens that lead to them, run
 * under Robolectric with the base class's helpers and fake server. The helpers at the top build
 * the failed-item JSON that the checklist screen hands on and start a result activity with a fixed
 * set of extras, so each test varies only the type, the enterprise, the failures and the extras.
 * The tests cover several rules: how the opinion text follows the failures and the handling
 * checkboxes, the catering and workshop grades, items marked missing, the fields needed before a
 * save, the attendant remembered per enterprise, and how the condition screen's checklist choice
 * scopes the enterprise picker. Saves are counted before and after a click, so only new ones are
 * checked.
 */
package com.drarovio.supervision.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.adapter.check.SuperviseFormAdapter;
import com.drarovio.supervision.dialog.PrintDialog;
import com.drarovio.supervision.ui.check.CheckConditionActivity;
import com.drarovio.supervision.ui.checkYZ.SmallCateringResultActivity;
import com.drarovio.supervision.ui.checkYZ.SmallWorkshopResultActivity;
import com.drarovio.supervision.ui.checkYZ.SuperviseFormActivity;
import com.drarovio.supervision.ui.checkYZ.SuperviseResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The rules the inspection screens rest on. */
public class CheckRulesTest extends CheckTestBase {

    /** Failed items as the checklist screen hands them on: [code, key(1/0), else(1/0), option]. */
    static String opinions(int[]... items) {
        // Each int[] is read as [code, key flag, other flag, option], and a flag becomes true only
        // when it is exactly 1. For example, key(3) gives
        // {"code":3,"title":"项目3","parent":"分组","is_key":true,"is_else":false,"selectOption":0}.
        // With no arguments it returns "[]", which the tests treat as a check with no failures.
        JSONArray list = new JSONArray();
        for (int[] i : items) {
            JSONObject o = new JSONObject();
            o.put("code", i[0]);
            o.put("title", "项目" + i[0]);
            o.put("parent", "分组");
            o.put("is_key", i[1] == 1);
            o.put("is_else", i[2] == 1);
            o.put("selectOption", i[3]);
            list.add(o);
        }
        return list.toJSONString();
    }

    /**
     * item, key, other and option build rows in the order opinions reads them: a plain failure, a
     * key item, an "other" item, or a workshop option with no flags set. For example, option(5, 2)
     * gives {5, 0, 0, 2}.
     */
    static int[] item(int code) {
        return new int[]{code, 0, 0, 0};
    }

    static int[] key(int code) {
        return new int[]{code, 1, 0, 0};
    }

    static int[] other(int code) {
        return new int[]{code, 0, 1, 0};
    }

    static int[] option(int code, int option) {
        return new int[]{code, 0, 0, option};
    }

    /**
     * Only the type, enterprise id, failures and extras vary between calls; the supervision id is
     * always 1 and the missing and manager lists are empty. Extras are put only when non-null, so
     * a null leaves the key absent instead of present with no value.
     */
    static <T extends Activity> T result(Class<T> cls, int type, int enterpriseId, String opinions, String extras) {
        Intent intent = new Intent(app(), cls).putExtra("type", type).putExtra("start_time", "2026-05-06 09:00:00")
                .putExtra("opinions", opinions).putExtra("supervision_id", 1).putExtra("enterprise_id", enterpriseId)
                .putIntegerArrayListExtra("check_missing", new ArrayList<>())
                .putIntegerArrayListExtra("managers", new ArrayList<>());
        if (extras != null) intent.putExtra("extras", extras);
        return start(intent);
    }

    static String opinionOf(Activity activity) {
        return text(activity, R.id.check_opinion);
    }

    /**
     * This compares against VISIBLE only, so INVISIBLE and GONE both count as hidden.
     */
    static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void superviseOpinionFollowsFailuresAndTheChosenHandling() {
        loginAs("admin");
        // No failures gives a pass, and a pass hides the handling checkboxes.
        SuperviseResultActivity pass = result(SuperviseResultActivity.class, 100, 1, opinions(), null);
        assertEquals("符合", opinionOf(pass));
        assertFalse(visible(pass, R.id.layout_deal));

        // With one failure and nothing ticked, the default handling is immediate rectification.
        SuperviseResultActivity failed = result(SuperviseResultActivity.class, 100, 1, opinions(item(1)), null);
        assertEquals("发现问题，要求立即整改", opinionOf(failed));
        CheckBox rectify = failed.findViewById(R.id.isRectification);
        CheckBox investigate = failed.findViewById(R.id.isInvestigation);
        rectify.performClick();
        assertEquals("发现问题，责令限期整改", opinionOf(failed));
        // Investigation and rectification exclude each other: ticking investigation unticks
        // rectification.
        investigate.performClick();
        assertFalse(rectify.isChecked());
        assertEquals("发现问题，涉嫌违法，立案调查", opinionOf(failed));
        // Unticking investigation goes back to the default text, not to the deadline text, because
        // rectification was already cleared.
        investigate.performClick();
        assertEquals("发现问题，要求立即整改", opinionOf(failed));
    }

    @Test
    public void smallCateringGradeCountsKeyAndOtherItems() {
        loginAs("admin");
        Class<SmallCateringResultActivity> c = SmallCateringResultActivity.class;
        // Five failures, three of them "other", leave two counted failures, and two still conform.
        SmallCateringResultActivity pass = result(c, 100, 1, opinions(item(1), item(2), other(3), other(4), other(5)), null);
        assertEquals("符合", opinionOf(pass));
        assertFalse(visible(pass, R.id.layout_deal));
        // Six plain failures are basically conforming; the seventh makes the check non-conforming
        // and brings up the investigation option.
        assertEquals("基本符合", opinionOf(result(c, 100, 1, opinions(item(1), item(2), item(3), item(4), item(5), item(6)), null)));
        SmallCateringResultActivity seven = result(c, 100, 1, opinions(item(1), item(2), item(3), item(4), item(5), item(6), item(7)), null);
        assertEquals("不符合", opinionOf(seven));
        assertTrue(visible(seven, R.id.isInvestigation));
        // One key item lowers the limit: a key item with two plain failures is basic, a key item
        // with three plain failures fails, and two key items fail on their own.
        assertEquals("基本符合", opinionOf(result(c, 100, 1, opinions(key(1), item(2), item(3)), null)));
        assertEquals("不符合", opinionOf(result(c, 100, 1, opinions(key(1), item(2), item(3), item(4)), null)));
        assertEquals("不符合", opinionOf(result(c, 100, 1, opinions(key(1), key(2)), null)));
    }

    @Test
    public void smallWorkshopGradeFollowsTheOptions() {
        loginAs("admin");
        Class<SmallWorkshopResultActivity> c = SmallWorkshopResultActivity.class;
        // A single "other" item with option 0 is a pass.
        SmallWorkshopResultActivity pass = result(c, 399, 1, opinions(other(1)), null);
        assertEquals("符合", opinionOf(pass));
        assertFalse(visible(pass, R.id.layout_deal));
        // Tapping the opinion on a pass opens no days dialog.
        pass.findViewById(R.id.check_opinion).performClick();   // no days to choose for a pass
        assertEquals(null, pass.getSupportFragmentManager().findFragmentByTag("Days"));

        // Two items at option 1 give the 30-day rectification text but leave rectification
        // unticked.
        SmallWorkshopResultActivity basic = result(c, 399, 1, opinions(option(1, 1), option(2, 1)), null);
        assertEquals("存在问题，责令30日内整改完毕", opinionOf(basic));
        assertFalse(((CheckBox) basic.findViewById(R.id.isRectification)).isChecked());
        // A single option-2 item ticks rectification at once and still hides investigation.
        SmallWorkshopResultActivity not = result(c, 399, 1, opinions(option(1, 2)), null);
        assertTrue(((CheckBox) not.findViewById(R.id.isRectification)).isChecked());
        assertFalse(visible(not, R.id.isInvestigation));
        // The determination button shows a dialog that holds the workshop rule text.
        not.findViewById(R.id.check_determination).performClick();
        assertEquals(app().getString(R.string.determination_workshop),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.toast_text)).getText().toString());
    }

    @Test
    public void missingItemsCannotFailAndAreHandedOn() {
        // This uses the catering daily checklist for enterprise 3.
        SuperviseFormActivity form = SmallResultTest.form(100, 1, "food_daily", "餐饮服务", 3);
        ExpandableListView lv = form.findViewById(R.id.supervise_form_listview);
        SuperviseFormAdapter adapter = (SuperviseFormAdapter) lv.getExpandableListAdapter();
        // Failing child 2 of group 2 makes the count on the next button 1.
        tapChild(lv, 2, 2);
        assertEquals("下一步(1)", text(form, R.id.btn_right));
        lv.expandGroup(2);
        // getChildView is called directly, so the missing toggle can be reached without a laid-out
        // row.
        adapter.getChildView(2, 2, false, null, lv).findViewById(R.id.child_missing).performClick();
        assertEquals("下一步", text(form, R.id.btn_right));   // marking it missing clears the failure
        // Once the item is marked missing, tapping it again only shows a toast and does not fail
        // it.
        tapChild(lv, 2, 2);
        assertEquals("该项已勾为合理缺项", ShadowToast.getTextOfLatestToast());
        assertEquals("下一步", text(form, R.id.btn_right));
        // Child 0 of the same group has no visible missing toggle, so not every item offers one.
        assertFalse(adapter.getChildView(2, 0, false, null, lv).findViewById(R.id.child_missing).getVisibility() == View.VISIBLE);

        // The handed-on intent carries no failures, 303 first in check_missing, and the
        // checklist's extras with code 901.
        form.findViewById(R.id.btn_right).performClick();
        Intent next = nextStarted(form);
        assertEquals("[]", next.getStringExtra("opinions"));
        assertEquals(303, (int) next.getIntegerArrayListExtra("check_missing").get(0));
        assertEquals(901, JSONObject.parseObject(next.getStringExtra("extras")).getIntValue("code"));
    }

    @Test
    public void submitNeedsExtrasAttendantPhoneAndSignatures() {
        loginAs("admin");
        String extras = "{\"code\":901,\"list\":[{\"name\":\"diners\",\"type\":\"number\",\"title\":\"日均就餐人数\"},"
                + "{\"name\":\"remark\",\"type\":\"text\",\"title\":\"备注\"}]}";
        // The saves are counted first so that the final assertion shows none of the four rejected
        // clicks saved anything.
        int saves = server.saved(SAVE).size();
        String[] expected = {"日均就餐人数不能为空", "陪同人员不能为空", "陪同人员联系方式不能为空", "检查人员签名不能为空"};
        // Each step fills one more required field than the last, so each click is expected to
        // report the first field still empty. The order is the extras number field, then the
        // attendant, then the phone, then the inspector signature. No signature is ever drawn, so
        // the last step stops there.
        for (int step = 0; step < expected.length; step++) {
            SuperviseResultActivity result = result(SuperviseResultActivity.class, 100, 2, opinions(item(1)), extras);
            // The first row of the extras list holds the required number field, and laidOut gives
            // it a view to type into.
            if (step > 0) ((EditText) laidOut(result.findViewById(R.id.extras_recyclerView), 0).findViewById(R.id.extra_value)).setText("80");
            if (step > 1) fill(result, R.id.edit_attendant, "孙红梅");
            if (step > 2) fill(result, R.id.edit_attendantPhone, "13952100074");
            result.findViewById(R.id.btn_right).performClick();
            assertEquals(expected[step], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(saves, server.saved(SAVE).size());
    }

    @Test
    public void attendantIsRememberedPerEnterpriseAndPrintIsOfferedByType() {
        loginAs("admin");
        // Type 101 with no failures, for enterprise 4.
        SuperviseResultActivity special = result(SuperviseResultActivity.class, 101, 4, opinions(), null);
        fill(special, R.id.edit_attendant, "李娜");
        fill(special, R.id.edit_attendantPhone, "13700002222");
        sign(special, R.id.manager_signature_recyclerview, "ManagerSignature");
        sign(special, R.id.attend_signature_recyclerview, "AttendSignature");
        int saves = server.saved(SAVE).size();
        // Exactly one save is expected, and no print dialog should be showing.
        special.findViewById(R.id.btn_right).performClick();
        waitUntil(special::isFinishing);   // 101 offers no printing: the check closes at once
        assertEquals(saves + 1, server.saved(SAVE).size());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PrintDialog && ShadowDialog.getLatestDialog().isShowing());

        // A new check of type 100 for the same enterprise 4 comes back with the attendant name and
        // phone filled in. Enterprise 5 starts empty, so they are kept per enterprise, not per
        // type.
        SuperviseResultActivity again = result(SuperviseResultActivity.class, 100, 4, opinions(), null);
        assertEquals("李娜", ((com.drarovio.supervision.common.view.FormEditView) again.findViewById(R.id.edit_attendant)).getText());
        assertEquals("13700002222", ((com.drarovio.supervision.common.view.FormEditView) again.findViewById(R.id.edit_attendantPhone)).getText());
        SuperviseResultActivity other = result(SuperviseResultActivity.class, 100, 5, opinions(), null);
        assertEquals("", ((com.drarovio.supervision.common.view.FormEditView) other.findViewById(R.id.edit_attendant)).getText());
    }

    @Test
    public void conditionFiltersProductionChecklistsAndNeedsItsChoices() {
        // Types 300 and 399 each open with their own production checklist already chosen.
        CheckConditionActivity production = SuperviseCheckTest.condition(300, "生产企业日常检查");
        assertEquals("食品生产企业日常监督检查表", text(production, R.id.check_condition_ns_supervision));
        CheckConditionActivity workshop = SuperviseCheckTest.condition(399, "小作坊日常检查");
        assertEquals("食品小作坊日常监督检查表", text(workshop, R.id.check_condition_ns_supervision));

        CheckConditionActivity food = SuperviseCheckTest.condition(100, "餐饮日常检查");
        // With no enterprise chosen, the next button only shows a toast.
        food.findViewById(R.id.btn_right).performClick();
        assertEquals("请选择企业", ShadowToast.getTextOfLatestToast());
        // the second checklist, chosen from the spinner's list, scopes the enterprise picker
        food.findViewById(R.id.check_condition_ns_supervision).performClick();
        // The checklist spinner's options show in a popup window whose content is a ListView; item
        // 1 is the second checklist.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // This runs the queued main-looper work so the selection reaches the screen before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小餐饮日常监督检查表", text(food, R.id.check_condition_ns_supervision));
        food.findViewById(R.id.check_condition_txt_enterprise).performClick();
        Intent picker = nextStarted(food);
        // The picker is started with the chosen checklist's id, 2, which limits the enterprises it
        // offers.
        assertEquals(2, picker.getIntExtra("supervision_id", 0));
        shadowOf(food).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("id", 6).putExtra("name", "南街家常菜馆"));
        assertEquals("南街家常菜馆", text(food, R.id.check_condition_txt_enterprise));
        food.findViewById(R.id.btn_right).performClick();
        // Even with an enterprise chosen, the condition screen requires a second inspector and
        // starts nothing without one.
        assertEquals("请选择其他检查人员（至少两人检查）", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted(food));
    }
}
