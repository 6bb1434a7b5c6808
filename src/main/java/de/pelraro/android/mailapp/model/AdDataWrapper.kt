/*
 * Shared as one injected instance holding two mutable interstitial ad flags.
 */
package de.pelraro.android.mailapp.model

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdDataWrapper @Inject constructor() {
	var interstitialVisible: Boolean = false
	var mayShowInterstitial: Boolean = false
}
