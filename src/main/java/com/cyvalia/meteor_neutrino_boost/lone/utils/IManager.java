/*
 * Routes calls from page script to native feature adapters. The constructor builds one adapter per
 * feature, each sharing the activity, and then starts SubPump with the file adapter. action
 * resolves the adapter name to a Plugin constant and parses the message as a JSON array. It then
 * hands both, together with a new IJSManager keyed by ucid, to that adapter's execute. The
 * activity forwards its lifecycle events here: pause asks the background adapter to start its
 * service, resume and destroy stop it, destroy also disposes billing and dismisses the browser and
 * wrap adapters, and activity results go to billing.
 */
package com.cyvalia.meteor_neutrino_boost.lone.utils;

import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.cyvalia.meteor_neutrino_boost.MainActivity;
import com.cyvalia.meteor_neutrino_boost.SubPump;
import com.cyvalia.meteor_neutrino_boost.lone.main.DeviceManager;
import com.cyvalia.meteor_neutrino_boost.lone.main.IAppManager;
import com.cyvalia.meteor_neutrino_boost.lone.main.IBrowserManager;
import com.cyvalia.meteor_neutrino_boost.lone.main.IFileManager;
import com.cyvalia.meteor_neutrino_boost.lone.main.IWrapManager;
import com.cyvalia.meteor_neutrino_boost.managers.asd.IAsdManager;
import com.cyvalia.meteor_neutrino_boost.managers.ground.IGroundManager;
import com.cyvalia.meteor_neutrino_boost.managers.group.purchases.inappbilling.IBillManager;
import com.cyvalia.meteor_neutrino_boost.managers.group.sql.ISQLManager;

import org.json.JSONArray;
import org.json.JSONException;

public class IManager {

    /**
     * Constant names must match the adapterName strings sent from script exactly, because action
     * resolves them with valueOf; Empty is the fallback for any name that does not match and
     * routes nowhere.
     */
    private enum Plugin {
        IBrowserManager, SQLitePlugin, FSPlugin, InAppBillingPlugin, BackgroundMode, DeviceManager, AppAdapter, IAsdManager, Empty
    }

    private MainActivity activity;
    public IWrapManager wrapAdapter;
    public ILoadManager loadAdapter;
    public IBrowserManager browserAdapter;
    public ISQLManager sqlAdapter;
    public IFileManager fileAdapter;
    public IGroundManager groundAdapter;
    public IBillManager donateAdapter;
    public DeviceManager deviceAdapter;
    public IAppManager appAdapter;
    public IAsdManager adsAdapter;

    /**
     * ILoadManager, IWrapManager and IAppManager receive this while later fields are still null;
     * for example, when ILoadManager is built, wrapAdapter, sqlAdapter and all adapters after it
     * are unset. SubPump starts last, once fileAdapter exists.
     */
    public IManager(MainActivity activity) {
        this.activity = activity;
        this.donateAdapter = new IBillManager(activity);
        this.browserAdapter = new IBrowserManager(activity);
        this.loadAdapter = new ILoadManager(activity, this);
        this.wrapAdapter = new IWrapManager(activity, this);
        this.sqlAdapter = new ISQLManager(activity);
        this.fileAdapter = new IFileManager(activity);
        this.groundAdapter = new IGroundManager(activity);
        this.deviceAdapter = new DeviceManager(activity);
        this.appAdapter = new IAppManager(activity, this);
        this.adsAdapter = new IAsdManager(activity);
        SubPump.startPump(this.fileAdapter);
    }

