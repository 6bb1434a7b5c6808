/*
 * Holds one recipient entry with three parts: a display name, the raw input and cleareddata.
 * cleareddata is the normalized form for fax and mobile numbers and a plain copy of the raw input
 * otherwise. Constructors and static factories choose which normalization runs. The validation
 * methods then test cleareddata for numbers and rawdata for email addresses. Mobile normalization
 * and validation branch on the app_name string resource read through MailApp, so the same input
 * can give different results in each app variant.
 */
package de.pelraro.android.mailapp.model;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.app.MailApp;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactBubble implements Serializable {

    private static final long serialVersionUID = -1L;

    public String name;
    public String cleareddata; // filtered number for fax and mobile data, otherwise the raw data
    /**
     * Optional linked contact, null until setContact is called, and not part of equals or
     * hashCode.
     */
    public Contact contact = null;
    private String rawdata;

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    private ContactBubble() {

    }

    /**
     * When both flags are true the fax rule wins; when neither is set, cleareddata is the raw data
     * unchanged.
     */
    public ContactBubble(String name, String data, boolean isFaxNumer, boolean isMobileNumber) {
        this.name = name;
        this.rawdata = data;

        if (isFaxNumer) {
            this.cleareddata = getClearedFaxNumber(data);
        } else if (isMobileNumber) {
            this.cleareddata = getClearedMobileNumber(data);
        } else {
            this.cleareddata = data;
        }
    }


    public static ContactBubble faxWithName(String name, String faxnumber) {
        ContactBubble contactBubble = new ContactBubble();

        contactBubble.name = name;
        contactBubble.rawdata = faxnumber;

        contactBubble.cleareddata = getClearedFaxNumber(faxnumber);

        return contactBubble;
    }

    public static ContactBubble faxWithOnlyNumber(String faxnumber) {
        ContactBubble contactBubble = new ContactBubble();

        // With no separate name, the normalized fax number also serves as the display name.
        contactBubble.name = getClearedFaxNumber(faxnumber);
        contactBubble.rawdata = faxnumber;

        contactBubble.cleareddata = getClearedFaxNumber(faxnumber);

        return contactBubble;
    }

    public static ContactBubble mobileWithOnlyNumber(String mobileNumber) {
        ContactBubble contactBubble = new ContactBubble();

        contactBubble.name = getClearedMobileNumber(mobileNumber);
        contactBubble.rawdata = mobileNumber;

        contactBubble.cleareddata = getClearedMobileNumber(mobileNumber);

        return contactBubble;
    }

    public static String getClearedFaxNumber(String inputString) {
        // keep only digits and plus signs
        String outputString = inputString;
        outputString = outputString.replaceAll("[^0-9\\+]", "");

        // A leading plus becomes 00: for example, '+49 (30) 1234' is first cut to '+49301234' and
        // then turned into '0049301234'.
        if (outputString.startsWith("+")) {
            outputString = outputString.substring(1);
            outputString = "00" + outputString;
        }

        // A single leading 0 is treated as a national number and given the prefix 0049, so '030
        // 1234' becomes '0049301234'. Numbers that already start with 00 are left as they are.
        if (!outputString.startsWith("00") && outputString.startsWith("0")) {
            outputString = outputString.substring(1);
            outputString = "0049" + outputString;
        }

        return outputString;
    }

    private static String getClearedMobileNumber(String inputString) {
        // The app variant is found by comparing the app_name resource with three fixed values; any
        // other name takes the default branch.
        boolean isMailCh = MailApp.getInstance().getResources().getString(R.string.app_name).equals("mail.ch");
        boolean isMailFr = MailApp.getInstance().getResources().getString(R.string.app_name).equals("mail.fr");
        boolean isMailUk = MailApp.getInstance().getResources().getString(R.string.app_name).equals("mail.co.uk");

        // Plus signs are removed here as well, so the international form is rebuilt below from the
        // first character of the raw input.
        String outputStr = inputString.replaceAll("[^0-9]", "");

        if (inputString.startsWith("+")) {
            if (isMailCh || isMailFr || isMailUk)
                outputStr = "00" + outputStr;
            else {
                // The default variant turns a +49 number into national form: '+49 170 123' gives
                // the digits '49170123', then '0170123'. Other country codes get the prefix 00.
                if (inputString.startsWith("+49")) {
                    outputStr = outputStr.replaceFirst("49", "0");
                } else {
                    outputStr = "00" + outputStr;
                }
            }
        } else {
            // These checks read the raw input, so a leading space or bracket blocks the country
            // prefix. In each listed variant a single leading 0 is replaced by that variant's
            // code: for the one mapped to 0041, '079 123' becomes '004179123'.
            if (isMailCh && inputString.startsWith("0") && !inputString.startsWith("00")) {
                outputStr = outputStr.replaceFirst("0", "0041");
            } else if (isMailFr && inputString.startsWith("0") && !inputString.startsWith("00")) {
                outputStr = outputStr.replaceFirst("0", "0033");
            } else if (isMailUk && inputString.startsWith("0") && !inputString.startsWith("00")) {
                outputStr = outputStr.replaceFirst("0", "0044");
            }
        }

        return outputStr;
    }

    public String getRawdata() {
        return rawdata;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ContactBubble) {
            ContactBubble bubble = (ContactBubble) obj;
            // All three strings must match and the linked contact is ignored, which matches
            // hashCode.
            if (bubble.name.equals(name) && bubble.rawdata.equals(rawdata) && bubble.cleareddata.equals(cleareddata))
                return true;
        }


        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals and counts a null field as 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (rawdata != null ? rawdata.hashCode() : 0);
        result = 31 * result + (cleareddata != null ? cleareddata.hashCode() : 0);
        return result;
    }

    // Requires 00 followed by 7-17 digits and excludes blocked German prefixes
    public boolean isAllowedFaxNumber() {
        // For example, '0049301234567' passes, while '00491701234567' is rejected because 0049 is
        // followed by 17.
        boolean isBlockedPrefix = cleareddata.matches("^0049(15|16|17|900|118|137|19)\\d*");

        return cleareddata.matches("^00\\d{7,17}") && !isBlockedPrefix;
    }

    public boolean isAllowedMobileNumber() {
        boolean isMailCh = MailApp.getInstance().getResources().getString(R.string.app_name).equals("mail.ch");
        boolean isMailFr = MailApp.getInstance().getResources().getString(R.string.app_name).equals("mail.fr");
        boolean isMailUk = MailApp.getInstance().getResources().getString(R.string.app_name).equals("mail.co.uk");

        boolean isMobile = cleareddata.matches("^00[1-9][0-9]{7,17}$");
        // The listed variants accept any 00 number whose next digit is 1-9, with 8 to 18 digits
        // after the 00. The default variant accepts only the 015, 016 and 017 ranges, written in
        // national, 0049 or +49 form.
        if (isMailCh || isMailFr || isMailUk) {
            isMobile = cleareddata.matches("^00[1-9][0-9]{7,17}$");
        } else {
            //we accept +49 only for germany
            isMobile = cleareddata.matches("^01[567][0-9]{5,11}$")
                    || cleareddata.matches("^00491[567][0-9]{5,11}$")
                    || cleareddata.matches("^[+]491[567][0-9]{5,11}$");
        }

        return isMobile;
    }

    public boolean isEmailValid() {
        String expression = "[äöüßa-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[äöüßa-zA-Z0-9\\-]{1,64}(\\.[a-zA-Z0-9\\-]{1,25})+";

        Pattern p = Pattern.compile(expression);
        Matcher matcher = p.matcher(rawdata);
        return matcher.matches();
    }
}
