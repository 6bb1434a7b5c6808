/*
 * Shows two toggles that choose between an advanced and a compact mail list. The choice is stored
 * per selected account as one boolean preference whose key is the account's mailMd5 followed by
 * "@list_appearance_advanced".
 */
package de.pelraro.android.mailapp.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.databinding.FragmentSettingsListBinding

class ListSettingsFragment : MailDeFragment() {

    private lateinit var binding: FragmentSettingsListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSettingsListBinding.inflate(inflater, container, false)

        val accountMd5 = MailApp.instance.accountRepository.getSelectedAccount().mailMd5
        val sp = MailApp.instance.prefs

        // Only a check event writes, so unchecking a toggle stores nothing; checking the other
        // toggle writes the opposite value.
        binding.advanced.setOnCheckedChangeListener { _, checked ->
            if (checked) sp.edit().putBoolean("$accountMd5@list_appearance_advanced", true).apply()
        }
        binding.compact.setOnCheckedChangeListener { _, checked ->
            if (checked) sp.edit().putBoolean("$accountMd5@list_appearance_advanced", false).apply()
        }
        // The listeners are attached before these initial states are set, so restoring the states
        // writes back the value already stored. A missing key defaults to advanced.
        binding.advanced.isChecked = MailApp.instance.prefs.getBoolean("$accountMd5@list_appearance_advanced", true)
        binding.compact.isChecked = !MailApp.instance.prefs.getBoolean("$accountMd5@list_appearance_advanced", true)

        return binding.root
    }
}
