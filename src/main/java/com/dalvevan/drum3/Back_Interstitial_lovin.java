/*
 * Loads an AppLovin MAX interstitial ad when the screen is created, and shows it on back press
 * only if it has finished loading by then.
 */
package com.dalvevan.drum3;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxInterstitialAd;

public class Back_Interstitial_lovin extends AppCompatActivity {
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // If the ad has not loaded yet, back press runs only the default handling and no ad is
        // shown.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();

        }
    }
    private MaxInterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lainnya_back_banner);
        interstitialAd = new MaxInterstitialAd(getString(R.string.ads_interstitial_applovin), this );
        interstitialAd.loadAd();

    }
}
