/*
 * Collects the front-side Aadhar fields and a cropped photo, then passes the text to
 * SaveShareActivity. Tapping the photo opens a pick dialog whose camera and gallery choices launch
 * Crop_image for a result with request codes 1 and 2. When either code returns, the photo view is
 * filled from the static SharedBitmaps.secondBitmap. The Done button copies each EditText into its
 * String field, validates them, and starts SaveShareActivity with type "aadhar" only if every
 * field passes.
 */
package com.weltenor.idcardmaker;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

public class FillDetail_AadharActivity extends AppCompatActivity {
    EditText fullNameInput, dateOfBirthInput, genderInput, aadharNumberInput;
    String fullName, dateOfBirth, gender, aadharNumber;
    String selectedImage = "";
    RoundedImageView photoView;
    Button doneButton;
    /**
     * Rebuilt on every photo tap; openCrop dismisses it, which works because openCrop is only
     * reached from this dialog's own buttons.
     */
    Dialog imagePickDialog;

    // Checks in form order; only the first empty field gets an error
    private boolean validateFields() {
        // A field counts as empty when it is "" or the literal text "null". For example, with name
        // "" and gender "", only the name gets an error and false is returned; the gender error
        // appears on a later tap.
        if (fullName.equals("") || fullName.equals("null")) {
            fullNameInput.setError("Please Enter Full Name");
        } else if (dateOfBirth.equals("") || dateOfBirth.equals("null")) {
            dateOfBirthInput.setError("Please Enter Date Of Birth");
        } else if (gender.equals("") || gender.equals("null")) {
            genderInput.setError("Please Enter Gender");
        } else if (aadharNumber.equals("") || aadharNumber.equals("null")) {
            aadharNumberInput.setError("Please Enter Aadhar Number");
        } else {
            return true;
        }
        return false;
    }

    private void showImagePickDialog() {
        imagePickDialog = new Dialog(this);
        imagePickDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        imagePickDialog.setContentView(R.layout.img_pick_dia);
        imagePickDialog.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes 1 (camera) and 2 (gallery) are the two onActivityResult checks; the
                // "Selection" string tells Crop_image which source to open.
                openCrop("camera", 1);
            }
        });
        imagePickDialog.findViewById(R.id.tv_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCrop("gallary", 2);
            }
        });
        imagePickDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePickDialog.dismiss();
            }
        });
        imagePickDialog.show();
    }

    /**
     * Starts Crop_image with the key "aadhar" under "ratio", then closes the pick dialog so it is
     * gone when the crop screen returns.
     */
    private void openCrop(String selection, int requestCode) {
        Intent intent = new Intent(this, Crop_image.class);
        intent.putExtra("Selection", selection);
        intent.putExtra("ratio", "aadhar");
        startActivityForResult(intent, requestCode);
        imagePickDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 || requestCode == 2) {
            // The image is not taken from data: the view shows whatever Bitmap is held in
            // SharedBitmaps.secondBitmap, for either code.
            photoView.setImageBitmap(SharedBitmaps.secondBitmap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_detail_aadhar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Turns on the up arrow, whose android.R.id.home click onOptionsItemSelected turns
            // into finish().
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Aadhar Card");

        photoView = (RoundedImageView) findViewById(R.id.iv_imag);
        fullNameInput = (EditText) findViewById(R.id.et_full_name);
        dateOfBirthInput = (EditText) findViewById(R.id.et_dob);
        genderInput = (EditText) findViewById(R.id.et_gender);
        aadharNumberInput = (EditText) findViewById(R.id.et_aadhar_number);
        doneButton = (Button) findViewById(R.id.btn_done);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePickDialog();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values must be copied first, because validateFields reads these Strings, not
                // the views, and they are null until this click.
                fullName = fullNameInput.getText().toString();
                dateOfBirth = dateOfBirthInput.getText().toString();
                gender = genderInput.getText().toString();
                aadharNumber = aadharNumberInput.getText().toString();
                if (validateFields()) {
                    Intent intent = new Intent(getApplicationContext(), SaveShareActivity.class);
                    // "type" marks the card kind; the remaining keys carry the field texts
                    // unchanged.
                    intent.putExtra("type", "aadhar");
                    intent.putExtra("selected_image", selectedImage);
                    intent.putExtra("full_name", fullName);
                    intent.putExtra("date_of_birth", dateOfBirth);
                    intent.putExtra("gender", gender);
                    intent.putExtra("aadhar_number", aadharNumber);
                    startActivity(intent);
                }
            }
        });

        // Full name accepts only letters and spaces
        fullNameInput.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // The filter receives the inserted text as source. An empty source, such
                        // as a deletion, passes through, and so does text made only of ASCII
                        // letters and spaces. Anything else, for example typing "7" or pasting
                        // "Ram1", is dropped whole by returning "". setFilters replaces the view's
                        // earlier filter array.
                        if (source.equals("") || source.toString().matches("[a-zA-Z ]+")) {
                            return source;
                        }
                        return "";
                    }
                }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes this screen and returns to the one beneath it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
