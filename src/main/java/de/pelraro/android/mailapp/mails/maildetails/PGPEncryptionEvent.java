/*
 * Result of a PGP encryption request, pairing a Status with the caller's request code and the
 * returned Intent. Objects are built only through the static Create* methods, because the
 * constructor is private. Only CreateSucessfulEvent stores bytes. The canceled, failed and
 * unencrypted events pass null for bytes.
 */
package de.pelraro.android.mailapp.mails.maildetails;

import android.content.Intent;

public class PGPEncryptionEvent {

    public enum Status {
        /**
         * Each value has exactly one matching Create* factory below.
         */
        SUCESSFUL, CANCELED, FAILED, SEND_UNENCRYPTED
    }

    private final Status status;
    private final int requestCode;
    /**
     * Stays null for every status except SUCESSFUL.
     */
    byte[] bytes;
    private final Intent data;

    private PGPEncryptionEvent(int requestCode, Status status, byte[] bytes,
            Intent data) {
        this.status = status;
        this.requestCode = requestCode;
        this.bytes = bytes;
        this.data = data;
    }

    public static PGPEncryptionEvent CreateCanceledEvent(int requestCode,
            Intent data) {
        return new PGPEncryptionEvent(requestCode, Status.CANCELED, null, data);
    }

    public static PGPEncryptionEvent CreateFailedEvent(int requestCode,
            Intent data) {
        return new PGPEncryptionEvent(requestCode, Status.FAILED, null, data);
    }

    /**
     * Both bytes and data are stored as given, with no null check, so a successful event can still
     * carry null bytes if the caller passes them.
     */
    public static PGPEncryptionEvent CreateSucessfulEvent(int requestCode,
            byte[] bytes, Intent data) {
        return new PGPEncryptionEvent(requestCode, Status.SUCESSFUL, bytes,
                data);
    }

    public static PGPEncryptionEvent CreateUnencryptedEvent(int requestCode,
            Intent data) {
        return new PGPEncryptionEvent(requestCode, Status.SEND_UNENCRYPTED,
                null, data);
    }

    public Status getStatus() {
        return status;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Returns the stored array itself, not a copy. It is null for the canceled, failed and
     * unencrypted events.
     */
    public byte[] getBytes() {
        return bytes;
    }

    public Intent getData() {
        return data;
    }
}
