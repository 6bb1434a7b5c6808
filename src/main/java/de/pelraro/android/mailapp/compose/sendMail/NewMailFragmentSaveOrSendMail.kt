/*
 * Turns the compose screen's state into text/plain multipart fields and hands them to the compose
 * repository, either to store a draft or to send the mail. Both branches build the same fields in
 * the same order. Only the draft call adds vm.oldUniqueIds before the upload parts. Attachments
 * already held in storage (those where isLocalFile is false) travel as a comma-joined list of
 * storage file ids, while the attachments parameter carries the upload parts. Results and failures
 * go back to the fragment's handlers, tagged with the saveAsDraft value.
 */
package de.pelraro.android.mailapp.compose.sendMail

import android.text.TextUtils

import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.login.model.Account

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * currentAccount.me, vm.from and vm.subject must be set, because each is dereferenced with !! and
 * a null throws before any request starts.
 */
internal suspend fun NewMailFragment.sendRequest(
    saveAsDraft: Boolean,
    currentAccount: Account,
    attachments: List<MultipartBody.Part>
) {
    if (saveAsDraft) {
        MailApp.getInstance().composeRepository.saveMailAsDraft(
            currentAccount.me!!.getMailId(vm.from.get()!!).toRequestBody("text/plain".toMediaType()),
            TextUtils.join(";", binding.newMailTo.data.map {
                it.rawdata
            }).toRequestBody("text/plain".toMediaType()),
            TextUtils.join(";", binding.newMailCc.data.map {
                it.rawdata
            }).toRequestBody("text/plain".toMediaType()),
            TextUtils.join(";", binding.newMailBcc.data.map {
                it.rawdata
            }).toRequestBody("text/plain".toMediaType()),
            vm.subject.get()!!.toRequestBody("text/plain".toMediaType()),
            vm.mailText.toRequestBody("text/plain".toMediaType()),
            null,
            "3".toRequestBody("text/plain".toMediaType()),
            vm.inReplyTo?.toRequestBody("text/plain".toMediaType()),
            vm.inReplyToFolder?.toRequestBody("text/plain".toMediaType()),
            vm.inReplyToUniqueId?.toRequestBody("text/plain".toMediaType()),
            vm.forwardedFolder?.toRequestBody("text/plain".toMediaType()),
            vm.forwardedUniqueId?.toRequestBody("text/plain".toMediaType()),
            "0".toRequestBody("text/plain".toMediaType()),
            // attachments
            vm.attachments.filter { !it.isLocalFile() }
                .joinToString(",") { it.storageFile.id }
                .toRequestBody("text/plain".toMediaType()),
            vm.oldUniqueIds?.toRequestBody("text/plain".toMediaType()),
            attachments,
            { response ->
                onMailRequestResult(true, response)
            },
            {
                // Passing true lets the shared failure handler tell a failed draft save from a
                // failed send.
                onMailRequestFailed(true)
            }
        )
    } else {
        // Sending uses the same field sequence as the draft branch, minus vm.oldUniqueIds, and
        // reports to both handlers with false.
        MailApp.getInstance().composeRepository.sendMail(
            currentAccount.me!!.getMailId(vm.from.get()!!).toRequestBody("text/plain".toMediaType()),
            TextUtils.join(";", binding.newMailTo.data.map {
                it.rawdata
            }).toRequestBody("text/plain".toMediaType()),
            TextUtils.join(";", binding.newMailCc.data.map {
                it.rawdata
            }).toRequestBody("text/plain".toMediaType()),
            TextUtils.join(";", binding.newMailBcc.data.map {
                it.rawdata
            }).toRequestBody("text/plain".toMediaType()),
            vm.subject.get()!!.toRequestBody("text/plain".toMediaType()),
            vm.mailText.toRequestBody("text/plain".toMediaType()),
            null,
            "3".toRequestBody("text/plain".toMediaType()),
            vm.inReplyTo?.toRequestBody("text/plain".toMediaType()),
            vm.inReplyToFolder?.toRequestBody("text/plain".toMediaType()),
            vm.inReplyToUniqueId?.toRequestBody("text/plain".toMediaType()),
            vm.forwardedFolder?.toRequestBody("text/plain".toMediaType()),
            vm.forwardedUniqueId?.toRequestBody("text/plain".toMediaType()),
            "0".toRequestBody("text/plain".toMediaType()),
            // attachments
            vm.attachments.filter { !it.isLocalFile() }
                .joinToString(",") { it.storageFile.id }
                .toRequestBody("text/plain".toMediaType()),
            attachments,
            { response ->
                onMailRequestResult(false, response)
            },
            {
                onMailRequestFailed(false)
            }
        )
    }
}
