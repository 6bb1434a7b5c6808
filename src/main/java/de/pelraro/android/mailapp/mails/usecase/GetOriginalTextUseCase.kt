/*
 * Turns an HTML mail body into quoted plain text for replies by stripping style blocks, trimming
 * lines, converting the HTML to text and prefixing each line with "> ".
 */
package de.pelraro.android.mailapp.mails.usecase

import android.text.Html
import android.text.TextUtils

import javax.inject.Inject

class GetOriginalTextUseCase @Inject constructor() {
    operator fun invoke(body: String): String {
        val textBuilder = java.lang.StringBuilder()
        // [\W\w] matches any character, including newlines, so multi-line style blocks are removed
        // lazily. Trailing empty lines are dropped, and each line loses characters up to and
        // including space at both ends.
        val fromHtml = Html.fromHtml(
            TextUtils.join(
                "\n",
                body.replace("<style type=\"text/css\">[\\W\\w]*?</style>".toRegex(), "")
                    .split("\n".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                    .map { s -> s.trim { it <= ' ' } }.toTypedArray()
            ), Html.FROM_HTML_MODE_LEGACY
        ).toString()
            .replace('\uFFFC', '\n')

        // An empty body yields an empty string, because every split ends with trailing empty lines
        // removed.
        fromHtml.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.forEach {
            textBuilder.append("> ").append(it).append("\n")
        }

        return textBuilder.toString()
    }
}
