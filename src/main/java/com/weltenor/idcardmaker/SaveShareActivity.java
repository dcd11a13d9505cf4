/*
 * Renders a fixed-size card bitmap from a template drawable, labelled text values taken from the
 * intent's string extras, and the photo and signature bitmaps left in SharedBitmaps. The bitmap is
 * then shown and can be saved or shared. onCreate looks the card up in CARDS by the "type" extra
 * and draws it once into cardBitmap. saveCard writes that bitmap to a PNG file and records it in
 * savedFile. shareCard reuses that file and saves first only when nothing has been saved yet.
 */
package com.weltenor.idcardmaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Draws the card of the "type" extra from the form's string extras, and saves it as a PNG or
 * shares it.
 */
public class SaveShareActivity extends AppCompatActivity {
    /**
     * The card is always drawn at this pixel size, whatever the screen, and the template is
     * stretched to fill it.
     */
    static final int CARD_WIDTH = 1012, CARD_HEIGHT = 638;
    /**
     * Boxes are in card pixels: the photo box is 220 by 260 at the right edge and the signature
     * box 260 by 100 below it. Bitmaps are scaled to fill a box without keeping their aspect
     * ratio.
     */
    static final Rect PHOTO_BOX = new Rect(752, 50, 972, 310);
    static final Rect SIGNATURE_BOX = new Rect(712, 400, 972, 500);

    /**
     * One kind of card: its template drawable, whether the cropped photo is drawn on it, and the
     * fields it prints.
     */
    static class Card {
        int template;
        boolean photo;
        String[] fields; // "key=Label", in the order the form asks for them

        Card(int template, boolean photo, String... fields) {
            this.template = template;
            this.photo = photo;
            this.fields = fields;
        }
    }

    /**
     * drawCard needs its type to be one of these keys; any other value leaves card null, and
     * drawCard then throws at card.template.
     */
    static final Map<String, Card> CARDS = new HashMap<>();

    static {
        CARDS.put("aadhar", new Card(R.drawable.aadhar_template, true, "full_name=Full Name",
                "date_of_birth=Date of Birth", "gender=Gender", "aadhar_number=Aadhar Number"));
        CARDS.put("aadhar_back", new Card(R.drawable.adhar_back, false, "address=Address",
                "aadhar_number=Aadhar Number"));
        CARDS.put("pan", new Card(R.drawable.pancard, true, "full_name=Full Name",
                "father_name=Father's Name", "date_of_birth=Date of Birth", "pan_number=PAN Number"));
        CARDS.put("credit", new Card(R.drawable.creditcard_template, false, "full_name=Full Name",
                "bank_name=Bank Name", "card_number=Card Number", "issue_date=Issue Date",
                "expiry_date=Expiry Date"));
        CARDS.put("driving_licence", new Card(R.drawable.license_inter_template, true,
                "full_name=Full Name", "date_of_birth=Date of Birth", "address=Address",
                "mobile_no=Mobile No", "country=Country", "issue_date=Issue Date",
                "expiry_date=Expiry Date"));
        CARDS.put("college_id", new Card(R.drawable.college_template, true,
                "college_name=College Name", "student_name=Student Name", "course=Course",
                "date_of_birth=Date of Birth", "id_number=ID Number"));
        CARDS.put("school_id", new Card(R.drawable.school_template, true,
                "school_name=School Name", "student_name=Student Name", "date_of_birth=Date of Birth",
                "id_number=ID Number", "class=Class", "address=Address", "mobile_no=Mobile No"));
        CARDS.put("office_card", new Card(R.drawable.blue_background_card, true,
                "company_name=Company Name", "full_name=Employee Name", "designation=Designation",
                "id_number=Employee ID"));
        CARDS.put("fbi_id", new Card(R.drawable.fbi_id_card, true, "agent_name=Agent Name",
                "id_number=ID Number"));
        CARDS.put("police_id", new Card(R.drawable.police_background, true,
                "full_name=Officer Name", "rank=Rank", "id_number=ID Number"));
        CARDS.put("inmate_id", new Card(R.drawable.inmate_background, false,
                "full_name=Inmate Name", "inmate_number=Inmate Number", "date_of_birth=Date of Birth"));
    }

    Bitmap cardBitmap;
    File savedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_share);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The card is drawn only once, here, and both buttons save or share this same bitmap.
        cardBitmap = drawCard(getIntent().getStringExtra("type"));
        ((ImageView) findViewById(R.id.iv_card)).setImageBitmap(cardBitmap);

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCard();
            }
        });
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCard();
            }
        });
    }

    Bitmap drawCard(String type) {
        Card card = CARDS.get(type);
        Bitmap bitmap = Bitmap.createBitmap(CARD_WIDTH, CARD_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The template is stretched to the full card size whatever its own size is.
        Drawable template = ContextCompat.getDrawable(this, card.template);
        template.setBounds(0, 0, CARD_WIDTH, CARD_HEIGHT);
        template.draw(canvas);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0x21, 0x21, 0x21));
        // The text size is in bitmap pixels and is not scaled by density, since the bitmap has a
        // fixed size.
        paint.setTextSize(34);
        // The first baseline is at y=80 and each field sits 75 px lower, so the seventh field
        // (school_id, driving_licence) lands at 80+6*75=530, inside the 638 px height.
        int y = 80;
        for (String field : card.fields) {
            String[] keyAndLabel = field.split("=");
            // Index 0 is the extra key and index 1 the label. A missing extra still draws its
            // label, followed by an empty value.
            String value = getIntent().getStringExtra(keyAndLabel[0]);
            canvas.drawText(keyAndLabel[1] + ": " + (value == null ? "" : value), 40, y, paint);
            y += 75;
        }

        // The photo and signature are drawn after the text, so text that reaches into their boxes
        // is covered. The photo appears only on cards marked photo, and only when secondBitmap has
        // been set.
        if (card.photo && SharedBitmaps.secondBitmap != null) {
            canvas.drawBitmap(SharedBitmaps.secondBitmap, null, PHOTO_BOX, null);
        }
        // Only the PAN card gets the signature bitmap.
        if (type.equals("pan") && SharedBitmaps.thirdBitmap != null) {
            canvas.drawBitmap(SharedBitmaps.thirdBitmap, null, SIGNATURE_BOX, null);
        }
        return bitmap;
    }

    // Writes the card to <external storage>/<app name>/card_<millis>.png; null when it fails
    File saveCard() {
        // The result of mkdirs is ignored. If the folder cannot be made, the FileOutputStream
        // constructor throws a FileNotFoundException, which the catch below reports like any other
        // IOException.
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        folder.mkdirs();
        // The millisecond timestamp names each save, so saving twice writes two separate files.
        File file = new File(folder, "card_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            cardBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the card", Toast.LENGTH_LONG).show();
            return null;
        }
        // savedFile is set only after a write that raised no IOException, so shareCard only shares
        // such a file.
        savedFile = file;
        Toast.makeText(this, "Saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        return file;
    }

    void shareCard() {
        // A card saved earlier is shared as it is. Otherwise one save is tried, and a failed save,
        // already reported by its toast, stops the share.
        if (savedFile == null && saveCard() == null) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(savedFile));
        startActivity(Intent.createChooser(share, "Share card using"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate just finishes, returning to the screen that started
        // this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
