package de.pelraro.android.mailapp.mails.usecase

import javax.inject.Inject

/**
 * Wraps a mail body into an HTML document sized to the device width for the detail WebView.
 * Images are not touched here: the WebView client decides per request whether they load.
 */
class ShowHtmlMailUseCase @Inject constructor() {
    operator fun invoke(body: String): String {
        val header =
            "<head><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" /></head>"
        val last = "</body></html>"
        return header + body + last
    }
}
