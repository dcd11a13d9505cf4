package com.weltenor.idcardmaker;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.a;
import com.google.android.gms.ads.c;
import com.google.android.gms.ads.g;

public class FillDetails_SchoolIdActivity extends AppCompatActivity {
    g interstitialAd;
    RoundedImageView photoImage;
    EditText schoolNameEdit;
    EditText studentNameEdit;
    EditText dobEdit;
    EditText idNumberEdit;
    EditText classEdit;
    EditText addressEdit;
    EditText mobileEdit;

    Button doneButton;
    String schoolName;
    String studentName;
    String dateOfBirth;
    String idNumber;
    String classDetails;
    String address;
    String mobileNo;

    Dialog imagePickDialog;
    final Context context = this;
    String selectedImagePath = "";
    boolean inputValid = false;

    private void validateInputs() {
        if (schoolName.equals(" ") || schoolName.length() == 0) {
            inputValid = false;
            schoolNameEdit.setError("Please School Name");
        } else if (studentName.equals("") || studentName.equals("null")) {
            inputValid = false;
            studentNameEdit.setError("Please Enter Student Name");
        } else if (dateOfBirth.equals("") || dateOfBirth.equals("null")) {
            inputValid = false;
            dobEdit.setError("Please Enter Date Of Birth");
        } else if (idNumber.equals("") || idNumber.equals("null")) {
            inputValid = false;
            idNumberEdit.setError("Please Enter ID Number");
        } else if (classDetails.equals("") || classDetails.equals("null")) {
            inputValid = false;
            classEdit.setError("Please Enter Class Details");
        } else if (address.equals("") || address.equals("null")) {
            inputValid = false;
            addressEdit.setError("Please Enter Address");
        } else if (mobileNo.equals("") || mobileNo.equals("null")) {
            inputValid = false;
            mobileEdit.setError("Please Enter Mobile Number");
        } else {
            inputValid = true;
        }
    }

    private void showImagePickDialog() {
        imagePickDialog = new Dialog(context);
        imagePickDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        imagePickDialog.setContentView(R.layout.img_pick_dia);
        TextView tvGallery = (TextView) imagePickDialog.findViewById(R.id.tv_gallery);
        TextView tvCamera = (TextView) imagePickDialog.findViewById(R.id.tv_camera);
        TextView tvCancel = (TextView) imagePickDialog.findViewById(R.id.tv_cancel);
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i;
                i = new Intent(FillDetails_SchoolIdActivity.this, Crop_image.class);
                i.putExtra("Selection", "camera");
                i.putExtra("ratio", "SchoolID");
                startActivityForResult(i, 1);
                imagePickDialog.dismiss();
            }
        });
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i;
                i = new Intent(FillDetails_SchoolIdActivity.this, Crop_image.class);
                i.putExtra("Selection", "gallary");
                i.putExtra("ratio", "SchoolID");
                startActivityForResult(i, 2);
                imagePickDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePickDialog.dismiss();

            }
        });
        imagePickDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            photoImage.setImageBitmap(SharedBitmaps.secondBitmap);
        }
        if (requestCode == 2) {
            photoImage.setImageBitmap(SharedBitmaps.secondBitmap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_details_school_id);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("School ID");
        photoImage = (RoundedImageView) findViewById(R.id.iv_imag);
        schoolNameEdit = (EditText) findViewById(R.id.et_school_name);
        studentNameEdit = (EditText) findViewById(R.id.et_student_name);
        dobEdit = (EditText) findViewById(R.id.et_dob);
        idNumberEdit = (EditText) findViewById(R.id.et_id_numb);
        classEdit = (EditText) findViewById(R.id.et_class);
        addressEdit = (EditText) findViewById(R.id.et_address);
        mobileEdit = (EditText) findViewById(R.id.et_mobile_no);
        doneButton = (Button) findViewById(R.id.btn_done);

        photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePickDialog();
            }
        });


        interstitialAd = new g(this);
        interstitialAd.a(getString(R.string.save_enter_ad_unit));
        interstitialAd.a(new c.a().a());
        interstitialAd.a(new a() {
            // Continues to the save screen from the ad callback
            @Override
            public void c() {
                Intent intent = new Intent(getApplicationContext(), SaveShareActivity.class);
                intent.putExtra("type", "school_id");
                intent.putExtra("selected_image", selectedImagePath);
                intent.putExtra("school_name", schoolName);
                intent.putExtra("student_name", studentName);
                intent.putExtra("date_of_birth", dateOfBirth);
                intent.putExtra("id_number", idNumber);
                intent.putExtra("class", classDetails);
                intent.putExtra("address", address);
                intent.putExtra("mobile_no", mobileNo);
                startActivity(intent);
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                schoolName = schoolNameEdit.getText().toString();
                studentName = studentNameEdit.getText().toString();
                dateOfBirth = dobEdit.getText().toString();
                idNumber = idNumberEdit.getText().toString();
                classDetails = classEdit.getText().toString();
                address = addressEdit.getText().toString();
                mobileNo = mobileEdit.getText().toString();


                validateInputs();
                if (!inputValid) {
                    validateInputs();
                } else {


                    if (interstitialAd.a()) {
                        interstitialAd.b();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), SaveShareActivity.class);
                        intent.putExtra("type", "school_id");
                        intent.putExtra("selected_image", selectedImagePath);
                        intent.putExtra("school_name", schoolName);
                        intent.putExtra("student_name", studentName);
                        intent.putExtra("date_of_birth", dateOfBirth);
                        intent.putExtra("id_number", idNumber);
                        intent.putExtra("class", classDetails);
                        intent.putExtra("address", address);
                        intent.putExtra("mobile_no", mobileNo);
                        startActivity(intent);
                    }
                }
            }
        });

        // Student name accepts only letters and spaces
        InputFilter nameFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if (!source.equals("") && !source.toString().matches("[a-zA-Z ]+")) {
                    return "";
                }
                return source;
            }
        };

        studentNameEdit.setFilters(new InputFilter[]{nameFilter});
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
