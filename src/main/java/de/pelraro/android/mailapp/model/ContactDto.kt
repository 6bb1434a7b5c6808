/*
 * Holds one contact's names, note, picture fields and nine optional typed lists, and moves it
 * between Android components as a Parcel. writeToParcel flattens the fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order to rebuild the object. Strings
 * are written directly, while each list uses a presence flag, a count, and then one serialized
 * element per entry. The companion's CREATOR field is how the Android framework finds the Creator
 * when it unparcels a ContactDto.
 */
package de.pelraro.android.mailapp.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Encapsulates a contact
 */
data class ContactDto(
    var id: String?,

    var title: String?,

    var firstname: String?,

    var surname: String?,

    var displayName: String?,

    var phones: ArrayList<Number>?,

    var addresses: ArrayList<Address>?,

    var mailAddresses: ArrayList<MailAddress>?,

    var mobilePhones: ArrayList<Number>?,

    var faxes: ArrayList<Number>?,

    var notice: String?,

    var dates: ArrayList<Date>?,

    var instantMessengers: ArrayList<InstantMessenger>?,

    var socialNetworks: ArrayList<SocialNetwork>?,

    var websites: ArrayList<Website>?,

    var pictureType: String?,

    var initials: String?,

    var initialsColor: String?,

    var pictureId: String?

) : Parcelable {

    /**
     * Serialises object to parcel.
     * Each list is written as a presence flag, followed by its size and elements when present.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        // The order of these writes is the wire format, so any field added, removed or moved here
        // needs the same change at the matching place in createFromParcel, or every later value is
        // read into the wrong field.
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(firstname)
        dest.writeString(surname)
        dest.writeString(displayName)

        // The flag separates null from empty: null writes just 0, an empty list writes 1 then 0,
        // and [a, b] writes 1, 2, a, b, so an empty list comes back empty, not null.
        if (phones == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count lets the reader know how many elements follow before the next field
            // starts.
            dest.writeInt(phones!!.size)
            for (phone in phones!!) {
                // Each element goes through Java serialization, so the element types must be
                // Serializable and their fields travel as a serialized blob.
                dest.writeSerializable(phone)
            }
        }

        if (addresses == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(addresses!!.size)
            for (address in addresses!!) {
                dest.writeSerializable(address)
            }
        }

        if (mailAddresses == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(mailAddresses!!.size)
            for (mailAddress in mailAddresses!!) {
                dest.writeSerializable(mailAddress)
            }
        }

        if (mobilePhones == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(mobilePhones!!.size)
            for (mobilePhone in mobilePhones!!) {
                dest.writeSerializable(mobilePhone)
            }
        }

        if (faxes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(faxes!!.size)
            for (fax in faxes!!) {
                dest.writeSerializable(fax)
            }
        }

        // The notice sits between the faxes and dates lists in the stream, and the reader expects
        // it at that position.
        dest.writeString(notice)

        if (dates == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dates!!.size)
            for (date in dates!!) {
                dest.writeSerializable(date)
            }
        }

        if (instantMessengers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(instantMessengers!!.size)
            for (instantMessenger in instantMessengers!!) {
                dest.writeSerializable(instantMessenger)
            }
        }

        if (socialNetworks == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(socialNetworks!!.size)
            for (socialNetwork in socialNetworks!!) {
                dest.writeSerializable(socialNetwork)
            }
        }

        if (websites == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(websites!!.size)
            for (website in websites!!) {
                dest.writeSerializable(website)
            }
        }

        // The four picture and initials strings close the stream, after the websites list.
        dest.writeString(pictureType)

        dest.writeString(initials)
        dest.writeString(initialsColor)
        dest.writeString(pictureId)
    }

    /**
     * Necessary call.
     */
    override fun describeContents(): Int {
        // Zero declares that the parcel holds no file descriptors that need special handling.
        return 0
    }

    /**
     * Creates contacts from parcels.
     */
    class Creator : Parcelable.Creator<ContactDto> {

        /**
         * Creates object from parcel.
         */
        override fun createFromParcel(parcel: Parcel): ContactDto {

            // Reads must follow the write order exactly: five strings, five lists, the notice,
            // four lists, then four strings.
            val id: String? = parcel.readString()
            val title: String? = parcel.readString()
            val firstname: String? = parcel.readString()
            val surname: String? = parcel.readString()
            val displayName: String? = parcel.readString()

            var phones: ArrayList<Number>? = null
            // A flag of 0 leaves the list null, which mirrors a null list on the writing side.
            if (parcel.readInt() != 0) {
                // The count is read only when the flag is set, since the writer leaves it out for
                // null lists.
                val size = parcel.readInt()
                phones = ArrayList<Number>(size)
                // With size 0 the range 0..-1 is empty, so the loop body never runs and the list
                // stays empty.
                for (i in 0..size - 1) {
                    // The cast throws ClassCastException if the stream does not hold a Number
                    // here, which happens when the read and write orders drift apart.
                    val phone: Number = parcel.readSerializable() as Number
                    phones.add(phone)
                }
            }

            var addresses: ArrayList<Address>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                addresses = ArrayList<Address>(size)
                for (i in 0..size - 1) {
                    val address: Address = parcel.readSerializable() as Address
                    addresses.add(address)
                }
            }

            var mailAddresses: ArrayList<MailAddress>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                mailAddresses = ArrayList<MailAddress>(size)
                for (i in 0..size - 1) {
                    val mailAddress: MailAddress = parcel.readSerializable() as MailAddress
                    mailAddresses.add(mailAddress)
                }
            }

            var mobilePhones: ArrayList<Number>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                mobilePhones = ArrayList<Number>(size)
                for (i in 0..size - 1) {
                    val mobilePhone: Number = parcel.readSerializable() as Number
                    mobilePhones.add(mobilePhone)
                }
            }

            var faxes: ArrayList<Number>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                faxes = ArrayList<Number>(size)
                for (i in 0..size - 1) {
                    val fax: Number = parcel.readSerializable() as Number
                    faxes.add(fax)
                }
            }

            // Reading the notice here keeps the string in step with the writer, which put it after
            // the faxes list.
            val notice: String? = parcel.readString()

            var dates: ArrayList<Date>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                dates = ArrayList<Date>(size)
                for (i in 0..size - 1) {
                    val date: Date = parcel.readSerializable() as Date
                    dates.add(date)
                }
            }

            var instantMessengers: ArrayList<InstantMessenger>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                instantMessengers = ArrayList<InstantMessenger>(size)
                for (i in 0..size - 1) {
                    val instantMessenger: InstantMessenger = parcel.readSerializable() as InstantMessenger
                    instantMessengers.add(instantMessenger)
                }
            }

            var socialNetworks: ArrayList<SocialNetwork>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                socialNetworks = ArrayList<SocialNetwork>(size)
                for (i in 0..size - 1) {
                    val socialNetwork: SocialNetwork = parcel.readSerializable() as SocialNetwork
                    socialNetworks.add(socialNetwork)
                }
            }

            var websites: ArrayList<Website>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                websites = ArrayList<Website>(size)
                for (i in 0..size - 1) {
                    val website: Website = parcel.readSerializable() as Website
                    websites.add(website)
                }
            }

            val pictureType: String? = parcel.readString()

            val initials: String? = parcel.readString()
            val initialsColor: String? = parcel.readString()
            val pictureId: String? = parcel.readString()

            // Arguments are passed by position in constructor order, which differs from a simple
            // list of read order only in naming, so each local must line up with its constructor
            // parameter.
            return ContactDto(id, title, firstname, surname, displayName, phones, addresses, mailAddresses, mobilePhones, faxes, notice, dates, instantMessengers, socialNetworks, websites, pictureType, initials, initialsColor, pictureId)
        }

        /**
         * Creates object array.
         */
        override fun newArray(size: Int): Array<ContactDto?> {
            // The framework calls this to size arrays of ContactDto when it unparcels them, and
            // every slot starts as null.
            return arrayOfNulls(size)
        }
    }

    /**
     * The companion holds the single Creator instance that every unparcel operation shares.
     */
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ContactDto> = Creator()
    }

}
