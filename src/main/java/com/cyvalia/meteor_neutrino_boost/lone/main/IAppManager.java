/*
 * Runs app-level commands named by a string from the JavaScript adapter: opening a URL, vibrating,
 * reloading through IManager, reporting locale or Constants.TYPE, checking whether a package is
 * installed, and opening a URL in a chosen package. execute maps the string to Action, reads
 * parameters from the first element of args, runs the matching helper and answers through
 * adapter.success. A JSONException or ActivityNotFoundException from any case becomes
 * adapter.error("App IManager error"). reload and unrecognised actions send no callback at all.
 */
package com.cyvalia.meteor_neutrino_boost.lone.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

import com.cyvalia.meteor_neutrino_boost.Constants;
import com.cyvalia.meteor_neutrino_boost.MainActivity;
import com.cyvalia.meteor_neutrino_boost.lone.utils.IJSManager;
import com.cyvalia.meteor_neutrino_boost.lone.utils.IManager;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IAppManager {

    IJSManager adapterGlobal;
    private IManager manager;
    private MainActivity activity;

    public IAppManager(MainActivity _activity, IManager _manager) {
        manager = _manager;
        activity = _activity;
    }

    public class Subber {

        private int cnt = 0;
        private int sup = 1;

        public void up() {
            cnt++;
        }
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
     * Constant names are the exact action strings that valueOf accepts; Empty is the fallback for
     * unknown names.
     */
    private enum Action {
        loadUrl, locale, installed, vibrate, reload, type, openIn, Empty
    }

    public void execute(String actionAsString, JSONArray args, IJSManager adapter) {
        adapterGlobal = adapter;
        // An unknown name leaves Empty, which matches no case, so the caller gets neither success
        // nor error.
        Action action = Action.Empty;
        try {
            action = Action.valueOf(actionAsString);
        } catch (IllegalArgumentException e) {
            Log.e("PLUGIN", "unexpected error", e);
        }
        try {
            // Every action, including locale and type, which read no parameters, needs args[0] to
            // be a JSON object; otherwise JSONException goes to the error callback.
            JSONObject obj = args.getJSONObject(0);
            switch (action) {
                case loadUrl:
                    String uri = obj.getString("uri");
                    loadUrl(uri);
                    adapter.success();
                    break;
                case vibrate:
                    int time = obj.getInt("time");
                    vibrate(time);
                    adapter.success();
                    break;
                // Delegates to manager.reload() and, unlike the other cases, calls no success
                // callback.
                case reload:
                    reload();
                    break;
                case locale:
                    adapter.success(getLocale());
                    break;
                case type:
                    adapter.success(Constants.TYPE);
                    break;
                case installed:
                    String pack = obj.getString("package");
                    // Concatenation turns the boolean into the string "true" or "false" for the
                    // adapter.
                    adapter.success("" + appInstalled(pack));
                    break;
                case openIn:
                    String targetPackage = obj.getString("package");
                    String targetUri = obj.getString("uri");
                    openInTarget(targetUri, targetPackage);
                    adapter.success();
                    break;
            }
        } catch (JSONException | ActivityNotFoundException e) {
            e.printStackTrace();
            adapter.error("App IManager error");
        }
    }

    private String challange(float w) {
        StringBuilder sb = new StringBuilder();
        String[] arr = "It is test devide string".split(" ");
        for (int i = 0; i < arr.length; i++) {
            sb.append(arr[i]).append(";");
        }
        return sb.toString();
    }

    private int moppes(int cauntLe) {
        String fsd = "Maf23ustafe";
        String dicustaf = "Dicustfdaf";
        float k = 0.4f;
        if (fsd.equals(dicustaf)) {
            if (k * 0.8 > 8) if (challange().length() > 10) cauntLe = 404;
        }
        return cauntLe;
    }

    /**
     * Lets the system choose any app that can view the URI; if none exists, startActivity throws
     * ActivityNotFoundException, which propagates to execute.
     */
    private void loadUrl(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        activity.startActivity(intent);
    }

    /**
     * time is passed to Vibrator.vibrate as a duration in milliseconds.
     */
    private void vibrate(int time) {
        ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(time);
    }

    /**
     * Joins language and country with a hyphen, for example "en-US"; a locale with no country
     * gives a trailing hyphen, such as "de-".
     */
    private String getLocale() {
        return Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
    }

    private void reload() {
        manager.reload();
    }

    /**
     * Only existence matters: getPackageInfo returns for an installed package and throws
     * NameNotFoundException otherwise, which maps to false; the GET_ACTIVITIES flag does not
     * affect the result.
     */
    private boolean appInstalled(String packageName) {
        PackageManager packageManager = activity.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * First restricts the view intent to the given package; if that package cannot handle it, it
     * retries without the restriction, and an ActivityNotFoundException from the retry propagates
     * to execute.
     */
    private void openInTarget(String url, String pack) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(pack);

        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
