/*
 * Feeds the dropdown of a token autocomplete field with ContactBubble items and draws one row per
 * match. The FilteredArrayAdapter base calls keepObject for each item with the typed text to
 * decide what stays in the list. getView then fills a row for each kept item, reusing recycled
 * rows through a Holder stored in the view's tag.
 */
package de.pelraro.android.mailapp.compose

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tokenautocomplete.FilteredArrayAdapter
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.model.ContactBubble
import java.util.Locale

/**
 * ContactsAdapter that filters from a list of ContactBubble objects
 *
 * @param data List of ContactBubble objects
 */
class ContactsAdapter(context: Context, data: List<ContactBubble>) : FilteredArrayAdapter<ContactBubble>(context,
        R.layout.item_contact_list, data) {
    /**
     * Fetched once in init from the context's system service and reused for every newly inflated
     * row.
     */
    private val inflater : LayoutInflater

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * The match is a case-insensitive prefix test on name or rawdata under the default locale. For
     * example, mask "an" keeps name "Anna" but not "Joan". An empty mask keeps every item, because
     * startsWith("") is true.
     */
    override fun keepObject(obj: ContactBubble, mask: String): Boolean {
        val mask2 = mask.toLowerCase(Locale.getDefault())
        val name2 = obj.name.toLowerCase(Locale.getDefault())
        val address2 = obj.rawdata.toLowerCase(Locale.getDefault())
        return if (name2.startsWith(mask2) || address2.startsWith(mask2)) true else false
    }

    /**
     * A recycled convertView already carries its Holder as its tag, so findViewById runs only for
     * freshly inflated rows.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: Holder
        if (view == null) {
            // The row is inflated with a null parent, so layout params on the root of
            // item_contact_list are not resolved against the list.
            view = inflater.inflate(R.layout.item_contact_list, null)
            holder = Holder()
            holder.name = view!!.findViewById(R.id.autocomplete_name) as TextView
            holder.data = view.findViewById(R.id.autocomplete_data) as TextView
            view.tag = holder
        } else {
            holder = view.tag as Holder
        }

        val c = getItem(position)
        holder.name!!.text = c!!.name
        holder.data!!.text = c.rawdata

        return view!!
    }

    /**
     * Entry view holder
     */
    inner class Holder {
        /**
         * Both fields stay null until getView assigns them right after inflating a row, and
         * getView dereferences them with !! on every call.
         */
        var name: TextView? = null
        var data: TextView? = null
    }
}
