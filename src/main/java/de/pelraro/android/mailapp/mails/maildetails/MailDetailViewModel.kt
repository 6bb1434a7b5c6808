/*
 * Holds the display state of one mail's detail screen as data-binding observables, which the view
 * reads while callers update them. Encryption state starts from initEncryptionStatus's
 * not-encrypted, not-signed defaults, which setEncyptionButtons or onDecryptionFailedOrCanceled
 * then replaces. checkImages scans the HTML body for image sources and sorts them into embedded
 * and external ones. It combines that with the repository's global and per-mail settings to decide
 * which show-images buttons appear. The header-detail toggle uses CC/BCC flags set beforehand, and
 * HTML rendering is passed to the injected use case.
 */
package de.pelraro.android.mailapp.mails.maildetails

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.google.gson.JsonArray
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.mails.list.model.MailHeader
import de.pelraro.android.mailapp.mails.usecase.ShowHtmlMailUseCase
import java.util.regex.Pattern
import javax.inject.Inject

class MailDetailViewModel @Inject constructor(private val showHtmlMailUseCase: ShowHtmlMailUseCase) : ViewModel() {

    /**
     * checkImages recomputes both button visibilities below on each call.
     */
    var showExternalImagesButtonVisible = ObservableBoolean(false)
    var showEmbeddedImagesButtonVisible = ObservableBoolean(false)
    var showHeaderDetails = ObservableBoolean(false)
    var pgpHeaderVisible = ObservableBoolean(false)
    var pgpLoadingVisible = ObservableBoolean(false)

    /**
     * These recipient rows follow the header-details toggle in onDetailsButtonClicked.
     */
    var toVisible = ObservableBoolean(false)
    var ccVisible = ObservableBoolean(false)
    var bccVisible = ObservableBoolean(false)

    var pgpStatusSignatureText: ObservableField<String> = ObservableField("")
    var pgpSignatureDrawable: ObservableField<Drawable> = ObservableField()
    var pgpStatusEncryptionText: ObservableField<String> = ObservableField("")
    var pgpEncryptionDrawable: ObservableField<Drawable> = ObservableField()

    /**
     * These are read only when details are toggled, so changing them while details are open does
     * not update ccVisible or bccVisible until the next click.
     */
    internal var hasCC: Boolean = false
    internal var hasBCC: Boolean = false
    fun setHasCC(hasCC: Boolean) { this.hasCC = hasCC }
    fun setHasBCC(hasBCC: Boolean) { this.hasBCC = hasBCC }
    /**
     * Both image flags are cleared and recomputed on each checkImages call.
     */
    private var hasExternalImages: Boolean = false
    private var hasEmbeddedImages: Boolean = false
    internal var pgpActivated: Boolean = false
    internal var isDecryptionSuccessful: Boolean = false
    /**
     * This starts as an empty array, so observers see a non-null value before any attachments are
     * set.
     */
    var attachments: ObservableField<JsonArray> = ObservableField(JsonArray())

    /**
     * encryptedBody returns this value, and it stays empty until code in the module assigns it.
     */
    internal var pgpPart: String = ""

    val encryptedBody: String get() {
        return pgpPart
    }

    /**
     * Each click flips the details flag. For example, with hasCC true and hasBCC false, opening
     * shows To and CC, and closing hides all three rows.
     */
    fun onDetailsButtonClicked() {
        showHeaderDetails.set(!showHeaderDetails.get())
        toVisible.set(showHeaderDetails.get())
        ccVisible.set(showHeaderDetails.get() && hasCC)
        bccVisible.set(showHeaderDetails.get() && hasBCC)
    }

