/*
 * Keeps each account's mail-list state in three stores: SharedPreferences for display and
 * image-loading flags, files reached through Cache for global UID lists, sync timestamps and
 * message bodies, and a Room database for mail headers. Preference keys start with the account's
 * mailMd5, then "@" and a setting name, with folder and uid added for per-message flags. Every
 * file path removes all "/" from the folder name, so each folder maps to one directory under
 * "mails/". A global UID is a Base64 folder name and a mail uid joined by "|"; body reads and
 * deletes split it and decode the folder before building the same path that writes use.
 */
package de.pelraro.android.mailapp.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64

import androidx.room.withTransaction

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp.Companion.get
import de.pelraro.android.mailapp.app.MailApp.Companion.instance
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.database.AppDatabase
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.MailHeader
import de.pelraro.android.mailapp.utilities.MyLog

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.lang.reflect.Type

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalMailListDataSourceImpl(val db: AppDatabase) : LocalMailListDataSource {
    /**
     * App-wide preferences hold appearance and auto-load settings; the per-message image flags
     * below go to a separate preference file instead.
     */
    private val prefs = instance.prefs
    override fun getPreviewMaxLines(account: Account): Int {
        // Returns 1 when nothing has been stored yet; for mailMd5 "x" the key is
        // "x@email_preview_max_lines".
        return prefs.getInt(account.mailMd5 + "@email_preview_max_lines", 1)
    }

    override fun setPreviewMaxLines(account: Account, lines: Int) {
        prefs.edit().putInt(account.mailMd5 + "@email_preview_max_lines", lines).apply()
    }

    override fun isAdvancedAppearance(account: Account?): Boolean {
        // With no account or a null mailMd5 this returns true, the same as the stored default, so
        // advanced appearance stays on until it is turned off.
        return if (account != null && account.mailMd5 != null) {
            prefs.getBoolean(account.mailMd5 + "@list_appearance_advanced", true)
        } else {
            true
        }
    }

    override fun setAdvancedAppearance(account: Account, advancedAppearance: Boolean) {
        prefs.edit().putBoolean(account.mailMd5 + "@list_appearance_advanced", advancedAppearance).apply()
    }

    override fun setForceLoadImages(account: Account, header: MailHeader, forceLoad: Boolean) {
        val accountMd5 = account.mailMd5
        // The file name is built from the app_name string with its dots removed (for example "a.b"
        // gives "de.ab.app.images"). Every per-message getter and setter repeats this step, so
        // they all read and write one file.
        val packageName = get(R.string.app_name).replace(".", "")
        val editor =
            instance.getSharedPreferences("de.$packageName" + ".app.images", Context.MODE_PRIVATE)
                .edit()
        // For mailMd5 "x", folder "INBOX" and uid "7" the key is "x@force_load_INBOX_7"; apply()
        // writes to disk asynchronously.
        editor.putBoolean(
            accountMd5 + "@force_load_" + header.folder + "_" + header.uid,
            forceLoad
        )
        editor.apply()
    }

    override fun getForceLoadImages(account: Account, header: MailHeader): Boolean {
        val accountMd5 = account.mailMd5
        val packageName = get(R.string.app_name).replace(".", "")
        return instance.getSharedPreferences(
            "de.$packageName" + ".app.images",
            Context.MODE_PRIVATE
        )
            .getBoolean(
                accountMd5 + "@force_load_" + header.folder + "_" + header.uid,
                false
            )
    }

    override fun setRemovedExternalResources(
        account: Account,
        folderName: String,
        uid: String,
        value: Boolean
    ) {
        val accountMd5 = account.mailMd5
        val packageName = get(R.string.app_name).replace(".", "")
        val editor =
            instance.getSharedPreferences("de.$packageName" + ".app.images", Context.MODE_PRIVATE)
                .edit()
        // No "_" comes between the setting name and folderName, giving keys like
        // "x@removed_external_resourcesINBOX_7"; the getter builds the key the same way, so the
        // two must change together.
        editor.putBoolean(
            accountMd5 + "@removed_external_resources" + folderName + "_" + uid,
            value
        )
        editor.apply()
    }

    override fun getRemovedExternalResources(
        account: Account,
        folderName: String,
        uid: String,
    ): Boolean {
        val accountMd5 = account.mailMd5
        val packageName = get(R.string.app_name).replace(".", "")
        return instance.getSharedPreferences(
            "de.$packageName" + ".app.images",
            Context.MODE_PRIVATE
        )
            .getBoolean(accountMd5 + "@removed_external_resources" + folderName + "_" + uid, false)
    }

    override fun setUserClickedOnShowEmbeddedImages(
        account: Account,
        folderName: String,
        uid: String
    ) {
        val accountMd5 = account.mailMd5
        val packageName = get(R.string.app_name).replace(".", "")
        val editor =
            instance.getSharedPreferences("de.$packageName" + ".app.images", Context.MODE_PRIVATE)
                .edit()
        // Only true is ever stored here; nothing in this class clears the flag once it is set.
        editor.putBoolean(accountMd5 + "@embeddedImages_" + folderName + "_" + uid, true)
        editor.apply()
    }

    override fun getUserClickedOnShowEmbeddedImages(
        account: Account,
        folderName: String,
        uid: String,
    ): Boolean {
        val accountMd5 = account.mailMd5
        val packageName = get(R.string.app_name).replace(".", "")
        return instance.getSharedPreferences(
            "de.$packageName" + ".app.images",
            Context.MODE_PRIVATE
        )
            .getBoolean(accountMd5 + "@embeddedImages_" + folderName + "_" + uid, false)
    }

    override fun setUserClickedOnShowExternalImages(
        account: Account,
        folderName: String,
        uid: String
    ) {
        val accountMd5 = account.mailMd5
        val packageName = get(R.string.app_name).replace(".", "")
        val editor =
            instance.getSharedPreferences("de.$packageName" + ".app.images", Context.MODE_PRIVATE)
                .edit()
        editor.putBoolean(accountMd5 + "@externalImages_" + folderName + "_" + uid, true)
        editor.apply()
    }

    override fun getUserClickedOnShowExternalImages(
        account: Account, folderName: String,
        uid: String
    ): Boolean {
        val accountMd5 = account.mailMd5
        val packageName = get(R.string.app_name).replace(".", "")
        return instance.getSharedPreferences(
            "de.$packageName" + ".app.images",
            Context.MODE_PRIVATE
        )
            .getBoolean(accountMd5 + "@externalImages_" + folderName + "_" + uid, false)
    }


    /**
     * External images default to off, while embedded images below default to on.
     */
    override fun globalAutoLoadExternalImages(account: Account): Boolean {
        val accountUid = account.mailMd5
        return prefs.getBoolean(
            accountUid + "@EmailSettingsFragment_Autoload_external_images",
            false
        )
    }

    override fun globalAutoLoadEmbeddedImages(account: Account): Boolean {
        val accountUid = account.mailMd5
        return prefs.getBoolean(
            accountUid + "@EmailSettingsFragment_Autoload_embedded_images",
            true
        )
    }

    override fun setAutoLoadExternalImages(account: Account, checked: Boolean) {
        val accountUid = account.mailMd5
        val editor = prefs.edit()
        editor.putBoolean(
            accountUid + "@EmailSettingsFragment_Autoload_external_images", checked
        )
        editor.apply()
    }

    override fun setAutoLoadEmbeddedImages(account: Account, checked: Boolean) {
        val accountUid = account.mailMd5
        val editor = prefs.edit()
        editor.putBoolean(
            accountUid + "@EmailSettingsFragment_Autoload_embedded_images", checked
        )
        editor.apply()
    }

    override fun getGlobalUidsFromCache(folderGlobalName: String, account: Account): ArrayList<String> {
        val accountMd5 = account.mailMd5
        // An empty or null mailMd5 returns an empty list before any file access.
        if (TextUtils.isEmpty(accountMd5)) {
            return ArrayList()
        }
        var foldername = folderGlobalName
        // replace() already removes every "/", so this loop runs at most once; "A/B/C" becomes
        // "ABC", and "A/B" uses the same directory as "AB".
        while (foldername.contains("/")) {
            foldername = foldername.replace("/", "")
        }

        val file = Cache.getFile("mails/$foldername", "globalUids", accountMd5)
        if (file.exists()) {
            // The TypeToken keeps the generic list type so Gson can build an ArrayList<String>
            // from the JSON.
            val listOfUids: Type = object : TypeToken<ArrayList<String?>?>() {}.type
            var fis: FileInputStream? = null
            try {
                fis = FileInputStream(file)
                // The reader expects a serialized object whose toString() is the JSON array that
                // writeGlobalUidsToCache passes to Cache.writeObject.
                val ois = ObjectInputStream(fis)
                return Gson().fromJson(ois.readObject().toString(), listOfUids)
            } catch (e: Exception) {
                e.printStackTrace()
                return ArrayList()
            } finally {
                fis?.close()
            }
        }
        return ArrayList()
    }

    override fun getBase64EncodedFolder(folder: String): String {
        // NO_WRAP keeps the result on one line with no trailing newline, so it can sit in front of
        // "|" in a global UID; "INBOX" becomes "SU5CT1g=".
        return Base64.encodeToString(folder.toByteArray(charset("UTF-8")), Base64.NO_WRAP)
    }

    override fun writeGlobalUidsToCache(
        folderParam: String,
        globalUids: List<String>,
        account: Account
    ) {
        val accountMd5 = account.mailMd5
        if (TextUtils.isEmpty(accountMd5)) {
            return
        }
        var foldername = folderParam
        while (foldername.contains("/")) {
            foldername = foldername.replace("/", "")
        }
        // The list is stored as a Gson JSON string at the same "mails/<folder>/globalUids" path
        // that getGlobalUidsFromCache reads.
        Cache.writeObject(Cache.getFile("mails/$foldername", "globalUids", accountMd5), Gson().toJson(globalUids))
    }


    override suspend fun getHeadersOfFolderFromCache(account: Account, folderGlobalName: String): List<MailHeader> {
        return withContext(Dispatchers.IO) {
            // This query goes through the constructor's db, while the other header methods use
            // Cache.db.
            db.mailHeaderDao().getMailHeadersFromCache(account.mailMd5, folderGlobalName)
        }
    }

    override fun readMailBodyFromCache(account: Account, globalUid: String): String? {
        try {
            val accountMd5 = account.mailMd5
            // globalUid has the form <Base64 folder>|<uid>
            val globalUidParts = globalUid.split("[|]".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            // Base64 output never contains "|", so the first part is always the folder. For
            // "SU5CT1g=|42" the body file is mails/INBOX/bodies/body_42. A globalUid with no "|"
            // has only one part, and index 1 throws, which is caught below.
            val folder = globalUidParts[0]
            val mailUid = globalUidParts[1]
            var foldername = String(Base64.decode(folder.toByteArray(Charsets.UTF_8), Base64.NO_WRAP), Charsets.UTF_8)
            while (foldername.contains("/")) {
                foldername = foldername.replace("/", "")
            }
            val dir = Cache.getFolder("mails/$foldername/bodies", accountMd5)
            val file = File(dir, "body_$mailUid")
            return if (file.exists()) {
                file.readText()
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("readMailBodyFromCache globalUid=$globalUid")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }

    /**
     * Unlike the read and delete methods, this takes the plain folder name rather than a global
     * UID, so the caller passes the decoded name.
     */
    override fun writeMailBodyToCache(
        account: Account,
        folderParam: String,
        uid: String,
        body: String
    ) {
        var foldername = folderParam
        while (foldername.contains("/")) {
            foldername = foldername.replace("/", "")
        }
        val dir = Cache.getFolder("mails/$foldername/bodies", account.mailMd5)
        val file = File(dir, "body_$uid")
        // Missing directories are created first; if neither the directory nor the file can be
        // made, the body is not written. writeText replaces any earlier content.
        if (dir.exists() || dir.mkdirs()) {
            if (file.exists() || file.createNewFile()) {
                file.writeText(body)
            }
        }
    }

    /**
     * With no try block here, a globalUid that has no "|" or holds invalid Base64 throws to the
     * caller. The result of delete() is ignored, so a missing file is a no-op.
     */
    override fun deleteMailBodyFromCache(globalUid: String, mailMd5: String) {
        val global = globalUid.split("[|]".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val folder = global[0]
        val uid = global[1]
        var foldername = String(Base64.decode(folder.toByteArray(Charsets.UTF_8), Base64.NO_WRAP), Charsets.UTF_8)
        while (foldername.contains("/")) {
            foldername = foldername.replace("/", "")
        }
        val dir = Cache.getFolder("mails/$foldername/bodies", mailMd5)
        val file = File(dir, "body_$uid")
        file.delete()
    }

    override suspend fun getHeadersByGlobalUid(
        account: Account,
        globalMailIds: Collection<String>
    ): List<MailHeader> {
        return withContext(Dispatchers.IO) {
            val maildata: MutableList<MailHeader> = ArrayList()
            // Each id costs one query; ids with no stored header are skipped, and results follow
            // the collection's iteration order.
            for (globalId in globalMailIds) {
                val mailHeader = Cache.db.mailHeaderDao()
                    .getHeader(account.mailMd5, globalId)
                if (mailHeader != null) {
                    maildata.add(mailHeader)
                }
            }
            return@withContext maildata
        }
    }

    override suspend fun getMailHeaderByUid(
        account: Account,
        globalUid: String
    ): MailHeader? {
        // This logs at error level on every call.
        MyLog.e("DebugView getMailByUidFlow Method Call $globalUid")
        val accountMd5 = account.mailMd5
        return withContext(Dispatchers.IO) {
            Cache.db.mailHeaderDao().getHeader(accountMd5, globalUid)
        }
    }

    override suspend fun deleteHeadersFromCache(account: Account, deleteList: Set<String>) {
        //batching
        for (batch in deleteList.chunked(100)) {
            Cache.db.mailHeaderDao()
                .deleteHeaderByGlobalUid(account.mailMd5, *batch.toTypedArray())
        }
    }

    override suspend fun updateHeaderCache(headers: List<MailHeader>) {
        val db = Cache.db
        // The transaction makes the whole list of upserts commit together, or none of them if one
        // fails.
        db.withTransaction {
            db.mailHeaderDao().upsertAll(headers)
        }
    }

    override fun getTimeStamp(account: Account, folderParam: String): Long {
        val accountUid = account.mailMd5
        if (TextUtils.isEmpty(accountUid)) {
            // -1 means "no timestamp" and is returned both for a missing account hash and for a
            // read error.
            return -1
        }
        var foldername = folderParam
        while (foldername.contains("/")) {
            foldername = foldername.replace("/", "")
        }
        val f = Cache.getFile("mails/$foldername", "timeStamp", accountUid)
        return try {
            Cache.getTimeStamp(f)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            -1
        }
    }

    override fun setTimeStamp(account: Account, folderParam: String, timestamp: Long) {
        val accountUid = account.mailMd5
        if (TextUtils.isEmpty(accountUid)) {
            return
        }
        var foldername = folderParam
        while (foldername.contains("/")) {
            foldername = foldername.replace("/", "")
        }
        val f = Cache.getFile("mails/$foldername", "timeStamp", accountUid)
        // Write failures are swallowed, so a later getTimeStamp may return an older value or -1.
        try {
            Cache.writeTimestamp(f, timestamp)
        } catch (e: java.lang.Exception) {
        }
    }

    override fun readImage(cacheFile: File): Bitmap? {
        var bitmap: Bitmap? = null
        if (cacheFile.exists()) {
            var `is`: InputStream? = null
            try {
                `is` = FileInputStream(cacheFile)
                val buf = BufferedInputStream(`is`)
                // decodeStream returns null for data it cannot decode, and a missing file also
                // gives null; closing the underlying stream in finally releases the file.
                bitmap = BitmapFactory.decodeStream(buf)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            } finally {
                `is`?.close()
            }
        }
        return bitmap
    }

    @Throws(IOException::class)
    override fun writeImage(cacheFile: File, bitmap: Bitmap): File {
        var oStream: FileOutputStream? = null
        try {
            var create = false
            // If the parent directory is missing, mkdirs() is tried. If that fails, or there is no
            // parent, createNewFile() is tried. An existing parent allows writing right away.
            // After mkdirs succeeds, FileOutputStream creates the file itself.
            if (cacheFile.parentFile == null || !cacheFile.parentFile!!.exists()) {
                if (cacheFile.parentFile != null && cacheFile.parentFile!!.mkdirs()) {
                    create = true
                } else if (cacheFile.createNewFile()) {
                    create = true
                }
            } else {
                create = true
            }
            if (create) {
                oStream = FileOutputStream(cacheFile)
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, oStream)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            oStream?.close()
        }
        return cacheFile
    }
}
