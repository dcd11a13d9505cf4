package com.weltenor.idcardmaker;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.a;
import com.google.android.gms.ads.c;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.g;
import com.google.android.gms.ads.h;
import com.weltenor.idcardmaker.util.ImageTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    SharedPreferences prefs;
    String firstRunKey = "first";

    g interstitialAd;

    int selectedPosition = 0;

    public void openCardForm(int position) {
        switch (position) {

            case 0: {

                Intent adharCard = new Intent(getApplicationContext(), FillDetail_AadharActivity.class);
                adharCard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(adharCard);
                break;

            }
            case 1: {
                Intent adharCard = new Intent(getApplicationContext(), FillDetails_AadharBackActivity.class);
                adharCard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(adharCard);
                break;
            }

            case 2: {
                Intent panCard = new Intent(getApplicationContext(), FillDetails_PancardActivity.class);
                panCard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(panCard);
                break;
            }
            case 3: {
                Intent creditCard = new Intent(getApplicationContext(), FillDetails_CreditcardActivity.class);
                creditCard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(creditCard);
                break;
            }
            case 4: {
                Intent drivingLicenceCard = new Intent(getApplicationContext(), FillDetails_DrivingLicenceActivity.class);
                drivingLicenceCard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(drivingLicenceCard);
                break;
            }
            case 5: {
                Intent collegeCard = new Intent(getApplicationContext(), FillDetails_CollageIdActivity.class);
                collegeCard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(collegeCard);
                break;
            }
            case 6: {
                Intent schoolCard = new Intent(getApplicationContext(), FillDetails_SchoolIdActivity.class);
                schoolCard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(schoolCard);
                break;
            }
            case 7: {
                Intent officecard = new Intent(getApplicationContext(), FillDetails_OfficeCardActivity.class);
                officecard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(officecard);
                break;
            }
            case 8: {
                Intent fbiidcard = new Intent(getApplicationContext(), FillDetails_FbiIdActivity.class);
                fbiidcard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(fbiidcard);
                break;
            }
            case 9: {
                Intent policeidcard = new Intent(getApplicationContext(), FillDetails_PoliceIdActivity.class);
                policeidcard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(policeidcard);
                break;
            }
            case 10: {
                Intent inmatecard = new Intent(getApplicationContext(), FillDetails_InmateIdActivity.class);
                inmatecard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(inmatecard);
                break;
            }
        }
    }

    public void requestMissingPermissions() {
        int writeExternalStorageState = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readExternalStorageState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int cameraState = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        List<String> permissionList = new ArrayList<>();
        if (readExternalStorageState != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (writeExternalStorageState != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraState != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        String names[] = {"Aadhar Card", "Aadhar Card Back Side", "PAN Card", "Credit Card", "Driving License",
                "Collage ID", "Schoold ID", "Employee Badge", "FBI ID", "Police ID", "Inmate ID"};
        Integer images[] = {R.drawable.aadhar_template
                , R.drawable.adhar_back
                , R.drawable.pancard
                , R.drawable.creditcard_template
                , R.drawable.license_inter_template
                , R.drawable.college_template
                , R.drawable.school_template
                , R.drawable.blue_background_card
                , R.drawable.fbi_id_card
                , R.drawable.police_background
                , R.drawable.inmate_background};

        ImageTextAdapter cardAdapter = new ImageTextAdapter(this, names, images);
        ListView mainList = (ListView) findViewById(R.id.mainLs);
        mainList.setAdapter(cardAdapter);

        h.a(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        AdView mAdView = (AdView) findViewById(R.id.adView);
        c adRequest = new c.a().a();
        mAdView.loadAd(adRequest);


        interstitialAd = new g(this);
        interstitialAd.a(getString(R.string.main_item_click));
        interstitialAd.a(new c.a().a());
        interstitialAd.a(new a() {
            // Reloads the ad and opens the chosen card form
            @Override
            public void c() {
interstitialAd.a(new c.a().a());
                openCardForm(selectedPosition);
            }


            @Override
            public void a() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void b() {

            }

            @Override
            public void d() {

            }
        });


        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putBoolean(firstRunKey, false).apply();


        mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                selectedPosition = position;


                if (interstitialAd.a()) {
                    interstitialAd.b();
                } else {
                    openCardForm(selectedPosition);
                }

            }
        });
        requestMissingPermissions();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, 1, Menu.NONE, "Privacy Policy");
        menu.add(Menu.NONE, 2, Menu.NONE, "Rate");
        menu.add(Menu.NONE, 3, Menu.NONE, "Share");

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean value;
        switch (item.getItemId()) {
            case 1:
                Intent intent = new Intent(MainActivity.this, Privacy.class);
                intent.putExtra("main", true);
                startActivity(intent);

                value = true;
                break;
            case 2:
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(gotoMarket);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this, " unable to find Market app", Toast.LENGTH_LONG).show();
                }
                value = true;
                break;
            case 3:
                String shareBody = "Fake Card App https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share link using"));

                value = true;
                break;
            default:
                value = false;
                break;
        }
        return value;
    }
}
