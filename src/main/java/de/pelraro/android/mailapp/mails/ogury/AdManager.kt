/*
 * Loads and shows interstitial and thumbnail ads for the selected account, but only after a
 * consent step. initAds starts the consent SDK, then runs f in its ready callback, its error
 * callback or its catch. f starts the ad SDK, builds five ad objects tagged by Priority, registers
 * for consent events and runs checkConsent. checkConsent either asks the activity to show the
 * consent screen or calls loadAds, which loads a HIGH interstitial or a HIGH_THUMB thumbnail based
 * on timestamps kept in prefs. Failed loads step down a fallback chain in onAdError; a loaded
 * thumbnail is passed to showThumb at once, while interstitials wait for showInterstitial. The
 * lateinit lambdas showThumb and showLockInterstitial must be assigned before any ad callback
 * fires.
 */
package de.pelraro.android.mailapp.mails.ogury

import android.os.Handler
import android.os.Looper
import com.ogury.cm.OguryChoiceManagerExternal
import com.ogury.core.OguryError
import com.ogury.ed.OguryInterstitialAd
import com.ogury.ed.OguryThumbnailAd
import com.ogury.sdk.Ogury
import com.ogury.sdk.OguryConfiguration
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MyLog
import de.pelraro.android.mailapp.mails.ogury.AdManager.Priority.*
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
import kotlin.ReplaceWith

object AdManager : OguryCallback, DidomiEventListener {
    /**
     * The getter is renamed for the JVM so it does not clash with the explicit
     * getInterstitialVisible below, which would otherwise have the same JVM signature. Java
     * callers can use either name.
     */
    @get:JvmName("interstitialVisible")
    var interstitialVisible: Boolean = false
    fun getInterstitialVisible() = interstitialVisible
    /**
     * These stay null until f in initAds runs. Every use goes through ?., so calls made before
     * then load nothing and report not loaded.
     */
    private var lowInterstitial: OguryInterstitialAd? = null
    private var mediumInterstitial: OguryInterstitialAd? = null
    private var highInterstitial: OguryInterstitialAd? = null
    /**
     * The two thumbnail slots are tried in order: HIGH_THUMB first, then LOW_THUMB after an error.
     */
    private var thumbnailAdHighCPM: OguryThumbnailAd? = null
    private var thumbnailAdLowCPM: OguryThumbnailAd? = null
    /**
     * The setter is renamed for the JVM so it does not clash with the explicit
     * setMayShowInterstitial below.
     */
    @set:JvmName("mayShowInterstitial")
    var mayShowInterstitial: Boolean = false
    fun setMayShowInterstitial(mayShow: Boolean) {
        mayShowInterstitial = mayShow
    }
    /**
     * onAdLoaded invokes this for every loaded thumbnail. If it is still unassigned at that point,
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var showThumb: (ad: OguryThumbnailAd) -> Unit
    /**
     * This is called with true just before an interstitial is shown, and with false when an
     * interstitial closes or errors.
     */
    lateinit var showLockInterstitial: (show: Boolean) -> Unit
    /**
     * This is assigned in initAds before f registers this object as a consent listener, so
     * consentChanged always finds it set.
     */
    private lateinit var checkConsent:()-> Unit

    /**
     * Each ad object's listener carries one of these values, so the shared callbacks below can
     * tell which slot fired. LOW, MEDIUM and HIGH are interstitials; HIGH_THUMB and LOW_THUMB are
     * thumbnails.
     */
    enum class Priority {
        LOW, MEDIUM, HIGH, HIGH_THUMB, LOW_THUMB
    }

