// Stand-in for the Yandex Mobile Ads banner size.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public class BannerAdSize {
    public static BannerAdSize stickySize(Context context, int width) {
        return new BannerAdSize();
    }
}
