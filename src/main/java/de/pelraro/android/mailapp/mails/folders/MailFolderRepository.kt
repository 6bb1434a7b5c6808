/*
 * Wraps the folder calls of MailFolderApi (list, create, rename, delete and empty) for the account
 * currently selected in AccountRepository. Each method takes the selected account, suspends until
 * its refresh returns, then builds a call with a Bearer header from that account's access token.
 * The call, the account and both callbacks go to NetworkController.executeCall, so results come
 * back only through the callbacks, not as return values.
 */
package de.pelraro.android.mailapp.mails.folders

import de.pelraro.android.mailapp.api.BasicApiResponse
import de.pelraro.android.mailapp.api.NetworkController
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.login.model.Account

import javax.inject.Inject

class MailFolderRepository @Inject constructor(
    private val accountRepository: AccountRepository,
    private var mailFolderApi: MailFolderApi
) {
    suspend fun getEmailFolders(
        successCallback: (MailFolderListResponse) -> Unit,
        errorCallback: (String) -> Unit
    ) {
        val account = accountRepository.selectedAccount
        // Refresh has to return before the token is read on the next line, so the header carries
        // whatever token the account holds after it.
        accountRepository.refresh(account)

        // The list call takes only the header, and successCallback receives the parsed
        // MailFolderListResponse.
        val call = mailFolderApi.getEmailFolders("Bearer ${account.accessToken}")
        NetworkController.executeCall(account, call, successCallback, errorCallback)
    }

    suspend fun createMailFolder(
        folderPath: String,
        folder: String,
        successCallback: (BasicApiResponse) -> Unit,
        errorCallback: (String) -> Unit
    ) {
        val account = accountRepository.selectedAccount
        accountRepository.refresh(account)

        val call = mailFolderApi.createMailFolder("Bearer ${account.accessToken}", folderPath, folder)
        NetworkController.executeCall(account, call, successCallback, errorCallback)
    }

    suspend fun renameMailFolder(
        folderPath: String,
        oldFolder: String,
        folder: String,
        successCallback: (BasicApiResponse) -> Unit,
        errorCallback: (String) -> Unit
    ) {
        val account = accountRepository.selectedAccount
        accountRepository.refresh(account)

        // All three strings reach the API unchanged and in this order, so swapping oldFolder and
        // folder changes which argument the endpoint sees.
        val call = mailFolderApi.renameMailFolder("Bearer ${account.accessToken}", folderPath, oldFolder, folder)
        NetworkController.executeCall(account, call, successCallback, errorCallback)
    }

    suspend fun deleteMailFolder(
        folder: String,
        successCallback: (BasicApiResponse) -> Unit,
        errorCallback: (String) -> Unit
    ) {
        val account = accountRepository.selectedAccount
        accountRepository.refresh(account)

        val call = mailFolderApi.deleteMailFolder("Bearer ${account.accessToken}", folder)
        NetworkController.executeCall(account, call, successCallback, errorCallback)
    }

    suspend fun emptyMailFolder(
        folder: String,
        successCallback: (BasicApiResponse) -> Unit,
        errorCallback: (String) -> Unit
    ) {
        val account = accountRepository.selectedAccount
        accountRepository.refresh(account)

        val call = mailFolderApi.emptyMailFolder("Bearer ${account.accessToken}", folder)
        NetworkController.executeCall(account, call, successCallback, errorCallback)
    }
}
