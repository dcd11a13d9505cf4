/*
 * Collects employee badge details (company, name, designation, ID) and a cropped photo, then
 * starts SaveShareActivity with type "office_card". A photo tap shows a pick dialog whose camera
 * and gallery choices start Crop_image for a result with codes 1 and 2. On return, the photo view
 * is set from the static SharedBitmaps.secondBitmap. Done copies the inputs into String fields and
 * validates them before any navigation.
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

public class FillDetails_OfficeCardActivity extends AppCompatActivity {
    EditText companyNameInput, fullNameInput, designationInput, idNumberInput;
    String companyName, fullName, designation, idNumber;
    String selectedImage = "";
    RoundedImageView photoView;
    Button doneButton;
    /**
     * Created on each photo tap; openCrop and the cancel button both dismiss the instance held
     * here.
     */
    Dialog imagePickDialog;

    // Checks in form order; only the first empty field gets an error
    private boolean validateFields() {
        // Text equal to "" or "null" fails. For example, an empty company name and an empty
        // designation flag only the company name, so false is returned after one error.
        if (companyName.equals("") || companyName.equals("null")) {
            companyNameInput.setError("Please Enter Company Name");
        } else if (fullName.equals("") || fullName.equals("null")) {
            fullNameInput.setError("Please Enter Employee Name");
        } else if (designation.equals("") || designation.equals("null")) {
            designationInput.setError("Please Enter Designation");
        } else if (idNumber.equals("") || idNumber.equals("null")) {
            idNumberInput.setError("Please Enter Employee ID");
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
                // Code 1 marks a camera pick and 2 a gallery pick; onActivityResult treats both
                // the same.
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
     * Hands Crop_image the source choice and the key "officecard" under "ratio", starts it for a
     * result, and then dismisses the pick dialog.
     */
    private void openCrop(String selection, int requestCode) {
        Intent intent = new Intent(this, Crop_image.class);
        intent.putExtra("Selection", selection);
        intent.putExtra("ratio", "officecard");
        startActivityForResult(intent, requestCode);
        imagePickDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 || requestCode == 2) {
            // Reads the cropped image from the shared static SharedBitmaps.secondBitmap instead of
            // the returned Intent.
            photoView.setImageBitmap(SharedBitmaps.secondBitmap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_details_office_card);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow this enables is handled by onOptionsItemSelected.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Employee Badge");

        photoView = (RoundedImageView) findViewById(R.id.iv_imag);
        companyNameInput = (EditText) findViewById(R.id.et_company_name);
        fullNameInput = (EditText) findViewById(R.id.et_full_name);
        designationInput = (EditText) findViewById(R.id.et_designation);
        idNumberInput = (EditText) findViewById(R.id.et_id_number);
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
                // Copying comes first because validateFields checks these Strings, not the
                // EditTexts.
                companyName = companyNameInput.getText().toString();
                fullName = fullNameInput.getText().toString();
                designation = designationInput.getText().toString();
                idNumber = idNumberInput.getText().toString();
                if (validateFields()) {
                    Intent intent = new Intent(getApplicationContext(), SaveShareActivity.class);
                    // "type" marks this as an office badge; the employee ID goes under
                    // "id_number".
                    intent.putExtra("type", "office_card");
                    intent.putExtra("selected_image", selectedImage);
                    intent.putExtra("company_name", companyName);
                    intent.putExtra("full_name", fullName);
                    intent.putExtra("designation", designation);
                    intent.putExtra("id_number", idNumber);
                    startActivity(intent);
                }
            }
        });

        // Employee name accepts only letters and spaces
        fullNameInput.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Applied only to the employee name. An empty source, as on a deletion, is
                        // kept, and so is a run of ASCII letters and spaces. Anything else, for
                        // example typing "-", is dropped by returning "". The designation and ID
                        // fields keep their own behavior.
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
            // The home arrow finishes this activity.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
