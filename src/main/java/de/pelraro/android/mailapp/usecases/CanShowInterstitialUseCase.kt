/*
 * Decides whether an interstitial may be shown. This needs a non-null account, a selected account
 * in the repository and the wrapper's mayShowInterstitial flag. The account's me must have showAds
 * and showInterstitialAd both true, and at least one HIGH, MEDIUM or LOW interstitial must be
 * loaded.
 */
package de.pelraro.android.mailapp.usecases

import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.AdDataWrapper
import de.pelraro.android.mailapp.utilities.MyLog
import de.pelraro.android.mailapp.viewmodel.AdViewModel
import javax.inject.Inject

class CanShowInterstitialUseCase @Inject constructor(
  private val isAdLoadedUseCase: IsAdLoadedUseCase,
  private val adDataWrapper: AdDataWrapper
) {

  operator fun invoke(selectedAccount: Account?): Boolean {

    selectedAccount?: return false


    val isCpmHighAdLoaded = isAdLoadedUseCase(AdViewModel.Priority.HIGH)

    val isCpmMediumAdLoaded = isAdLoadedUseCase(AdViewModel.Priority.MEDIUM)

    val isCpmLowAdLoaded = isAdLoadedUseCase(AdViewModel.Priority.LOW)

    // The three load checks above have already run, so they are evaluated even when this returns
    // false.
    if (!MailApp.instance.accountRepository.hasSelectedAccount()) return false


    MyLog.firebaseLog(
      "AdManager Prio High Loaded=${isCpmHighAdLoaded}<br>" +
          "Prio Medium Loaded=${isCpmMediumAdLoaded}<br>" +
          "Prio Low Loaded=${isCpmLowAdLoaded}<br>" +
          "mayShowInterstitial=${adDataWrapper.mayShowInterstitial}"
    )
    return ((adDataWrapper.mayShowInterstitial
          && selectedAccount.me?.showAds == true
          && selectedAccount.me?.showInterstitialAd == true) &&
        (isCpmHighAdLoaded || isCpmMediumAdLoaded || isCpmLowAdLoaded))
  }
}
