/*
 * Picks a language-specific help layout, then loads an ad into its adView. When an int "language"
 * extra is present it chooses by index: 0 English, 1 Bulgarian, 2 Russian, 3 Spanish. Otherwise
 * MainActivity.languageCode chooses by code.
 */
package com.brinevex.android.tennisScore16;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brinevex.android.tennisScore.R;

public class HelpScreen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checking hasExtra first matters because getIntExtra returns 0 when no extra exists,
        // which would always pick English and ignore languageCode.
        if (getIntent().hasExtra("language")) {
            switch (getIntent().getIntExtra("language", 0)) {
                case 0: setContentView(R.layout.english_help); break;
                case 1:
                    setContentView(R.layout.bulgarian_help);
                    break;
                case 2:
                    setContentView(R.layout.russian_help);
                    break;
                case 3:
                    setContentView(R.layout.spanish_help);
                    break;
            }
        } else {
            switch (MainActivity.languageCode) {
            case "bg":
                setContentView(R.layout.bulgarian_help);
                break;
            case "en":
                setContentView(R.layout.english_help);
                break;
            case "es":
                setContentView(R.layout.spanish_help);
                break;
            case "ru":
                setContentView(R.layout.russian_help);
                break;
            }
        }

        // adView is looked up in whichever layout was set above, so each help layout needs one.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
