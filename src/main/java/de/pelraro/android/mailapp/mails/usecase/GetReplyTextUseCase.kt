/*
 * Builds the quoted text of a reply. It reads the cached body, or uses an empty string if there is
 * none. It then formats the received timestamp and the sender into R.string.reply_header and
 * appends the original text quoted by GetOriginalTextUseCase.
 */
package de.pelraro.android.mailapp.mails.usecase

import android.text.TextUtils

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.model.EmailNamePair
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.mails.list.MailRepository
import de.pelraro.android.mailapp.mails.list.model.MailHeader

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

class GetReplyTextUseCase @Inject constructor(
    val mailListRepository: MailRepository,
    val originalTextUseCase: GetOriginalTextUseCase
) {
    operator fun invoke(headerData: MailHeader): String {
        // The cache is read on the calling thread.
        var body =
            mailListRepository.readMailBodyFromCache(headerData.globalUid) ?: ""
        // The leading "> " makes the reply header the first quoted line.
        val textBuilder = StringBuilder("\n\n> ")
        val date = headerData.rawInternalDateTS.toString()
        val cal = Calendar.getInstance()
        // The timestamp is in seconds, so 1000 becomes 1,000,000 ms.
        cal.timeInMillis = date.toLong() * 1000
        val df: DateFormat = SimpleDateFormat("dd.MM.yyyy - HH:mm", Locale.getDefault())
        val dateTime = df.format(cal.time)
        val name = headerData.fromName
        val address = headerData.fromEmail
        val pair = EmailNamePair(address, name)
        // isEmpty treats null as empty, so the name is used only when present; otherwise the email
        // is used.
        val sender = if (TextUtils.isEmpty(pair.name)) pair.email else pair.name!!
        val getResult =
            MailApp.get(R.string.reply_header, dateTime, sender)
        // add header to text
        textBuilder.append(getResult).append("\n>\n>\n")
        // add old text to new text
        body = originalTextUseCase(body)
        textBuilder.append(body)
        return textBuilder.toString()
    }
}
