/*
 * Builds the contact details navigation action. The companion factory wraps three flags, all false
 * by default, in a private NavDirections that uses R.id.action_contact_details and puts them in a
 * Bundle under pick_contact, isMailDeContact and isSenderView. Here pickContact defaults to false,
 * but AdressbookFragmentArgs defaults it to true.
 */
package de.pelraro.android.mailapp.addressbook

import android.os.Bundle
import androidx.navigation.NavDirections
import de.pelraro.android.mailapp.R

class AdressbookFragmentDirections private constructor() {
    private data class ActionContactDetails(
        val pickContact: Boolean = false,
        val isMailDeContact: Boolean = false,
        val isSenderView: Boolean = false
        ) : NavDirections {
        override val actionId: Int = R.id.action_contact_details

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("pick_contact", this.pickContact)
                result.putBoolean("isMailDeContact", this.isMailDeContact)
                result.putBoolean("isSenderView", this.isSenderView)
                return result
            }
    }

    companion object {
        fun actionContactDetails(
            pickContact: Boolean = false,
            isMailDeContact: Boolean = false,
            isSenderView: Boolean = false
        ): NavDirections =
            ActionContactDetails(pickContact, isMailDeContact, isSenderView)
    }
}
