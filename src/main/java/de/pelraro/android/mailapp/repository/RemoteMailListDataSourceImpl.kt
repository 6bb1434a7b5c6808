/*
 * Adapts the app's account-based mail requests to the lower-level MailListApi calls, so each
 * method here is a thin translator with no caching or retry. Every call builds a bearer
 * authorization header from the given Account's access token and forwards its arguments
 * positionally, turning Boolean flags into 1 or 0 and sets or lists of mail IDs into single
 * comma-separated strings. The Result from the API comes back to the caller unchanged, so failures
 * are reported by MailListApi, not handled here. The class holds no state besides the injected
 * API, and its calls need no particular order.
 */
package de.pelraro.android.mailapp.repository

import de.pelraro.android.mailapp.api.CompressableListTypeAdapter
import de.pelraro.android.mailapp.api.definition.MailListApi
import de.pelraro.android.mailapp.api.response.MailHeaderResponse
import de.pelraro.android.mailapp.api.response.MailListResponse
import de.pelraro.android.mailapp.api.response.MailSearchResponse
import de.pelraro.android.mailapp.api.response.SaveAttachmentOnlineResponse
import de.pelraro.android.mailapp.api.response.UpdateMailsResponse
import de.pelraro.android.mailapp.api.response.ViewMailResponse
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.CompressableList
import okhttp3.ResponseBody

/**
 * The only dependency is the public mailListApi property, and the token is read from the Account
 * on every call, so a token replaced on that account is used by the next request without
 * rebuilding this object.
 */
class RemoteMailListDataSourceImpl(val mailListApi: MailListApi) : RemoteMailListDataSource {

    override suspend fun viewMail(
        account: Account,
        folder: String,
        uniqueId: String,
        withHeader: Boolean
    ): Result<ViewMailResponse> {
        // The server gets withHeader as an integer flag: true becomes 1, false becomes 0.
        return mailListApi.viewMail(
            "Bearer ${account.accessToken}",
            folder,
            uniqueId,
            if (withHeader) 1 else 0
        )
    }

    override suspend fun setMailFlag(
        account: Account,
        folder: String, uniqueIds: String,
        globalMailIds: String, flag: String, status: Int
    ): Result<UpdateMailsResponse> {
        // Unlike moveMails and deleteMails, this passes uniqueIds and globalMailIds through as
        // given, so callers must already have joined them into the string form the API expects.
        return mailListApi.setMailFlag(
            "Bearer ${account.accessToken}",
            folder,
            uniqueIds,
            globalMailIds,
            flag,
            status
        )
    }

    override suspend fun getAttachmentPreview(
        account: Account,
        folder: String,
        uniqueId: String,
        section: String,
        maxHeight: Int,
        maxWidth: Int,
        mode: String
    ): Result<ResponseBody> {
        return mailListApi.getAttachmentPreview(
            "Bearer ${account.accessToken}",
            folder,
            uniqueId,
            section,
            maxHeight,
            maxWidth,
            mode
        )
    }

    override suspend fun downloadAttachment(
        account: Account,
        folder: String,
        uniqueId: String,
        section: String
    ): Result<ResponseBody> {
        return mailListApi.downloadAttachment(
            "Bearer ${account.accessToken}",
            folder,
            uniqueId,
            section
        )
    }

    override suspend fun saveAttachmentOnline(
        account: Account,
        folder: String,
        uniqueId: String,
        section: String,
        targetFolder: String
    ): Result<SaveAttachmentOnlineResponse> {
        return mailListApi.saveAttachmentOnline(
            "Bearer ${account.accessToken}",
            folder,
            uniqueId,
            section,
            targetFolder
        )
    }

    override suspend fun getInlineImage(
        account: Account,
        folder: String,
        uniqueId: String,
        cid: String
    ): Result<ResponseBody> {
        return mailListApi.getInlineImage(
            "Bearer ${account.accessToken}",
            folder,
            uniqueId,
            cid
        )
    }

    override suspend fun moveMails(
        account: Account,
        globalUids: Set<String>,
        targetFolder: String
    ): Result<UpdateMailsResponse> {
        // The two nulls fill positional parameters of moveMail ahead of the joined IDs, and the
        // target is named only by global UIDs. For example, a set of "a" and "b" becomes "a,b", in
        // the Set's own iteration order.
        return mailListApi.moveMail(
            "Bearer ${account.accessToken}",
            null, null,
            globalUids.joinToString(","),
            targetFolder
        )
    }

    override suspend fun deleteMails(
        account: Account,
        globalUids: Set<String>
    ): Result<UpdateMailsResponse> {
        // Builds its request the same way as moveMails: two nulls, then the comma-joined global
        // UIDs, with no target folder.
        return mailListApi.deleteMails(
            "Bearer ${account.accessToken}",
            null, null,
            globalUids.joinToString(","),
        )
    }

    override suspend fun listMails(
        account: Account,
        folder: String,
        withHeaders: Boolean,
        teaserLength: Int,
        flagUniqueIds: CompressableList
    ): Result<MailListResponse> {
        // The flag unique IDs go through CompressableListTypeAdapter.compress, and its result is
        // what the API receives, not the raw list.
        val uniqueIds = CompressableListTypeAdapter.compress(flagUniqueIds.list)
        return mailListApi.listMails(
            "Bearer ${account.accessToken}",
            folder,
            if (withHeaders) 1 else 0,
            teaserLength,
            uniqueIds
        )
    }

    override suspend fun getEmailHeaders(
        account: Account,
        globalMailIds: List<String>,
        teaserLength: Int
    ): Result<MailHeaderResponse> {
        // Because globalMailIds is a List, the joined string keeps the caller's order and any
        // duplicates, unlike the Set-based move and delete calls.
        return mailListApi.getEmailHeaders(
            "Bearer ${account.accessToken}",
            null, null,
            globalMailIds.joinToString(","),
            teaserLength
        )
    }

    override suspend fun searchMail(
        account: Account,
        criteriaArray: String,
        folder: String,
        withHeaders: Boolean,
        teaserLength: Int,
        sortBy: String,
        direction: String
    ): Result<MailSearchResponse> {
        // criteriaArray is forwarded as an already-built string. Only withHeaders is converted, to
        // 1 or 0; sortBy and direction pass through unchecked.
        return mailListApi.searchMail(
            "Bearer ${account.accessToken}",
            criteriaArray,
            folder,
            if (withHeaders) 1 else 0,
            teaserLength,
            sortBy,
            direction
        )
    }
}
