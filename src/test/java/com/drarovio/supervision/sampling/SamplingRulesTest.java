/*
 * Checks that each sampling screen refuses to save until its required inputs are present, reading
 * the toast that each refused tap leaves. It also checks that the food form saves a
 * risk-monitoring task as type 2. The tests reach a filled state through SamplingFormsTest's
 * helpers, then blank or change one input so that the next refusal can only name that input.
 * refused counts the records at a save path before and after the tap, so a refusal that still
 * saved something fails the test.
 */
package com.drarovio.supervision.sampling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.ui.check.checkCosmetics.CosmeticsSamplingFormActivity;
import com.drarovio.supervision.ui.check.checkDrugs.DrugsSamplingFormActivity;
import com.drarovio.supervision.ui.check.checkInstrument.InstrumentSamplingConditionActivity;
import com.drarovio.supervision.ui.check.checkInstrument.InstrumentSamplingFormActivity;
import com.drarovio.supervision.ui.check.samplinginspection.SamInsFormActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** What the sampling screens require before they save, and the food form's task-type branch. */
public class SamplingRulesTest extends SamplingTestBase {

    /** Taps submit and answers the toast; nothing may have been sent. */
    static String refused(android.app.Activity form, String path) {
        // Comparing the count before and after the tap, rather than expecting zero, lets one form
        // be refused several times in a single test.
        int saves = server.saved(path).size();
        form.findViewById(R.id.btn_right).performClick();
        assertEquals(saves, server.saved(path).size());
        // A refused form must stay open; submit in the base class waits for the opposite.
        assertFalse(form.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void instrumentSamplingNeedsEnterpriseInspectorsAndFields() {
        InstrumentSamplingConditionActivity condition = SamplingFormsTest.instrumentCondition();
        // With no enterprise chosen, the condition screen refuses first. With an enterprise but no
        // inspectors, it asks for more inspectors.
        condition.findViewById(R.id.btn_right).performClick();
        assertEquals("请选择企业", ShadowToast.getTextOfLatestToast());
        SamplingFormsTest.pickEnterprise(condition);
        condition.findViewById(R.id.btn_right).performClick();
        assertEquals("请选择其他检查人员（至少两人检查）", ShadowToast.getTextOfLatestToast());
        // Neither refusal may have started the form.
        assertNull(nextStarted(condition));

        // The form is started directly, with no managers extra, so only its own field checks are
        // exercised.
        InstrumentSamplingFormActivity form = start(new Intent(app(), InstrumentSamplingFormActivity.class)
                .putExtra("title", "医疗器械抽检").putExtra("enterprise_id", 20));
        assertEquals("抽样单编号不能为空", refused(form, SamplingFormsTest.INSTRUMENT));
        SamplingFormsTest.fillInstrument(form);
        // A lone space is refused just like an empty field, so the location check does not accept
        // whitespace.
        fill(form, R.id.et_location, " ");
        assertEquals("抽样地点不能为空", refused(form, SamplingFormsTest.INSTRUMENT));
    }

    @Test
    public void foodSamplingNeedsItsFieldsAndTheOtherTexts() {
        SamInsFormActivity form = SamplingFormsTest.food(106, "监督抽检");
        assertEquals("抽样单编号不能为空", refused(form, SamplingFormsTest.FOOD));
        SamplingFormsTest.fillFood(form);
        // Clearing one count after fillFood makes its message the only one that can appear.
        type(form, R.id.edit_sample_backupCount, "");
        assertEquals("备样数量不能为空", refused(form, SamplingFormsTest.FOOD));
        type(form, R.id.edit_sample_backupCount, "3");
        choose(form.findViewById(R.id.ns_sample_package), 4);   // 其他 wants its text
        assertEquals("抽样样品包装不能为空", refused(form, SamplingFormsTest.FOOD));
        // Returning to position 0 hides the extra package text box again.
        choose(form.findViewById(R.id.ns_sample_package), 0);
        assertFalse(form.findViewById(R.id.edit_sample_package).isShown());
    }

    @Test
    public void riskMonitoringTaskIsSavedAsType2WithItsLocations() {
        // Type 206 with the risk-monitoring task changes both the saved type and the spinner's
        // location options.
        SamInsFormActivity form = SamplingFormsTest.food(206, "风险监测");
        SamplingFormsTest.fillFood(form);
        JSONObject sent = submit(form, SamplingFormsTest.FOOD);
        assertEquals("2", sent.getString("sampling_inspection_type"));
        assertEquals("超市", sent.getString("sampling_location"));   // circulation (206) locations
        assertEquals(false, sent.getBooleanValue("is_exported"));
    }

    @Test
    public void drugAndCosmeticsSamplingNeedTheirChoices() {
        // Opened without a title, test company or managers; the field checks below still run.
        DrugsSamplingFormActivity drugs = start(new Intent(app(), DrugsSamplingFormActivity.class).putExtra("enterprise_id", 17));
        assertEquals("抽样单编号不能为空", refused(drugs, SamplingFormsTest.DRUGS));
        int[] fields = {R.id.et_form_code, R.id.et_manufacturer, R.id.et_manufacturer_address, R.id.et_generic_name,
                R.id.et_business_name, R.id.et_preparation_spec, R.id.et_pack_spec, R.id.et_sample_batch,
                R.id.et_validity_period, R.id.et_approval_number};
        // Filling every text field with "x" moves the first refusal onto the choice grids.
        for (int id : fields) {
            fill(drugs, id, "x");
        }
        assertEquals("药品类型不能为空", refused(drugs, SamplingFormsTest.DRUGS));
        // A tick in the third type grid alone satisfies the drug-type check.
        tick(drugs, R.id.rv_sample_types3, 1, null);
        assertEquals("外包装情况不能为空", refused(drugs, SamplingFormsTest.DRUGS));
        tick(drugs, R.id.rv_sample_outer_packing, 0, null);
        // Ticking only the first location grid is not enough, because the second part has its own
        // check.
        tick(drugs, R.id.rv_sample_location1, 0, null);
        assertEquals("抽样地点第二部分不能为空", refused(drugs, SamplingFormsTest.DRUGS));

        CosmeticsSamplingFormActivity cosmetics = SamplingFormsTest.cosmetics();
        fill(cosmetics, R.id.et_form_code, "HZ1");
        fill(cosmetics, R.id.et_subbureau_address, "x");
        fill(cosmetics, R.id.et_subbureau_contact, "x");
        fill(cosmetics, R.id.et_subbureau_phone, "1");
        // The phone fields accept "1", so the first refusal falls on the area grid.
        assertEquals("被抽单位地域类型不能为空", refused(cosmetics, SamplingFormsTest.COSMETICS));
        tick(cosmetics, R.id.rv_enterprise_types, 1, null);
        tick(cosmetics, R.id.rv_enterprise_types, 0, null);   // one choice: the second replaces the first
        fill(cosmetics, R.id.et_enterprise_contact, "x");
        fill(cosmetics, R.id.et_enterprise_phone, "1");
        fill(cosmetics, R.id.et_sample_name, "x");
        assertEquals("抽样地点不能为空", refused(cosmetics, SamplingFormsTest.COSMETICS));
    }
}
