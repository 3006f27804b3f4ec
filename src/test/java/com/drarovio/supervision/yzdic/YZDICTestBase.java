package com.drarovio.supervision.yzdic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.supervision.R;
import com.drarovio.supervision.check.CheckTestBase;
import com.drarovio.supervision.common.inner.NoDoubleClickListener;
import com.drarovio.supervision.ui.select.SelectEnterpriseByNetActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/** Helpers for the drug/instrument check screens. */
abstract class YZDICTestBase extends CheckTestBase {

    static final String YZ_SAVE = "/api/yzdrugs/supervision_save";

    /** Opens a condition screen of a type and waits for its checklists. */
    static <T extends Activity> T condition(Class<T> cls, int type, String title) {
        loginAs("admin");
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        extras.putString("title", title);
        T activity = launch(cls, extras);
        waitUntil(() -> !text(activity, R.id.ns_checkitems).isEmpty());
        return activity;
    }

    /** Picks the enterprise and two other inspectors (the picker allows pickCount), then presses Next. */
    static Intent chooseAndGo(Activity activity, int enterpriseId, String name, int pickCount) {
        activity.findViewById(R.id.tv_enterprise).performClick();
        Intent picker = nextStarted(activity);
        assertEquals(SelectEnterpriseByNetActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("id", enterpriseId).putExtra("name", name));
        laidOut(activity.findViewById(R.id.rv_supervisor), 0).performClick();
        Intent people = nextStarted(activity);
        assertEquals(pickCount, people.getIntExtra("count", 0));
        shadowOf(activity).receiveResult(people, Activity.RESULT_OK, new Intent()
                .putIntegerArrayListExtra("ids", new ArrayList<>(Arrays.asList(3, 5)))
                .putStringArrayListExtra("names", new ArrayList<>(Arrays.asList("王红", "陈静"))));
        idle();
        activity.findViewById(R.id.btn_right).performClick();
        return nextStarted(activity);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of a RecyclerView (laid out first), or a view in it. */
    static void tap(RecyclerView rv, int position, int viewId) {
        (viewId == 0 ? laidOut(rv, position) : laidOut(rv, position).findViewById(viewId)).performClick();
        idle();
    }

    static DialogFragment dialog(FragmentActivity activity, String tag) {
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The list of the list dialog showing under the tag, once loaded. */
    static ListView dialogList(FragmentActivity activity, String tag) {
        ListView list = dialog(activity, tag).getDialog().findViewById(R.id.dialog_list);
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    static void pickRow(ListView list, int position) {
        list.performItemClick(null, position, position);
        idle();
    }

    /**
     * Taps a button guarded by NoDoubleClickListener, which drops a tap within a second of wall time
     * of the one before (a person pauses longer); its last-tap time is cleared first.
     */
    static void tapAgain(View button) {
        try {
            Field last = NoDoubleClickListener.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(shadowOf(button).getOnClickListener(), 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        button.performClick();
        idle();
    }

    /** Signs in the signature dialog the submit button opened and confirms. */
    static void signAndConfirm(FragmentActivity activity) {
        DialogFragment sign = dialog(activity, "Sign");
        draw(sign.getDialog().findViewById(R.id.hand_writing_view));
        sign.getDialog().findViewById(R.id.btn_submit).performClick();
    }
}
