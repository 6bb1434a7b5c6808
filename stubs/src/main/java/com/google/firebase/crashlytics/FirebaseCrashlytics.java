// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), written from the
// calls the app makes in src/main/java: getInstance(), log(message), recordException(throwable),
// setCustomKeys(CustomKeysAndValues). Nothing is sent anywhere: breadcrumbs are dropped (the app
// already writes them to logcat itself) and recorded exceptions go to android.util.Log.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Drops the breadcrumb. */
    public void log(String message) {
    }

    /** Writes the non-fatal exception to logcat instead of reporting it. */
    public void recordException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        Log.w(TAG, "recordException", throwable);
    }

    /** Writes the keys to logcat instead of attaching them to future reports. */
    public void setCustomKeys(CustomKeysAndValues keysAndValues) {
        Log.d(TAG, "setCustomKeys " + keysAndValues.values());
    }
}
