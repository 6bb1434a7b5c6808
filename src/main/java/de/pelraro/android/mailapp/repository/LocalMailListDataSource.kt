/*
 * Declares the local cache interface for the mail list. It stores header lists and global uid
 * lists per account and folder, mail bodies, cached bitmaps and folder timestamps. It also holds
 * per-account and per-mail display flags, such as the preview line count and choices about loading
 * images. Every header operation is a suspend function, so callers need a coroutine for them,
 * while the other members are plain calls.
 */
package de.pelraro.android.mailapp.repository

import android.graphics.Bitmap
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.MailHeader
import java.io.File
import java.io.IOException

interface LocalMailListDataSource {

    suspend fun getHeadersOfFolderFromCache(
        account: Account,
        folderGlobalName: String
    ): List<MailHeader>

    /**
     * The folder comes first and the account last, as in getGlobalUidsFromCache, while the header
     * reads take the account first.
     */
    fun writeGlobalUidsToCache(
        folderParam: String,
        globalUids: List<String>,
        account: Account
    )

    /**
     * Null is a separate outcome from an empty list, so callers have to handle both.
     */
    fun getGlobalUidsFromCache(folderGlobalName: String, account: Account): ArrayList<String>?

    suspend fun getHeadersByGlobalUid(
        account: Account,
        globalMailIds: Collection<String>
    ): List<MailHeader>

    /**
     * The return type is non-null, so this call can never hand back null for a uid.
     */
    suspend fun getMailHeaderByUid(account: Account, uid: String): MailHeader

    suspend fun updateHeaderCache(header: List<MailHeader>)

    suspend fun deleteHeadersFromCache(account: Account, deleteList: MutableSet<String>)

    fun setTimeStamp(account: Account, folderParam: String, timestamp: Long)

    /**
     * The result is nullable, whereas writeImage declares IOException, so reading and writing
     * report trouble in different ways.
     */
    fun readImage(cacheFile: File): Bitmap?

    @Throws(IOException::class)
    fun writeImage(cacheFile: File, bitmap: Bitmap): File

    fun writeMailBodyToCache(
        account: Account,
        folderParam: String,
        uid: String,
        body: String
    )

    fun readMailBodyFromCache(account: Account, globalUid: String): String

    /**
     * Deletion is keyed by globalUid and mailMd5, not by the account, folder and uid that
     * writeMailBodyToCache takes.
     */
    fun deleteMailBodyFromCache(globalUid: String, mailMd5: String)

    fun getTimeStamp(account: Account, folderParam: String): Long

    fun getPreviewMaxLines(account: Account): Int

    fun setPreviewMaxLines(account: Account, lines: Int)

    fun globalAutoLoadEmbeddedImages(account: Account): Boolean

    fun globalAutoLoadExternalImages(account: Account): Boolean

    fun getUserClickedOnShowExternalImages(
        account: Account,
        folderName: String,
        uid: String
    ): Boolean

    fun getUserClickedOnShowEmbeddedImages(
        account: Account,
        folderName: String,
        uid: String
    ): Boolean

    /**
     * This flag is keyed by the whole MailHeader, whereas the other per-mail image flags take a
     * folder name and a uid.
     */
    fun getForceLoadImages(account: Account, header: MailHeader): Boolean

    fun setForceLoadImages(account: Account, header: MailHeader, forceLoad: Boolean)

    fun setAutoLoadEmbeddedImages(account: Account, checked: Boolean)

    fun setAutoLoadExternalImages(account: Account, checked: Boolean)

    fun setAdvancedAppearance(account: Account, advancedAppearance: Boolean)

    fun isAdvancedAppearance(account: Account): Boolean

    fun getBase64EncodedFolder(folder: String): String

    fun getRemovedExternalResources(
        account: Account,
        folderName: String,
        uid: String
    ): Boolean

    fun setRemovedExternalResources(
        account: Account,
        folderName: String,
        uid: String,
        value: Boolean
    )

    fun setUserClickedOnShowExternalImages(
        account: Account,
        folderName: String,
        uid: String
    )

    fun setUserClickedOnShowEmbeddedImages(
        account: Account,
        folderName: String,
        uid: String
    )
}
