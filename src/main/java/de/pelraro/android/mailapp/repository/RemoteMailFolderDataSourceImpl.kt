/*
 * Sends each mail-folder operation for an account to MailFolderApi and builds a "Bearer <token>"
 * authorization value from the account's access token on every call. The API's Result is passed
 * back unchanged, so any failure reaches the caller without being caught or mapped here.
 */
package de.pelraro.android.mailapp.repository

import de.pelraro.android.mailapp.api.definition.MailFolderApi
import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.api.response.MailFolderListResponse
import de.pelraro.android.mailapp.model.Account
import javax.inject.Inject

class RemoteMailFolderDataSourceImpl @Inject constructor(
    private val mailFolderApi: MailFolderApi,
) : RemoteMailFolderDataSource {

    override suspend fun listMailFolders(account: Account): Result<MailFolderListResponse> {
        // The header is rebuilt from account.accessToken at call time, so a token replaced on the
        // Account is used by the next call.
        return mailFolderApi.getEmailFolders("Bearer ${account.accessToken}")
    }

    override suspend fun createMailFolder(account: Account, folderPath: String, folder: String): Result<BasicApiResponse> {
        return mailFolderApi.createMailFolder("Bearer ${account.accessToken}", folderPath, folder)
    }

    override suspend fun renameMailFolder(
        account: Account,
        folderPath: String,
        oldFolder: String,
        folder: String,
    ): Result<BasicApiResponse> {
        // Arguments go through in the order received: parent path, old name, then new name.
        return mailFolderApi.renameMailFolder("Bearer ${account.accessToken}", folderPath, oldFolder, folder)
    }

    override suspend fun emptyMailFolder(account: Account, folder: String): Result<BasicApiResponse> {
        return mailFolderApi.emptyMailFolder("Bearer ${account.accessToken}", folder)
    }

    override suspend fun deleteMailFolder(account: Account, folder: String): Result<BasicApiResponse> {
        return mailFolderApi.deleteMailFolder("Bearer ${account.accessToken}", folder)
    }
}
