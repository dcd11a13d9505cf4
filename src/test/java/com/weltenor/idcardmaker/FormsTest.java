/*
 * Robolectric tests that run every card form through the same checks, driven by the FORMS table. A
 * filled form must start SaveShareActivity with its type and with each value under its extra key.
 * A partly filled form must mark its first empty field and start nothing. Name fields must reject
 * digits, and the photo and signature pickers must show the bitmap left in SharedBitmaps. Each row
 * lists the class, type and ratio, then alternating pairs, so EditText ids sit at odd indexes from
 * 3, each followed by its key.
 */
package com.weltenor.idcardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {
    // class, type, crop ratio (null: no photo), then EditText id and extra key pairs in form order
    private static final Object[][] FORMS = {
            {FillDetail_AadharActivity.class, "aadhar", "aadhar", R.id.et_full_name, "full_name",
                    R.id.et_dob, "date_of_birth", R.id.et_gender, "gender", R.id.et_aadhar_number, "aadhar_number"},
            {FillDetails_AadharBackActivity.class, "aadhar_back", null, R.id.et_address, "address",
                    R.id.et_aadhar_number, "aadhar_number"},
            {FillDetails_PancardActivity.class, "pan", "PANcard", R.id.et_full_name, "full_name",
                    R.id.et_father_name, "father_name", R.id.et_dob, "date_of_birth", R.id.et_pan_number, "pan_number"},
            {FillDetails_CollageIdActivity.class, "college_id", "collegeID", R.id.et_college_name, "college_name",
                    R.id.et_student_name, "student_name", R.id.et_course, "course", R.id.et_dob, "date_of_birth",
                    R.id.et_id_number, "id_number"},
            {FillDetails_OfficeCardActivity.class, "office_card", "officecard", R.id.et_company_name, "company_name",
                    R.id.et_full_name, "full_name", R.id.et_designation, "designation", R.id.et_id_number, "id_number"},
            {FillDetails_PoliceIdActivity.class, "police_id", "PoliceID", R.id.et_full_name, "full_name",
                    R.id.et_rank, "rank", R.id.et_id_number, "id_number"},
            {FillDetails_InmateIdActivity.class, "inmate_id", null, R.id.et_full_name, "full_name",
                    R.id.et_inmate_number, "inmate_number", R.id.et_dob, "date_of_birth"},
            {FillDetails_CreditcardActivity.class, "credit", null, R.id.et_full_name, "full_name",
                    R.id.et_name_of_bank, "bank_name", R.id.et_card_numb, "card_number",
                    R.id.et_issue_date, "issue_date", R.id.et_expirydate, "expiry_date"},
            {FillDetails_DrivingLicenceActivity.class, "driving_licence", "drivingL", R.id.et_full_name, "full_name",
                    R.id.et_dob, "date_of_birth", R.id.et_address, "address", R.id.et_mobile_no, "mobile_no",
                    R.id.et_country, "country", R.id.et_issue_date, "issue_date", R.id.et_expirydate, "expiry_date"},
            {FillDetails_FbiIdActivity.class, "fbi_id", "Fbidetails", R.id.et_agent_name, "agent_name",
                    R.id.et_id_number, "id_number"},
            {FillDetails_SchoolIdActivity.class, "school_id", "SchoolID", R.id.et_school_name, "school_name",
                    R.id.et_student_name, "student_name", R.id.et_dob, "date_of_birth", R.id.et_id_numb, "id_number",
                    R.id.et_class, "class", R.id.et_address, "address", R.id.et_mobile_no, "mobile_no"},
    };

    // Opens the form and drops what onCreate started (the older forms' permission requests)
    @SuppressWarnings("unchecked")
    private static Activity open(Object[] row) {
        Activity a = Robolectric.buildActivity((Class<? extends Activity>) row[0]).setup().get();
        // Without this, getNextStartedActivity would return what onCreate started instead of what
        // the test's click started.
        shadowOf(a).clearNextStartedActivities();
        return a;
    }

    // Letters only, so the values also pass the name filters
    private static String valueAt(int i) {
        // The tests pass the odd field indexes 3, 5, 7 and so on, giving "Value D", "Value F",
        // "Value H".
        return "Value " + (char) ('A' + i);
    }

    private static EditText field(Activity a, Object[] form, int i) {
        // i must be the index of an EditText id (odd, from 3); at a key index the Integer cast
        // fails.
        return a.findViewById((Integer) form[i]);
    }

    private static Bitmap shownBitmap(Activity a, int id) {
        // Throws a ClassCastException unless the ImageView holds a BitmapDrawable, so callers are
        // also checking that the bitmap was set as one.
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void filledFormOpensSaveShareWithEveryField() {
        for (Object[] form : FORMS) {
            String name = ((Class<?>) form[0]).getSimpleName();
            Activity a = open(form);
            for (int i = 3; i < form.length; i += 2) {
                field(a, form, i).setText(valueAt(i));
            }
            a.findViewById(R.id.btn_done).performClick();

            // The click must start SaveShareActivity. The row's class name prefixes each failure
            // message, so a failure points to the form.
            Intent next = shadowOf(a).getNextStartedActivity();
            assertNotNull(name, next);
            assertEquals(name, SaveShareActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(name, form[1], next.getStringExtra("type"));
            // A selected_image extra must be sent exactly by the forms that have a crop ratio,
            // that is, the photo forms.
            assertEquals(name, form[2] != null, next.hasExtra("selected_image"));
            for (int i = 3; i < form.length; i += 2) {
                assertEquals(name, valueAt(i), next.getStringExtra((String) form[i + 1]));
            }
        }
    }

    @Test
    public void firstEmptyFieldIsMarkedAndNothingStarts() {
        for (Object[] form : FORMS) {
            String name = ((Class<?>) form[0]).getSimpleName();
            Activity a = open(form);
            // last is the index of the final EditText id. The loop fills all fields but the last
            // two, so for aadhar (length 11, last 9) indexes 3 and 5 are filled and 7 and 9 are
            // empty. Only 7 may get an error, showing that the check stops at the first gap.
            int last = form.length - 2;
            for (int i = 3; i < last - 2; i += 2) {
                field(a, form, i).setText(valueAt(i));
            }
            a.findViewById(R.id.btn_done).performClick();

            assertNotNull(name, field(a, form, last - 2).getError());
            assertNull(name, field(a, form, last).getError());
            assertNull(name, shadowOf(a).getNextStartedActivity());
        }
    }

    @Test
    public void nameFieldsDropInsertionsWithDigits() {
        // Each row holds a form class and the id of one of its name fields that drop digits.
        Object[][] nameFields = {
                {FillDetail_AadharActivity.class, R.id.et_full_name},
                {FillDetails_PancardActivity.class, R.id.et_full_name},
                {FillDetails_PancardActivity.class, R.id.et_father_name},
                {FillDetails_CollageIdActivity.class, R.id.et_student_name},
                {FillDetails_OfficeCardActivity.class, R.id.et_full_name},
                {FillDetails_PoliceIdActivity.class, R.id.et_full_name},
                {FillDetails_InmateIdActivity.class, R.id.et_full_name},
        };
        for (Object[] row : nameFields) {
            EditText et = open(row).findViewById((Integer) row[1]);
            // append inserts at the end. " 2" contains a digit and must be dropped whole, while "
            // Lee" passes, leaving "Ann Lee".
            et.setText("Ann");
            et.append(" 2");
            et.append(" Lee");
            assertEquals(((Class<?>) row[0]).getSimpleName(), "Ann Lee", et.getText().toString());
        }
    }

    @Test
    public void photoFormsShowTheCroppedBitmap() {
        for (Object[] form : FORMS) {
            // Forms without a crop ratio have no photo picker, so they are skipped.
            if (form[2] == null) {
                continue;
            }
            String name = ((Class<?>) form[0]).getSimpleName();
            Activity a = open(form);
            // Tapping the photo opens a chooser dialog. Picking gallery must close it and start
            // Crop_image with "gallary" and the form's ratio.
            a.findViewById(R.id.iv_imag).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(name, dialog.isShowing());
            dialog.findViewById(R.id.tv_gallery).performClick();
            assertFalse(name, dialog.isShowing());

            Intent crop = shadowOf(a).getNextStartedActivity();
            assertEquals(name, Crop_image.class.getName(), crop.getComponent().getClassName());
            assertEquals(name, "gallary", crop.getStringExtra("Selection"));
            assertEquals(name, form[2], crop.getStringExtra("ratio"));

            // The form reads the crop from secondBitmap when the result arrives, so it is set
            // first. assertSame checks that this very object is shown.
            SharedBitmaps.secondBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
            assertSame(name, SharedBitmaps.secondBitmap, shownBitmap(a, R.id.iv_imag));
        }
    }

    @Test
    public void panFormShowsTheSignature() {
        // open reads only index 0, so a row holding just the class is enough.
        Activity a = open(new Object[]{FillDetails_PancardActivity.class});
        a.findViewById(R.id.iv_signature).performClick();

        Intent pad = shadowOf(a).getNextStartedActivity();
        assertEquals(SignaturePad_pan.class.getName(), pad.getComponent().getClassName());

        // The signature is read from thirdBitmap when the result arrives, so it is set before the
        // result is delivered.
        SharedBitmaps.thirdBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        shadowOf(a).receiveResult(pad, Activity.RESULT_OK, null);
        assertSame(SharedBitmaps.thirdBitmap, shownBitmap(a, R.id.iv_signature));
    }
}
