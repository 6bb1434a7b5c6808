/*
 * Orders contacts by display name, alphabetically and ignoring case; a null display name throws
 * NullPointerException.
 */
package de.pelraro.android.mailapp.addressbook;

import de.pelraro.android.mailapp.addressbook.model.Contact;

import java.util.Comparator;

public class ContactNameComparator implements Comparator<Contact> {

    @Override
    public int compare(Contact lhs, Contact rhs) {
        return lhs.mDisplayName.compareToIgnoreCase(rhs.mDisplayName);
    }

    @Override
    public boolean equals(Object object) {
        return false;
    }

}
