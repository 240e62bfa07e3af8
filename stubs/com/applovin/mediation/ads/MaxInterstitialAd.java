// Stand-in for the AppLovin MAX interstitial: loadAd makes it ready on the main thread, showAd
// shows the stand-in ad screen.
package com.applovin.mediation.ads;

import android.app.Activity;

import standin.AdScreen;

public class MaxInterstitialAd {
    private final Activity activity;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.activity = activity;
    }

    public void loadAd() {
        AdScreen.answer(() -> ready = true);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        AdScreen.show(activity, null, null);
    }
}
