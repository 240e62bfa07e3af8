// Stand-in for a loaded Yandex Mobile Ads interstitial: show displays the stand-in ad screen and
// reports it shown, then dismissed when it closes.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

import standin.AdScreen;

public class InterstitialAd {
    private InterstitialAdEventListener listener;

    InterstitialAd() {
    }

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        AdScreen.show(activity, () -> {
            if (listener != null) {
                listener.onAdShown();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdDismissed();
            }
        });
    }
}
