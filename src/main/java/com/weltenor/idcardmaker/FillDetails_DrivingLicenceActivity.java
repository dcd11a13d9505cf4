/*
 * Collects driving-licence details and a photo, then passes the text to SaveShareActivity. Tapping
 * the photo opens a dialog that starts Crop_image for a camera or gallery pick, with request code
 * 1 or 2. onActivityResult then shows SharedBitmaps.secondBitmap in the photo view. Pressing done
 * copies seven field texts into String fields and validates them. Valid input either calls b() on
 * the g object when its a() returns true, or starts SaveShareActivity directly; the listener's c()
 * sends the same extras. At the end of onCreate, camera and storage-read permissions are requested
 * if they are not yet granted.
 */
package com.weltenor.idcardmaker;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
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

public class FillDetails_DrivingLicenceActivity extends AppCompatActivity {
    //Initialization
    RoundedImageView photoView;
    /**
     * The seven inputs, in the order validateFields checks them.
     */
    EditText fullNameInput, dateOfBirthInput, addressInput, mobileNumberInput, countryInput, issueDateInput, expiryDateInput;
    /**
     * Filled from the inputs on each done click and read by both launch routes. They are null
     * before the first click.
     */
    String fullName, dateOfBirth, address,  mobileNumber, country, issueDate, expiryDate;
    /**
     * This activity, used as the Context for the image-pick dialog.
     */
    final Context context = this;
    /**
     * Set by validateFields. The done handler branches on it.
     */
    Boolean isValid = false;
    /**
     * Sent as the selected_image extra on both routes. The code shown here does not reassign it
     * after this initial value.
     */
    String selectedImage = "";
    Button doneButton;
    /**
     * Replaced by a new Dialog on each photo tap. Each option's listener dismisses the dialog it
     * belongs to.
     */
    Dialog imagePickDialog;
    g interstitialAd;

    //Validation
    private void validateFields(){
        // Fields are checked in form order, and only the first failure is flagged. A field's text
        // equal to "null" is treated as empty.
        if (fullName.equals("") || fullName.equals("null")){
            isValid = false;
            fullNameInput.setError("Please Enter Full Name");
        }
        else if (dateOfBirth.equals("") || dateOfBirth.equals("null")){
            isValid = false;
            dateOfBirthInput.setError("Please Enter Date Of Birth");
        }
        else if (address.equals("") || address.length()==0){
            isValid = false;
            addressInput.setError("Please Enter Address");
        }
        else if (mobileNumber.equals("") || mobileNumber.equals("null")){
            isValid = false;
            mobileNumberInput.setError("Please Enter Mobile Number");
        }
        else if (country.equals("") || country.equals("null")){
            isValid = false;
            countryInput.setError("Please Enter Country Name");
        }
        else if (issueDate.equals("") || issueDate.equals("null")){
            isValid = false;
            issueDateInput.setError("Please Enter Issue Date");
        }
        else if (expiryDate.equals("") || expiryDate.equals("null")){
            isValid = false;
            expiryDateInput.setError("Please Enter Exipry Date");
        }
        else{
            isValid = true;
        }
    }

