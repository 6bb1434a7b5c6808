/*
 * Carries the address book screen's navigation arguments and converts them to and from a Bundle or
 * SavedStateHandle under the same four keys. onlyWithAdress and onlyWithMail are required, so
 * reading without them throws IllegalArgumentException. pickContact falls back to true and
 * addMailToContact to null, matching the constructor defaults. Writers store all four keys, so a
 * round trip returns an equal object.
 */
package de.pelraro.android.mailapp.addressbook

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class AdressbookFragmentArgs(
    val onlyWithAdress: Boolean,
    val onlyWithMail: Boolean,
    val pickContact: Boolean = true,
    val addMailToContact: String? = null
) : NavArgs {

    /**
     * A null addMailToContact is still stored, so fromBundle finds the key and reads back null,
     * the same value as the default.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putBoolean("pick_contact", pickContact)
        __result.putString("add_mail_to_contact", addMailToContact)
        __result.putBoolean("only_with_adress", onlyWithAdress)
        __result.putBoolean("only_with_mail", onlyWithMail)
        return __result
    }

    /**
     * Builds a new handle on each call, holding the same keys and values as toBundle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result["pick_contact"] = pickContact
        __result["add_mail_to_contact"] = addMailToContact
        __result["only_with_adress"] = onlyWithAdress
        __result["only_with_mail"] = onlyWithMail
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AdressbookFragmentArgs {

            // Lets the bundle resolve app classes when it unparcels its contents on the first
            // read.
            bundle.setClassLoader(AdressbookFragmentArgs::class.java.classLoader)
            val __pickContact: Boolean
            // For example, a bundle holding only only_with_adress=true and only_with_mail=false
            // yields pickContact true and addMailToContact null.
            __pickContact = if (bundle.containsKey("pick_contact")) {
                bundle.getBoolean("pick_contact")
            } else {
                true
            }
            val __addMailToContact: String?
            __addMailToContact = if (bundle.containsKey("add_mail_to_contact")) {
                bundle.getString("add_mail_to_contact")
            } else {
                null
            }
            val __onlyWithAdress: Boolean
            // Required keys have no fallback: a missing key throws before any object is built.
            __onlyWithAdress = if (bundle.containsKey("only_with_adress")) {
                bundle.getBoolean("only_with_adress")
            } else {
                throw IllegalArgumentException("Required argument \"only_with_adress\" is missing and does not have an android:defaultValue")
            }
            val __onlyWithMail: Boolean
            __onlyWithMail = if (bundle.containsKey("only_with_mail")) {
                bundle.getBoolean("only_with_mail")
            } else {
                throw IllegalArgumentException("Required argument \"only_with_mail\" is missing and does not have an android:defaultValue")
            }
            return AdressbookFragmentArgs(
                __onlyWithAdress,
                __onlyWithMail,
                __pickContact,
                __addMailToContact
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AdressbookFragmentArgs {
            // A key can be present in the handle but mapped to null. That is rejected for the
            // three Boolean arguments and accepted only for addMailToContact.
            val __pickContact: Boolean? = if (savedStateHandle.contains("pick_contact")) {
                savedStateHandle["pick_contact"]
            } else {
                true
            }
            if (__pickContact == null) {
                throw IllegalArgumentException("Argument \"pick_contact\" of type boolean does not support null values")
            }
            val __addMailToContact: String? = if (savedStateHandle.contains("add_mail_to_contact")) {
                savedStateHandle["add_mail_to_contact"]
            } else {
                null
            }
            // A missing required key throws here, and a present null is caught by the check that
            // follows.
            val __onlyWithAdress: Boolean? = if (savedStateHandle.contains("only_with_adress")) {
                savedStateHandle["only_with_adress"]
            } else {
                throw IllegalArgumentException("Required argument \"only_with_adress\" is missing and does not have an android:defaultValue")
            }
            if (__onlyWithAdress == null) {
                throw IllegalArgumentException("Argument \"only_with_adress\" of type boolean does not support null values")
            }
            val __onlyWithMail: Boolean? = if (savedStateHandle.contains("only_with_mail")) {
                savedStateHandle["only_with_mail"]
            } else {
                throw IllegalArgumentException("Required argument \"only_with_mail\" is missing and does not have an android:defaultValue")
            }
            if (__onlyWithMail == null) {
                throw IllegalArgumentException("Argument \"only_with_mail\" of type boolean does not support null values")
            }
            return AdressbookFragmentArgs(
                __onlyWithAdress,
                __onlyWithMail,
                __pickContact,
                __addMailToContact
            )
        }
    }
}
