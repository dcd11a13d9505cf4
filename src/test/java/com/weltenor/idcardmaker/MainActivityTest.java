/*
 * Robolectric tests of the main list, its menu and the privacy screen. FORMS and TEMPLATES are
 * parallel arrays in list order: position i must show TEMPLATES[i] and open FORMS[i]. The menu
 * test walks items 1 to 3: privacy, the store link with its fallback toast, and a share chooser.
 * The privacy tests cover a first run, where the policy stays up until accept is pressed. They
 * also cover later runs, where "first" is false and the screen forwards to MainActivity unless
 * opened with "main".
 */
package com.weltenor.idcardmaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltenor.idcardmaker.util.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The order must match the list's rows, so a new card has to be added to both arrays at the
     * same index.
     */
    private static final Class<?>[] FORMS = {FillDetail_AadharActivity.class, FillDetails_AadharBackActivity.class,
            FillDetails_PancardActivity.class, FillDetails_CreditcardActivity.class,
            FillDetails_DrivingLicenceActivity.class, FillDetails_CollageIdActivity.class,
            FillDetails_SchoolIdActivity.class, FillDetails_OfficeCardActivity.class,
            FillDetails_FbiIdActivity.class, FillDetails_PoliceIdActivity.class, FillDetails_InmateIdActivity.class};
    private static final int[] TEMPLATES = {R.drawable.aadhar_template, R.drawable.adhar_back, R.drawable.pancard,
            R.drawable.creditcard_template, R.drawable.license_inter_template, R.drawable.college_template,
            R.drawable.school_template, R.drawable.blue_background_card, R.drawable.fbi_id_card,
            R.drawable.police_background, R.drawable.inmate_background};

    @Test
    public void applicationIsAppController() {
        // Passes only when the manifest names AppController as the Application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
    }

    @Test
    public void listsElevenCardsAndEachOpensItsForm() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.mainLs);
        // Eleven rows, one per form; checking the first and last titles pins the order at both
        // ends.
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("Aadhar Card", text(list, 0));
        assertEquals("Inmate ID", text(list, 10));
        for (int i = 0; i < FORMS.length; i++) {
            // Each row view is built fresh from the adapter, and its template is read from the
            // image with id iv_aadhar_back.
            ImageView image = list.getAdapter().getView(i, null, list).findViewById(R.id.iv_aadhar_back);
            assertEquals(TEMPLATES[i], shadowOf(image.getDrawable()).getCreatedFromResId());
            // A null view still reaches the list's item click listener with the position.
            list.performItemClick(null, i, i);
            assertEquals(FORMS[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static String text(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tvv)).getText().toString();
    }

    @Test
    public void asksForTheMissingPermissions() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // All three permissions must be asked for in one request, with request code 1.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, request.requestedPermissions);
    }

    @Test
    public void menuOpensPrivacyStoreAndShare() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Menu item ids 1, 2 and 3 are privacy, the store page and share.
        shadow.clickMenuItem(1);
        Intent privacy = shadow.getNextStartedActivity();
        assertEquals(Privacy.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getBooleanExtra("main", false));

        shadow.clickMenuItem(2);
        assertEquals("market://details?id=com.weltenor.idcardmaker", shadow.getNextStartedActivity().getDataString());
        // With checkActivities on, starting the unresolvable market URI fails, and the app must
        // show the toast instead. It is switched off afterwards so that later starts are recorded
        // again.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadow.clickMenuItem(2);
        assertEquals(" unable to find Market app", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        shadow.clickMenuItem(3);
        // The share item starts a chooser whose wrapped intent is an ACTION_SEND carrying the
        // store link.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.weltenor.idcardmaker"));
    }

    @Test
    public void privacyShowsThePolicyAndAcceptOpensMain() throws Exception {
        // The asset must exist and hold at least one byte for the WebView check below to mean
        // anything.
        try (InputStream policy = RuntimeEnvironment.getApplication().getAssets().open("privacypolicy.htm")) {
            assertTrue(policy.read() >= 0);
        }
        Privacy privacy = Robolectric.buildActivity(Privacy.class).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) privacy.findViewById(R.id.privacyweb));
        assertEquals("file:///android_asset/privacypolicy.htm", web.getLastLoadedUrl());
        // On a first run the screen stays open until accept is pressed.
        assertFalse(privacy.isFinishing());
        privacy.findViewById(R.id.accept).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyAfterTheFirstRunGoesStraightToMain() {
        // apply updates the in-memory preferences at once, so the Privacy activity built next
        // already sees first=false.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.weltenor.idcardmaker", Context.MODE_PRIVATE)
                .edit().putBoolean("first", false).apply();
        Privacy privacy = Robolectric.buildActivity(Privacy.class).setup().get();
        assertTrue(privacy.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());

        // Opened from the menu with "main" set, the policy is shown even after the first run.
        Intent fromMenu = new Intent().putExtra("main", true);
        Privacy opened = Robolectric.buildActivity(Privacy.class, fromMenu).setup().get();
        assertFalse(opened.isFinishing());
    }
}
