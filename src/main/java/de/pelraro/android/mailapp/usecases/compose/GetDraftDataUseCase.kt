/*
 * Turns a saved draft back into editable compose data. It fetches the body through ViewMailUseCase
 * by the header's global uid and strips it to plain text. It downloads attachments only when the
 * header counts any, and copies recipients and subject from the header. Each step calls the other
 * use case's executeInBackground directly, so the whole load runs inside this one background call,
 * and the first failure ends it with an Error.
 */
package de.pelraro.android.mailapp.usecases.compose

import android.text.Html
import de.pelraro.android.mailapp.api.MailError
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.ComposeData
import de.pelraro.android.mailapp.model.EmailNamePair
import de.pelraro.android.mailapp.model.MailDetailData
import de.pelraro.android.mailapp.model.MailHeader
import de.pelraro.android.mailapp.usecases.UseCaseResult
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import de.pelraro.android.mailapp.usecases.mail.DownloadAllAttachmentUseCase
import de.pelraro.android.mailapp.usecases.mail.ViewMailUseCase
import javax.inject.Inject
import kotlin.NoWhenBranchMatchedException

class GetDraftDataUseCase @Inject constructor(
    private val getMailBodyUseCase: ViewMailUseCase,
    private val downloadAttachmentsUseCase: DownloadAllAttachmentUseCase,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<MailHeader, UseCaseResult<ComposeData>>(
    coroutineContextProvider,
    refreshTokens
) {

    override suspend fun executeInBackground(draftHeader: MailHeader): UseCaseResult<ComposeData> {

        val uid = draftHeader.globalUid

        val getBodyResult = getMailBodyUseCase.executeInBackground(uid)
        // A body error is passed on unchanged; any other non-Success result throws on the next
        // line.
        if (getBodyResult is UseCaseResult.Error) return UseCaseResult.Error(getBodyResult.error)
        if (getBodyResult !is UseCaseResult.Success<*>) throw NoWhenBranchMatchedException()
        // Unchecked cast: a Success carrying other data throws ClassCastException.
        val bodyData: MailDetailData = getBodyResult.data as MailDetailData

        // Drafts are edited as plain text
        val body = Html.fromHtml(bodyData.body ?: "", 0).toString()

        // A count of zero skips the download and yields an empty list.
        val attachments = if (draftHeader.attachmentCount > 0) {
            when (val res = downloadAttachmentsUseCase.executeInBackground(draftHeader)) {
                is UseCaseResult.Error -> {
                    // The download's own error is dropped and replaced by AttachmentNotFoundError.
                    return UseCaseResult.Error(MailError.AttachmentNotFoundError)
                }
                is UseCaseResult.Success -> {
                    res.data
                }
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            listOf()
        }
        val from = draftHeader.from
        // Recipient lists are rebuilt as fresh EmailNamePair objects keeping email and name.
        val to = draftHeader.toArray.map { emailName -> EmailNamePair(emailName.email, emailName.name) }
        val cc = draftHeader.ccArray.map { emailName -> EmailNamePair(emailName.email, emailName.name) }
        val bcc = draftHeader.bccArray.map { emailName -> EmailNamePair(emailName.email, emailName.name) }
        // fromMailUID takes the header's uid, not the globalUid used to load the body.
        val data = ComposeData(
            from = from,
            to = to,
            cc = cc,
            bcc = bcc,
            subject = draftHeader.subject,
            body = body,
            attachments = attachments,
            fromMailUID = draftHeader.uid)

        return UseCaseResult.Success(data)
    }
}
