/*
 * Tests the common checklist and workshop result screens, each launched directly with a Bundle
 * from checkExtras, up to the saved submission and the print prompt. submit fills only the two
 * attendant fields, clicks save and waits until there is both a new save and a print dialog. It
 * returns the new save's form map, and the tests parse its supervision_json and compare it with
 * what they entered.
 */
package com.drarovio.supervision.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.dialog.PrintDialog;
import com.drarovio.supervision.struct.check.CheckCommonBean;
import com.drarovio.supervision.struct.check.CheckWorkshopCommonBean;
import com.drarovio.supervision.ui.check.CheckCommonActivity;
import com.drarovio.supervision.ui.check.CheckResultActivity;
import com.drarovio.supervision.ui.check.PrintActivity;
import com.drarovio.supervision.ui.check.checkWorkshop.WorkshopResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** The non-Yangzhou path, started by the host with the extras its screens read. */
public class CommonCheckTest extends CheckTestBase {

    /**
     * The supervision id is 7 and there is one manager, id 3; the tests expect the 7 back in the
     * saved JSON.
     */
    static Bundle checkExtras(int type, int enterpriseId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("start_time", "2026-05-06 09:00:00");
        bundle.putInt("supervision_id", 7);
        bundle.putInt("enterprise_id", enterpriseId);
        bundle.putIntegerArrayList("managers", new ArrayList<>(Arrays.asList(3)));
        return bundle;
    }

    static Map<String, Object> submit(androidx.fragment.app.FragmentActivity result) {
        ((com.drarovio.supervision.common.view.FormEditView) result.findViewById(R.id.checkresult_attendant)).setText("孙红梅");
        ((com.drarovio.supervision.common.view.FormEditView) result.findViewById(R.id.checkresult_attendantPhone)).setText("13952100074");
        // The save count is taken before the click, so get(saves) below is the first save that
        // this click made.
        int saves = server.saved(SAVE).size();
        result.findViewById(R.id.btn_right).performClick();
        // Both the save and the print dialog are waited for, so the print prompt is already up
        // when a caller goes on to press its buttons.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PrintDialog && server.saved(SAVE).size() > saves);
        return server.saved(SAVE).get(saves);
    }

