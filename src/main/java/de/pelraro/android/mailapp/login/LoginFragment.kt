/*
 * Drives the login screen. On creation it decides whether to skip straight to the main view. It
 * runs a four-page onboarding overlay on first use, checks and submits credentials, and maps
 * server error codes to dialogs. Routing depends on the shared mvm.showLogin flag, the
 * "onBoardingShown" preference and the PIN repository; when a PIN must be entered first,
 * authListener holds back the jump to the main view until authorization succeeds. Network work
 * runs in lifecycleScope coroutines against the account repository, and a successful login hands
 * control to MainActivity.showMainView.
 */
package de.pelraro.android.mailapp.login

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider

import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.databinding.FragmentLoginBinding
import de.pelraro.android.mailapp.login.model.Account
import de.pelraro.android.mailapp.login.model.AppVersionResponse
import de.pelraro.android.mailapp.login.model.Me
import de.pelraro.android.mailapp.settings.NotificationSettings
import de.pelraro.android.mailapp.settings.PinRepository
import de.pelraro.android.mailapp.share.ShareViewModel
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener

import kotlinx.coroutines.launch

class LoginFragment : MailDeFragment(), View.OnFocusChangeListener {
    
    private lateinit var shareVm: ShareViewModel
    /**
     * Registered in onCreate only when a PIN must be entered. Once authorized it repeats the same
     * showLogin and onboarding check used for an unprotected start, so the main view appears only
     * after the PIN.
     */
    private val authListener = object : PinRepository.AuthorizationListener {
        override fun onAuthorized() {
            if (!mvm.showLogin && !shouldShowBoarding()) {
                showMainViewLoggedIn()
            }

        }
    }

    lateinit var binding: FragmentLoginBinding

    lateinit var loginVm: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hideKeyboard()

        // loginVm is scoped to this fragment, while shareVm is scoped to the hosting activity and
        // so is the same instance for every fragment of that activity.
        loginVm = ViewModelProvider(this).get(LoginViewModel::class.java)
        shareVm = ViewModelProvider(requireActivity()).get(ShareViewModel::class.java)

        if (savedInstanceState != null) {
            // We are coming back from a destroyed state.
            // do not load data again.
            return
        }

        // checked is set to false after a failed check, so the next fresh creation asks the server
        // again; after a success it is not repeated.
        if (!mvm.checked) checkAppVersion()

        // Present login or main view depending on the login state
        val intent = requireActivity().intent
        // A default start or an inactive PIN means no PIN screen is pending, so routing happens
        // right away; otherwise it waits for authListener.
        if (shareVm.isDefaultAppStart(intent) || !MailApp.getInstance().pinRepository.pinActive()) {
            // Jumps ahead only when an account is selected, login is not forced and onboarding has
            // finished; in every other case the login layout set up in onCreateView stays.
            if (MailApp.getInstance().accountRepository.hasSelectedAccount() && !mvm.showLogin && !shouldShowBoarding()) {
                showMainViewLoggedIn()
            }
        } else {
            MailApp.getInstance().pinRepository.addAuthorizationListener(authListener)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentLoginBinding.inflate(inflater, container, false)

        binding.layoutLogin.btnLogin.setSafeOnClickListener { onButtonLoginClicked() }
        // Focus on the email field pauses PIN protection through onFocusChange; loginSuccess
        // removes this listener again.
        binding.layoutLogin.edtLoginEmail.onFocusChangeListener = this
        // The coroutines below read and write the login fields and the registration button through
        // binding.layoutLogin.vm, so this binding must happen before they run.
        binding.layoutLogin.vm = loginVm

        val decorView = requireActivity().window.decorView
        val uiOptions = decorView.systemUiVisibility
        // Clears only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and keeps all other flags, so the status bar
        // icons draw light against the mail_blue background.
        decorView.systemUiVisibility = uiOptions and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.mail_blue)

