/*
 * Carries the result of a PGP request back to its caller: the request code, one of four statuses,
 * the resulting bytes and the Intent returned with it. The private constructor is reached only
 * through four static factories, one per status. Only the successful factory stores bytes; the
 * others leave them null.
 */
package de.pelraro.android.mailapp.model;

import android.content.Intent;

public class PGPEncryptionEvent {

    private final int requestCode;
    private final Status status;
    private final Intent data;
    /**
     * Null for every status except SUCESSFUL.
     */
    byte[] bytes;

    private PGPEncryptionEvent(int requestCode, Status status, byte[] bytes, Intent data) {
        this.status = status;
        this.requestCode = requestCode;
        this.bytes = bytes;
        this.data = data;
    }

    public static PGPEncryptionEvent CreateCanceledEvent(int requestCode, Intent data) {
        return new PGPEncryptionEvent(requestCode, Status.CANCELED, null, data);
    }

    public static PGPEncryptionEvent CreateFailedEvent(int requestCode, Intent data) {
        return new PGPEncryptionEvent(requestCode, Status.FAILED, null, data);
    }

    /**
     * The array is stored as passed in, so later changes to it by the caller show through
     * getBytes.
     */
    public static PGPEncryptionEvent CreateSucessfulEvent(int requestCode, byte[] bytes, Intent data) {
        return new PGPEncryptionEvent(requestCode, Status.SUCESSFUL, bytes, data);
    }

    public static PGPEncryptionEvent CreateUnencryptedEvent(int requestCode, Intent data) {
        return new PGPEncryptionEvent(requestCode, Status.SEND_UNENCRYPTED, null, data);
    }

    public Status getStatus() {
        return status;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public Intent getData() {
        return data;
    }

    /**
     * Each constant has exactly one matching factory above, so a receiver can branch on getStatus
     * before reading the bytes.
     */
    public enum Status {
        SUCESSFUL, CANCELED, FAILED, SEND_UNENCRYPTED
    }
}
