/*
 * Shows one legal or product page in a WebView, chosen by the position argument, and closes it
 * through the cancel button. Page URLs use the app name string as host and a two-letter language
 * from getLang, with German or English path segments. Tapped links are either loaded in the same
 * view or, for mailto links, turned into a navigation to the new mail screen with the address as
 * recipient. Position 3 swaps in a different client that loads an anchored URL a second time.
 */
package de.pelraro.android.mailapp.settings

import android.net.MailTo
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.model.EmailNamePair
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragmentArgs
import de.pelraro.android.mailapp.databinding.FragmentSettingsInfoDetailsBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import java.util.Locale

class InfoWebViewFragment : MailDeDialogFragment<FragmentSettingsInfoDetailsBinding>() {

    /**
     * Set only by the position-3 client: true right after an anchored URL was loaded again, so the
     * next finished load does not trigger another reload.
     */
    var flag: Boolean = false

    override fun createBinding(): FragmentSettingsInfoDetailsBinding {
        return FragmentSettingsInfoDetailsBinding.inflate(layoutInflater, null, false)
    }

    public override fun onViewCreated(savedInstanceState: Bundle?) {
        val args = InfoWebViewFragmentArgs.fromBundle(requireArguments())

        val settings = binding.infoWebview.settings
        binding.infoWebview.webChromeClient = WebChromeClient()

        // make the website-view handle links if they are clicked
        binding.infoWebview.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // check if link is mailto-link
                return if (url.startsWith("mailto:")) {
                    // call new mail fragment with the link's recipient
                    val to = MailTo.parse(url).to!!
                    // The parsed address fills both fields of the pair, and the new mail screen
                    // receives a one-element recipient array.
                    val emailNamePair = arrayOf(EmailNamePair(to, to))

                    findNavController().navigate(
                        R.id.newMailFragment,
                        NewMailFragmentArgs(emailNamePair).toBundle()
                    )
                    // Both branches return true, so the WebView never handles a navigation on its
                    // own; web links are loaded explicitly through loadUrl.
                    true
                } else {
                    // else the link is a web-link
                    view.loadUrl(url)

                    true
                }
            }
        }

        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false

        // Positions 1 to 5 each load one page; any other position leaves the view empty.
        if (args.position == 1) {
            binding.infoWebview.loadUrl(getAgbUrl())
        }

        if (args.position == 2) {
            binding.infoWebview.loadUrl(getDatenschutzUrl())
        }

        if (args.position == 3) {
            // Replaces the client set above, so on this page mailto links are no longer sent to
            // the new mail screen.
            binding.infoWebview.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // Example: the first load of a URL ending in #rescission finishes with flag
                    // false, so the URL is loaded again and flag becomes true. The second finish
                    // then sets flag back to false without reloading. URLs without # always leave
                    // flag false.
                    flag = if (url.contains("#") && !flag) {
                        binding.infoWebview.loadUrl(url)
                        true
                    } else {
                        false
                    }
                }
            }
            binding.infoWebview.loadUrl(getWiderrufUrl())
        }

        if (args.position == 4) {
            binding.infoWebview.loadUrl(MailApp[R.string.products_url])
        }

        if (args.position == 5) {
            binding.infoWebview.loadUrl(getImpressumUrl())
        }

        // The dialog toolbar is visible only when the dialog argument is true.
        binding.dialogToolbar.isVisible = args.dialog

        binding.cancel.setSafeOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun getDatenschutzUrl(): String {
        val lang = getLang()

        return "https://" + getSiteNameForUrl() + "/" + lang + "/" +
                (if (lang == "de") "datenschutz" else "privacy") + "/?app=android"
    }

    private fun getAgbUrl(): String {
        val lang = getLang()

        return "https://" + getSiteNameForUrl() + "/" + lang + "/" +
                (if (lang == "de") "agb" else "tos") + "/?app=android"
    }

    private fun getWiderrufUrl(): String {
        val lang = getLang()

        // The same page as getAgbUrl, plus the #rescission anchor that the position-3 client
        // reacts to.
        return "https://" + getSiteNameForUrl() + "/" + lang + "/" +
                (if (lang == "de") "agb" else "tos") + "/?app=android#rescission"
    }

    private fun getImpressumUrl(): String {
        val lang = getLang()

        return "https://" + getSiteNameForUrl() + "/" + lang + "/" +
                (if (lang == "de") "impressum" else "legal-notice") + "/?app=android"
    }

    private fun getLang(): String {
        val lang = Locale.getDefault().language

        // The result is always "de" or "en". With app name "pelraro.de", every locale except English
        // maps to "de". Otherwise every locale except German maps to "en". A French locale
        // therefore gives "de" in the first case and "en" in the second.
        return if (resources.getString(R.string.app_name)
            == "pelraro.de"
        ) {
            if (lang != "en") {
                "de"
            } else {
                lang
            }
        } else {
            if (lang == "de") {
                "de"
            } else {
                "en"
            }
        }
    }

    /**
     * The app name string serves as the host name, and getLang also compares it to choose the
     * language mapping.
     */
    private fun getSiteNameForUrl(): String {
        return getString(R.string.app_name)
    }
}
