/*
 * Lets the user pick a dark, light or system design for the account that is selected when the view
 * is created. The choice is stored in prefs under "<mailMd5>@design". The three radio buttons
 * start from the stored value, and any change in the group writes the value of whichever button is
 * now checked.
 */
package de.pelraro.android.mailapp.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.databinding.FragmentSettingsAppearanceBinding

class AppearanceFragment : MailDeFragment(){

    private lateinit var binding: FragmentSettingsAppearanceBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsAppearanceBinding.inflate(inflater, container, false)
        val selectedAccount = MailApp.instance.accountRepository.selectedAccount
        val mailMd5 = selectedAccount.mailMd5
        // A missing key or a null result counts as "system"; a stored "dark" checks only
        // designDark.
        val designTheme = MailApp.instance.prefs.getString("${mailMd5}@design", "system") ?: "system"

        binding.designDark.isChecked = designTheme == "dark"
        binding.designLight.isChecked = designTheme == "light"
        binding.designSystem.isChecked = designTheme == "system"

        // Reads the buttons' states rather than checkedId; if none is checked, nothing is written.
        binding.rgDesign.setOnCheckedChangeListener { group, checkedId ->
            val editor = MailApp.instance.prefs.edit()
            if (binding.designDark.isChecked) {
                editor.putString("${mailMd5}@design", "dark").apply()
            } else if (binding.designLight.isChecked) {
                editor.putString("${mailMd5}@design", "light").apply()
            } else if (binding.designSystem.isChecked) {
                editor.putString("${mailMd5}@design", "system").apply()
            }
        }
        return binding.root
    }
}
