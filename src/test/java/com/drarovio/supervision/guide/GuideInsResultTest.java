/*
 * Opens the guided-inspection result screen with the extras a host passes and checks what it shows
 * and saves. Each of the three content extras, for the report heard, the material read and the
 * on-site items, shows its own section when present and adds its mode to steering_mode; the
 * on-site items arrive as the JSON array XCJC. submit clicks save, waits for a new save and for
 * the screen to finish, and parses steering_json from that save.
 */
package com.drarovio.supervision.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.check.CheckTestBase;
import com.drarovio.supervision.ui.check.guideinspection.GuideInsResultActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The guided-inspection result as the host opens it: what was heard, read and checked, then saved. */
public class GuideInsResultTest extends CheckTestBase {

    static final String SAVE = "/api/supervision/guideins_save";
    static final String XCJC = "[{\"title\":\"后厨卫生\",\"content\":\"地面有积水\"},{\"title\":\"原料贮存\",\"content\":\"符合要求\"}]";

    static GuideInsResultActivity open(String content1, String content2, String content3) {
        return start(intent(content1, content2, content3));
    }

    static Intent intent(String content1, String content2, String content3) {
        // Logs in as a side effect, so callers get a logged-in session as well as the intent.
        loginAs("liming");
        return new Intent(app(), GuideInsResultActivity.class)
                .putExtra("subbureau_id", 2)
                .putExtra("enterprise_type_flag", 1)
                .putExtra("attender", "钱志刚")
                .putIntegerArrayListExtra("managers", new ArrayList<>(Arrays.asList(2, 5)))
                .putStringArrayListExtra("managersnames", new ArrayList<>(Arrays.asList("李明", "赵磊")))
                .putExtra("CONTENT1", content1)
                .putExtra("CONTENT2", content2)
                .putExtra("CONTENT3", content3);
    }

    static JSONObject submit(GuideInsResultActivity result) {
        // The save count is taken before the click so the new entry is read at that index,
        // ignoring saves made earlier in the run.
        int saves = server.saved(SAVE).size();
        result.findViewById(R.id.btn_right).performClick();
        waitUntil(() -> server.saved(SAVE).size() > saves);
        waitUntil(result::isFinishing);
        List<Map<String, Object>> saved = server.saved(SAVE);
        return JSON.parseObject((String) saved.get(saves).get("steering_json"));
    }

    @Test
    public void guidedResultIsSaved() {
        GuideInsResultActivity result = open("企业负责人汇报了整改情况", "查阅了进货台账", XCJC);
        assertEquals("检查结果", text(result, R.id.txt_title));
        assertEquals("企业负责人汇报了整改情况", text(result, R.id.tv_tqhb_content));
        assertEquals("查阅了进货台账", text(result, R.id.tv_cyzl_content));
        RecyclerView xcjc = result.findViewById(R.id.rv_xcjc);
        assertEquals(2, xcjc.getAdapter().getItemCount());
        // On-site rows are numbered from 1 in front of their title.
        assertEquals("1. 后厨卫生", text(row(xcjc, 0), R.id.tv_title));
        assertEquals("地面有积水", text(row(xcjc, 0), R.id.tv_content));
        assertEquals(View.GONE, result.findViewById(R.id.layout_advice).getVisibility());
        ((EditText) result.findViewById(R.id.ed_remark)).setText("限期清理积水");
        tapGallery(laidOut(result.findViewById(R.id.photo_recyclerView), 0).findViewById(R.id.attach_img));
        pick(result, image("guide.png"));

        JSONObject sent = submit(result);
        assertEquals(2, sent.getIntValue("subbureau_id"));
        // Modes appear in a fixed order, and is_inspection is true because on-site items were
        // given.
        assertEquals("听取汇报,查阅资料,现场检查", sent.getString("steering_mode"));
        assertTrue(sent.getBooleanValue("is_inspection"));
        assertEquals("企业负责人汇报了整改情况", sent.getString("reporting"));
        assertEquals("2,5", sent.getString("supervisor_ids"));
        assertEquals("李明,赵磊", sent.getString("supervisors"));
        assertEquals("钱志刚", sent.getString("attendee"));
        assertEquals("限期清理积水", sent.getString("remark"));
        // The on-site items are sent back exactly as the host passed them.
        assertEquals(JSON.parseArray(XCJC), sent.getJSONArray("details"));
        JSONArray managers = sent.getJSONArray("managers");
        assertEquals(3, managers.getJSONObject(1).getIntValue("position"));
        assertEquals(1, sent.getJSONArray("attachments").size());
    }

    @Test
    public void onlyTheStepsTakenAreShownAndSent() {
        Intent intent = intent(null, "查阅了许可证", null);   // the host may leave the managers out
        intent.removeExtra("managers");
        intent.removeExtra("managersnames");
        GuideInsResultActivity result = start(intent);
        assertEquals(View.GONE, result.findViewById(R.id.layout_tqhb).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.layout_cyzl).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.layout_xcjc).getVisibility());
        JSONObject sent = submit(result);
        assertEquals("查阅资料", sent.getString("steering_mode"));
        assertFalse(sent.getBooleanValue("is_inspection"));
        // Missing inputs are sent as empty strings and empty arrays rather than left out.
        assertEquals("", sent.getString("reporting"));
        assertEquals("", sent.getString("supervisor_ids"));
        assertEquals(0, sent.getJSONArray("details").size());
        assertEquals(0, sent.getJSONArray("attachments").size());
    }

    static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
