/*
 * Exercises the drug check flow. A GSP check chosen from the home grid runs through the condition,
 * checklist and result screens to a saved submission, while other tests launch the checklist or
 * result screen directly with hand-built extras. The names ticked as not managed travel as
 * list_missing from the condition screen into the checklist, where they hide the items the
 * checklist numbers for them, and into the submission's remark. common builds checklist screens
 * from seeded files on the test server, and childCounts reads group sizes so hidden items can be
 * checked by counting.
 */
package com.drarovio.supervision.drugs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.check.CheckTestBase;
import com.drarovio.supervision.ui.check.checkDrugs.CheckDrugsCommonActivity;
import com.drarovio.supervision.ui.check.checkDrugs.CheckDrugsConditionActivity;
import com.drarovio.supervision.ui.check.checkDrugs.CheckDrugsResultActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DrugCheckTest extends CheckTestBase {

    @Test
    public void gspCheckWithoutTheUnmanagedItemsIsSaved() {
        loginAs("admin");
        // The grid entry with the GSP title opens the drug condition screen with type 410.
        Intent open = openFromGrid("药品GSP跟踪检查");
        assertEquals(CheckDrugsConditionActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(410, open.getIntExtra("type", 0));
        CheckDrugsConditionActivity condition = start(open);
        // Waiting for the checklist name makes sure the screen has loaded before its rows are read
        // or clicked.
        waitUntil(() -> !text(condition, R.id.check_ns_supervision).isEmpty());
        assertEquals("药品GSP跟踪检查", text(condition, R.id.txt_title));
        assertEquals("药品经营质量管理规范检查表", text(condition, R.id.check_ns_supervision));

        // not managed here: 处方药 and 冷藏冷冻药品 (the first and third names of Drug_NoManagement)
        RecyclerView missing = condition.findViewById(R.id.rv_missing);
        // Rows 0 and 2 are ticked; list_missing later lists their names in row order.
        laidOut(missing, 0).findViewById(R.id.item_cb).performClick();
        laidOut(missing, 2).findViewById(R.id.item_cb).performClick();
        condition.findViewById(R.id.check_txt_enterprise).performClick();
        Intent picker = nextStarted(condition);
        // The enterprise picker gets supervision id 10, which is also the submission's
        // supervision_id.
        assertEquals(10, picker.getIntExtra("supervision_id", 0));
        shadowOf(condition).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("id", 17).putExtra("name", "仁和大药房城东连锁店"));
        laidOut(condition.findViewById(R.id.rv_supervisor), 0).performClick();
        Intent people = nextStarted(condition);
        // The people picker is told the enterprise type of this check.
        assertEquals("药品", people.getStringExtra("enterprise_type"));
        shadowOf(condition).receiveResult(people, Activity.RESULT_OK, new Intent()
                .putIntegerArrayListExtra("ids", new ArrayList<>(Arrays.asList(3, 5)))
                .putStringArrayListExtra("names", new ArrayList<>(Arrays.asList("王红", "陈静"))));
        condition.findViewById(R.id.btn_right).performClick();
        Intent next = nextStarted(condition);
        assertEquals(Arrays.asList("处方药", "冷藏冷冻药品"), next.getStringArrayListExtra("list_missing"));

        CheckDrugsCommonActivity common = start(next);
        ExpandableListView lv = common.findViewById(R.id.check_common_listview);
        // Exactly three groups of two children are expected once the checklist has loaded with the
        // chosen names applied.
        waitUntil(() -> lv.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals(Arrays.asList(2, 2, 2), childCounts(lv));
        // The taps run out of checklist order, yet the content string below lists group 0's item
        // first, so content follows checklist position, not tap order.
        tapChild(lv, 2, 0);   // 拆零销售记录…
        tapChild(lv, 0, 1);   // 质量负责人…
        tapChild(lv, 2, 1);   // 其他问题
        // The remark belongs to the "other" item just tapped; it is appended to that item's text
        // after 备注： in content and is sent as details[2].remark.
        remark("效期药品未单独存放");
        assertEquals("下一步(3)", text(common, R.id.btn_right));
        common.findViewById(R.id.btn_right).performClick();
        // The result screen is started for a result, so its intent is read from the for-result
        // record.
        Intent toResult = shadowOf(common).getNextStartedActivityForResult().intent;
        assertEquals(CheckDrugsResultActivity.class.getName(), toResult.getComponent().getClassName());

        CheckDrugsResultActivity result = start(toResult);
        // The opinion is the check_unqualified wording formatted with 30.
        assertEquals(app().getString(R.string.check_unqualified, 30), text(result, R.id.checkresult_opinion));
        fill(result, R.id.checkresult_attendant, "吴敏");
        fill(result, R.id.checkresult_attendantPhone, "13952100088");
        int saves = server.saved(SAVE).size();
        result.findViewById(R.id.btn_right).performClick();
        // Saving finishes the result screen, and the condition and checklist screens are finished
        // as well.
        waitUntil(() -> server.saved(SAVE).size() > saves && result.isFinishing());
        assertTrue(condition.isFinishing() && common.isFinishing());

        JSONObject sent = lastSubmission();
        assertEquals(10, sent.getIntValue("supervision_id"));
        assertEquals(Arrays.asList(3, 5), managerIds(sent));
        JSONObject r = sent.getJSONObject("result");
        assertEquals(17, r.getIntValue("enterprise_id"));
        // remark joins the not-managed names with commas, and content joins the item texts with
        // semicolons.
        assertEquals("处方药,冷藏冷冻药品", r.getString("remark"));
        assertEquals("质量负责人具备执业药师资格;拆零销售记录完整，包装标明名称、规格、批号;其他问题（请说明） 备注：效期药品未单独存放",
                r.getString("content"));
        JSONArray details = r.getJSONArray("details");
        assertEquals(3, details.size());
        // The first detail is the ticked item of group 0, with code 102 under its group heading.
        assertEquals(102, details.getJSONObject(0).getIntValue("code"));
        assertEquals("1. 质量管理体系", details.getJSONObject(0).getString("content_item"));
        assertEquals("效期药品未单独存放", details.getJSONObject(2).getString("remark"));
        assertEquals("吴敏", r.getString("attendant"));
    }

    @Test
    public void aChosenMissingNameHidesTheItemsItNumbers() {
        loginAs("admin");
        // 第二类精神药品 numbers 3,4 and 处方药 numbers 4: the shared item goes once; a group may end empty
        CheckDrugsCommonActivity special = common("drug_special.json", "第二类精神药品", "处方药");
        ExpandableListView lv = special.findViewById(R.id.check_common_listview);
        // Against the full counts of 2,2,1, only group 1 shrinks, from 2 to 0: items 3 and 4 are
        // hidden, and item 4, named by both names, is removed only once.
        assertEquals(Arrays.asList(2, 0, 1), childCounts(lv));
        CheckDrugsCommonActivity all = common("drug_special.json");
        assertEquals(Arrays.asList(2, 2, 1), childCounts(all.findViewById(R.id.check_common_listview)));
        // a name the checklist does not list hides nothing
        CheckDrugsCommonActivity daily = common("drug.json", "中药饮片");
        assertEquals(Arrays.asList(2, 2, 3, 3), childCounts(daily.findViewById(R.id.check_common_listview)));

        // every name a seeded checklist's missing uses is one the screen offers
        Set<String> offered = new HashSet<>(Arrays.asList(app().getResources().getStringArray(R.array.Drug_NoManagement)));
        for (String doc : new String[]{"drug.json", "drug_gsp.json", "drug_special.json"}) {
            JSONArray names = JSON.parseObject(get("/checklists/" + doc)).getJSONArray("missing");
            for (int i = 0; i < names.size(); i++) {
                // The failure message names both the file and the name that the condition screen
                // does not offer.
                assertTrue(doc + ": " + names.getJSONObject(i).getString("name"), offered.contains(names.getJSONObject(i).getString("name")));
            }
        }
    }

    @Test
    public void aCheckWithNothingUnmanagedSendsAnEmptyRemark() {
        // Launches the result screen directly with no opinions and an empty list_missing, so
        // nothing failed and nothing is unmanaged; the opinion reads 符合.
        loginAs("admin");
        Bundle extras = new Bundle();
        extras.putInt("supervision_id", 9);
        extras.putString("start_time", "2026-05-06 09:00:00");
        extras.putInt("enterprise_id", 18);
        extras.putSerializable("opinions", new ArrayList<>());
        extras.putStringArrayList("list_missing", new ArrayList<>());
        extras.putIntegerArrayList("managers", new ArrayList<>(Arrays.asList(5)));
        CheckDrugsResultActivity result = launch(CheckDrugsResultActivity.class, extras);
        assertEquals("符合", text(result, R.id.checkresult_opinion));
        fill(result, R.id.checkresult_attendant, "郑强");
        fill(result, R.id.checkresult_attendantPhone, "13952100099");
        int saves = server.saved(SAVE).size();
        result.findViewById(R.id.btn_right).performClick();
        waitUntil(() -> server.saved(SAVE).size() > saves);
        JSONObject r = lastSubmission().getJSONObject("result");
        // fastjson's getString gives null for an absent key, so this assertion tells an empty
        // remark apart from none.
        assertEquals("", r.getString("remark"));
        assertEquals("符合", r.getString("result"));
    }

    /**
     * Launches the checklist screen straight from extras, pointing json_url at a seeded file. The
     * given names become list_missing, an empty list when none are passed, and the method returns
     * once at least one group is shown.
     */
    private static CheckDrugsCommonActivity common(String doc, String... missing) {
        Bundle extras = new Bundle();
        extras.putInt("supervision_id", 11);
        extras.putString("json_url", server.url() + "/checklists/" + doc);
        extras.putString("start_time", "2026-05-06 09:00:00");
        extras.putInt("enterprise_id", 16);
        extras.putStringArrayList("list_missing", new ArrayList<>(Arrays.asList(missing)));
        extras.putIntegerArrayList("managers", new ArrayList<>(Arrays.asList(3)));
        CheckDrugsCommonActivity activity = launch(CheckDrugsCommonActivity.class, extras);
        ExpandableListView lv = activity.findViewById(R.id.check_common_listview);
        waitUntil(() -> lv.getExpandableListAdapter().getGroupCount() > 0);
        return activity;
    }

    /**
     * Child counts per group, in group order, read from the adapter, so children of collapsed
     * groups are counted too.
     */
    private static List<Integer> childCounts(ExpandableListView lv) {
        List<Integer> counts = new ArrayList<>();
        for (int g = 0; g < lv.getExpandableListAdapter().getGroupCount(); g++) {
            counts.add(lv.getExpandableListAdapter().getChildrenCount(g));
        }
        return counts;
    }

    /**
     * Collects manager_id from each entry of the managers array, in array order.
     */
    private static List<Integer> managerIds(JSONObject sent) {
        List<Integer> ids = new ArrayList<>();
        JSONArray managers = sent.getJSONArray("managers");
        for (int i = 0; i < managers.size(); i++) {
            ids.add(managers.getJSONObject(i).getIntValue("manager_id"));
        }
        return ids;
    }

    /**
     * Reads the whole body at a path on the test server as UTF-8, rethrowing IOException unchecked
     * so lambdas can call it.
     */
    private static String get(String path) {
        try (java.io.InputStream in = new java.net.URL(server.url() + path).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
