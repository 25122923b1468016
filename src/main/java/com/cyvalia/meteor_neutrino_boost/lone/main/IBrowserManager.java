/*
 * Shows web pages in a full-screen dialog over the app and reports page loads and closing back to
 * the page script. execute reads the action name and the url, opens or closes the dialog, and
 * answers the call at once. The loaded and closed events come later, through catchOnce, and go to
 * whichever IJSManager the most recent execute passed in. The dialog and its WebView are built
 * together on the UI thread, shared by open and dismiss, and cleared together, so they are either
 * both set or both null.
 */
package com.cyvalia.meteor_neutrino_boost.lone.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvalia.meteor_neutrino_boost.MainActivity;
import com.cyvalia.meteor_neutrino_boost.R;
import com.cyvalia.meteor_neutrino_boost.lone.utils.IJSManager;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The in-app browser: layout aauth in a dialog over the app. Its events go to the IJSManager of
 * the latest execute call.
 */
public class IBrowserManager {

    /**
     * valueOf is case-sensitive, so only these exact names match; Empty is the fallback for any
     * other name.
     */
    private enum Action {
        open, close, Empty
    }

    private static final String NAME = "IBrowserManager";
    public static final String LOADED = "loaded";
    public static final String CLOSED = "closed";

    private MainActivity activity;
    private Dialog dialog;
    private WebView webView;

    /**
     * Replaced on every execute, close included, so the events of a showing browser go to the
     * adapter of the newest call rather than the one that opened it.
     */
    IJSManager adapterGlobal;

    public IBrowserManager(MainActivity activity) {
        this.activity = activity;
    }

    public void execute(String actionAsString, JSONArray args, IJSManager adapter) {
        adapterGlobal = adapter;
        Action action = Action.Empty;
        try {
            // An unknown name is logged and leaves Empty, so that call gets no answer at all.
            action = Action.valueOf(actionAsString);
        } catch (IllegalArgumentException e) {
            Log.e("PLUGIN", "unexpected error", e);
        }
        try {
            switch (action) {
                case open:
                    // Empty args or a missing url throws JSONException, which is answered with an
                    // error instead. Success is sent before the page loads, because open only
                    // posts its work to the UI thread.
                    open(args.getJSONObject(0).getString("url"));
                    adapter.success();
                    break;
                case close:
                    dismiss();
                    adapter.success();
                    break;
                case Empty:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            adapter.error("Browser IManager error");
        }
    }

    /**
     * Needs execute to have run first, since the event goes out through adapterGlobal.
     */
    public void catchOnce(String event, String arg) {
        adapterGlobal.cb(NAME, event, arg);
    }

    /**
     * A second open while the browser shows loads the url in the same browser.
     */
    private void open(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // dismiss nulls the dialog, so the next open after a close builds a fresh dialog
                // and WebView.
                if (dialog == null) {
                    dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    dialog.setContentView(R.layout.aauth);
                    webView = dialog.findViewById(R.id.wv);
                    webView.getSettings().setJavaScriptEnabled(true);
                    // With a client set, links open in this WebView, not in another app.
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // Fires for every finished page, links followed inside the browser
                            // included, so one open can produce several loaded events.
                            catchOnce(LOADED, url);
                        }
                    });
                    dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                    // Runs however the dialog goes away: the close button, dismiss or the back
                    // key. Closed is sent each time.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface d) {
                            catchOnce(CLOSED, "");
                        }
                    });
                    dialog.show();
                }
                webView.loadUrl(url);
            }
        });
    }

    /**
     * Closes the browser if it shows; does nothing otherwise.
     */
    public void dismiss() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                    // The WebView is destroyed after dismiss and both fields are cleared, so a
                    // later open does not reuse it.
                    webView.destroy();
                    dialog = null;
                    webView = null;
                }
            }
        });
    }
}