        getRegistrationDetails()
        if (shouldShowBoarding()) {
            showBoarding()
        }
        // The login form is visible only when mvm.showLogin is set; otherwise it stays hidden
        // while showMainViewLoggedIn decides.
        binding.layoutLogin.root.visibility = if (mvm.showLogin) View.VISIBLE else View.GONE
        return binding.root
    }

    /**
     * The key reads true until boardingWasShown writes false, so a missing preference, as on first
     * run, means the onboarding must be shown.
     */
    private fun shouldShowBoarding(): Boolean {
        val defaultPrefs = requireActivity().getPreferences(0)
        return defaultPrefs.getBoolean("onBoardingShown", true)
    }

    /**
     * Records completion, then moves on to the main view unless login is forced; with showLogin
     * set, the login form simply stays.
     */
    private fun boardingWasShown() {
        val defaultPrefs = requireActivity().getPreferences(0)
        defaultPrefs.edit().putBoolean("onBoardingShown", false).apply()
        if (!mvm.showLogin) showMainViewLoggedIn()
    }

    @Suppress("DEPRECATION")
    private fun showBoarding() {
        // Locks portrait for the onboarding; both exit paths, cancel and the last page, restore
        // FULL_SENSOR.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding.layoutOnboarding.onboading.visibility = View.VISIBLE
        binding.layoutOnboarding.onboadingCancel.setOnClickListener {
            binding.layoutOnboarding.onboading.visibility = View.GONE
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            boardingWasShown()
        }
        val appName = getString(R.string.app_name)
        binding.layoutOnboarding.onboadingText.text =
            getString(R.string.onboading_text1, appName)
        // The current page is the one whose indicator has alpha 1f. Each tap dims it to 0.5f,
        // raises the next to 1f and swaps logo, headline and text. Example: page 2 at 1f becomes
        // 0.5f, page 3 becomes 1f and the logo becomes onboarding3. The return after each step
        // makes one tap advance exactly one page; without it, the following check would see the
        // new page at 1f and the tap would run on to the end.
        binding.layoutOnboarding.onboadingContinue.setOnClickListener {
            if (binding.layoutOnboarding.onboadingPage1.alpha == 1f) {
                binding.layoutOnboarding.onboadingPage1.alpha = 0.5f
                binding.layoutOnboarding.onboadingPage2.alpha = 1f
                binding.layoutOnboarding.onboadingLogo.setImageResource(R.drawable.onboarding2)
                binding.layoutOnboarding.onboadingHeadline.setText(R.string.onboading_headline2)
                binding.layoutOnboarding.onboadingText.setText(R.string.onboading_text2)
                return@setOnClickListener
            }
            if (binding.layoutOnboarding.onboadingPage2.alpha == 1f) {
                binding.layoutOnboarding.onboadingPage2.alpha = 0.5f
                binding.layoutOnboarding.onboadingPage3.alpha = 1f
                binding.layoutOnboarding.onboadingLogo.setImageResource(R.drawable.onboarding3)
                binding.layoutOnboarding.onboadingHeadline.setText(R.string.onboading_headline3)
                binding.layoutOnboarding.onboadingText.setText(R.string.onboading_text3)
                return@setOnClickListener
            }
            if (binding.layoutOnboarding.onboadingPage3.alpha == 1f) {
                binding.layoutOnboarding.onboadingPage3.alpha = 0.5f
                binding.layoutOnboarding.onboadingPage4.alpha = 1f
                binding.layoutOnboarding.onboadingLogo.setImageResource(R.drawable.onboarding4)
                binding.layoutOnboarding.onboadingHeadline.setText(R.string.onboading_headline4)
                binding.layoutOnboarding.onboadingText.setText(R.string.onboading_text4)
                // On the last page the continue button is relabelled with onboading_go, and the
                // next tap reaches the page-4 branch that closes the overlay.
                binding.layoutOnboarding.onboadingContinue.setText(R.string.onboading_go)
                return@setOnClickListener
            }
            if (binding.layoutOnboarding.onboadingPage4.alpha == 1f) {
                binding.layoutOnboarding.onboading.visibility = View.GONE
                // The portrait lock set in showBoarding is lifted here, on the last page, and on cancel.
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                boardingWasShown()
            }
        }
    }

    private fun showMainViewLoggedIn() {
        // The selected account is read before the coroutine starts, and updateMe is called with
        // that value.
        val selectedAccount = MailApp.getInstance().accountRepository.selectedAccount
        lifecycleScope.launch {
            // loginVm.appStart is passed through; it is cleared after the first success, so later
            // calls from this view model pass false.
            val accountListResult = MailApp.getInstance().accountRepository.updateMe(selectedAccount, loginVm.appStart)

            val result: Me? = accountListResult.getOrNull()
            // Success needs a non-null Me with a non-empty email. A failure, a null result or an
            // empty email sets mvm.showLogin, so later routing in authListener and
            // boardingWasShown keeps the form up.
            if (accountListResult.isSuccess && result != null && result.email.isNotEmpty()) {
                loginVm.appStart = false
                (requireActivity() as MainActivity).showMainView()
            } else {
                mvm.showLogin = true
                binding.layoutLogin.root.visibility = if (mvm.showLogin) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()

        //Enable PIN protection after resuming from an external App
        MailApp.getInstance().pinRepository.setPinProtectionPaused(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onCreate, so the repository no longer holds a listener
        // that calls into this destroyed fragment.
        MailApp.getInstance().pinRepository.removeAuthorizationListener(authListener)
    }

    private fun getRegistrationDetails() {
        lifecycleScope.launch {
            val result = MailApp.getInstance().accountRepository.getRegistrationDetails()

            val details = result.getOrNull()
            if (result.isSuccess && details != null) {
                // The safe calls mean nothing is set when the binding has no vm. A failed request
                // or missing details hides the registration button.
                binding.layoutLogin.vm?.registrationButtonVisible?.set(details.isRegistrationOpen)
            } else {
                binding.layoutLogin.vm?.registrationButtonVisible?.set(false)
            }
        }
    }

    private fun onButtonLoginClicked() {
        // Missing values count as empty strings and so fail the length check. The checks run in
        // order (login length, password length, network), and the first one that fails shows its
        // dialog and stops. Example: login "ab" shows login_too_short and no request is sent.
        val login = binding.layoutLogin.vm?.loginText?.get() ?: ""
        val password = binding.layoutLogin.vm?.passwordText?.get() ?: ""

        if (login.length < 3) {
            AlertDialog.Builder(requireContext())
                    .setTitle(R.string.login_invalid)
                    .setMessage(R.string.login_too_short)
                    .setPositiveButton(R.string.ok, null)
                    .create()
                    .show()
        } else if (password.length < 3) {
            AlertDialog.Builder(requireContext())
                    .setTitle(R.string.password_too_short_title)
                    .setMessage(R.string.password_too_short_message)
                    .setPositiveButton(R.string.ok, null)
                    .create()
                    .show()
        } else if (!mvm.isNetworkAvailable()) {
            MailApp.getDialogHelper().showNoConnectionDialog()
        } else {
            login(login, password)
        }
    }

    /**
     * Logs in with the given credentials and shows the main view on success.
     */
    private fun login(login: String, password: String) {
        MailApp.getInstance().pinRepository.setPinProtectionPaused(false) // make sure that PIN is enabled (if existing)
        hideKeyboard()

        // The progress dialog is cancelled on both outcomes: inside loginSuccess, or before the
        // error dialog below.
        val loginProgress = MailApp.getInstance().getProgressDialog(activity as Context)
        loginProgress.setMessage(getString(R.string.login_progress_message))
        loginProgress.show()

        lifecycleScope.launch {
            val loginResultResult = MailApp.getInstance().accountRepository.login(login, password)

            val loginResult: Account? = loginResultResult.getOrNull()
            // Success needs a returned Account with a non-empty email; anything else takes the
            // error branch.
            if (loginResultResult.isSuccess && loginResult != null && loginResult.email.isNotEmpty()) {
                loginSuccess(loginProgress, loginResult)
            } else {
                if (loginProgress.isShowing) {
                    loginProgress.cancel()
                }

                // The exception message is used as an error code. Codes passed with true add a
                // webmailer button to the dialog. Unknown codes and a null message, which includes
                // a success whose account is null or has an empty email, fall to login_error.
                val msg = loginResultResult.exceptionOrNull()?.message
                when (msg) {
                    "closed_hackorspam" ->
                        showAlertDialog(R.string.login_error_closed_hackorspam, true)
                    "closed" ->
                        showAlertDialog(R.string.login_error_closed, false)
                    "undecided" ->
                        showAlertDialog(R.string.login_error_undecided, true)
                    "invalid_grant" ->
                        showAlertDialog(R.string.login_invalid_username_or_password, false)
                    "unpaid" ->
                        showAlertDialog(R.string.login_error_unpaid, true)
                    "invalid_client" ->
                        showAlertDialog(R.string.login_invalid_client_creditals, false)
                    "only_premium" ->
                        showAlertDialog(R.string.login_only_premium, true)
                    else ->
                        showAlertDialog(R.string.login_error, false)
                }
            }
        }
    }

    internal fun loginSuccess(loginProgress: ProgressDialog, account: Account?) {
        if (loginProgress.isShowing) {
            loginProgress.cancel()
        }

        // The notification channel and push are set up for the new account before the main view is
        // shown.
        NotificationSettings.createChannel(MailApp.getInstance().applicationContext, account)

        (requireActivity() as MainActivity).activatePush(account)

        // Clears the typed credentials from the view model so they are not shown again when the
        // form reappears.
        binding.layoutLogin.vm?.loginText?.set("")
        binding.layoutLogin.vm?.passwordText?.set("")

        // Removing the focus listener stops a later focus on the email field from pausing PIN
        // protection.
        binding.layoutLogin.edtLoginEmail.onFocusChangeListener = null

        (requireActivity() as MainActivity).showMainView()
    }

    internal fun showAlertDialog(messageResourceId: Int, goWebMailer: Boolean) {
        // Any exception while building or showing the dialog is swallowed. An example is
        // requireActivity throwing IllegalStateException when the fragment is detached by the time
        // the login coroutine finishes.
        try {
            val builder = androidx.appcompat.app.AlertDialog.Builder(requireActivity())
            builder.setMessage(MailApp.get(messageResourceId))
            builder.setPositiveButton(MailApp.get(R.string.ok)) { dialog, id -> dialog.cancel() }
            if (goWebMailer) {
                builder.setNegativeButton(getString(R.string.webmailer)) { dialog, which ->
                    val address = requireActivity().resources.getString(R.string.webmailer_address)
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(address)
                    // Pauses PIN protection before leaving for the browser; onResume turns it back
                    // on when the user returns.
                    MailApp.getInstance().pinRepository.setPinProtectionPaused(true)
                    requireActivity().startActivity(i)
                }
            }

            builder.show()
        } catch (exception: Exception) {
            // The dialog is skipped if it can't be shown.
        }

    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Only gaining focus pauses protection; losing focus leaves the state unchanged until
        // login or onResume turns it back on.
        if (hasFocus) {
            MailApp.getInstance().pinRepository.setPinProtectionPaused(true)
        }
    }

    private fun checkAppVersion() {
        // Falls back to 0 if the app's own package is not found; the value is then sent to
        // mvm.checkAppVersion.
        val versionCode = try {
            requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0
        }

        mvm.checkAppVersion(versionCode) { result ->
            val response: AppVersionResponse? = result.getOrNull()
            if (result.isSuccess && response != null) {
                mvm.checked = true

                // Codes 1 to 5 choose the message and the boolean argument; any other code shows
                // no dialog. Example: 4 shows system_outdated with true.
                when (response.updateMessage) {
                    1 -> MailApp.getDialogHelper().showAppOutdatedDialog(MailApp.get(R.string.update_message), false)
                    2 -> MailApp.getDialogHelper().showAppOutdatedDialog(MailApp.get(R.string.update_message), true)
                    3 -> MailApp.getDialogHelper().showAppOutdatedDialog(MailApp.get(R.string.system_outdated), false)
                    4 -> MailApp.getDialogHelper().showAppOutdatedDialog(MailApp.get(R.string.system_outdated), true)
                    5 -> MailApp.getDialogHelper().showAppOutdatedDialog(MailApp.get(R.string.device_problems), false)
                }

            } else {
                mvm.checked = false // Try again
            }
        }
    }
}
