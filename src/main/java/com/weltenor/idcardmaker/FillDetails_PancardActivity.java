/*
 * Collects PAN card fields, a cropped photo and a drawn signature, then passes the text fields to
 * SaveShareActivity with type "pan". The photo goes through a pick dialog and Crop_image with
 * codes 1 and 2 and comes back via SharedBitmaps.secondBitmap. The signature view starts
 * SignaturePad_pan with code 3, and its result is read from SharedBitmaps.thirdBitmap. Done copies
 * the inputs into String fields and validates them before starting the next screen.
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
import android.widget.ImageView;

public class FillDetails_PancardActivity extends AppCompatActivity {
    EditText fullNameInput, fatherNameInput, dateOfBirthInput, panNumberInput;
    String fullName, fatherName, dateOfBirth, panNumber;
    String selectedImage = "";
    RoundedImageView photoView;
    /**
     * Shows the signature; tapping it opens SignaturePad_pan.
     */
    ImageView signatureView;
    Button doneButton;
    /**
     * Recreated on every photo tap and dismissed by openCrop or cancel.
     */
    Dialog imagePickDialog;

    // Checks in form order; only the first empty field gets an error
    private boolean validateFields() {
        // Fields are checked in order: name, father's name, date of birth, PAN. A value of "" or
        // "null" fails. For example, with the father's name and PAN both empty, only the father's
        // name is flagged.
        if (fullName.equals("") || fullName.equals("null")) {
            fullNameInput.setError("Please Enter Full Name");
        } else if (fatherName.equals("") || fatherName.equals("null")) {
            fatherNameInput.setError("Please Enter Father's Name");
        } else if (dateOfBirth.equals("") || dateOfBirth.equals("null")) {
            dateOfBirthInput.setError("Please Enter Date Of Birth");
        } else if (panNumber.equals("") || panNumber.equals("null")) {
            panNumberInput.setError("Please Enter PAN Number");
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
                // Codes 1 and 2 are for the photo; 3 is reserved for the signature pad, so
                // onActivityResult can tell the two apart.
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
     * Sends the source choice and "PANcard" under "ratio" to Crop_image, starts it for a result,
     * and then closes the pick dialog.
     */
    private void openCrop(String selection, int requestCode) {
        Intent intent = new Intent(this, Crop_image.class);
        intent.putExtra("Selection", selection);
        intent.putExtra("ratio", "PANcard");
        startActivityForResult(intent, requestCode);
        imagePickDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart only by request code: 1 or 2 fills the photo and 3 fills the
        // signature, each from its own static field in SharedBitmaps.
        if (requestCode == 1 || requestCode == 2) {
            photoView.setImageBitmap(SharedBitmaps.secondBitmap);
        } else if (requestCode == 3) {
            signatureView.setImageBitmap(SharedBitmaps.thirdBitmap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_details_pancard);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Enables the up arrow handled in onOptionsItemSelected.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("PAN Card");

        photoView = (RoundedImageView) findViewById(R.id.iv_imag);
        signatureView = (ImageView) findViewById(R.id.iv_signature);
        fullNameInput = (EditText) findViewById(R.id.et_full_name);
        fatherNameInput = (EditText) findViewById(R.id.et_father_name);
        dateOfBirthInput = (EditText) findViewById(R.id.et_dob);
        panNumberInput = (EditText) findViewById(R.id.et_pan_number);
        doneButton = (Button) findViewById(R.id.btn_done);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePickDialog();
            }
        });

        signatureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 3 routes the pad's result to the signature branch of onActivityResult.
                startActivityForResult(new Intent(FillDetails_PancardActivity.this, SignaturePad_pan.class), 3);
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are captured before validation, since validateFields reads these
                // Strings, which are null until the first click.
                fullName = fullNameInput.getText().toString();
                fatherName = fatherNameInput.getText().toString();
                dateOfBirth = dateOfBirthInput.getText().toString();
                panNumber = panNumberInput.getText().toString();
                if (validateFields()) {
                    Intent intent = new Intent(getApplicationContext(), SaveShareActivity.class);
                    // Neither the signature nor the photo is sent as an extra; only
                    // "selected_image" and the four texts are.
                    intent.putExtra("type", "pan");
                    intent.putExtra("selected_image", selectedImage);
                    intent.putExtra("full_name", fullName);
                    intent.putExtra("father_name", fatherName);
                    intent.putExtra("date_of_birth", dateOfBirth);
                    intent.putExtra("pan_number", panNumber);
                    startActivity(intent);
                }
            }
        });

        // Both names accept only letters and spaces
        InputFilter nameFilter = new InputFilter() {
            // One filter instance is shared by both name fields. It keeps an empty source (a
            // deletion) or text of only ASCII letters and spaces. Any other insertion, for example
            // "O'Neil" with its apostrophe, is dropped whole by returning "".
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("") || source.toString().matches("[a-zA-Z ]+")) {
                    return source;
                }
                return "";
            }
        };
        // setFilters replaces each view's existing filter array, so these name fields carry only
        // this filter.
        fullNameInput.setFilters(new InputFilter[]{nameFilter});
        fatherNameInput.setFilters(new InputFilter[]{nameFilter});
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow closes this screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
