/*
 * Describes the navigation action from the add-to-contact dialog to the contact picker, with four
 * arguments written into a Bundle. The private constructor and private data class leave the
 * companion factory as the only way to create the action. Each read of arguments builds a new
 * Bundle from the current field values.
 */
package de.pelraro.android.mailapp.mails.maildetails

import android.os.Bundle
import androidx.navigation.NavDirections
import de.pelraro.android.mailapp.R

class AddToContactFragmentDirections private constructor() {
    private data class ActionPickContactForMail(
        val onlyWithAdress: Boolean,
        val onlyWithMail: Boolean,
        val pickContact: Boolean = true,
        val addMailToContact: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_pick_contact_for_mail

        override val arguments: Bundle
                @SuppressWarnings("CheckResult")
                get() {
                    // The keys written here are the names the destination reads its arguments
                    // under.
                    val result = Bundle()
                    result.putBoolean("pick_contact", this.pickContact)
                    result.putString("add_mail_to_contact", this.addMailToContact)
                    result.putBoolean("only_with_adress", this.onlyWithAdress)
                    result.putBoolean("only_with_mail", this.onlyWithMail)
                    return result
                }
    }

    companion object {
        fun actionPickContactForMail(
            onlyWithAdress: Boolean,
            onlyWithMail: Boolean,
            pickContact: Boolean = true,
            addMailToContact: String? = null
        ): NavDirections = ActionPickContactForMail(onlyWithAdress, onlyWithMail, pickContact,
                addMailToContact)
    }
}
