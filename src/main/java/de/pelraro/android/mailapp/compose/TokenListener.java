/*
 * Callback that receives the current list of contact bubble tokens whenever it changes.
 */
package de.pelraro.android.mailapp.compose;

import de.pelraro.android.mailapp.addressbook.model.ContactBubble;

import java.util.List;

public interface TokenListener {

    void onTokenListChanged(List<ContactBubble> tokens);
}
