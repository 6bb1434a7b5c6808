/*
 * Starts loading the ad slot held by AdsUseCase that matches a given AdViewModel priority, so the
 * slot can later report as loaded.
 */
package de.pelraro.android.mailapp.usecases

import de.pelraro.android.mailapp.viewmodel.AdViewModel

import javax.inject.Inject

class LoadAdsUseCase @Inject constructor(
    private val initAdsUseCase: AdsUseCase,
) {
    operator  fun invoke(priority:AdViewModel.Priority) {
        // A null slot is skipped silently; the thumbnail slots are loaded with the arguments 180,
        // 180 and the interstitials with none.
        when (priority) {
            AdViewModel.Priority.LOW -> initAdsUseCase.lowInterstitial?.load()
            AdViewModel.Priority.MEDIUM -> initAdsUseCase.mediumInterstitial?.load()
            AdViewModel.Priority.HIGH -> initAdsUseCase.highInterstitial?.load()
            AdViewModel.Priority.HIGH_THUMB -> initAdsUseCase.thumbnailAdHighCPM?.load(180,180)
            AdViewModel.Priority.LOW_THUMB -> initAdsUseCase.thumbnailAdLowCPM?.load(180,180)
        }
    }
}
