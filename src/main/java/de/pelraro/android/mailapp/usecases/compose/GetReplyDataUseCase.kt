/*
 * Builds the prefilled compose data for a reply to one mail header, running in the background
 * through its base class. It loads the selected account and the mail body and returns an error if
 * either is missing. It then puts a quote header with the original date and sender in front of the
 * body text after originalTextUseCase has processed it. Recipients depend on the folder: a mail in
 * "Sent" keeps its own To, Cc and Bcc lists, while any other mail is answered to Reply-To or the
 * sender, plus the other recipients for reply-all.
 */
package de.pelraro.android.mailapp.usecases.compose

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.ComposeData
import de.pelraro.android.mailapp.model.EmailNamePair
import de.pelraro.android.mailapp.model.MailHeader
import de.pelraro.android.mailapp.usecases.UseCaseResult
import de.pelraro.android.mailapp.usecases.account.GetSelectedAccountUseCase
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import de.pelraro.android.mailapp.usecases.mail.ViewMailUseCase

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

class GetReplyDataUseCase @Inject constructor(
    private val getSelectedAccountUseCase: GetSelectedAccountUseCase,
    private val getMailBodyUseCase: ViewMailUseCase,
    private val getCcPair: GetCcPairUseCase,
    private val originalTextUseCase: GetOriginalTextUseCase,
    private val getToPairsWithoutOwnEmail: GetToPairsWithoutOwnEmailUseCase,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider,
) : BackgroundExecutingUseCase<GetReplyDataUseCase.Parameters, UseCaseResult<ComposeData>>(
    coroutineContextProvider, refreshTokens
) {

    override suspend fun executeInBackground(args: Parameters): UseCaseResult<ComposeData> {
        // Only the exact folder name "Sent" matches, and such a mail is treated as one the user
        // sent.
        val replyIsSentMail: Boolean = args.replyHeader.folder == "Sent"
        val account = getSelectedAccountUseCase()
            ?: return UseCaseResult.Error(AppError.NoAcountSelected)

        // A failed body load ends the use case with that same error. A successful load with a null
        // body becomes an empty string, so the quote can still be built.
        val bodyText = when (val bodyResult = getMailBodyUseCase.executeInBackground(args.replyHeader.globalUid)) {
            is UseCaseResult.Error -> return UseCaseResult.Error(bodyResult.error)
            is UseCaseResult.Success -> bodyResult.data.body
        } ?: ""

        val replyHeaderBuilder = StringBuilder()
        replyHeaderBuilder.append("\n\n> ")
        // date and time of the original mail, shown in the quote header
        val calendarreplydate: Calendar = Calendar.getInstance()
        val replydate = args.replyHeader.rawInternalDateTS.toString()
        // The header timestamp is read as seconds and scaled to milliseconds, so 60 becomes 60000.
        calendarreplydate.setTimeInMillis(replydate.toLong() * 1000)
        // The result uses the device's default locale and time zone, with day, month and year
        // followed by hour and minute in 24-hour form.
        val dateformatMailDataXX = SimpleDateFormat("dd.MM.yyyy - HH:mm", Locale.getDefault())
        val formatedreplydate: String? = dateformatMailDataXX.format(calendarreplydate.time)
        val senderPair = EmailNamePair(args.replyHeader.fromEmail, args.replyHeader.fromName)
        // If the sender name is null or empty, the sender's address stands in for it.
        val senderName: String = senderPair.name.takeUnless { it.isNullOrEmpty() } ?: senderPair.email
        // The localized reply_header text takes the date and the sender, and two lines holding
        // only ">" follow it before the original text.
        replyHeaderBuilder.append(MailApp.get(R.string.reply_header, formatedreplydate, senderName)).append("\n>\n>\n")
        replyHeaderBuilder.append(originalTextUseCase(bodyText))
        val replyText = replyHeaderBuilder.toString()


        val toPair = if (replyIsSentMail) {
            // Replying to a sent mail goes back to its original To recipients, copied as new
            // pairs.
            args.replyHeader.toArray.map { EmailNamePair(it.email, it.name) }
        } else {
            mutableListOf<EmailNamePair>().apply {
                val nameToReplyTo: String =
                    when {
                        // The Reply-To name is used only when both the Reply-To address and its
                        // name are set. With an address but no name, the address serves as the
                        // name. Without Reply-To, the sender name is used even if it is empty.
                        args.replyHeader.replyTo.isNotEmpty() && args.replyHeader.replyToName.isNotEmpty() -> args.replyHeader.replyToName
                        args.replyHeader.replyTo.isNotEmpty() -> args.replyHeader.replyTo
                        else -> args.replyHeader.fromName
                    }
                val emailToReplyTo: String = if (args.replyHeader.replyTo.isNotEmpty()) args.replyHeader.replyTo else args.replyHeader.fromEmail
                this.add(EmailNamePair(emailToReplyTo, nameToReplyTo))
                if (args.replyAll) {
                    // Reply-all adds the original To recipients minus the account's active
                    // addresses; that call needs account.me to be non-null.
                    addAll(getToPairsWithoutOwnEmail(account, args.replyHeader))
                }
            }
        }

        // A sent mail and a reply-all both fetch Cc pairs, but with different flags; a plain reply
        // to a received mail has no Cc.
        val ccPair = when {
            replyIsSentMail -> getCcPair(account, args.replyHeader, false)
            args.replyAll -> getCcPair(account, args.replyHeader, true)
            else -> listOf()
        }
        // Bcc is kept only for a sent mail, so a reply to a received mail never carries Bcc.
        val bccPair = if (replyIsSentMail) args.replyHeader.bccArray.map { EmailNamePair(it.email, it.name) } else listOf()

        val composeData = ComposeData(
            from = args.replyHeader.originalTo,
            to = toPair,
            cc = ccPair,
            bcc = bccPair,
            subject = "Re: " + args.replyHeader.subject,
            plainMailBody = replyText,
            attachments = listOf(),
            quote = false,
            rfcReceivedTimestamp = null,
            messageId = args.replyHeader.messageId,
            folder = args.replyHeader.folder,
            uid = args.replyHeader.uid,
        )

        return UseCaseResult.Success(composeData)
    }

    data class Parameters(
        val replyHeader: MailHeader,
        val replyAll: Boolean,
    )
}
