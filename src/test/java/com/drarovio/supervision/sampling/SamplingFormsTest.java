/*
 * Drives each of the four sampling forms through a complete fill and save, then checks the JSON
 * that each one stores at its save path. The instrument flow starts from the home grid on a
 * condition screen, where an enterprise and inspectors are chosen through simulated activity
 * results before the form itself opens. The food, drug and cosmetics forms are started directly
 * with the extras their caller would pass. Every test ends in the base class's submit, which waits
 * for a new saved record at the path and parses its sampling_inspection_json. SamplingRulesTest
 * reuses the static helpers here, so changing what they choose or type changes both suites.
 */
package com.drarovio.supervision.sampling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormTimeView;
import com.drarovio.supervision.ui.check.checkCosmetics.CosmeticsSamplingFormActivity;
import com.drarovio.supervision.ui.check.checkDrugs.DrugsSamplingFormActivity;
import com.drarovio.supervision.ui.check.checkInstrument.InstrumentSamplingConditionActivity;
import com.drarovio.supervision.ui.check.checkInstrument.InstrumentSamplingFormActivity;
import com.drarovio.supervision.ui.check.samplinginspection.SamInsFormActivity;
import com.drarovio.supervision.ui.select.SelectPeopleActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** The four sampling forms, each filled and saved as a person would. */
public class SamplingFormsTest extends SamplingTestBase {

    /**
     * These are the save paths of the four forms. submit and SamplingRulesTest.refused count the
     * records stored under each path to tell whether a tap saved anything.
     */
    static final String INSTRUMENT = "/api/supervision/instrument_samins_save";
    static final String FOOD = "/api/supervision/samins_save";
    static final String DRUGS = "/api/supervision/drugs_samins_save";
    static final String COSMETICS = "/api/supervision/cosmetics_samins_save";

    /** The condition screen from the home grid, with enterprise 20 and inspector 2 chosen. */
    static InstrumentSamplingConditionActivity instrumentCondition() {
        // The login decides which organisation the condition screen shows in
        // condition_tv_saminsOrg, which is asserted two lines below.
        loginAs("liming");
        Intent open = openFromGrid("医疗器械抽检");
        // This pins the type extra that the grid entry must pass to the condition screen; the
        // value is only compared here.
        assertEquals(506, open.getIntExtra("type", 0));
        InstrumentSamplingConditionActivity condition = start(open);
        assertEquals("青川市市场监督管理局城东分局", text(condition, R.id.condition_tv_saminsOrg));
        return condition;
    }

