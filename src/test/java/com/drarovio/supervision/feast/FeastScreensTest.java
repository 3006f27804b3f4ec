/*
 * Drives the feast screens that are opened with extras, and the feast dialogs, without the screens
 * that would normally start them. The filing detail is built from a hand-filled BackupInfo whose
 * dates and food sources are JSON strings. The guidance result is launched with one failed opinion
 * and one numeric extra, then taken through a missing-photo refusal, a save refused under a bad
 * token and a full save whose uploads come before the guidance request. The last test shows each
 * dialog over the assistant list and records what its callback receives.
 */
package com.drarovio.supervision.feast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.check.CheckTestBase;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.utils.SPUtils;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.dialog.ChefDialog;
import com.drarovio.supervision.dialog.FeastDateDialog;
import com.drarovio.supervision.dialog.RemarkWorkshopDialog;
import com.drarovio.supervision.struct.check.CheckCommonBean;
import com.drarovio.supervision.struct.feast.BackupBean;
import com.drarovio.supervision.ui.feast.AssistantListActivity;
import com.drarovio.supervision.ui.feast.BackupHistoryDetailActivity;
import com.drarovio.supervision.ui.feast.GuidanceResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The filing detail and the guidance result (opened by the host with their extras), and the feast dialogs. */
public class FeastScreensTest extends CheckTestBase {

    private static final String GUIDANCE = "/api/feast/feastguidance_save";

    static String rowText(ListView list, int position, int id) {
        // Builds a fresh row from the adapter with no recycled view, so the row can be read even
        // though the ListView has not laid it out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void filingDetailShowsItsDatesAndSources() {
        BackupBean.BackupInfo info = new BackupBean.BackupInfo();
        info.setLog_time("2026-05-02 09:30:00");
        info.setFeast_assistant_name("马小燕");
        info.setHoster("周德明");
        info.setHoster_phone("13952100081");
        info.setVillage_name("青石镇青石村");
        info.setHost_address("青石村三组18号");
        info.setSource("婚宴");
        info.setFeast_chef_name("马德福");
        info.setFeast_chef_phone("13905210011");
        // Both extras and content are JSON arrays held in strings; the screen parses them into one
        // row per date and one per food source.
        info.setExtras("[{\"Date\":\"2026年05月03日\",\"MealTimes\":\"中午晚上\",\"DeskCount\":\"12\",\"PeopleCount\":\"120\"},"
                + "{\"Date\":\"2026年05月04日\",\"MealTimes\":\"中午\",\"DeskCount\":\"6\",\"PeopleCount\":\"60\"}]");
        info.setContent("[{\"Name\":\"猪肉\",\"Supplier\":\"青石镇肉联厂\"}]");
        Bundle extras = new Bundle();
        extras.putSerializable("info", info);
        BackupHistoryDetailActivity activity = launch(BackupHistoryDetailActivity.class, extras);

        assertEquals("报备详情", text(activity, R.id.txt_title));
        assertEquals("马小燕", text(activity, R.id.backup_detail_manager_name));   // no manager: the assistant who filed it
        assertEquals("青石镇青石村", text(activity, R.id.backup_detail_town_village));
        assertEquals("婚宴", text(activity, R.id.backup_detail_reason));
        ListView dates = activity.findViewById(R.id.backup_detail_date_listview);
        assertEquals(2, dates.getAdapter().getCount());
        assertEquals("2026年05月03日", rowText(dates, 0, R.id.item_title));
        // Each date row joins MealTimes, DeskCount with 桌 and PeopleCount with 人 using full-width
        // commas: 中午晚上, 12 and 120 give 中午晚上，12桌，120人.
        assertEquals("中午晚上，12桌，120人", rowText(dates, 0, R.id.item_text));
        ListView sources = activity.findViewById(R.id.backup_detail_sources_listview);
        assertEquals("猪肉", rowText(sources, 0, R.id.item_title));
        assertEquals("供货单位：青石镇肉联厂", rowText(sources, 0, R.id.item_text));
    }

