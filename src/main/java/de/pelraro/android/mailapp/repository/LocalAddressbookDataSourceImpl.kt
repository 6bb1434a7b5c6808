/*
 * Keeps each account's address book, keyed by the account's mailMd5, in an in-memory map and in a
 * pretty-printed JSON cache file. readContactsFromCache loads that file only on the first call for
 * an account and serves the map entry after that. writeAddressBookToCache updates the map and the
 * file together. Contact icons are stored as PNG files in the same account cache directory, and
 * refresh timestamps are kept only in memory. loadAndroidAdressbook builds contacts from the
 * device contacts provider in three passes (contacts, then emails, then phone numbers), which are
 * joined by contact id.
 */
package de.pelraro.android.mailapp.repository

import android.content.ContentResolver
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.CommonDataKinds.Email
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.Contact
import de.pelraro.android.mailapp.model.MailAddress
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.abs

class LocalAddressbookDataSourceImpl : LocalAddressbookDataSource {

    /** Key = mail MD5 of the account, Value = Contact List */
    private val cachedContacts = HashMap<String, ArrayList<Contact>>()
    /**
     * Last refresh timestamp per mailMd5; it is never written to disk, so it is empty again for a
     * new instance.
     */
    private val refreshDates = HashMap<String, Long>()

    /**
     * The caller's list instance itself goes into the map, so later changes to it show up in
     * readContactsFromCache without the file being rewritten.
     */
    override fun writeAddressBookToCache(account: Account, contactList: ArrayList<Contact>) {
        val contactsCacheFile = Cache.getFile(
            "addressbook",
            "addressbook",
            account.mailMd5
        )
        cachedContacts[account.mailMd5] = contactList
        // The JSON string is handed to Cache.writeObject; readContactsFromCache turns the stored
        // object back into a string with toString and parses it with Gson.
        Cache.writeObject(contactsCacheFile, GsonBuilder().setPrettyPrinting().create().toJson(contactList))
    }

