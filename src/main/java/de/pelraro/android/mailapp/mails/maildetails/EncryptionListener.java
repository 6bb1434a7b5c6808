/*
 * Callback for encryption: it receives a finished PGPEncryptionEvent, or a PendingIntent that
 * needs user action together with content bytes.
 */
package de.pelraro.android.mailapp.mails.maildetails;

import android.app.PendingIntent;

public interface EncryptionListener {
    void onPGPEncryptionResult(PGPEncryptionEvent pgpEncryptionEvent);

    void userInterAction(int requestCode, PendingIntent pendingIntent,
            byte[] content);
}
