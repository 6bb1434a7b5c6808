/*
 * Turns an HTML mail body into plain text quoted for a reply, with every line prefixed by "> ".
 */
package de.pelraro.android.mailapp.usecases.compose

import android.text.Html
import android.text.Spanned
import android.text.TextUtils

import javax.inject.Inject

class GetOriginalTextUseCase @Inject constructor() {
    public operator fun invoke(body: String) = run {
        val builder = StringBuilder()
        // Style blocks are removed first so their CSS doesn't end up in the quoted text.
        val text = body.replace("<style type=\"text/css\">[\\W\\w]*?</style>".toRegex(), "")
        val splittedBody = text.split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()
        var n = 0
        while (n < splittedBody.size) {
            splittedBody[n] = splittedBody[n].trim { it <= ' ' }
            n++
        }
        val bodyWithSpaces = TextUtils.join("\n", splittedBody)
        val parsedText: Spanned? = Html.fromHtml(bodyWithSpaces, 0)
        // Object replacement characters left by Html.fromHtml become line breaks.
        val fileString = parsedText.toString().replace('\uFFFC', '\n')
        // Trailing empty lines are dropped, so the quote doesn't end with bare "> " lines.
        val parsedBody = fileString.split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()

        for (s: String in parsedBody) {
            builder.append("> ")
                    .append(s)
                    .append("\n")
        }
        builder.toString()
    }
}
