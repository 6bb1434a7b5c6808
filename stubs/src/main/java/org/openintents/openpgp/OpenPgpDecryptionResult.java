// Stand-in for the OpenPGP API library (org.sufficientlysecure:openpgp-api), written from the calls
// the app makes in src/main/java (mails/maildetails/PGP, compose/sendMail/NewMailFragment,
// MailDetailViewModel, MailViewModel).
package org.openintents.openpgp;

import android.os.Parcel;
import android.os.Parcelable;

/** Decryption outcome (Intent extra OpenPgpApi.RESULT_DECRYPTION). The app reads result: 1 encrypted, 0 and -1 not encrypted. */
public class OpenPgpDecryptionResult implements Parcelable {
    private final int result;

    public OpenPgpDecryptionResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
    }

    public static final Creator<OpenPgpDecryptionResult> CREATOR = new Creator<OpenPgpDecryptionResult>() {
        @Override
        public OpenPgpDecryptionResult createFromParcel(Parcel source) {
            return new OpenPgpDecryptionResult(source.readInt());
        }

        @Override
        public OpenPgpDecryptionResult[] newArray(int size) {
            return new OpenPgpDecryptionResult[size];
        }
    };

    @Override
    public boolean equals(Object other) {
        return other instanceof OpenPgpDecryptionResult && ((OpenPgpDecryptionResult) other).result == result;
    }

    @Override
    public int hashCode() {
        return result;
    }

    @Override
    public String toString() {
        return "OpenPgpDecryptionResult(result=" + result + ")";
    }
}
