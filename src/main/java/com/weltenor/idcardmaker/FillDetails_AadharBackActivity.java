/*
 * Collects the address and Aadhar number for the card's back side. Once both are filled in, it
 * starts SaveShareActivity with type "aadhar_back" and those two values; this screen has no photo
 * or crop step.
 */
package com.weltenor.idcardmaker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class FillDetails_AadharBackActivity extends AppCompatActivity {
    EditText addressInput, aadharNumberInput;
    String address, aadharNumber;
    Button doneButton;

    // Checks in form order; only the first empty field gets an error
    private boolean validateFields() {
        // Text equal to "null" counts as empty. With both fields empty, only the address is
        // flagged and false is returned.
        if (address.equals("") || address.equals("null")) {
            addressInput.setError("Please Enter Address");
        } else if (aadharNumber.equals("") || aadharNumber.equals("null")) {
            aadharNumberInput.setError("Please Enter Aadhar Number");
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_details_aadhar_back);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Enables the up arrow, which onOptionsItemSelected handles by finishing.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Aadhar Card Back Side");

        addressInput = (EditText) findViewById(R.id.et_address);
        aadharNumberInput = (EditText) findViewById(R.id.et_aadhar_number);
        doneButton = (Button) findViewById(R.id.btn_done);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are read into fields first, because validateFields checks these
                // Strings rather than the views.
                address = addressInput.getText().toString();
                aadharNumber = aadharNumberInput.getText().toString();
                if (validateFields()) {
                    Intent intent = new Intent(getApplicationContext(), SaveShareActivity.class);
                    // Only "type", "address" and "aadhar_number" are sent; the back side carries
                    // no "selected_image" extra.
                    intent.putExtra("type", "aadhar_back");
                    intent.putExtra("address", address);
                    intent.putExtra("aadhar_number", aadharNumber);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow ends this activity, returning to the previous screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
