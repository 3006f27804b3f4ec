/*
 * Drives the supervision checking flow through the app's screens for instrument and drug checks. A
 * condition screen picks the checklist, enterprise and options, and a checklist screen marks
 * failed and missing items. A result screen then collects the verdict, law clauses, photos, remark
 * and signature before saving. Each flow test records the fake server's save count before
 * submitting, then parses the last saved JSON to check what was sent. group and preselected build
 * a synthetic checklist and launch the drug result screen directly, so its pre-selected verdict
 * can be tested against chosen numbers of failed key, bad and common items.
 */
package com.drarovio.supervision.yzdic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.ui.checkYZDIC.CheckYZDICCommonActivity2;
import com.drarovio.supervision.ui.checkYZDIC.CheckYZDICConditionActivity;
import com.drarovio.supervision.ui.checkYZDIC.CheckYZDICResultActivity;
import com.drarovio.supervision.ui.checkYZDIC.CheckYZDICResultActivity2;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class YZDICCheckTest extends YZDICTestBase {

    /**
     * Fails at once if the intent targets another screen, then starts the checklist and waits
     * until its adapter holds rows, so the caller's first tap never lands on an empty list.
     */
    static CheckYZDICCommonActivity2 checklist(Intent intent) {
        assertEquals(CheckYZDICCommonActivity2.class.getName(), intent.getComponent().getClassName());
        CheckYZDICCommonActivity2 form = start(intent);
        RecyclerView rv = form.findViewById(R.id.yzdic_common_recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        return form;
    }

    /**
     * Reads the newest record saved under YZ_SAVE and parses its supervision_yz_json string; with
     * no saved record, get(-1) throws instead of returning null.
     */
    static JSONObject lastYZSubmission() {
        List<Map<String, Object>> saved = server.saved(YZ_SAVE);
        return JSON.parseObject((String) saved.get(saved.size() - 1).get("supervision_yz_json"));
    }

    @Test
    public void instrumentCheckFromChecklistToSavedResult() {
        CheckYZDICConditionActivity condition = condition(CheckYZDICConditionActivity.class, 500, "医疗器械日常检查");
        assertEquals("医疗器械日常检查", text(condition, R.id.txt_title));
        assertEquals("医疗器械经营企业日常监督检查表", text(condition, R.id.ns_checkitems));
        assertEquals("经营方式", text(condition, R.id.tv_dealings));
        // The second way of dealing picked here is what the next screen receives as its dealing
        // extra.
        tap(condition.findViewById(R.id.rv_dealings), 1, R.id.item_cb);
        Intent next = chooseAndGo(condition, 20, "博康器械", 2);
        assertEquals("零售", next.getStringExtra("dealing"));
        assertEquals(24, next.getIntExtra("supervision_id", 0));

        // the checklist: groups open on a tap; two failed items, one reasonably missing
        CheckYZDICCommonActivity2 form = checklist(next);
        assertEquals("检查项目", text(form, R.id.txt_title));
        RecyclerView items = form.findViewById(R.id.yzdic_common_recyclerView);
        // Only group headers are listed at first, so the adapter starts with four rows; later
        // positions include rows of groups opened by earlier taps.
        assertEquals(4, items.getAdapter().getItemCount());
        tap(items, 1, 0);
        tap(items, 3, 0);
        tap(items, 5, 0);
        tap(items, 8, 0);
        tap(items, 9, 0);
        // The checkbox marks this item as reasonably missing rather than failed, so the next
        // button still counts only the two failed items and the item reaches the result screen
        // through check_missing.
        tap(items, 12, R.id.item_checkbox);
        assertEquals("下一步(2)", text(form, R.id.btn_right));
        form.findViewById(R.id.btn_right).performClick();
        Intent toResult = nextStarted(form);
        assertEquals(CheckYZDICResultActivity.class.getName(), toResult.getComponent().getClassName());
        JSONArray opinions = JSON.parseArray(toResult.getStringExtra("opinions"));
        assertEquals("2. 采购与收货验收", opinions.getJSONObject(0).getString("father_item"));
        assertEquals(5303, JSON.parseArray(toResult.getStringExtra("check_missing")).getJSONObject(0).getIntValue("code"));

        // the result: type, basis, law and clauses, photo, remark, attachment, attendant, rectify
        CheckYZDICResultActivity result = start(toResult);
        tap(result.findViewById(R.id.result_typeRecyclerView), 0, R.id.item_cb);
        tap(result.findViewById(R.id.result_basisRecyclerView), 0, R.id.item_cb);
        result.findViewById(R.id.result_isPunish).performClick();
        ListView laws = dialogList(result, "SelectLaw");
        assertEquals(3, laws.getCount());
        pickRow(laws, 0);
        assertEquals("违法违规处罚(《医疗器械监督管理条例》)", text(result, R.id.result_isPunish));
        RecyclerView rows = result.findViewById(R.id.result_content_recyclerView);
        // Row i takes clause i + 1 of the chosen law, which is why the saved details carry
        // punishment ids 102 and 103.
        for (int i = 0; i < 2; i++) {
            tap(rows, i, R.id.yzdic_result_punishment);
            ListView clauses = dialogList(result, "Law");
            assertEquals(3, clauses.getCount());
            pickRow(clauses, i + 1);
        }
        // The picture added on row 0 is shown on that row and is saved as the single photo of the
        // first detail.
        tapGallery(laidOut(rows, 0).findViewById(R.id.yzdic_result_addPic));
        pick(result, image("yz_item.png"));
        waitUntil(() -> laidOut(rows, 0).findViewById(R.id.yzdic_result_photo).getVisibility() == View.VISIBLE);
        // This remark on row 1 ends up after the second item title in the saved content.
        tap(rows, 1, R.id.yzdic_result_addRemark);
        remark("现场发现一批未备案产品");
        RecyclerView attach = result.findViewById(R.id.result_photo_recyclerview);
        // The image picked in the attachment list becomes the one entry in attachments.
        tapGallery(laidOut(attach, 0).findViewById(R.id.attach_img));
        pick(result, image("yz_a1.png"));
        fill(result, R.id.result_attendant, "谢振华");
        fill(result, R.id.result_attendantPhone, "13952100740");
        fill(result, R.id.result_comments, "企业管理基本规范，个别记录不全");
        // Ticking rectification makes is_rectification true and turns the result text into a
        // deadline sentence.
        result.findViewById(R.id.result_isRef).performClick();

        // The count taken before submitting lets the check below prove that exactly one save
        // happened.
        int saves = server.saved(YZ_SAVE).size();
        result.findViewById(R.id.btn_right).performClick();
        signAndConfirm(result);
        waitUntil(result::isFinishing);
        assertEquals(saves + 1, server.saved(YZ_SAVE).size());
        JSONObject sent = lastYZSubmission();
        assertEquals(24, sent.getIntValue("supervision_id"));
        assertNull(sent.get("parent_id"));
        assertEquals("[{\"manager_id\":3,\"position\":2},{\"manager_id\":5,\"position\":3}]", sent.getJSONArray("managers").toJSONString());
        assertEquals(1, sent.getJSONArray("attachments").size());
        assertTrue(sent.getString("sign_url").startsWith("/files/"));
        JSONObject r = sent.getJSONObject("result");
        assertEquals(20, r.getIntValue("enterprise_id"));
        assertEquals("零售", r.getString("dealing"));
        assertEquals("日常检查", r.getString("exam_type"));
        assertEquals("《医疗器械监督管理条例》", r.getString("basis"));
        // One failed key item and one failed common item, plus the one item marked missing.
        assertEquals(1, r.getIntValue("key_items"));
        assertEquals(1, r.getIntValue("common_items"));
        assertEquals(1, r.getIntValue("missing_items"));
        assertEquals("12.5%", r.getString("percent"));
        // The deadline is read from the screen rather than hard-coded, and the saved result text
        // and date_limit must both match it.
        String date = text(result, R.id.result_rectification_date);
        assertEquals("责令整改应在" + date + "前完成整改", r.getString("result"));
        assertEquals(date, r.getString("date_limit"));
        assertTrue(r.getBooleanValue("is_rectification") && r.getBooleanValue("is_punishment"));
        assertEquals("谢振华", r.getString("attendant"));
        assertEquals("企业管理基本规范，个别记录不全", r.getString("comments"));
        // The failed item titles are joined with a semicolon, and the remark follows the title of
        // the row it was added to.
        assertEquals("建立并执行进货查验记录制度;未经营未经注册或备案的医疗器械 备注：现场发现一批未备案产品", r.getString("content"));
        JSONObject first = r.getJSONArray("details").getJSONObject(0), second = r.getJSONArray("details").getJSONObject(1);
        assertEquals("2. 采购与收货验收", first.getString("content_item"));
        assertEquals(5102, first.getIntValue("code"));
        assertEquals("102", first.getString("punishment_id"));
        assertTrue(first.getString("punishment_content").startsWith("第八十九条"));
        assertEquals(1, first.getJSONArray("photos").size());
        assertTrue(second.getBooleanValue("is_key"));
        assertEquals("103", second.getString("punishment_id"));
        // Saving also finishes the condition and checklist screens left behind in the flow.
        assertTrue(condition.isFinishing() && form.isFinishing());
    }

    @Test
    public void drugCheckPreselectsTheResultAndNeedsAClausePerItem() {
        CheckYZDICConditionActivity condition = condition(CheckYZDICConditionActivity.class, 400, "药品日常检查");
        // For drug checks the option list on the condition screen offers reasonable-missing items
        // instead of ways of dealing.
        assertEquals("合理缺项", text(condition, R.id.tv_dealings));
        RecyclerView missingChoices = condition.findViewById(R.id.rv_dealings);
        assertEquals(View.VISIBLE, missingChoices.getVisibility());
        assertEquals(2, missingChoices.getAdapter().getItemCount());
        tap(missingChoices, 0, R.id.item_cb);
        Intent next = chooseAndGo(condition, 16, "康泰医药", 2);
        // The choice ticked above travels to the checklist by its title.
        assertEquals(Arrays.asList("冷藏药品到货时检查运输温度记录"), next.getStringArrayListExtra("list_missing"));

        // the item the condition screen named is already marked missing
        CheckYZDICCommonActivity2 form = checklist(next);
        RecyclerView items = form.findViewById(R.id.yzdic_common_recyclerView);
        tap(items, 0, 0);
        tap(items, 4, 0);
        tap(items, 6, 0);
        // Row 11 arrives already ticked because its title is in list_missing.
        assertTrue(((CheckBox) laidOut(items, 11).findViewById(R.id.item_checkbox)).isChecked());
        tap(items, 9, 0);
        form.findViewById(R.id.btn_right).performClick();
        Intent toResult = nextStarted(form);
        // Drug checks go to the second result screen, which also reports the missing item by its
        // code.
        assertEquals(CheckYZDICResultActivity2.class.getName(), toResult.getComponent().getClassName());
        assertEquals(2005, JSON.parseArray(toResult.getStringExtra("check_missing")).getJSONObject(0).getIntValue("code"));

        // two common items of 9 checked common items: 22.2 % with no key item → rectify
        CheckYZDICResultActivity2 result = start(toResult);
        assertTrue(((CheckBox) result.findViewById(R.id.result_isRef)).isChecked());
        fill(result, R.id.result_attendant, "高明");
        fill(result, R.id.result_attendantPhone, "13952100592");
        // With punishment ticked but no clause chosen for any row, submitting is refused with a
        // toast and no signature dialog opens.
        result.findViewById(R.id.result_isPunish).performClick();
        result.findViewById(R.id.btn_right).performClick();
        waitForToast("请选择具体处罚条文");
        assertNull(dialog(result, "Sign"));
        RecyclerView rows = result.findViewById(R.id.result_content_recyclerView);
        for (int i = 0; i < 2; i++) {
            tap(rows, i, R.id.yzdic_result_punishment);
            ListView clauses = dialogList(result, "Law");
            assertEquals(3, clauses.getCount());
            pickRow(clauses, 0);
        }
        int saves = server.saved(YZ_SAVE).size();
        // Second press of the submit button, now that every row has a clause.
        tapAgain(result.findViewById(R.id.btn_right));
        signAndConfirm(result);
        waitForToast("提交成功");
        assertEquals(saves + 1, server.saved(YZ_SAVE).size());
        JSONObject r = lastYZSubmission().getJSONObject("result");
        assertEquals(16, r.getIntValue("enterprise_id"));
        // Only common items failed, so the bad and key shares are both zero.
        assertEquals(0, r.getIntValue("bad_items"));
        assertEquals("22.2%", r.getString("percent"));
        assertEquals("0.0%", r.getString("key_percent"));
        assertEquals("0.0%", r.getString("bad_percent"));
        assertTrue(r.getString("result").startsWith("责令整改应在"));
        assertEquals("301", r.getJSONArray("details").getJSONObject(1).getString("punishment_id"));
        assertTrue(result.isFinishing());
    }

    /** A checklist group with key, bad and common items (codes from base). */
    static JSONObject group(int base, int key, int bad, int common) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < key + bad + common; i++) {
            list.add(new JSONObject().fluentPut("code", base + i).fluentPut("title", "项目" + (base + i))
                    .fluentPut("is_key", i < key).fluentPut("is_bad", i >= key && i < key + bad));
        }
        return new JSONObject().fluentPut("name", "分组").fluentPut("list", list);
    }

    /** The result the drug result screen pre-selects for failed key, bad and common items of a checklist. */
    static int preselected(JSONObject checklist, int key, int bad, int common) {
        JSONArray all = checklist.getJSONArray("list"), opinions = new JSONArray();
        for (Object o : all) {
            JSONObject item = (JSONObject) o;
            boolean isKey = item.getBooleanValue("is_key"), isBad = item.getBooleanValue("is_bad");
            // Each counter is decremented only when an item of its kind is met, so e.g. key = 1
            // takes the first key item and skips later ones; a key item reached after its count
            // runs out falls through to the bad test.
            if (isKey && key-- > 0 || isBad && bad-- > 0 || !isKey && !isBad && common-- > 0) opinions.add(item);
        }
        Bundle extras = new Bundle();
        extras.putString("start_time", "2024-06-01 09:00:00");
        extras.putString("check_total", new JSONArray().fluentAdd(checklist).toJSONString());
        extras.putString("opinions", opinions.toJSONString());
        extras.putString("check_missing", "[]");
        CheckYZDICResultActivity2 result = launch(CheckYZDICResultActivity2.class, extras);
        int[] ids = {R.id.result_check_success, R.id.result_isRef, R.id.result_check_fail};
        int checked = 0;
        for (int id : ids) {
            if (((CheckBox) result.findViewById(id)).isChecked()) {
                // Fails if a second verdict box is also ticked.
                assertFalse("two results pre-selected", checked != 0);
                checked = id;
            }
        }
        return checked;
    }

    @Test
    public void drugResultIsPreselectedFromBadKeyAndCommonShares() {
        // preselected launches the result screen directly instead of through a condition screen.
        loginAs("admin");
        // five has 5 key, 2 bad and 10 common items; twelve has 12 key, no bad and 10 common, so
        // one failed key item is 1 of 12, about 8.3 %.
        JSONObject five = group(100, 5, 2, 10), twelve = group(200, 12, 0, 10);
        assertEquals(R.id.result_check_fail, preselected(five, 0, 1, 0));       // any bad item
        assertEquals(R.id.result_check_success, preselected(five, 0, 0, 2));    // common 20 %
        assertEquals(R.id.result_check_fail, preselected(five, 0, 0, 3));       // common 30 %
        assertEquals(R.id.result_isRef, preselected(twelve, 1, 0, 1));          // key 8.3 %, common 10 %
        // The same 20 % common share that passes when no key item failed becomes a failure once
        // one key item failed.
        assertEquals(R.id.result_check_fail, preselected(twelve, 1, 0, 2));     // key 8.3 %, common 20 %
        assertEquals(R.id.result_check_fail, preselected(five, 1, 0, 0));       // key 20 %
        assertEquals(R.id.result_check_success, preselected(group(300, 0, 1, 10), 0, 0, 2));   // no key items, common 20 %
    }
}
