// Stand-in for the Yandex Mobile Ads entry point: initialisation reports done on the main thread.
package com.yandex.mobile.ads.common;

import android.content.Context;

import standin.AdScreen;

public class MobileAds {
    public static void initialize(Context context, InitializationListener listener) {
        AdScreen.answer(listener::onInitializationCompleted);
    }
}
