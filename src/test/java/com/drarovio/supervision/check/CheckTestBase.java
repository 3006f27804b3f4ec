package com.drarovio.supervision.check;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.AppTest;
import com.drarovio.supervision.R;
import com.drarovio.supervision.common.view.FormEditView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Helpers for driving the check screens: starting what a screen started, pickers, signatures. */
public abstract class CheckTestBase extends AppTest {

    protected static final String SAVE = "/api/supervision/supervision_save";
    protected static final String UPLOAD = "/api/upload_resource";

    /** Starts the activity an intent names, as the app started it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small PNG in the app's files dir (what the gallery hands back). */
    protected static String image(String name) {
        try {
            File file = new File(app().getFilesDir(), name);
            Files.write(file.toPath(), Files.readAllBytes(Paths.get("src/main/res/drawable-xhdpi/img_placeholder.png")));
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Taps a view that opens the gallery. PictureSelector ignores an opening that follows another
     * within 800 ms of wall time (DoubleUtils); a person pauses longer than that between taps, so
     * its last-open time is cleared first instead of sleeping.
     */
    protected static void tapGallery(View view) {
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the gallery the activity just opened with these files, as PictureSelector does. */
    protected static void pick(Activity activity, String... paths) {
        Intent gallery = nextStarted(activity);
        assertNotNull("no gallery opened", gallery);
        List<LocalMedia> media = new ArrayList<>();
        for (String path : paths) {
            LocalMedia m = new LocalMedia();
            m.setPath(path);
            m.setMimeType("image/png");
            media.add(m);
        }
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and returns the holder's view at the position. */
    protected static View laidOut(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1000, Math.max(rv.getMeasuredHeight(), 2000));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a child of an expandable list as a user would (its group opened first). */
    protected static void tapChild(ExpandableListView lv, int group, int child) {
        lv.expandGroup(group);
        int flat = lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        lv.performItemClick(lv, flat, child);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the remark dialog now showing and confirms. */
    protected static void remark(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.remark_dialog_edit_content)).setText(text);
        dialog.findViewById(R.id.remark_dialog_btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void fill(Activity activity, int id, String text) {
        ((FormEditView) activity.findViewById(id)).setText(text);
    }

    /** Taps the add cell of a signature list, draws on the pad and confirms; waits for the upload. */
    protected static void sign(FragmentActivity activity, int listId, String tag) {
        RecyclerView rv = activity.findViewById(listId);
        int uploads = server.saved(UPLOAD).size();
        laidOut(rv, rv.getAdapter().getItemCount() - 1).findViewById(R.id.attach_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        draw(dialog.getDialog().findViewById(R.id.hand_writing_view));
        dialog.getDialog().findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> server.saved(UPLOAD).size() > uploads && !dialog.isAdded());
    }

    /** Draws a stroke on a signature pad. */
    protected static void draw(SignaturePad pad) {
        pad.layout(0, 0, 600, 300);
        long t = SystemClock.uptimeMillis();
        pad.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pad.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 120, 0));
        pad.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 250, 90, 0));
        pad.onTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 300, 150, 0));
    }

    /** The supervision_json of the last save. */
    protected static JSONObject lastSubmission() {
        List<Map<String, Object>> saved = server.saved(SAVE);
        return JSON.parseObject((String) saved.get(saved.size() - 1).get("supervision_json"));
    }
}