    /**
     * Nothing is initialised when no account is selected or the account has no me. The ad slots
     * then stay null and every later call is a no-op.
     */
    fun initAds(activity: MainActivity) {
        if (!MailApp.getInstance().accountRepository.hasSelectedAccount()) return
        val selectedAccount = MailApp.getInstance().accountRepository.selectedAccount
        val me = selectedAccount.me ?: return

        // This is true only when both interstitial and thumbnail ads are switched off. For
        // example, isShowInterstitialAd=false with isShowThumbnailAd=true gives false, so
        // initialisation still goes ahead.
        val meOrInterstitialDisabled = !me.isShowInterstitialAd && !me.isShowThumbnailAd
        // The can_show_ads resource boolean can switch ads off for a whole build, regardless of
        // the account flags.
        if (me.isShowAds && !meOrInterstitialDisabled && MailApp.getInstance().resources.getBoolean(R.bool.can_show_ads)) {

            // Any disabled vendor or purpose in the user's consent status sends the user to the
            // consent screen. Only full consent leads to loading ads. The streams are turned into
            // arrays just to test whether they are empty.
            checkConsent = {
                // Get information on the user choice
                val vendors = Didomi.getInstance().userStatus.vendors.consent.disabled.stream()
                val purposes = Didomi.getInstance().userStatus.purposes.consent.disabled.stream()

                if (vendors.toArray().isNotEmpty() || purposes.toArray().isNotEmpty()) {
                    activity.showConsent()
                } else {
                    loadAds("init")
                }
            }
            // The ad objects and their listeners are created before the consent listener is added
            // and checkConsent runs. This order ensures that loadAds, reached from either path,
            // finds the slots filled.
            val f: () -> Unit = {
                val configuration = OguryConfiguration.Builder(activity, "YOUR_OGURY_ASSET_KEY").build()
                Ogury.start(configuration)

                lowInterstitial = OguryInterstitialAd(MailApp.getInstance(), "YOUR_OGURY_LOW_INTERSTITIAL_AD_UNIT_ID")
                mediumInterstitial = OguryInterstitialAd(MailApp.getInstance(), "YOUR_OGURY_MEDIUM_INTERSTITIAL_AD_UNIT_ID")
                highInterstitial = OguryInterstitialAd(MailApp.getInstance(), "YOUR_OGURY_HIGH_INTERSTITIAL_AD_UNIT_ID")
                thumbnailAdHighCPM = OguryThumbnailAd(MailApp.getInstance(), "YOUR_OGURY_HIGH_THUMBNAIL_AD_UNIT_ID")
                thumbnailAdLowCPM = OguryThumbnailAd(MailApp.getInstance(), "YOUR_OGURY_LOW_THUMBNAIL_AD_UNIT_ID")
                AdCallbackHelper.setListener(lowInterstitial!!, Priority.LOW, this)
                AdCallbackHelper.setListener(mediumInterstitial!!, Priority.MEDIUM, this)
                AdCallbackHelper.setListener(highInterstitial!!, Priority.HIGH, this)
                AdCallbackHelper.setListener(thumbnailAdHighCPM!!, Priority.HIGH_THUMB, this)
                AdCallbackHelper.setListener(thumbnailAdLowCPM!!, Priority.LOW_THUMB, this)

                Didomi.getInstance().addEventListener(this)
                checkConsent()
            }
            // f is reached whether the consent SDK becomes ready, reports an error or throws
            // during initialize. Ads therefore still start when consent setup fails.
            try {
                Didomi.getInstance().initialize(
                    MailApp.getInstance(),
                    DidomiInitializeParameters(
                        "YOUR_DIDOMI_API_KEY",
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false
                    )
                )
                // The consent SDK runs this callback once it has finished initialising.
                Didomi.getInstance().onReady {
                    MyLog.firebaseLog("AdManager onReady")
                    f()
                }
                // On a consent SDK error, the same startup path runs. loadAds then skips
                // forwarding the consent string unless the SDK reports both ready and initialized.
                Didomi.getInstance().onError {
                    MyLog.e("AdManager onError")
                    f()
                }
            } catch (e: Exception) {
                // A synchronous exception from initialize is logged, and f still runs.
                MyLog.e("AdManager Error while initializing the Didomi SDK")
                e.printStackTrace()
                f()
            }
        }
    }

