/*
 * Drives the drug and instrument submission list screens under Robolectric and checks what each
 * one loads into its web view. Each test logs in, launches a list activity with a title and a
 * numeric type, opens the search dialog and fills its FormEditView fields, then asserts on the
 * query string of the last loaded URL and on the summary text. The helpers at the top build those
 * extras, read the web view's last URL through its shadow, and fill or check dialog fields by view
 * id. Several checks match URL suffixes, so the order in which the list appends parameters matters
 * to them.
 */
package com.drarovio.supervision.submission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.drarovio.supervision.AppTest;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.common.view.FormTimeView;
import com.drarovio.supervision.common.view.cascadingmenu.CascadingTwoRview;
import com.drarovio.supervision.dialog.SearchForDrugsDialog;
import com.drarovio.supervision.dialog.SearchForInstrumentDialog;
import com.drarovio.supervision.dialog.SearchTimeDialog;
import com.drarovio.supervision.ui.enterprise.EnterpriseDetailActivity;
import com.drarovio.supervision.ui.submission.drugs.DrugListActivity;
import com.drarovio.supervision.ui.submission.instrument.InstrumentListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The drug and instrument submission lists: web pages of the list URL with the filters in the query. */
public class SubmissionListTest extends AppTest {

    /**
     * Builds the title and type extras for direct launches; in the tests below the type picks the
     * endpoint and the search fields, for example type 2 loads drugPurchase_list and type 4 on the
     * instrument list loads instrumentSale_list.
     */
    private static Bundle extras(String title, int type) {
        Bundle extras = new Bundle();
        extras.putString("title", title);
        extras.putInt("type", type);
        return extras;
    }

    private static String url(Activity activity) {
        // Reads through Robolectric's WebView shadow, which keeps only the most recent load, so
        // each assertion sees the URL after the latest search or menu pick.
        return shadowOf((WebView) activity.findViewById(R.id.swipe_target)).getLastLoadedUrl();
    }

    /**
     * The cast requires the id to name a FormEditView in the dialog; an id the dialog lacks makes
     * findViewById return null and the call throws.
     */
    private static void fill(Dialog dialog, int id, String text) {
        ((FormEditView) dialog.findViewById(id)).setText(text);
    }

