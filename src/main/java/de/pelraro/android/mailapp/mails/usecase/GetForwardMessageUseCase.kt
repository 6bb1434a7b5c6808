/*
 * Builds the quoted text for forwarding a mail. A block of "> " lines holds the forward header,
 * sender, recipients, optional Cc, date and subject, all taken from string resources. After it
 * comes the cached mail body, passed through GetOriginalTextUseCase.
 */
package de.pelraro.android.mailapp.mails.usecase

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.mails.list.MailRepository
import de.pelraro.android.mailapp.mails.list.model.MailHeader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class GetForwardMessageUseCase @Inject constructor(
    val mailListRepository: MailRepository,
    val originalTextUseCase: GetOriginalTextUseCase
) {

    operator fun invoke(header: MailHeader): String {
        // If no body is cached, an empty string is used, so the header block is still produced.
        val content = mailListRepository.readMailBodyFromCache(header.globalUid) ?: ""

        // Forward mail
        val sb = StringBuilder("\n\n> ")
        sb.append(MailApp.get(R.string.forward_header)).append("\n>\n")
        // The sender falls back from name to email, and then to an empty value, so the from line
        // is always written.
        if (header.fromName != "") {
            sb.append("> ").append(MailApp.get(R.string.print_from, header.fromName)).append("\n")
        } else {
            if (header.fromEmail != "") {
                sb.append("> ").append(MailApp.get(R.string.print_from, header.fromEmail))
                    .append("\n")
            } else {
                sb.append("> ").append(MailApp.get(R.string.print_from, "")).append("\n")
            }
        }
        sb.append("> ").append(MailApp.get(R.string.print_to, header.to)).append("\n")

        val copyRecipients = header.cc

        // The Cc line is left out entirely when the header has no Cc.
        if (header.cc != "") {
            sb.append("> ").append(MailApp.get(R.string.print_copy, copyRecipients))
                .append("\n")
        }

        // The timestamp is taken as seconds and goes through its string form to a Long; for
        // example, 1000 becomes 1000000 milliseconds.
        val millis = 1000 * header.rawInternalDateTS.toString().toLong()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        // The date is formatted in the device's default locale and time zone, because
        // Calendar.getInstance uses the default zone.
        val outputSdf = SimpleDateFormat("dd.MM.yyyy - HH:mm", Locale.getDefault())
        val date = outputSdf.format(calendar.time)
        sb.append("> ").append(MailApp.get(R.string.print_date, date)).append("\n")

        sb.append("> ").append(MailApp.get(R.string.print_subject, header.subject))
            .append("\n> \n")
        sb.append("> \n")
        sb.append(originalTextUseCase(content))

        return sb.toString()
    }
}
