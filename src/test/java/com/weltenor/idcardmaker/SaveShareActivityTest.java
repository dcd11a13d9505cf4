/*
 * Robolectric tests that launch SaveShareActivity with a card type and string field extras. They
 * check the bitmap shown in iv_card, the PNG the save button writes, the chooser the share button
 * starts, and the photo and signature taken from SharedBitmaps. SharedBitmaps is static state that
 * outlives a test, so it is cleared after each one.
 */
package com.weltenor.idcardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Robolectric render and encode real pixels; every pixel and sameAs
 * comparison below depends on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareActivityTest {
    private final File folder = new File(Environment.getExternalStorageDirectory(), "ID Card Maker");

    /**
     * The pan test fills these static fields, and clearing them keeps its photo and signature out
     * of later tests.
     */
    @After
    public void resetBitmaps() {
        SharedBitmaps.secondBitmap = null;
        SharedBitmaps.thirdBitmap = null;
    }

    /**
     * Extras come as alternating key and value strings, so an odd count throws at keysAndValues[i
     * + 1]. setup() runs create, start and resume, so the card is drawn by the time it returns.
     */
    private static SaveShareActivity start(String type, String... keysAndValues) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveShareActivity.class);
        intent.putExtra("type", type);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        return Robolectric.buildActivity(SaveShareActivity.class, intent).setup().get();
    }

    /**
     * The casts assume iv_card holds a BitmapDrawable; any other drawable throws
     * ClassCastException.
     */
    private static Bitmap card(SaveShareActivity activity) {
        ImageView view = (ImageView) activity.findViewById(R.id.iv_card);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Row-major copy with stride equal to width, so pixel (x, y) lands at y * width + x.
     */
    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    private static Bitmap decode(File file) throws IOException {
        byte[] png = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    private static Bitmap solid(int colour) {
        Bitmap bitmap = Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    @Test
    public void filledCardShowsTemplateWithFieldText() {
        Bitmap filled = card(start("credit", "full_name", "Ann Lee", "bank_name", "Acme Bank",
                "card_number", "4111 1111 1111 1111", "issue_date", "01/20", "expiry_date", "01/25"));
        Bitmap empty = card(start("credit"));
        // Pixel (0, 0) of the raw template gives its background colour. The test expects that
        // colour to survive at (1000, 620) of the filled card, so the template is drawn unchanged
        // beneath the text.
        int templateColour = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication()
                .getResources(), R.drawable.creditcard_template).getPixel(0, 0);

        assertEquals(templateColour, filled.getPixel(1000, 620));
        // The index-by-index comparison assumes both cards have one size. The text must change
        // more than 2000 of those pixels.
        int[] a = pixels(filled), b = pixels(empty);
        int differing = 0;
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) differing++;
        }
        assertTrue("pixels changed by the text: " + differing, differing > 2000);
    }

    @Test
    public void saveWritesTheCardAsPngInAppFolder() throws IOException {
        SaveShareActivity activity = start("fbi_id", "agent_name", "Dana Scully", "id_number", "2317");
        // The click saves at once: the file is checked right after, with no waiting.
        activity.findViewById(R.id.btn_save).performClick();

        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        Bitmap saved = decode(files[0]);
        assertEquals(1012, saved.getWidth());
        assertEquals(638, saved.getHeight());
        // sameAs compares size, config and pixels, so the PNG holds exactly the shown card.
        assertTrue(saved.sameAs(card(activity)));
    }

    @Test
    public void shareSendsTheSavedPng() throws IOException {
        SaveShareActivity activity = start("inmate_id", "full_name", "Joe Bloggs", "inmate_number", "42");
        activity.findViewById(R.id.btn_share).performClick();

        // Share starts a chooser that wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // Because the shared file sits in the app folder, sharing sends a saved file.
        assertEquals(folder, file.getParentFile());
        assertEquals(1012, decode(file).getWidth());
    }

    @Test
    public void panDrawsPhotoAndSignature() {
        // A solid colour keeps its exact value however the bitmap is scaled, since every source
        // pixel is the same. Finding both colours therefore proves both images were drawn.
        SharedBitmaps.secondBitmap = solid(Color.MAGENTA);
        SharedBitmaps.thirdBitmap = solid(Color.RED);
        int[] pixels = pixels(card(start("pan", "full_name", "Ann Lee", "pan_number", "ABCDE1234F")));

        assertTrue(Arrays.stream(pixels).anyMatch(p -> p == Color.MAGENTA));
        assertTrue(Arrays.stream(pixels).anyMatch(p -> p == Color.RED));
    }
}