    private static boolean shown(Dialog dialog, int id) {
        // Only VISIBLE counts as shown, so GONE and INVISIBLE fields both read as hidden in the
        // type checks.
        return dialog.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void homeGridOpensTheListsWithTheirTypes() {
        // openFromGrid yields the intent the home grid would start for a label; both the target
        // class and the numeric type it carries are checked, 6 for the sale tile and 9 for the
        // recall tile.
        loginAs("admin");
        Intent sale = openFromGrid("药品销售");
        assertEquals(DrugListActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals(6, sale.getExtras().getInt("type"));
        Intent recall = openFromGrid("器械召回");
        assertEquals(InstrumentListActivity.class.getName(), recall.getComponent().getClassName());
        assertEquals(9, recall.getExtras().getInt("type"));
    }

    @Test
    public void drugPurchaseListPutsMenuAndSearchFiltersInThePageUrl() {
        // The token is kept because the list URL carries it as its first query parameter, followed
        // by a v parameter whose value the assertion leaves open.
        String token = loginAs("admin");
        DrugListActivity activity = launch(DrugListActivity.class, extras("药品进货", 2));
        assertEquals("药品进货", text(activity, R.id.txt_title));
        assertTrue(url(activity).startsWith(server.url() + "/api/submission/drugPurchase_list?token=" + token + "&v="));

        activity.findViewById(R.id.btn_search).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(SearchForDrugsDialog.class, dialog.getClass());
        // Type 2 shows all three goods fields; compare type 6 in the next test, where only the
        // name remains.
        assertTrue(shown(dialog, R.id.et_name) && shown(dialog, R.id.et_batch_number) && shown(dialog, R.id.et_manufacturer));
        fill(dialog, R.id.et_enterprise, "仁和");
        fill(dialog, R.id.et_name, "阿莫西林");
        // The test never sets the start date, so the dialog's current text is read back and
        // expected verbatim in the URL; the end date is read the same way inside the assertion.
        String start = ((FormTimeView) dialog.findViewById(R.id.tv_start_date)).getText();
        dialog.findViewById(R.id.btn_search).performClick();
        // Unfilled fields add nothing between enterprise_name and the dates, while the summary
        // below still lists every label, empty ones included.
        assertTrue(url(activity), url(activity).endsWith("&enterprise_name=仁和&name=阿莫西林&start_time=" + start
                + "&end_time=" + ((FormTimeView) dialog.findViewById(R.id.tv_end_date)).getText()));
        assertTrue(text(activity, R.id.search_content).startsWith("企业：仁和；许可证：；药品：阿莫西林；批号：；"));

        // the bureau menu (drug kinds, type_flag 4) adds sub_bureau_id; clearing the search keeps it
        CascadingTwoRview bureaus = activity.findViewById(R.id.areakindmenu_cv1);
        // The menu fills asynchronously from buskind_list, so the wait keeps the taps from landing
        // before its five first-column rows exist.
        waitUntil(() -> bureaus.recyclerView1.getAdapter().getItemCount() == 5);
        // Takes the last recorded call to buskind_list, since earlier screens may have made it
        // too; each recorded call is a map of its parameters.
        assertEquals("4", server.requests("/api/supervision/buskind_list").get(server.requests("/api/supervision/buskind_list").size() - 1).get("type_flag"));
        // The menu's first tab is opened before its rows are tapped.
        activity.findViewById(R.id.areakindmenu_td1).performClick();
        tapRow(bureaus.recyclerView1, 2);
        tapRow(bureaus.recyclerView1, 2);       // 城西分局, picked on the second tap
        // The bureau filter is appended after the search parameters, so the earlier search
        // survives the menu pick and sub_bureau_id=3 ends the URL.
        assertTrue(url(activity).endsWith("&end_time=" + ((FormTimeView) dialog.findViewById(R.id.tv_end_date)).getText() + "&sub_bureau_id=3"));
        activity.findViewById(R.id.search_clear).performClick();
        // enterprise_name stands as the sample of the search parameters that clearing removes.
        assertFalse(url(activity).contains("enterprise_name"));
        assertTrue(url(activity).endsWith("&sub_bureau_id=3"));
    }

    @Test
    public void searchFieldsDependOnTheType() {
        loginAs("admin");
        DrugListActivity sale = launch(DrugListActivity.class, extras("药品销售", 6));
        sale.findViewById(R.id.btn_search).performClick();
        Dialog drugs = ShadowDialog.getLatestDialog();
        assertTrue(shown(drugs, R.id.et_name));
        // Type 6 keeps only the name field; batch number and manufacturer are hidden.
        assertFalse(shown(drugs, R.id.et_batch_number) || shown(drugs, R.id.et_manufacturer));

        // The instrument list with type 4 uses instrumentSale_list and its own dialog class.
        InstrumentListActivity sales = launch(InstrumentListActivity.class, extras("器械销售", 4));
        assertTrue(url(sales).startsWith(server.url() + "/api/submission/instrumentSale_list?token="));
        sales.findViewById(R.id.btn_search).performClick();
        Dialog instruments = ShadowDialog.getLatestDialog();
        assertEquals(SearchForInstrumentDialog.class, instruments.getClass());
        assertTrue(shown(instruments, R.id.et_name) && shown(instruments, R.id.et_batch_number) && shown(instruments, R.id.et_manufacturer));
        fill(instruments, R.id.et_batch_number, "K2026");
        instruments.findViewById(R.id.btn_search).performClick();
        // The instrument dialog sends the batch number as the batch parameter, directly before the
        // dates.
        assertTrue(url(sales).contains("&batch=K2026&start_time="));
        assertTrue(text(sales, R.id.search_content).contains("批号：K2026"));

        // Type 3 hides all three goods fields, so a search sends only the dates and the summary
        // carries no batch label.
        InstrumentListActivity maintenance = launch(InstrumentListActivity.class, extras("器械维护", 3));
        assertTrue(url(maintenance).startsWith(server.url() + "/api/submission/instrumentMaintenance_list?token="));
        maintenance.findViewById(R.id.btn_search).performClick();
        Dialog fewer = ShadowDialog.getLatestDialog();
        assertFalse(shown(fewer, R.id.et_name) || shown(fewer, R.id.et_batch_number) || shown(fewer, R.id.et_manufacturer));
        fewer.findViewById(R.id.btn_search).performClick();
        assertFalse(text(maintenance, R.id.search_content).contains("批号"));
    }

    /**
     * The id goes in as a string extra; waiting for a non-empty name shows the detail request has
     * answered before any button is tapped.
     */
    private static EnterpriseDetailActivity detail(int id) {
        Bundle extras = new Bundle();
        extras.putString("id", String.valueOf(id));
        EnterpriseDetailActivity activity = launch(EnterpriseDetailActivity.class, extras);
        waitUntil(() -> !text(activity, R.id.enterprise_name).isEmpty());
        return activity;
    }

    /** Taps the detail screen's submission button and picks the item at the position. */
    private static Intent pick(EnterpriseDetailActivity detail, int position, int items) {
        detail.findViewById(R.id.btn_submission).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The chooser's entry count depends on the enterprise: 2 for enterprise 17 and 6 for
        // enterprise 20.
        assertEquals(items, list.getAdapter().getCount());
        // performItemClick needs a row view, so the adapter builds one for the position, and the
        // position doubles as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return nextStarted(detail);
    }

    @Test
    public void enterpriseDetailOpensTheOneShopListsWithADateSearch() {
        loginAs("admin");
        // Enterprise 1 offers no submission entry at all; its button is GONE.
        assertEquals(View.GONE, detail(1).findViewById(R.id.btn_submission).getVisibility());   // catering

        Intent sale = pick(detail(17), 1, 2);
        assertEquals(DrugListActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals("药品销售", sale.getExtras().getString("title"));
        assertEquals(6, sale.getExtras().getInt("type"));
        // The chooser adds list_type 2; launched with these extras the list hides its area-kind
        // menu and scopes the URL to enterprise_id=17.
        assertEquals(2, sale.getExtras().getInt("list_type"));
        DrugListActivity shop = launch(DrugListActivity.class, sale.getExtras());
        assertEquals(View.GONE, shop.findViewById(R.id.areakindmenu).getVisibility());
        assertTrue(url(shop).contains("/api/submission/drugSale_list?token=") && url(shop).endsWith("&enterprise_id=17"));
        shop.findViewById(R.id.btn_search).performClick();
        Dialog dates = ShadowDialog.getLatestDialog();
        // The single-shop list replaces the goods search with the date-only SearchTimeDialog.
        assertEquals(SearchTimeDialog.class, dates.getClass());
        ((FormTimeView) dates.findViewById(R.id.tv_start_date)).setText("2026-01-01");
        ((FormTimeView) dates.findViewById(R.id.tv_end_date)).setText("2026-01-31");
        dates.findViewById(R.id.btn_search).performClick();
        // The dates follow enterprise_id in the URL, and the summary holds only the time range.
        assertTrue(url(shop).endsWith("&enterprise_id=17&start_time=2026-01-01&end_time=2026-01-31"));
        assertEquals("时间：2026-01-01 至 2026-01-31", text(shop, R.id.search_content));

        Intent recall = pick(detail(20), 5, 6);
        assertEquals(InstrumentListActivity.class.getName(), recall.getComponent().getClassName());
        assertEquals(9, recall.getExtras().getInt("type"));
        // The recall entry passes the enterprise as the shopid string extra rather than as id.
        assertEquals("20", recall.getExtras().getString("shopid"));
        assertTrue(url(launch(InstrumentListActivity.class, recall.getExtras())).contains("/api/submission/instrumentRecall_list?token="));
    }
}
