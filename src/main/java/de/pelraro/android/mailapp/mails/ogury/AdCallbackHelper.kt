/*
 * Forwards events from the SDK's interstitial and thumbnail ad listeners to one shared
 * OguryCallback. Each event is tagged with the priority given when the listener was attached, so
 * one callback can serve several ads and still tell which slot raised an event. Both overloads map
 * the same five events one-to-one and keep no state of their own.
 */
package de.pelraro.android.mailapp.mails.ogury

import com.ogury.core.OguryError
import com.ogury.ed.OguryInterstitialAd
import com.ogury.ed.OguryInterstitialAdListener
import com.ogury.ed.OguryThumbnailAd
import com.ogury.ed.OguryThumbnailAdListener

object AdCallbackHelper {

    fun setListener(
        interstitial: OguryInterstitialAd,
        priority: AdManager.Priority,
        callback: OguryCallback
    ) {
        interstitial.setListener(object : OguryInterstitialAdListener {
            override fun onAdLoaded() = callback.onAdLoaded(priority)
            override fun onAdDisplayed() = callback.onAdDisplayed(priority)
            override fun onAdClicked() = callback.onAdClicked(priority)
            override fun onAdClosed() = callback.onAdClosed(priority)
            // The SDK error is passed on as is, although OguryCallback also accepts a null error.
            override fun onAdError(error: OguryError) = callback.onAdError(priority, error)
        })
    }

    fun setListener(
        thumb: OguryThumbnailAd,
        priority: AdManager.Priority,
        callback: OguryCallback
    ) {
        thumb.setListener(object : OguryThumbnailAdListener {
            override fun onAdLoaded() = callback.onAdLoaded(priority)
            override fun onAdDisplayed() = callback.onAdDisplayed(priority)
            override fun onAdClicked() = callback.onAdClicked(priority)
            override fun onAdClosed() = callback.onAdClosed(priority)
            override fun onAdError(error: OguryError) = callback.onAdError(priority, error)
        })
    }
}
