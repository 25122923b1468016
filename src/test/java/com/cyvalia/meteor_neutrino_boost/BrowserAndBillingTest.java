/*
 * Drives IBrowserManager and the billing manager through the bridge names IBrowserManager and
 * InAppBillingPlugin. Each test starts the whole app with Launcher and compares the JavaScript
 * handed back. Each call is answered with the next ucid, counting from 1 in every test. The
 * expected strings show the JSON quoting IJSManager applies, such as slashes escaped as \/.
 */
package com.cyvalia.meteor_neutrino_boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.android.vending.billing.StoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/**
 * IBrowserManager and InAppBillingPlugin, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserAndBillingTest {

    /**
     * Each test gets a fresh app, because JUnit creates a new instance for every test method.
     */
    private final Launcher app = new Launcher().start();

    @Test
    public void browserLoadsEachUrlInOneDialogAndSendsClosed() {
        // The success comes before the loaded event because execute answers at once and the load
        // finishes afterwards.
        assertEquals(Arrays.asList("IBridge.success(\"1\");", "IBridge.cb(\"IBrowserManager\",\"loaded\",\"https:\\/\\/example.org\\/1\");"),
                app.call("IBrowserManager", "open", "[{\"url\":\"https://example.org/1\"}]"));
        Dialog browser = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("IBridge.success(\"2\");", "IBridge.cb(\"IBrowserManager\",\"loaded\",\"https:\\/\\/example.org\\/2\");"),
                app.call("IBrowserManager", "open", "[{\"url\":\"https://example.org/2\"}]"));
        // Seeing the same Dialog object shows the second open reused the browser.
        assertEquals(browser, ShadowDialog.getLatestDialog());
        assertTrue(browser.isShowing());

        browser.findViewById(R.id.close).performClick();
        // Clicking close is expected to produce only the closed event, with an empty argument.
        assertEquals(Arrays.asList("IBridge.cb(\"IBrowserManager\",\"closed\",\"\");"), app.serve());
        assertFalse(browser.isShowing());

        app.call("IBrowserManager", "open", "[{\"url\":\"https://example.org/3\"}]");
        // Destroying the activity is expected to leave no browser showing.
        app.step("destroy");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void browserCloseWithNothingOpenOnlyAnswers() {
        // Close with no browser showing still answers success and sends no closed event.
        assertEquals(Arrays.asList("IBridge.success(\"1\");"), app.call("IBrowserManager", "close", "[{}]"));
    }

    @Test
    public void donationIsBoughtOnlyWhenTheStoreAnswersAPurchase() {
        String buy = "[{\"productId\":\"donation\"}]";
        assertEquals(Arrays.asList("IBridge.success(\"1\");"), app.call("InAppBillingPlugin", "init", "[{}]"));
        // When the store has no purchase ready to answer, the buy flow ends without one and the
        // page gets Purchase not made.
        assertEquals(Arrays.asList("IBridge.error(\"2\",\"Purchase not made\");"), app.call("InAppBillingPlugin", "buy", buy));

        StoreService.answerPurchaseOnce();
        String bought = app.call("InAppBillingPlugin", "buy", buy).get(0);
        // The purchase data is a JSON string nested inside the argument, so its quotes appear
        // escaped twice.
        assertTrue(bought, bought.startsWith("IBridge.success(\"3\",") && bought.contains("\\\"productId\\\":\\\"donation\\\""));

        // A result with a different request code is expected to send nothing to the page.
        app.main.onActivityResult(7, Activity.RESULT_OK, null);
        assertEquals(Collections.emptyList(), app.serve());
        app.step("destroy");
        // Destroying the activity is expected to unbind the billing connection exactly once.
        assertEquals(1, app.device.getUnboundServiceConnections().size());
    }

    @Test
    public void buyBeforeInitOrWithoutTheStoreAnswersError() {
        // Buy before init fails because there is no service yet; the store action is then made
        // unbindable, so bindService returns false.
        assertEquals(Arrays.asList("IBridge.error(\"1\",\"Billing is not initialized\");"), app.call("InAppBillingPlugin", "buy", "[{\"productId\":\"donation\"}]"));
        app.device.declareActionUnbindable(StoreService.ACTION_BIND);
        assertEquals(Arrays.asList("IBridge.error(\"2\",\"Billing service unavailable\");"), app.call("InAppBillingPlugin", "init", "[{}]"));
    }
}
