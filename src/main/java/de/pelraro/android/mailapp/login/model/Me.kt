/*
 * Holds the account data from the "me" API response, filled by Gson through reflection: storage,
 * traffic and rate-limit counters, ad flags, profile strings and phone-message details. Most
 * fields have private setters, so other code can read them but not assign them. Computed
 * properties turn the integer flags into Booleans and the comma strings into lists. addresses and
 * getMailId both accept the active addresses as either a JSON array or a JSON object. equals and
 * hashCode compare only email.
 */
package de.pelraro.android.mailapp.login.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap
import de.pelraro.android.mailapp.api.ApiResponse

/**
 * The model data for the me api response
 *
 */
class Me : ApiResponse() {

    /**
     * If the key is missing, the empty map from the initializer stays, because Gson builds Me
     * through its no-arg constructor.
     */
    @SerializedName("addressbookSocialNetworks")
    var addressbookSocialNetworks: Map<String, String> = HashMap()

    @SerializedName("addressbookInstantMessengers")
    var addressbookInstantMessengers: Map<String, String> = HashMap()

    /**
     * equals, hashCode and toString all read email, so calling them before Gson has set it throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("email")
    lateinit var email: String

    // all enabled email addresses
    // either List or LinkedTreeMap
    @SerializedName("allActiveEmailAddresses")
    var allActiveEmailAddresses: Any? = null
        /**
         * Gson decodes a field typed Any from a JSON array into an ArrayList and from a JSON
         * object into a LinkedTreeMap; addresses and getMailId branch on exactly these two types.
         */
        private set

    // the available storage space in bytes
    @SerializedName("mailStorageBytesLimit")
    private var mailStorageBytesLimit: Long = 0
    // the used storage space in bytes
    @SerializedName("mailStorageBytesUsed")
    var mailStorageBytesUsed: Long = 0
        private set
    // the available messages.
    @SerializedName("mailStorageMessagesLimit")
    var mailStorageMessagesLimit: Long = 0
        private set

    @SerializedName("isFreeMail")
    var isFreeMail: Boolean = false
        private set

    @SerializedName("overallStorageBytesLimit")
    var overallStorageBytesLimit: Long = 0
        private set

    @SerializedName("mailStorageMessagesUsed")
    var mailStorageMessagesUsed: Long = 0
        private set

    @SerializedName("fileStorageBytesUsed")
    var fileStorageBytesUsed: Long = 0
        private set

    @SerializedName("maxMailSize")
    var maxMailSize: Long = 0
        private set

    // the used traffic for file upload and download, in bytes
    @SerializedName("fileStorageTransferBytesUsed")
    var fileStorageTransferBytesUsed: Long = 0
        private set

    @SerializedName("fileStorageTransferBytesLimit")
    var fileStorageTransferBytesLimit: Long = 0
        private set

    @SerializedName("fileStorageFilesUsed")
    var fileStorageFilesUsed: Long = 0
        private set

    @SerializedName("fileStorageFilesLimit")
    var fileStorageFilesLimit: Long = 0
        private set

    @SerializedName("fileStorageBytesLimit")
    var fileStorageBytesLimit: Long = 0
        private set

    // Mail traffic rate limit
    @SerializedName("mailRateLimitCurrent")
    var mailRateLimitCurrent: Long = 0

    @SerializedName("mailRateLimitTimestamp")
    var mailRateLimitTimestamp: Long = 0

    @SerializedName("mailRateLimit")
    var mailRateLimit: Long = 0

    @SerializedName("balance")
    var balance: String? = null
        private set

    @SerializedName("locale")
    var locale: String? = null
        private set

    @SerializedName("fullname")
    var fullname: String? = null
        private set

    @SerializedName("emailDisplayName")
    var emailDisplayName: String? = null
        private set

    @SerializedName("faxNumber")
    var faxNumber: String? = null
        private set

    @SerializedName("addressbookTemplateIconPath")
    var addressbookTemplateIconPath: String? = null
        private set

    @SerializedName("flexibleAddressbookTemplateIconPathDark")
    var flexibleAddressbookTemplateIconPathDark: String? = null
        private set

    @SerializedName("flexibleAddressbookTemplateIconPathLight")
    var flexibleAddressbookTemplateIconPathLight: String? = null
        private set

    @SerializedName("trustedSenderIconPath")
    var trustedSenderIconPath: String? = null
        private set

    @SerializedName("inboxAdUid")
    var inboxAdUid: String? = null
        private set

    /**
     * These private Int flags are exposed only through the isShow properties below, where only 1
     * means true; 0, 2 or a missing key all give false.
     */
    @SerializedName("inboxAd")
    private var inboxAd: Int = 0

    @SerializedName("stickyAd")
    private var stickyAd: Int = 0

    /**
     * The JSON key thumbnailAd maps to a field with a different name.
     */
    @SerializedName("thumbnailAd")
    private var showThumbnailAd: Int = 0

    @SerializedName("showAds")
    private var showAds: Int = 0

    /**
     * The JSON key thumbnailAdRefreshInterval maps to a field with a different name.
     */
    @SerializedName("thumbnailAdRefreshInterval")
    var thumbnailRefreshInterval: Int = 0
        private set

    @SerializedName("stickyAdRefreshInterval")
    var stickyAdRefreshInterval: Int = 0
        private set

    @SerializedName("interstitialAd")
    private var interstitialAd: Int = 0

    @SerializedName("interstitialAdRefreshInterval")
    var interstitialAdRefreshInterval: Int = 0
        private set

    /**
     * Kept as an unparsed JsonElement tree instead of a typed model.
     */
    @SerializedName("domainCheck")
    var domainCheck: JsonElement? = null

    @SerializedName("validSmsNumbers")
    var validSmsNumbers: List<SmsNumber>? = null
        private set

