/*
 * Sets up consent and ads for one account and reacts to the ad and consent callbacks. initAds
 * checks the account's ad flags and an app resource switch, registers this object as a Didomi
 * listener and initializes that SDK. On ready, on error or on an exception, it starts Ogury and
 * passes this object to the ads use case as the OguryCallback. checkConsent then either loads one
 * ad type, based on refresh times kept in shared preferences, or asks the UI for the consent
 * screen. Ad callbacks walk a fallback chain of priorities and record interstitial visibility in
 * AdDataWrapper, so the UI lambdas must be assigned before any callback arrives.
 */
package de.pelraro.android.mailapp.viewmodel

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.ogury.cm.OguryChoiceManagerExternal
import com.ogury.core.OguryError
import com.ogury.ed.OguryThumbnailAd
import com.ogury.sdk.Ogury
import com.ogury.sdk.OguryConfiguration
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.mails.ogury.OguryCallback
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.AdDataWrapper
import de.pelraro.android.mailapp.usecases.AdsUseCase
import de.pelraro.android.mailapp.usecases.CanShowInterstitialUseCase
import de.pelraro.android.mailapp.usecases.LoadAdsUseCase
import de.pelraro.android.mailapp.utilities.MyLog
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.ErrorEvent
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.HidePreferencesEvent
import io.didomi.sdk.events.LanguageUpdateFailedEvent
import io.didomi.sdk.events.LanguageUpdatedEvent
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickDisagreeEvent
import io.didomi.sdk.events.NoticeClickMoreInfoEvent
import io.didomi.sdk.events.NoticeClickPrivacyPolicyEvent
import io.didomi.sdk.events.NoticeClickViewSPIPurposesEvent
import io.didomi.sdk.events.NoticeClickViewVendorsEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllPurposesEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllVendorsEvent
import io.didomi.sdk.events.PreferencesClickCategoryAgreeEvent
import io.didomi.sdk.events.PreferencesClickCategoryDisagreeEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllPurposesEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllVendorsEvent
import io.didomi.sdk.events.PreferencesClickPurposeAgreeEvent
import io.didomi.sdk.events.PreferencesClickPurposeDisagreeEvent
import io.didomi.sdk.events.PreferencesClickResetAllPurposesEvent
import io.didomi.sdk.events.PreferencesClickSPICategoryAgreeEvent
import io.didomi.sdk.events.PreferencesClickSPICategoryDisagreeEvent
import io.didomi.sdk.events.PreferencesClickSPIPurposeAgreeEvent
import io.didomi.sdk.events.PreferencesClickSPIPurposeDisagreeEvent
import io.didomi.sdk.events.PreferencesClickSPIPurposeSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickVendorAgreeEvent
import io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent
import io.didomi.sdk.events.PreferencesClickVendorSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickViewPurposesEvent
import io.didomi.sdk.events.PreferencesClickViewSPIPurposesEvent
import io.didomi.sdk.events.PreferencesClickViewVendorsEvent
import io.didomi.sdk.events.ReadyEvent
import io.didomi.sdk.events.ShowNoticeEvent
import io.didomi.sdk.events.ShowPreferencesEvent
import io.didomi.sdk.events.SyncDoneEvent
import io.didomi.sdk.events.SyncErrorEvent
import io.didomi.sdk.events.SyncReadyEvent
import io.didomi.sdk.functionalinterfaces.DidomiEventListener
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AdViewModel @Inject constructor(
    private val canShowAdsUseCase: CanShowInterstitialUseCase,
    private val initAdsUseCase: AdsUseCase,
    private val loadAdsUseCase: LoadAdsUseCase,
    private val adDataWrapper: AdDataWrapper
) : ViewModel(), OguryCallback, DidomiEventListener {

    /**
     * Assigned only by initAds, and only when me.showAds is true. checkConsent calls it, so
     * reaching that path without the assignment throws UninitializedPropertyAccessException.
     */
    lateinit var showConsentScreen: () -> Unit
    /**
     * Must be assigned by the owner before any HIGH, MEDIUM or LOW close or error callback, since
     * each of those calls it with false to release the interstitial lock.
     */
    lateinit var showLockInterstitial: (Boolean) -> Unit
    /**
     * Called from onAdLoaded for HIGH_THUMB and LOW_THUMB with the stored account and the ad taken
     * from the use case. It must be assigned before the first thumbnail load completes.
     */
    lateinit var showThumb: (Account, OguryThumbnailAd) -> Unit
    /**
     * Replaced with a fresh builder every time adsInitialized runs, so it only holds the
     * configuration of the latest start.
     */
    lateinit var oguryConfigurationBuilder: OguryConfiguration.Builder

    /**
     * Set by initAds as soon as account.me is non-null, even when ads turn out to be disabled.
     * loadOguryAds and onAdLoaded read it, so they depend on initAds having run first.
     */
    private lateinit var account: Account
    /**
     * Built once per view model and reused by every initialize call made from initAds.
     */
    private val didomiInitializeParameters = DidomiInitializeParameters(
        "YOUR_DIDOMI_API_KEY",
        null, null, null, false,
        null, null, null, false
    )

    /**
     * Returns without any effect when account.me is null. Ads need at least one of the
     * interstitial or thumbnail flags and the can_show_ads resource, and after that me.showAds as
     * well. Example: showInterstitialAd=false, showThumbnailAd=true, resource true, showAds=false
     * stores the account but starts nothing.
     */
    fun initAds(account: Account, showConsentScreen: () -> Unit) {
        val me = account.me ?: return
        this.account = account
        if ((!me.showInterstitialAd && !me.showThumbnailAd) || !MailApp.getInstance()
                .resources.getBoolean(R.bool.can_show_ads)
        ) return
        if (me.showAds) {
            this.showConsentScreen = showConsentScreen
            try {
                // Removing before adding means repeated initAds calls on the same view model keep
                // a single registration, so each event reaches consentChanged once.
                Didomi.getInstance().removeEventListener(this)
                Didomi.getInstance().addEventListener(this)
                Didomi.getInstance().initialize(MailApp.getInstance(), didomiInitializeParameters)

                // Both the ready and the error callback lead to adsInitialized, so Ogury starts
                // even when the consent SDK fails. checkConsent then still reads userStatus from
                // that SDK.
                Didomi.getInstance().onReady {
                    MyLog.firebaseLog("AdManager onReady")
                    adsInitialized()
                }

                Didomi.getInstance().onError {
                    MyLog.e("AdManager onError")
                    adsInitialized()
                }
            } catch (e: Exception) {
                MyLog.e("AdManager Error while initializing the Didomi SDK")
                e.printStackTrace()
                adsInitialized()
            }
        }
    }

    /**
     * Order matters here: Ogury is started and this object is handed to the ads use case before
     * checkConsent can trigger a load. That way load results reach the callback overrides below.
     */
    private fun adsInitialized() {
        oguryConfigurationBuilder = OguryConfiguration.Builder(MailApp.getInstance(), "OGY-XXXXXXXXXXXX")
        Ogury.start(oguryConfigurationBuilder.build())
        initAdsUseCase(this)
        checkConsent()
    }

    private fun checkConsent() {
        // Uses the disabled sets only. Ads load just when all three are empty, so a single
        // disabled vendor or purpose is enough to show the consent screen. Example: purposes
        // disabled = {one id} leads to showConsentScreen.
        val consentVendorIds: Set<String> = Didomi.getInstance().userStatus.vendors.global.disabled
        val consentConsentIds: Set<String> = Didomi.getInstance().userStatus.vendors.consent.disabled
        val consentPurposes: Set<String> = Didomi.getInstance().userStatus.purposes.consent.disabled
        if (consentVendorIds.isEmpty() && consentConsentIds.isEmpty() && consentPurposes.isEmpty()) {
            loadOguryAds("init")
        } else {
            showConsentScreen()
        }
    }

    private fun loadOguryAds(reason:String) {
        // The consent string is forwarded only when the SDK is both ready and initialized, which
        // may not hold after the error or exception path. The second argument is always an empty
        // array.
        if (Didomi.getInstance().isReady && Didomi.getInstance().isInitialized)
            OguryChoiceManagerExternal.TcfV2.setConsent(
                Didomi.getInstance().userStatus.consentString,
                arrayOf()
            )

        val prefs = MailApp.getInstance().prefs
        // Both keys default to 0, so an ad type never recorded counts as due once the current time
        // passes its interval in milliseconds. Only the thumbnail key is written in this class.
        val lastInterstitialAdShown = prefs.getLong("lastFullscrenAdShown", 0)
        val lastThumbnailAdShown = prefs.getLong("lastThumbnailAdShown", 0)

        // Intervals come from the account in seconds and are converted to milliseconds, and the
        // comparison is strict. Example: last thumbnail at 1,000,000 ms with an interval of 30 s
        // becomes due only when now > 1,030,000.
        val thumbnailRefreshTimePassed = System.currentTimeMillis() > (lastThumbnailAdShown + TimeUnit.SECONDS.toMillis(account.me!!.thumbnailRefreshInterval))
        val timeToLoadInterstital = System.currentTimeMillis() > lastInterstitialAdShown + TimeUnit.SECONDS.toMillis(account.me!!.interstitialAdRefreshInterval)

        MyLog.firebaseLog("AdManager loadOguryAds($reason) meShowAds=${account.me!!.showAds} meShowInterstitial=${account.me!!.showInterstitialAd} timeToLoadInterstital=$timeToLoadInterstital")

        // The interstitial takes precedence. When both types are due, only HIGH is requested, and
        // the thumbnail is reached only through the error chain. Nothing loads while an
        // interstitial is marked visible.
        if (!isInterstitialVisible() && account.me!!.showAds && account.me!!.showInterstitialAd && timeToLoadInterstital) {
            load(Priority.HIGH)
        } else if (!isInterstitialVisible() && account.me!!.showAds && account.me!!.showThumbnailAd && thumbnailRefreshTimePassed) {
            load(Priority.HIGH_THUMB)
        }
    }

    /**
     * Read straight from the consent SDK on each call, with no caching.
     */
    fun getPartnersCount(): Int {
        return Didomi.getInstance().totalVendorCount
    }

    fun showPrivacy(context: FragmentActivity) {
        Didomi.getInstance().showPreferences(context)
    }

    fun setUserAgreeToAll() {
        Didomi.getInstance().setUserAgreeToAll()
    }

    fun showPartners(context: FragmentActivity) {
        // Same call as showPrivacy, but passes "vendors" as the view to open.
        Didomi.getInstance().showPreferences(context, "vendors")
    }

    /**
     * Single path for every request, covering both the first load from loadOguryAds and each
     * fallback step from onAdError.
     */
    private fun load(priority: Priority) {
        loadAdsUseCase(priority)
    }

    /**
     * HIGH, MEDIUM and LOW mark interstitial requests; the THUMB values mark thumbnails. Fallback
     * order is fixed in onAdError, not by declaration order.
     */
    enum class Priority {
        LOW, MEDIUM, HIGH, HIGH_THUMB, LOW_THUMB
    }

    /**
     * For thumbnails, the time is stamped before the ad is fetched, so the refresh interval counts
     * from load. It is stamped even when the getter returns null and nothing is shown.
     * Interstitial loads do nothing here.
     */
    override fun onAdLoaded(priority: Priority) {
        MyLog.firebaseLog("AdManager onAdLoaded Prio = $priority")
        when (priority) {
            Priority.HIGH_THUMB -> {
                setLastThumbnailTime()
                initAdsUseCase.getThumbnailAdHighCPM()?.let { showThumb(account, it) }
            }
            Priority.LOW_THUMB -> {
                setLastThumbnailTime()
                initAdsUseCase.getThumbnailAdLowCPM()?.let { showThumb(account, it) }
            }
            else -> {
            }
        }
    }

    /**
     * The when covers every priority without acting, so only the log line has an effect.
     */
    override fun onAdClicked(priority: Priority) {
        MyLog.firebaseLog("AdManager onAdClicked $priority")
        when (priority) {
            Priority.HIGH -> Unit
            Priority.MEDIUM -> Unit
            Priority.LOW -> Unit
            Priority.HIGH_THUMB -> Unit
            Priority.LOW_THUMB -> Unit
        }
    }

    /**
     * Marks an interstitial as visible for the three interstitial priorities. That blocks
     * loadOguryAds until onAdClosed clears the flag.
     */
    override fun onAdDisplayed(priority: Priority) {
        MyLog.firebaseLog("AdManager onAdDisplayed $priority")
        when (priority) {
            Priority.HIGH -> adDataWrapper.interstitialVisible = true
            Priority.MEDIUM -> adDataWrapper.interstitialVisible = true
            Priority.LOW -> adDataWrapper.interstitialVisible = true
            Priority.HIGH_THUMB -> Unit
            Priority.LOW_THUMB -> Unit
        }
    }

    /**
     * For interstitials, the lock is released at once, but visibility is cleared 800 ms later on
     * the main looper. A loadOguryAds call inside that window still sees it as visible and loads
     * nothing. Every branch stamps the thumbnail time, which restarts the thumbnail interval even
     * after an interstitial.
     */
    override fun onAdClosed(priority: Priority) {
        MyLog.firebaseLog("AdManager onAdClosed $priority")
        when (priority) {
            Priority.HIGH -> {
                showLockInterstitial(false)
                Handler(Looper.getMainLooper()).postDelayed({
                    adDataWrapper.interstitialVisible = false
                }, 800)
                setLastThumbnailTime()
            }
            Priority.MEDIUM -> {
                showLockInterstitial(false)
                Handler(Looper.getMainLooper()).postDelayed({
                    adDataWrapper.interstitialVisible = false
                }, 800)
                setLastThumbnailTime()
            }
            Priority.LOW -> {
                showLockInterstitial(false)
                Handler(Looper.getMainLooper()).postDelayed({
                    adDataWrapper.interstitialVisible = false
                }, 800)
                setLastThumbnailTime()
            }
            Priority.HIGH_THUMB -> {
                setLastThumbnailTime()
            }
            Priority.LOW_THUMB -> {
                setLastThumbnailTime()
            }
        }
    }

    /**
     * Fallback chain: HIGH → MEDIUM → LOW → HIGH_THUMB → LOW_THUMB → stop. If every step fails,
     * that makes five load requests in total. Interstitial failures release the lock before the
     * next step. The step to HIGH_THUMB does not recheck showThumbnailAd or the thumbnail
     * interval.
     */
    override fun onAdError(priority: Priority, error: OguryError?) {
        MyLog.e("AdManager onAdError Prio = $priority error = ${error?.errorCode} ${error?.message}")
        when (priority) {
            Priority.HIGH -> {
                showLockInterstitial(false)
                load(Priority.MEDIUM)
            }
            Priority.MEDIUM -> {
                showLockInterstitial(false)
                load(Priority.LOW)
            }
            Priority.LOW -> {
                showLockInterstitial(false)
                load(Priority.HIGH_THUMB)
            }
            Priority.HIGH_THUMB -> {
                load(Priority.LOW_THUMB)
            }
            Priority.LOW_THUMB -> Unit
        }
    }

    /**
     * apply writes asynchronously. The value is read back in loadOguryAds to decide when the next
     * thumbnail is due.
     */
    private fun setLastThumbnailTime() {
        MailApp.getInstance().prefs.edit().putLong(
            "lastThumbnailAdShown",
            System.currentTimeMillis()
        ).apply()
    }

    private fun showInterstitial() {
        adDataWrapper.mayShowInterstitial = false
    }

    /**
     * Consulted by loadOguryAds to suppress both ad types while an interstitial is showing.
     */
    private fun isInterstitialVisible(): Boolean {
        return adDataWrapper.interstitialVisible
    }

    /**
     * checkConsent either calls loadOguryAds with reason "init" or shows the consent screen.
     */
    override fun consentChanged(event: ConsentChangedEvent) {
        // Because every consent change reruns the check, a user who clears all disabled entries
        // gets an ad load with reason "init" without calling initAds again.
        MyLog.firebaseLog("AdManager MyDidomiEventListener consentChanged $event")
        checkConsent()
    }

    /**
     * Logged on the error channel only; it neither affects the ad flow nor triggers a retry.
     */
    override fun error(event: ErrorEvent) {
        MyLog.e("AdManager MyDidomiEventListener error $event")
    }

    /**
     * From here to syncError, every listener override only logs; consentChanged is the only event
     * that drives ad logic.
     */
    override fun hideNotice(event: HideNoticeEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener hideNotice $event")
    }

    override fun hidePreferences(event: HidePreferencesEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener hidePreferences $event")

    }

    override fun languageUpdateFailed(event: LanguageUpdateFailedEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener languageUpdateFailed $event")
    }

    override fun languageUpdated(event: LanguageUpdatedEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener languageUpdated $event")
    }

    override fun noticeClickAgree(event: NoticeClickAgreeEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener noticeClickAgree $event")
    }

    override fun noticeClickDisagree(event: NoticeClickDisagreeEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener noticeClickDisagree $event")
    }

    override fun noticeClickMoreInfo(event: NoticeClickMoreInfoEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener noticeClickMoreInfo $event")
    }

    override fun noticeClickPrivacyPolicy(event: NoticeClickPrivacyPolicyEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener noticeClickPrivacyPolicy $event")
    }

    override fun noticeClickViewSPIPurposes(event: NoticeClickViewSPIPurposesEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener noticeClickViewSPIPurposes $event")
    }

    override fun noticeClickViewVendors(event: NoticeClickViewVendorsEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener noticeClickViewVendors $event")
    }

    override fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener preferencesClickAgreeToAll $event")
    }

    override fun preferencesClickAgreeToAllPurposes(event: PreferencesClickAgreeToAllPurposesEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener preferencesClickAgreeToAllPurposes $event")
    }

    override fun preferencesClickAgreeToAllVendors(event: PreferencesClickAgreeToAllVendorsEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener preferencesClickAgreeToAllVendors $event")
    }

    override fun preferencesClickCategoryAgree(event: PreferencesClickCategoryAgreeEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener preferencesClickCategoryAgree $event")
    }

    override fun preferencesClickCategoryDisagree(event: PreferencesClickCategoryDisagreeEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener preferencesClickCategoryDisagree $event")
    }

    override fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener preferencesClickDisagreeToAll $event")
    }

    override fun preferencesClickDisagreeToAllPurposes(event: PreferencesClickDisagreeToAllPurposesEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener preferencesClickDisagreeToAllPurposes $event")
    }

    override fun preferencesClickDisagreeToAllVendors(event: PreferencesClickDisagreeToAllVendorsEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener preferencesClickDisagreeToAllVendors $event")
    }

    override fun preferencesClickPurposeAgree(event: PreferencesClickPurposeAgreeEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener preferencesClickPurposeAgree $event")
    }

    override fun preferencesClickPurposeDisagree(event: PreferencesClickPurposeDisagreeEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener preferencesClickPurposeDisagree $event")
    }

    override fun preferencesClickResetAllPurposes(event: PreferencesClickResetAllPurposesEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener preferencesClickResetAllPurposes $event")
    }

    override fun preferencesClickSPICategoryAgree(event: PreferencesClickSPICategoryAgreeEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener preferencesClickSPICategoryAgree $event")
    }

    override fun preferencesClickSPICategoryDisagree(event: PreferencesClickSPICategoryDisagreeEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener preferencesClickSPICategoryDisagree $event")
    }

    override fun preferencesClickSPIPurposeAgree(event: PreferencesClickSPIPurposeAgreeEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener preferencesClickSPIPurposeAgree $event")
    }

    override fun preferencesClickSPIPurposeDisagree(event: PreferencesClickSPIPurposeDisagreeEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener preferencesClickSPIPurposeDisagree $event")
    }

    override fun preferencesClickSPIPurposeSaveChoices(event: PreferencesClickSPIPurposeSaveChoicesEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener preferencesClickSPIPurposeSaveChoices $event")
    }

    override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener preferencesClickSaveChoices $event")
    }

    override fun preferencesClickVendorAgree(event: PreferencesClickVendorAgreeEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener preferencesClickVendorAgree $event")
    }

    override fun preferencesClickVendorDisagree(event: PreferencesClickVendorDisagreeEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener preferencesClickVendorDisagree $event")
    }

    override fun preferencesClickVendorSaveChoices(event: PreferencesClickVendorSaveChoicesEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener preferencesClickVendorSaveChoices $event")
    }

    override fun preferencesClickViewPurposes(event: PreferencesClickViewPurposesEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener preferencesClickViewPurposes $event")
    }

    override fun preferencesClickViewSPIPurposes(event: PreferencesClickViewSPIPurposesEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener preferencesClickViewSPIPurposes $event")
    }

    override fun preferencesClickViewVendors(event: PreferencesClickViewVendorsEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener preferencesClickViewVendors $event")
    }

    override fun syncReady(event: SyncReadyEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener syncReady $event")
    }

    override fun ready(event: ReadyEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener ready $event")
    }

    override fun showNotice(event: ShowNoticeEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener showNotice $event")
    }

    override fun showPreferences(event: ShowPreferencesEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener showPreferences $event")
    }

    /**
     * The deprecation marks this override, and its suggested replacement is the same log call it
     * already makes.
     */
    @Deprecated(
        message = "Use consentChanged instead",
        replaceWith = ReplaceWith("MyLog.firebaseLog(\"AdManager MyDidomiEventListener syncDone \$event\")", "de.pelraro.android.mailapp.utilities.MyLog")
    )
    override fun syncDone(event: SyncDoneEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener syncDone $event")
    }

    /**
     * Sync failures are logged as errors only; consent is not rechecked here.
     */
    override fun syncError(event: SyncErrorEvent) {
        MyLog.e("AdManager MyDidomiEventListener syncError $event")
    }

    fun onResume(account: Account) {
        // Logs a lifecycle event carrying the current screen name and this instance's identity
        // string.
        val bundle = Bundle().also {
            it.putString("CurrentScreen", MyLog.currentScreen)
            it.putString("Source", "${identity}::onResume")
        }
        MyLog.logEvent("lifecycle", bundle)


        if (canShowAdsUseCase(account)) {
            showInterstitial()
        } else {
            adDataWrapper.mayShowInterstitial= false
        }
    }

    /**
     * Computed on each access as the simple class name, "@", and the identity hash in hex, for
     * example "AdViewModel@1a2b3c".
     */
    private val identity get(): String = this::class.java.simpleName + "@" + Integer.toHexString(System.identityHashCode(this))

    /**
     * The only method in this class that sets mayShowInterstitial to true.
     */
    fun setMayShowInterstitial() {
        adDataWrapper.mayShowInterstitial = true
    }

    /**
     * Unregisters from the Didomi singleton before clearing, so the SDK stops calling back into a
     * view model that has been disposed.
     */
    override fun onCleared() {
        Didomi.getInstance().removeEventListener(this)
        super.onCleared()
    }
}
