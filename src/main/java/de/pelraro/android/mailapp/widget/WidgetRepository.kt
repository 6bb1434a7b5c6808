package de.pelraro.android.mailapp.widget

import android.text.TextUtils
import android.util.Base64
import de.pelraro.android.mailapp.api.NetworkController
import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.login.model.Account
import de.pelraro.android.mailapp.mails.list.Compressing
import de.pelraro.android.mailapp.mails.list.MailListApi
import de.pelraro.android.mailapp.mails.list.MailRepository
import de.pelraro.android.mailapp.mails.list.toMailHeader
import de.pelraro.android.mailapp.mails.list.model.MailHeader
import de.pelraro.android.mailapp.mails.list.model.MailHeaderDto
import de.pelraro.android.mailapp.mails.list.model.MailListData
import de.pelraro.android.mailapp.mails.list.model.MailListResponse
import de.pelraro.android.mailapp.mails.usecase.GetGlobalUidsFromCacheUseCase
import de.pelraro.android.mailapp.mails.usecase.WriteGlobalUidsToCacheUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WidgetRepository @Inject constructor(private val accountRepository: AccountRepository,
                                           private val mailListRepository: MailRepository,
                                           private var mailListApi: MailListApi,
                                           private val hasNetwork: CheckHasNetworkUseCase,
                                           private val getGlobalUidsFromCacheUseCase: GetGlobalUidsFromCacheUseCase,
                                           private val writeGlobalUidsToCacheUseCase: WriteGlobalUidsToCacheUseCase) {

    fun listMailsForWidget(account: Account, folder: String): MailListData {

        val uids = getGlobalUidsFromCacheUseCase.invoke(folder, account)
        // At most the first 15 cached uids are shown; a shorter list is taken whole, and an empty
        // one gives no headers.
        val uidsForWidget = uids.subList(0, 15.coerceAtMost(uids.size))
        // get cached e-mails for the widget uids, in the order of the cached uid list
        val cachedHeader = Cache.db.mailHeaderDao().listMailsForWidget(account.mailMd5, uidsForWidget)
        // Position in the full cached uid list sets the order, because the query result has its
        // own order.
        val sortedHeaders = cachedHeader.sortedBy { header -> uids.indexOf(header.globalUid) }

        // The full uid list is returned, not only the 15 used for the headers.
        return MailListData(false, false, uids, sortedHeaders)
    }

    /**
     * request mails from server and show them
     * @param account email account to show
     * @param folderGlobalName folder to refresh
     * @param loadingFromNetwork shows spinner if true and hides if false
     * @param successCallback called after the headers have been stored
     */
    fun requestMailListForWidget(account: Account,
                                 folderGlobalName: String,
                                 loadingFromNetwork: (isLoading: Boolean) -> Unit,
                                 successCallback: () -> Unit) {

        // Without network nothing is requested and the spinner is turned off at once.
        if (!hasNetwork.invoke()) {
            loadingFromNetwork(false)
        }
        else {
            loadingFromNetwork(true)
            CoroutineScope(NetworkController.ioDispatcher).launch {

                val cachedUids = Cache.db.mailHeaderDao().getUids(account.mailMd5, folderGlobalName)

                // cached e-mail uids, compressed for the request
                val compressedUids: String = Compressing.compressUniqueIds(cachedUids)
                // The account is refreshed before its access token is read for the call.
                accountRepository.refresh(account)
                var call = mailListApi.listMailsForWidget("Bearer ${account.accessToken}", folderGlobalName, 1, 150, compressedUids)
                NetworkController.executeCall(account, call, { response: MailListResponse ->

                    val oldUids = getGlobalUidsFromCacheUseCase.invoke(folderGlobalName, account)
                    val uids = response.getGlobalUids(folderGlobalName)
                    var equal = false
                    if (oldUids.size == uids.size) if (oldUids == uids) equal = true

                    // This is the same list as oldUids, changed in place, so afterwards it holds
                    // only the old uids that the response no longer contains.
                    val deleteList: ArrayList<String> = oldUids
                    deleteList.removeAll(uids.toSet())

                    updateFlags(account.mailMd5, folderGlobalName, cachedUids, response)

                    if (!deleteList.isEmpty()) {
                        deleteOldMails(account.mailMd5, deleteList)
                    }

                    // The cached uid list is rewritten only when the uids or their order have changed.
                    if (!equal) {

                        writeGlobalUidsToCacheUseCase.invoke(folderGlobalName, uids, account)


                    }

                    // NO_WRAP keeps line breaks out of the encoded folder name, so keys take the
                    // form "<base64 folder>|<uid>".
                    val sbase64 = Base64.encodeToString(folderGlobalName.toByteArray(), Base64.NO_WRAP)
                    val headers = response.mailheaders.mapKeys {
                        val (uid, _) = it
                        "$sbase64|$uid"
                    }

                    // The timestamp, spinner, widget and success callback follow only after the
                    // headers are stored.
                    insertHeaders(headers, account.mailMd5,  {

                        setTimeStamp(folderGlobalName, account.mailMd5, System.currentTimeMillis())
                        loadingFromNetwork(false)

                        mailListRepository.updateWidget()

                        successCallback()

                    })


                }, { _ ->
                    loadingFromNetwork(false)
                })

            }
        }
    }

    /**
     * if flags have been changed on server side: update for cached mails
     * @param mailMd5 account to show
     * @param folder folder to refresh
     * @param cachedUids uids of cached mails
     * @param response from mail server with flags
     */
    private fun updateFlags(mailMd5: String, folder: String, cachedUids: List<String>, response: MailListResponse) {

        CoroutineScope(NetworkController.ioDispatcher).launch {

            // A response without flags leaves every cached header unchanged.
            val flags = response.flags ?: return@launch

            // headers with toggled flags, written back to the cache
            val cachedHeader = HashMap<String, MailHeader>()

            val db = Cache.db
            val headers = db.mailHeaderDao().getAllFromByUidAndFolder(mailMd5, folder, cachedUids)

            // Flag lists are matched on uid, so the map is keyed by uid.
            val headermap = headers.associateBy(MailHeader::uid)


            // update: check which headers have changed flags
            // 1. check seen flags
            val listSeenFlags = headermap.values.filter { it.isSeen }.map { it.uid } + flags.seenFlags

            // seen flags that need a toggle
            val seenFlags = listSeenFlags.groupBy { it }.filterValues { it.size == 1 }.keys

            // 2. check flagged flags
            val listFlaggedFlags = headermap.values.filter { it.isFlagged }.map { it.uid } + flags.flaggedFlags

            val flaggedFlags = listFlaggedFlags.groupBy { it }.filterValues { it.size == 1 }.keys

            // 3. check answered flags
            val listAnsweredFlags = headermap.values.filter { it.isAnswered }.map { it.uid } + flags.answeredFlags

            // answered flags that need a toggle
            val answeredFlags = listAnsweredFlags.groupBy { it }.filterValues { it.size == 1 }.keys

            val listForwardedFlags = headermap.values.filter { it.isForwarded }.map { it.uid } + flags.forwardedFlags

            // forwarded flags that need a toggle
            val forwardedFlags = listForwardedFlags.groupBy { it }.filterValues { it.size == 1 }.keys

            // The same header object is toggled for each flag and stored under its uid, so a
            // header with several changes is written once with all of them.
            seenFlags.forEach {
                val header = headermap[it]!!
                header.toggleFlag("\\Seen")
                cachedHeader[header.uid] = header
            }

            flaggedFlags.forEach {
                val header = headermap[it]!!
                header.toggleFlag("\\Flagged")
                cachedHeader[header.uid] = header
            }

            answeredFlags.forEach {
                val header = headermap[it]!!
                header.toggleFlag("\\Answered")
                cachedHeader[header.uid] = header
            }

            forwardedFlags.forEach {
                val header = headermap[it]!!
                header.toggleFlag("\$Forwarded")
                cachedHeader[header.uid] = header
            }

            update(*cachedHeader.values.toTypedArray())
        }
    }

    suspend fun update(vararg header: MailHeader) {
        Cache.db.mailHeaderDao().update(*header)
    }

    // delete e-mails which are not on server anymore
    private fun deleteOldMails(mailMd5: String, deleteList: ArrayList<String>) {

        CoroutineScope(NetworkController.ioDispatcher).launch {
            val db = Cache.db
            db.mailHeaderDao().deleteHeaderByGlobalUid(mailMd5, deleteList.toTypedArray())
            mailListRepository.updateWidget()
        }
    }

    private fun insertHeaders(headers: Map<String, MailHeaderDto>, mailMd5: String, callback: () -> Unit) {
        CoroutineScope(NetworkController.ioDispatcher).launch {
            val mailHeaders = headers.map { it.value.toMailHeader(mailMd5, it.key) }
            val db = Cache.db
            db.mailHeaderDao().insertAll(mailHeaders)
            // The callback runs on the main dispatcher, since it drives the loading state and the
            // widget.
            CoroutineScope(NetworkController.mainDispatcher).launch {
                callback()
            }
        }
    }

    /**
     * write timestamp when mails in folder folderParam were last updated
     * @param folderParam folder to write timestamp
     * @param mailMd5 account of the mails
     * @param timestamp time from System.currentTimeMillis
     */
    private fun setTimeStamp(folderParam: String, mailMd5: String, timestamp: Long) {

        // An account without a hash gets no timestamp file.
        if (TextUtils.isEmpty(mailMd5)) return
        var folder = folderParam
        // Slashes are removed so the folder name stays a single path segment, e.g. "a/b/c" becomes
        // "abc".
        while (folder.contains("/")) folder = folder.replace("/", "")
        val file = Cache.getFile("mails/$folder", "timeStamp", mailMd5)
        try {
            Cache.writeTimestamp(file, timestamp)
        }
        catch (e: Exception) {
            // a missing timestamp is ignored
        }

    }
}
