/*
 * onCreateView checks the radio button that matches the stored folder, then attaches listeners
 * that call activate or deactivate. isPushAllowed decides whether the choices or the settings hint
 * are visible. On Android 13 and later, the notification permission is requested through
 * MainActivity's launcher. activate stores the folder, creates the channel and asks MainActivity
 * to register. deactivate clears the folder and unregisters only if a device token exists.
 */
package de.pelraro.android.mailapp.settings

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.databinding.FragmentSettingsPushBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import kotlinx.coroutines.launch

/**
 * Push for the selected account: all folders, inbox only or none. The choice is the stored
 * destination folder ("*" for all folders, "INBOX", or none); switching on registers the device at
 * the server, switching off unregisters it.
 */
class PushFragment : MailDeFragment() {

    private lateinit var binding: FragmentSettingsPushBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentSettingsPushBinding.inflate(inflater, container, false)

        val account = MailApp.instance.accountRepository.selectedAccount
        // An empty string checks None and INBOX checks Inbox. Every other value, including "*",
        // checks All.
        when (MailApp.getFolder(account)) {
            "" -> binding.settingsPushNone.isChecked = true
            INBOX -> binding.settingsPushInbox.isChecked = true
            else -> binding.settingsPushAll.isChecked = true
        }

        // Attached after the initial check, so showing the stored choice does not write it back.
        binding.settingsPushAll.setOnCheckedChangeListener { _, checked -> if (checked) activate(ALL_FOLDERS) }
        // Checking one radio button unchecks another, which fires with checked false and is
        // ignored. As a result, one user choice leads to exactly one activate or deactivate call.
        binding.settingsPushInbox.setOnCheckedChangeListener { _, checked -> if (checked) activate(INBOX) }
        binding.settingsPushNone.setOnCheckedChangeListener { _, checked -> if (checked) deactivate() }

        // Without permission to notify, the choices are hidden and the hint to the system settings
        // shows instead.
        MailApp.instance.isPushAllowed().observe(viewLifecycleOwner) { allowed ->
            binding.llPushSettings.isVisible = allowed
            binding.notificationOptions.isVisible = !allowed
        }
        // Opens this app's page in the system notification settings. As with the permission
        // request below, PIN protection is paused before the app is left.
        binding.openNotificationOptions.setSafeOnClickListener {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            MailApp.instance.pinRepository.setPinProtectionPaused(true)
            startActivity(intent)
        }

        // Notifications need a runtime permission from API 33 (TIRAMISU) on. The request goes
        // through MainActivity's launcher, so the result is handled there, not in this fragment.
        // The check runs again on every onCreateView while the permission is still missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            MailApp.instance.pinRepository.setPinProtectionPaused(true)
            (requireActivity() as MainActivity).requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        return binding.root
    }

    /**
     * Called with "*" or "INBOX". The folder is stored before the account's channel is created and
     * before MainActivity.activatePush is called for the account.
     */
    private fun activate(folder: String) {
        val account = MailApp.instance.accountRepository.selectedAccount
        MailApp.storeFolder(folder)
        NotificationSettings.createChannel(requireContext(), account)
        (requireActivity() as MainActivity).activatePush(account)
    }

    /**
     * The stored folder is cleared even without a device token. In that case the method returns
     * early and the server is not told. The unregister call runs in the activity's lifecycleScope,
     * not the fragment's, so it is not cancelled when this screen's view goes away.
     */
    private fun deactivate() {
        val account = MailApp.instance.accountRepository.selectedAccount
        MailApp.storeFolder(null)
        val deviceToken = MailApp.deviceToken ?: return
        requireActivity().lifecycleScope.launch {
            MailApp.instance.accountRepository.deactivatePush(account, deviceToken)
        }
    }

    companion object {
        private const val ALL_FOLDERS = "*"
        private const val INBOX = "INBOX"
    }
}
