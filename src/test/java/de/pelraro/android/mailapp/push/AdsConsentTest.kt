package de.pelraro.android.mailapp.push

import android.os.Looper
import com.ogury.cm.OguryChoiceManagerExternal
import com.ogury.ed.OguryInterstitialAd
import com.ogury.ed.OguryThumbnailAd
import com.ogury.sdk.Ogury
import de.pelraro.android.mailapp.AppTest
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.model.EmailNamePair
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragment
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragmentArgs
import de.pelraro.android.mailapp.mails.ogury.AdManager
import de.pelraro.android.mailapp.mails.ogury.ConsentFragment
import de.pelraro.android.mailapp.settings.SettingsFragment
import io.didomi.sdk.Didomi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * Checks the ad and consent flow for a free account, using test hooks on the consent and ad
 * library classes that record load, show and consent calls. Before each test the libraries' static
 * state and AdManager's flags are reset. Each test builds a user profile with the ad slots
 * switched on or off, logs in without waiting for the main screen, and in most cases agrees on the
 * consent screen. Only after that agreement are ads requested. The checks then fire library
 * callbacks (loaded, displayed, closed, error) by hand and watch what the app does in reply.
 */
class AdsConsentTest : AppTest() {

    @Before
    fun resetAds() {
        // Clears the recorded static state of the billing, consent and ad classes, so no test sees
        // a load or a consent left over from an earlier test.
        resetStandIns()
        // These flags live on the AdManager object and outlive an activity, so each test sets them
        // back to false.
        AdManager.mayShowInterstitial = false
        AdManager.interstitialVisible = false
    }

    /**
     * A value of 1 switches an ad slot on and 0 leaves it off; for example, interstitial = 0 means
     * no interstitial load is ever requested.
     */
    private fun freeUserWithAds(interstitial: Int, thumbnail: Int) =
        backend.addUser(USER, PASSWORD).setProfile("isFreeMail", true).setProfile("showAds", 1)
            .setProfile("interstitialAd", interstitial).setProfile("thumbnailAd", thumbnail)

    /** Logs in without waiting on the main screen, which the consent screen may already cover. */
    private fun launchAndLogIn(): MainActivity {
        val activity = launch().get()
        skipOnboarding(activity)
        // The login form is filled only once its button is actually on screen, after onboarding is
        // skipped.
        waitUntil { loginScreen(activity)?.binding?.layoutLogin?.btnLogin?.isShown == true }
        val form = loginScreen(activity)!!.binding.layoutLogin
        form.edtLoginEmail.setText(USER)
        form.edtLoginPwd.setText(PASSWORD)
        // The click is done directly rather than through the click helper, so no idle time passes
        // before it.
        form.btnLogin.performClick()
        return activity
    }

