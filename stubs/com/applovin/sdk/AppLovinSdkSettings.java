// Stand-in for the AppLovin SDK's settings: there is no real SDK to tune, so the setters do nothing.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    public void setVerboseLogging(boolean verboseLogging) {
    }

    public void setMuted(boolean muted) {
    }
}
