// Stand-in for Google Mobile Ads' interstitial (the SDK is not served here): a load marks it loaded, show() shows
// no ad and uses it up.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Loaded at once here; the real SDK loads asynchronously.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
