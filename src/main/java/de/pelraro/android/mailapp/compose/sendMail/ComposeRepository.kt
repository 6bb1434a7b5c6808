/*
 * Forwards compose actions (sending mail, saving drafts, and sending SMS, fax and postcards) to
 * ComposeApi for the account currently selected in AccountRepository. Every method follows the
 * same order: fetch the selected account, call refresh on it, build the matching ComposeApi
 * request with a Bearer header from that account's access token, and hand the request plus the
 * caller's callbacks to NetworkController.executeCall. The methods return Unit, so any outcome
 * reaches the caller through the callbacks passed to executeCall.
 */
package de.pelraro.android.mailapp.compose.sendMail

import de.pelraro.android.mailapp.api.BasicApiResponse
import de.pelraro.android.mailapp.api.NetworkController
import de.pelraro.android.mailapp.compose.ComposeApi
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.login.model.Account

import java.util.ArrayList

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.http.Part

/**
 * Both dependencies arrive by constructor injection: composeApi builds each request and
 * accountRepository supplies the account and its token.
 */
class ComposeRepository @Inject constructor(private val accountRepository: AccountRepository, private var composeApi: ComposeApi) {

    /**
     * Passes every mail field through unchanged, so the caller must build the RequestBody parts
     * and their media types; nullable bodies such as bodyHtml or the reply and forward references
     * may be null.
     */
    suspend fun sendMail(
        from: RequestBody,
        to: RequestBody,
        cc: RequestBody,
        bcc: RequestBody,
        subject: RequestBody,
        bodyText: RequestBody,
        bodyHtml: RequestBody?,
        prio: RequestBody,
        inReplyTo: RequestBody?,
        inReplyToFolder: RequestBody?,
        inReplyToUniqueId: RequestBody?,
        forwardedFolder: RequestBody?,
        forwardedUniqueId: RequestBody?,
        dispositionNotification: RequestBody,
        storageFileIds: RequestBody,
        @Part attachments: List<MultipartBody.Part>,
        successCallback: (response: BasicApiResponse) -> Unit,
        errorCallback: (error: String) -> Unit
    ) {
        // The selected account may be null; refresh receives it as is, and the !! below then
        // throws NullPointerException before any request is built or executeCall runs.
        val account = accountRepository.getSelectedAccount()
        // accessToken is read from this same account after refresh returns, so the header carries
        // whatever token the object holds at that point.
        accountRepository.refresh(account)
        // composeApi.sendMail is evaluated as an argument before executeCall starts; executeCall
        // then receives the account together with that request and the two callbacks.
        NetworkController.executeCall(
            account,
            composeApi.sendMail(
                "Bearer ${account!!.accessToken}",
                from,
                to,
                cc,
                bcc,
                subject,
                bodyText,
                bodyHtml,
                prio,
                inReplyTo,
                inReplyToFolder,
                inReplyToUniqueId,
                forwardedFolder,
                forwardedUniqueId,
                dispositionNotification,
                storageFileIds,
                attachments
            ),
            successCallback,
            errorCallback
        )
    }

    /**
     * Same flow as sendMail with the extra nullable oldUniqueIds part, and success is reported as
     * SaveAsDraftResponse instead of BasicApiResponse.
     */
    suspend fun saveMailAsDraft(
        from: RequestBody,
        to: RequestBody,
        cc: RequestBody,
        bcc: RequestBody,
        subject: RequestBody,
        bodyText: RequestBody,
        bodyHtml: RequestBody?,
        prio: RequestBody,
        inReplyTo: RequestBody?,
        inReplyToFolder: RequestBody?,
        inReplyToUniqueId: RequestBody?,
        forwardedFolder: RequestBody?,
        forwardedUniqueId: RequestBody?,
        dispositionNotification: RequestBody,
        storageFileIds: RequestBody,
        oldUniqueIds: RequestBody?,
        @Part attachments: List<MultipartBody.Part>,
        successCallback: (response: SaveAsDraftResponse) -> Unit,
        errorCallback: (error: String) -> Unit
    ) {
        val account = accountRepository.getSelectedAccount()
        accountRepository.refresh(account)


        NetworkController.executeCall(
            account,
            composeApi.saveMailAsDraft(
                "Bearer ${account!!.accessToken}",
                from,
                to,
                cc,
                bcc,
                subject,
                bodyText,
                bodyHtml,
                prio,
                inReplyTo,
                inReplyToFolder,
                inReplyToUniqueId,
                forwardedFolder,
                forwardedUniqueId,
                dispositionNotification,
                storageFileIds,
                oldUniqueIds,
                attachments
            ),
            successCallback,
            errorCallback
        )
    }

    /**
     * Takes plain strings rather than RequestBody values and passes them straight to
     * composeApi.sendSms without conversion.
     */
    suspend fun sendSms(
        from: String,
        receivers: String,
        text: String,
        successCallback: (response: BasicApiResponse) -> Unit,
        errorCallback: (error: String) -> Unit
    ) {
        val account = accountRepository.getSelectedAccount()
        accountRepository.refresh(account)
        NetworkController.executeCall(
            account,
            composeApi.sendSms(
                "Bearer ${account!!.accessToken}",
                from,
                receivers,
                text
            ),
            successCallback,
            errorCallback
        )
    }

    /**
     * Optional cover fields are only sent when they are set.
     */
    suspend fun sendFax(
        receivers: String,
        text: String,
        coverActive: String,
        coverSenderBox: String?,
        coverReceiverBox: String?,
        coverSubject: String?,
        fileId: String?,
        @Part image: MultipartBody.Part?,
        success: (response: BasicApiResponse) -> Unit,
        error: (error: String) -> Unit
    ) {
        val account = accountRepository.getSelectedAccount()
        accountRepository.refresh(account)
        // Each String is wrapped as a text/plain body; the safe calls keep a null optional field
        // null, so coverSubject = null reaches composeApi.sendFax as null rather than as an empty
        // body, while coverActive is always converted.
        NetworkController.executeCall(
            account,
            composeApi.sendFax(
                "Bearer ${account!!.accessToken}",
                receivers.toRequestBody("text/plain".toMediaType()),
                text.toRequestBody("text/plain".toMediaType()),
                coverActive.toRequestBody("text/plain".toMediaType()),
                coverSenderBox?.toRequestBody("text/plain".toMediaType()),
                coverReceiverBox?.toRequestBody("text/plain".toMediaType()),
                coverSubject?.toRequestBody("text/plain".toMediaType()),
                fileId?.toRequestBody("text/plain".toMediaType()),
                image
            ),
            success,
            error
        )
    }

    /**
     * Unlike sendFax, every field here arrives already built as a RequestBody.
     */
    suspend fun sendPostcard(
        sender: RequestBody?,
        receiver: RequestBody,
        receiverCountry: RequestBody,
        text: RequestBody,
        demo: RequestBody,
        fileId: RequestBody?,
        @Part image: MultipartBody.Part?,
        successCallback: (response: BasicApiResponse) -> Unit,
        errorCallback: (error: String) -> Unit
    ) {
        val account = accountRepository.getSelectedAccount()
        accountRepository.refresh(account)
        // sender and fileId may be null and are passed on unchanged, like image; receiver,
        // receiverCountry, text and demo are always required.
        NetworkController.executeCall(
            account,
            composeApi.sendPostcard(
                "Bearer ${account!!.accessToken}",
                sender,
                receiver,
                receiverCountry,
                text,
                demo,
                fileId,
                image
            ),
            successCallback,
            errorCallback
        )
    }
}
