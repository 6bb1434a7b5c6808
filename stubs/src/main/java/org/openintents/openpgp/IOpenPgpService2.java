// Stand-in for the OpenPGP API library (org.sufficientlysecure:openpgp-api), written from the calls
// the app makes in src/main/java (mails/maildetails/PGP, compose/sendMail/NewMailFragment,
// MailDetailViewModel, MailViewModel).
// The keychain app's service interface. The provider app (not part of this project) returns a Stub
// from its bound service; here the binder is local to the process, so the streams pass directly.
package org.openintents.openpgp;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import java.io.InputStream;
import java.io.OutputStream;

public interface IOpenPgpService2 extends IInterface {

    /** Runs the request named by data's action; returns the result extras (OpenPgpApi.RESULT_*). */
    Intent execute(Intent data, InputStream input, OutputStream output);

    /** The provider's side: a binder that is also the service. */
    abstract class Stub extends Binder implements IOpenPgpService2 {
        private static final String DESCRIPTOR = IOpenPgpService2.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The service behind a binder handed to onServiceConnected, or null if it is none. */
        public static IOpenPgpService2 asInterface(IBinder binder) {
            return binder == null ? null : (IOpenPgpService2) binder.queryLocalInterface(DESCRIPTOR);
        }
    }
}
