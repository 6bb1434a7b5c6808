/*
 * Receives ad lifecycle events, each tagged with the priority of the ad that raised it; the error
 * may be null.
 */
package de.pelraro.android.mailapp.mails.ogury

import com.ogury.core.OguryError

interface OguryCallback {
    fun onAdLoaded(priority: AdManager.Priority)
    fun onAdDisplayed(priority: AdManager.Priority)
    fun onAdClicked(priority: AdManager.Priority)
    fun onAdClosed(priority: AdManager.Priority)
    fun onAdError(priority: AdManager.Priority, error: OguryError?)
}
