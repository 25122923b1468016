/*
 * Checks the start path through Launcher. UnityActivity hands off and finishes, and MainActivity
 * copies its assets into files and loads the start page with the bridge registered and debugging
 * off. A renamed copy is restored on the next start. A bridge call is answered through
 * IBridge.success while an unknown plugin is ignored, and UnityActivity.Call relaunches with
 * new-task and clear-top flags.
 */
package com.cyvalia.meteor_neutrino_boost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyvalia.meteor_neutrino_boost.lone.utils.IManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * JUnit makes a new instance per test, so each test gets a freshly started Launcher.
     */
    private final Launcher app = new Launcher().start();

    @Test
    public void launcherStartsMainActivityWhichPumpsScriptsAndLoadsTheStartPage() throws Exception {
        assertTrue(app.unity.isFinishing());
        File pumped = new File(app.main.getFilesDir(), "js/lib/bridge.js");
        try (InputStream asset = app.main.getAssets().open("js/lib/bridge.js")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(pumped.toPath()));
        }
        // Compared as a whole list, so start must hand the page this one load and no script.
        assertEquals(Collections.singletonList("load file:///android_asset/index.html"), app.page.handed);
        assertTrue(app.page.getJavascriptInterface("IManager") instanceof IManager);
        assertFalse(RecordingWebView.debugging);
    }

    @Test
    public void startCopiesAnAssetRenamedSinceTheLastStart() {
        File lib = new File(app.main.getFilesDir(), "js/lib");
        // A second start in the same files dir must then copy bridge.js again.
        assertTrue(new File(lib, "bridge.js").renameTo(new File(lib, "old.js")));
        new Launcher().start();
        assertTrue(new File(lib, "bridge.js").exists());
    }

    @Test
    public void bridgeCallReachesItsManagerAndItsReplyReachesThePage() {
        assertEquals(Arrays.asList("IBridge.success(\"1\",\"meteor\");"), app.call("AppAdapter", "type", "[{}]"));
        // An unknown plugin gets no script at all, not an error reply.
        assertEquals(Collections.emptyList(), app.call("NoSuchPlugin", "type", "[{}]"));
    }

    @Test
    public void unityActivityCallStartsTheLauncherActivity() {
        UnityActivity.Call(app.main);
        Intent started = shadowOf(app.app).getNextStartedActivity();
        assertEquals(UnityActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
    }
}
