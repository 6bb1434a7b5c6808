/*
 * Combines two folder data sources behind one class. Reading and writing the cached folder list go
 * to the local source. Listing, creating, renaming, deleting and emptying folders go to the remote
 * source, and each of these returns a Result wrapping a response that may be null. No method uses
 * both sources, so callers refresh the cache after a remote change themselves, for example by
 * calling listMailFolders and then writeFoldersToCache.
 */
package de.pelraro.android.mailapp.repository

import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.api.response.MailFolderListResponse
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.FolderObject
import javax.inject.Inject

class MailFolderRepository @Inject constructor(
    private val localMailFolderDataSource: LocalMailFolderDataSource,
    private val remoteMailFolderDataSource: RemoteMailFolderDataSource
) {
    /**
     * Functions for retrieving and managing the folders
     */

    //get folder list from cache
    suspend fun listMailFoldersFromCache(account: Account): ArrayList<FolderObject> {
        // Returns whatever the local source holds; nothing falls back to the remote source when
        // the cache is empty.
        return localMailFolderDataSource.listMailFoldersFromCache(account)
    }

    //write folder list to cache
    fun writeFoldersToCache(account: Account, folders: List<FolderObject>) {
        localMailFolderDataSource.writeFoldersToCache(account, folders)
    }

    //get folder list from provider
    suspend fun listMailFolders(account: Account): Result<MailFolderListResponse?> {
        return remoteMailFolderDataSource.listMailFolders(account)
    }

    suspend fun createMailFolder(
        account: Account,
        folderPath: String,
        folder: String
    ): Result<BasicApiResponse?> {
        return remoteMailFolderDataSource.createMailFolder(account, folderPath, folder)
    }

    /**
     * folderPath, oldFolder and folder are passed on unchanged, and the repository does no checks
     * of its own.
     */
    suspend fun renameMailFolder(
        account: Account,
        folderPath: String,
        oldFolder: String,
        folder: String
    ): Result<BasicApiResponse?> {
        return remoteMailFolderDataSource.renameMailFolder(account, folderPath, oldFolder, folder)
    }

    suspend fun deleteMailFolder(account: Account, folder: String): Result<BasicApiResponse?> {
        return remoteMailFolderDataSource.deleteMailFolder(account, folder)
    }

    /**
     * Takes the same arguments as deleteMailFolder but is a separate remote call, and its result
     * is returned as it is.
     */
    suspend fun emptyMailFolder(account: Account, folder: String): Result<BasicApiResponse?> {
        return remoteMailFolderDataSource.emptyMailFolder(account, folder)
    }
}
