/*
 * Settings screen with one switch that turns PGP on or off and stores the choice in the "pgp"
 * preference. The switch listener and onResume both keep mIsPGPOn in step with the switch, and
 * saveSetting binds the PGP service when it is on and then writes the flag. Turning the switch on
 * when OpenKeychain is not installed flips it back off. It then offers a Play Store link, or shows
 * a no-connection dialog when offline.
 */
package de.pelraro.android.mailapp.settings

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.databinding.FragmentSettingsPgpBinding
import de.pelraro.android.mailapp.mails.maildetails.PGP

class PGPFragment : MailDeFragment() {
    private lateinit var binding: FragmentSettingsPgpBinding

    /**
     * Mirrors the switch state, and saveSetting reads it, so it must be updated before each save.
     */
    private var mIsPGPOn = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentSettingsPgpBinding.inflate(inflater, container, false)

        binding.swSettingsPgp.setOnCheckedChangeListener { _, b ->
            mIsPGPOn = b
            if (mIsPGPOn && !MailApp.checkOpenKeychainInstallation()) {
                // Setting isChecked to false fires this listener again with b false, which saves
                // false before this outer call saves as well.
                binding.swSettingsPgp.isChecked = false
                mIsPGPOn = false

                if (mvm.isNetworkAvailable())
                    showDownloadDialog()
                else
                    MailApp.dialogHelper.showNoConnectionDialog()
            }
            saveSetting()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val isOpenKeychainInstalled = MailApp.checkOpenKeychainInstallation()
        val pref = MailApp.instance.prefs
        val setInPrefs = pref.getBoolean("pgp", false)

        // The switch is shown on only when both the stored flag and the app are present; a change
        // to isChecked fires the listener, which saves the new state.
        if (isOpenKeychainInstalled && setInPrefs) {
            binding.swSettingsPgp.isChecked = true
        } else {
            binding.swSettingsPgp.isChecked = false
            // If the switch was already off, the listener does not fire, so this call still clears
            // a stored true when OpenKeychain is missing.
            saveSetting()
        }
    }

    private fun showDownloadDialog() {
        val builder = AlertDialog.Builder(
            activity
        )
        builder.setTitle(MailApp.get(R.string.pgp_missing_openkeychain_dialog_title))
        builder.setMessage(MailApp.get(R.string.pgp_missing_openkeychain_dialog_message))
        builder.setPositiveButton(
            MailApp.get(R.string.pgp_missing_openkeychain_install_from_playstore)
        ) { dialog, which ->
            dialog.dismiss()
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=org.sufficientlysecure.keychain")
            // PIN protection is paused before leaving the app for the store, and resumed if no
            // activity can open the market link.
            MailApp.instance.pinRepository.setPinProtectionPaused(true)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                MailApp.instance.pinRepository.setPinProtectionPaused(false)
            }
        }
        builder.create().show()
    }

    private fun saveSetting() {
        if (mIsPGPOn) {
            // requireActivity throws if the fragment is not attached, so binding only happens
            // while a host activity exists.
            val activity = requireActivity()
            PGP.bindToPGPservice(activity)
        }
        val editor = MailApp.instance.prefs.edit()
        editor.putBoolean("pgp", mIsPGPOn)
        editor.apply()
    }

}
