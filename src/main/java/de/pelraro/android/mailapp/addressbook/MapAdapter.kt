/*
 * Adapts a list of map entries for a spinner. Each entry's value is shown as text in the closed
 * spinner and in its drop-down, while the whole entry stays the adapter's item.
 */
package de.pelraro.android.mailapp.addressbook

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import de.pelraro.android.mailapp.R

class MapAdapter(context: Context?, var list: List<Map.Entry<String, String>>) : ArrayAdapter<Map.Entry<String, String>>(context!!, R.layout.spinner_item, list) {

    /**
     * Holds the view from the latest getView or getDropDownView call.
     */
    var v: TextView? = null

    override fun getView(pos: Int, convertView: View?, parent: ViewGroup): View {
        var v = convertView
        // A recycled view is reused, otherwise a new one is inflated; the cast needs the layout's
        // root to be a TextView.
        if (convertView == null) {
            v = LayoutInflater.from(parent.context).inflate(R.layout.spinner_item, null)
        }
        this.v = v as TextView?
        v?.setText(list[pos].value)

        return v!!
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var v = convertView
        if (convertView == null) {
            v =
                LayoutInflater.from(parent.context).inflate(R.layout.spinner_drop_down_item, null)
        }
        this.v = v as TextView?
        v?.setText(list[position].value)

        return v!!
    }
}
