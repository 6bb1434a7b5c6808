/*
 * Builds the compose data for forwarding a mail, run through BackgroundExecutingUseCase, which
 * also receives the token refresher. The mail body is fetched first by globalUid. A quoted block
 * is then assembled in a StringBuilder, where each line is prefixed with "> ": forward header,
 * sender, recipient, optional copy line, date and subject, followed by the body as transformed by
 * GetOriginalTextUseCase. Attachments are downloaded only when requested. A failed body fetch or a
 * failed download ends the call early with an Error result instead of partial data.
 */
package de.pelraro.android.mailapp.usecases.compose

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.MailError
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.ComposeData
import de.pelraro.android.mailapp.model.MailHeader
import de.pelraro.android.mailapp.usecases.UseCaseResult
import de.pelraro.android.mailapp.usecases.account.GetSelectedAccountUseCase
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import de.pelraro.android.mailapp.usecases.mail.DownloadAllAttachmentUseCase
import de.pelraro.android.mailapp.usecases.mail.ViewMailUseCase

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

class GetForwardDataUseCase @Inject constructor(
    private val getSelectedAccountUseCase: GetSelectedAccountUseCase,
    private val getMailBodyUseCase: ViewMailUseCase,
    private val originalTextUseCase: GetOriginalTextUseCase,
    private val downloadAttachmentsUseCase: DownloadAllAttachmentUseCase,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<GetForwardDataUseCase.Parameters, UseCaseResult<ComposeData>>(
    coroutineContextProvider,
    refreshTokens
) {

    override suspend fun executeInBackground(args: Parameters): UseCaseResult<ComposeData> {
        // The body is fetched before anything else, so a failed fetch stops the call before any
        // attachment download is attempted.
        val body = getMailBodyUseCase.executeInBackground(args.forwardHeader.globalUid).let { resp ->
            when (resp) {
                is UseCaseResult.Success -> {

                    // A mail without a body yields an empty string, so the quoted header is still
                    // produced.
                    resp.data.body ?: ""
                }
                is UseCaseResult.Error -> {
                    // Returns from executeInBackground itself and passes the body error through
                    // unchanged.
                    return UseCaseResult.Error(resp.error)
                }
            }
        }


        val sb = StringBuilder()

        sb.append("\n\n> " + MailApp.get(R.string.forward_header) + "\n" + ">\n")

        // The sender falls back from display name to address; if both are empty, the from line is
        // still written with an empty value.
        if (args.forwardHeader.fromName != "") {
            sb.append("> " + MailApp.get(R.string.print_from, args.forwardHeader.fromName) + "\n")
        } else if (args.forwardHeader.fromEmail != "") {
            sb.append("> " + MailApp.get(R.string.print_from, args.forwardHeader.fromEmail) + "\n")
        } else {
            sb.append("> " + MailApp.get(R.string.print_from, "") + "\n")
        }

        sb.append("> " + MailApp.get(R.string.print_to, args.forwardHeader.to) + "\n")

        if (args.forwardHeader.cc != "") {
            sb.append("> " + MailApp.get(R.string.print_copy, args.forwardHeader.cc) + "\n")
        }

        val tmp = args.forwardHeader.rawInternalDateTS.toString()

        // The timestamp is in seconds
        val cal = Calendar.getInstance()
        // Seconds become milliseconds; for example, 1600000000 gives 1600000000000.
        cal.timeInMillis = tmp.toLong() * 1000

        // The trailing "> " opens the next quoted line, which the subject append completes. The
        // subject line then ends with two empty quoted lines before the body.
        sb.append("> " + MailApp.get(
            R.string.print_date,
            SimpleDateFormat(
                "dd.MM.yyyy - HH:mm",
                Locale.getDefault()
            ).format(cal.time)
        ) + "\n> ")

        sb.append(
            MailApp.get(R.string.print_subject, args.forwardHeader.subject) + "\n> \n> \n"
        )

        sb.append(originalTextUseCase(body))

        val attachments: List<File> = if (args.withAttachments.not()) listOf() else {
            // Any download error is reported as AttachmentNotFoundError, and the underlying error
            // is dropped.
            when (val resp = downloadAttachmentsUseCase.executeInBackground(args.forwardHeader) ) {
                is UseCaseResult.Success -> resp.data
                is UseCaseResult.Error -> return UseCaseResult.Error(MailError.AttachmentNotFoundError)
            }
        }

        return UseCaseResult.Success(
            ComposeData(
                bodyText = sb.toString(),
                subject = MailApp.get(
                    R.string.forward_subject,
                    args.forwardHeader.subject
                ),
                folder = args.forwardHeader.folder,
                oldUid = args.forwardHeader.uid,
                originalTo = args.forwardHeader.originalTo,
                attachments = attachments
            )
        )

    }


    /**
     * Input for one forward; a false withAttachments skips the download and gives an empty
     * attachment list.
     */
    data class Parameters(
        val forwardHeader: MailHeader,
        val withAttachments: Boolean
    )
}
