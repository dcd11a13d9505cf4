/*
 * Collects credit-card details from five text fields and passes them to SaveShareActivity.
 * onCreate binds the views, sets up the g object with an ad unit id, a request and a listener, and
 * puts a letters-and-spaces filter on the two name fields. Pressing done copies the field texts
 * into the String fields and runs validateFields, which sets isValid. If the input is valid, the
 * handler calls b() when the g object's a() returns true, and otherwise starts SaveShareActivity
 * itself. The listener's c() sends the same extras, so it relies on the strings saved by the last
 * done click.
 */
package com.weltenor.idcardmaker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.ads.a;
import com.google.android.gms.ads.c;
import com.google.android.gms.ads.g;

public class FillDetails_CreditcardActivity extends AppCompatActivity {
    //Variables
    EditText fullNameInput, bankNameInput, cardNumberInput, issueDateInput, expiryDateInput;
    /**
     * Copies of the field texts, taken on each done click. They stay null until the first click,
     * and both the click handler and the listener's c() read them.
     */
    String fullName, bankName, cardNumber, issueDate, expiryDate;
    Button doneButton;
    g interstitialAd;
    /**
     * Result of the last validateFields run. The done handler branches on it.
     */
    Boolean isValid= false;

    /**
     * Builds a request with c.a().a() and passes it to interstitialAd.a. It is called once, at the
     * end of onCreate, after setup has already passed one request the same way.
     */
    private void loadAd() {
        c adRequest = new c.a().a();
        interstitialAd.a(adRequest);
    }

    //Validation
    private void validateFields(){
        // Checks run in field order and stop at the first failure, so only one error is shown per
        // click. For example, with both name and bank empty, only the name field gets an error.
        if (fullName.equals("") || fullName.length()==0 ){
            isValid = false;
            fullNameInput.setError("Please Enter Full Name");
        }
        else if (bankName.matches(" ") || bankName.length()==0){
            isValid = false;
            bankNameInput.setError("Please Enter Bank Name");
        }
        else if (cardNumber.equals("") || cardNumber.equals("null")){
            isValid = false;
            cardNumberInput.setError("Please Enter Card Number");
        }
        else if (issueDate.equals("") || issueDate.equals("null")){
            isValid = false;
            issueDateInput.setError("Please Enter Issue Date");
        }
        else if (expiryDate.equals("") || expiryDate.equals("null")){
            isValid = false;
            expiryDateInput.setError("Please Enter Exipry Date");
        }
        else {
            // Reached only when every earlier branch was passed.
            isValid = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_details_creditcard);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Credit Card");

        //EditText
        fullNameInput = (EditText) findViewById(R.id.et_full_name);
        bankNameInput = (EditText) findViewById(R.id.et_name_of_bank);
        cardNumberInput = (EditText) findViewById(R.id.et_card_numb);
        issueDateInput = (EditText) findViewById(R.id.et_issue_date);
        expiryDateInput = (EditText) findViewById(R.id.et_expirydate);

        //Button
        doneButton = (Button) findViewById(R.id.btn_done);

        //Ad Units
        interstitialAd = new g(this);
        interstitialAd.a(getString(R.string.save_enter_ad_unit));
        interstitialAd.a(new c.a().a());
        // The listener's c() starts SaveShareActivity from the saved field strings. Its a() does
        // nothing.
        interstitialAd.a(new a() {
            @Override
            public void a() {
            }

            @Override
            public void c() {
                Intent intent = new Intent(getApplicationContext(), SaveShareActivity.class);
                // These keys and the "credit" type repeat the direct branch in onClick. Change
                // both places together so either route sends the same data.
                intent.putExtra("type", "credit");
                intent.putExtra("full_name",fullName);
                intent.putExtra("bank_name",bankName);
                intent.putExtra("card_number",cardNumber);
                intent.putExtra("issue_date",issueDate);
                intent.putExtra("expiry_date",expiryDate);
                startActivity(intent);
            }
        });
        loadAd();


        //Button Click events
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Extract data from the fields and validate
                fullName = fullNameInput.getText().toString();
                bankName = bankNameInput.getText().toString();
                cardNumber = cardNumberInput.getText().toString();
                issueDate = issueDateInput.getText().toString();
                expiryDate = expiryDateInput.getText().toString();
                //Validation
                validateFields();
                // When validation fails, the error was already set on the first empty field, and
                // nothing is started.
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
                    intent.putExtra("type", "credit");
                    intent.putExtra("full_name",fullName);
                    intent.putExtra("bank_name",bankName);
                    intent.putExtra("card_number",cardNumber);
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
                        // The filter sees only the text being inserted. An empty source, as in a
                        // deletion, is kept, and an insertion is kept only if all of its
                        // characters are letters or spaces. For example, typing "a" passes, but
                        // pasting "Ann3" returns "" and drops the whole paste, not just the digit.
                        if(source.equals("") || source.toString().matches("[a-zA-Z ]+")){
                            return source;
                        }
                        return "";
                    }
                }
        });
        // Same letters-and-spaces rule as the full-name field.
        bankNameInput.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if(source.equals("") || source.toString().matches("[a-zA-Z ]+")){
                            return source;
                        }
                        return "";
                    }
                }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate closes this screen and returns to the activity beneath
        // it.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
