// Stand-in for the Ogury SDK (co.ogury:ogury-sdk), written from the calls the app makes in
// src/main/java (mails/ogury/AdManager, AdCallbackHelper, viewmodel/AdViewModel, usecases/AdsUseCase,
// MainActivity).
package com.ogury.ed;

import com.ogury.core.OguryError;

public interface OguryInterstitialAdListener {
    void onAdLoaded();

    void onAdDisplayed();

    void onAdClicked();

    void onAdClosed();

    void onAdError(OguryError error);
}
