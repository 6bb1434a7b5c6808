/*
 * Sends a postcard through the compose repository as plain-text multipart fields, plus an optional
 * stored-file id and an optional image file, then handles the outcome. On an error response the
 * progress dialog closes and a toast maps the server's error code to a message. On success a
 * nested coroutine refreshes the selected account, then closes the dialog, shows the success toast
 * and navigates back. A transport failure closes the dialog and shows the generic send error.
 */
package de.pelraro.android.mailapp.compose.sendPostcard

import androidx.lifecycle.lifecycleScope
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.BasicApiResponse
import de.pelraro.android.mailapp.app.FileHelper
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MyLog
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun sendPostcardCoroutine(receiver: String, fragment: NewPostcardFragment) {
    fragment.lifecycleScope.launch {
        MailApp.instance.composeRepository.sendPostcard(null,
            receiver.toRequestBody("text/plain".toMediaType()),
            fragment.vm.country.toRequestBody("text/plain".toMediaType()),
            fragment.vm.text.get()!!.toRequestBody("text/plain".toMediaType()),
            "0".toRequestBody("text/plain".toMediaType()),
            fragment.vm.storageFileId?.let { if (it.isNotEmpty()) it.toRequestBody("text/plain".toMediaType()) else null},
            fragment.vm.image?.let {
                // The part is named image and carries the file's own name, with a media type that
                // FileHelper picks from that name.
                MultipartBody.Part.createFormData("image", it.name, it.asRequestBody(FileHelper.getMediaType(it.name)))
            },
            { response: BasicApiResponse ->
                if (!response.ok()) {
                    fragment.cancelProgressDialog()
                    when (response.error) {
                        "not_enough_money" -> MailApp.showToast(R.string.insufficient_balance)
                        "message_too_long" -> MailApp.showToast(R.string.message_too_long)
                        "no_file_found" -> MailApp.showToast(R.string.file_not_found)
                        // A failed response with no error code still shows the generic send error,
                        // but the log message has a different prefix, so it can be told apart from
                        // unknown codes.
                        null -> {
                            MyLog.e("sendPostcard error2: " + response.toString())
                            MailApp.showToast(R.string.send_error)
                        }
                        else -> {
                            MyLog.e("sendPostcard error: " + response.toString())
                            MailApp.showToast(R.string.send_error)
                        }
                    }
                } else {
                    // Refreshes the account after a successful send. The dialog closes and the
                    // success toast and navigation happen whatever the refresh result.
                    fragment.lifecycleScope.launch {
                        val account = MailApp.instance.accountRepository.getSelectedAccount()
                        MailApp.instance.accountRepository.updateMe(account, false)
                        fragment.cancelProgressDialog()
                        MailApp.showToast(R.string.postcard_send_success)
                        fragment.goBack()
                    }
                }
            },
            {
                // The failure callback closes the dialog and shows the generic error toast without
                // logging anything.
                fragment.cancelProgressDialog()
                MailApp.showToast(R.string.send_error)
            })
    }
}