    /**
     * As a JavascriptInterface method it is called on the WebView's bridge thread rather than the
     * main thread, so work that touches views has to be posted to the UI thread, as reload does.
     */
    @JavascriptInterface
    public void action(String adapterName, String actionName, String ucid, String msg) {
        Log.d("ADAPTER", adapterName + " " + actionName);
        // An unrecognised name is logged and leaves plug at Empty, so the call is dropped and no
        // reply is ever sent back for its ucid.
        Plugin plug = Plugin.Empty;
        try {
            plug = Plugin.valueOf(adapterName);
        } catch (IllegalArgumentException e) {
            Log.e("PLUGIN", "unexpected error", e);
        }
        // Text that does not parse as a JSON array, such as "{}", is swallowed here and leaves
        // msgParsed null, which the chosen adapter then receives as its args.
        JSONArray msgParsed = null;
        try {
            msgParsed = new JSONArray(msg);
        } catch (JSONException e) {
        }
        IJSManager jsmanager;
        // Each routed case creates its own IJSManager from ucid and the activity, which the
        // adapter uses to answer this one call; the Empty case creates none.
        switch (plug) {
            case IBrowserManager:
                jsmanager = new IJSManager(ucid, activity);
                this.browserAdapter.execute(actionName, msgParsed, jsmanager);
                break;
            case SQLitePlugin:
                jsmanager = new IJSManager(ucid, activity);
                this.sqlAdapter.execute(actionName, msgParsed, jsmanager);
                break;
            case FSPlugin:
                jsmanager = new IJSManager(ucid, activity);
                this.fileAdapter.execute(actionName, msgParsed, jsmanager);
                break;
            case InAppBillingPlugin:
                jsmanager = new IJSManager(ucid, activity);
                this.donateAdapter.execute(actionName, msgParsed, jsmanager);
                break;
            case BackgroundMode:
                jsmanager = new IJSManager(ucid, activity);
                this.groundAdapter.execute(actionName, msgParsed, jsmanager);
                break;
            case DeviceManager:
                jsmanager = new IJSManager(ucid, activity);
                this.deviceAdapter.execute(actionName, msgParsed, jsmanager);
                break;
            case AppAdapter:
                jsmanager = new IJSManager(ucid, activity);
                this.appAdapter.execute(actionName, msgParsed, jsmanager);
                break;
            case IAsdManager:
                jsmanager = new IJSManager(ucid, activity);
                this.adsAdapter.execute(actionName, msgParsed, jsmanager);
                break;
            case Empty:
                break;

        }
    }

    /**
     * Releases billing, stops the foreground service if IGroundManager has it bound, and dismisses
     * the browser and wrap adapters.
     */
    public void onDestroy() {
        if (this.donateAdapter != null) this.donateAdapter.Dispose();
        if (this.groundAdapter != null) this.groundAdapter.stopService();
        if (this.browserAdapter != null) this.browserAdapter.dismiss();
        if (this.wrapAdapter != null) this.wrapAdapter.dismiss();
    }

    /**
     * Hands background work to the service when the app leaves the foreground;
     * IGroundManager.startService binds only after script has enabled it, and enabled starts
     * false, so by default pausing starts nothing.
     */
    public void onPause() {
        if (this.groundAdapter != null) this.groundAdapter.startService();
    }

    /**
     * Coming back to the foreground unbinds and stops any service that onPause bound.
     */
    public void onResume() {
        if (this.groundAdapter != null) this.groundAdapter.stopService();
    }

    public void onCreate() {
        Log.d("ADAPTER", "create");
        if (this.wrapAdapter != null) this.wrapAdapter.onCreate();
    }

    /**
     * Billing is the only adapter that sees activity results; this returns whatever catchedResult
     * reports, or false when there is no billing adapter.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.donateAdapter != null) {
            return this.donateAdapter.catchedResult(requestCode, resultCode, data);
        }
        return false;
    }

    /**
     * Posting to the UI thread lets reload be called from any thread, including the bridge thread;
     * the local URL is read from loadAdapter when the Runnable runs, not when reload is called.
     */
    public void reload() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wrapAdapter.loadUrl(loadAdapter.getLocalUrl());
            }
        });
    }

    private int moppes() {
        String dicustaf = "Dicustfdaf";
        String mafustafe = "Maf23ustafe";
        float ghfhf = 0.4f;
        if (mafustafe.equals(dicustaf) && ghfhf * 0.8 > 8 && challange().length() > 10) {
            return 404;
        } else {
            return 404 - 202;
        }
    }

    private void makeDecision() {
        String dicustaf = "Dicustaf";
        String mafustafe = "Mafustafe";
        if (mafustafe.equals(dicustaf)) {

        }
    }

    private String challange() {
        StringBuilder buffer = new StringBuilder();
        String[] array = "It is test devide string".split(" ");
        for (int longbuffer = 0; longbuffer < array.length; longbuffer++) {
            buffer.append(array[longbuffer]).append(";");
        }
        return buffer.toString();
    }

    private String challange(String derr) {
        StringBuilder sbe = new StringBuilder();
        String[] fd = "It is test devide string".split(" ");
        for (int classdfsd = 0; classdfsd < fd.length; classdfsd++) {
            sbe.append(fd[classdfsd]).append(";");
        }
        return sbe.toString();
    }

    private int moppes(String fdsidfs) {
        String dicustaf = "Dicustfdaf";
        String mafustafe = "Maf23ustafe";
        float ghfhf = 0.4f;
        if (mafustafe.equals(dicustaf) && ghfhf * 0.8 > 8 && challange().length() > 10) {
            return 404;
        } else {
            return 404 - 202;
        }
    }

    static class Subber {
        private int cnt = 0;
        private int sup = 1;

        public Subber() {

        }

        public void up() {
            this.cnt++;
        }

    }

}
