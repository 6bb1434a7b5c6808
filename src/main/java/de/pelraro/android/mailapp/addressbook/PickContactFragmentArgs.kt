/*
 * Carries four navigation arguments for the contact picker and converts them to and from a Bundle
 * or a SavedStateHandle. Stored keys are snake_case strings rather than the property names, and
 * the same strings must match in every writer and reader. Each reader falls back to the
 * constructor defaults when a key is absent: pickContact true, addMailToContact null, and both
 * only-with flags false.
 */
package de.pelraro.android.mailapp.addressbook

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * pickContact is the only argument that defaults to true, so an empty set of arguments yields
 * (true, null, false, false).
 */
data class PickContactFragmentArgs(
    val pickContact: Boolean = true,
    val addMailToContact: String? = null,
    val onlyWithAdress: Boolean = false,
    val onlyWithMail: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("pick_contact", this.pickContact)
        // putString accepts null, so a null addMailToContact is written as a present key with a
        // null value, and fromBundle reads it back as null.
        result.putString("add_mail_to_contact", this.addMailToContact)
        result.putBoolean("only_with_adress", this.onlyWithAdress)
        result.putBoolean("only_with_mail", this.onlyWithMail)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("pick_contact", this.pickContact)
        result.set("add_mail_to_contact", this.addMailToContact)
        result.set("only_with_adress", this.onlyWithAdress)
        result.set("only_with_mail", this.onlyWithMail)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PickContactFragmentArgs {
            bundle.setClassLoader(PickContactFragmentArgs::class.java.getClassLoader())
            val __pickContact : Boolean
            if (bundle.containsKey("pick_contact")) {
                __pickContact = bundle.getBoolean("pick_contact")
            } else {
                // Missing key gives true to match the constructor default, not the false that
                // getBoolean would return.
                __pickContact = true
            }
            val __addMailToContact : String?
            if (bundle.containsKey("add_mail_to_contact")) {
                __addMailToContact = bundle.getString("add_mail_to_contact")
            } else {
                __addMailToContact = null
            }
            val __onlyWithAdress : Boolean
            if (bundle.containsKey("only_with_adress")) {
                __onlyWithAdress = bundle.getBoolean("only_with_adress")
            } else {
                __onlyWithAdress = false
            }
            val __onlyWithMail : Boolean
            if (bundle.containsKey("only_with_mail")) {
                __onlyWithMail = bundle.getBoolean("only_with_mail")
            } else {
                __onlyWithMail = false
            }
            // Values are passed by position in constructor order, so reordering the properties
            // would require changing these calls.
            return PickContactFragmentArgs(__pickContact, __addMailToContact, __onlyWithAdress,
                    __onlyWithMail)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PickContactFragmentArgs {
            // Boolean keys are read as nullable so a key present with a null value can be caught;
            // e.g. pick_contact=null throws, while no pick_contact key yields true.
            val __pickContact : Boolean?
            if (savedStateHandle.contains("pick_contact")) {
                __pickContact = savedStateHandle["pick_contact"]
                if (__pickContact == null) {
                    throw IllegalArgumentException(
                            "Argument \"pick_contact\" of type boolean does not support null values"
                    )
                }
            } else {
                __pickContact = true
            }
            val __addMailToContact : String?
            if (savedStateHandle.contains("add_mail_to_contact")) {
                // addMailToContact is nullable, so unlike the three booleans a stored null passes
                // through without an error.
                __addMailToContact = savedStateHandle["add_mail_to_contact"]
            } else {
                __addMailToContact = null
            }
            val __onlyWithAdress : Boolean?
            if (savedStateHandle.contains("only_with_adress")) {
                __onlyWithAdress = savedStateHandle["only_with_adress"]
                if (__onlyWithAdress == null) {
                    throw IllegalArgumentException(
                            "Argument \"only_with_adress\" of type boolean does not support null values"
                    )
                }
            } else {
                __onlyWithAdress = false
            }
            val __onlyWithMail : Boolean?
            if (savedStateHandle.contains("only_with_mail")) {
                __onlyWithMail = savedStateHandle["only_with_mail"]
                if (__onlyWithMail == null) {
                    throw IllegalArgumentException(
                            "Argument \"only_with_mail\" of type boolean does not support null values"
                    )
                }
            } else {
                __onlyWithMail = false
            }
            return PickContactFragmentArgs(__pickContact, __addMailToContact, __onlyWithAdress,
                    __onlyWithMail)
        }
    }
}
