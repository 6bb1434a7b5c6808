/*
 * Shows or hides an address entry's company name and position fields from the spinner choice. The
 * first entry hides them, and any other entry shows them.
 */
package de.pelraro.android.mailapp.addressbook

import android.view.View
import android.widget.AdapterView

import de.pelraro.android.mailapp.databinding.ItemContactNewAddressBinding

class AddressSpinnerSelectedListener(
    private val addressBinding: ItemContactNewAddressBinding
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Both fields are cleared before they are hidden, so text typed earlier does not linger
        // once the first entry is picked again.
        if (position == 0) {
            addressBinding.etAddressCompanyPosition.setText("")
            addressBinding.etAddressCompanyName.setText("")
            addressBinding.etAddressCompanyPosition.visibility = View.GONE
            addressBinding.etAddressCompanyName.visibility = View.GONE
        } else {
            addressBinding.etAddressCompanyName.visibility = View.VISIBLE
            addressBinding.etAddressCompanyPosition.visibility = View.VISIBLE
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
