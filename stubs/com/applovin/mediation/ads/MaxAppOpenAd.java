// Stand-in for the AppLovin MAX app-open ad: loadAd reports loaded on the main thread, showAd shows
// the stand-in ad screen and reports it displayed, then hidden when it closes.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

import standin.AdScreen;

public class MaxAppOpenAd {
    private final Context context;
    private MaxAdListener listener;

    public MaxAppOpenAd(String adUnitId, Context context) {
        this.context = context;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdScreen.answer(() -> {
            if (listener != null) {
                listener.onAdLoaded(new MaxAd());
            }
        });
    }

    public void showAd() {
        MaxAd ad = new MaxAd();
        AdScreen.show(context, () -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
        }, () -> {
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
    }
}
