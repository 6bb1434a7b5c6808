/*
 * Sends a fax with the entered receivers and text. Depending on the view model flags, it attaches
 * an online storage file id, the local file as a multipart part, or both. On a successful response
 * it refreshes the selected account in the fragment's lifecycle scope, then closes the dialog,
 * shows a toast and leaves the screen. On failure it closes the dialog and shows the error.
 */
package de.pelraro.android.mailapp.compose.sendFax

import androidx.lifecycle.lifecycleScope
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.FileHelper
import de.pelraro.android.mailapp.app.MailApp
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal class NewFaxFragmentSendFax(
    private val receivers: String,
    private val text: String,
    private val fragment: NewFaxFragment
) {

    suspend fun send() {
        val composeRepository = MailApp.getInstance().getComposeRepository()
        // Requires onlineStorageFileId to be set whenever onlineStorageFile is true.
        val fileStorageId =
            if (fragment.vm.onlineStorageFile) fragment.vm.onlineStorageFileId!! else null
        // The part is sent under the form name image, with a media type chosen from the file name.
        val imageFile = if (fragment.vm.uploadFile) {
            MultipartBody.Part.createFormData(
                "image",
                fragment.vm.file!!.name, fragment.vm.file!!.asRequestBody(
                    FileHelper.getMediaType(fragment.vm.file!!.name)
                )
            )
        } else null
        composeRepository.sendFax(
            receivers, text, "0", null,
            null, null, fileStorageId,
            imageFile,
            success = { response ->
                if (response.ok()) {
                    // The dialog closes and the screen is left once updateMe returns, whether it
                    // succeeds or not.
                    fragment.lifecycleScope.launch {
                        val selectedAccount = MailApp.getInstance().getAccountRepository().getSelectedAccount()
                        val accountRepository = MailApp.getInstance().getAccountRepository()
                        accountRepository.updateMe(selectedAccount, false)
                        fragment.cancelProgressDialog()
                        MailApp.showToast(R.string.fax_send_success)
                        fragment.goBack()
                    }
                } else {
                    // An unsuccessful response without an error message closes the dialog
                    // silently.
                    fragment.cancelProgressDialog()
                    if (response.getError() != null) {
                        fragment.displayError(response.getError())
                    }
                }
            },
            error = { errorMessage ->
                fragment.cancelProgressDialog()
                fragment.displayError(errorMessage)
            })
    }
}

/**
 * A new sender object is built for each call and dropped afterwards.
 */
internal suspend fun sendFaxCoroutine(receivers: String, text: String, fragment: NewFaxFragment) =
    NewFaxFragmentSendFax(receivers, text, fragment).send()