    internal fun checkImages(header: MailHeader, mailText: String?, forceLoadImages: Boolean) {
        // Clearing both flags first stops results from a previously checked mail from carrying
        // over.
        hasEmbeddedImages = false
        hasExternalImages = false
        var urlArray = ArrayList<String>()
        //schaue ob in mailText <img src="url"> Tags enthalten sind
        if (mailText != null) {
            // The lazy pattern matches an img tag with whitespace after img, and group 2 captures
            // whatever sits between the single or double quotes after src=. For example, in <img
            // alt="x" src='a.png'> group 2 is a.png.
            val m = Pattern.compile("(<img\\s[\\s\\S]*?src\\s*?=\\s*?['\"](.*?)['\"][\\s\\S]*?>)+?")
                .matcher(mailText)
            while (m.find()) {
                //füge alles gefunden nach src=" hinzu
                urlArray.add(m.group(2)!!)
            }
        }

        //jeder Eintrag wird geprüft:
        for (url: String in urlArray) {
            // Uri.parse does not validate its input. An opaque data: URI and a relative path both
            // give a null authority, so both fall into the else branch.
            val uri = Uri.parse(url)
            val host = uri.authority
            val billMATE = MailApp.get(R.string.app_name)

            //ist der host leer?
            if (host != null) {
                //endet host auf den App-Namen? oder auf den CDN-Host?
                if (host.endsWith("." + billMATE) || host.endsWith("cdn-host.example")) {
                    // A host ending in a dot plus the app name, or ending in the CDN host, counts
                    // as embedded, and continue keeps the URL from also counting as external.
                    hasEmbeddedImages = true
                    continue
                }
            } else {
                //host leer..
                //enthält der pfad mail/getinlineimage/uniqueId?
                if (uri.path != null && uri.path!!.contains("mail/getinlineimage/uniqueId")) {
                    // A host-less URL whose path contains the inline-image route, for example
                    // mail/getinlineimage/uniqueId/7, counts as embedded.
                    hasEmbeddedImages = true
                    continue
                }
            }
            //ist die URL kein eingebettetes data:image?
            if (!url.startsWith("data:image")) {
                // Any URL not classified above and not a data:image URI counts as external, for
                // example a relative img/a.png or an http URL on any other host. data:image URIs
                // set neither flag.
                hasExternalImages = true
            }
        }

        val autoLoadEmbeddedImages = MailApp.getInstance().mailListRepository.globalAutoLoadEmbeddedImages()
        val autoLoadExternalImages = MailApp.getInstance().mailListRepository.globalAutoLoadExternalImages()

        // An enabled global auto-load setting counts as if the user had already clicked show for
        // this mail, which is looked up by folder and uid.
        val userClickedOnShowEmbeddedImages = autoLoadEmbeddedImages || MailApp.getInstance().mailListRepository.getUserClickedOnShowEmbeddedImages(header.folder, header.uid)
        val userClickedOnShowExternalImages = autoLoadExternalImages || MailApp.getInstance().mailListRepository.getUserClickedOnShowExternalImages(header.folder, header.uid)

        // Forcing the load hides both buttons whatever was found. Otherwise a button shows only if
        // that kind of image is present and nothing above counts as a click. For example, external
        // images found, auto-load off and no stored click give a visible external button.
        if (forceLoadImages) {
            showExternalImagesButtonVisible.set(false)
            showEmbeddedImagesButtonVisible.set(false)
        } else {
            showExternalImagesButtonVisible.set(hasExternalImages && !userClickedOnShowExternalImages)
            showEmbeddedImagesButtonVisible.set(hasEmbeddedImages && !userClickedOnShowEmbeddedImages)
        }

    }

    fun initEncryptionStatus() {
        val pgpPreference = MailApp.getInstance().prefs.getBoolean("pgp", false)
        // The PGP header is shown only when OpenKeychain is installed and the "pgp" preference,
        // which defaults to false, is on.
        pgpActivated = MailApp.checkOpenKeychainInstallation() && pgpPreference
        pgpHeaderVisible.set(pgpActivated)
        // These defaults matter because setEncyptionButtons leaves the encryption text untouched
        // for results other than 1, 0 and -1.
        pgpStatusEncryptionText.set(MailApp.get(R.string.pgp_encryption_not_encrypted))
        pgpEncryptionDrawable.set(
            ContextCompat.getDrawable(
                MailApp.getInstance(),
                R.drawable.ic_not_encrypted
            )
        )
        pgpStatusSignatureText.set(MailApp.get(R.string.pgp_signature_not_signed))
        pgpSignatureDrawable.set(
            ContextCompat.getDrawable(
                MailApp.getInstance(),
                R.drawable.ic_not_signed
            )
        )
    }

