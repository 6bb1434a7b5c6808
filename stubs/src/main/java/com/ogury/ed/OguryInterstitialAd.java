// Stand-in for the Ogury SDK (co.ogury:ogury-sdk), written from the calls the app makes in
// src/main/java (mails/ogury/AdManager, AdCallbackHelper, viewmodel/AdViewModel, usecases/AdsUseCase,
// MainActivity).
// No ad is ever fetched: load() only records the request, and nothing calls the listener until a
// test fires an event with the testFire* methods (FOR TESTS ONLY; app code must never call them).
package com.ogury.ed;

import android.content.Context;

import com.ogury.core.OguryError;

public class OguryInterstitialAd {
    private static OguryInterstitialAd lastLoadRequested;

    private final String adUnitId;
    private OguryInterstitialAdListener listener;
    private boolean loadRequested;
    private boolean loaded;
    private boolean shown;

    public OguryInterstitialAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(OguryInterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Records the request; the ad stays unloaded unless a test fires onAdLoaded. */
    public void load() {
        loadRequested = true;
        synchronized (OguryInterstitialAd.class) {
            lastLoadRequested = this;
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows nothing; a loaded ad is used up. A test fires onAdDisplayed/onAdClosed itself. */
    public void show() {
        if (loaded) {
            loaded = false;
            shown = true;
        }
    }

    // ---- FOR TESTS ONLY ---------------------------------------------------------------------

    /** FOR TESTS ONLY: the ad whose load() was called last, or null. */
    public static synchronized OguryInterstitialAd testLastLoadRequested() {
        return lastLoadRequested;
    }

    /** FOR TESTS ONLY: forgets the last load request. */
    public static synchronized void resetForTests() {
        lastLoadRequested = null;
    }

    /** FOR TESTS ONLY: whether load() was called on this ad. */
    public boolean testLoadRequested() {
        return loadRequested;
    }

    /** FOR TESTS ONLY: whether show() was called while the ad was loaded. */
    public boolean testWasShown() {
        return shown;
    }

    /** FOR TESTS ONLY: marks the ad loaded and calls onAdLoaded on the current listener. */
    public void testFireAdLoaded() {
        loaded = true;
        if (listener != null) listener.onAdLoaded();
    }

    /** FOR TESTS ONLY: calls onAdDisplayed on the current listener. */
    public void testFireAdDisplayed() {
        if (listener != null) listener.onAdDisplayed();
    }

    /** FOR TESTS ONLY: calls onAdClicked on the current listener. */
    public void testFireAdClicked() {
        if (listener != null) listener.onAdClicked();
    }

    /** FOR TESTS ONLY: calls onAdClosed on the current listener. */
    public void testFireAdClosed() {
        if (listener != null) listener.onAdClosed();
    }

    /** FOR TESTS ONLY: marks the ad unloaded and calls onAdError on the current listener. */
    public void testFireAdError(OguryError error) {
        loaded = false;
        if (listener != null) listener.onAdError(error);
    }
}
