/*
 * Sets up a local ListServer as the JVM's HTTP proxy, so the app's plain HTTP requests go to it.
 * Then resolves the launcher activity and pumps the main looper until the apps grid has been
 * filled. Finally writes the screenshots and stops the server.
 */
package com.weltenor.idcardmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import appsource.ListServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android does, under Robolectric as its host: the manifest's MAIN/LAUNCHER
 * activity, with the other-apps list server from stubs/ serving its sample catalogue. Writes
 * PNGs of the screen and of each dialog shown to target/screens/. Run: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        ListServer server = new ListServer(new File("stubs/appsource/catalogue.csv"));
        // These are JVM-wide properties, so they route every plain HTTP connection in this process
        // through the local server's port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity resolving to MAIN/LAUNCHER in this package is the one started.
        ActivityInfo info = app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo;
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch)
                .setup().get();
        GridView grid = activity.findViewById(R.id.gv_apps);
        // The loop always runs at least 100 passes, about 2 s of sleeps. It stops once the grid
        // has an adapter and child views, and after 300 passes, about 6 s, at most.
        for (int i = 0; i < 300 && (grid.getAdapter() == null || grid.getChildCount() == 0 || i < 100); i++) {
            Thread.sleep(20);
            // Idling runs whatever was posted to the main looper during the sleep.
            shadowOf(Looper.getMainLooper()).idle();
        }
        File screens = new File("target/screens");
        screens.mkdirs();
        shot(activity.getWindow().getDecorView(), new File(screens, "start.png"));
        int n = 0;
        // Dialogs are numbered from 1, in the order Robolectric recorded them.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shot(dialog.getWindow().getDecorView(), new File(screens, "dialog" + (++n) + ".png"));
        }
        System.out.println("Screens written to " + screens.getAbsolutePath());
        server.stop();
    }

    private static void shot(View view, File file) throws Exception {
        // A view that has not been laid out has zero width or height, which createBitmap rejects,
        // so each side is at least 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
