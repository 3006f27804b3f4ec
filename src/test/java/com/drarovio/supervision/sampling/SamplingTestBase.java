package com.drarovio.supervision.sampling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.R;
import com.drarovio.supervision.check.CheckTestBase;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** Helpers for the sampling forms: choice grids, spinners, date pickers and the saved form. */
public abstract class SamplingTestBase extends CheckTestBase {

    /** Ticks the choice at the position of a choice grid; with a remark, types it into the box that opens. */
    protected static void tick(Activity activity, int listId, int position, String remark) {
        RecyclerView rv = activity.findViewById(listId);
        laidOut(rv, position).findViewById(R.id.item_cb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (remark != null) {
            ((EditText) laidOut(rv, position).findViewById(R.id.item_remark)).setText(remark);
        }
    }

    /** Picks the item at the position from a spinner's drop-down. */
    protected static void choose(View spinner, int position) {
        spinner.performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a date field and sets the date in the picker it opens. */
    protected static void date(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps submit and answers the sampling_inspection_json the path then stored. */
    protected static JSONObject submit(Activity form, String path) {
        int saves = server.saved(path).size();
        form.findViewById(R.id.btn_right).performClick();
        waitUntil(() -> server.saved(path).size() > saves);
        waitUntil(form::isFinishing);
        List<Map<String, Object>> saved = server.saved(path);
        return JSON.parseObject((String) saved.get(saves).get("sampling_inspection_json"));
    }

    /** Adds one photo through the gallery. */
    protected static void photo(Activity form, String name) {
        tapGallery(laidOut(form.findViewById(R.id.rv_attach), 0).findViewById(R.id.attach_img));
        pick(form, image(name));
    }
}
