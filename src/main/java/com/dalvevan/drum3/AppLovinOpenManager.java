/*
 * Loads one AppLovin MAX app-open ad as soon as the manager is built and shows it from the load
 * callback. It registers itself as the listener before loadAd so that callback cannot be missed.
 * The other callbacks do nothing, so a failed load or display is dropped and nothing retries it.
 */
package com.dalvevan.drum3;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxAppOpenAd;

/**
 * Loads the AppLovin app-open ad when the screen starts and shows it as soon as it has loaded.
 */
public class AppLovinOpenManager implements MaxAdListener {
    private final MaxAppOpenAd appOpenAd;

    public AppLovinOpenManager(Activity activity) {
        appOpenAd = new MaxAppOpenAd(activity.getString(R.string.ads_app_open_applovin), activity);
        appOpenAd.setListener(this);
        appOpenAd.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        appOpenAd.showAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, int errorCode) {
    }
}
