// Stand-in for Google Mobile Ads' InterstitialAd: the ad service is not served here, so nothing is loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Empty here, unlike the real InterstitialAd, which requests an ad from the network.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void show() {
    }
}
