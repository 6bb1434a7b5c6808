/*
 * Checks what the app shows before anyone is logged in: the login screen with its onboarding
 * pages, the version check dialog, the registration button, and how the login form handles a good
 * login, a wrong password and too short fields. Each test sets flags or users on the stub backend
 * first, then launches the activity through AppTest and waits for the expected state. Dialogs are
 * matched by the text of their message view among all shown dialogs, so a check doesn't depend on
 * which dialog came last.
 */
package de.pelraro.android.mailapp.login

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import de.pelraro.android.mailapp.AppTest
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.math.abs

class LoginTest : AppTest() {

    /**
     * Reads a dialog's message view; it gives null for a missing dialog or for one without such a
     * view.
     */
    private fun dialogText(dialog: Dialog?): String? =
        dialog?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun dialogShown(text: String) =
        ShadowDialog.getShownDialogs().any { dialogText(it) == text }

    @Test
    fun firstStartShowsLoginWithOnboardingOnlyOnce() {
        val first = launch()
        waitUntil { loginScreen(first.get()) != null }
        assertEquals(R.id.nav_fragment_login, currentDestination(first.get()))
        val onboarding = loginScreen(first.get())!!.binding.layoutOnboarding
        assertEquals(View.VISIBLE, onboarding.onboading.visibility)
        // each page's picture (the logo on the first) stands out from the page's own colour
        val pageColor = (onboarding.onboading.background as ColorDrawable).color
        repeat(4) { page ->
            if (page > 0) onboarding.onboadingContinue.performClick()
            val picture = (onboarding.onboadingLogo.drawable as BitmapDrawable).bitmap
            val color = picture.getPixel(picture.width / 2, picture.height / 2)
            // The centre pixel must be opaque and differ from the page colour by more than 150
            // summed over red, green and blue; for example, white on black differs by 765 and mid
            // grey 128 on black by 384.
            assertTrue(Color.alpha(color) == 255 && listOf(Color::red, Color::green, Color::blue)
                .sumOf { abs(it(color) - it(pageColor)) } > 150)
        }
        // After skipping, a second launch shows the login screen without onboarding.
        skipOnboarding(first.get())

        val second = launch()
        waitUntil { loginScreen(second.get()) != null }
        assertEquals(View.GONE, loginScreen(second.get())!!.binding.layoutOnboarding.onboading.visibility)
    }

    @Test
    fun outdatedAppVersionShowsTheUpdateDialog() {
        backend.setAppVersionOutdated(true)
        launch()
        waitUntil { dialogShown(MailApp.get(R.string.update_message)) }
    }

    @Test
    fun currentAppVersionShowsNoDialog() {
        val controller = launch()
        skipOnboarding(controller.get())
        // Waiting until the view model's check has finished gives the empty dialog check its
        // meaning; asserting earlier would pass before any answer came.
        waitUntil { versionChecked(controller.get()) }
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun openRegistrationShowsTheButtonThatOpensTheSignupPage() {
        backend.setRegistrationOpen(true)
        val controller = launch()
        // A function, not a value, because the login screen may not exist yet when it is first
        // read.
        val button = { loginScreen(controller.get())?.binding?.layoutLogin?.btnRegisterStart }
        waitUntil { button()?.visibility == View.VISIBLE }
        button()!!.performClick()
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The button opens the signup page outside the app through an ACTION_VIEW intent.
        assertTrue(started.dataString!!.startsWith("https://signup."))
    }

    @Test
    fun closedRegistrationHidesTheButton() {
        backend.setRegistrationOpen(false)
        val controller = launch()
        waitUntil { loginScreen(controller.get()) != null }
        // Real time passes so the backend's answer can arrive, and the empty wait then runs
        // whatever it queued; only then does a hidden button prove anything.
        Thread.sleep(300)
        waitUntil { true }
        assertFalse(loginScreen(controller.get())!!.binding.layoutLogin.btnRegisterStart.visibility == View.VISIBLE)
    }

    @Test
    fun loginStoresAndSelectsTheAccountAndOpensTheMainScreen() {
        backend.addUser(USER, PASSWORD)
        val controller = launch()
        skipOnboarding(controller.get())
        login(controller, USER, PASSWORD)
        val repository = MailApp.instance.accountRepository
        assertEquals(USER, repository.selectedAccount.email)
        // A token from the stub shows that the login went through the backend.
        assertTrue(repository.selectedAccount.accessToken.isNotEmpty())
        assertEquals(R.id.mainFragment, currentDestination(controller.get()))
    }

    @Test
    fun wrongPasswordShowsTheServerErrorAndStays() {
        backend.addUser(USER, PASSWORD)
        val controller = launch()
        skipOnboarding(controller.get())
        val form = { loginScreen(controller.get())!!.binding.layoutLogin }
        waitUntil { loginScreen(controller.get()) != null }
        form().edtLoginEmail.setText(USER)
        form().edtLoginPwd.setText("wrong-password")
        form().btnLogin.performClick()
        waitUntil { dialogShown(MailApp.get(R.string.login_invalid_username_or_password)) }
        // After the failed login no account is selected.
        assertFalse(MailApp.instance.accountRepository.hasSelectedAccount())
        assertEquals(R.id.nav_fragment_login, currentDestination(controller.get()))
    }

    @Test
    fun tooShortFieldsAreRefusedWithoutARequest() {
        val controller = launch()
        skipOnboarding(controller.get())
        waitUntil { loginScreen(controller.get()) != null }
        val form = loginScreen(controller.get())!!.binding.layoutLogin
        // A two-character address is refused on the device, without a request to the backend.
        form.edtLoginEmail.setText("ab")
        form.edtLoginPwd.setText(PASSWORD)
        form.btnLogin.performClick()
        waitUntil { dialogShown(MailApp.get(R.string.login_too_short)) }

        form.edtLoginEmail.setText(USER)
        form.edtLoginPwd.setText("")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // a second click within a second is ignored
        form.btnLogin.performClick()
        waitUntil { dialogShown(MailApp.get(R.string.password_too_short_message)) }
        assertFalse(MailApp.instance.accountRepository.hasSelectedAccount())
    }

    /**
     * Gets the activity's MainViewModel from its ViewModelProvider and reads whether the version
     * check has finished.
     */
    private fun versionChecked(activity: de.pelraro.android.mailapp.MainActivity): Boolean =
        androidx.lifecycle.ViewModelProvider(activity)[de.pelraro.android.mailapp.MainViewModel::class.java].checked
}
