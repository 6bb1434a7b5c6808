/*
 * Returns a mail's body as plain text, using cached HTML when present and fetching from the server
 * otherwise. A fetch decodes the Base64 folder name from the globalUid, requires network,
 * refreshes the selected account and calls viewMail. It then stores two per-mail image flags in a
 * private preferences file and caches the HTML under the account's mailMd5. Flag keys join
 * mailMd5, folder and uid, and getRemovedExternalResources rebuilds the same key to read one back.
 */
package de.pelraro.android.mailapp.mails.usecase

import android.content.Context
import android.text.Html
import android.util.Base64

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.mails.list.MailRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetMailBodyUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val mailListRepository: MailRepository,
    private val hasNetwork: CheckHasNetworkUseCase,
) {
    /**
     * Returns the mail body as plain text, read from the cache or fetched from the server.
     */
    suspend operator fun invoke(globalUid: String): Result<String> {
        if (globalUid.isEmpty()) {
            return Result.failure(Exception("Empty globalUid"))
        }
        // Only the cache read is moved to the IO dispatcher; the rest of invoke runs on the
        // caller's context.
        val cachedBody = withContext(Dispatchers.IO) {
            mailListRepository.readMailBodyFromCache(globalUid)
        }
        if (cachedBody != null) {
            // Cached bodies are HTML, and toString of the legacy-mode Spanned drops the markup, so
            // a cache hit returns text without needing the network.
            return Result.success(Html.fromHtml(cachedBody, Html.FROM_HTML_MODE_LEGACY).toString())
        }
        // globalUid is "<base64 folder name>|<uid>"
        val parts = globalUid.split("[|]".toRegex()).toTypedArray()
        val folderName = String(Base64.decode(parts[0].toByteArray(), Base64.NO_WRAP))
        val uid = parts[1]
        if (!hasNetwork()) {
            return Result.failure(Exception("No network"))
        }
        val account = accountRepository.getSelectedAccount()
        accountRepository.refresh(account)
        val viewMailResult = mailListRepository.viewMail(account, folderName, uid, false)
        val response = viewMailResult.getOrNull()
        // A null response becomes a failure carrying viewMail's exception, or a generic one if
        // there is none.
        if (response == null) {
            return Result.failure(
                viewMailResult.exceptionOrNull()
                    ?: Exception("Unknown Error")
            )
        }
        setRemovedExternalResources(folderName, uid, response.removedExternalResources)
        setForceLoadImages(folderName, uid, response.forceLoadImages())
        mailListRepository.writeMailBodyToCache(folderName, uid, response.body, account.mailMd5)
        return Result.success(Html.fromHtml(response.body, Html.FROM_HTML_MODE_LEGACY).toString())
    }

    private fun setRemovedExternalResources(
        folderName: String,
        uid: String,
        removedExternalResources: Boolean
    ) {
        val account = accountRepository.getSelectedAccount()
        val md5 = account.mailMd5
        val settings = MailApp.getInstance().getSharedPreferences(
            "de." + MailApp.get(R.string.app_name).replace(".", "") + ".app.images",
            Context.MODE_PRIVATE
        )
        val editor = settings.edit()
        editor.putBoolean(
            md5 + "@removed_external_resources" + folderName + "_" + uid,
            removedExternalResources
        )
        editor.apply()
    }

    /**
     * Reads the flag written by setRemovedExternalResources for the currently selected account,
     * and returns false when nothing was stored under that key.
     */
    fun getRemovedExternalResources(
        folderName: String,
        uid: String
    ): Boolean {
        val account = accountRepository.getSelectedAccount()
        val md5 = account.mailMd5
        val settings = MailApp.getInstance().getSharedPreferences(
            "de." + MailApp.get(R.string.app_name).replace(".", "") + ".app.images",
            Context.MODE_PRIVATE
        )
        return settings.getBoolean(
            md5 + "@removed_external_resources" + folderName + "_" + uid, false
        )
    }

    private fun setForceLoadImages(folderName: String, uid: String, forceLoadImages: Boolean) {
        val account = accountRepository.getSelectedAccount()
        val md5 = account.mailMd5
        val settings = MailApp.getInstance().getSharedPreferences(
            "de." + MailApp.get(R.string.app_name).replace(".", "") + ".app.images",
            Context.MODE_PRIVATE
        )
        val editor = settings.edit()
        editor.putBoolean(
            md5 + "@force_load_" + folderName + "_" + uid,
            forceLoadImages
        )
        editor.apply()
    }

}
