package de.pelraro.android.mailapp.addressbook.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Objects

/**
 * Class representing the contact data of one contact.
 */
class Contact : Serializable {
    /** Initials of the contact. */
    @SerializedName("initials")
    var initials: String? = null

    /** Background color of the initials icon. */
    @SerializedName("initialsColor")
    @set:JvmName("initialsColor")
    var initialsColor: String? = null

    fun setInitialsColor(initialsColor: String?) {
        this.initialsColor = initialsColor
    }

    /** Whether the contact is from a google account */
    var isGoogleContact: Boolean = false

    /** Picture ID for contact picture, if set up for this contact. */
    @SerializedName("pictureId")
    var pictureId: String? = null

    /** Picture type for contact picture, if set up for this contact. */
    @SerializedName("pictureType")
    var pictureType: String? = null

    /** Contact ID. */
    @SerializedName("id")
    var mId: String = ""

    /** Contact Title. */
    @SerializedName("title")
    var mTitle: String = ""

    /** Contact firstname. */
    @SerializedName("firstname")
    var mFirstname: String? = ""

    /** Contact surname. */
    @SerializedName("surname")
    var mSurname: String? = ""

    /** Full contact name. Pre-formatted.*/
    @JvmField
    @SerializedName("displayName")
    var mDisplayName: String = ""

    /** Contact landline phone numbers.*/
    @SerializedName("phones")
    var mPhones: ArrayList<Number> = ArrayList()

    /** Contact postal addresses.*/
    @SerializedName("addresses")
    var mAddresses: ArrayList<Address> = ArrayList()

    /** Contact mail addresses.*/
    @SerializedName("mailAddresses")
    var mMailAddresses: ArrayList<MailAddress> = ArrayList()

    /** Contact mobile phone numbers.*/
    @SerializedName("mobilePhones")
    var mMobilePhones: ArrayList<Number> = ArrayList()

    /** Contact fax numbers.*/
    @SerializedName("faxes")
    var mFaxes: ArrayList<Number> = ArrayList()

    /** Contact notes. */
    @SerializedName("notice")
    var mNotice: String = ""

    /** Contact dates.*/
    @SerializedName("dates")
    var mDates: ArrayList<Date> = ArrayList()

    /** Contact instant messenger accounts.*/
    @SerializedName("instantMessengers")
    var mInstantMessengers: ArrayList<InstantMessenger> = ArrayList()

    /** Contact social network accounts.*/
    @SerializedName("socialNetworks")
    var mSocialNetworks: ArrayList<SocialNetwork> = ArrayList()

    /** Contact websites.*/
    @SerializedName("websites")
    var mWebsites: ArrayList<Website> = ArrayList()

    /** Company of the contact. Only available locally, for google contacts.*/
    var mCompanyGoogle: String = ""

    /** Job description of the contact. Only available locally, for google contacts.*/
    var mJobDescriptionGoogle: String = ""

    /** Contact type, for google contacts.*/
    var mTypeGoogle: String = "Geschäftlich"

    /**
     * Checks if the contact contains the given mail address.
     *
     * @param email mail address to look for.
     * @return true if the contact contains this mail address.
     */
    fun containsEmail(email: String): Boolean {
        // Match is by ==, so the stored value must equal the given text exactly; no trimming or
        // case folding is applied here.
        for (lMail in mMailAddresses) {
            if (lMail.mMailAddress == email) return true
        }
        return false
    }

    /**
     * Checks if the contact contains the given mobile phone number.
     *
     * @param lookupNumber mobile phone number to look for.
     * @return true if the contact contains this mobile phone number.
     */
    fun containsNumber(lookupNumber: String): Boolean {
        // Only mobile numbers are searched; landline numbers in mPhones never match. The
        // comparison is exact text.
        for (number in mMobilePhones) {
            if (number.mNumber == lookupNumber) return true
        }
        return false
    }

    /**
     * Return a long conversion of the contact's String id.
     *
     * @return contact id as long.
     */
    val idFromStringID: Long get() {
        // Objects.hash of one value is 31 + mId.hashCode(), computed as an Int and then widened.
        // The result stays in Int range, may be negative, and distinct ids can yield the same
        // value. Example: id "a" gives 31 + 97 = 128.
        return Objects.hash(mId).toLong()
    }

    /**
     * Checks if the contact contains the given fax number.
     *
     * @param lookupNumber fax number to look for.
     * @return true if the contact contains this fax number.
     */
    fun containsFax(lookupNumber: String): Boolean {
        // Only fax numbers are searched, by exact text.
        for (number in mFaxes) {
            if (number.mNumber == lookupNumber) return true
        }
        return false
    }

    /**
     * Returns the address display name for usage in
     * chip and list views.
     *
     * @return contact display name.
     */
    override fun toString(): String {
        // Empty when the display name was absent, since the mapper stores "" for it.
        return mDisplayName
    }

    /**
     * Compares the given object with "this".
     *
     * @param other object to be compared.
     * @return true if equal.
     */
    override fun equals(other: Any?): Boolean {
        // Identity is the id alone: two contacts with the same mId are equal whatever their other
        // fields hold.
        return (other is Contact && other.mId == mId)
    }

    /**
     * Returns a hash code based on the contact id, consistent with equals.
     *
     * @return the generated hash code.
     */
    override fun hashCode(): Int {
        // Every field feeds this running value, including the local google fields and
        // isGoogleContact, but only the id decides the returned hash. Each step multiplies by 31
        // and wraps on Int overflow.
        var result = mId.hashCode()
        result = 31 * result + mTitle.hashCode()
        // A null name hashes like an empty one, so null and "" give the same result.
        result = 31 * result + (mFirstname ?: "").hashCode()
        result = 31 * result + (mSurname ?: "").hashCode()
        result = 31 * result + mDisplayName.hashCode()
        result = 31 * result + mPhones.hashCode()
        result = 31 * result + mAddresses.hashCode()
        result = 31 * result + mMailAddresses.hashCode()
        result = 31 * result + mMobilePhones.hashCode()
        result = 31 * result + mFaxes.hashCode()
        result = 31 * result + mNotice.hashCode()
        result = 31 * result + mDates.hashCode()
        result = 31 * result + mInstantMessengers.hashCode()
        result = 31 * result + mSocialNetworks.hashCode()
        result = 31 * result + mWebsites.hashCode()
        // Absent picture and initials fields contribute 0.
        result = 31 * result + (pictureType?.hashCode() ?: 0)
        result = 31 * result + (initials?.hashCode() ?: 0)
        result = 31 * result + (initialsColor?.hashCode() ?: 0)
        result = 31 * result + (pictureId?.hashCode() ?: 0)
        result = 31 * result + mCompanyGoogle.hashCode()
        result = 31 * result + mJobDescriptionGoogle.hashCode()
        result = 31 * result + mTypeGoogle.hashCode()
        result = 31 * result + isGoogleContact.hashCode()
        return mId.hashCode()
    }

    /**
     * Keeping serialVersionUID fixed lets serialized contacts be read back after the class
     * changes. Changing it makes previously serialized instances unreadable.
     */
    companion object {
        /**
         * Needed by Serializable.
         */
        private const val serialVersionUID = -1L
    }
}