    /**
     * The argument s only appears in the log line, to tag the caller.
     */
    private fun loadAds(s:String) {
        if (!MailApp.getInstance().accountRepository.hasSelectedAccount()) return
        val selectedAccount = MailApp.getInstance().accountRepository.selectedAccount

        // The consent string is handed to the ad SDK's TCF v2 consent call only when the consent
        // SDK is both ready and initialized. Otherwise the ads load without it.
        if (Didomi.getInstance().isReady && Didomi.getInstance().isInitialized) {
            val string = Didomi.getInstance().userStatus.consentString
            val arr = arrayOf<Int>()
            OguryChoiceManagerExternal.TcfV2.setConsent(string, arr)
        }

        val p = MailApp.getInstance().prefs
        // Both timestamps default to 0 when missing, so the first check after install always
        // passes.
        val lastAdShown = p.getLong("lastFullscrenAdShown", 0)
        val lastThumbAdShown = p.getLong("lastThumbnailAdShown", 0)
        // For example, thumbnailRefreshInterval=60 and lastThumbAdShown=1,000,000 give a threshold
        // of 1,060,000 ms. showThumb becomes true once the clock passes it. The !! calls throw if
        // the account's me is null here.
        val showThumb = System.currentTimeMillis() > lastThumbAdShown + TimeUnit.SECONDS.toMillis(selectedAccount.me!!.thumbnailRefreshInterval.toLong())
        // The same rule applies to interstitials, using interstitialAdRefreshInterval seconds
        // after lastFullscrenAdShown.
        val timeToLoadInterstital = System.currentTimeMillis() > lastAdShown + TimeUnit.SECONDS.toMillis(selectedAccount.me!!.interstitialAdRefreshInterval.toLong())
        var meShowAds = selectedAccount.me!!.isShowAds
        val meShowInterstitial = selectedAccount.me!!.isShowInterstitialAd
        MyLog.firebaseLog("AdManager loadOguryAds($s) meShowAds=$meShowAds meShowInterstitial=$meShowInterstitial " +
                "timeToLoadInterstital=$timeToLoadInterstital")

        // An interstitial takes precedence. When one is due, only HIGH is loaded and no thumbnail
        // is loaded in this call. Nothing loads while an interstitial is visible. MEDIUM and LOW
        // are reached only through onAdError.
        if(!isInterstitialVisible() && meShowAds && meShowInterstitial && timeToLoadInterstital)
            load(HIGH)
        else if (!isInterstitialVisible() && meShowAds && selectedAccount.me!!.isShowThumbnailAd && showThumb)
            load(HIGH_THUMB)
    }

    /**
     * This returns true only when mayShowInterstitial is set, both account flags are on and at
     * least one interstitial tier is loaded. It does not load anything itself.
     */
    fun canShowInterstitial(): Boolean {
        if (!MailApp.getInstance().accountRepository.hasSelectedAccount()) return false
        val prioHighLoaded = isLoaded(HIGH)
        val prioMediumLoaded = isLoaded(MEDIUM)
        val prioLowLoaded = isLoaded(LOW)
        // Comparing with == true turns a null me into false.
        val meShowAds = MailApp.getInstance().accountRepository.selectedAccount.me?.isShowAds == true
        val meShowInterstitialAd = MailApp.getInstance().accountRepository.selectedAccount.me?.isShowInterstitialAd  == true

        MyLog.firebaseLog("AdManager Prio High Loaded=$prioHighLoaded<br>Prio Medium Loaded=$prioMediumLoaded<br>Prio Low Loaded=$prioLowLoaded<br>mayShowInterstitial=$mayShowInterstitial")
        // For example, with mayShowInterstitial=true, both flags on, and only MEDIUM loaded, the
        // result is true. With mayShowInterstitial=false, the result is false even if all three
        // tiers are loaded.
        return if (mayShowInterstitial && meShowAds && meShowInterstitialAd) {
            prioHighLoaded || prioMediumLoaded || prioLowLoaded

        } else false
    }

    /**
     * Thumbnails are requested at 180 by 180. A null slot makes the call a no-op.
     */
    private fun load(priority: Priority) {
        when (priority) {
            LOW -> lowInterstitial?.load()
            MEDIUM -> mediumInterstitial?.load()
            HIGH -> highInterstitial?.load()
            HIGH_THUMB -> thumbnailAdHighCPM?.load(180, 180)
            LOW_THUMB -> thumbnailAdLowCPM?.load(180, 180)
        }
    }

