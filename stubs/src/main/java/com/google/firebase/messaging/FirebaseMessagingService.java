// Stand-in for Firebase Cloud Messaging's service base class (com.google.firebase:firebase-messaging),
// written from what the app's MyFirebaseMessagingService overrides: onNewToken(String) (calling
// super) and onMessageReceived(RemoteMessage). No push channel exists, so nothing calls these on its
// own; a test can call them on a service it built (e.g. with Robolectric) to simulate a token or a
// push message.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    /** Called with a new registration token. The base version does nothing. */
    public void onNewToken(String token) {
    }

    /** Called for each push message. The base version does nothing. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Messaging services are not bindable. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
