/*
 * Tests the local people picker, which lists people stored in the database, filtered by an
 * enterprise type found in their rules and by name or pinyin initials. It runs in single-select
 * and multi-select modes. Before each test, the database is filled from the fake server's people
 * collection, with initials computed by Pinyin4jUtils. Single mode returns one id and name when a
 * row is tapped. Multi mode caps ticks at the count extra and returns parallel id and name lists
 * from the right button.
 */
package com.drarovio.supervision.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarovio.supervision.AppTest;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.utils.Pinyin4jUtils;
import com.drarovio.supervision.struct.check.PeopleInfo;
import com.drarovio.supervision.ui.select.SelectPeopleActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SelectPeopleActivityTest extends AppTest {

    /** The people table as the login broadcast fills it (with the pinyin initials). */
    @Before
    public void fillPeople() {
        List<PeopleInfo> people = new ArrayList<>();
        for (Map<String, Object> p : server.collection("people")) {
            String name = (String) p.get("name");
            // The initials are stored because a typed search like "cj" is matched against them
            // rather than against the name.
            people.add(new PeopleInfo(null, (Integer) p.get("id"), name, Pinyin4jUtils.converterToFirstSpell(name),
                    (String) p.get("rules"), (String) p.get("sub_bureau_name")));
        }
        // insertInTx writes every row in one transaction, before the test launches the picker.
        app().getDaoSession().getPeopleInfoDao().insertInTx(people);
    }

    /**
     * mode, count and enterprise_type are the three extras the picker reads in these tests.
     */
    private static SelectPeopleActivity open(int mode, int count, String enterpriseType) {
        Bundle extras = new Bundle();
        extras.putInt("mode", mode);
        extras.putInt("count", count);
        extras.putString("enterprise_type", enterpriseType);
        return launch(SelectPeopleActivity.class, extras);
    }

    private static View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.selectpeople_listview);
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(Activity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.select_item_tv)).getText().toString();
    }

    private static int rows(Activity activity) {
        return ((ListView) activity.findViewById(R.id.selectpeople_listview)).getAdapter().getCount();
    }

    /**
     * Setting the text alone refilters the list; unlike in the enterprise picker, no search key is
     * pressed.
     */
    private static void type(Activity activity, String key) {
        ((EditText) activity.findViewById(R.id.selectpeople_edit_search)).setText(key);
    }

    @Test
    public void singlePickByNameOrPinyinWithinTheRule() {
        // In single mode the count is 0 and the right button stays hidden, since a row tap returns
        // at once.
        SelectPeopleActivity activity = open(SelectPeopleActivity.MODE_SINGLE_SELECT, 0, "药品");
        assertEquals(View.GONE, activity.findViewById(R.id.btn_right).getVisibility());
        assertEquals(4, rows(activity));   // 张建国 王红 陈静 周涛 have 药品 in their rules

        // Lowercase initials narrow the four rows down to one.
        type(activity, "cj");
        assertEquals(1, rows(activity));
        assertEquals("陈静", rowText(activity, 0));
        type(activity, "李");              // 李明 has no 药品 rule
        // A name outside the rule hides the list and shows the no-result layout.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.selectpeople_layout_noresult).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.selectpeople_listview).getVisibility());
        type(activity, "王");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.selectpeople_listview).getVisibility());

        // After the name search, position 0 is the match whose id 3 comes back.
        row(activity, 0).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(activity.isFinishing());
        assertEquals(3, result.getIntExtra("id", 0));
        assertEquals("王红", result.getStringExtra("name"));
    }

    @Test
    public void multiPickKeepsToTheCountLimit() {
        // A count of 2 caps the ticks, and the button label shows the number ticked against that
        // limit.
        SelectPeopleActivity activity = open(SelectPeopleActivity.MODE_MULTIP_SELECT, 2, "餐饮");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_right).getVisibility());
        assertEquals("张建国(青川市市场监督管理局)", rowText(activity, 0));
        row(activity, 0).findViewById(R.id.select_item_cb).performClick();
        row(activity, 1).findViewById(R.id.select_item_cb).performClick();
        assertEquals("完成(2/2)", text(activity, R.id.btn_right));

        // A third tick is refused with a toast; the label stays at 2/2 and the box is left
        // unticked.
        row(activity, 2).findViewById(R.id.select_item_cb).performClick();
        assertEquals("最多只能选择2人", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(2/2)", text(activity, R.id.btn_right));
        assertFalse(((android.widget.CheckBox) row(activity, 2).findViewById(R.id.select_item_cb)).isChecked());

        activity.findViewById(R.id.btn_right).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        List<Integer> ids = result.getIntegerArrayListExtra("ids");
        List<String> names = result.getStringArrayListExtra("names");
        assertEquals(2, ids.size());
        // The order of the returned ids is not fixed, so the test checks membership and uses the
        // index in ids to find the matching name.
        assertTrue(ids.containsAll(Arrays.asList(1, 2)));
        assertEquals(names.get(ids.indexOf(2)), "李明");
    }
}
