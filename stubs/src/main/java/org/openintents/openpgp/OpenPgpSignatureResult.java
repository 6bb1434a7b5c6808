// Stand-in for the OpenPGP API library (org.sufficientlysecure:openpgp-api), written from the calls
// the app makes in src/main/java (mails/maildetails/PGP, compose/sendMail/NewMailFragment,
// MailDetailViewModel, MailViewModel).
package org.openintents.openpgp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Signature outcome (Intent extra OpenPgpApi.RESULT_SIGNATURE). The app reads result: 1 and 3 valid,
 * 2 key missing, 4 key revoked, 5 key expired, -1 not signed, anything else an error.
 */
public class OpenPgpSignatureResult implements Parcelable {
    private final int result;

    public OpenPgpSignatureResult(int result) {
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

    public static final Creator<OpenPgpSignatureResult> CREATOR = new Creator<OpenPgpSignatureResult>() {
        @Override
        public OpenPgpSignatureResult createFromParcel(Parcel source) {
            return new OpenPgpSignatureResult(source.readInt());
        }

        @Override
        public OpenPgpSignatureResult[] newArray(int size) {
            return new OpenPgpSignatureResult[size];
        }
    };

    @Override
    public boolean equals(Object other) {
        return other instanceof OpenPgpSignatureResult && ((OpenPgpSignatureResult) other).result == result;
    }

    @Override
    public int hashCode() {
        return result;
    }

    @Override
    public String toString() {
        return "OpenPgpSignatureResult(result=" + result + ")";
    }
}
