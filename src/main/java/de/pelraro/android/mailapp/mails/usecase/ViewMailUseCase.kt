/*
 * Returns the body and header of one mail, given its global id. If both are already stored
 * locally, they are served from local storage. Otherwise invoke decodes the folder and uid from
 * the id and calls getResponse. getResponse needs a network connection. It refreshes the selected
 * account, fetches the mail, writes two image flags to shared preferences, caches the body and
 * updates the stored header. An unseen local header causes the mail to be flagged seen before
 * anything is returned.
 */
package de.pelraro.android.mailapp.mails.usecase

import android.content.Context
import android.util.Base64

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.mails.list.MailRepository
import de.pelraro.android.mailapp.mails.list.model.MailHeader
import de.pelraro.android.mailapp.mails.list.model.MailObject
import de.pelraro.android.mailapp.mails.list.toMailHeader
import de.pelraro.android.mailapp.mails.maildetails.ViewMailResponse

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ViewMailUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val mailListRepository: MailRepository,
    private val setSeenUseCase: SetMailFlagUseCase,
    private val hasNetwork: CheckHasNetworkUseCase
) {
    suspend operator fun invoke(
        globalUid: String
    ): Result<MailObject> {
        // An empty id fails straight away, before any storage or network access.
        if (globalUid.isEmpty()) return Result.failure(Exception("Empty globalUid"))

        // check cache first
        val cachedBody = withContext(Dispatchers.IO) {
            mailListRepository.readMailBodyFromCache(globalUid)
        }

        val account = accountRepository.getSelectedAccount()

        // get current header locally, might be null if never synced
        var header: MailHeader? = withContext(Dispatchers.IO) {
            // Headers are keyed by both the account's mailMd5 and the global id, so the same id
            // under another account is not found.
            Cache.db.mailHeaderDao().getHeader(account.mailMd5, globalUid)
        }

        // set mail seen
        if (header != null && !header.isSeen) {
            // This only runs when a local header exists, so a mail fetched for the first time is
            // not flagged here.
            setSeenUseCase(null, null, arrayListOf(globalUid), "\\Seen", true)
        }

        // A cached body alone is not enough, because a header is also needed to build the result.
        if (cachedBody != null && header != null) {
            return Result.success(MailObject(header.globalUid, cachedBody))
        }

        // global uid is "<base64 folder>|<uid>"
        val globalUidSplit = globalUid.split("|")
        // The id must contain a '|'. For "<b64>|42", the split gives the folder "<b64>", decoded
        // to UTF-8 text, and the uid "42". Without a '|', the index at the next line throws.
        val folder = String(Base64.decode(globalUidSplit[0].toByteArray(Charsets.UTF_8), Base64.NO_WRAP), Charsets.UTF_8)
        val id = globalUidSplit[1]

        // The header is requested from the server only when none is stored locally.
        val result = getResponse(folder, id, header == null)
        val response = result.getOrNull()
        val error = result.exceptionOrNull()

        // A failure from getResponse is passed on as is. A null with no exception becomes "Unknown
        // Error".
        if (response == null) {
            return Result.failure(error ?: Exception("Unknown Error"))
        }


        // if no previous header was available until now, return the new one
        response.header?.let { newHeader ->
            newHeader.teaser = ""

            // The teaser is blanked before the header is stored. Reassigning header means the
            // check below succeeds even when nothing was stored locally.
            header = newHeader.toMailHeader(account.mailMd5, globalUid).apply {
                withContext(Dispatchers.IO) {
                    Cache.db.mailHeaderDao().insertAll(listOf(this@apply))
                }
            }
            mailListRepository.updateWidget()
        }

        // This is reached with a null header only if none was stored locally and the server sent
        // none.
        header?.let {
            return Result.success(
                MailObject(
                    it.globalUid,
                    response.body
                ).apply {
                    removedExternalResources = response.removedExternalResources
                    forceLoadImages = response.forceLoadImages()
                }
            )
        }

        return Result.failure(Exception("Unknown Error"))
    }

    private suspend fun getResponse(folder: String, uniqueId: String, withHeader: Boolean): Result<ViewMailResponse> {
        // The network check runs first, so an offline call changes nothing and fails with "No
        // network".
        if (!hasNetwork()) return Result.failure(Exception("No network"))

        // Rebuilds the global id from the folder in the same "<base64>|uid" form that invoke
        // splits.
        val globalUid = Base64.encodeToString(folder.toByteArray(), Base64.NO_WRAP) + "|" + uniqueId

        val account = accountRepository.getSelectedAccount()
        accountRepository.refresh(account)

        val response = mailListRepository.viewMail(account, folder, uniqueId, withHeader).getOrNull()
            ?: return Result.failure(Exception("Unknown Error"))

        // Both flags are saved before the body is cached, so they are present for later views.
        setRemovedExternalResources(folder, uniqueId, response.removedExternalResources)
        setForceLoadImages(folder, uniqueId, response.forceLoadImages())

        mailListRepository.writeMailBodyToCache(folder, uniqueId, response.body, account.mailMd5)

        // if header info is available update header in cache
        response.header?.let { header ->
            val dto = header.toMailHeader(account.mailMd5, globalUid)

            // The header is written through the repository here. invoke also inserts it into the
            // DAO when a header comes back.
            mailListRepository.update(*arrayOf(dto))
        }
        mailListRepository.updateWidget()
        return Result.success(response)
    }

    private fun setRemovedExternalResources(folderName: String, uid: String, value: Boolean) {
        val account = accountRepository.getSelectedAccount()
        val accountKey = account.mailMd5

        // The preferences file name comes from the app name with its dots removed. For example,
        // "a.b" gives "de.ab.app.images".
        val baseKey = MailApp.get(R.string.app_name).replace(".", "")
        val packageName = "de.$baseKey.app.images"

        val sharedPreferences = MailApp.instance.getSharedPreferences(packageName, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // For folder "Inbox" and uid "42", the key is
        // "<mailMd5>@removed_external_resourcesInbox_42". It has no separator between the flag
        // name and the folder.
        editor.putBoolean(accountKey + "@" + "removed_external_resources" + folderName + "_" + uid, value)
        editor.apply()
    }

    fun getRemovedExternalResources(folderName: String, uid: String): Boolean {
        val account = accountRepository.getSelectedAccount()
        val accountKey = account.mailMd5

        val baseKey = MailApp.get(R.string.app_name).replace(".", "")
        val packageName = "de.$baseKey.app.images"

        // Returns false when the flag was never written for this account, folder and uid.
        return MailApp.instance.getSharedPreferences(packageName, Context.MODE_PRIVATE).getBoolean(accountKey + "@" + "removed_external_resources" + folderName + "_" + uid, false)
    }

    private fun setForceLoadImages(folderName: String, uid: String, value: Boolean) {
        val account = accountRepository.getSelectedAccount()

        val accountKey = account.mailMd5
        val baseKey = MailApp.get(R.string.app_name).replace(".", "")
        val packageName = "de.$baseKey.app.images"
        val sharedPreferences =
            MailApp.instance.getSharedPreferences(packageName, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // This writes to the same preferences file as the other flag but uses the key prefix
        // "force_load_".
        editor.putBoolean(accountKey + "@" + "force_load_" + folderName + "_" + uid, value)
        editor.apply()
    }
}
