/*
 * Routes mail operations to one of two injected sources. Each method forwards to exactly one of
 * them. Searching, listing, fetching headers, deleting, moving, flagging, viewing, inline images
 * and attachments go to the remote source. Cache and per-account display settings go to the local
 * source. The class keeps no state of its own and never chains the two sources, so callers must do
 * any sequencing themselves, such as fetching headers remotely and then storing them with
 * updateHeaderCache.
 */
package de.pelraro.android.mailapp.repository

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.response.MailHeaderResponse
import de.pelraro.android.mailapp.api.response.MailListResponse
import de.pelraro.android.mailapp.api.response.MailSearchResponse
import de.pelraro.android.mailapp.api.response.SaveAttachmentOnlineResponse
import de.pelraro.android.mailapp.api.response.UpdateMailsResponse
import de.pelraro.android.mailapp.api.response.ViewMailResponse
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.CompressableList
import de.pelraro.android.mailapp.model.MailHeader
import java.io.File
import javax.inject.Inject
import okhttp3.ResponseBody

/**
 * The constructor is annotated for injection. The remote and local sources are the only
 * collaborators, and every method here reads or writes through one of them.
 */
class MailRepository @Inject constructor(
    private val remoteMailListDataSource: RemoteMailListDataSource,
    private val localMailListDataSource: LocalMailListDataSource
) {

    /**
     * Handled entirely by the local source. It is not a suspend function, so no coroutine is
     * needed.
     */
    fun getBase64EncodedFolder(folder:String):String=
        localMailListDataSource.getBase64EncodedFolder(folder)

    /**
     * Taking a Set means duplicate ids are already collapsed before the local source sees them.
     */
    suspend fun deleteHeadersFromCache(account: Account, deleteList: Set<String>) =
        localMailListDataSource.deleteHeadersFromCache(account,deleteList)

    /**
     * Stored per account. The setter and the global getters below go through the same local
     * source.
     */
    fun setAutoLoadEmbeddedImages(account: Account, checked: Boolean) =
        localMailListDataSource.setAutoLoadEmbeddedImages(account,checked)

    fun setAutoLoadExternalImages(account: Account, checked: Boolean) =
        localMailListDataSource.setAutoLoadExternalImages(account,checked)

    fun globalAutoLoadExternalImages(account: Account): Boolean =
        localMailListDataSource.globalAutoLoadExternalImages(account)


    fun globalAutoLoadEmbeddedImages(account: Account): Boolean =
        localMailListDataSource.globalAutoLoadEmbeddedImages(account)

    /**
     * This per-message flag is keyed by account, folder name and uid rather than by a MailHeader.
     */
    fun getUserClickedOnShowExternalImages(
        account: Account,
        folderName: String,
        uid: String
    ): Boolean =
        localMailListDataSource.getUserClickedOnShowExternalImages(account,folderName,uid)

    /**
     * There is no value parameter, so through this class the flag can only be set, never cleared.
     */
    fun setUserClickedOnShowExternalImages(account: Account, folderName: String, uid: String) =
        localMailListDataSource.setUserClickedOnShowExternalImages(account,folderName,uid)


    fun getUserClickedOnShowEmbeddedImages(
        account: Account,
        folderName: String,
        uid: String
    ): Boolean =
        localMailListDataSource.getUserClickedOnShowEmbeddedImages(account,folderName,uid)


    /**
     * This has the same mark-only shape as the external-images setter: it takes no value to clear
     * the flag.
     */
    fun setUserClickedOnShowEmbeddedImages(account: Account, folderName: String, uid: String) =
        localMailListDataSource.setUserClickedOnShowEmbeddedImages(account,folderName,uid)


    /**
     * Unlike the click flags, this setting is keyed by the whole MailHeader.
     */
    fun getForceLoadImages(account: Account, header: MailHeader): Boolean =
        localMailListDataSource.getForceLoadImages(account,header)


    fun setForceLoadImages(account: Account, header: MailHeader, forceLoad: Boolean) =
        localMailListDataSource.setForceLoadImages(account, header, forceLoad)


    fun getRemovedExternalResources(account: Account, folderName: String, uid: String): Boolean =
        localMailListDataSource.getRemovedExternalResources(account,folderName, uid)


    /**
     * Unlike the click setters, this one takes an explicit value, so it can switch the flag either
     * way.
     */
    fun setRemovedExternalResources(
        account: Account,
        folderName: String,
        uid: String,
        value: Boolean
    ) = localMailListDataSource.setRemovedExternalResources(account,folderName, uid,value)


    /**
     * The nullable criteriaArray and the sortBy and direction strings are passed through
     * unchanged. Any checking of them happens in the remote source.
     */
    suspend fun searchMail(
        account: Account,
        criteriaArray: String?,
        folder: String,
        withHeaders: Boolean,
        teaserLength: Int,
        sortBy: String,
        direction: String
    ): Result<MailSearchResponse> =
        remoteMailListDataSource.searchMail(account,criteriaArray,folder,withHeaders,
            teaserLength,sortBy,direction
        )



    suspend fun getEmailHeaders(account: Account, globalMailIds:List<String>,teaserLength:Int)
            : Result<MailHeaderResponse> =
        remoteMailListDataSource.getEmailHeaders(account,globalMailIds,teaserLength)

    /**
     * The timestamp is stored per account and per folder. getTimeStamp below reads it back with
     * the same two keys.
     */
    fun setTimeStamp(account: Account,folderParam: String,timestamp:Long) =
        localMailListDataSource.setTimeStamp(account,folderParam,timestamp)

    fun getTimeStamp(account: Account, folderParam: String) =
        localMailListDataSource.getTimeStamp(account,folderParam)

    /**
     * The CompressableList of flag ids is forwarded as given.
     */
    suspend fun listMails(
        account: Account,
        folder: String,
        withHeaders: Boolean,
        teaserLength: Int,
        flagUniqueIds: CompressableList
    ): Result<MailListResponse> =
        remoteMailListDataSource.listMails(account,folder,withHeaders,teaserLength,
            flagUniqueIds
        )

    /**
     * This reads from the local cache, not the server, and is declared to return a non-null
     * MailHeader.
     */
    suspend fun getMailHeaderByUid(account: Account, globalUid:String):MailHeader=
            localMailListDataSource.getMailHeaderByUid(account,globalUid)

    /**
     * The body is keyed by globalUid and mailMd5 alone, with no account argument.
     */
    fun deleteMailBodyFromCache(globalUid: String, mailMd5: String) =
        localMailListDataSource.deleteMailBodyFromCache(globalUid,mailMd5)

    /**
     * The server request takes a Set of global uids. Cached headers and bodies are not touched
     * here; deleteHeadersFromCache and deleteMailBodyFromCache must be called separately.
     */
    suspend fun deleteMails(account: Account, globalUids:  Set<String>): Result<UpdateMailsResponse> =
        remoteMailListDataSource.deleteMails(account,globalUids)

    suspend fun moveMails(
        account: Account,
        globalUids: Set<String>,
        targetFolder: String
    ): Result<UpdateMailsResponse> =
        remoteMailListDataSource.moveMails(account,globalUids,targetFolder)

    /**
     * Writing a body takes account, folder and uid, while readMailBodyFromCache takes account and
     * a single globalUid.
     */
    internal fun writeMailBodyToCache(account: Account, folderParam: String, uid: String, body: String) =
        localMailListDataSource.writeMailBodyToCache(account,folderParam,uid,body)

    fun readMailBodyFromCache(account: Account, globalUid: String):String =
        localMailListDataSource.readMailBodyFromCache(account,globalUid)

    /**
     * No account is passed, so whatever the headers carry is what the local source works with.
     */
    suspend fun updateHeaderCache(headers: List<MailHeader>) =
        localMailListDataSource.updateHeaderCache(headers)

    suspend fun getHeadersOfFolderFromCache(
        account: Account,
        folderGlobalName: String
    ): List<MailHeader> =
        localMailListDataSource.getHeadersOfFolderFromCache(account,folderGlobalName)

    suspend fun getHeadersByGlobalUid(
        account: Account,
        globalMailIds: Collection<String>
    ): List<MailHeader> =
        localMailListDataSource.getHeadersByGlobalUid(account,globalMailIds)

    /**
     * The parameter order here is folder, list, then account, which differs from most methods in
     * this class. Named arguments avoid mixing them up.
     */
    internal fun writeGlobalUidsToCache(folderParam: String, globalUids: List<String>,account: Account) =
        localMailListDataSource.writeGlobalUidsToCache(folderParam, globalUids,account)

    /**
     * The result is declared as a mutable ArrayList rather than a List.
     */
    internal fun getGlobalUidsFromCache(folderGlobalName: String, account: Account): ArrayList<String> =
        localMailListDataSource.getGlobalUidsFromCache(folderGlobalName,account)

    /**
     * The File from the local source is returned to the caller.
     */
    internal fun writeImage(cacheFile: File, bitmap: Bitmap): File =
        localMailListDataSource.writeImage(cacheFile,bitmap)

    internal fun readImage(cacheFile: File): Bitmap =
        localMailListDataSource.readImage(cacheFile)


    /**
     * The raw ResponseBody is returned, so the caller decodes it and, for example, stores it with
     * writeImage. cid selects the inline part.
     */
    suspend fun getInlineImage(
        account: Account,
        folder: String,
        uniqueId: String,
        cid: String
    ): Result<ResponseBody> =
        remoteMailListDataSource.getInlineImage(account,folder, uniqueId, cid)

    suspend fun saveAttachmentOnline(
        account: Account,
        folder: String,
        uniqueId: String,
        section: String,
        targetFolder: String
    ): Result<SaveAttachmentOnlineResponse> =
        remoteMailListDataSource.saveAttachmentOnline(account,folder, uniqueId, section,targetFolder)



    /**
     * The attachment comes back as a raw ResponseBody for the caller to stream or save.
     */
    suspend fun downloadAttachment(
        account: Account,
        folder: String,
        uniqueId: String,
        section: String,
    ): Result<ResponseBody> =
        remoteMailListDataSource.downloadAttachment(account,folder, uniqueId, section)


    /**
     * This is the only remote call that adds values of its own. Every preview is requested at 96
     * by 96 together with the fixed string "outbound", so callers cannot choose the size.
     */
    suspend fun getAttachmentPreview(
        account: Account,
        folder: String,
        uniqueId: String,
        section: String
    ): Result<ResponseBody> {
        val width = 96
        val height = 96

        return remoteMailListDataSource.getAttachmentPreview(account,
            folder, uniqueId, section, width, height, "outbound")
    }

    /**
     * uniqueIds and globalMailIds are single Strings, not collections, and status is an Int. All
     * of them go to the remote source as given.
     */
    suspend fun setMailFlag(
        account: Account,
        folder: String,
        uniqueIds: String,
        globalMailIds: String,
        flag:String,
        status:Int
    ): Result<UpdateMailsResponse> {
        return  remoteMailListDataSource.setMailFlag(account,folder, uniqueIds,
                                                                globalMailIds,flag,status)
    }

    /**
     * withHeader is forwarded to choose whether the response includes header data.
     */
    suspend fun viewMail(account: Account,
                         folder: String,
                         uniqueId: String,
                         withHeader: Boolean): Result<ViewMailResponse> {
        return remoteMailListDataSource.viewMail(account,
                                            folder,
                                            uniqueId,
                                withHeader)
    }

    fun getPreviewMaxLines(account: Account): Int =
        localMailListDataSource.getPreviewMaxLines(account)

    /**
     * lines is stored as given; no range check happens in this class.
     */
    fun setPreviewMaxLines(account: Account, lines: Int) =
        localMailListDataSource.setPreviewMaxLines(account,lines)

    /**
     * This is the only method here that accepts a nullable account. What happens with null is
     * decided by the local source.
     */
    fun isAdvancedAppearance(account: Account?): Boolean =
        localMailListDataSource.isAdvancedAppearance(account)

    fun setAdvancedAppearance(account: Account, advancedAppearance: Boolean) =
        localMailListDataSource.setAdvancedAppearance(account,advancedAppearance)
}
