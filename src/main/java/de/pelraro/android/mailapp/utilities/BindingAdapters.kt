package de.pelraro.android.mailapp.utilities

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.InverseBindingListener

/**
 * The view setters the binding classes call for their expressions.
 */
object BindingAdapters {
    /** Shown or GONE. */
    @JvmStatic
    fun showHide(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Shown or INVISIBLE, so the view keeps its place. */
    @JvmStatic
    fun setVisibility(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    @JvmStatic
    fun setBold(view: TextView, bold: Boolean) {
        view.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }

    @JvmStatic
    fun setTopMargin(view: View, margin: Float) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = margin.toInt()
        view.layoutParams = params
    }

    /** Selects the item equal to value and reports each new selection to listener. */
    @JvmStatic
    fun bindSpinnerData(spinner: Spinner, value: String?, listener: InverseBindingListener) {
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                listener.onChange()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                listener.onChange()
            }
        }
        @Suppress("UNCHECKED_CAST")
        val adapter = spinner.adapter as? ArrayAdapter<String> ?: return
        val position = adapter.getPosition(value)
        if (value != null && position >= 0 && position != spinner.selectedItemPosition) {
            spinner.setSelection(position)
        } else if (value == null && spinner.selectedItem != null) {
            // A selection the spinner made before the listener came is reported as well.
            listener.onChange()
        }
    }

    @JvmStatic
    fun captureSelectedValue(spinner: Spinner): String? = spinner.selectedItem as String?
}
