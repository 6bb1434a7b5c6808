/*
 * Gson-mapped mail list reply whose unique ids and flag lists arrive compressed and are expanded
 * on demand through Compressing. getGlobalUids decompresses the id array and prefixes each id with
 * the Base64 form of the folder name. Each Flags property decompresses its packed strings afresh
 * on every read, so callers should keep the result rather than read it repeatedly.
 */
package de.pelraro.android.mailapp.mails.list.model

import android.util.Base64

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

import de.pelraro.android.mailapp.api.ApiResponse
import de.pelraro.android.mailapp.mails.list.Compressing

/**
 * DTO: MailListResponse
 */
class MailListResponse : ApiResponse() {

    /** Flags */
    @SerializedName(value = "flags")
    var flags: Flags? = null

    /** Compressed unique ids */
    @SerializedName(value = "uniqueIds")
    var uniqueIds: JsonArray = JsonArray()

    /** Mailheaders */
    @SerializedName(value = "mailheaders")
    var mailheaders: HashMap<String, MailHeaderDto> = HashMap()

    /**
     * A new list is built on each call. For folder "INBOX" and uid 42 the entry is "SU5CT1g=|42",
     * and NO_WRAP keeps a line break out of the prefix.
     */
    fun getGlobalUids(folderGlobalName: String): ArrayList<String> {
        return uniqueIds
                .let { uniqueIdsJsonArray ->
                    Compressing.decompressUniqueIds(uniqueIdsJsonArray)
                }
                .let {
                    val folderGlobalNameEncoded = Base64.encodeToString(folderGlobalName.toByteArray(), Base64.NO_WRAP)
                    ArrayList(it.map { uid ->  "$folderGlobalNameEncoded|$uid"})
                }
    }

    /**
     * Each JSON list holds compressed strings, and one string may expand to several ids. The
     * getters below concatenate all expansions in list order.
     */
    inner class Flags {
        @SerializedName(value = "\\Seen")
        private var seen: ArrayList<String> = ArrayList()

        @SerializedName(value = "\\Flagged")
        private var flagged: ArrayList<String> = ArrayList()

        @SerializedName(value = "\\Answered")
        private var answered: ArrayList<String> = ArrayList()

        /**
         * The dollar sign is escaped so Kotlin does not read it as a string template, which makes
         * the JSON key literally $Forwarded.
         */
        @SerializedName(value = "\$Forwarded")
        private var forwarded: ArrayList<String> = ArrayList()

        val seenFlags: ArrayList<String> get() {
            return ArrayList<String>().apply {
                seen.forEach {
                    addAll(Compressing.decompressString(it))
                }
            }
        }

        val flaggedFlags: ArrayList<String> get() {
            return ArrayList<String>().apply {
                flagged.forEach {
                    addAll(Compressing.decompressString(it))
                }
            }
        }

        val answeredFlags: ArrayList<String> get() {
            return ArrayList<String>().apply {
                answered.forEach {
                    addAll(Compressing.decompressString(it))
                }
            }
        }

        val forwardedFlags: ArrayList<String> get() {
            return ArrayList<String>().apply {
                forwarded.forEach {
                    addAll(Compressing.decompressString(it))
                }
            }
        }
    }
}
