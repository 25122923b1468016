/*
 * Runs the donation purchase through the store's bound billing service. init binds the service and
 * answers once isBillingSupported returns 0. buy asks the service for a buy intent and starts it,
 * and catchedResult answers the waiting buy when it receives that intent's result. The connection
 * callbacks and these calls share the service, the bound flag and the two waiting adapters. buy
 * needs a connected service, so init has to come first.
 */
package com.cyvalia.meteor_neutrino_boost.managers.group.purchases.inappbilling;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.cyvalia.meteor_neutrino_boost.MainActivity;
import com.cyvalia.meteor_neutrino_boost.lone.utils.IJSManager;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The donation purchase, through the store's in-app billing service (API version 3).
 */
public class IBillManager {

    private enum Action {
        init, buy, Empty
    }

    /**
     * Request code of the buy intent; catchedResult keys on it, so it has to differ from the
     * activity's other request codes.
     */
    public static final int REQUEST_CODE = 1001;
    private static final int API_VERSION = 3;
    private static final String TYPE = "inapp";

    private MainActivity activity;
    private IInAppBillingService service;
    /**
     * True from a successful bindService until Dispose; it keeps init from binding a second time
     * while the connection is pending.
     */
    private boolean bound = false;
    /**
     * Each holds at most one waiting call; a newer init or buy replaces the older one, which then
     * gets no answer.
     */
    private IJSManager initAdapter;
    private IJSManager buyAdapter;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Called after bindService succeeds; an init that is still waiting is answered here.
            service = IInAppBillingService.Stub.asInterface(binder);
            answerInit();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // bound stays true, so a later init waits for the service to reconnect instead of
            // binding again, and buy fails until then.
            service = null;
        }
    };

    public IBillManager(MainActivity activity) {
        this.activity = activity;
    }

    public void execute(String actionAsString, JSONArray args, IJSManager adapter) {
        Action action = Action.Empty;
        try {
            action = Action.valueOf(actionAsString);
        } catch (IllegalArgumentException e) {
            Log.e("PLUGIN", "unexpected error", e);
        }
        try {
            switch (action) {
                case init:
                    init(adapter);
                    break;
                case buy:
                    buy(args.getJSONObject(0).getString("productId"), adapter);
                    break;
                case Empty:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            adapter.error("Billing IManager error");
        }
    }

    /**
     * Answers once the service is connected; a second init while connected answers at once.
     */
    private void init(IJSManager adapter) {
        // Stored before any branch, so whichever path finishes, now or on connection, answers this
        // call.
        initAdapter = adapter;
        if (service != null) {
            answerInit();
        } else if (!bound) {
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // BIND_AUTO_CREATE starts the service if needed. A false result means nothing handles
            // the intent, for example when the store app is missing.
            bound = activity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (!bound) {
                initAdapter = null;
                adapter.error("Billing service unavailable");
            }
        }
    }

    private void answerInit() {
        // Nothing is waiting when init never ran or has already been answered.
        if (initAdapter == null) return;
        IJSManager adapter = initAdapter;
        // Cleared before the remote call, so a reconnect cannot answer the same call twice.
        initAdapter = null;
        try {
            int response = service.isBillingSupported(API_VERSION, activity.getPackageName(), TYPE);
            // Zero is the billing API's OK code; any other code is passed on in the message.
            if (response == 0) adapter.success();
            else adapter.error("Billing not supported: " + response);
        } catch (RemoteException e) {
            adapter.error("Billing service error");
        }
    }

    private void buy(String productId, IJSManager adapter) {
        if (service == null) {
            adapter.error("Billing is not initialized");
            return;
        }
        try {
            // The empty last argument is the developer payload.
            Bundle answer = service.getBuyIntent(API_VERSION, activity.getPackageName(), productId, TYPE, "");
            int response = answer.getInt("RESPONSE_CODE");
            if (response != 0) {
                adapter.error("Store response: " + response);
                return;
            }
            PendingIntent buyIntent = answer.getParcelable("BUY_INTENT");
            // Set just before launching, so only a buy whose intent actually started waits for a
            // result.
            buyAdapter = adapter;
            activity.startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_CODE, new Intent(), 0, 0, 0);
        } catch (RemoteException | IntentSender.SendIntentException e) {
            buyAdapter = null;
            adapter.error("Billing service error");
        }
    }

    /**
     * Takes the result of the buy flow only; any other request code is left to the activity.
     */
    public boolean catchedResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) return false;
        IJSManager adapter = buyAdapter;
        buyAdapter = null;
        // Consumed but unanswered when no buy is waiting, for example a second result for the same
        // request.
        if (adapter == null) return true;
        // All three must hold. A missing RESPONSE_CODE extra reads as 0, so RESULT_OK with data
        // but no code still counts as a purchase.
        if (resultCode == Activity.RESULT_OK && data != null && data.getIntExtra("RESPONSE_CODE", 0) == 0) {
            adapter.success(data.getStringExtra("INAPP_PURCHASE_DATA"));
        } else {
            adapter.error("Purchase not made");
        }
        return true;
    }

    /**
     * A second call does nothing, because bound is cleared.
     */
    public void Dispose() {
        if (bound) {
            activity.unbindService(connection);
            bound = false;
            service = null;
        }
    }
}
