// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), written from the calls
// the app makes in src/main/java (MyLog: getInstance(context).logEvent(name, bundle)). Events go
// nowhere: nothing is stored or sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** Drops the event. */
    public void logEvent(String name, Bundle params) {
    }
}
