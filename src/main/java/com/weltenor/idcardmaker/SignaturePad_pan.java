package com.weltenor.idcardmaker;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.github.gcacace.signaturepad.views.SignaturePad;

public class SignaturePad_pan extends AppCompatActivity {
    SignaturePad signaturePad;
    Button saveButton, retryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signature__pancard);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


        signaturePad = (SignaturePad)findViewById(R.id.signature_pad);
        saveButton = (Button)findViewById(R.id.save);
        retryButton = (Button)findViewById(R.id.try_again);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(signaturePad.isEmpty()){
                    Toast.makeText(SignaturePad_pan.this,"Signature Required",Toast.LENGTH_SHORT).show();
                }
                else {
                    SharedBitmaps.thirdBitmap = signaturePad.getTransparentSignatureBitmap();
                    onBackPressed();
                }
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signaturePad.clear();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                signaturePad.clear();
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
