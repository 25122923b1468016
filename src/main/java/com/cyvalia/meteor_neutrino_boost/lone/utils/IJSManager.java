/*
 * Turns Java replies into JavaScript calls on IBridge and hands them to the activity's execJs.
 * success and error carry the ucid of one call, while cb carries a manager name and an event. All
 * three go through call for quoting.
 */
package com.cyvalia.meteor_neutrino_boost.lone.utils;

import com.cyvalia.meteor_neutrino_boost.MainActivity;

import org.json.JSONArray;

import java.util.Arrays;

/**
 * Answers one call of the page, named by its ucid, by handing JavaScript to the WebView. The page's
 * script (assets/js/lib) defines IBridge.success, IBridge.error and IBridge.cb.
 */
public class IJSManager {

    /**
     * Fixed for the instance, so every reply made through one IJSManager goes out under the same
     * ucid.
     */
    private String ucid;
    private MainActivity activity;

    public IJSManager(String ucid, MainActivity activity) {
        this.ucid = ucid;
        this.activity = activity;
    }

    public void success() {
        call("success", ucid);
    }

    public void success(String data) {
        call("success", ucid, data);
    }

    public void error(String message) {
        call("error", ucid, message);
    }

    /**
     * Sends an event of the manager name, not tied to the call.
     */
    public void cb(String name, String event, String data) {
        call("cb", name, event, data);
    }

    // Each argument is quoted as a JSON string, which is also a JavaScript string literal.
    private void call(String function, String... args) {
        String quoted = new JSONArray(Arrays.asList(args)).toString();
        // The brackets are trimmed off the array text, leaving a comma-separated argument list.
        // For example, success with ucid "4" and data "true" becomes IBridge.success("4","true");.
        activity.execJs("IBridge." + function + "(" + quoted.substring(1, quoted.length() - 1) + ");");
    }
}
