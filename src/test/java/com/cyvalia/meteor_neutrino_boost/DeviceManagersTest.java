/*
 * Checks AppAdapter, DeviceManager, BackgroundMode and IAsdManager end to end. Each test starts
 * the app, makes bridge calls by manager and action name, and compares the IBridge JavaScript the
 * page receives. It also checks the intents, vibration, notifications and wake lock left on the
 * shadowed system. Ucids count from 1 in each test, one per call, even for calls whose answer is
 * not asserted.
 */
package com.cyvalia.meteor_neutrino_boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * AppAdapter, DeviceManager, BackgroundMode and IAsdManager, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagersTest {

    private final Launcher app = new Launcher().start();

    @Test
    public void appAdapterActions() {
        // loadUrl is expected to start an ACTION_VIEW intent for the uri and answer success
        // without data.
        assertEquals(Arrays.asList("IBridge.success(\"1\");"), app.call("AppAdapter", "loadUrl", "[{\"uri\":\"https://example.org/a\"}]"));
        Intent view = app.activities.get(0);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.org/a"), view.getData());

        // The locale is expected as a language tag; en-US is what the test runtime reports.
        assertEquals(Arrays.asList("IBridge.success(\"2\",\"en-US\");"), app.call("AppAdapter", "locale", "[{}]"));
        // The app's own package counts as installed; an unknown package answers false.
        assertEquals(Arrays.asList("IBridge.success(\"3\",\"true\");"), app.call("AppAdapter", "installed", "[{\"package\":\"com.cyvalia.meteor_neutrino_boost\"}]"));
        assertEquals(Arrays.asList("IBridge.success(\"4\",\"false\");"), app.call("AppAdapter", "installed", "[{\"package\":\"org.example.none\"}]"));

        assertEquals(Arrays.asList("IBridge.success(\"5\");"), app.call("AppAdapter", "vibrate", "[{\"time\":300}]"));
        // The time in the args is expected to reach the vibrator unchanged, in milliseconds.
        assertEquals(300, shadowOf((Vibrator) app.app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // The only expected output is a reload of the local start page with no answer, so ucid 6
        // is used up without being seen.
        assertEquals(Arrays.asList("load file:///android_asset/index.html"), app.call("AppAdapter", "reload", "[{}]"));

        assertEquals(Arrays.asList("IBridge.success(\"7\");"), app.call("AppAdapter", "openIn", "[{\"package\":\"org.example.reader\",\"uri\":\"https://example.org/b\"}]"));
        Intent openIn = app.activities.get(1);
        // openIn is expected to target the named package with the uri as data.
        assertEquals("org.example.reader", openIn.getPackage());
        assertEquals(Uri.parse("https://example.org/b"), openIn.getData());
    }

    @Test
    public void appAdapterMissingArgumentOrAppAnswersError() {
        // A missing time, an empty args array and a uri with no handling activity all get the same
        // generic error.
        assertEquals(Arrays.asList("IBridge.error(\"1\",\"App IManager error\");"), app.call("AppAdapter", "vibrate", "[{}]"));
        assertEquals(Arrays.asList("IBridge.error(\"2\",\"App IManager error\");"), app.call("AppAdapter", "type", "[]"));
        // With activity checks on, the nohandler scheme finds no activity and loadUrl is expected
        // to fail.
        app.device.checkActivities(true);
        assertEquals(Arrays.asList("IBridge.error(\"3\",\"App IManager error\");"), app.call("AppAdapter", "loadUrl", "[{\"uri\":\"nohandler:x\"}]"));
    }

    @Test
    public void backAndKeyboardAreSentAfterOnce() {
        // Back presses are not reported until the page calls once, and the once call itself is
        // expected to send nothing.
        assertEquals(Collections.emptyList(), app.step("back"));
        assertEquals(Collections.emptyList(), app.call("DeviceManager", "once", "[{}]"));
        assertEquals(Arrays.asList("IBridge.cb(\"DeviceManager\",\"backpressed\",\"\");"), app.step("back"));

        View content = app.main.findViewById(android.R.id.content);
        // The root is 800 high. The drop in content height from 750 to 400 is expected to read as
        // the keyboard showing, and the return to 750 as it hiding.
        content.getRootView().layout(0, 0, 480, 800);
        for (int height : new int[] {750, 400, 750}) {
            content.layout(0, 0, 480, height);
            content.getViewTreeObserver().dispatchOnGlobalLayout();
        }
        List<String> handed = app.page.handed;
        // Only the last two scripts are checked, so earlier output from the layout passes does not
        // matter.
        assertEquals(Arrays.asList("IBridge.cb(\"DeviceManager\",\"keyboardOnShow\",\"\");", "IBridge.cb(\"DeviceManager\",\"keyboardOnHide\",\"\");"),
                handed.subList(handed.size() - 2, handed.size()));
    }

    @Test
    public void deviceManagerOnceWithoutArgumentAnswersError() {
        // once with no object is expected to answer with this message.
        assertEquals(Arrays.asList("IBridge.error(\"1\",\"Get devicename error\");"), app.call("DeviceManager", "once", "[]"));
    }

    @Test
    public void backgroundModeRunsTheServiceWhilePausedOnlyWhenEnabled() {
        NotificationManager notifications = (NotificationManager) app.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Enabling alone starts nothing; the background work is expected only once the activity
        // pauses.
        assertEquals(Arrays.asList("IBridge.success(\"1\");"), app.call("BackgroundMode", "enable", "[{}]"));
        app.step("pause");
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // While paused, an ongoing notification with the app's icon and a held wake lock are
        // expected.
        assertEquals(R.mipmap.royal_bg, shown.getSmallIcon().getResId());
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());

        // Resuming is expected to remove the notification and release the wake lock.
        app.step("resume");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertFalse(wakeLock.isHeld());

        app.call("BackgroundMode", "disable", "[{}]");
        // Cleared after disable, so only requests made by the next pause are compared.
        app.asked.clear();
        app.step("pause");
        assertEquals(Collections.emptyList(), app.asked);
    }

    @Test
    public void interstitialLoadsAndIsDismissed() {
        assertEquals(Arrays.asList("IBridge.success(\"1\");"), app.call("IAsdManager", "init", "[{\"unit\":\"unit-1\"}]"));
        // prepareInterstitial is expected to send onAdLoaded before its own success, and
        // showInterstitial sends onAdDismiss before its success.
        assertEquals(Arrays.asList("IBridge.cb(\"IAsdManager\",\"onAdLoaded\",\"\");", "IBridge.success(\"2\");"),
                app.call("IAsdManager", "prepareInterstitial", "[{}]"));
        assertEquals(Arrays.asList("IBridge.cb(\"IAsdManager\",\"onAdDismiss\",\"\");", "IBridge.success(\"3\");"),
                app.call("IAsdManager", "showInterstitial", "[{}]"));
    }

    @Test
    public void interstitialInitWithoutUnitAnswersError() {
        // A missing unit is expected to answer the same message as DeviceManager's failed once.
        assertEquals(Arrays.asList("IBridge.error(\"1\",\"Get devicename error\");"), app.call("IAsdManager", "init", "[{}]"));
    }
}
