/*
 * Holds the single contact shown on the details screen; because the property is lateinit, reading
 * it before setContact throws.
 */
package de.pelraro.android.mailapp.addressbook

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import de.pelraro.android.mailapp.addressbook.model.Contact

class ContactDetailsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Renames the property's JVM accessors so they do not clash with the explicit getContact and
     * setContact methods below.
     */
    @get:JvmName("contact") @set:JvmName("contact")
    lateinit var contact: Contact

    fun getContact(): Contact = contact

    fun setContact(contact: Contact) {
        this.contact = contact
    }
}
