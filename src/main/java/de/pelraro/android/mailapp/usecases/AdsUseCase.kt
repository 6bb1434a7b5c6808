/*
 * Creates three interstitial ads and two thumbnail ads, all bound to the application instance.
 * Each one is registered with AdCallbackHelper under its own priority, together with the one
 * callback passed to invoke. Because the class is a singleton, every injector shares these fields.
 * The fields stay null until the first call, and each further call replaces all five objects.
 */
package de.pelraro.android.mailapp.usecases

import com.ogury.ed.OguryInterstitialAd
import com.ogury.ed.OguryThumbnailAd
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.mails.ogury.AdCallbackHelper
import de.pelraro.android.mailapp.mails.ogury.OguryCallback
import de.pelraro.android.mailapp.viewmodel.AdViewModel
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdsUseCase @Inject constructor() {

  var lowInterstitial: OguryInterstitialAd? = null
  var mediumInterstitial: OguryInterstitialAd? = null
  var highInterstitial: OguryInterstitialAd? = null
  var thumbnailAdHighCPM: OguryThumbnailAd? = null
  var thumbnailAdLowCPM: OguryThumbnailAd? = null

  operator fun invoke(callback: OguryCallback) {
     lowInterstitial = OguryInterstitialAd(MailApp.instance, "YOUR_OGURY_AD_UNIT_LOW_CPM")

     mediumInterstitial = OguryInterstitialAd(MailApp.instance, "YOUR_OGURY_AD_UNIT_MEDIUM_CPM")

     highInterstitial = OguryInterstitialAd(MailApp.instance, "YOUR_OGURY_AD_UNIT_HIGH_CPM")

     thumbnailAdHighCPM = OguryThumbnailAd(MailApp.instance, "YOUR_OGURY_AD_UNIT_THUMBNAIL_HIGH_CPM")

      thumbnailAdLowCPM = OguryThumbnailAd(MailApp.instance, "YOUR_OGURY_AD_UNIT_THUMBNAIL_LOW_CPM")

    // Each ad gets a distinct priority: LOW, MEDIUM and HIGH for the interstitials, and HIGH_THUMB
    // and LOW_THUMB for the thumbnails.
    AdCallbackHelper.setListener(lowInterstitial!!, AdViewModel.Priority.LOW, callback)
    AdCallbackHelper.setListener(mediumInterstitial!!, AdViewModel.Priority.MEDIUM, callback)
    AdCallbackHelper.setListener(highInterstitial!!, AdViewModel.Priority.HIGH, callback)
    AdCallbackHelper.setListener(thumbnailAdHighCPM!!, AdViewModel.Priority.HIGH_THUMB, callback)
    AdCallbackHelper.setListener(thumbnailAdLowCPM!!, AdViewModel.Priority.LOW_THUMB, callback)
  }

}