    /**
     * A slot that was never created counts as not loaded.
     */
    private fun isLoaded(priority: Priority): Boolean {
        return when (priority) {
            LOW -> lowInterstitial?.isLoaded() ?: false
            MEDIUM -> mediumInterstitial?.isLoaded() ?: false
            HIGH -> highInterstitial?.isLoaded() ?: false
            HIGH_THUMB -> thumbnailAdHighCPM?.isLoaded() ?: false
            LOW_THUMB -> thumbnailAdLowCPM?.isLoaded() ?: false
        }
    }

    /**
     * Interstitial loads are only logged and wait for showInterstitial. Thumbnails are shown
     * immediately, and their timestamp is stamped at load time, which restarts the thumbnail
     * interval checked in loadAds.
     */
    override fun onAdLoaded(priority: Priority) {
        MyLog.firebaseLog("AdManager onAdLoaded Prio = $priority")
        if (priority == HIGH_THUMB) {
            setLastThumbnailTime()
            thumbnailAdHighCPM?.let { showThumb(it) }
        } else if (priority == LOW_THUMB) {
            setLastThumbnailTime()
            thumbnailAdLowCPM?.let { showThumb(it) }
        }
    }

    /**
     * Clicks are only logged; every branch is empty.
     */
    override fun onAdClicked(priority: Priority) {
        MyLog.firebaseLog("AdManager onAdClicked $priority")
        when (priority) {
            LOW -> {}
            MEDIUM -> {}
            HIGH -> {}
            HIGH_THUMB -> {}
            LOW_THUMB -> {}
        }
    }

    /**
     * Only interstitial displays set interstitialVisible. While it is true, loadAds loads nothing.
     */
    override fun onAdDisplayed(priority: Priority) {
        MyLog.firebaseLog("AdManager onAdDisplayed $priority")
        when (priority) {
            LOW -> {
                interstitialVisible = true
            }
            MEDIUM -> {
                interstitialVisible = true
            }
            HIGH -> {
                interstitialVisible = true
            }
            HIGH_THUMB -> {}
            LOW_THUMB -> {}
        }
    }

    /**
     * The lock is released at once, but interstitialVisible is cleared 800 ms later on the main
     * looper. During that window loadAds still refuses to load.
     */
    override fun onAdClosed(priority: Priority) {
        MyLog.firebaseLog("AdManager onAdClosed $priority")
        when (priority) {
            LOW -> {
                showLockInterstitial(false)
                Handler(Looper.getMainLooper()).postDelayed({
                    interstitialVisible = false
                }, 800)
                // Closing an interstitial also stamps the thumbnail time, so the next thumbnail
                // waits a full thumbnailRefreshInterval after the interstitial closes.
                setLastThumbnailTime()
            }
            MEDIUM -> {
                showLockInterstitial(false)
                Handler(Looper.getMainLooper()).postDelayed({
                    interstitialVisible = false
                }, 800)
                setLastThumbnailTime()
            }
            HIGH -> {
                showLockInterstitial(false)
                Handler(Looper.getMainLooper()).postDelayed({
                    interstitialVisible = false
                }, 800)
                setLastThumbnailTime()
            }
            HIGH_THUMB -> {
                setLastThumbnailTime()
            }
            LOW_THUMB -> {
                setLastThumbnailTime()
            }
        }
    }

    /**
     * Errors step down a fixed chain: HIGH to MEDIUM to LOW to HIGH_THUMB to LOW_THUMB, which ends
     * it. Interstitial errors also release the lock that showInterstitial may have set.
     */
    override fun onAdError(priority: Priority, error: OguryError?) {
        MyLog.e("AdManager onAdError Prio = $priority error = ${error?.errorCode} ${error?.message}")
        when (priority) {
            LOW -> {
                showLockInterstitial(false)
                load(HIGH_THUMB)
            }
            MEDIUM -> {
                showLockInterstitial(false)
                load(LOW)
            }
            HIGH -> {
                showLockInterstitial(false)
                load(MEDIUM)
            }
            HIGH_THUMB -> {
                load(LOW_THUMB)
            }
            LOW_THUMB -> {
            }
        }
    }

