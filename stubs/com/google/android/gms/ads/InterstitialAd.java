// Stand-in for AdMob's old interstitial: loadAd reports loaded on the main thread, show displays
// the stand-in ad screen.
package com.google.android.gms.ads;

import android.content.Context;

import standin.AdScreen;

public class InterstitialAd {
    private final Context context;
    private AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdScreen.answer(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void show() {
        AdScreen.show(context, null, null);
    }
}
