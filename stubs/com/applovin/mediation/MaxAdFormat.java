// Stand-in for AppLovin MAX ad formats: the banner and its adaptive size (50 dp high on phones).
package com.applovin.mediation;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat(50);

    private final int heightDp;

    private MaxAdFormat(int heightDp) {
        this.heightDp = heightDp;
    }

    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return new AppLovinSdkUtils.Size(
                (int) (context.getResources().getDisplayMetrics().widthPixels / density), heightDp);
    }
}
