package de.pelraro.android.mailapp

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.login.LoginFragment
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.StubBackend
import stubs.keychain.KeychainService

/**
 * Base of the app's tests: a stub backend on 127.0.0.1:8089 (where the app's base_url points) for
 * each test, the app started from its launcher activity, and waiting while the app's background
 * calls run.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val backend = StubBackend()

    @Before
    fun startBackend() {
        backend.start(PORT)
    }

    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun stopBackend() {
        // Ends the screens so that their view-model work is cancelled: the main looper outlives the
        // test, and work resumed on it would reach the next test's backend with this test's tokens.
        started.forEach { runCatching { it.pause().stop().destroy() } }
        backend.stop()
        // A new process starts without a night mode; the sandbox keeps AppCompat's static one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    /** Starts MainActivity as Android does from the launcher (or with the given intent). */
    protected fun launch(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { started += it }

    /** Runs the main looper until condition holds; network calls go on in the background. */
    protected fun waitUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        val looper = shadowOf(Looper.getMainLooper())
        while (true) {
            // Runs what is due, task by task: an endless animation cannot keep this from returning.
            var tasks = 0
            while (!looper.isIdle && tasks++ < 1000) looper.runOneTask()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(10)
        }
    }

    /** Installs the OpenPGP provider app as far as the app looks for it (its encrypt-text activity). */
    protected fun installOpenKeychain() {
        val component = ComponentName("org.sufficientlysecure.keychain", "org.sufficientlysecure.keychain.EncryptTextActivity")
        val packages = shadowOf(MailApp.instance.packageManager)
        packages.addActivityIfNotPresent(component)
        packages.addIntentFilterForActivity(component, IntentFilter("org.sufficientlysecure.keychain.action.ENCRYPT_TEXT").apply {
            addCategory(Intent.CATEGORY_DEFAULT)
        })
    }

    /** The OpenPGP provider app, installed, bound and switched on in the app's settings. */
    protected fun openPgpProvider(): KeychainService {
        installOpenKeychain()
        MailApp.instance.prefs.edit().putBoolean("pgp", true).commit()
        return KeychainService().bindFor(MailApp.instance)
    }

    /** Marks the onboarding pages as seen, as a second start of the app finds it. */
    protected fun skipOnboarding(activity: MainActivity) {
        activity.getPreferences(0).edit().putBoolean("onBoardingShown", false).commit()
    }

    /** Logs the user in through the login screen and waits for the main screen. */
    protected fun login(controller: ActivityController<MainActivity>, email: String, password: String) {
        val activity = controller.get()
        waitUntil { loginScreen(activity)?.binding?.layoutLogin?.btnLogin?.isShown == true }
        val form = loginScreen(activity)!!.binding.layoutLogin
        form.edtLoginEmail.setText(email)
        form.edtLoginPwd.setText(password)
        form.btnLogin.performClick()
        waitUntil { MailApp.instance.accountRepository.hasSelectedAccount() && currentDestination(activity) == R.id.mainFragment }
    }

    protected fun loginScreen(activity: MainActivity): LoginFragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_mainactivity)
            ?.childFragmentManager?.primaryNavigationFragment as? LoginFragment

    /** Starts the app with a logged-in user on its main screen. */
    protected fun launchLoggedIn(email: String = USER, password: String = PASSWORD): ActivityController<MainActivity> {
        if (runCatching { backend.user(email) }.getOrNull() == null) backend.addUser(email, password)
        val controller = launch()
        skipOnboarding(controller.get())
        login(controller, email, password)
        return controller
    }

    /** The destination shown by the activity's own navigation host. */
    protected fun currentDestination(activity: MainActivity): Int? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_mainactivity) as? NavHostFragment)
            ?.navController?.currentDestination?.id

    /** The fragment shown in the main screen's content host. */
    protected fun shownFragment(activity: MainActivity): Fragment? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_mainactivity) ?: return null
        val main = host.childFragmentManager.primaryNavigationFragment ?: return null
        val content = main.childFragmentManager.findFragmentById(R.id.nav_host_fragment_mainfragment) ?: return main
        return content.childFragmentManager.primaryNavigationFragment
    }

    /** The fragments added to the main screen's content host: the shown one and dialogs over it. */
    protected fun contentFragments(activity: MainActivity): List<Fragment> {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_mainactivity) ?: return emptyList()
        val main = host.childFragmentManager.primaryNavigationFragment ?: return emptyList()
        val content = main.childFragmentManager.findFragmentById(R.id.nav_host_fragment_mainfragment) ?: return emptyList()
        return content.childFragmentManager.fragments.filter { it.isAdded && !it.isRemoving }
    }

    companion object {
        const val PORT = 8089
        const val USER = "anna@mail.example"
        const val PASSWORD = "secret1"
    }
}
