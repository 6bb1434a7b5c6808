package de.pelraro.android.mailapp.calendar

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.roomorama.caldroid.CaldroidFragment
import com.roomorama.caldroid.CaldroidGridAdapter
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.databinding.CaldroidCustomCellBinding

/**
 * The month grid of the calendar screen. Its day cells are caldroid_custom_cell views; the
 * background drawable set for a date (the colour of its events' calendar) is shown on the cell's
 * marker.
 */
class CaldroidFragmentExtends : CaldroidFragment() {

    /**
     * Caldroid's onDetach clears the child fragment manager by reflection, a workaround for the old
     * support library that the AndroidX fragment manager does not survive (it uses that manager
     * right after onDetach), so the manager is put back.
     */
    override fun onDetach() {
        val field = Fragment::class.java.getDeclaredField("mChildFragmentManager").apply { isAccessible = true }
        val childFragmentManager = field.get(this)
        super.onDetach()
        field.set(this, childFragmentManager)
    }

    /** Null while this month view is not attached (a replaced view still reporting its month). */
    override fun getNewDatesGridAdapter(month: Int, year: Int): CaldroidGridAdapter? {
        val context = activity ?: return null
        return CustomCellGridAdapter(context, month, year, getCaldroidData(), extraData)
    }

    private class CustomCellGridAdapter(
        context: Context,
        month: Int,
        year: Int,
        caldroidData: Map<String, Any>,
        extraData: Map<String, Any>
    ) : CaldroidGridAdapter(context, month, year, caldroidData, extraData) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val binding = convertView?.tag as? CaldroidCustomCellBinding
                ?: CaldroidCustomCellBinding.inflate(localInflater, parent, false).also { it.root.tag = it }
            val dateTime = datetimeList[position]

            binding.tv1.text = "${dateTime.day}"
            // Days of the neighbouring months are greyed, today is bold.
            binding.tv1.setTextColor(ContextCompat.getColor(context,
                if (dateTime.month == month) R.color.textcolor_light else R.color.gray))
            binding.tv1.setTypeface(null, if (dateTime == getToday()) Typeface.BOLD else Typeface.NORMAL)

            // A recycled cell must not keep the marker of the date it showed before.
            binding.marker.background = null
            setCustomResources(dateTime, binding.marker, binding.tv1)
            return binding.root
        }
    }
}
