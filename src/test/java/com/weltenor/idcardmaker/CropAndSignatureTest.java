/*
 * Robolectric tests for the crop screen and the PAN signature pad, checking that each leaves its
 * result bitmap in SharedBitmaps and finishes. A fake media store provider is registered under the
 * "media" authority, so the crop screen's gallery and camera paths resolve to a PNG that the test
 * writes. setUp clears both shared bitmaps before each test, so a bitmap left by one test cannot
 * satisfy another test's assertions. Native graphics mode lets bitmaps be compressed, decoded and
 * read pixel by pixel.
 */
package com.weltenor.idcardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropAndSignatureTest {
    /** The device's media store: one picture, at path, scanned or picked. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The field is static so that a test can set it before a query, and call can set it for a
         * test to read. It is the one value every query returns.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            path = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Every query returns a single row holding path, whatever the URI, selection or
            // arguments.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        SharedBitmaps.secondBitmap = null;
        SharedBitmaps.thirdBitmap = null;
    }

    private static File writePicture(File file) throws Exception {
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Crop_image crop(String selection) {
        // Every test here uses the "drivingL" ratio, and the gallery test's expected crop size
        // depends on it.
        Intent intent = new Intent().putExtra("Selection", selection).putExtra("ratio", "drivingL");
        return Robolectric.buildActivity(Crop_image.class, intent).setup().get();
    }

    @Test
    public void galleryPictureIsCroppedToTheRatioAndHandedBack() throws Exception {
        // The picked picture is a 400x300 red PNG in external storage, and the provider returns
        // its path for the picked URI.
        MediaStoreProvider.path = writePicture(new File(Environment.getExternalStorageDirectory(), "pick.png")).getPath();
        Crop_image activity = crop("gallary");
        // With "gallary", onCreate must start a pick activity for result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result carries the provider's content URI, and the crop view must then hold a
        // drawable.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertNotNull(((CropImageView) activity.findViewById(R.id.cropImageView)).getDrawable());

        activity.findViewById(R.id.cropimage).performClick();
        Bitmap cropped = SharedBitmaps.secondBitmap;
        // The crop spans the full 300 px height and is 266 px wide, a width-to-height ratio of
        // about 0.887 for "drivingL".
        assertEquals(300, cropped.getHeight());
        assertEquals(266, cropped.getWidth());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraPictureShowsInTheCropView() throws Exception {
        Crop_image activity = crop("camera");
        // With "camera", a capture is started for result, and by then the provider's path must
        // already have been set through call.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The picture is written after the capture has started, to the path the crop screen passed
        // to call.
        writePicture(new File(MediaStoreProvider.path));
        // The result intent is null, so the picture has to be found through its path, not through
        // returned data.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        CropImageView view = activity.findViewById(R.id.cropImageView);
        // A red pixel at (0,0) shows that the written PNG, not a blank bitmap, reached the crop
        // view.
        assertEquals(Color.RED, view.getCroppedImage().getPixel(0, 0));
        // Unlike in the gallery test, no crop is clicked, so the activity stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void upArrowClosesWithoutACrop() {
        Crop_image activity = crop("gallary");
        // Leaving by the up arrow must finish without storing a crop, so secondBitmap stays null
        // from setUp.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertNull(SharedBitmaps.secondBitmap);
    }

    @Test
    public void signatureIsRequiredThenSavedAndTryAgainClears() {
        SignaturePad_pan activity = Robolectric.buildActivity(SignaturePad_pan.class).setup().get();
        SignaturePad pad = activity.findViewById(R.id.signature_pad);
        View save = activity.findViewById(R.id.save);
        // Saving an empty pad must show the toast and keep the screen open.
        save.performClick();
        assertEquals("Signature Required", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        draw(pad);
        // Try again must clear the strokes just drawn.
        activity.findViewById(R.id.try_again).performClick();
        assertTrue(pad.isEmpty());

        // Only a pad that is not empty saves into thirdBitmap and finishes.
        draw(pad);
        save.performClick();
        assertNotNull(SharedBitmaps.thirdBitmap);
        assertTrue(activity.isFinishing());
    }

    /**
     * Feeds one synthetic stroke: down at (10,10), then ten moves 20 ms apart, each 15 px right
     * and 7 px down, ending at (160,80), then up at 240 ms. The pad must be non-empty afterwards.
     */
    private static void draw(SignaturePad pad) {
        long time = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, 10 + i * 15, 10 + i * 7, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 240, MotionEvent.ACTION_UP, 160, 80, 0));
        assertFalse(pad.isEmpty());
    }
}
