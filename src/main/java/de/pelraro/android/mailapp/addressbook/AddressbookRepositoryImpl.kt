/*
 * Merges two contact sources into one shared MutableLiveData<MailDeAddressbook>: device contacts
 * read through ContactsContract, and the selected account's server address book. Server contacts
 * are kept per account key (mailMd5) in an in-memory map, backed by a JSON file in Cache, and a
 * per-account refresh time limits API listing to once per hour unless an update is forced. The
 * single-contact create, read, edit, add-email and delete calls each refresh the account, then
 * pass a Bearer-authorised call to NetworkController with the caller's callbacks. Avatar bitmaps
 * are looked up as cached PNG files first, then downloaded and cached, or drawn as coloured
 * initials.
 */
package de.pelraro.android.mailapp.addressbook

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.mapper.toAddressbook
import de.pelraro.android.mailapp.addressbook.model.Contact
import de.pelraro.android.mailapp.addressbook.model.DeleteContactsResponse
import de.pelraro.android.mailapp.addressbook.model.GetContactResponse
import de.pelraro.android.mailapp.addressbook.model.MailAddress
import de.pelraro.android.mailapp.addressbook.model.MailDeAddressbook
import de.pelraro.android.mailapp.addressbook.model.Number
import de.pelraro.android.mailapp.api.BasicApiResponse
import de.pelraro.android.mailapp.api.NetworkController
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MyLog
import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.login.model.Account
import de.pelraro.android.mailapp.mails.list.model.MailHeader
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * All three maps are keyed by the selected account's mailMd5, so each account keeps its own
 * contacts, refresh time and cache files.
 */
