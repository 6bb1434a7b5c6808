/*
 * Declares the suspend operations that list, search, flag, move, delete and read mails and fetch
 * their attachments for an account, with each outcome wrapped in a Result. Mails are addressed in
 * two ways: by folder plus a unique id, or by global ids with no folder, as in getEmailHeaders,
 * moveMails and deleteMails. Binary fetches return a raw OkHttp ResponseBody, which the caller has
 * to read and close.
 */
package de.pelraro.android.mailapp.repository

import de.pelraro.android.mailapp.api.response.MailHeaderResponse
import de.pelraro.android.mailapp.api.response.MailListResponse
import de.pelraro.android.mailapp.api.response.MailSearchResponse
import de.pelraro.android.mailapp.api.response.SaveAttachmentOnlineResponse
import de.pelraro.android.mailapp.api.response.UpdateMailsResponse
import de.pelraro.android.mailapp.api.response.ViewMailResponse
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.CompressableList
import okhttp3.ResponseBody

interface RemoteMailListDataSource {
    suspend fun listMails(
        account: Account,
        folder: String,
        withHeaders: Boolean,
        teaserLength: Int,
        flagUniqueIds: CompressableList,
    ): Result<MailListResponse>

    suspend fun getEmailHeaders(
        account: Account,
        globalMailIds: List<String>,
        teaserLength: Int,
    ): Result<MailHeaderResponse>

    suspend fun searchMail(
        account: Account,
        criteriaArray: String,
        folder: String,
        withHeaders: Boolean,
        teaserLength: Int,
        sortBy: String,
        direction: String,
    ): Result<MailSearchResponse>

    /**
     * uniqueIds and globalMailIds are single strings here, unlike the Set taken by moveMails, so
     * several ids have to be packed into one string before the call. status is an Int, not a
     * Boolean.
     */
    suspend fun setMailFlag(
        account: Account,
        folder: String,
        uniqueIds: String,
        globalMailIds: String,
        flag: String,
        status: Int,
    ): Result<UpdateMailsResponse>

    /**
     * Because globalUids is a Set, duplicate ids collapse before the request is made.
     */
    suspend fun moveMails(
        account: Account,
        globalUids: Set<String>,
        targetFolder: String,
    ): Result<UpdateMailsResponse>

    suspend fun deleteMails(account: Account, globalUids: Set<String>): Result<UpdateMailsResponse>

    suspend fun viewMail(
        account: Account,
        folder: String,
        uniqueId: String,
        withHeader: Boolean,
    ): Result<ViewMailResponse>

    /**
     * The attachment is picked by section within the mail named by folder and uniqueId.
     * getInlineImage picks by cid instead.
     */
    suspend fun downloadAttachment(
        account: Account,
        folder: String,
        uniqueId: String,
        section: String,
    ): Result<ResponseBody>

    suspend fun getAttachmentPreview(
        account: Account,
        folder: String,
        uniqueId: String,
        section: String,
        maxHeight: Int,
        maxWidth: Int,
        mode: String,
    ): Result<ResponseBody>

    suspend fun getInlineImage(
        account: Account,
        folder: String,
        uniqueId: String,
        cid: String,
    ): Result<ResponseBody>

    /**
     * The attachment is stored into targetFolder on the server instead of being streamed back, so
     * a typed response replaces the ResponseBody.
     */
    suspend fun saveAttachmentOnline(
        account: Account,
        folder: String,
        uniqueId: String,
        section: String,
        targetFolder: String,
    ): Result<SaveAttachmentOnlineResponse>
}