    @Test
    public void guidanceResultUploadsItsPhotosInTurnAndSaves() {
        loginAs("admin");
        // A single failed opinion makes the screen start its opinion with the non-compliance
        // heading; its title later becomes the saved content and its remark the first saved
        // detail.
        CheckCommonBean.ListBean item = new CheckCommonBean.ListBean();
        item.setCode(4401);
        item.setTitle("使用冷荤凉菜");
        item.setFather_item("1. 菜单内容");
        CheckCommonBean.ExtraBean diners = new CheckCommonBean.ExtraBean();
        diners.setName("diners");
        diners.setTitle("就餐人数");
        diners.setType("number");
        // The extra group with code 951 holds one numeric field, later filled with 200 through the
        // extras list.
        CheckCommonBean.ExtraObject extra = new CheckCommonBean.ExtraObject();
        extra.setCode(951);
        extra.setList(new ArrayList<>(Arrays.asList(diners)));
        Bundle extras = new Bundle();
        extras.putString("start_time", "2026-05-06 09:00:00");
        extras.putString("village_name", "青石村");
        extras.putSerializable("opinions", new ArrayList<>(Arrays.asList(item)));
        extras.putSerializable("extras", extra);
        extras.putInt("guidance_id", 5);
        extras.putInt("village_id", 11);
        extras.putInt("feastchef_id", 1);
        GuidanceResultActivity activity = launch(GuidanceResultActivity.class, extras);
        assertEquals("经现场检查，下列项目不符合规范要求：", ((FormEditView) activity.findViewById(R.id.guideresult_opinion)).getText());

        laidOut(activity.findViewById(R.id.guideresult_content_recyclerView), 0).findViewById(R.id.checkresult_item_addRemark).performClick();
        remark("凉菜已撤下");
        ((EditText) laidOut(activity.findViewById(R.id.guideresult_extras_recyclerView), 0).findViewById(R.id.extra_value)).setText("200");
        fill(activity, R.id.guideresult_address, "青石村三组18号");
        fill(activity, R.id.guideresult_attendant, "周德明");
        fill(activity, R.id.guideresult_attendantPhone, "13952100081");
        // Everything except the photos is filled, so the first refusal is for the missing
        // agreement photo.
        activity.findViewById(R.id.btn_right).performClick();
        assertEquals("承诺书不能为空", ShadowToast.getTextOfLatestToast());

        tapGallery(activity.findViewById(R.id.guidanceresult_agreement_photo));
        pick(activity, image("agreement.png"));
        tapGallery(activity.findViewById(R.id.guidanceresult_menu_photo));
        pick(activity, image("menu.png"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.guidanceresult_menu_remove).getVisibility());
        RecyclerView attach = activity.findViewById(R.id.guidanceresult_photo_recyclerview);
        // The attachment grid's first cell is the add slot; picking through it adds one
        // attachment.
        tapGallery(laidOut(attach, 0).findViewById(R.id.attach_img));
        pick(activity, image("g1.png"));

        // a refused save keeps the screen and its entries for another try
        String token = ActManager.getToken(app());
        // Replacing the stored token makes the server refuse the save; the screen must stay open
        // with its entries, and the real token is put back before the next try.
        SPUtils.put(app(), ActManager.ActKeys.Token, "expired");
        activity.findViewById(R.id.btn_right).performClick();
        waitForToast("登录已失效，请重新登录");
        assertFalse(activity.isFinishing());
        SPUtils.put(app(), ActManager.ActKeys.Token, token);

        // Counts taken before the click isolate this save: three uploads (agreement, menu and the
        // one attachment) must land before the new guidance save, whose entry sits at the old
        // count.
        int uploads = server.saved(UPLOAD).size();
        int saves = server.saved(GUIDANCE).size();
        activity.findViewById(R.id.btn_right).performClick();
        waitUntil(() -> server.saved(GUIDANCE).size() > saves);
        assertEquals(uploads + 3, server.saved(UPLOAD).size());
        Map<String, Object> saved = server.saved(GUIDANCE).get(saves);
        // The agreement and cookbook fields carry the paths returned by the uploads, not local
        // file names.
        assertTrue(((String) saved.get("agreements")).startsWith("/files/"));
        assertTrue(((String) saved.get("cookbooks")).startsWith("/files/"));
        JSONObject sent = JSON.parseObject((String) saved.get("feast_guidance_result_json"));
        // The guidance_id extra becomes feast_guidance_id, and village_id and feastchef_id
        // reappear inside result.
        assertEquals(5, sent.getIntValue("feast_guidance_id"));
        assertEquals(1, sent.getJSONArray("attachments").size());
        JSONObject r = sent.getJSONObject("result");
        assertEquals(11, r.getIntValue("village_id"));
        assertEquals(1, r.getIntValue("feast_chef_id"));
        assertEquals("周德明", r.getString("hoster"));
        assertEquals("使用冷荤凉菜", r.getString("content"));
        // Details list the opinion first, with its remark, and then the extra group, whose first
        // field carries the typed 200.
        JSONArray details = r.getJSONArray("details");
        assertEquals("凉菜已撤下", details.getJSONObject(0).getString("remark"));
        assertEquals("200", details.getJSONObject(1).getJSONArray("extra").getJSONObject(0).getString("value"));
        waitUntil(activity::isFinishing);
    }

