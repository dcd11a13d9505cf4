/*
 * Robolectric tests for StartActivity against a local ListServer. start writes a CSV catalogue to
 * a temp file, serves it on a free port and routes the app's HTTP through it with the JVM proxy
 * properties before launching. The tests cover fetching, filtering and caching the app list, the
 * not-found view, store links from the grid, the buttons that open MainActivity and the two
 * dialogs shown at launch. await polls until results reach the main looper, and withText finds
 * dialog buttons by label.
 */
package com.weltenor.idcardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import appsource.ListServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Set by start and stopped after each test; a test that stops it itself sets it to null.
     */
    private ListServer server;

    private StartActivity start(String catalogue) throws Exception {
        File file = File.createTempFile("catalogue", ".csv");
        Files.writeString(file.toPath(), catalogue);
        server = new ListServer(file);
        return startWithProxy(server.port());
    }

    /**
     * The proxy properties are process-wide and stay set after the test; each launch overwrites
     * them with the current port.
     */
    private static StartActivity startWithProxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Polls up to 500 times, each time sleeping 20 ms and then running what is queued on the main
     * looper, so it waits about 10 s at most. The final assert fails if the condition never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Depth-first walk that returns every TextView in the tree, root included, whose text equals
     * the given string.
     */
    static List<View> withText(View view, String text) {
        List<View> found = new ArrayList<>();
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(withText(((ViewGroup) view).getChildAt(i), text));
            }
        }
        return found;
    }

    /**
     * Builds the row fresh from the adapter, with no view to reuse, and reads its name label.
     */
    private static String name(GridView grid, int position) {
        View row = grid.getAdapter().getView(position, null, grid);
        return ((TextView) row.findViewById(R.id.tv_app_name)).getText().toString();
    }

    @Test
    public void firstStartOfTheDayFetchesAndCachesTheListAndTheSecondUsesTheCache() throws Exception {
        // Three rows go in and two are shown: the row with this app's own package is dropped and
        // the others keep their order.
        StartActivity activity = start("Card Wallet,a.png,com.example.wallet\n"
                + "Self,b.png,com.weltenor.idcardmaker\nPhoto Studio,c.png,com.example.photo\n");
        GridView grid = activity.findViewById(R.id.gv_apps);
        await(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Card Wallet", name(grid, 0));
        assertEquals("Photo Studio", name(grid, 1));

        // The preferences file is named after the package. todaydate must match the activity's
        // date, and applist holds the list as JSON.
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        assertEquals(activity.todayDate, prefs.getString("todaydate", ""));
        JSONArray cached = new JSONArray(prefs.getString("applist", ""));
        assertEquals("com.example.photo", cached.getJSONObject(1).getString("package"));

        // No await here: with today's list cached, the second launch fills its grid during setup,
        // and the server still counts one request.
        GridView again = startWithProxy(server.port()).findViewById(R.id.gv_apps);
        assertEquals("Photo Studio", name(again, 1));
        assertEquals(1, server.listRequests.get());
    }

    @Test
    public void emptyCatalogueAndUnreachableServerShowNotFound() throws Exception {
        // An empty catalogue makes the server answer status 0. That must show the not-found view
        // and leave the grid without an adapter.
        StartActivity activity = start("");
        await(() -> activity.notFoundView.getVisibility() == View.VISIBLE);
        assertNull(((GridView) activity.findViewById(R.id.gv_apps)).getAdapter());
        // Once stopped, the port refuses connections, so the next launch covers an unreachable
        // server.
        server.stop();

        StartActivity offline = startWithProxy(server.port());
        await(() -> offline.notFoundView.getVisibility() == View.VISIBLE);
        // The server is already stopped, so cleanup must not stop it again.
        server = null;
    }

    @Test
    public void tappingAnEntryOpensItsStorePage() throws Exception {
        StartActivity activity = start("Card Wallet,a.png,com.example.wallet\n");
        GridView grid = activity.findViewById(R.id.gv_apps);
        await(() -> grid.getAdapter() != null);
        // Calls the item click listener for position 0 without a real row view.
        grid.performItemClick(null, 0, 0);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.wallet", market.getDataString());
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        // The mask lets other flags be set too; only these three are required.
        assertEquals(flags, market.getFlags() & flags);
    }

    @Test
    public void startAreaAndImageOpenMainActivity() throws Exception {
        StartActivity activity = start("");
        activity.findViewById(R.id.rl_start).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        activity.findViewById(R.id.start_app).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void studioDialogJoinsOnceAfterItsExitAnimationAndListsEightApps() throws Exception {
        StartActivity activity = start("");
        // The studio dialog is the first shown at launch and the update dialog the second.
        Dialog studio = ShadowDialog.getShownDialogs().get(0);
        View root = studio.getWindow().getDecorView();
        View join = withText(root, "Join Now").get(0);
        join.performClick();
        // The join link waits for the dialog's exit animation. Nothing starts until 300 ms of main
        // looper time have run and the dialog is gone.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(studio.isShowing());
        assertEquals("https://t.me/ExampleStudio", shadowOf(activity).getNextStartedActivity().getDataString());
        // A second click after dismissal starts nothing, so the link opens only once.
        join.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(shadowOf(activity).getNextStartedActivity());

        withText(root, "More Apps").get(0).performClick();
        View apps = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> getNow = withText(apps, "Get Now");
        // More Apps opens a further dialog with eight Get Now buttons; the second one opens its
        // own link.
        assertEquals(8, getNow.size());
        getNow.get(1).performClick();
        assertEquals("https://t.me/ExampleStudio/1271", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void updateDialogOpensThisAppsStorePage() throws Exception {
        StartActivity activity = start("");
        AlertDialog update = (AlertDialog) ShadowDialog.getShownDialogs().get(1);
        assertTrue(update.isShowing());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the click posted before the started intent is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.weltenor.idcardmaker", store.getDataString());
    }
}
