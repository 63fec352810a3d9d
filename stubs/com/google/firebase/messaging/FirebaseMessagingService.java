// Stand-in for Firebase Cloud Messaging (a Google service not rebuilt here): nothing is sent or
// received over the network. Members are those this app calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A plain started Service. An intent with the action com.google.firebase.MESSAGING_EVENT is a
 * message: its extras become the RemoteMessage handed to onMessageReceived; an intent with the
 * action com.google.firebase.messaging.NEW_TOKEN hands its "token" extra to onNewToken.
 */
public class FirebaseMessagingService extends Service {
    private static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    private static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every message reaches onMessageReceived; Firebase itself shows notification messages,
        // without this call, while the app is in the background.
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction()) && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        } else if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
            String token = intent.getStringExtra("token");
            if (token != null) onNewToken(token);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
