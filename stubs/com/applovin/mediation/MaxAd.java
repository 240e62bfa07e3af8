// Stand-in for an AppLovin MAX ad, handed to the listeners.
package com.applovin.mediation;

public class MaxAd {
}
