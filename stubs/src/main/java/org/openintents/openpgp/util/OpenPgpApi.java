// Stand-in for the OpenPGP API library (org.sufficientlysecure:openpgp-api), written from the calls
// the app makes in src/main/java (mails/maildetails/PGP, compose/sendMail/NewMailFragment,
// MailDetailViewModel, MailViewModel).
// Requests go to the bound provider's service; with none bound, every call answers
// RESULT_CODE_ERROR with an OpenPgpError saying so and the streams are not touched.
package org.openintents.openpgp.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.openintents.openpgp.IOpenPgpService2;
import org.openintents.openpgp.OpenPgpError;

import java.io.InputStream;
import java.io.OutputStream;

public class OpenPgpApi {
    // Actions (Intent.setAction on the request).
    public static final String ACTION_GET_SIGN_KEY_ID = "org.openintents.openpgp.action.GET_SIGN_KEY_ID";
    public static final String ACTION_SIGN = "org.openintents.openpgp.action.SIGN";
    public static final String ACTION_ENCRYPT = "org.openintents.openpgp.action.ENCRYPT";
    public static final String ACTION_SIGN_AND_ENCRYPT = "org.openintents.openpgp.action.SIGN_AND_ENCRYPT";
    public static final String ACTION_DECRYPT_VERIFY = "org.openintents.openpgp.action.DECRYPT_VERIFY";

    // Request extras.
    public static final String EXTRA_SIGN_KEY_ID = "sign_key_id";
    public static final String EXTRA_USER_IDS = "user_ids";
    public static final String EXTRA_REQUEST_ASCII_ARMOR = "ascii_armor";
    public static final String EXTRA_ORIGINAL_FILENAME = "original_filename";

    // Result extras and codes.
    public static final String RESULT_CODE = "result_code";
    public static final int RESULT_CODE_ERROR = 0;
    public static final int RESULT_CODE_SUCCESS = 1;
    public static final int RESULT_CODE_USER_INTERACTION_REQUIRED = 2;
    public static final String RESULT_ERROR = "error";
    public static final String RESULT_INTENT = "intent";
    public static final String RESULT_SIGNATURE = "signature";
    public static final String RESULT_DECRYPTION = "decryption";

    /** Answer to executeApiAsync (the app passes a lambda). */
    public interface IOpenPgpCallback {
        void onReturn(Intent result);
    }

    private final IOpenPgpService2 service;

    public OpenPgpApi(Context context, IOpenPgpService2 service) {
        this.service = service;
    }

    /** Runs the request in the provider; without a service this is an error result. */
    public Intent executeApi(Intent data, InputStream is, OutputStream os) {
        if (service != null) {
            return service.execute(data, is, os);
        }
        Intent result = new Intent();
        result.putExtra(RESULT_CODE, RESULT_CODE_ERROR);
        result.putExtra(RESULT_ERROR, new OpenPgpError(OpenPgpError.CLIENT_SIDE_ERROR, "No OpenPGP service is bound"));
        return result;
    }

    /** Runs the request and hands the result to the callback on the main thread. */
    public void executeApiAsync(Intent data, InputStream is, OutputStream os, IOpenPgpCallback callback) {
        Intent result = executeApi(data, is, os);
        new Handler(Looper.getMainLooper()).post(() -> callback.onReturn(result));
    }
}
