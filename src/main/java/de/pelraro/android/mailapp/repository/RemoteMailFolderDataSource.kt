/*
 * Declares the remote folder operations for an account: listing folders and emptying, creating,
 * deleting and renaming one folder. Each operation suspends and returns a Result wrapping the
 * server response, with folders named by plain strings.
 */
package de.pelraro.android.mailapp.repository

import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.api.response.MailFolderListResponse
import de.pelraro.android.mailapp.model.Account

interface RemoteMailFolderDataSource {

    suspend fun listMailFolders(
        account: Account
    ): Result<MailFolderListResponse>

    suspend fun emptyMailFolder(
        account: Account,
        folder: String
    ): Result<BasicApiResponse>

    suspend fun createMailFolder(
        account: Account,
        folderPath: String,
        folder: String
    ): Result<BasicApiResponse>

    suspend fun deleteMailFolder(
        account: Account,
        folder: String
    ): Result<BasicApiResponse>

    suspend fun renameMailFolder(
        account: Account,
        folderPath: String,
        oldFolder: String,
        folder: String
    ): Result<BasicApiResponse>

}
