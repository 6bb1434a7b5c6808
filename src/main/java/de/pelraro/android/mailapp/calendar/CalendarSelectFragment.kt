/*
 * Lists the calendars held by the activity-scoped CalendarViewModel as one inflated row each
 * inside a container view. The row whose calendar_uri equals the required current_uri argument
 * shows a check mark. Tapping a row posts that CalendarObject under "selected_calendar_result"
 * with key "calendar" and closes the dialog.
 */
package de.pelraro.android.mailapp.calendar

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.databinding.FragmentCalendarSelectBinding
import de.pelraro.android.mailapp.databinding.ItemCalendarBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener

class CalendarSelectFragment() :
    MailDeDialogFragment<FragmentCalendarSelectBinding>() {

    override fun createBinding() = FragmentCalendarSelectBinding.inflate(layoutInflater)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        init()
    }

    private fun init() {
        binding.cancel.setSafeOnClickListener {
            findNavController().navigateUp()
        }

        val viewModel = ViewModelProvider(requireActivity()).get(CalendarViewModel::class.java)

        val args = CalendarSelectFragmentArgs.fromBundle(requireArguments()).currentUri

        // Clearing the container first keeps rows from doubling up when the view is created again.
        binding.calendarList.removeAllViews()
        for (calendar in viewModel.calendars) {
            // This local binding shadows the fragment's own binding inside the loop, so the
            // container is reached through this.binding.
            val binding = ItemCalendarBinding.inflate(layoutInflater, this.binding.calendarList, false)
            binding.calendarItem.text = calendar.displayName
            // childCount is read before addView, so it is zero only for the first row, and the
            // list never begins with a divider.
            if (this.binding.calendarList.childCount == 0) {
                binding.divider.visibility = View.GONE
            }
            // Only the "#RRGGBB" prefix is kept, dropping any suffix. For example, "#3366FFCC"
            // becomes "#3366FF". A string shorter than seven characters makes substring throw, and
            // an invalid color makes parseColor throw.
            val color = Color.parseColor(calendar.color.substring(0, 7))
            binding.color.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            binding.checked.visibility =
                if (calendar.calendar_uri == args) View.VISIBLE else View.INVISIBLE


            binding.root.setSafeOnClickListener {
                // bundleOf can only hold values a Bundle supports, so CalendarObject must be one
                // of those types or this call throws.
                setFragmentResult(
                    "selected_calendar_result",
                    bundleOf("calendar" to calendar)
                )
                findNavController().navigateUp()
            }
            this.binding.calendarList.addView(binding.root)
        }


    }
}