    //Image Pick Dialogue
    private void showImagePickDialog() {
        // A fresh dialog is built on every call, inflated from img_pick_dia with no title bar.
        imagePickDialog = new Dialog(context);
        imagePickDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        imagePickDialog.setContentView(R.layout.img_pick_dia);
        TextView galleryOption = (TextView) imagePickDialog.findViewById(R.id.tv_gallery);
        TextView cameraOption = (TextView) imagePickDialog.findViewById(R.id.tv_camera);
        TextView cancelOption = (TextView) imagePickDialog.findViewById(R.id.tv_cancel);


        //If camera option is selected to go Crop Activity
        cameraOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both options open Crop_image with "ratio" set to "drivingL". Only "Selection"
                // and the request code differ: camera uses 1 and gallery uses 2.
                Intent intent =new Intent(FillDetails_DrivingLicenceActivity.this,Crop_image.class);
                intent.putExtra("Selection","camera");
                intent.putExtra("ratio","drivingL");
                startActivityForResult(intent,1);
                // Dismissed right after launch, so the dialog is gone when this activity returns.
                imagePickDialog.dismiss();
            }
        });

        //If gallery option is selected to go Crop Activity
        galleryOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(FillDetails_DrivingLicenceActivity.this,Crop_image.class);
                intent.putExtra("Selection","gallary");
                intent.putExtra("ratio","drivingL");
                startActivityForResult(intent,2);
                imagePickDialog.dismiss();
            }
        });

        cancelOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePickDialog.dismiss();
            }
        });
        // The dialog is shown only after all three listeners are attached.
        imagePickDialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. For request code 1 or 2, the view shows whatever
        // SharedBitmaps.secondBitmap holds when the result arrives. Any other code changes nothing
        // beyond the super call.
        if(requestCode == 1){
            photoView.setImageBitmap(SharedBitmaps.secondBitmap);
        }
        if (requestCode == 2) {
            photoView.setImageBitmap(SharedBitmaps.secondBitmap);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_details_driving_licence);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Sets the title shown next to the Up arrow enabled above.
        getSupportActionBar().setTitle("Driving Licence");

        //Image View
        photoView = (RoundedImageView) findViewById(R.id.iv_imag);

        //EditText
        fullNameInput = (EditText) findViewById(R.id.et_full_name);
        dateOfBirthInput = (EditText) findViewById(R.id.et_dob);
        addressInput = (EditText) findViewById(R.id.et_address);
        mobileNumberInput = (EditText) findViewById(R.id.et_mobile_no);
        countryInput = (EditText) findViewById(R.id.et_country);
        issueDateInput = (EditText) findViewById(R.id.et_issue_date);
        expiryDateInput = (EditText) findViewById(R.id.et_expirydate);

        //Button
        doneButton = (Button) findViewById(R.id.btn_done);

        //Image View Click Event
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showImagePickDialog();
            }
        });

        //Ad Units
        interstitialAd = new g(this);
        interstitialAd.a(getString(R.string.save_enter_ad_unit));
        interstitialAd.a(new c.a().a());
        // The listener's c() starts SaveShareActivity from the strings saved by the last done
        // click. Its a() is empty.
        interstitialAd.a(new a() {
            @Override
            public void a() {
            }

            @Override
            public void c() {
                Intent intent = new Intent(getApplicationContext(), SaveShareActivity.class);
                // Type "driving_licence" plus eight extras. These repeat the direct branch in
                // onClick, so change both places together.
                intent.putExtra("type", "driving_licence");
                intent.putExtra("selected_image",selectedImage);
                intent.putExtra("full_name",fullName);
                intent.putExtra("date_of_birth",dateOfBirth);
                intent.putExtra("address",address);
                intent.putExtra("mobile_no",mobileNumber);
                intent.putExtra("country",country);
                intent.putExtra("issue_date",issueDate);
                intent.putExtra("expiry_date",expiryDate);
                startActivity(intent);
            }
        });

        //Button Click events
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Extract data from the fields and validate
                fullName = fullNameInput.getText().toString();
                dateOfBirth = dateOfBirthInput.getText().toString();
                address = addressInput.getText().toString();
                mobileNumber = mobileNumberInput.getText().toString();
                country = countryInput.getText().toString();
                issueDate = issueDateInput.getText().toString();
                expiryDate = expiryDateInput.getText().toString();

                //Validation
                validateFields();

                // On failure, validateFields has already set the error. No activity is started and
                // no ad method is called.
                if (isValid==false){
                    validateFields();
                }
                // Show the interstitial when it is ready, otherwise go on directly
                else if (interstitialAd.a()) {
                    interstitialAd.b();
                }
                else {
                    // Direct route, taken when a() returns false. It uses the same extras as the
                    // listener's c().
                    Intent intent = new Intent(getApplicationContext(), SaveShareActivity.class);
                    intent.putExtra("type", "driving_licence");
                    intent.putExtra("selected_image",selectedImage);
                    intent.putExtra("full_name",fullName);
                    intent.putExtra("date_of_birth",dateOfBirth);
                    intent.putExtra("address",address);
                    intent.putExtra("mobile_no",mobileNumber);
                    intent.putExtra("country",country);
                    intent.putExtra("issue_date",issueDate);
                    intent.putExtra("expiry_date",expiryDate);
                    startActivity(intent);
                }
            }
        });

        //Filters
        fullNameInput.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Only full name is filtered. An empty source (a deletion) is kept, and an
                        // insertion is kept only if every character is a letter or space. Pasting
                        // "Li 9" returns "" and drops all of it. The other six fields accept any
                        // input.
                        if(source.equals("") || source.toString().matches("[a-zA-Z ]+")){
                            return source;
                        }
                        return "";
                    }
                }
        });

        //Runtime Permissions
        if ( android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED ){
            // Should we show an explanation?
            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                // Nothing is requested in this case
            } else {
                // No explanation needed, we can request the permission.
                android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
            }
        }

        // Same pattern as the camera check just above, and it runs on every onCreate. When a
        // rationale is due, nothing is requested. Both requests use code 100.
        if ( android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED ){
            // Should we show an explanation?
            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Nothing is requested in this case
            } else {
                // No explanation needed, we can request the permission.
                android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home, from the Up arrow, finishes this activity. Other items go to the superclass.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
