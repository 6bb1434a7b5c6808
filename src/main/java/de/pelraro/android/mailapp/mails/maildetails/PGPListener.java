/*
 * Callback for PGP steps: a PendingIntent that needs user interaction, and the id of a selected
 * signing key.
 */
package de.pelraro.android.mailapp.mails.maildetails;

import android.app.PendingIntent;

public interface PGPListener {
    void userInterAction(int requestCode, PendingIntent pendingIntent);

    void signKeySelected(long keyId);
}
