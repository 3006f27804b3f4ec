/*
 * Tests the assistant list, which shows rows from the local assistant table rather than asking the
 * server on each filter change. open logs in, sends the DataReceiver broadcast with the NoToken
 * action and waits until the local assistant, area and chef tables hold as many rows as the
 * server's collections, then starts the list from the home grid. An administrator opens an
 * assistant in a dialog fragment tagged Assistant, whose save reaches both the server and the
 * local table, while another user's tap sends no request; the area dialog and the key field then
 * narrow the local rows.
 */
package com.drarovio.supervision.feast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.check.CheckTestBase;
import com.drarovio.supervision.common.view.FormEditView;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.common.view.cascadingmenu.CascadingTwoRview;
import com.drarovio.supervision.dao.AssistantInfoDao;
import com.drarovio.supervision.dao.DaoSession;
import com.drarovio.supervision.receiver.DataReceiver;
import com.drarovio.supervision.ui.feast.AssistantListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

public class AssistantListTest extends CheckTestBase {

    /** Logs in, lets the data receiver fill the feast tables as at login, and opens the list from the home grid. */
    static AssistantListActivity open(String user) {
        loginAs(user);
        DaoSession dao = app().getDaoSession();
        app().sendBroadcast(new Intent(app(), DataReceiver.class).setAction(DataReceiver.NoToken));
        // All three tables must be filled before the list starts, since the screen and its area
        // menu read them locally; a partial fill would show too few rows.
        waitUntil(() -> dao.getAssistantInfoDao().count() == server.collection("assistants").size()
                && dao.getAreaInfoDao().count() == server.collection("areas").size()
                && dao.getChefInfoDao().count() == server.collection("chefs").size());
        Intent intent = openFromGrid("帮厨人员");
        assertEquals(AssistantListActivity.class.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    static RecyclerView list(AssistantListActivity activity) {
        return activity.findViewById(R.id.swipe_target);
    }

    static String name(RecyclerView rv, int position) {
        // Reads the plain TextView item_title, unlike the form views used on other screens.
        return ((TextView) row(rv, position).findViewById(R.id.item_title)).getText().toString();
    }

    @Test
    public void superAdministratorEditsAnAssistant() {
        AssistantListActivity activity = open("admin");
        assertEquals("帮厨人员", text(activity, R.id.txt_title));
        RecyclerView rv = list(activity);
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("吴国强", name(rv, 1));
        // Switching to key mode and typing narrows the table, so position 0 is now the assistant
        // with id 2, who sits at position 1 in the full list.
        activity.findViewById(R.id.assistant_list_bykey_checkbox).performClick();
        EditText key = activity.findViewById(R.id.assistant_list_search_bykey);
        key.setText("国");

        tapRow(rv, 0);
        // The dialog appears only after the screen has fetched the assistant, so the test waits
        // for the tagged fragment instead of reading it at once.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("Assistant") != null);
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Assistant");
        Dialog dialog = fragment.getDialog();
        // The stored password and the village are prefilled, and they must be sent back unchanged
        // with the edit.
        assertEquals("Wgq20240522", ((FormEditView) dialog.findViewById(R.id.et_psw)).getText());
        assertEquals("东坡村", ((FormTextView) dialog.findViewById(R.id.tv_village)).getText());
        ((FormEditView) dialog.findViewById(R.id.et_duty)).setText("凉菜");
        ((FormEditView) dialog.findViewById(R.id.et_remark)).setText("新办健康证");
        dialog.findViewById(R.id.btn_submit).performClick();
        // Submitting removes the fragment, which marks the save round trip as done.
        waitUntil(() -> !fragment.isAdded());

        // The last recorded edit carries id, village and password unchanged plus the new duty; the
        // server's row at index 1 and the local row with id 2 must both reflect it.
        List<Map<String, Object>> saved = server.saved("/api/feast/assistant_edit");
        Map<String, Object> edit = saved.get(saved.size() - 1);
        assertEquals("2", edit.get("id"));
        assertEquals("12", edit.get("village_id"));
        assertEquals("Wgq20240522", edit.get("psw"));
        assertEquals("凉菜", edit.get("duty"));
        assertEquals("凉菜", server.collection("assistants").get(1).get("duty"));
        assertEquals("新办健康证", app().getDaoSession().getAssistantInfoDao().queryBuilder()
                .where(AssistantInfoDao.Properties.Id.eq(2)).unique().getRemark());
        // The row subtitle joins phone, village and duty with ideographic spaces, so the new duty
        // shows at once in the filtered row.
        assertEquals("13805210022　东坡村　凉菜", ((TextView) row(rv, 0).findViewById(R.id.item_text)).getText().toString());
        key.setText("");   // the whole table again: the edited row in its own place
        assertEquals("马小燕", name(rv, 0));
        assertEquals("13805210022　东坡村　凉菜", ((TextView) row(rv, 1).findViewById(R.id.item_text)).getText().toString());
    }

    @Test
    public void onlyTheSuperAdministratorOpensAnAssistant() {
        AssistantListActivity activity = open("liming");
        int asked = server.requests("/api/feast/assistant_info").size();
        tapRow(list(activity), 0);
        // Idling the main looper runs any posted work, so an unchanged request count and a missing
        // fragment really mean no fetch was made.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked, server.requests("/api/feast/assistant_info").size());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Assistant"));
    }

    @Test
    public void areaAndKeywordFilterTheLocalTable() {
        AssistantListActivity activity = open("admin");
        RecyclerView rv = list(activity);
        activity.findViewById(R.id.assistant_list_byarea_checkbox).performClick();
        Dialog area = ShadowDialog.getLatestDialog();
        CascadingTwoRview menu = area.findViewById(R.id.area_menu);
        // The area dialog opens with the first town chosen, so its villages already fill the
        // second column.
        assertEquals(3, menu.recyclerView1.getAdapter().getItemCount());
        assertEquals(3, menu.recyclerView2.getAdapter().getItemCount());   // the villages of the first town
        tapRow(menu.recyclerView1, 1);
        assertEquals(2, menu.recyclerView2.getAdapter().getItemCount());
        // Choosing a village closes the dialog, writes town and village into the label separated
        // by a space, and narrows the list to the one assistant there.
        tapRow(menu.recyclerView2, 1);
        assertFalse(area.isShowing());
        assertEquals("柳河镇 杨庄村", text(activity, R.id.assistant_list_search_byarea));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("黄立新", name(rv, 0));

        // key mode: the area mode goes off and the whole table is back until a key is typed
        activity.findViewById(R.id.assistant_list_bykey_checkbox).performClick();
        assertEquals(6, rv.getAdapter().getItemCount());
        EditText key = activity.findViewById(R.id.assistant_list_search_bykey);
        key.setText("国");
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("吴国强", name(rv, 0));
        // A digit string also finds a row, so the key matches more than the name; a key of one
        // space counts as empty and brings back all six rows.
        key.setText("0025");
        assertEquals("何玉梅", name(rv, 0));
        key.setText(" ");
        assertEquals(6, rv.getAdapter().getItemCount());
    }
}