    /**
     * This shows the first loaded interstitial in the order HIGH, MEDIUM, LOW. The lock callback
     * and the interstitial timestamp are set before show is called.
     */
    fun showInterstitial() {
        if (!MailApp.getInstance().accountRepository.hasSelectedAccount()) return
        val selectedAccount = MailApp.getInstance().accountRepository.selectedAccount
        val me = selectedAccount.me ?: return

        if (me.isShowAds && me.isShowInterstitialAd && MailApp.getInstance().resources.getBoolean(R.bool.can_show_ads)) {
            when {
                isLoaded(HIGH) -> {
                    showLockInterstitial(true)
                    setLastInterstitialTime()
                    highInterstitial?.show()
                }
                isLoaded(MEDIUM) -> {
                    showLockInterstitial(true)
                    setLastInterstitialTime()
                    mediumInterstitial?.show()
                }
                isLoaded(LOW) -> {
                    showLockInterstitial(true)
                    setLastInterstitialTime()
                    lowInterstitial?.show()
                }
            }
            // This is reset whenever the account and build gate passes, even if no tier was
            // loaded. Callers must set it again through setMayShowInterstitial before
            // canShowInterstitial can return true.
            mayShowInterstitial = false
        }
    }

    /**
     * loadAds reads this timestamp under the same key. Both spellings must match for the
     * interstitial interval to work.
     */
    private fun setLastInterstitialTime() {
        val p = MailApp.getInstance().prefs
        p.edit().putLong("lastFullscrenAdShown", System.currentTimeMillis()).apply()
    }

    /**
     * Thumbnail loads, thumbnail closes and interstitial closes all stamp this time. loadAds reads
     * it under the key lastThumbnailAdShown.
     */
    private fun setLastThumbnailTime() {
        val p = MailApp.getInstance().prefs
        p.edit().putLong("lastThumbnailAdShown", System.currentTimeMillis()).apply()
    }

    /**
     * This is the private read used by loadAds. Outside callers use the public property instead.
     */
    private fun isInterstitialVisible(): Boolean {
        return interstitialVisible
    }

    /**
     * checkConsent either loads the ads, when every vendor and purpose is consented, or shows the
     * consent screen.
     */
    override fun consentChanged(event: ConsentChangedEvent) {
        // Each consent change reruns the check. If the user grants everything after showConsent,
        // this leads to loadAds("init"); otherwise the consent screen is requested again.
        MyLog.firebaseLog("AdManager MyDidomiEventListener consentChanged $event")
        checkConsent()
    }

    /**
     * Only this and syncError report through MyLog.e. Every other consent event is just logged.
     */
    override fun error(event: ErrorEvent) {
        MyLog.e("AdManager MyDidomiEventListener error $event")
    }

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

    /**
     * This listener event is only logged. Ad startup is driven by the onReady callback in initAds,
     * not by this method.
     */
    override fun ready(event: ReadyEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener ready $event")
    }

    override fun showNotice(event: ShowNoticeEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener showNotice $event")
    }

    override fun showPreferences(event: ShowPreferencesEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener showPreferences $event")
    }

    @Deprecated(
        "Use consentChanged instead",
        ReplaceWith("MyLog.firebaseLog(\"AdManager MyDidomiEventListener syncDone \$event\")", "de.pelraro.android.mailapp.app.MyLog")
    )
    /**
     * Like most listener methods here, this only logs, and it does not trigger checkConsent.
     */
    override fun syncDone(event: SyncDoneEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener syncDone $event")
    }

    override fun syncError(event: SyncErrorEvent) {
        MyLog.e("AdManager MyDidomiEventListener syncError $event")
    }

    override fun syncReady(event: SyncReadyEvent) {
        MyLog.firebaseLog("AdManager MyDidomiEventListener syncReady $event")
    }
}