class AddressbookRepositoryImpl @Inject constructor(
    private val accountRepository: AccountRepository,
    private var addressbookApi: AddressbookApi,
    private var networkUseCase: CheckHasNetworkUseCase,
) {
    /**
     * Wall-clock millis of the last successful write for each account. A missing entry means no
     * list has been stored in this instance, so the next loadAddresbook call goes to the API.
     */
    private val refreshDates: MutableMap<String, Long> = HashMap()
    /**
     * After readContactsFromCache runs, an entry always exists for the account, possibly empty, so
     * the cache file is read at most once per account until write replaces the entry.
     */
    private val cachedContacts: MutableMap<String, ArrayList<Contact>> = HashMap()
    /**
     * Keys "0" to "9", filled in init. readAllGoogleContacts produces keys in this range, and
     * getContactIcon returns null for any key not present here.
     */
    private val initialsColorMap: MutableMap<String, Int> = HashMap()

    /**
     * This is true only while an API list request is in flight. postValue is used, so the flag can
     * be set from a background thread.
     */
    private val addresbookLoading = MutableLiveData(false)
    val loading: MutableLiveData<Boolean>
        get() = addresbookLoading

    /**
     * Reads colours through MailApp.instance, so the application object must exist before this
     * repository is constructed.
     */
    init {
        initialsColorMap["0"] = ContextCompat.getColor(MailApp.instance, R.color.initials_color_0)
        initialsColorMap["1"] = ContextCompat.getColor(MailApp.instance, R.color.initials_color_1)
        initialsColorMap["2"] = ContextCompat.getColor(MailApp.instance, R.color.initials_color_2)
        initialsColorMap["3"] = ContextCompat.getColor(MailApp.instance, R.color.initials_color_3)
        initialsColorMap["4"] = ContextCompat.getColor(MailApp.instance, R.color.initials_color_4)
        initialsColorMap["5"] = ContextCompat.getColor(MailApp.instance, R.color.initials_color_5)
        initialsColorMap["6"] = ContextCompat.getColor(MailApp.instance, R.color.initials_color_6)
        initialsColorMap["7"] = ContextCompat.getColor(MailApp.instance, R.color.initials_color_7)
        initialsColorMap["8"] = ContextCompat.getColor(MailApp.instance, R.color.initials_color_8)
        initialsColorMap["9"] = ContextCompat.getColor(MailApp.instance, R.color.initials_color_9)
    }

    /**
     * Runs the content-resolver queries on the calling thread. The current addressbook object is
     * mutated so its server list is kept, and only the device list is replaced.
     */
    fun loadAndroidAdressbook(contactsLive: MutableLiveData<MailDeAddressbook>) {
        val googleContacts = readGoogleContacts()
        var adressbook = contactsLive.value
        if (adressbook == null) {
            adressbook = MailDeAddressbook(ArrayList(), googleContacts)
        } else {
            adressbook.googleContacts = googleContacts
        }
        contactsLive.postValue(adressbook)
    }

    /**
     * Order matters here: cached contacts are posted first, so the UI fills even when offline. The
     * network check and the hourly throttle come next, and only then the API call. A failed or
     * skipped API call leaves the posted cache in place.
     */
    suspend fun loadAddresbook(
        forceApiUpdate: Boolean,
        contactsLive: MutableLiveData<MailDeAddressbook>,
    ) {
        // This keeps any device contacts already in the LiveData and swaps only the server list. A
        // new MailDeAddressbook is created only when none has been posted yet.
        val postContactList = { contacts: ArrayList<Contact> ->
            var adressbook = contactsLive.value
            if (adressbook == null) {
                adressbook = MailDeAddressbook(contacts, ArrayList())
            } else {
                adressbook.mailDeContacts = contacts
            }
            contactsLive.postValue(adressbook)
        }

        // Without an account nothing is posted and the loading flag is untouched.
        if (!accountRepository.hasSelectedAccount()) return

        val account = accountRepository.getSelectedAccount()

        // the API is queried at most once per hour unless an update is forced
        val cacheTime = TimeUnit.HOURS.toMillis(1)

        // Loads the JSON file lazily, only the first time this account is seen.
        if (!cachedContacts.containsKey(account.mailMd5)) {
            readContactsFromCache()
        }
        val contacts = cachedContacts[account.mailMd5]
        // A null entry cannot normally happen after readContactsFromCache, but an empty list is
        // posted in that case.
        postContactList.invoke(contacts ?: ArrayList())

        // When offline, the refresh time stays as it is, so the API is tried again on the next
        // call once there is a network.
        if (!networkUseCase.invoke()) return

        val currentTime = System.currentTimeMillis()
        val lastLoadTime = refreshDates[account.mailMd5]

        // Example: the last load was at 10:00. A call at 10:30 returns here, because 10:00 + 1h >=
        // 10:30. A call at 11:01 loads again, and so does any call with forceApiUpdate.
        if (!forceApiUpdate && lastLoadTime != null && lastLoadTime + cacheTime >= currentTime) return

        addresbookLoading.postValue(true)

        // The account is refreshed before its accessToken is read into the Bearer header.
        accountRepository.refresh(account)

        // A failed result becomes null through getOrNull. Both branches below reset the loading
        // flag.
        val eitherResponse =
            addressbookApi.listAdressbook("Bearer " + account.accessToken).getOrNull()

        if (eitherResponse != null && eitherResponse.error == null) {
            // Contacts come from the values of contactsById, so there is one entry per id.
            val addressBookList = ArrayList(toAddressbook(eitherResponse).contactsById.values)
            // write persists the list and also sets cachedContacts and refreshDates. The throttle
            // timestamp therefore advances only after a successful response.
            this.write(addressBookList)

            addresbookLoading.postValue(false)
            postContactList.invoke(addressBookList)
        } else {
            addresbookLoading.postValue(false)
        }

    }

    /**
     * Makes three passes joined by contact id: the base contacts, then email rows, then phone
     * rows. Rows for ids not found in the first pass are dropped.
     */
    private fun readGoogleContacts(): ArrayList<Contact> {
        val googleContacts = readAllGoogleContacts()
        addMailsToGoogleContacts(googleContacts)
        addNumbersToGoogleContacts(googleContacts)
        return ArrayList(googleContacts.values)
    }

    /**
     * Builds a map from the contacts _ID to a Contact. Any exception ends the read, and the
     * contacts read so far are kept.
     */
    private fun readAllGoogleContacts(): Map<String, Contact> {
        val contactMap: MutableMap<String, Contact> = HashMap()
        val contentResolver =
            MailApp.instance.contentResolver

        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                null,
                null,
                null,
                ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE + " COLLATE NOCASE ASC"
            )
            while (cursor != null && cursor.moveToNext()) {
                val idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID)
                val nameIndex =
                    cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE)
                val id = cursor.getString(idIndex)
                val name = cursor.getString(nameIndex)
                val c =
                    Contact()
                // Picks a colour key from the name's hash. A hash of 1234 gives abs 1234 % 10 = 4,
                // so the key is "4". A null name uses hash 0, which gives "0".
                c.setInitialsColor((abs(name?.hashCode() ?: 0) % 10).toString())
                c.isGoogleContact = true
                // A contact without a display name gets a localized placeholder, but its colour
                // key still comes from the null name, so it is "0".
                if (name == null) {
                    c.mDisplayName = MailApp.get(R.string.addressbook_no_contact_name)
                } else {
                    c.mDisplayName = name
                }
                c.mId = id
                // Keyed by _ID so the email and phone passes can attach rows by CONTACT_ID.
                contactMap[id] = c
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (cursor != null && !cursor.isClosed) cursor.close()
        }
        return contactMap
    }

    /**
     * Each Email row adds one address to its contact. Every type except TYPE_WORK counts as
     * private, so home, other and custom addresses are marked private.
     */
    private fun addMailsToGoogleContacts(googleContacts: Map<String, Contact>) {
        var result: Cursor? = null
        val contentResolver = MailApp.instance.contentResolver

        val fields = arrayOf(
            ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Email.CONTACT_ID,
            ContactsContract.CommonDataKinds.Email.DATA, ContactsContract.CommonDataKinds.Email.TYPE
        )
        result = contentResolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            fields,
            null,
            null,
            null
        )

        if (result != null) {
            try {
                // Looks up the same contact_id column that the projection requested through
                // Email.CONTACT_ID.
                val contactsIdIndex = result.getColumnIndex(ContactsContract.RawContacts.CONTACT_ID)
                val dataIndex = result.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)
                val typeIndex = result.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE)
                while (result.moveToNext()) {
                    val id = result.getString(contactsIdIndex)
                    val m = MailAddress()
                    m.mMailAddress = result.getString(dataIndex)
                    m.mIsPrivate = result.getInt(typeIndex) != ContactsContract.CommonDataKinds.Email.TYPE_WORK
                    // Rows whose contact id is not in the map are skipped.
                    googleContacts[id]?.mMailAddresses?.add(m)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                result.close()
            }
        }
    }

    /**
     * Only mobile-like numbers and faxes are kept. Mobile, MMS and work mobile go to
     * mMobilePhones, and work, home and other fax go to mFaxes. All other phone types, such as
     * home or work landlines, are ignored.
     */
    private fun addNumbersToGoogleContacts(googleContacts: Map<String, Contact>) {
        var cursor: Cursor? = null
        val contentResolver = MailApp.instance.contentResolver

        cursor = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE
            ),
            null,
            null,
            null
        )

        while (cursor != null && cursor.moveToNext()) {
            val contactIdColumn =
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)

            val typeColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)

            val numberColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)

            var type: Int? = null
            var number: String? = null

            // A column index of -1 leaves the value null. A null type matches no branch, and a
            // null number is skipped, so such rows add nothing.
            if (typeColumn != -1) {
                type = cursor.getInt(typeColumn)
            }

            if (numberColumn != -1) {
                number = cursor.getString(numberColumn)
            }

            if (contactIdColumn != -1) {
                val contactId = cursor.getString(contactIdColumn)
                val c = googleContacts[contactId]
                if (c != null && number != null) {
                    // && binds tighter than ||, so each "type != null && type == X" pair is one
                    // alternative.
                    if (type != null && type == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE || type != null && type == ContactsContract.CommonDataKinds.Phone.TYPE_MMS || type != null && type == ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE) {
                        val n = Number()
                        n.mNumber = number
                        // Mobile and MMS numbers are private. Only TYPE_WORK_MOBILE is marked
                        // non-private.
                        n.mIsPrivate = ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE != type
                        c.mMobilePhones.add(n)
                    } else if (type != null && type == ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK || type != null && type == ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME || type != null && type == ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX) {
                        val n = Number()
                        n.mNumber = number
                        // Home and other faxes are private. Only TYPE_FAX_WORK is marked
                        // non-private.
                        n.mIsPrivate = ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK != type
                        c.mFaxes.add(n)
                    }
                }
            }
        }
        cursor?.close()
    }

    /**
     * The single-contact operations below share one pattern: get the account, refresh it, build
     * the call with a Bearer token, and let NetworkController run it and invoke one of the
     * callbacks. None of them updates cachedContacts, so the cached list changes only through
     * loadAddresbook or write.
     */
    suspend fun getAdressbookContact(
        contactId: String,
        successCallback: (GetContactResponse) -> Unit,
        errorCallback: (String) -> Unit,
    ) {
        val account = accountRepository.getSelectedAccount()
        accountRepository.refresh(account)
        val call = addressbookApi.getAdressbookContact("Bearer " + account.accessToken, contactId)
        NetworkController.executeCall(account, call, successCallback, errorCallback)
    }


    /**
     * contactData holds the form fields as named multipart bodies. uploadImage is optional and
     * passed through as null when absent.
     */
    suspend fun addAdressbookContact(
        contactData: HashMap<String, RequestBody>,
        uploadImage: MultipartBody.Part?,
        successCallback: (GetContactResponse) -> Unit,
        errorCallback: (String) -> Unit,
    ) {
        val account = accountRepository.getSelectedAccount()
        accountRepository.refresh(account)
        val call = addressbookApi.addAdressbookContact(
            "Bearer " + account.accessToken,
            contactData,
            uploadImage
        )
        NetworkController.executeCall(account, call, successCallback, errorCallback)

    }

    suspend fun editAddressbookContact(
        contactData: HashMap<String, RequestBody>,
        uploadImage: MultipartBody.Part?,
        successCallback: (GetContactResponse) -> Unit,
        errorCallback: (String) -> Unit,
    ) {
        val account = accountRepository.getSelectedAccount()
        accountRepository.refresh(account)
        val call = addressbookApi.editAddressbookContact(
            "Bearer " + account.accessToken,
            contactData,
            uploadImage
        )
        NetworkController.executeCall(account, call, successCallback, errorCallback)
    }

    suspend fun addEmailToContact(
        contactId: String,
        mailAddress: String,
        successCallback: (BasicApiResponse) -> Unit,
        errorCallback: (String) -> Unit,
    ) {
        val account = accountRepository.getSelectedAccount()
        accountRepository.refresh(account)
        val call =
            addressbookApi.addEmailToContact("Bearer " + account.accessToken, contactId, mailAddress)
        NetworkController.executeCall(account, call, successCallback, errorCallback)
    }

    suspend fun deleteAddressbookContacts(
        contactIds: String,
        successCallback: (DeleteContactsResponse) -> Unit,
        errorCallback: (String) -> Unit,
    ) {
        val account = accountRepository.getSelectedAccount()
        accountRepository.refresh(account)
        val call = addressbookApi.deleteAddressbookContacts("Bearer " + account.accessToken, contactIds)
        NetworkController.executeCall(account, call, successCallback, errorCallback)
    }

    /**
     * Runs on Dispatchers.IO because the call is executed synchronously. A picture already on disk
     * is returned without any request. A downloaded picture is decoded and written as
     * <contactId>.png, so later calls hit the disk. A failed response or undecodable bytes give
     * null, and nothing is written.
     */
    private suspend fun getPictureOfContact(contactId: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            val localFile = readImage(contactId)
            MyLog.d("PicDebug getPictureOfContact $contactId " + (localFile != null))
            if (localFile == null) {
                val account = accountRepository.getSelectedAccount()
                accountRepository.refresh(account)
                val call = addressbookApi.getPictureOfContact(
                    "Bearer " + account.accessToken,
                    contactId
                ).execute()
                if (call.isSuccessful) {
                    val bytes = call.body()!!.bytes()
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        ?: return@withContext null
                    MyLog.d("PicDebug getPictureOfContact $contactId ${bytes.size} ${bitmap.width} ${bitmap.height}")
                    writeImage(contactId, bitmap)
                    return@withContext bitmap
                }
                null
            } else localFile
        }
    }

    /**
     * Serializes the list as pretty-printed JSON into the account's cache file, then updates the
     * in-memory list and the refresh time. Any caller of this method therefore also resets the
     * hourly throttle.
     */
    fun write(addressbook: ArrayList<Contact>) {
        val mailMd5 = accountRepository.getSelectedAccount().mailMd5
        val cacheFile = Cache.getFile("addressbook", "addressbook", mailMd5)

        val gson = GsonBuilder().setPrettyPrinting().create()
        val json = gson.toJson(addressbook)
        Cache.writeObject(cacheFile, json)
        cachedContacts[mailMd5] = addressbook
        refreshDates[mailMd5] = System.currentTimeMillis()
    }

    /**
     * Always stores an entry for the account. If the key is empty, the file is missing or parsing
     * fails, that entry is an empty list, so callers that check for a null entry do not retry the
     * file.
     */
    private fun readContactsFromCache() {
        val mailMd5: String = accountRepository.getSelectedAccount().mailMd5
        val contacts = ArrayList<Contact>()

        if (!TextUtils.isEmpty(mailMd5)) {
            val cacheFile: File = Cache.getFile("addressbook", "addressbook", mailMd5)
            if (cacheFile.exists()) {
                try {
                    val gson = Gson()
                    // A TypeToken keeps the List<Contact> element type, which is erased at
                    // runtime, so Gson can build Contact objects.
                    val type: Type = object : TypeToken<List<Contact?>?>() {}.type
                    val loadedObject: Any? = Cache.readObject(cacheFile)

                    if (loadedObject != null) {
                        // The stored object is the JSON string that write produced, so toString()
                        // returns that JSON text.
                        contacts.addAll(gson.fromJson<List<Contact>>(loadedObject.toString(), type))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        cachedContacts[mailMd5] = contacts
    }

    /**
     * Reads <contactId>.png from the account's addressbook cache. It returns null when the file is
     * missing or cannot be decoded. Template and trusted-sender icons share this directory under
     * their own file names.
     */
    private fun readImage(contactId: String): Bitmap? {
        val mailMd5: String = accountRepository.getSelectedAccount().mailMd5
        val cacheFile: File = Cache.getFile("addressbook", "$contactId.png", mailMd5)
        var result: Bitmap? = null
        if (cacheFile.exists()) {
            var inputStream: InputStream? = null
            try {
                inputStream = FileInputStream(cacheFile)
                val bis = BufferedInputStream(inputStream)
                result = BitmapFactory.decodeStream(bis)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                inputStream?.close()
            }
        }
        return result
    }

    /**
     * Writes the bitmap as PNG. For PNG the quality argument does not affect the output, because
     * the format is lossless. The File object is returned whether or not the bitmap was written.
     */
    fun writeImage(contactId: String, bitmap: Bitmap): File? {
        val mailMd5: String = accountRepository.getSelectedAccount().mailMd5
        val file: File = Cache.getFile("addressbook", "$contactId.png", mailMd5)

        var outputStream: FileOutputStream? = null

        try {
            // Short-circuit order: an existing parent directory skips mkdirs. createNewFile is
            // tried only when there is no parent or mkdirs fails.
            if ((file.parentFile != null && file.parentFile.exists()) || (file.parentFile != null && file.parentFile.mkdirs()) || file.createNewFile()) {
                outputStream = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            outputStream?.close()
        }
        return file
    }

    /**
     * Clears only the on-disk user cache for this account. The in-memory maps keep their entries.
     */
    fun clear() {
        val mailMd5: String = accountRepository.getSelectedAccount().mailMd5
        Cache.clearUserCache(mailMd5)
    }

    /**
     * Chooses the icon by pictureType. "custom" is the contact's own uploaded picture, and
     * "template" is a server-hosted template icon. Anything else, including a null contact, gets
     * an initials circle.
     */
    suspend fun getContactIcon(
        contact: Contact?,
        initials: String,
        initialsColor: String?,
        circleWidth: Float,
        textSize: Float,
    ): Bitmap? {
        val mailMd5: String = accountRepository.getSelectedAccount().mailMd5
        // Makes sure the account's cached list is loaded before icons are resolved.
        if (cachedContacts[mailMd5] == null) {
            readContactsFromCache()
        }
        when (contact?.pictureType) {
            "custom" -> {
                val bitmap = readImage(contact.mId)
                // Uses the disk copy first. getPictureOfContact checks the disk again, then
                // downloads.
                return bitmap ?: getPictureOfContact(contact.mId)
            }

            "template" -> {
                // Picks the template base path. An id in the flexible list uses the dark or light
                // path to match the theme. An id in the other list uses a single path. Any other
                // id is recorded in Crashlytics and an IllegalArgumentException is thrown to the
                // caller. The flexible list is checked first.
                val pictureId: String? = contact.pictureId
                val account: Account = accountRepository.getSelectedAccount()
                val me = account.me!!
                val isDarkTheme = MailApp.instance.isDarkTheme()

                val isLightIcon: Boolean =
                    me.flexibleAddressbookTemplateIconIdsList.contains(pictureId)

                val isDarkIcon: Boolean =
                    me.addressbookTemplateIconIdsList.contains(pictureId)

                val pictureUrl: String = if (isLightIcon) {
                    if (isDarkTheme) {
                        me.flexibleAddressbookTemplateIconPathDark!!
                    } else {
                        me.flexibleAddressbookTemplateIconPathLight!!
                    }
                } else if (isDarkIcon) {
                    me.addressbookTemplateIconPath!!
                } else {
                    FirebaseCrashlytics.getInstance().setCustomKeys(
                        CustomKeysAndValues.Builder()
                            .putString("pictureId", contact.pictureId?:"nullValue")
                            .build()
                    )
                    throw IllegalArgumentException("PictureId not found in template")
                }

                // The full URL is the base path followed by <pictureId>.png. Example: id 12 gives
                // "<path>12.png", which is cached locally as profiletemplate_12.png.
                val completeUrl = "$pictureUrl$pictureId.png"

                val localImage: Bitmap? = readImage("profiletemplate_$pictureId")

                if (localImage != null) {
                    return localImage
                } else {
                    val downloadedImage = downloadImage(completeUrl)
                    if (downloadedImage != null) {
                        writeImage("profiletemplate_$pictureId", downloadedImage)
                        return downloadedImage
                    }
                }
                return null
            }

            else -> {
                // Only keys "0" to "9" draw a circle. Key "4" uses initials_color_4, while null or
                // "12" returns null.
                return if (initialsColorMap.containsKey(initialsColor)) {
                    val color = initialsColorMap[initialsColor]!!
                    ImageHelper.writeOnDrawable(initials, circleWidth, textSize, color)
                } else null
            }

        }
    }

    /**
     * For an untrusted sender, this finds the first cached contact that holds the sender's address
     * and resolves its icon, falling back to the header's initials and colour. For any other
     * trustedSender value, it loads <trustedSenderIconPath><name>.png, from disk first and then by
     * download. If there is no icon path, the result is null.
     */
    suspend fun getMailIcon(
        header: MailHeader,
        circleWidth: Float,
        textSize: Float,
    ): Bitmap? {
        val trustedSender: String = header.trustedSender
        if (trustedSender == "unknown") {
            val email: String = header.fromEmail
            val mailMd5: String = accountRepository.getSelectedAccount().mailMd5
            if (cachedContacts[mailMd5] == null) {
                readContactsFromCache()
            }
            val contacts = cachedContacts[mailMd5]
            var contact: Contact? = null
            contacts?.let {
                // This is a linear scan of the account's cached list, and the first match wins.
                for (c in it) {
                    if (c.containsEmail(email)) {
                        contact = c
                        break
                    }
                }
            }

            val initials = header.initials
            val initialsColor = header.initialsColor
            return getContactIcon(contact, initials, initialsColor, circleWidth, textSize)
        } else {
            val account: Account = accountRepository.getSelectedAccount()
            val me = account.me!!
            val iconPath = me.trustedSenderIconPath
            if (iconPath != null) {
                val getTrustedSender: String =
                    iconPath + trustedSender + ".png"

                // The cached file is named after the sender value itself, so it is read back as
                // <trustedSender>.png.
                val localImage: Bitmap? = readImage(trustedSender)

                if (localImage != null) {
                    return localImage
                } else {
                    val downloadedImage = downloadImage(getTrustedSender)
                    if (downloadedImage != null) {
                        writeImage(trustedSender, downloadedImage)
                        return downloadedImage
                    }
                }
            }
        }
        return null
    }

    /**
     * Runs on Dispatchers.IO with a new OkHttpClient for each call. use closes the response. A
     * non-successful status throws an IOException, which is caught below like any other error.
     */
    private suspend fun downloadImage(url: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            val client: OkHttpClient = OkHttpClient()
            val request = Request.Builder().url(url).build()
            try {
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IOException(
                        "Unexpected code " + response + " " + url
                    )

                    if (response.body == null) return@withContext null
                    val inputStream = response.body!!.byteStream()
                    if (inputStream == null) return@withContext null
                    // decodeStream returns null for data it cannot decode, so that case also
                    // reaches the caller as null.
                    return@withContext BitmapFactory.decodeStream(inputStream)
                }
            } catch (e: java.lang.Exception) {
                Log.e("Error", "Error downloading image: $url")
                e.printStackTrace()
                null
            }
        }
    }
}
