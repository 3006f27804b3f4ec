/*
 * Shared base for the Robolectric tests. A static initializer starts BackendServer once on a free
 * port and sets both supervision URL system properties to its address before any test runs.
 * Subclasses log in with loginAs, which calls the server's login over HttpURLConnection and stores
 * the account through ActManager and ConfigKeeper. They then open screens with launch or
 * openFromGrid. Server replies are handled on other threads, so assertions go through waitUntil,
 * which keeps idling the main looper until a condition holds. row, tapRow and text read values
 * back out of the launched screens.
 */
package com.drarovio.supervision;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarovio.supervision.common.entity.ActManager;
import com.drarovio.supervision.common.entity.ConfigKeeper;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Base of the app's tests: the backend stand-in runs in this JVM on a free port and the app's
 * server setting points at it before any screen loads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Started once, when AppTest is first initialized; subclasses read its requests and
     * collections to check what the app sent.
     */
    protected static final BackendServer server;

    static {
        try {
            // Port 0 lets the OS choose a free port; server.url() then reports the one actually
            // bound.
            server = BackendServer.start(0);
        } catch (IOException e) {
            // A static initializer cannot throw checked exceptions, so the IOException is wrapped;
            // a failure here makes every subclass fail to load.
            throw new IllegalStateException(e);
        }
        // The API and resource addresses both point at the same server.
        System.setProperty("supervision.server.url", server.url());
        System.setProperty("supervision.resource.url", server.url());
    }

    protected static App app() {
        // Robolectric creates the manifest's application class, which must be App for this cast to
        // succeed.
        return (App) RuntimeEnvironment.getApplication();
    }

    protected static void grantPermissions() {
        // Grants these four runtime permissions up front, so checks for them pass without a system
        // prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Idles the main looper until the condition holds (HTTP replies arrive from other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        // Wall-clock budget of 15 seconds; polling every 20 ms gives roughly 750 rounds before
        // failing.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling runs every task queued on the main looper, including callbacks posted back
            // from network threads, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                // fail throws an AssertionError, which ends the loop; the latest toast is added
                // because screens may report errors that way.
                fail("condition not met in time; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns early without checking the condition
                // again.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    protected static void waitForToast(String text) {
        // Only the latest toast is compared, so a matching toast that was followed by another one
        // does not count.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in on the stand-in as the given seeded user and stores the account as LoginActivity does. */
    protected static String loginAs(String username) {
        // The same password is sent for any username, so only users seeded with it can log in; the
        // reply's data object holds the profile fields stored below.
        JSONObject resp = JSON.parseObject(post("/api/login", "username=" + username + "&password=Abc12345"));
        JSONObject user = resp.getJSONObject("data");
        ActManager.setLoginInfo(app(), username, "Abc12345", false);
        ActManager.setUserInfo(app(), user.getString("name"), user.getString("token"), user.getString("certificate"),
                user.getString("rules"), user.getString("level"), user.getString("enterpriseCount"), user.getString("subBureau"),
                user.getString("subBureau_id"), user.getString("subBureau_fullName"));
        // Records privacy consent in ConfigKeeper alongside the stored account.
        new ConfigKeeper(app()).agreePrivacy();
        // Returned for tests that call the API directly with the token.
        return user.getString("token");
    }

    protected static String post(String path, String form) {
        try {
            // The path is appended to the server base URL; the form body must already be
            // URL-encoded, for example with enc.
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            // setDoOutput makes the connection send the form as a POST body.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws IOException for error statuses, so a non-2xx reply surfaces as
            // IllegalStateException.
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static String enc(String s) {
        // Form encoding: spaces become '+' and non-ASCII characters become UTF-8 percent escapes.
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    protected static <T extends Activity> T launch(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(app(), cls);
        // Null extras are allowed and simply add nothing to the intent.
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup runs create, start, postCreate, resume and visible in order.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        // Drains the posted work once, so tasks queued during creation have run; server replies
        // may still be pending afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The activity that the given one started last, as Robolectric recorded it. */
    protected static Intent nextStarted(Activity activity) {
        // Takes the intent off the shadow's queue, so a second call returns the next started
        // intent, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A row of a RecyclerView as its adapter binds it (no layout needed). */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView rv, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        // View type 0 is used for every position.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, 0);
        adapter.bindViewHolder(holder, position);
        // The view is not attached to the RecyclerView, so its holder reports no adapter position;
        // use tapRow when a click handler needs one.
        return holder.itemView;
    }

    /** Lays the RecyclerView out and taps its row at the position (for adapters that read the holder's position). */
    protected static void tapRow(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // Zero measure specs are UNSPECIFIED; the explicit 1000 by 4000 layout then gives the rows
        // room to be created.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        // Throws NullPointerException if no holder exists at that position after scrolling and
        // layout.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the home-grid entry with this title (on a new MainActivity) and answers the intent it starts. */
    protected static Intent openFromGrid(String title) {
        // A fresh MainActivity on each call, so the grid reflects the current login.
        Activity main = launch(com.drarovio.supervision.ui.MainActivity.class, null);
        RecyclerView grid = main.findViewById(R.id.swipe_target);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Unlike row, each position is bound with its real view type; items whose layout has
            // no main_child_tv are skipped by the null check.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView label = holder.itemView.findViewById(R.id.main_child_tv);
            if (label != null && title.equals(label.getText().toString())) {
                tapRow(grid, i);
                // Only the first matching title is tapped; the result is whatever MainActivity
                // started last.
                return nextStarted(main);
            }
        }
        throw new AssertionError("no home-grid entry " + title);
    }

    protected static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Any view that is not a TextView is cast to FormTextView, so other kinds of view make
        // this throw ClassCastException.
        return view instanceof TextView ? ((TextView) view).getText().toString()
                : ((com.drarovio.supervision.common.view.FormTextView) view).getText();
    }
}
