/*
 * Replaces Robolectric's WebView shadow so that handed grows by every evaluateJavascript script
 * and every loadUrl url, the latter prefixed "load ", in call order.
 */
package com.cyvalia.meteor_neutrino_boost;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The WebView's engine for the start and the tests: keeps, in order, every script and url that the
 * app hands a WebView (Robolectric keeps only the last) and whether remote debugging is on, and
 * finishes each page load at once.
 */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {

    public final List<String> handed = new ArrayList<>();
    /**
     * Static, like the method it records, so one value holds for every WebView.
     */
    public static boolean debugging;

    @Implementation
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        debugging = enabled;
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        handed.add(script);
        super.evaluateJavascript(script, callback);
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        handed.add("load " + url);
        // Runs the client's page-finished callbacks before Robolectric records the url, so a load
        // completes within loadUrl.
        performSuccessfulPageLoadClientCallbacks();
        super.loadUrl(url);
    }
}
