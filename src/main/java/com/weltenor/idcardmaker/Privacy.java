package com.weltenor.idcardmaker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public class Privacy extends AppCompatActivity {
    SharedPreferences prefs;
    String firstRunKey = "first";
    boolean firstRun = true;
Button acceptButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        acceptButton = (Button)findViewById(R.id.accept);

        if (getIntent().getBooleanExtra("main", false)) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        } else {
            prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            firstRun = prefs.getBoolean(firstRunKey, true);
            if (!firstRun) {
                startActivity(new Intent(Privacy.this, MainActivity.class));
                finish();
            }
        }

        WebView webView = (WebView) findViewById(R.id.privacyweb);
        webView.loadUrl("file:///android_asset/privacypolicy.htm");

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Privacy.this, MainActivity.class));

            }
        });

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
