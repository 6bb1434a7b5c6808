/*
 * Represents one recipient shown as a bubble: a display name, the raw text entered, and a
 * normalised form used for sending and validation. Fax numbers are normalised to an international
 * form starting with 00, with German national numbers prefixed with 0049. Mobile numbers follow
 * rules chosen by the app_name string resource: Swiss, French or UK rules, or German rules
 * otherwise. The fax and mobile checks run on the normalised form, while the email check runs on
 * the raw text. equals and hashCode both use all three fields.
 */
package de.pelraro.android.mailapp.addressbook.model;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.app.MailApp;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactBubble implements Serializable {

    private static final long serialVersionUID = -1L;

    /**
     * May be null for an address entered without a name.
     */
    public String name;

    /**
     * Normalised number for fax or mobile bubbles, otherwise the raw data unchanged.
     */
    public String cleareddata;

    private String rawdata;

    /**
     * Used only by the static factories, which set all three fields themselves.
     */
    private ContactBubble() {

    }

    /**
     * If both flags are true, the fax rules win because the fax branch is checked first.
     */
    public ContactBubble(String name, String data, boolean faxNumber, boolean mobileNumber) {
        this.name = name;
        this.rawdata = data;
        if (faxNumber) {
            this.cleareddata = getClearedFaxNumber(data);
        } else if (mobileNumber) {
            this.cleareddata = getClearedMobileNumber(data);
        } else {
            this.cleareddata = data;
        }

    }

    public static ContactBubble faxWithName(String name, String rawdata) {
        ContactBubble bubble = new ContactBubble();
        bubble.name = name;
        bubble.rawdata = rawdata;
        bubble.cleareddata = getClearedFaxNumber(rawdata);
        return bubble;
    }

    /**
     * The name is the cleared number, so a bubble without a contact name shows the normalised
     * number.
     */
    public static ContactBubble faxWithOnlyNumber(String rawFax) {
        ContactBubble bubble = new ContactBubble();
        bubble.name = getClearedFaxNumber(rawFax);
        bubble.rawdata = rawFax;
        bubble.cleareddata = getClearedFaxNumber(rawFax);
        return bubble;
    }

    public static ContactBubble mobileWithOnlyNumber(String rawNumber) {
        ContactBubble bubble = new ContactBubble();
        bubble.name = getClearedMobileNumber(rawNumber);
        bubble.rawdata = rawNumber;
        bubble.cleareddata = getClearedMobileNumber(rawNumber);
        return bubble;
    }

    /**
     * Keeps only digits and '+'. For example, "+49 (40) 123" becomes "+4940123" and then
     * "004940123", and "040 123" becomes "040123" and then "004940123". Input already starting
     * with 00 is kept as is, and empty input returns "".
     */
    public static String getClearedFaxNumber(final String inputString) {
        String cleanFax = inputString.replaceAll("[^0-9\\+]", "");
        // replace '+' with '00'
        if (cleanFax.startsWith("+")) {
            cleanFax = "00" + cleanFax.substring(1);
        } else if (cleanFax.startsWith("00")) {
            // number is as it should be when sending faxes
        }
        // national numbers like 0415012345 become 0049415012345
        else if (cleanFax.startsWith("0")) {
            cleanFax = "0049" + cleanFax.substring(1);
        }
        return cleanFax;
    }

    /**
     * Needs the MailApp instance and its resources. The prefix tests run on the raw input, but the
     * edits apply to the digit-only string. For example, UK input "07700 900" becomes "07700900",
     * then "00447700900". German input "+49 170 1234" becomes "491701234", then "01701234".
     */
    private static String getClearedMobileNumber(final String inputString) {
        boolean isDomainSwitzerland = MailApp.getInstance().getResources().getString(R.string.app_name).equals("mail.ch");
        boolean isDomainFrance = MailApp.getInstance().getResources().getString(R.string.app_name).equals("mail.fr");
        boolean isDomainUK = MailApp.getInstance().getResources().getString(R.string.app_name).equals("mail.co.uk");
        String cleanNumber = inputString.replaceAll("[^0-9]", "");
        if (inputString.startsWith("+")) {
            // Switzerland, France, UK: replace '+' with '00'
            if (isDomainSwitzerland || isDomainFrance || isDomainUK) {
                // The '+' was already stripped, so prepending 00 restores the international
                // prefix.
                cleanNumber = "00" + cleanNumber;
            } else {
                // Only the first "49" is replaced, and it is the leading one because the raw input
                // starts with +49.
                if (inputString.startsWith("+49")) {
                    // Germany: replace '49' with '0'
                    cleanNumber = cleanNumber.replaceFirst("49", "0");
                } else {
                    cleanNumber = "00" + cleanNumber;
                }
            }
        }
        // Switzerland: replace '0' with '0041'
        else if (isDomainSwitzerland && inputString.startsWith("0") && !inputString.startsWith("00")) {
            cleanNumber = cleanNumber.replaceFirst("0", "0041");
        }
        // France: replace '0' with '0033'
        else if (isDomainFrance && inputString.startsWith("0") && !inputString.startsWith("00")) {
            cleanNumber = cleanNumber.replaceFirst("0", "0033");
        }
        // UK: replace '0' with '0044'
        else if (isDomainUK && inputString.startsWith("0") && !inputString.startsWith("00")) {
            cleanNumber = cleanNumber.replaceFirst("0", "0044");
        }
        return cleanNumber;
    }

    public String getRawdata() {
        return rawdata;
    }

    @Override
    public boolean equals(Object o) {
        // The other bubble's rawdata and cleareddata must be non-null, or equals throws.
        if (o instanceof ContactBubble) {
            // All three fields must be equal. The name may be null (an address without a name).
            if (java.util.Objects.equals(((ContactBubble) o).name, name) && ((ContactBubble) o).rawdata.equals(rawdata) && ((ContactBubble) o).cleareddata.equals(cleareddata)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal bubbles give equal hashes.
        return java.util.Objects.hash(name, rawdata, cleareddata);
    }

    /**
     * Allowed numbers are 00 followed by 7 to 17 digits. Numbers starting with 0049 followed by
     * one of the listed prefixes are rejected. For example, "004930123456" has 10 digits after 00,
     * no listed prefix, and passes.
     */
    public boolean isAllowedFaxNumber() {
        boolean faxIsForbidden = cleareddata.matches("^0049(15|16|17|900|118|137|19)\\d*");

        boolean faxIsAllowed = cleareddata.matches("^00\\d{7,17}") && !faxIsForbidden;

        return faxIsAllowed;
    }

    /**
     * With Swiss, French or UK rules, a number needs 00, a non-zero digit, and 7 to 17 more
     * digits. Otherwise it must be 015, 016 or 017 in national form, or the same after 0049 or
     * +49, followed by 5 to 11 digits. For example, "01701234" passes with five trailing digits.
     */
    public boolean isAllowedMobileNumber() {
        boolean isDomainSwitzerland = MailApp.getInstance().getResources().getString(R.string.app_name).equals("mail.ch");
        boolean isDomainFrance = MailApp.getInstance().getResources().getString(R.string.app_name).equals("mail.fr");
        boolean isDomainUK = MailApp.getInstance().getResources().getString(R.string.app_name).equals("mail.co.uk");

        boolean nummberIsAllowedSwitherland = cleareddata.matches("^00[1-9][0-9]{7,17}$");

        boolean numberIsStartWith1 = cleareddata.matches("^01[567][0-9]{5,11}$");
        boolean numberIsStartWith0049Format = cleareddata.matches("^00491[567][0-9]{5,11}$");
        boolean numberIsStartWithPlus491Format = cleareddata.matches("^[+]491[567][0-9]{5,11}$");

        if (isDomainSwitzerland || isDomainFrance || isDomainUK) {
            return nummberIsAllowedSwitherland;
        } else {
            return (numberIsStartWith1 || numberIsStartWith0049Format || numberIsStartWithPlus491Format);
        }

    }

    public boolean isEmailValid() {
        // The whole raw text must match: a local part of 1 to 256 letters (umlauts and ß allowed),
        // digits or + . _ % -, then @, a domain label of 1 to 64 characters, and one or more
        // dot-separated ASCII labels of 1 to 25 characters. Surrounding spaces make it fail.
        String emailPattern = "[äöüßa-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                "\\@" +
                "[äöüßa-zA-Z0-9\\-]{1,64}" +
                "(" +
                "\\." +
                "[a-zA-Z0-9\\-]{1,25}" +
                ")+";
        Pattern p = Pattern.compile(emailPattern);
        Matcher m = p.matcher(rawdata);
        return m.matches();
    }


}
