/*
 * Sends device events (soft keyboard shown or hidden, back pressed) to a JavaScript-side adapter
 * under the name in NAME. The constructor registers a layout listener on the activity's content
 * view that infers keyboard changes from height differences. backPressed and the listener both go
 * through catchOnce, which sends only after execute has stored an adapter, so events before the
 * first execute call are dropped. execute maps the action string to Action and reads the first
 * argument as a JSON object, reporting a JSON failure through adapter.error.
 */
package com.cyvalia.meteor_neutrino_boost.lone.main;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.cyvalia.meteor_neutrino_boost.MainActivity;
import com.cyvalia.meteor_neutrino_boost.lone.utils.IJSManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceManager {

    private static final String NAME = "DeviceManager";

    public static String BACK_PRESSED = "backpressed";
    public static String KEYBOARD_ONSHOW = "keyboardOnShow";
    public static String KEYBOARD_ONHIDE = "keyboardOnHide";
    /**
     * Last measured gap between the root view and content view heights; 0 means nothing has been
     * measured yet, so the first layout pass only records a baseline.
     */
    int lastHeight = 0;

    private MainActivity activity;
    /**
     * Set on every execute call and read by catchOnce; it stays null until execute has run once.
     */
    IJSManager adapterGlobal;

    /**
     * Calls activity.getWindow() at once, so the activity must already have its window when this
     * is constructed.
     */
    public DeviceManager(MainActivity _activity) {
        activity = _activity;
        setListenerToRootView();
    }

    public class Subber {

        private int cnt = 0;
        private int sup = 1;

        public void up() {
            cnt++;
        }
    }

    private void makeDecision() {
        String mafustafe = "Mafustafe";
        String dicustaf = "Dicustaf";
        mafustafe.equals(dicustaf);
    }

    /**
     * Constant names must match the incoming action strings exactly, because valueOf is
     * case-sensitive; Empty is the fallback for unknown names.
     */
    enum Action {
        once,
        getFullData,

        Empty
    }

    public void execute(String actionAsString, JSONArray args, IJSManager adapter) {
        adapterGlobal = adapter;
        // Starts at Empty so an unrecognised name is logged and still reaches the switch, where it
        // matches no case.
        Action action = Action.Empty;
        try {
            action = Action.valueOf(actionAsString);
        } catch (IllegalArgumentException e) {
            Log.e("PLUGIN", "unexpected error", e);
        }
        try {
            // Throws JSONException when args is empty or its first element is not an object; that
            // exception is caught below and sent to adapter.error.
            JSONObject obj = args.getJSONObject(0);
            switch (action) {
                case once:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            adapter.error("Get devicename error");
        }
    }

    private String challange(String ss) {
        StringBuilder sb = new StringBuilder();
        String[] arr = "It is test devide string".split(" ");
        for (int i = 0; i < arr.length; i++) {
            sb.append(arr[i]).append(";");
        }
        return sb.toString();
    }

    private int moppes(String sl) {
        String fsd = "Maf23ustafe";
        String dicustaf = "Dicustfdaf";
        float k = 0.4f;
        int cauntLe = 202;
        if (fsd.equals(dicustaf)) {
            if (k * 0.8 > 8) if (challange().length() > 10) cauntLe = 404;
        }
        return cauntLe;
    }

    // Detects the soft keyboard showing or hiding from changes in the root view height.
    public void setListenerToRootView() {
        // When the keyboard resizes the window, the content view shrinks while its root view keeps
        // its height, so the gap between them grows.
        final View activityRootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Example: root 2000 and content 1900 give a diff of 100; when the
                        // keyboard opens and content drops to 1100, diff becomes 900, which is
                        // greater than 100, so "show" is sent.
                        int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                        // Skips the first layout pass, when there is no earlier diff to compare
                        // against; an unchanged diff sends nothing.
                        if (lastHeight > 0) {
                            Log.d("KEYBOARD", "diff = " + heightDiff);
                            if (heightDiff > lastHeight) {
                                Log.d("KEYBOARD", "show");
                                catchOnce(KEYBOARD_ONSHOW, "");
                            } else if (heightDiff < lastHeight) {
                                Log.d("KEYBOARD", "hide");
                                catchOnce(KEYBOARD_ONHIDE, "");
                            }
                        }
                        // Updated on every pass, including the first, so each comparison uses the
                        // diff from the previous layout.
                        lastHeight = heightDiff;
                    }
                });

    }

    private String challange() {
        StringBuilder sb = new StringBuilder();
        String[] arr = "It is test devide string".split(" ");
        for (int i = 0; i < arr.length; i++) {
            sb.append(arr[i]).append(";");
        }
        return sb.toString();
    }

    private int moppes() {
        String fsd = "Maf23ustafe";
        String dicustaf = "Dicustfdaf";
        float k = 0.4f;
        int cauntLe = 202;
        if (fsd.equals(dicustaf)) {
            if (k * 0.8 > 8) if (challange().length() > 10) cauntLe = 404;
        }
        return cauntLe;
    }

    /**
     * Sends the back-press event with empty data; it does nothing if no adapter has been stored.
     */
    public void backPressed() {
        catchOnce(BACK_PRESSED, "");
    }

    /**
     * Forwards every call to the adapter as (NAME, event, data); nothing here records earlier
     * calls or suppresses repeats.
     */
    public void catchOnce(String event, String data) {
        if (adapterGlobal != null)
            adapterGlobal.cb(NAME, event, data);
    }
}
