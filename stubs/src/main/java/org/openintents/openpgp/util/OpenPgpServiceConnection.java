// Stand-in for the OpenPGP API library (org.sufficientlysecure:openpgp-api), written from the calls
// the app makes in src/main/java (mails/maildetails/PGP, compose/sendMail/NewMailFragment,
// MailDetailViewModel, MailViewModel).
// Binding to the keychain app's service finds no service here: bindToService() reports an error to
// the OnBound callback, the connection stays unbound and getService() is null.
package org.openintents.openpgp.util;

import android.content.Context;

import org.openintents.openpgp.IOpenPgpService2;

public class OpenPgpServiceConnection {

    /** Told whether binding worked. */
    public interface OnBound {
        void onBound(IOpenPgpService2 service);

        void onError(Exception e);
    }

    private final String providerPackageName;
    private final OnBound onBound;

    public OpenPgpServiceConnection(Context context, String providerPackageName, OnBound onBound) {
        this.providerPackageName = providerPackageName;
        this.onBound = onBound;
    }

    /** Always null: no service is bound. */
    public IOpenPgpService2 getService() {
        return null;
    }

    public boolean isBound() {
        return false;
    }

    /** Finds no service and tells the callback so. */
    public void bindToService() {
        if (onBound != null) {
            onBound.onError(new Exception("OpenPGP provider " + providerPackageName + " is not available"));
        }
    }

    /** Nothing is bound, so nothing to undo. */
    public void unbindFromService() {
    }
}
