// Stand-in for the store's billing service (the store app is not on these machines). It answers
// unpaid: billing is supported, and the purchase screen that a buy intent opens answers the user's
// cancel, so no purchase is made. Only a test's own call to answerPurchaseOnce() makes the next
// buy flow answer a purchase.
package com.android.vending.billing;

import android.app.Activity;
import android.app.Instrumentation.ActivityResult;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreService extends Service {

    public static final String ACTION_BIND = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PACKAGE = "com.android.vending";
    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
    private static final int OK = 0, USER_CANCELED = 1, BILLING_UNAVAILABLE = 3;

    private static boolean purchaseOnce;

    public static void answerPurchaseOnce() {
        purchaseOnce = true;
    }

    /**
     * What the purchase screen that the buy intent opened gives back to the app.
     */
    public static ActivityResult purchaseScreenResult(Intent purchase) throws JSONException {
        Intent data = new Intent();
        if (!purchaseOnce) {
            data.putExtra("RESPONSE_CODE", USER_CANCELED);
            return new ActivityResult(Activity.RESULT_CANCELED, data);
        }
        purchaseOnce = false;
        // Unlike the store's answer, the data has no orderId, purchaseTime or purchaseToken, and
        // no INAPP_DATA_SIGNATURE extra comes with it.
        JSONObject bought = new JSONObject()
                .put("packageName", purchase.getStringExtra("packageName"))
                .put("productId", purchase.getStringExtra("sku"))
                .put("purchaseState", 0)
                .put("developerPayload", purchase.getStringExtra("developerPayload"));
        data.putExtra("RESPONSE_CODE", OK);
        data.putExtra("INAPP_PURCHASE_DATA", bought.toString());
        return new ActivityResult(Activity.RESULT_OK, data);
    }

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            // Any type but "inapp" is unavailable here, while the store also answers OK for "subs"
            // where subscriptions are supported.
            return apiVersion >= 3 && "inapp".equals(type) ? OK : BILLING_UNAVAILABLE;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                                   String developerPayload) {
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", isBillingSupported(apiVersion, packageName, type));
            Intent purchase = new Intent(ACTION_PURCHASE).setPackage(PACKAGE)
                    .putExtra("packageName", packageName)
                    .putExtra("sku", sku)
                    .putExtra("developerPayload", developerPayload);
            answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(StoreService.this, 0, purchase,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            return answer;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
