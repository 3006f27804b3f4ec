/*
 * Checks the three warning list screens, which fetch and show the records for the ids passed in
 * their extras. open launches one with a title and an id list and waits until rows appear or the
 * empty view shows; field then reads a FormTextView from a given row of the list.
 */
package com.drarovio.supervision.warning;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.supervision.AppTest;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormTextView;
import com.drarovio.supervision.ui.warning.WSEmployeeListActivity;
import com.drarovio.supervision.ui.warning.WSEnterpriseListActivity;
import com.drarovio.supervision.ui.warning.WSSteeringListActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The lists a warning count opens: the records of the ids they get, under the title. */
public class WSListActivitiesTest extends AppTest {

    private static <T extends Activity> T open(Class<T> cls, String title, String... ids) {
        Bundle extras = new Bundle();
        extras.putString("title", title);
        // putStringArrayList takes an ArrayList, so the varargs are copied into one; with no ids
        // the list is empty.
        extras.putStringArrayList("ids", new ArrayList<>(List.of(ids)));
        T activity = launch(cls, extras);
        // Either outcome ends the wait, so an empty result does not hang the test.
        waitUntil(() -> list(activity).getAdapter().getItemCount() > 0
                || activity.findViewById(R.id.ws_list_empty).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.ws_list_recyclerView);
    }

    private static String field(Activity activity, int position, int id) {
        return ((FormTextView) row(list(activity), position).findViewById(id)).getText();
    }

    @Test
    public void showsTheEnterprisesEmployeesAndSteeringsOfTheIds() {
        loginAs("liming");
        WSEnterpriseListActivity enterprises = open(WSEnterpriseListActivity.class, "证照过期的企业", "1", "7");
        assertEquals("证照过期的企业", text(enterprises, R.id.txt_title));
        // Two ids yield two rows.
        assertEquals(2, list(enterprises).getAdapter().getItemCount());
        assertEquals("青川市惠民超市有限公司", field(enterprises, 1, R.id.enterprise_name));

        WSEmployeeListActivity employees = open(WSEmployeeListActivity.class, "健康证过期的人员", "1", "4");
        assertEquals("陈小兵", field(employees, 0, R.id.name));
        assertEquals("2025-05-31", field(employees, 0, R.id.tv_jkzEndtime));
        // The drug-only section is hidden for the first employee.
        assertEquals(View.GONE, row(list(employees), 0).findViewById(R.id.layout_fordrug).getVisibility());
        // the pharmacist of a drug enterprise also shows education and practising certificate
        assertEquals(View.VISIBLE, row(list(employees), 1).findViewById(R.id.layout_fordrug).getVisibility());
        assertEquals("执业药师注册证", field(employees, 1, R.id.tv_zyzsType));

        WSSteeringListActivity steerings = open(WSSteeringListActivity.class, "督导检查", "2");
        assertEquals("临期食品督导检查", field(steerings, 0, R.id.steering_title));
        assertEquals("未整改", field(steerings, 0, R.id.steering_status));

        // With no ids no rows arrive, so the wait in open can only have ended through the empty
        // view.
        WSSteeringListActivity none = open(WSSteeringListActivity.class, "督导检查");
        assertEquals(0, list(none).getAdapter().getItemCount());
    }
}
