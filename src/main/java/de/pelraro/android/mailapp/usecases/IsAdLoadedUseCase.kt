/*
 * Reports whether the ad slot held by AdsUseCase for a given AdViewModel priority has finished
 * loading, without starting any load itself.
 */
package de.pelraro.android.mailapp.usecases

import de.pelraro.android.mailapp.viewmodel.AdViewModel

import javax.inject.Inject

class IsAdLoadedUseCase @Inject constructor(
    private val adHelper: AdsUseCase,
) {
   operator  fun invoke(priority:AdViewModel.Priority): Boolean {
        // A null slot or one not yet loaded gives false; both thumbnail priorities map to the
        // thumbnail ads rather than to interstitials.
        return when (priority) {
            AdViewModel.Priority.LOW -> adHelper.lowInterstitial?.isLoaded==true
            AdViewModel.Priority.MEDIUM -> adHelper.mediumInterstitial?.isLoaded==true
            AdViewModel.Priority.HIGH -> adHelper.highInterstitial?.isLoaded==true
            AdViewModel.Priority.HIGH_THUMB -> adHelper.thumbnailAdHighCPM?.isLoaded==true
            AdViewModel.Priority.LOW_THUMB -> adHelper.thumbnailAdLowCPM?.isLoaded==true
        }
    }
}
