// Stand-in for the Ogury SDK (co.ogury:ogury-sdk), written from the calls the app makes in
// src/main/java (mails/ogury/AdManager, AdCallbackHelper, viewmodel/AdViewModel, usecases/AdsUseCase,
// MainActivity).
// Ads are a service that can't be had here: start() only records that it was called.
package com.ogury.sdk;

public final class Ogury {
    private static OguryConfiguration started;

    private Ogury() {
    }

    public static synchronized void start(OguryConfiguration configuration) {
        started = configuration;
    }

    /** FOR TESTS ONLY: the configuration of the last start() call, or null. */
    public static synchronized OguryConfiguration getTestStartedConfiguration() {
        return started;
    }

    /** FOR TESTS ONLY: forgets start() calls. */
    public static synchronized void resetForTests() {
        started = null;
    }
}
