/*
 * Collects an agent name, an ID number and a photo, then passes them to SaveShareActivity. Tapping
 * the photo opens a dialog that starts Crop_image for a camera or gallery pick, with request code
 * 1 or 2, and onActivityResult shows SharedBitmaps.secondBitmap. Pressing done reads both fields
 * and validates them. Valid input either calls b() on the g object when its a() returns true, or
 * starts SaveShareActivity directly; the listener's c() sends the same extras. Camera and
 * storage-read permissions are requested at the end of onCreate if they are not yet granted.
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

public class FillDetails_FbiIdActivity extends AppCompatActivity {
    //Variables
    EditText agentNameInput, idNumberInput;
    /**
     * Set from the inputs on each done click and read by both launch routes.
     */
    String agentName, idNumber;
    /**
     * Sent as the selected_image extra on both routes. The code shown here never reassigns it.
     */
    String selectedImage = "";
    RoundedImageView photoView;
    g interstitialAd;
    Button doneButton;
    final Context context = this;
    /**
     * Rebuilt on each photo tap by showImagePickDialog.
     */
    Dialog imagePickDialog;
    Boolean validState = true;
    /**
     * Written by validateFields and read by the done handler.
     */
    boolean isValid = false;

    //VAlidation
    private void validateFields() {
        // Agent name is checked first, so with both fields empty only its error shows. For the ID
        // number, the text "null" also counts as empty.
        if (agentName.equals("") || agentName.length() == 0) {
            isValid = false;
            agentNameInput.setError("Please Enter Agent Name");
        } else if (idNumber.equals("") || idNumber.equals("null")) {
            isValid = false;
            idNumberInput.setError("Please Enter ID Number");
        } else {
            isValid = true;
        }
    }



    //Image Pick Dialogue
    private void showImagePickDialog() {
        // A new dialog is built on every photo tap, inflated from img_pick_dia with no title bar.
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
                // Both options pass "ratio" as "Fbidetails". Camera uses request code 1 and
                // gallery uses 2.
                Intent intent =new Intent(FillDetails_FbiIdActivity.this,Crop_image.class);
                intent.putExtra("Selection","camera");
                intent.putExtra("ratio","Fbidetails");
                startActivityForResult(intent,1);
                // Closed after the launch, so the dialog is gone when the crop screen returns.
                imagePickDialog.dismiss();
            }
        });

        //If gallery option is selected to go Crop Activity
        galleryOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(FillDetails_FbiIdActivity.this,Crop_image.class);
                intent.putExtra("Selection","gallary");
                intent.putExtra("ratio","Fbidetails");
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
        imagePickDialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request code shows whatever SharedBitmaps.secondBitmap holds. resultCode is not
        // checked, and other codes change nothing beyond the super call.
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
        setContentView(R.layout.activity_fill_details_fbi_id);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Sets the title shown next to the Up arrow enabled above.
        getSupportActionBar().setTitle("FBI ID");

        //Editxt
        agentNameInput = (EditText) findViewById(R.id.et_agent_name);
        idNumberInput = (EditText) findViewById(R.id.et_id_number);

        //Button
        doneButton = (Button) findViewById(R.id.btn_done);

        //ImageView
        photoView = (RoundedImageView) findViewById(R.id.iv_imag);

        //Listeners
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePickDialog();
            }
        });

        //Add Unit
        interstitialAd = new g(this);
        interstitialAd.a(getString(R.string.save_enter_ad_unit));
        interstitialAd.a(new c.a().a());
        // The listener's c() starts SaveShareActivity from the last clicked values. Its a() is
        // empty.
        interstitialAd.a(new a() {
            @Override
            public void a() {
            }

            @Override
            public void c() {
                Intent intent = new Intent(getApplicationContext(), SaveShareActivity.class);
                // Type "fbi_id" plus three extras. These repeat the direct branch in onClick, so
                // change both places together.
                intent.putExtra("type", "fbi_id");
                intent.putExtra("selected_image",selectedImage);
                intent.putExtra("agent_name",agentName);
                intent.putExtra("id_number",idNumber);
                startActivity(intent);
            }
        });

        //button click event
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Extract data from the fields and validate
                agentName = agentNameInput.getText().toString();
                idNumber = idNumberInput.getText().toString();

                //Validation
                validateFields();
                // On failure, the error is already set on one field. No activity is started.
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
                    intent.putExtra("type", "fbi_id");
                    intent.putExtra("selected_image",selectedImage);
                    intent.putExtra("agent_name",agentName);
                    intent.putExtra("id_number",idNumber);
                    startActivity(intent);
                }

            }
        });

        //Filters
        agentNameInput.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Keeps an insertion only if it is empty or made entirely of letters and
                        // spaces. Pasting "Agent 7" is dropped whole. ID number has no filter.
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

        // Checked after the camera permission, with the same request code 100. Nothing is
        // requested when a rationale is due.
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
