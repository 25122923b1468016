// Stand-in for Google's ads SDK (not served here): no network, no ad shown. loadAd loads at once
// and reports onAdLoaded; show uses the loaded ad up and reports onAdClosed, as when the user
// dismisses it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        // Reports onAdLoaded before returning, unlike the SDK, which loads over the network and
        // reports later.
        loaded = true;
        listener.onAdLoaded();
    }

    public void setImmersiveMode(boolean immersiveMode) {
    }

    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
