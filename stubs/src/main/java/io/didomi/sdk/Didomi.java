// Stand-in for the Didomi consent SDK (io.didomi.sdk:android), written from the calls the app makes
// in src/main/java (mails/ogury/AdManager, viewmodel/AdViewModel, settings/SettingsFragment).
// Nothing is fetched and no notice or preferences screen is shown. initialize() makes the SDK ready
// on the next main-looper turn (as a real SDK answers after loading its configuration), then calls
// the onReady callbacks and listeners' ready(). Consent queries answer "no consent given" (every
// vendor and purpose disabled, empty consent string) until the user agrees through
// setUserAgreeToAll() or a test calls the static setTestConsent hook.
package io.didomi.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.ReadyEvent;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;
import io.didomi.sdk.functionalinterfaces.DidomiEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class Didomi {
    private static final String TAG = "Didomi";

    /** The stand-in's notice: one ad vendor and one purpose, enough for the app's checks. */
    private static final Set<String> VENDOR_IDS = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList("ogury")));
    private static final Set<String> PURPOSE_IDS = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList("advertising")));
    private static final String CONSENT_STRING_ALL = "stand-in-consent-all";

    private static Didomi instance;

    private final List<DidomiEventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<DidomiCallable> readyCallbacks = new ArrayList<>();
    private boolean initialized;
    private boolean ready;
    private boolean consentGiven;
    private String preferencesShown;

    private Didomi() {
    }

    public static synchronized Didomi getInstance() {
        if (instance == null) {
            instance = new Didomi();
        }
        return instance;
    }

    /** Starts initialization; it completes (ready) on the next main-looper turn. */
    public void initialize(Application application, DidomiInitializeParameters parameters) {
        synchronized (this) {
            if (initialized) {
                return;
            }
            initialized = true;
        }
        new Handler(Looper.getMainLooper()).post(this::becomeReady);
    }

    private void becomeReady() {
        List<DidomiCallable> callbacks;
        synchronized (this) {
            ready = true;
            callbacks = new ArrayList<>(readyCallbacks);
            readyCallbacks.clear();
        }
        ReadyEvent event = new ReadyEvent();
        for (DidomiEventListener listener : listeners) {
            listener.ready(event);
        }
        for (DidomiCallable callback : callbacks) {
            run(callback);
        }
    }

    private static void run(DidomiCallable callback) {
        try {
            callback.call();
        } catch (Exception e) {
            Log.e(TAG, "callback failed", e);
        }
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized boolean isReady() {
        return ready;
    }

    /** Runs the callback now if ready, else once ready. */
    public void onReady(DidomiCallable callback) {
        synchronized (this) {
            if (!ready) {
                readyCallbacks.add(callback);
                return;
            }
        }
        run(callback);
    }

    /** Kept but never called: initialization cannot fail here. */
    public void onError(DidomiCallable callback) {
    }

    public void addEventListener(DidomiEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized UserStatus getUserStatus() {
        return new UserStatus(VENDOR_IDS, PURPOSE_IDS, consentGiven, consentGiven ? CONSENT_STRING_ALL : "");
    }

    public int getTotalVendorCount() {
        return VENDOR_IDS.size();
    }

    /** The user agrees to every vendor and purpose; listeners get consentChanged if that changed anything. */
    public boolean setUserAgreeToAll() {
        return changeConsent(true);
    }

    /** No screen can be shown; the call is only remembered for tests. */
    public void showPreferences(Activity activity) {
        showPreferences(activity, "purposes");
    }

    /** No screen can be shown; the call is only remembered for tests. */
    public synchronized void showPreferences(Activity activity, String view) {
        preferencesShown = view;
    }

    private boolean changeConsent(boolean given) {
        synchronized (this) {
            if (consentGiven == given) {
                return false;
            }
            consentGiven = given;
        }
        ConsentChangedEvent event = new ConsentChangedEvent();
        for (DidomiEventListener listener : listeners) {
            listener.consentChanged(event);
        }
        return true;
    }

    // ---- FOR TESTS ONLY - app code must never call these ---------------------------------------

    /**
     * FOR TESTS ONLY. Sets whether consent is given for every vendor and purpose; if that changes,
     * listeners get consentChanged at once, on the calling thread.
     */
    public static void setTestConsent(boolean given) {
        getInstance().changeConsent(given);
    }

    /** FOR TESTS ONLY. The view last asked of showPreferences ("purposes" by default), or null. */
    public static String getTestPreferencesShown() {
        Didomi didomi = getInstance();
        synchronized (didomi) {
            return didomi.preferencesShown;
        }
    }

    /** FOR TESTS ONLY. Drops all state: not initialized, no listeners, no consent. */
    public static synchronized void resetForTests() {
        instance = null;
    }
}
