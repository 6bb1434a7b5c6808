// Stand-in for Firebase core (com.google.firebase:firebase-common), written from the calls the app
// makes in src/main/java (MailApp.onCreate calls FirebaseApp.initializeApp(this)). No network, no
// Google services config: it only remembers the application context.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /** Creates (or returns) the one app instance. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** The instance made by initializeApp; throws if it was never called, as no app exists then. */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseApp.initializeApp was not called");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
