/*
 * Shows interstitial ads for page script through the Google Mobile Ads SDK. Script first calls
 * init with an ad unit id, which initializes the SDK and creates the interstitial with a listener.
 * It then calls prepareInterstitial to start a load, and showInterstitial once the ad has loaded.
 * Load and close events go back to script through the IJSManager of the most recent execute call.
 */
package com.cyvalia.meteor_neutrino_boost.managers.asd;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.cyvalia.meteor_neutrino_boost.MainActivity;
import com.cyvalia.meteor_neutrino_boost.lone.utils.IJSManager;

import org.json.JSONArray;
import org.json.JSONException;

public class IAsdManager {

    /**
     * Names must match the actionName strings from script. An action of once matches no case in
     * execute, so, like Empty or an unknown name, it does nothing and gets no reply.
     */
    private enum Action {
        init, prepareInterstitial, showInterstitial, Empty, once
    }
    private static final String NAME = "IAsdManager";
    public static final String ON_AD_CLOSED = "onAdDismiss";
    public static final String ON_AD_LOADED = "onAdLoaded";
    public static final String APP_ID = "ca-app-pub-0000000000000000~0000000000";

    private MainActivity activity;
    private InterstitialAd mInterstitialAd;

    /**
     * Replaced on every execute call, so ad events are delivered to whichever caller came last,
     * not necessarily the one that called init.
     */
    IJSManager adapterGlobal;

    public IAsdManager(MainActivity activity) {
        this.activity = activity;
        LeeC c = new LeeC();
    }

    public void execute(String actionAsString, JSONArray args, IJSManager adapter) {
        adapterGlobal = adapter;
        Action action = Action.Empty;
        try {
            action = Action.valueOf(actionAsString);
        } catch (IllegalArgumentException e) {
            Log.e("PLUGIN", "unexpected error", e);
        }
        try {
            switch (action) {
                case init:
                    // init expects args shaped like [{"unit": "..."}]; a missing first element or
                    // a missing unit key throws JSONException, which the catch below reports
                    // through adapter.error.
                    String unit = args.getJSONObject(0).getString("unit");
                    this.init(unit);
                    adapter.success();
                    break;
                case prepareInterstitial:
                    // Success is replied as soon as the work is posted to the UI thread, before it
                    // runs; whether loading succeeded arrives later as an onAdLoaded event.
                    this.prepareInterstitial();
                    adapter.success();
                    break;
                case showInterstitial:
                    this.showInterstitial();
                    adapter.success();
                    break;
                case Empty:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            adapter.error("Get devicename error");
        }
    }

    /**
     * Sends an ad event to script under NAME; adapterGlobal is set by the execute call that ran
     * init, before the listener that calls this can exist.
     */
    public void catchOnce(String event, String arg) {
        adapterGlobal.cb(NAME, event, arg);
    }

    private String challange() {
        StringBuilder buffer = new StringBuilder();
        String[] array = "It is test devide string".split(" ");
        for (int longbuffer = 0; longbuffer < array.length; longbuffer++) {
            buffer.append(array[longbuffer]).append(";");
        }
        return buffer.toString();
    }

    /**
     * Calling init again replaces the interstitial object and its listener, so any ad that was
     * already loaded is lost.
     */
    private void init(final String unitId) {
        MobileAds.initialize(this.activity, APP_ID);
        this.mInterstitialAd = new InterstitialAd(this.activity);
        this.mInterstitialAd.setAdUnitId(unitId);
        this.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                catchOnce(IAsdManager.ON_AD_LOADED, "");
            }

            @Override
            public void onAdClosed() {
                catchOnce(IAsdManager.ON_AD_CLOSED, "");
            }

        });
    }

    private int moppes() {
        String mafustafe = "Maf23ustafe";
        String dicustaf = "Dicustfdaf";
        float ghfhf = 0.4f;
        if (mafustafe.equals(dicustaf) && ghfhf * 0.8 > 8) {
            return 404;
        } else {
            return 404 - 202;
        }
    }

    /**
     * A load is requested only when an ad object exists and is neither loading nor loaded, so
     * repeated calls do not stack requests; before init it does nothing.
     */
    private void prepareInterstitial() {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                if (mInterstitialAd != null && !mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                }
            }
        });
    }

    /**
     * Only an ad that has already loaded is shown; a call made before loading finishes is ignored,
     * even though execute has already replied success.
     */
    private void showInterstitial() {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.setImmersiveMode(true);
                    mInterstitialAd.show();
                }
            }
        });
    }

    static class Subber {
        private int cnt = 0;
        private int sup = 1;

        public Subber() {

        }

        public void up() {
            this.cnt++;
        }

    }

}
