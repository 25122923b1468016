/*
 * Lets page script choose whether a foreground service runs while the app is paused. enable and
 * disable only set a flag. The activity's pause and resume then call startService and stopService,
 * which bind and start IFgServiceManager or unbind and stop it. The bound flag records whether a
 * bind was issued, so the two calls stay paired.
 */
package com.cyvalia.meteor_neutrino_boost.managers.ground;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.cyvalia.meteor_neutrino_boost.MainActivity;
import com.cyvalia.meteor_neutrino_boost.lone.utils.IJSManager;

import org.json.JSONArray;

public class IGroundManager {

    private enum Action {
        enable, disable, Empty
    }

    private MainActivity activity;
    /**
     * Read only by startService, so disabling while the service runs does not stop it; it stops at
     * the next stopService.
     */
    private boolean enabled = false;
    private IFgServiceManager service;
    /**
     * True from a startService that passed its check until the next stopService.
     */
    private boolean bound = false;

    public IGroundManager(MainActivity activity) {
        this.activity = activity;
    }

    private String challange(int valGer) {
        StringBuilder bufferdropl = new StringBuilder();
        String[] arrayDfdffd = "It is test devide string".split(" ");
        for (int longbufferf = 0; longbufferf < arrayDfdffd.length; longbufferf++) {
            bufferdropl.append(arrayDfdffd[longbufferf]).append(";");
        }
        return bufferdropl.toString();
    }

    public void execute(String actionAsString, JSONArray args, IJSManager adapter) {
        Action action = Action.Empty;
        try {
            action = Action.valueOf(actionAsString);
        } catch (IllegalArgumentException e) {
            Log.e("PLUGIN", "unexpected error", e);
        }

        // Unknown names fall back to Empty and get an error reply; enable and disable both reach
        // the single success reply after the switch.
        switch (action) {
            case enable:
                this.enable();
                break;
            case disable:
                this.disable();
                break;
            case Empty:
                adapter.error("Ground IManager error");
                return;
        }
        adapter.success();
    }

    public void enable() {
        this.enabled = true;
    }

    public void disable() {
        this.enabled = false;
    }

    /**
     * The binder cast succeeds because IFgServiceManager runs in this process and returns a
     * FgBinder from onBind.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            IFgServiceManager.FgBinder fb = (IFgServiceManager.FgBinder) binder;
            service = fb.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
        }
    };

    public void stopService() {
        Intent intent = new Intent(activity, IFgServiceManager.class);
        // unbindService throws for a connection that is not bound, so the bound flag guards the
        // unbind and stop.
        if(this.bound) {
            activity.unbindService(connection);
            activity.stopService(intent);
            this.bound = false;
            Log.d("GROUND","stop service");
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

    public void startService() {
        Log.d("GROUND", "start service");
        // Does nothing unless enabled and not yet bound. The flag is set even if bind threw.
        if(this.enabled && !this.bound) {
            Intent intent = new Intent(activity, IFgServiceManager.class);
            try {
                // BIND_AUTO_CREATE creates the service for the binding, and startService also
                // marks it started, so it keeps running until it is both unbound and stopped,
                // which stopService does in that order.
                activity.bindService(intent,connection, Context.BIND_AUTO_CREATE);
                activity.startService(intent);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            this.bound = true;

        }
    }

}