    @Test
    public void chefDateAndWorkshopRemarkDialogsAnswerTheirCallers() {
        AssistantListActivity host = AssistantListTest.open("admin");
        List<Object> got = new ArrayList<>();
        // The chef dialog lists the chefs of village 12, one here; tapping a row closes it and
        // passes id, name and phone to the callback.
        ChefDialog chefs = new ChefDialog(host, "选择厨师", 12, (id, name, phone) -> got.addAll(Arrays.asList(id, name, phone)));
        chefs.show();
        RecyclerView rv = chefs.findViewById(R.id.dialog_chef_recyclerview);
        assertEquals(1, rv.getAdapter().getItemCount());
        tapRow(rv, 0);
        assertFalse(chefs.isShowing());
        assertEquals(Arrays.asList(2, "吴长顺", "13905210012"), got);

        got.clear();
        FeastDateDialog dates = new FeastDateDialog(host, args -> got.addAll(Arrays.asList(args)));
        dates.show();
        String first = ((TextView) dates.findViewById(R.id.datepick_page_txt_date1)).getText().toString();
        String third = ((TextView) dates.findViewById(R.id.datepick_page_txt_date3)).getText().toString();
        ((CheckBox) dates.findViewById(R.id.datepick_page_check_noon1)).setChecked(true);
        // Ticking a meal for a day without a table count is refused with a toast that names that
        // day.
        dates.findViewById(R.id.datepick_page_btn_submit).performClick();
        assertEquals("请选择" + first + "的桌数", ShadowToast.getTextOfLatestToast());
        ((EditText) dates.findViewById(R.id.datepick_page_txt_table1)).setText("12");
        ((EditText) dates.findViewById(R.id.datepick_page_txt_people1)).setText("120");
        ((CheckBox) dates.findViewById(R.id.datepick_page_check_morning3)).setChecked(true);
        ((CheckBox) dates.findViewById(R.id.datepick_page_check_night3)).setChecked(true);
        ((EditText) dates.findViewById(R.id.datepick_page_txt_table3)).setText("6");
        ((EditText) dates.findViewById(R.id.datepick_page_txt_people3)).setText("60");
        dates.findViewById(R.id.datepick_page_btn_submit).performClick();
        assertFalse(dates.isShowing());
        // Only days with a meal ticked are sent, so the second JSON entry is the third day, and
        // its MealTimes joins morning and night in that order.
        JSONArray days = JSON.parseArray((String) got.get(0));
        assertEquals("早上晚上", days.getJSONObject(1).getString("MealTimes"));
        // After the JSON the callback gets the first and last chosen dates, the day count and the
        // summed totals: 2 days, 12 + 6 = 18 tables and 120 + 60 = 180 people.
        assertEquals(Arrays.asList(first, third, 2, 18, 180), got.subList(1, 6));

        got.clear();
        RemarkWorkshopDialog remark = new RemarkWorkshopDialog(host, "地面积水", 0);
        remark.setCallback((txt, rating) -> got.addAll(Arrays.asList(txt, rating)));
        remark.show();
        // Choosing the unqualified item and submitting returns the dialog's text with rating 2.
        remark.findViewById(R.id.item_unqualified).performClick();
        remark.findViewById(R.id.remark_dialog_btn_submit).performClick();
        assertEquals(Arrays.asList("地面积水", 2), got);
    }
}
