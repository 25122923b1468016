/*
 * Owns the app's main WebView. onCreate finds it, turns on JavaScript, exposes the IManager object
 * to the page under the BRIDGE name and loads the start page address from loadAdapter. After that,
 * runJs and loadUrl post their work to the UI thread, and dismiss destroys the view. Once the view
 * is null, queued and later calls do nothing.
 */
package com.cyvalia.meteor_neutrino_boost.lone.main;

import android.webkit.WebView;

import com.cyvalia.meteor_neutrino_boost.MainActivity;
import com.cyvalia.meteor_neutrino_boost.R;
import com.cyvalia.meteor_neutrino_boost.lone.utils.IManager;

/**
 * Holds the app's WebView: the page's script reaches IManager through the bridge object
 * "IManager", and replies come back as JavaScript run on the page.
 */
public class IWrapManager {

    public static final String BRIDGE = "IManager";

    private MainActivity activity;
    private IManager manager;
    private WebView webView;

    public IWrapManager(MainActivity activity, IManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    /**
     * Must run after the activity has set its content view, or findViewById finds no WebView.
     */
    public void onCreate() {
        webView = activity.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(manager, BRIDGE);
        webView.loadUrl(manager.loadAdapter.getLocalUrl());
    }

    /**
     * Bridge calls arrive on a background thread, so the WebView is used on the UI thread only.
     */
    public void runJs(final String js) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) webView.evaluateJavascript(js, null);
            }
        });
    }

    public void loadUrl(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) webView.loadUrl(url);
            }
        });
    }

    /**
     * Unlike runJs and loadUrl, this acts at once on the calling thread, so it belongs on the UI
     * thread.
     */
    public void dismiss() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