    override fun readContactsFromCache(account: Account): ArrayList<Contact> {
        // Only the first call for an account reads the disk; later calls return the map entry even
        // if the file has changed since.
        if (!cachedContacts.containsKey(account.mailMd5)) {
            val contactList = ArrayList<Contact>()
            val md5 = account.mailMd5
            // An empty md5 skips the file lookup, so an empty list is cached for that account.
            if (!TextUtils.isEmpty(md5)) {
                val contactsCacheFile = Cache.getFile(
                    "addressbook",
                    "addressbook",
                    md5
                )
                if (contactsCacheFile.exists()) {
                    // A read or parse failure is printed and leaves contactList empty, because
                    // addAll runs only after fromJson succeeds.
                    try {
                        val type = object : TypeToken<List<Contact>>() {}.type
                        val o = Cache.readObject(contactsCacheFile)
                        if (o != null) contactList.addAll(
                            Gson().fromJson(
                                o.toString(), type
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            cachedContacts[account.mailMd5] = contactList //add contactList to HashMap even if the List is empty
        }
        val contacts = cachedContacts[account.mailMd5]
        // The entry was set just above, so the null branch only returns a fresh empty list that is
        // not stored in the map.
        return if (contacts == null) ArrayList() else contacts
    }

    /**
     * Returns null when no icon file exists, when opening it throws, or when BitmapFactory cannot
     * decode the data.
     */
    override fun readContactIconFromCache(account: Account, contactId: String): Bitmap? {
        val iconCache = Cache.getFile(
            "addressbook",
            "$contactId.png",
            account.mailMd5
        )
        var fis: FileInputStream? = null
        var bitmap: Bitmap? = null
        if (iconCache.exists()) {
            try {
                fis = FileInputStream(iconCache)
                bitmap = BitmapFactory.decodeStream(BufferedInputStream(fis))
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Only the file stream is closed; the BufferedInputStream around it holds no other
                // resource.
                fis?.close()
            }
        }
        return bitmap
    }

    /**
     * Returns the target file whether or not the PNG was written, so the returned value alone does
     * not show success.
     */
    override fun writeContactIconToCache(account: Account, contactId: String, bitmap: Bitmap
    ): File {
        val imageFile = Cache.getFile(
            "addressbook",
            "$contactId.png",
            account.mailMd5
        )
        var fos: FileOutputStream? = null
        try {
            // If the parent directory is missing and mkdirs fails, createNewFile is tried; only
            // when both report false does the method return early without writing.
            if (imageFile.parentFile?.exists() != true) {
                if (imageFile.parentFile?.mkdirs() != true && !imageFile.createNewFile()) {
                    return imageFile
                }
            }
            fos = FileOutputStream(imageFile)
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e1: IOException) {
            e1.printStackTrace()
        } finally {
            fos?.close()
        }
        return imageFile
    }

    /**
     * Overwrites any existing cached icon with a copy of file; exceptions from copyTo are not
     * caught here and reach the caller, unlike in the bitmap overload.
     */
    override fun writeContactIconToCache(account: Account, contactId: String, file: File) {
        val imageFile = Cache.getFile(
            "addressbook",
            "$contactId.png",
            account.mailMd5
        )
        if (imageFile.parentFile?.exists() != true) {
            if (imageFile.parentFile?.mkdirs() != true && !imageFile.createNewFile()) {
                return
            }
        }
        file.copyTo(imageFile, true)
    }

    /**
     * Null until setAddressbookLastRefresh has been called for this account on this instance.
     */
    override fun getAddressbookLastRefresh(account: Account): Long? {
        return refreshDates[account.mailMd5]
    }

    override fun setAddressbookLastRefresh(account: Account, timeStamp: Long) {
        refreshDates[account.mailMd5] = timeStamp
    }

    /**
     * Order matters: the first pass creates the map keyed by contact id, and the email and phone
     * passes only attach data to ids already in it. The result comes from HashMap values, so the
     * name order requested in the query is not kept.
     */
    override fun loadAndroidAdressbook(): ArrayList<Contact> {
        val googleContacts: Map<String, Contact> = readAllGoogleContacts()
        addMailsToGoogleContacts(googleContacts)
        addNumbersToGoogleContacts(googleContacts)
        val googleContactList: Collection<Contact> = googleContacts.values
        return ArrayList(googleContactList)
    }

    /**
     * If the query or a row throws, the contacts read so far are still returned.
     */
    private fun readAllGoogleContacts(): Map<String, Contact> {
        val googleContacts: MutableMap<String, Contact> = HashMap()
        val cr: ContentResolver = MailApp.getInstance().contentResolver
        var c: Cursor? = null
        try {
            c = cr.query(
                ContactsContract.Contacts.CONTENT_URI, null, null, null,
                ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE + " COLLATE NOCASE ASC"
            )
            while (c != null && c.moveToNext()) {
                val idIndex = c.getColumnIndex("_id")
                val nameIndex = c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE)
                val contactId = c.getString(idIndex)
                val contactName: String? = c.getString(nameIndex)
                val contact = Contact()
                // Derives a stable colour index (0-9) from the name
                val randomNumber = (abs(contactName?.hashCode() ?: 0) % 10).toString()
                // For example, a name whose hashCode is -1234 gives abs 1234, and 1234 % 10 = 4,
                // stored as "4"; a null name gives "0".
                contact.initialsColor = randomNumber
                contact.setGoogleContact(true)
                if (contactName != null) {
                    contact.mDisplayName = contactName
                } else {
                    contact.mDisplayName = MailApp.get(R.string.addressbook_no_contact_name)
                }
                contact.mId = contactId
                googleContacts[contactId] = contact
            }
            // On success the cursor is closed here; the finally block closes it only when an
            // exception skipped this line.
            c?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (c != null && !c.isClosed) {
                c.close()
            }
        }
        return googleContacts
    }

    /**
     * Queries all email rows on the device with no selection and no sort order.
     */
    private fun addMailsToGoogleContacts(googleContacts: Map<String, Contact>) {
        val cr: ContentResolver = MailApp.getInstance().contentResolver
        val emails: Cursor? = cr.query(
            Email.CONTENT_URI,
            arrayOf(
                Email.DISPLAY_NAME_PRIMARY,
                Email.CONTACT_ID,
                Email.DATA,
                Email.TYPE
            ),
            null,
            null,
            null
        )
        emails?.let {
            try {
                val contactIdIndex = it.getColumnIndex(Email.CONTACT_ID)
                val emailIndex = it.getColumnIndex(Email.DATA)
                val typeIndex = it.getColumnIndex(Email.TYPE)
                while (it.moveToNext()) {
                    val contactId = it.getString(contactIdIndex)
                    val address = MailAddress()
                    address.mMailAddress = it.getString(emailIndex)
                    // Every type except TYPE_WORK (home, other, custom) counts as private.
                    address.mIsPrivate = it.getInt(typeIndex) != Email.TYPE_WORK
                    // Rows for a contact id missing from the map are skipped.
                    googleContacts[contactId]?.mMailAddresses?.add(address)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                it.close()
            }
        }
    }

    /**
     * Keeps only mobile-like and fax numbers; rows of any other type, such as home or work
     * landlines, are dropped.
     */
    private fun addNumbersToGoogleContacts(googleContacts: Map<String, Contact>) {
        val cr: ContentResolver = MailApp.getInstance().contentResolver
        val phones: Cursor? = cr.query(
            CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                CommonDataKinds.Phone.CONTACT_ID,
                CommonDataKinds.Phone.NUMBER,
                CommonDataKinds.Phone.TYPE
            ),
            null,
            null,
            null
        )
        while (phones != null && phones.moveToNext()) {
            val contactIdIndex = phones.getColumnIndex(CommonDataKinds.Phone.CONTACT_ID)
            val numberTypeIndex = phones.getColumnIndex(CommonDataKinds.Phone.TYPE)
            val phoneIndex = phones.getColumnIndex(CommonDataKinds.Phone.NUMBER)
            var phoneNumberType: Int? = null
            // getColumnIndex returns -1 for a missing column, so each read is guarded and the
            // value stays null.
            if (numberTypeIndex != -1) {
                phoneNumberType = phones.getInt(numberTypeIndex)
            }
            var phoneNumber: String? = null
            if (phoneIndex != -1) {
                phoneNumber = phones.getString(phoneIndex)
            }
            if (contactIdIndex != -1) {
                val contactId = phones.getString(contactIdIndex)
                val currentContact = googleContacts[contactId]
                if (currentContact != null && phoneNumber != null) {
                    // TYPE_MOBILE, TYPE_WORK_MOBILE and TYPE_MMS count as mobile, and only
                    // TYPE_WORK_MOBILE is marked not private.
                    if (phoneNumberType != null
                        && (phoneNumberType == CommonDataKinds.Phone.TYPE_MOBILE
                                || phoneNumberType == CommonDataKinds.Phone.TYPE_WORK_MOBILE
                                || phoneNumberType == CommonDataKinds.Phone.TYPE_MMS)
                    ) {
                        val mobilePhone = de.pelraro.android.mailapp.model.Number()
                        mobilePhone.mNumber = phoneNumber
                        mobilePhone.mIsPrivate = phoneNumberType != CommonDataKinds.Phone.TYPE_WORK_MOBILE
                        currentContact.mMobilePhones.add(mobilePhone)
                    } else if (phoneNumberType != null
                        && (phoneNumberType == CommonDataKinds.Phone.TYPE_FAX_HOME
                                || phoneNumberType == CommonDataKinds.Phone.TYPE_FAX_WORK
                                || phoneNumberType == CommonDataKinds.Phone.TYPE_OTHER_FAX)
                    ) {
                        val faxNumber = de.pelraro.android.mailapp.model.Number()
                        faxNumber.mNumber = phoneNumber
                        // Among faxes, only TYPE_FAX_WORK is marked not private; TYPE_FAX_HOME and
                        // TYPE_OTHER_FAX are private.
                        faxNumber.mIsPrivate = phoneNumberType != CommonDataKinds.Phone.TYPE_FAX_WORK
                        currentContact.mFaxes.add(faxNumber)
                    }
                }
            }
        }
        phones?.close()
    }
}