    fun onDecryptionFailedOrCanceled() {
        // This hides the loading indicator, which setEncyptionButtons never touches, and reports
        // the signature as unverified rather than unsigned.
        pgpLoadingVisible.set(false)
        pgpStatusSignatureText.set(MailApp.get(R.string.pgp_signature_no_verification))
        pgpSignatureDrawable.set(
            ContextCompat.getDrawable(
                MailApp.getInstance(),
                R.drawable.ic_not_signed
            )
        )
        pgpStatusEncryptionText.set(MailApp.get(R.string.pgp_encryption_failed))
        pgpEncryptionDrawable.set(
            ContextCompat.getDrawable(
                MailApp.getInstance(),
                R.drawable.ic_not_encrypted
            )
        )
    }

    /**
     * Maps the numeric results of a decryption event to text and icon pairs for the encryption and
     * signature rows.
     */
    fun setEncyptionButtons(event: PGPDecryptionEvent) {
        // A null result, or a value other than 1, 0 or -1, changes nothing and keeps whatever the
        // encryption fields already held.
        val result = event.decryptionResult?.getResult()
        // 1: encrypted; 0 and -1: shown as not encrypted
        if (result != null && result == 1) {
            pgpStatusEncryptionText.set(MailApp.get(R.string.pgp_encryption_encrypted))
            pgpEncryptionDrawable.set(
                ContextCompat.getDrawable(
                    MailApp.getInstance(),
                    R.drawable.ic_encrypted
                )
            )
        } else if (result != null && result == 0
            || result != null && result == -1
        ) {
            pgpStatusEncryptionText.set(MailApp.get(R.string.pgp_encryption_not_encrypted))
            pgpEncryptionDrawable.set(
                ContextCompat.getDrawable(
                    MailApp.getInstance(),
                    R.drawable.ic_not_encrypted
                )
            )
        }

        // 1 and 3: valid; 5: expired key; 4: revoked key; 2: missing key; -1: no signature
        val signatureResult = event.signatureResult?.getResult()
        // Results 1 and 3 both show as valid with the signed icon, and every other branch uses the
        // not-signed icon.
        if (signatureResult != null && signatureResult == 1
            || signatureResult != null && signatureResult == 3
        ) {
            pgpStatusSignatureText.set(MailApp.get(R.string.pgp_signature_valid))
            pgpSignatureDrawable.set(ContextCompat.getDrawable(MailApp.getInstance(), R.drawable.ic_signed))
        } else if (signatureResult != null && signatureResult == 5) {
            pgpStatusSignatureText.set(MailApp.get(R.string.pgp_signature_expired_key))
            pgpSignatureDrawable.set(ContextCompat.getDrawable(MailApp.getInstance(), R.drawable.ic_not_signed))
        } else if (signatureResult != null && signatureResult == 4) {
            pgpStatusSignatureText.set(MailApp.get(R.string.pgp_signature_revoked_key))
            pgpSignatureDrawable.set(ContextCompat.getDrawable(MailApp.getInstance(), R.drawable.ic_not_signed))
        } else if (signatureResult != null && signatureResult == 2) {
            pgpStatusSignatureText.set(MailApp.get(R.string.pgp_signature_missing_key))
            pgpSignatureDrawable.set(ContextCompat.getDrawable(MailApp.getInstance(), R.drawable.ic_not_signed))
        } else if (signatureResult != null && signatureResult == -1) {
            pgpStatusSignatureText.set(MailApp.get(R.string.pgp_signature_not_signed))
            pgpSignatureDrawable.set(ContextCompat.getDrawable(MailApp.getInstance(), R.drawable.ic_not_signed))
        } else {
            // A null signature result, or any value not listed above such as 0, ends here and is
            // shown as an error.
            pgpStatusSignatureText.set(MailApp.get(R.string.pgp_signature_error))
            pgpSignatureDrawable.set(ContextCompat.getDrawable(MailApp.getInstance(), R.drawable.ic_not_signed))
        }
    }


    /**
     * Passes the current body unchanged to the use case's invoke operator and returns its result.
     */
    fun getHtmlMailBody(currentBody: String): String {
        return showHtmlMailUseCase(currentBody)
    }
}