    /**
     * Taps the enterprise field and expects a picker asked for enterprise_type_flag 5 and
     * supervision_id -1. It then answers that picker with an OK result carrying id 20, which the
     * next screen receives as enterprise_id 20.
     */
    static void pickEnterprise(InstrumentSamplingConditionActivity condition) {
        condition.findViewById(R.id.condition_txt_enterprise).performClick();
        Intent picker = nextStarted(condition);
        assertEquals(5, picker.getIntExtra("enterprise_type_flag", 0));
        assertEquals(-1, picker.getIntExtra("supervision_id", 0));
        // receiveResult hands the reply straight to the condition screen without running the
        // picker, so no enterprise search takes place.
        shadowOf(condition).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("id", 20).putExtra("name", "博康医疗"));
    }

    /**
     * Tapping the first row of the supervisor list must open SelectPeopleActivity for the
     * instrument enterprise type. The reply adds one inspector with id 2, and the saved JSON later
     * reports that inspector as manager_id 2.
     */
    static void pickInspectors(InstrumentSamplingConditionActivity condition) {
        RecyclerView rv = condition.findViewById(R.id.rv_supervisor);
        row(rv, 0).performClick();
        Intent people = nextStarted(condition);
        assertEquals(SelectPeopleActivity.class.getName(), people.getComponent().getClassName());
        assertEquals("医疗器械", people.getStringExtra("enterprise_type"));
        // ids and names are parallel lists, the same shape SelectPeopleActivityTest expects from
        // the multi-select picker.
        shadowOf(condition).receiveResult(people, Activity.RESULT_OK, new Intent()
                .putIntegerArrayListExtra("ids", new ArrayList<>(Arrays.asList(2)))
                .putStringArrayListExtra("names", new ArrayList<>(Arrays.asList("李明"))));
    }

    /**
     * Fills the instrument form so that it passes its checks; the production date goes through the
     * date picker. SamplingRulesTest calls this and then blanks et_location, so that only the
     * location message can appear.
     */
    static void fillInstrument(InstrumentSamplingFormActivity form) {
        fill(form, R.id.et_form_code, "QX2026001");
        fill(form, R.id.et_subbureau_phone, "0517-8210001");
        fill(form, R.id.et_subbureau_address, "青川市城东区解放路1号");
        fill(form, R.id.et_product_name, "一次性使用注射器");
        // The month is 1-based here; the date helper subtracts one before handing it to the
        // picker, so the saved sample_production_date carries the same month.
        date(form.findViewById(R.id.tv_product_date), 2026, 3, 5);
        fill(form, R.id.et_product_batch, "20260305");
        fill(form, R.id.et_product_factory_number, "F-118");
        fill(form, R.id.et_product_spec, "5ml");
        fill(form, R.id.et_product_model, "带针");
        fill(form, R.id.et_product_certificate, "苏械注准20262140001");
        fill(form, R.id.et_product_manufacturer, "青川市精工医疗设备制造有限公司");
        fill(form, R.id.et_purchase_quantity, "1000");
        fill(form, R.id.et_usage_quantity, "300");
        // et_quantity is the field saved as sample_quantity ("20"), not the purchase, usage or
        // inventory counts around it.
        fill(form, R.id.et_quantity, "20");
        fill(form, R.id.et_inventory_quantity, "680");
        fill(form, R.id.et_location, "器械仓库");
        fill(form, R.id.et_siger, "高明");
    }

    @Test
    public void instrumentSamplingIsSaved() {
        InstrumentSamplingConditionActivity condition = instrumentCondition();
        pickEnterprise(condition);
        pickInspectors(condition);
        // btn_right is the condition screen's next button. With both choices made, it starts the
        // form with the chosen enterprise_id and the grid entry's title.
        condition.findViewById(R.id.btn_right).performClick();
        Intent next = nextStarted(condition);
        assertEquals(20, next.getIntExtra("enterprise_id", 0));
        assertEquals("医疗器械抽检", next.getStringExtra("title"));
        // The form is started from that very intent, so the extras the condition screen set are
        // the ones the form reads.
        InstrumentSamplingFormActivity form = start(next);
        fillInstrument(form);
        // Position 2 of the enterprise-type spinner becomes sample_enterprise_nature, which is
        // checked below.
        choose(form.findViewById(R.id.ns_enterprise_type).findViewById(R.id.form_spinner), 2);
        // The remark contains double quotes to check that it comes back unchanged through the JSON
        // built on save.
        fill(form, R.id.et_remark, "包装\"完好\"");
        photo(form, "instrument.png");

        // submit returns only after a new record exists at the instrument path and the form is
        // finishing.
        JSONObject sent = submit(form, INSTRUMENT);
        // Saving the form is also expected to finish the condition screen behind it, not only the
        // form.
        assertTrue(condition.isFinishing());
        assertEquals("QX2026001", sent.getString("code"));
        assertEquals("2026-03-05", sent.getString("sample_production_date"));
        assertEquals("一次性使用注射器", sent.getString("sample_name"));
        assertEquals("20", sent.getString("sample_quantity"));
        assertEquals("私营", sent.getString("sample_enterprise_nature"));
        assertEquals("包装\"完好\"", sent.getString("remark"));
        // IDs are read with getString, so numbers sent by the form compare as their decimal text,
        // such as 20 as "20".
        assertEquals("20", sent.getString("enterprise_id"));
        assertEquals("2", sent.getString("subbureau_id"));
        assertEquals(2, sent.getJSONArray("managers").getJSONObject(0).getIntValue("manager_id"));
        // The photo is stored as a server path under /files/, not as the local file name passed to
        // photo.
        assertTrue(sent.getJSONArray("attachments").getString(0).startsWith("/files/"));
    }

    /** The food form as the host opens it. */
    static SamInsFormActivity food(int type, String taskType) {
        // Opens the food form the way its host does, with the type and task type chosen by the
        // caller. The risk-monitoring test uses this with another pair to reach the other branch.
        loginAs("admin");
        // The two manager ids, 2 and 3, become the two entries of the saved managers array.
        Intent intent = new Intent(app(), SamInsFormActivity.class)
                .putExtra("type", type)
                .putExtra("title", "餐饮监督抽检")
                .putExtra("enterprise_id", 6)
                .putExtra("start_time", "2026-05-01")
                .putExtra("end_time", "2026-05-31")
                .putExtra("task_source", "市局部署")
                .putExtra("task_type", taskType)
                .putIntegerArrayListExtra("managers", new ArrayList<>(Arrays.asList(2, 3)));
        return start(intent);
    }

    /**
     * Types into the food form's required text fields and leaves every spinner at its default.
     * That is why untouched values such as area and storage_condition appear in the saved JSON.
     */
    static void fillFood(SamInsFormActivity form) {
        type(form, R.id.edit_form_code, "SP2026001");
        type(form, R.id.et_enterprise_contactName, "周强");
        type(form, R.id.et_enterprise_contactPhone, "13800001111");
        type(form, R.id.edit_sample_name, "鲜肉包");
        type(form, R.id.edit_sample_expiredTime, "3天");
        type(form, R.id.edit_sample_baseCount, "50");
        type(form, R.id.edit_sample_sampleCount, "6");
        type(form, R.id.edit_sample_backupCount, "3");
        type(form, R.id.et_subbureau_contactName, "李明");
        type(form, R.id.et_subbureau_contactPhone, "13900002222");
        type(form, R.id.edit_sample_siger, "周强");
    }

    @Test
    public void foodSamplingIsSaved() {
        // Type 106 with this task type is expected to save sampling_inspection_type as "1".
        SamInsFormActivity form = food(106, "监督抽检");
        assertEquals("餐饮监督抽检", text(form, R.id.txt_title));
        fillFood(form);
        choose(form.findViewById(R.id.ns_location), 7);   // 其他: typed instead
        // Choosing that option must reveal edit_location, whose text then replaces the spinner
        // value in sampling_location.
        assertTrue(form.findViewById(R.id.edit_location).isShown());
        type(form, R.id.edit_location, "后厨冷库");
        // Position 1 of the export spinner makes is_exported true. The risk-monitoring test never
        // touches this spinner and expects false.
        choose(form.findViewById(R.id.ns_sample_isExports), 1);
        type(form, R.id.edit_sample_price, "2.5");
        photo(form, "food.png");

        JSONObject sent = submit(form, FOOD);
        assertEquals("SP2026001", sent.getString("code"));
        assertEquals("市局部署", sent.getString("task_source"));
        assertEquals("1", sent.getString("sampling_inspection_type"));
        assertEquals("2026-05-01", sent.getString("start_time"));
        assertEquals("6", sent.getString("enterprise_id"));
        assertEquals("后厨冷库", sent.getString("sampling_location"));
        assertEquals("城市", sent.getString("area"));
        assertEquals("鲜肉包", sent.getString("sample_name"));
        assertEquals("2.5", sent.getString("sample_price"));
        assertTrue(sent.getBooleanValue("is_exported"));
        // sample_quantit takes the sample count typed into edit_sample_sampleCount (6), not the
        // base count 50 or the backup count 3.
        assertEquals("6", sent.getString("sample_quantit"));
        assertEquals("常温", sent.getString("storage_condition"));
        // Both ids from the managers extra arrive, giving two entries.
        assertEquals(2, sent.getJSONArray("managers").size());
        assertEquals(1, sent.getJSONArray("attachments").size());
    }

    @Test
    public void drugsSamplingIsSaved() {
        loginAs("admin");
        // The drugs form takes its inspection unit from the test_company extra; this is checked as
        // inspection_unit below.
        DrugsSamplingFormActivity form = start(new Intent(app(), DrugsSamplingFormActivity.class)
                .putExtra("title", "药品抽检")
                .putExtra("enterprise_id", 17)
                .putExtra("test_company", "青川市食品药品检验所")
                .putIntegerArrayListExtra("managers", new ArrayList<>(Arrays.asList(3))));
        fill(form, R.id.et_form_code, "YP2026001");
        fill(form, R.id.et_manufacturer, "青川制药有限公司");
        fill(form, R.id.et_manufacturer_address, "青川市高新区药谷路8号");
        fill(form, R.id.et_generic_name, "阿莫西林胶囊");
        fill(form, R.id.et_business_name, "阿莫仙");
        fill(form, R.id.et_preparation_spec, "胶囊剂 0.25g");
        fill(form, R.id.et_pack_spec, "24粒/盒");
        fill(form, R.id.et_sample_batch, "A260301");
        fill(form, R.id.et_validity_period, "2028-02-28");
        fill(form, R.id.et_approval_number, "国药准字H20260001");
        // Only the first of the drug-type grids is ticked, which shapes the category value checked
        // below.
        tick(form, R.id.rv_sample_types1, 0, null);
        tick(form, R.id.rv_sample_outer_packing, 0, null);
        // A second tick in the same grid keeps the first one. Its remark is typed into the box
        // that the tick opens.
        tick(form, R.id.rv_sample_outer_packing, 4, "封口松动");
        tick(form, R.id.rv_sample_location1, 1, null);
        tick(form, R.id.rv_sample_location2, 1, null);
        fill(form, R.id.et_temperature, "22");
        fill(form, R.id.et_humidity, "55");
        tick(form, R.id.rv_sample_packing, 2, null);
        fill(form, R.id.et_sample_quantity, "6盒");
        fill(form, R.id.et_enterprise_contact, "高明");
        fill(form, R.id.et_enterprise_phone, "13952100592");
        fill(form, R.id.et_siger, "高明");
        fill(form, R.id.et_test_siger, "陈静");

        JSONObject sent = submit(form, DRUGS);
        assertEquals("YP2026001", sent.getString("code"));
        assertEquals("青川市食品药品检验所", sent.getString("inspection_unit"));
        assertEquals("阿莫西林胶囊", sent.getString("sample_generic_name"));
        // The category joins one part per type grid with ';'. With only the first grid ticked, the
        // later parts are empty, leaving two trailing separators.
        assertEquals("化学药品;;", sent.getString("sample_drug_category"));
        // Several ticks in one grid are also joined with ';', and a remark appears in parentheses
        // after its choice.
        assertEquals("完好;其他(封口松动)", sent.getString("sample_outer_packing"));
        // The two location grids are saved as one value, the first grid's choice followed by the
        // second's.
        assertEquals("经营企业;营业场所", sent.getString("sample_location"));
        assertEquals("盒装", sent.getString("sample_packing"));
        assertEquals("22", sent.getString("sample_temperature"));
        assertEquals("陈静", sent.getString("inspection_unit_siger"));
        assertEquals("17", sent.getString("enterprise_id"));
        assertEquals(3, sent.getJSONArray("managers").getJSONObject(0).getIntValue("manager_id"));
    }

    /**
     * Opens the cosmetics form for enterprise 24 under its own login. SamplingRulesTest also uses
     * this to reach the cosmetics checks.
     */
    static CosmeticsSamplingFormActivity cosmetics() {
        loginAs("wanghong");
        return start(new Intent(app(), CosmeticsSamplingFormActivity.class)
                .putExtra("title", "化妆品抽检")
                .putExtra("enterprise_id", 24)
                .putExtra("task_source", "省局部署")
                .putIntegerArrayListExtra("managers", new ArrayList<>(Arrays.asList(3))));
    }

    @Test
    public void cosmeticsSamplingIsSaved() {
        CosmeticsSamplingFormActivity form = cosmetics();
        fill(form, R.id.et_form_code, "HZ2026001");
        fill(form, R.id.et_subbureau_address, "青川市城西区人民路2号");
        fill(form, R.id.et_subbureau_contact, "王红");
        fill(form, R.id.et_subbureau_phone, "0517-8210002");
        tick(form, R.id.rv_enterprise_types, 0, null);
        fill(form, R.id.et_enterprise_contact, "林芳");
        fill(form, R.id.et_enterprise_phone, "13952100800");
        fill(form, R.id.et_sample_name, "保湿乳液");
        tick(form, R.id.rv_sample_location2, 2, null);
        tick(form, R.id.rv_sample_category2, 1, null);
        // The two date fields that follow are set directly as FormTimeView text instead of through
        // the picker; that text is saved unchanged as the production and expiration dates.
        fill(form, R.id.et_sample_batch, "B2601");
        ((FormTimeView) form.findViewById(R.id.tv_product_date)).setText("2026-01-10");
        ((FormTimeView) form.findViewById(R.id.tv_expiration_date)).setText("2029-01-09");
        fill(form, R.id.et_approval_number, "苏G妆网备字2026000123");
        fill(form, R.id.et_sample_quantity, "4瓶");
        fill(form, R.id.et_pack_spec, "100ml/瓶");
        tick(form, R.id.rv_packing_category, 0, null);
        tick(form, R.id.rv_save_condition, 0, null);
        // The remark typed for this choice appears in parentheses after it in
        // sample_producing_area.
        tick(form, R.id.rv_producing_area, 1, "法国");
        fill(form, R.id.et_product_quantit, "48");
        fill(form, R.id.et_manufacturer, "雅芳日化");
        fill(form, R.id.et_manufacturer_address, "青川市高新区日化路3号");
        fill(form, R.id.et_manufacturer_phone, "0517-8210300");
        fill(form, R.id.et_manufacturer_license, "苏妆20260001");
        fill(form, R.id.et_commissioned_name, "无");
        fill(form, R.id.et_commissioned_address, "无");
        fill(form, R.id.et_handover, "林芳");
        fill(form, R.id.et_siger, "林芳");
        fill(form, R.id.et_receiver, "王红");
        photo(form, "cosmetics.png");

        JSONObject sent = submit(form, COSMETICS);
        assertEquals("HZ2026001", sent.getString("code"));
        assertEquals("省局部署", sent.getString("task_source"));
        // Only the second location grid was ticked, and its position 2 alone makes up
        // sample_location.
        assertEquals("超市", sent.getString("sample_location"));
        assertEquals("护肤", sent.getString("sample_category"));
        assertEquals("2026-01-10", sent.getString("sample_production_date"));
        assertEquals("2029-01-09", sent.getString("sample_expiration_date"));
        assertEquals("进口产地(法国)", sent.getString("sample_producing_area"));
        // sample_enterprise_area comes from position 0 of rv_enterprise_types.
        assertEquals("城市", sent.getString("sample_enterprise_area"));
        assertEquals("3", sent.getString("subbureau_id"));
        assertEquals("24", sent.getString("enterprise_id"));
        assertEquals(1, sent.getJSONArray("attachments").size());
        // sample_date is never typed, so the form fills it in itself. Only its presence is checked
        // because its value depends on the day.
        assertFalse(sent.getString("sample_date").isEmpty());
    }
}
