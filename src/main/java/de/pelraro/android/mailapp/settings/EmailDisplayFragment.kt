/*
 * Shows two switches that control automatic loading of embedded and external images in mail and
 * keeps them in step with settings held on listVm. The view is built in onCreateView, where each
 * switch writes its new state to listVm and is then set from the matching global value. Because
 * onCreate turns on the options menu, onCreateOptionsMenu is called and empties it.
 */
package de.pelraro.android.mailapp.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.databinding.FragmentSettingsMailAppearanceBinding

class EmailDisplayFragment : MailDeFragment() {

    private var mailmd5: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu below is never called for this fragment, so the menu
        // would not be cleared.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = FragmentSettingsMailAppearanceBinding.inflate(inflater, container, false)

        requireActivity()
        mailmd5 = MailApp.instance
            .accountRepository.selectedAccount
            .mailMd5

        // Listeners are attached before the initial isChecked assignments below. If a global value
        // is true, setting the switch fires its listener and writes true back to listVm.
        binding.swAutoloadEmbeddedImages.setOnCheckedChangeListener { _, isChecked ->
            listVm.autoLoadEmbeddedImages = isChecked
        }

        binding.swAutoloadExternalImages.setOnCheckedChangeListener { _, isChecked ->
            listVm.autoLoadExternalImages = isChecked
        }

        binding.swAutoloadExternalImages.isChecked = listVm.globalAutoLoadExternalImages()
        binding.swAutoloadEmbeddedImages.isChecked = listVm.globalAutoLoadEmbeddedImages()

        return binding.root
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every item present in the menu after super's call, so this screen shows no
        // options entries.
        menu.clear()
    }

    companion object
}
