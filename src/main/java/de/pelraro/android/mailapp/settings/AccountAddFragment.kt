/*
 * Dialog screen for logging in or adding a further mail account, where the required navigation
 * argument "add" selects the mode. Setup binds a LoginViewModel to the login layout and wires the
 * buttons, and pin protection stays paused from onViewCreated until onDestroyView. A button press
 * checks the network and then either validates and adds an account or logs in directly. Login
 * calls the account repository inside a coroutine and ends either in an error alert chosen by the
 * failure message or in loginSuccess. loginSuccess sets up notifications and push, stores the
 * account and navigates to the inbox.
 */
package de.pelraro.android.mailapp.settings

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.databinding.FragmentSettingsAccountAddBinding
import de.pelraro.android.mailapp.login.LoginViewModel
import de.pelraro.android.mailapp.login.model.Account
import de.pelraro.android.mailapp.mails.list.MailListFragmentArgs
import de.pelraro.android.mailapp.mails.ogury.AdManager
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import kotlinx.coroutines.launch

class AccountAddFragment : MailDeDialogFragment<FragmentSettingsAccountAddBinding>() {

    override fun createBinding(): FragmentSettingsAccountAddBinding =
        FragmentSettingsAccountAddBinding.inflate(layoutInflater, null, false)

    /**
     * Filled from the fragment arguments in initComponents; the click handler set up in
     * initActions reads it, so initComponents must run first, as onViewCreated does.
     */
    private lateinit var args: AccountAddFragmentArgs
    private var accountToLogin: Account? = null

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Requesting an options menu is what makes onCreateOptionsMenu run, where any items
        // already added are cleared so this screen shows none.
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
        initComponents()
        initActions()
        // Pin protection stays paused while this view exists; onDestroyView resumes it.
        MailApp.instance.pinRepository.setPinProtectionPaused(true)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // do not show any menus for AddAccount view
        menu.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Resumes the pause set in onViewCreated; the keyboard is closed through whichever view
        // currently holds focus, and nothing is done when no view is focused.
        MailApp.instance.pinRepository.setPinProtectionPaused(false)
        // Hide the keyboard
        val imm = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentView = requireActivity().currentFocus
        if (currentView != null) {
            imm.hideSoftInputFromWindow(currentView.windowToken, 0)
        }
    }

    private fun initComponents() {
        args = AccountAddFragmentArgs.fromBundle(requireArguments())
        val viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        // The view model goes to the binding so the login layout can bind to it.
        binding.layoutLogin.vm = viewModel

        val btnLogin = binding.layoutLogin.btnLogin
        // In add mode the button reads "add"; otherwise it reads "login". The click handler in
        // initActions branches on the same flag.
        btnLogin.text = if (args.add) getString(R.string.add) else getString(R.string.login)

        binding.layoutLogin.btnRegisterStart.visibility = View.GONE

        // Only when an account is set, the email field gets focus and the keyboard after 500 ms;
        // the activity check covers the fragment having been detached during that delay.
        if (accountToLogin != null) {
            binding.layoutLogin.edtLoginEmail.postDelayed({
                binding.layoutLogin.edtLoginEmail.requestFocus()
                if (activity != null) {
                    val imm = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(binding.layoutLogin.edtLoginEmail, 0)
                }

            }, 500)
        }

        binding.cancel.setSafeOnClickListener {
            // Cancel only navigates back; no account data is touched.
            findNavController().navigateUp()
        }
    }

    private fun initActions() {
        binding.layoutLogin.btnLogin.setSafeOnClickListener {
            // hide keyboard
            if (activity != null && requireActivity().currentFocus != null) {
                val imm = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken, 0)
            }
            val login = binding.layoutLogin.edtLoginEmail.text.toString()
            val pwd = binding.layoutLogin.edtLoginPwd.text.toString()

            // The network is checked before either branch; without a connection only the dialog
            // appears and no login starts.
            if (!mvm.isNetworkAvailable) {
                MailApp.dialogHelper.showNoConnectionDialog()
            } else if (args.add) {
                addAccount(login, pwd)
            } else {
                login(login, pwd)
            }
        }
    }

    private fun addAccount(login: String, pwd: String) {
        for (account in MailApp.instance.accountRepository.getAllAccounts()) {
            if (account.email == login) {
                showDuplicateAccountDialog()
                return
            }
        }

        // Checks run in order: duplicate, login length, password length, network. A login of "ab"
        // (2 characters) is rejected; "abc" passes.
        if (login.length < 3) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.login_invalid)
                .setMessage(R.string.login_too_short)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show()
        } else if (pwd.length < 3) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.password_too_short_title)
                .setMessage(R.string.password_too_short_message)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show()
        } else if (!mvm.isNetworkAvailable) {
            MailApp.dialogHelper.showNoConnectionDialog()
        } else {
            login(login, pwd)
        }
    }

    /**
     * Show login progress dialog and start login process
     */
    private fun login(login: String, pwd: String) {
        // The progress dialog is shown before the coroutine starts and is cancelled on both the
        // success and the failure path.
        val loginProgress = MailApp.instance.getProgressDialog(activity)
        loginProgress.setMessage(getString(R.string.login_progress_message))
        loginProgress.show()
        // Runs in the fragment's lifecycleScope, so the coroutine is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch {
            val accountResult = MailApp.instance.accountRepository.login(login, pwd)
            val logedAccount = accountResult.getOrNull()

            // Success needs both a successful result and a non-null account; anything else takes
            // the error path.
            if (accountResult.isSuccess && logedAccount != null) {
                loginSuccess(loginProgress, logedAccount)
            } else {
                if (loginProgress.isShowing) {
                    loginProgress.cancel()
                }

                // The failure message is matched as an exact string, and the boolean decides
                // whether the alert offers a webmailer button. For example, "unpaid" shows
                // login_error_unpaid with that button, "invalid_grant" shows no button, and a null
                // or unknown message shows the generic login_error.
                when (accountResult.exceptionOrNull()?.message) {
                    "closed_hackorspam" -> {
                        showAlertDialog(R.string.login_error_closed_hackorspam, true)
                    }

                    "closed" -> {
                        showAlertDialog(R.string.login_error_closed, false)
                    }

                    "undecided" -> {
                        showAlertDialog(R.string.login_error_undecided, true)
                    }

                    "invalid_grant" -> {
                        showAlertDialog(R.string.login_invalid_username_or_password, false)
                    }

                    "unpaid" -> {
                        showAlertDialog(R.string.login_error_unpaid, true)
                    }

                    "invalid_client" -> {
                        showAlertDialog(R.string.login_invalid_client_creditals, false)
                    }

                    "only_premium" -> {
                        showAlertDialog(R.string.login_only_premium, true)
                    }

                    else -> {
                        showAlertDialog(R.string.login_error, false)
                    }
                }
            }
        }
    }

    internal fun loginSuccess(loginProgress: ProgressDialog, account: Account) {
        if (loginProgress.isShowing) {
            loginProgress.cancel()
        }
        // The notification channel for the account is created before push is activated for it.
        NotificationSettings.createChannel(MailApp.instance.applicationContext, account)

        // Activate push notifications
        val mainActivity = requireActivity() as MainActivity
        mainActivity.activatePush(account)
        MailApp.instance.accountRepository.update(account)
        MailApp.instance.updateWidget()

        mailVm.clearCurrentMail()

        // Destroy settings view from stack while navigating to folders
        val navOptions = NavOptions.Builder().apply {
            setPopUpTo(R.id.nav_fragment_settings, true)
        }.build()

        findNavController().navigate(R.id.nav_fragment_mailfolders, null, navOptions)
        // The list screen gets the localized inbox label and the fixed folder name "INBOX". It is
        // pushed on top of folders, so going back from the inbox reaches the folder list.
        val listArgs = MailListFragmentArgs(getString(R.string.inbox), "INBOX")

        findNavController().navigate(R.id.nav_fragment_mail_list, listArgs.toBundle())

        // Ads are initialized only after the navigation calls.
        AdManager.initAds(requireActivity() as MainActivity)
    }



    internal fun showAlertDialog(messageRessourceId: Int, goWebMailer: Boolean) {
        // requireActivity throws when the fragment is detached, for example if login finishes
        // after the user left; the catch then drops the dialog instead of crashing.
        try {
            val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(requireActivity())
            dialogBuilder.setMessage(MailApp.get(messageRessourceId))
            dialogBuilder.setPositiveButton(MailApp.get(R.string.ok)) { dialog: DialogInterface, _: Int ->
                dialog.cancel()
            }
            // Only for some errors is a second button added, which opens the webmailer address
            // from resources with ACTION_VIEW; pin protection is paused first, before the app is
            // left.
            if (goWebMailer) {
                dialogBuilder.setNegativeButton(getString(R.string.webmailer)) { _: DialogInterface, _: Int ->
                    val uri = requireActivity().resources.getString(R.string.webmailer_address)

                    val intentWebMailer = Intent(Intent.ACTION_VIEW)
                    intentWebMailer.data = Uri.parse(uri)

                    // don't use the pinprotection when switching to the webmailer
                    MailApp.instance.pinRepository.setPinProtectionPaused(true)
                    requireActivity().startActivity(intentWebMailer)
                }
            }
            dialogBuilder.show()
        } catch (e: Exception) {
            // do nothing
        }
    }

    private fun showDuplicateAccountDialog(){
        val dialog = AlertDialog.Builder(activity)

        dialog.setMessage(R.string.account_already_added)
        dialog.setCancelable(false)

        dialog.create()
            .show()
    }
}
