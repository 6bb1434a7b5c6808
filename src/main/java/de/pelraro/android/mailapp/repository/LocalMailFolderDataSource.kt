/*
 * Declares cache storage for an account's mail folder list, with a suspend read and a blocking
 * write.
 */
package de.pelraro.android.mailapp.repository

import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.FolderObject

interface LocalMailFolderDataSource {

    fun writeFoldersToCache(account: Account, folders: List<FolderObject>)

    suspend fun listMailFoldersFromCache(account: Account): ArrayList<FolderObject>

}
