/*
 * Runs as a foreground service that keeps the CPU awake while the app is in the background.
 * onCreate puts the service in the foreground with an ongoing notification and takes a partial
 * wake lock. onDestroy leaves the foreground, cancels that notification and releases the lock.
 * Binding returns a FgBinder through which a client in the same process reaches this service
 * instance. The notification opens MainActivity when tapped and, on Android O and later, is posted
 * on a channel created here.
 */
package com.cyvalia.meteor_neutrino_boost.managers.ground;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.cyvalia.meteor_neutrino_boost.MainActivity;
import com.cyvalia.meteor_neutrino_boost.lone.utils.IHelperManager;

public class IFgServiceManager extends Service {

    private static final String NAME = "IGroundManager";
    private static final String TITLE = "Meteor Neutrino";
    private static final String ICON = "royal_bg";
    private static final String TEXT = "Background processing";
    /**
     * Serves both as the foreground notification id and as the PendingIntent request code;
     * sleepGood cancels the notification by this same id.
     */
    public static final int ID = -574543953;

    private final IBinder mBinder = new FgBinder();
    private PowerManager.WakeLock wakeLock;
    /**
     * getService hands out the service object itself, so the cast a client makes on the binder
     * works only inside the same process.
     */
    public class FgBinder extends Binder {
        IFgServiceManager getService() {
            return IFgServiceManager.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) { return mBinder; }

    @Override public void onCreate() {
        Log.d("SERVIEC", "on create");
        super.onCreate();
        // Android creates a service once until it is destroyed, so the wake lock is taken once per
        // service lifetime.
        this.goAwake();
    }

    @Override
    public void onDestroy() {
        Log.d("SERVICE","SERVICE ON DESTROY");
        super.onDestroy();
        this.sleepGood();
    }

    private String challange(int countr) {
        StringBuilder bufferdropl = new StringBuilder();
        String[] arrayDfdffd = "It is test devide string".split(" ");
        for (int longbufferf = 0; longbufferf < arrayDfdffd.length; longbufferf++) {
            bufferdropl.append(arrayDfdffd[longbufferf]).append(";");
        }
        return bufferdropl.toString();
    }

    /**
     * The lock is acquired without a timeout, so it stays held until sleepGood releases it; a
     * partial wake lock keeps the CPU running while the screen may turn off.
     */
    private void goAwake() {
        startForeground(ID, makeNotification());
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock= pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, NAME);
        wakeLock.acquire();
    }

    /**
     * Clearing the field after release makes any later call skip the release, which would
     * otherwise throw for a lock that is no longer held.
     */
    private void sleepGood() {
        stopForeground(true);
        getNotificationManager().cancel(ID);

        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    private String Makee() {
        StringBuilder buffer = new StringBuilder();
        String[] array = "It is test devide string".split(" ");
        for (int longbuffer = 0; longbuffer < array.length; longbuffer++) {
            buffer.append(array[longbuffer]).append(";");
        }
        return buffer.toString();
    }

    /**
     * On O and later a notification built without a channel id is not shown, so the channel is
     * created and set first; creating a channel again with the same id on each start is allowed.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private Notification makeNotification(){
        Context context = getApplicationContext();
        Intent openIntent = new Intent(context, MainActivity.class);

        String CHANNEL_ONE_ID = "com.cyvalia.pair_follower";
        String CHANNEL_ONE_NAME = "Main channel";
        Notification.Builder notification;
        notification = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            try {
                manager.createNotificationChannel(notificationChannel);
            }catch(NullPointerException e) {
                e.printStackTrace();
            }
            notification.setChannelId(CHANNEL_ONE_ID);
        }

        notification
                .setContentText(TEXT)
                .setOngoing(true)
                .setContentTitle(TITLE)
                .setSmallIcon(getIconResId());

        if(openIntent != null){
            // FLAG_UPDATE_CURRENT makes a repeat call with the same request code update the
            // existing PendingIntent rather than create a second one.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, ID, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            notification.setContentIntent(pendingIntent);


        }
        return notification.build();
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


    /**
     * Resolves ICON by name as a mipmap resource of this app's package through IHelperManager.
     */
    private int getIconResId() {
        Context context  = getApplicationContext();
        String pkgName = context.getPackageName();
        Resources res = context.getResources();
        return IHelperManager.getIconResId(res, ICON, "mipmap", pkgName);
    }

    private NotificationManager getNotificationManager(){
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
