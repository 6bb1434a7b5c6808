package de.pelraro.android.mailapp.usecases.account

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.repository.AccountRepository
import de.pelraro.android.mailapp.usecases.AdsUseCase
import de.pelraro.android.mailapp.usecases.IsAdLoadedUseCase
import de.pelraro.android.mailapp.viewmodel.AdViewModel
import javax.inject.Inject

/**
 * Shows at most one interstitial, trying priorities from HIGH to LOW, and only when an account is
 * selected, the account has a Me and ads are enabled.
 */
class ShowInterstitialUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val initAdsUseCase: AdsUseCase,
    private val isAdLoadedUseCase: IsAdLoadedUseCase
) {

    /**
     * Zeigt ein Overlay an, wenn die Bedingungen erfüllt sind.
     *
     * Das Overlay wird nicht angezeigt, wenn keine Konto ausgewählt ist oder wenn
     * das Overlay für das aktuelle Konto deaktiviert ist.
     *
     * @param account Das aktuelle Konto.
     * @param showLockInterstitial Lambda, um den Lock-Interstitial-Anzeigestatus zu setzen.
     */
    fun invoke(account: Account, showLockInterstitial: (Boolean) -> Unit) {
        if (!accountRepository.hasSelectedAccount()) return
        val me = account.me ?: return
        val hasAds = MailApp.Companion.instance.resources.getBoolean(R.bool.can_show_ads)
        // Null flags do not block the ad; only an explicit false suppresses it.
        if (me.showAds == false || me.showInterstitialAd == false || !hasAds) {
            return
        }

        when {
            // The first loaded priority wins. If none is loaded, nothing happens and
            // showLockInterstitial is not called.
            isAdLoadedUseCase(AdViewModel.Priority.HIGH) -> {
                // The lock flag and the timestamp are set before show() is called.
                showLockInterstitial(true)
                setLastInterstitialTime()
                initAdsUseCase.highInterstitial?.show()
            }

            isAdLoadedUseCase(AdViewModel.Priority.MEDIUM) -> {
                showLockInterstitial(true)
                setLastInterstitialTime()
                initAdsUseCase.mediumInterstitial?.show()
            }

            isAdLoadedUseCase(AdViewModel.Priority.LOW) -> {
                showLockInterstitial(true)
                setLastInterstitialTime()
                initAdsUseCase.lowInterstitial?.show()
            }
        }
    }

    /**
     * Setzt den Zeitpunkt, zu dem der letzte Vollbild-Interstitial angezeigt wurde.
     */
    private fun setLastInterstitialTime() {
        // apply() writes asynchronously; the value is epoch milliseconds.
        MailApp.Companion.instance.prefs.edit()
            .putLong("lastFullscrenAdShown", System.currentTimeMillis())
            .apply()
    }
}
