/*
 * Holds the state of a mail compose screen and fills in its subject, body and signature for a
 * reply, reply-all, forward, draft or new mail. The view hands in callbacks (setText,
 * enableTextWatcher, setOrRemoveSignature) that this model calls back into, and setText and
 * enableTextWatcher must be assigned before initText runs. Setting the from field recomputes the
 * signature from per-account preferences keyed by the account's mailMd5. Attachments live in a
 * list whose size and emptiness are copied into observable fields for binding.
 */
package de.pelraro.android.mailapp.compose.sendMail

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.model.EmailNamePair
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.mails.list.model.MailHeader
import de.pelraro.android.mailapp.mails.maildetails.Attachment
import de.pelraro.android.mailapp.mails.usecase.GetCcPairUseCase
import de.pelraro.android.mailapp.mails.usecase.GetForwardMessageUseCase
import de.pelraro.android.mailapp.mails.usecase.GetMailBodyUseCase
import de.pelraro.android.mailapp.mails.usecase.GetReplyTextUseCase
import de.pelraro.android.mailapp.mails.usecase.GetToPairsWithoutOwnEmailUseCase

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.launch

class NewMailViewModel @Inject constructor(
    private val getForwardMessageUseCase: GetForwardMessageUseCase,
    private val getMailBodyUseCase: GetMailBodyUseCase,
    private val getReplyTextUseCase: GetReplyTextUseCase,
    private val getCcPairUseCase: GetCcPairUseCase,
    private val getToPairsWithoutOwnEmailUsecase: GetToPairsWithoutOwnEmailUseCase
) : ViewModel() {
    var from = ObservableField<String>()

    var subject = ObservableField("")

    var attachmentCountText = ObservableField("")

    var attachmentCountVisible = ObservableBoolean(false)

    /**
     * Called with the signature text and true to insert it, or with the previously applied text
     * and false to remove it.
     */
    var setOrRemoveSignature: ((String, Boolean) -> Unit)? = null

    var oldUniqueIds: String? = null

    var reply = false

    var replyHeader: MailHeader? = null
    var replyAll = false

    var forward = false

    var forwardHeader: MailHeader? = null

    var isEncryptionOn = false

    /**
     * Lateinit, so initText's coroutine throws if the view has not assigned this before the text
     * is loaded.
     */
    lateinit var setText: (MailText) -> Unit

    lateinit var enableTextWatcher: (Boolean) -> Unit

    var isSigningOn = false

    /**
     * Holds the currently applied signature with its two leading newlines, or an empty string; the
     * removal branch of changeSignature passes this old value before clearing it.
     */
    var signature = ""

    var attachments: MutableList<Attachment> = ArrayList()

    var isCcBccVisible = false

    var fromDraft = false

    var draftHeader: MailHeader? = null

    var deleteDialogVisible = false

    var filesToEncrypt: ArrayList<File> = ArrayList()

    var textChanged = false

    /**
     * Written by initText and read by changeSignature to tell whether a draft already carries the
     * signature.
     */
    var mailText = ""

    var encryptedFileMap = HashMap<String, ByteArray>()

    var pickContactHelper = ""

    var inReplyTo: String? = null
    var inReplyToUniqueId: String? = null
    var inReplyToFolder: String? = null
    var forwardedUniqueId: String? = null
    var forwardedFolder: String? = null

    init {
        // Fires on every set of from; a null value is skipped, so no signature change happens for
        // it.
        from.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                from.get()?.let { mail ->
                    changeSignature(mail)
                }
            }
        })
    }

    private fun changeSignature(from: String) {
        // An empty sender, no selected account or an unknown address all map to index "0". For
        // example, from = "" gives "0".
        val index = if (from != "" && MailApp.instance.accountRepository.hasSelectedAccount()) {
            val me = MailApp.instance.accountRepository.getSelectedAccount().me!!
            me.getMailId(from) ?: "0"
        } else "0"
        val md5 = MailApp.instance.accountRepository.getSelectedAccount().mailMd5
        val signed =
            MailApp.instance.prefs.getBoolean("$md5@SignatureFragment_Signature_for_all", false)
        // True only when the main-address preference is on and the sender resolved to index "0".
        val signedMain =
            MailApp.instance.prefs.getBoolean("$md5@SignatureFragment_Signature_for_main", false)
                    && index == "0"
        val default = MailApp.get(R.string.signature_default, MailApp.get(R.string.app_name))
        val signature =
            MailApp.instance.prefs.getString("$md5@SignatureFragment_Signature_text", default)
        // A draft that already contains the signature keeps its text untouched
        if (fromDraft && mailText.contains(signature!!)) {
            return
        }
        when {
            signed -> {
                this.signature = "\n\n$signature"
                setOrRemoveSignature?.invoke(this.signature, true)
            }
            signedMain -> {
                this.signature = "\n\n$signature"
                setOrRemoveSignature?.invoke(this.signature, true)
            }
            else -> {
                setOrRemoveSignature?.invoke(this.signature, false)
                this.signature = ""
            }
        }
    }

    fun addAttachment(attachment: Attachment) {
        attachments.add(attachment)
        checkAttachments()
    }

    fun removeAttachment(attachment: Attachment) {
        attachments.remove(attachment)
        checkAttachments()
    }

    /**
     * After adding two attachments the text is "2" and the counter is shown; removing both gives
     * "0" and hides it.
     */
    fun checkAttachments() {
        attachmentCountText.set(attachments.size.toString())
        attachmentCountVisible.set(attachments.isNotEmpty())
    }

    /**
     * Mode flags are checked in order reply, replyAll, forward, fromDraft, so the parameter is
     * only used for a new mail; the matching header must be non-null for the chosen mode.
     */
    internal fun initSubject(subject: String) {
        when {
            reply -> {
                this.subject.set(
                    MailApp.get(
                        R.string.reply_subject,
                        replyHeader!!.subject
                    )
                )
            }
            replyAll -> {
                this.subject.set(
                    MailApp.get(
                        R.string.reply_subject,
                        replyHeader!!.subject
                    )
                )
            }
            forward -> {
                this.subject.set(
                    MailApp.get(
                        R.string.forward_subject,
                        forwardHeader!!.subject
                    )
                )
            }
            fromDraft -> {
                this.subject.set(draftHeader!!.subject)
            }
            else -> {
                this.subject.set(subject)
            }
        }
    }

    /**
     * Loads the body in viewModelScope because the use cases are called from a coroutine.
     * signatureText stays empty here, since the signature is inserted separately through
     * changeSignature. A failed draft load leaves the text empty.
     */
    internal fun initText(body: String) {
        var originalText = ""
        var signatureText = ""
        var text = ""
        viewModelScope.launch {
            when {
                reply -> {
                    originalText = getReplyTextUseCase(replyHeader!!)
                }
                replyAll -> {
                    originalText = getReplyTextUseCase(replyHeader!!)
                }
                forward -> {
                    originalText = getForwardMessageUseCase(forwardHeader!!)
                }
                fromDraft -> {
                    val result = getMailBodyUseCase(draftHeader!!.globalUid)
                    if (result.isSuccess) {
                        text = result.getOrThrow()
                    }
                }
                else -> {
                    text = body
                }
            }

            // Turned off so that setting the text from code is not reported to the watcher, then
            // turned on again after setText.
            enableTextWatcher(false)

            // Kept as one string so changeSignature can check it later.
            mailText = text + signatureText + originalText
            setText(MailText(text = text, signature = signatureText, originalText = originalText))

            enableTextWatcher(true)
        }
    }

    /**
     * Keeps the typed text, signature and quoted original apart so the view can place each part.
     */
    class MailText(var text: String, var signature: String, var originalText: String)

    /**
     * Delegates to the use case; replyAll is passed through to choose which Cc pairs are returned.
     */
    fun getCcPairs(header: MailHeader, replyAll: Boolean): List<EmailNamePair> {
        return getCcPairUseCase(header, replyAll)
    }

    fun getToPairsWithoutOwnEmail(header: MailHeader): List<EmailNamePair> {
        return getToPairsWithoutOwnEmailUsecase(header)
    }
}
