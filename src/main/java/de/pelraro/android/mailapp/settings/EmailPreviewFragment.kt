/*
 * Lets the user choose how many lines a mail preview shows, one to three, through a radio group
 * whose value is read from and written to listVm.previewMaxLines.
 */
package de.pelraro.android.mailapp.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.databinding.FragmentSettingsEmailPreviewBinding

class EmailPreviewFragment: MailDeFragment() {

    private lateinit var binding: FragmentSettingsEmailPreviewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsEmailPreviewBinding.inflate(inflater, container, false)

        // Any stored value other than 1, 2 or 3 leaves all three buttons unchecked.
        val lines = listVm.previewMaxLines
        binding.oneLine.isChecked = lines == 1
        binding.twoLines.isChecked = lines == 2
        binding.threeLines.isChecked = lines == 3

        // Attached after the initial checks, so building the view does not write the setting. The
        // listener ignores its arguments and reads the buttons one by one; if none is checked,
        // previewMaxLines keeps its value.
        binding.rgMaxLines.setOnCheckedChangeListener { radioGroup, i ->
            if (binding.oneLine.isChecked) {
                listVm.previewMaxLines = 1
            } else if (binding.twoLines.isChecked) {
                listVm.previewMaxLines = 2
            } else if (binding.threeLines.isChecked) {
                listVm.previewMaxLines = 3
            }
        }

        return binding.root
    }

}
