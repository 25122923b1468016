// Stand-in for Google's ads SDK (not served here): the events that InterstitialAd reports.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
