/*
 * Drives the app without asserting anything. It resolves the package's launch intent to an
 * activity class, builds that activity with Robolectric, and idles the main looper in one-second
 * slices, app.seconds plus one times. After each slice it walks the view trees of the activity and
 * of any showing dialog, and prints their visible text when it has changed. It then redraws both
 * into a PNG that is overwritten at the same path each time. The server address printed at launch
 * is the one AppTest's initializer started before this class ran.
 */
package com.drarovio.supervision;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Not a test: the program's start (mvn -B test -Pstart). Launches the manifest's launcher
 * activity with the backend stand-in running, keeps its main looper going for app.seconds,
 * prints what the screen shows and saves it as target/screens/app.png every second.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp extends AppTest {

    @Test
    public void run() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The launcher class comes from the manifest by name, so changing the launcher needs no
        // edit here; asSubclass throws if it is not an Activity.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        System.out.println("backend stand-in: " + server.url() + ", launched " + cls.getName());
        // Defaults to 10; the loop runs from 0 to seconds inclusive, so 10 gives 11 rounds of
        // about a second each.
        int seconds = Integer.getInteger("app.seconds", 10);
        String last = null;
        for (int i = 0; i <= seconds; i++) {
            long end = System.currentTimeMillis() + 1000;
            // Idles repeatedly within the second, so replies from network threads are handled as
            // they arrive rather than only at the end.
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            String shown = screenText(activity);
            // Prints only on a change, so a screen that stays still produces a single line.
            if (!shown.equals(last)) {
                System.out.println("screen shows: " + shown);
                last = shown;
            }
            // The same file is written each round, so the PNG always holds the latest frame.
            save(activity, new File("target/screens/app.png"));
        }
        System.out.println("saved target/screens/app.png");
    }

    private static String screenText(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // Only the latest dialog is considered, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        // A title and an empty field with the hint Name yield 'Title | [Name]'.
        return String.join(" | ", texts);
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view prunes its whole subtree, since none of its children are on
        // screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text takes precedence; the hint is recorded, in brackets, only for an empty field.
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max keeps each size at least 1, because createBitmap rejects zero sizes before the
        // first layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            canvas.save();
            // Centers the dialog over the activity: a 720 by 1280 root and a 600 by 400 dialog
            // give a shift of (60, 440).
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        // Creates target/screens on the first save.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument has no effect on lossless PNG output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
