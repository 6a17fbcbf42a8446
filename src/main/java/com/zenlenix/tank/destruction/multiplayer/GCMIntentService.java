/*
 * Receives Google Cloud Messaging callbacks and turns incoming messages into status-bar
 * notifications that reopen the game. On registration the id is forwarded to the Unity object
 * UTB_GCMManager when MainActivity.GCM_REGISTER is set; otherwise the device is unregistered at
 * once. onMessage reads the payload, title and notificationid extras and hands them to
 * generateNotification, which builds and posts the notification. The remaining callbacks only log.
 */
package com.zenlenix.tank.destruction.multiplayer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.melviren.fuelPushManager.MainActivity;
import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.unity3d.player.UnityPlayer;

public class GCMIntentService extends GCMBaseIntentService {
    private static final String TAG = "GCMIntentService";

    public GCMIntentService() {
        // The string passed to the superclass is the sender id used for registration.
        super("YOUR_GCM_SENDER_ID");
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        Log.i(TAG, "Device registered: regId = " + registrationId);
        if (MainActivity.GCM_REGISTER) {
            Log.i(TAG, "Device registered Successfully");
            // Calls method RegisterGCM on the Unity scene object UTB_GCMManager with the id; the
            // return skips the unregister path below.
            UnityPlayer.UnitySendMessage("UTB_GCMManager", "RegisterGCM", registrationId);
            return;
        }
        // Registration is not wanted: undo it right away.
        Log.i(TAG, "Device un-registered");
        GCMRegistrar.unregister(context);
        // Clears the stored flag so the device is not treated as registered on the server.
        GCMRegistrar.setRegisteredOnServer(context, false);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        Log.i(TAG, "Device unregistered");
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.i(TAG, "Received message");
        Bundle extras = intent.getExtras();
        // Defaults used when the intent has no extras: empty text and title, and notification id
        // 0.
        String message = "";
        String title = "";
        int id = 0;
        if (extras != null) {
            message = extras.getString("payload");
            title = extras.getString("title", "");
            // The id arrives as a string; it keys both the pending intent and the notification, so
            // a repeated id replaces the earlier notification.
            id = Integer.parseInt(extras.getString("notificationid"));
        }
        generateNotification(context, message, title, id);
    }

    @Override
    protected void onDeletedMessages(Context context, int total) {
        Log.i(TAG, "Received deleted messages notification");
    }

    @Override
    public void onError(Context context, String errorId) {
        Log.i(TAG, "Received error: " + errorId);
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        Log.i(TAG, "Received recoverable error: " + errorId);
        // Defers to the base class, whose result decides whether the library retries.
        return super.onRecoverableError(context, errorId);
    }

    private static void generateNotification(Context context, String message, String title, int id) {
        Resources resources = context.getResources();
        int icon;
        try {
            // Uses the app's own launcher icon as the small icon; if the lookup fails, falls back
            // to the drawable named app_icon.
            icon = context.getPackageManager().getApplicationInfo("com.zenlenix.tank.destruction.multiplayer", 0).icon;
        } catch (PackageManager.NameNotFoundException e) {
            icon = resources.getIdentifier("app_icon", "drawable", "com.zenlenix.tank.destruction.multiplayer");
            e.printStackTrace();
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Log.e("", title);
        if (title.equals("")) {
            title = "Tank Destruction: Multiplayer";
        }
        Log.e("", title);
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage("com.zenlenix.tank.destruction.multiplayer");
        // CLEAR_TOP with SINGLE_TOP brings an existing game activity to the front instead of
        // stacking a new one.
        launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Using the id as the request code keeps pending intents for different ids distinct.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, launchIntentForPackage, 0);
        Notification.Builder builder = new Notification.Builder(context).setContentTitle(title).setSmallIcon(icon).setContentText(message);
        // Auto-cancel removes the notification when tapped; DEFAULT_ALL adds the default sound,
        // vibration and lights.
        builder.setAutoCancel(true).setTicker(message);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setContentIntent(pendingIntent);
        notificationManager.notify(id, builder.build());
    }
}
