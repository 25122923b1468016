/*
 * Drives the app under Robolectric and turns each step into two things: the scripts and urls the
 * page received, and the device requests seen since the step before. start must run first, since
 * it fills the fields every other method reads. call and step act on the app and then run serve.
 * serve idles the main looper, drains the queues of services and activities into asked, answers a
 * purchase screen at once, and returns only the handed entries past the replied mark. print shows
 * asked and then clears it.
 */
package com.cyvalia.meteor_neutrino_boost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation.ActivityResult;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.android.vending.billing.StoreService;
import com.cyvalia.meteor_neutrino_boost.lone.main.IWrapManager;
import com.cyvalia.meteor_neutrino_boost.lone.utils.IManager;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The start: plays the device and the page for the app under Robolectric (the surefire setting
 * robolectric.bindRealServices runs the app's own service as Android does). Run it with
 * mvn -q test -Dtest=Launcher -Dcalls=FILE, where each line of FILE is a call of the page
 * ("plugin action msg", msg being JSON array text) or one of back, pause, resume, destroy. It prints
 * each line, then every script and url that the app hands the WebView, and what it asks of the
 * device. The tests start the app through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public Application app;
    public ShadowApplication device;
    public ActivityController<MainActivity> controller;
    public UnityActivity unity;
    public MainActivity main;
    public RecordingWebView page;
    public final List<String> asked = new ArrayList<>();
    public final List<Intent> activities = new ArrayList<>();
    /**
     * Callback ids: the first call in a Launcher sends "1", the next "2", and a reply such as
     * IBridge.success("1",...) names the id it answers.
     */
    private int ucid = 0;
    /**
     * Count of page.handed entries already returned; serve returns only the entries after it.
     */
    private int replied = 0;
    /**
     * Set by pause and cleared by resume, so destroy pauses only an activity that is still
     * resumed.
     */
    private boolean paused = false;
    /**
     * Notification lines from the previous serve, so a step logs notifications only when they
     * changed.
     */
    private List<String> notifications = new ArrayList<>();

    /**
     * Starts the launcher activity, then the activity that it starts, with the store's billing
     * service bound by intent as on a device.
     */
    public Launcher start() {
        app = RuntimeEnvironment.getApplication();
        device = shadowOf(app);
        Intent bind = new Intent(StoreService.ACTION_BIND).setPackage(StoreService.PACKAGE);
        // No store app runs here, so the billing bind intent is routed to a StoreService in this
        // process; its one binder answers every bind with that intent.
        device.setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(StoreService.PACKAGE, StoreService.class.getName()),
                Robolectric.setupService(StoreService.class).onBind(bind));
        unity = Robolectric.buildActivity(UnityActivity.class).setup().get();
        // Takes the intent that UnityActivity started during its setup, so MainActivity gets its
        // extras and flags; setup leaves it resumed.
        controller = Robolectric.buildActivity(MainActivity.class, device.getNextStartedActivity()).setup();
        main = controller.get();
        page = Shadow.extract(main.findViewById(R.id.webview));
        // Moves replied past the start page load, so the first step returns only what that step
        // caused.
        serve();
        return this;
    }

    /**
     * Calls the bridge object that the app registered, as the page's script does, and gives the
     * scripts that the app handed the WebView since the last step.
     */
    public List<String> call(String plugin, String action, String msg) {
        IManager bridge = (IManager) page.getJavascriptInterface(IWrapManager.BRIDGE);
        String id = String.valueOf(++ucid);
        // A WebView calls the bridge on a thread of its own, not on the UI thread.
        FutureTask<Void> pageCall = new FutureTask<>(() -> bridge.action(plugin, action, id, msg), null);
        // get blocks until action returns, so work it posts to the main looper is queued before
        // serve idles; a throw inside action comes back wrapped in IllegalStateException.
        new Thread(pageCall, "JavaBridge").start();
        try {
            pageCall.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
        return serve();
    }

    public List<String> step(String line) {
        // At most three parts, so the JSON msg keeps its spaces: "AppAdapter type [{"a": 1}]"
        // gives plugin AppAdapter, action type, msg [{"a": 1}]. An unknown single word has no
        // parts[1] and throws.
        String[] parts = line.trim().split("\\s+", 3);
        switch (parts[0]) {
            case "back":
                main.onBackPressed();
                break;
            case "pause":
                controller.pause();
                paused = true;
                break;
            case "resume":
                controller.resume();
                paused = false;
                break;
            case "destroy":
                if (!paused) controller.pause();
                controller.stop().destroy();
                break;
            default:
                return call(parts[0], parts[1], parts.length > 2 ? parts[2] : "[{}]");
        }
        return serve();
    }

    /**
     * Does the device's part of the last step, then gives the scripts and urls handed to the
     * WebView since the step before.
     */
    public List<String> serve() {
        shadowOf(main.getMainLooper()).idle();
        for (Intent intent; (intent = device.getNextStartedService()) != null; ) {
            asked.add("bind or start service " + intent);
        }
        for (Intent intent; (intent = device.getNextStoppedService()) != null; ) {
            asked.add("stop service " + intent);
        }
        for (Intent intent; (intent = device.getNextStartedActivity()) != null; ) {
            asked.add("start activity " + intent);
            activities.add(intent);
            // The purchase screen is never shown: its result goes straight to MainActivity under
            // the request code of the last startIntentSenderForResult.
            if (StoreService.ACTION_PURCHASE.equals(intent.getAction())) {
                try {
                    ActivityResult result = StoreService.purchaseScreenResult(intent);
                    shadowOf(main).callOnActivityResult(shadowOf(main).getLastIntentSenderRequest().requestCode,
                            result.getResultCode(), result.getResultData());
                } catch (JSONException e) {
                    throw new AssertionError(e);
                }
            }
        }
        List<String> shown = new ArrayList<>();
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            shown.add(n.extras.getString(Notification.EXTRA_TITLE) + ": " + n.extras.getString(Notification.EXTRA_TEXT));
        }
        if (!shown.equals(notifications)) asked.add("notifications " + shown);
        notifications = shown;
        // Idles again, since the activity result above can post more replies to the page.
        shadowOf(main.getMainLooper()).idle();
        // Copied because subList is a view; with 3 entries and replied 1 this returns entries 1
        // and 2 and sets replied to 3.
        List<String> handed = new ArrayList<>(page.handed.subList(replied, page.handed.size()));
        replied = page.handed.size();
        return handed;
    }

    @Test
    public void run() throws Exception {
        start();
        print(new ArrayList<>(page.handed));
        // Needs the calls property; without it Paths.get gets null and the test throws.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.trim().isEmpty()) continue;
            System.out.println("> " + line);
            print(step(line));
        }
    }

    private void print(List<String> handed) {
        for (String js : handed) System.out.println("  page: " + js);
        for (String what : asked) System.out.println("  device: " + what);
        asked.clear();
    }
}
