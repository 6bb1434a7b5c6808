// Stand-in for the OpenPGP API library (org.sufficientlysecure:openpgp-api), written from the calls
// the app makes in src/main/java (mails/maildetails/PGP, compose/sendMail/NewMailFragment,
// MailDetailViewModel, MailViewModel).
// Binds to the provider app's service (action IOpenPgpService2's name, in the provider's package).
// Where no provider is installed, the callback gets an error and getService() stays null.
package org.openintents.openpgp.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.openintents.openpgp.IOpenPgpService2;

public class OpenPgpServiceConnection {

    /** Told whether binding worked. */
    public interface OnBound {
        void onBound(IOpenPgpService2 service);

        void onError(Exception e);
    }

    private final Context context;
    private final String providerPackageName;
    private final OnBound onBound;
    private IOpenPgpService2 service;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = IOpenPgpService2.Stub.asInterface(binder);
            if (onBound == null) {
                return;
            }
            if (service == null) {
                reportNotAvailable();
            } else {
                onBound.onBound(service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public OpenPgpServiceConnection(Context context, String providerPackageName, OnBound onBound) {
        this.context = context;
        this.providerPackageName = providerPackageName;
        this.onBound = onBound;
    }

    /** The bound service, or null before binding or without a provider. */
    public IOpenPgpService2 getService() {
        return service;
    }

    public boolean isBound() {
        return service != null;
    }

    public void bindToService() {
        Intent intent = new Intent(IOpenPgpService2.class.getName()).setPackage(providerPackageName);
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE) && onBound != null) {
            reportNotAvailable();
        }
    }

    private void reportNotAvailable() {
        onBound.onError(new Exception("OpenPGP provider " + providerPackageName + " is not available"));
    }

    public void unbindFromService() {
        context.unbindService(connection);
        service = null;
    }
}