    private fun consentScreen(activity: MainActivity): ConsentFragment {
        // Waits on the navigation destination first, then takes the fragment the nav host has made
        // primary and casts it.
        waitUntil { currentDestination(activity) == R.id.nav_fragment_consent }
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_mainactivity)!!
            .childFragmentManager.primaryNavigationFragment as ConsentFragment
    }

    private fun agree(activity: MainActivity) {
        click(consentScreen(activity).requireView().findViewById(R.id.btn_consent))
        // Agreeing must lead on to the main screen.
        waitUntil { currentDestination(activity) == R.id.mainFragment }
    }

    @Test
    fun withoutConsentTheConsentScreenShowsAndAgreeingLoadsAnAd() {
        freeUserWithAds(interstitial = 1, thumbnail = 1)
        val activity = launchAndLogIn()
        consentScreen(activity)
        // While consent is still open, no interstitial has been requested.
        assertNull(OguryInterstitialAd.testLastLoadRequested())

        agree(activity)
        assertTrue(OguryInterstitialAd.testLastLoadRequested()!!.testLoadRequested())
        // The consent string held by the consent library must reach the ad library unchanged.
        assertEquals(Didomi.getInstance().userStatus.consentString, OguryChoiceManagerExternal.TcfV2.getTestConsentString())
    }

    @Test
    fun refusingConsentLaterBringsTheConsentScreenBack() {
        freeUserWithAds(interstitial = 1, thumbnail = 1)
        val activity = launchAndLogIn()
        agree(activity)

        // Withdrawing consent after the user agreed must bring the consent screen back.
        Didomi.setTestConsent(false)
        consentScreen(activity)
    }

    @Test
    fun anInterstitialShowsAfterAMailIsSent() {
        freeUserWithAds(interstitial = 1, thumbnail = 0)
        val activity = launchAndLogIn()
        agree(activity)
        val interstitial = OguryInterstitialAd.testLastLoadRequested()!!
        // The ad counts as loaded, so it is ready to be shown after the send.
        interstitial.testFireAdLoaded()

        activity.subController!!.navigate(
            R.id.newMailFragment,
            NewMailFragmentArgs(arrayOf(EmailNamePair("bob@example.org", "Bob")), subject = "Hi", body = "Hello").toBundle()
        )
        waitUntil { shownFragment(activity) is NewMailFragment }
        // A loaded ad is not shown just because the compose screen opened; only the send triggers
        // it.
        assertFalse(interstitial.testWasShown())
        click(shownFragment(activity)!!.requireView().findViewById(R.id.send))

        waitUntil { interstitial.testWasShown() }
        // while it is shown, the PIN lock is held back; closing it releases that
        interstitial.testFireAdDisplayed()
        assertTrue(AdManager.interstitialVisible)
        interstitial.testFireAdClosed()
        // Runs the main looper for a second so that work posted on close has run before the flag
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertFalse(AdManager.interstitialVisible)
    }

    @Test
    fun aLoadedThumbnailAdIsShown() {
        freeUserWithAds(interstitial = 0, thumbnail = 1)
        val activity = launchAndLogIn()
        agree(activity)
        // With the interstitial slot at 0, only the thumbnail is requested.
        assertNull(OguryInterstitialAd.testLastLoadRequested())
        val thumbnail = OguryThumbnailAd.testLastLoadRequested()!!

        thumbnail.testFireAdLoaded()
        assertTrue(thumbnail.testWasShown())
    }

    @Test
    fun anErrorFallsBackToTheNextSlot() {
        freeUserWithAds(interstitial = 1, thumbnail = 1)
        val activity = launchAndLogIn()
        agree(activity)
        val high = OguryInterstitialAd.testLastLoadRequested()!!

        // An error on the first interstitial must make the app request a new interstitial object.
        high.testFireAdError(com.ogury.core.OguryError(2000, "no fill"))
        val medium = OguryInterstitialAd.testLastLoadRequested()!!
        assertTrue(medium !== high && medium.testLoadRequested())
    }

    @Test
    fun theSettingsPrivacyEntryOpensTheConsentPreferences() {
        freeUserWithAds(interstitial = 1, thumbnail = 0)
        val activity = launchAndLogIn()
        agree(activity)
        activity.subController!!.navigate(R.id.nav_fragment_settings)
        waitUntil { shownFragment(activity) is SettingsFragment }
        val privacy = shownFragment(activity)!!.requireView().findViewById<android.view.View>(R.id.btn_privacy)
        assertEquals(android.view.View.VISIBLE, privacy.visibility)

        click(privacy)
        // The privacy entry opens the consent library's purposes page.
        assertEquals("purposes", Didomi.getTestPreferencesShown())
    }

    @Test
    fun aPremiumAccountGetsNoConsentScreenAndNoAds() {
        // The ad slots are set to 1 here, but the account is not free and showAds is 0, so they
        // must be ignored.
        backend.addUser(USER, PASSWORD).setProfile("isFreeMail", false).setProfile("showAds", 0)
            .setProfile("interstitialAd", 1).setProfile("thumbnailAd", 1)
        val activity = launchLoggedIn().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.mainFragment, currentDestination(activity))
        // The ad library was never started.
        assertNull(Ogury.getTestStartedConfiguration())
        assertNull(OguryInterstitialAd.testLastLoadRequested())
    }
}