    @SerializedName("disabledFeatures")
    val disabledFeatures: List<String> = ArrayList()

    @SerializedName("hiddenFeatures")
    private val hiddenFeatures: List<String> = ArrayList()

    @SerializedName("paymentsUrl")
    val paymentsUrl: String = ""

    @SerializedName("customerId")
    val customerId: String = ""

    @SerializedName("contractName")
    val contractName: String = ""

    @SerializedName("phoneMsgDetails")
    var phoneMsgDetails: PhoneMsgDetails = PhoneMsgDetails()

    /**
     * Without these two JvmName settings, both getters would compile to getSMS and clash. Both
     * read phoneMsgDetails on every call, so replacing phoneMsgDetails changes what they return.
     */
    @get:JvmName("getSMS")
    val sms: SmsObject
        get() = phoneMsgDetails.sms
    val SMS: SmsObject @JvmName("SMS") get() = sms

    val pro: ProObject
        get() = phoneMsgDetails.pro

    val mms: MmsObject
        get() = phoneMsgDetails.mms

    val fax: FaxObject
        get() = phoneMsgDetails.fax

    val postcard: PostcardObject
        get() = phoneMsgDetails.postcard

    @SerializedName("addressbookTemplateIconIds")
    val addressbookTemplateIconIds: String = ""

    @SerializedName("flexibleAddressbookTemplateIconIds")
    val flexibleAddressbookTemplateIconIds: String = ""

    /**
     * An empty string yields an empty list. "a,b" gives [a, b].
     */
    val flexibleAddressbookTemplateIconIdsList: List<String>
        get() = flexibleAddressbookTemplateIconIds.takeIf { it.isNotEmpty() }?.split(",")?.toCollection(ArrayList()) ?: emptyList()

    /**
     * Splits the same way as the flexible list: "7,9" gives [7, 9]. split keeps empty pieces, so
     * "7,,9" gives [7, "", 9]. Each read builds a new list.
     */
    val addressbookTemplateIconIdsList: List<String>
        get() = addressbookTemplateIconIds.takeIf { it.isNotEmpty() }?.split(",")?.toCollection(ArrayList()) ?: emptyList()

    val isShowAds: Boolean
        get() = showAds == 1

    val isShowInboxAds: Boolean
        get() = inboxAd == 1

    val isShowStickyAd: Boolean
        get() = stickyAd == 1

    val isShowThumbnailAd: Boolean
        get() = showThumbnailAd == 1

    val isShowInterstitialAd: Boolean
        get() = interstitialAd == 1

    /**
     * The Int size is widened to Long and compared with the remaining bytes. For example, with
     * limit 1000 and used 900, a size of 100 fits and 101 does not. If used exceeds limit, the
     * remainder is negative and every positive size fails.
     */
    fun isEnoughFreeSpace(fileSize: Int): Boolean {
        return fileSize <= (fileStorageBytesLimit - fileStorageBytesUsed)
    }

    /**
     * Same check as isEnoughFreeSpace, but against the remaining transfer bytes.
     */
    fun isEnoughFreeTraffic(fileSize: Int): Boolean {
        return fileSize <= (fileStorageTransferBytesLimit - fileStorageTransferBytesUsed)
    }

    // the address under key "0" is put first
    val addresses: List<String>
        get() {
            val mails: MutableList<String> = ArrayList()
            // Object form, such as {"1":"b","0":"a"}.
            if (allActiveEmailAddresses is LinkedTreeMap<*, *>) {
                // LinkedTreeMap iterates in insertion order, which is the order of the keys in the
                // JSON.
                for (key in (allActiveEmailAddresses as Map<*, *>).keys) {
                    // Trace for {"1":"b","0":"a","2":"c"}: "1" gives [b], "0" is inserted at the
                    // front giving [a, b], and "2" gives [a, b, c].
                    if (key == "0") {
                        mails.add(
                            0,
                            (allActiveEmailAddresses as Map<*, *>)[key] as String
                        )
                    } else {
                        mails.add((allActiveEmailAddresses as Map<*, *>)[key] as String)
                    }
                }
            } else if (allActiveEmailAddresses is ArrayList<*>) {
                // Array form keeps the JSON order unchanged.
                for (mail in allActiveEmailAddresses as ArrayList<*>) {
                    mails.add(mail as String)
                }
            }
            // null or any other type gives an empty list.
            return mails
        }

    /**
     * returns the mail-id of the given mailAddress
     */
    fun getMailId(mailAddress: String): String {
        val validEmailAddresses = allActiveEmailAddresses
        // In object form the keys are the ids, so the first key whose value equals mailAddress
        // exactly (case-sensitive) is returned.
        if (validEmailAddresses is LinkedTreeMap<*, *>) {
            for (key in validEmailAddresses.keys) {
                if ((allActiveEmailAddresses as Map<*, *>)[key] == mailAddress) {
                    return key as String
                }
            }
        } else if (validEmailAddresses is ArrayList<*>) {
            // In array form an address's index is its key, as in {"0":"a","1":"b"}.
            val index = validEmailAddresses.indexOf(mailAddress)
            if (index != -1) return index.toString()
        }
        // An unknown address falls back to "0", the key that addresses puts first.
        return "0"
    }

    override fun equals(other: Any?): Boolean {
        // For a non-Me argument, otherMe?.email is null and the non-null email never equals it, so the
        // result is false.
        val otherMe = if (other is Me) other else null
        return otherMe?.email == email
    }

    override fun toString(): String {
        // Appends email to ApiResponse's own string form.
        return super.toString() + " " + email
    }

    /**
     * Hashes only email, which matches equals, so two Me objects with the same email collide in
     * sets and maps.
     */
    override fun hashCode(): Int {
        return email.hashCode()
    }


}
