/*
 * Shows a dialog for choosing whether something counts as free or not free, with the current
 * choice preselected from the navigation argument. Tapping either option posts a Boolean under the
 * request key "calendar_transparency_result" and closes the dialog. Cancel closes it without
 * posting a result.
 */
package de.pelraro.android.mailapp.calendar

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.databinding.FragmentCalendarTransparencyBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener

class CalendarTransparencyFragment : MailDeDialogFragment<FragmentCalendarTransparencyBinding>() {

    override fun createBinding() =
        FragmentCalendarTransparencyBinding.inflate(layoutInflater, null, false)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.cancel.setSafeOnClickListener { findNavController().navigateUp() }

        val args = CalendarTransparencyFragmentArgs.fromBundle(requireArguments())
        binding.free.isChecked = args.transparency
        binding.notFree.isChecked = !args.transparency
        // The screen that listens must use the same request key and read "transparency" from the
        // result, where true means free and false means not free.
        binding.free.setSafeOnClickListener {
            setFragmentResult("calendar_transparency_result", bundleOf("transparency" to true))
            findNavController().navigateUp()
        }
        binding.notFree.setSafeOnClickListener {
            setFragmentResult("calendar_transparency_result", bundleOf("transparency" to false))
            findNavController().navigateUp()
        }
    }

}
