/*
 * Hosts the main screen. onCreate hides the title bar, sets WebView debugging, inflates the amain
 * layout and then builds an IManager. Pause, resume, destroy, back presses and activity results
 * are all forwarded to that manager, and execJs passes script text to its wrapAdapter. Each of
 * these forwards depends on onCreate having already assigned the manager.
 */
package com.cyvalia.meteor_neutrino_boost;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.cyvalia.meteor_neutrino_boost.lone.utils.IManager;

public class MainActivity extends Activity {

    private IManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws, so the title bar
        // is dropped first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            if (useConstants() > 0);
        } catch (Exception e) {

        }

        // setWebContentsDebuggingEnabled exists only from API 19 (KitKat), so older devices skip
        // it. Remote debugging is on only in a debuggable build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        setContentView(R.layout.amain);
        // Built before any other callback can run, because every later override dereferences
        // the manager.
        manager = new IManager(this);
        manager.onCreate();
    }

    /**
     * With the current constants the bound is 10 + (IS_GSO ? (IS_GNUUU ? 100 : 1) : 0) = 11. The
     * loop therefore runs for i = 1 to 10 and returns ten ". " pairs, 20 characters in all.
     */
    public static String doStuff() {
        StringBuffer sb = new StringBuffer();
        for (int i = 1; i < (Constants.WE_SUPER + (Constants.IS_GSO ? (Constants.IS_GNUUU ? Constants.WE_WINERS : 1) : 0)); i++) {
            sb.append(Constants.IS_GSO ? ". " : "");
        }
        return sb.toString();
    }

    /**
     * Needs onCreate to have run first, since manager is null until then.
     */
    public void execJs(String js) {
        manager.wrapAdapter.runJs(js);
    }

    public int useConstants() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        manager.onDestroy();
    }

    /**
     * Splits on single spaces and ends every word with a semicolon, giving
     * "It;is;test;devide;string;" (25 characters).
     */
    private String challange() {
        StringBuilder sb = new StringBuilder();
        String str = "It is test devide string";
        for (String r : str.split(" ")) sb.append(r).append(";");
        return sb.toString();
    }

    @Override
    public void onPause() {
        super.onPause();
        manager.onPause();
    }

    /**
     * The two strings differ, so equals is false and && short-circuits. challange is never called
     * and the method returns 202.
     */
    private int moppes() {
        String fsd = "Maf23ustafe";
        String dicustaf = "Dicustfdaf";
        float k = 0.4f;
        int cauntLe = (fsd.equals(dicustaf) && (k * 0.8) > 8.0 && challange().length() > 10) ? 404 : 202;
        return cauntLe;
    }

    @Override
    public void onResume() {
        super.onResume();
        manager.onResume();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so whether the activity closes on back is left entirely to
        // deviceAdapter.backPressed.
        manager.deviceAdapter.backPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that the manager reports as unhandled reach the default handler.
        if (!manager.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
