/*
 * Collects an inmate's name, number and date of birth, and once all three are filled in, starts
 * SaveShareActivity with type "inmate_id" and those values. Unlike the other card screens shown,
 * it has no photo picker or crop step. The name field only takes letters and spaces.
 */
package com.weltenor.idcardmaker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class FillDetails_InmateIdActivity extends AppCompatActivity {
    EditText fullNameInput, inmateNumberInput, dateOfBirthInput;
    String fullName, inmateNumber, dateOfBirth;
    Button doneButton;

    // Checks in form order; only the first empty field gets an error
    private boolean validateFields() {
        // Checks run name, number, date; "" or the literal "null" fails. For example, an empty
        // number with an empty date flags only the number and returns false.
        if (fullName.equals("") || fullName.equals("null")) {
            fullNameInput.setError("Please Enter Inmate Name");
        } else if (inmateNumber.equals("") || inmateNumber.equals("null")) {
            inmateNumberInput.setError("Please Enter Inmate Number");
        } else if (dateOfBirth.equals("") || dateOfBirth.equals("null")) {
            dateOfBirthInput.setError("Please Enter Date Of Birth");
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_details_inmate_id);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Enables the up arrow, handled in onOptionsItemSelected.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Inmate ID");

        fullNameInput = (EditText) findViewById(R.id.et_full_name);
        inmateNumberInput = (EditText) findViewById(R.id.et_inmate_number);
        dateOfBirthInput = (EditText) findViewById(R.id.et_dob);
        doneButton = (Button) findViewById(R.id.btn_done);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are copied into fields first because validateFields reads these
                // Strings, which are null before the first click.
                fullName = fullNameInput.getText().toString();
                inmateNumber = inmateNumberInput.getText().toString();
                dateOfBirth = dateOfBirthInput.getText().toString();
                if (validateFields()) {
                    Intent intent = new Intent(getApplicationContext(), SaveShareActivity.class);
                    // No "selected_image" extra is sent for this card type.
                    intent.putExtra("type", "inmate_id");
                    intent.putExtra("full_name", fullName);
                    intent.putExtra("inmate_number", inmateNumber);
                    intent.putExtra("date_of_birth", dateOfBirth);
                    startActivity(intent);
                }
            }
        });

        // Inmate name accepts only letters and spaces
        fullNameInput.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // source is the text being inserted. It passes when empty, as on a
                        // deletion, or when it is made only of ASCII letters and spaces. Any other
                        // input, for example "John 2", is rejected whole by returning "".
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
            // Closes the screen on the home arrow.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