    @Test
    public void checklistItemsGoToTheResultAndAreSaved() {
        loginAs("admin");
        Bundle extras = checkExtras(200, 8);
        // The checklist is fetched from the fake server, and the wait below lasts until its three
        // groups are loaded.
        extras.putString("json_url", server.url() + "/checklists/circulation.json");
        CheckCommonActivity common = launch(CheckCommonActivity.class, extras);
        ExpandableListView lv = common.findViewById(R.id.check_common_listview);
        waitUntil(() -> lv.getExpandableListAdapter().getGroupCount() == 3);
        tapChild(lv, 1, 1);
        // Child 2 of group 2 asks for a remark. The quotes in the remark check that they survive
        // into the saved content.
        tapChild(lv, 2, 2);
        remark("冷柜\"A区\"温度未记录");
        assertEquals("下一步(2)", text(common, R.id.btn_right));
        common.findViewById(R.id.btn_right).performClick();
        Intent next = shadowOf(common).getNextStartedActivityForResult().intent;
        assertEquals(CheckResultActivity.class.getName(), next.getComponent().getClassName());

        CheckResultActivity result = start(next);
        // The result screen opens with the 30-day rectification text, and the days dialog replaces
        // it with 7.
        assertEquals(app().getString(R.string.check_unqualified, 30), text(result, R.id.checkresult_opinion));
        result.findViewById(R.id.checkresult_opinion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment days = (DialogFragment) result.getSupportFragmentManager().findFragmentByTag("Days");
        ((EditText) days.getDialog().findViewById(R.id.et_days)).setText("7");
        days.getDialog().findViewById(R.id.btn_submit).performClick();
        assertEquals("存在问题，责令7日内整改完毕", text(result, R.id.checkresult_opinion));
        RecyclerView attach = result.findViewById(R.id.checkresult_photo_recyclerview);
        tapGallery(laidOut(attach, 0).findViewById(R.id.attach_img));
        pick(result, image("c1.png"));
        // After tapping the isRef box, the saved result is expected to carry is_rectification
        // true.
        result.findViewById(R.id.checkresult_isRef).performClick();

        JSONObject sent = JSONObject.parseObject((String) submit(result).get("supervision_json"));
        assertEquals(7, sent.getIntValue("supervision_id"));
        assertEquals(1, sent.getJSONArray("attachments").size());
        JSONObject r = sent.getJSONObject("result");
        assertEquals(8, r.getIntValue("enterprise_id"));
        assertTrue(r.getBooleanValue("is_rectification"));
        // The content is the failed item titles, each ended with ";", with the remark after " 备注："
        // on the item that took it.
        assertEquals("建立进货查验记录;其他问题（请说明） 备注：冷柜\"A区\"温度未记录;", r.getString("content"));
        JSONArray details = r.getJSONArray("details");
        assertEquals(2, details.size());
        // Each detail carries its group label as "2. 进货查验" and its item code.
        assertEquals("2. 进货查验", details.getJSONObject(0).getString("content_item"));
        assertEquals(202, details.getJSONObject(0).getIntValue("code"));

        // Confirming the print prompt opens the print screen and finishes both the checklist
        // screen and the result screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertEquals(PrintActivity.class.getName(), nextStarted(result).getComponent().getClassName());
        assertTrue(common.isFinishing() && result.isFinishing());
    }

    @Test
    public void workshopResultSendsItsGrade() {
        loginAs("admin");
        Bundle extras = checkExtras(300, 12);
        // The opinions go in as serialized beans, one at option 1 and one at option 2, together
        // with an extras object with code 905 and one remark field.
        ArrayList<CheckWorkshopCommonBean.ListBean> opinions = new ArrayList<>();
        opinions.add(workshopItem(11, "车间地面清洁", 1));
        opinions.add(workshopItem(12, "设备定期清洗", 2));
        extras.putSerializable("opinions", opinions);
        CheckCommonBean.ExtraObject extra = new CheckCommonBean.ExtraObject();
        CheckCommonBean.ExtraBean bean = new CheckCommonBean.ExtraBean();
        bean.setName("remark");
        bean.setTitle("备注");
        extra.setCode(905);
        extra.setList(new ArrayList<>(Arrays.asList(bean)));
        extras.putSerializable("extras", extra);
        WorkshopResultActivity result = launch(WorkshopResultActivity.class, extras);
        assertEquals("检查结果", text(result, R.id.txt_title));
        assertEquals(app().getString(R.string.check_unqualified, 30), text(result, R.id.checkresult_opinion));

        Map<String, Object> saved = submit(result);
        // The form's top-level result is "-1" here, with one item at option 2.
        assertEquals("-1", saved.get("result"));
        JSONObject r = JSONObject.parseObject((String) saved.get("supervision_json")).getJSONObject("result");
        JSONArray details = r.getJSONArray("details");
        // Each workshop detail's result is the grade word, a space and the item title. The extras
        // row follows the items as a third detail.
        assertEquals("基本符合 车间地面清洁", details.getJSONObject(0).getString("result"));
        assertEquals("不符合 设备定期清洗", details.getJSONObject(1).getString("result"));
        assertEquals(905, details.getJSONObject(2).getIntValue("code"));
    }

    static CheckWorkshopCommonBean.ListBean workshopItem(int code, String title, int option) {
        CheckWorkshopCommonBean.ListBean bean = new CheckWorkshopCommonBean.ListBean();
        bean.setCode(code);
        bean.setTitle(title);
        bean.setSelectOption(option);
        bean.setFather_item("生产车间");
        return bean;
    }
}
