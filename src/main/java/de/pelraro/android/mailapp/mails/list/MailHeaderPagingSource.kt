/*
 * Keeps the mail list of one folder in step with the server. It holds the folder's ordered global
 * uids in LiveData, stores fetched headers in the Room cache, fetches further slices of headers as
 * the list scrolls, and applies server deletions and flag changes to the cache. loadMails and
 * searchHeaders set the shared folder and search state, which refresh, onScrolled and the delete
 * and move methods then read. In search mode the uid list comes from the server's search result,
 * and headers also collect in mailSearchHeaders; exitSearch restores the cached uid list and
 * reloads.
 */
package de.pelraro.android.mailapp.mails.list

import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.withTransaction
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.mails.list.model.MailHeader
import de.pelraro.android.mailapp.mails.list.model.MailListResponse
import de.pelraro.android.mailapp.mails.usecase.GetGlobalUidsFromCacheUseCase
import de.pelraro.android.mailapp.mails.usecase.WriteGlobalUidsToCacheUseCase
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Being a singleton, one instance holds folder, query and search state for every caller, so
 * loading another folder changes what refresh and onScrolled act on.
 */
@Singleton
class MailHeaderPagingSource @Inject constructor(
    private val accountRepository: AccountRepository,
    private val hasNetworkUseCase: CheckHasNetworkUseCase,
    private val mailListRepository: MailRepository,
    private var getGlobalUidsFromCacheUseCase: GetGlobalUidsFromCacheUseCase,
    private var writeGlobalUidsToCacheUseCase: WriteGlobalUidsToCacheUseCase
) {

    /**
     * When true, refresh repeats the search, and paging, delete and move also update
     * mailSearchHeaders.
     */
    internal var searchActive = false
    /**
     * Empty until loadMails or searchHeaders runs; getMailHeaders and the timestamp file path read
     * it.
     */
    private var folder = ""

    //search fields
    private var query = ""

    /**
     * Paging guard: onScrolled sets it, a failed page fetch clears it, and after a successful
     * fetch it stays true until loadingFinished is called.
     */
    private var isLoading = MutableLiveData(false)
    internal var loading = MutableLiveData(false)

    //observe this to refresh
    val refreshTimestamp = MutableLiveData(-1L)

    /**
     * The public property already makes a JVM getter named getRefreshTimestamp, so this function
     * needs another JVM name to avoid a signature clash.
     */
    @JvmName("getRefreshTimestampLive")
    fun getRefreshTimestamp(): LiveData<Long> = refreshTimestamp

    /**
     * Number of uids requested per scroll step.
     */
    private val pageSize = 25

    /**
     * Starts empty and marked as coming from the cache.
     */
    private val _globalUids = MutableLiveData(GlobalUidList(ArrayList(), true))
    val globalUids: LiveData<GlobalUidList> = _globalUids

    @JvmName("getGlobalUidsLive")
    fun getGlobalUids(): LiveData<GlobalUidList> = globalUids

    //saves the headers when searching mails
    internal val mailSearchHeaders = MutableLiveData(emptyList<MailHeader>())

    /**
     * Reads account and folder at call time, so call it after loadMails or the query uses the
     * initial empty folder.
     */
    fun getMailHeaders(): LiveData<List<MailHeader>> {
        val account = accountRepository.selectedAccount
        return Cache.db.mailHeaderDao()
            .getMailHeadersLive(account.mailMd5, folder)
    }

    fun getLoadingNext(): LiveData<Boolean> = isLoading

    fun getLoading(): LiveData<Boolean> = loading

    /**
     * The folder must be set before requestFirstHeaders, which reads it, and the cached uids seed
     * the list it diffs against.
     */
    fun loadMails(
        viewModelScope: CoroutineScope,
        folder: String
    ) {

        this.folder = folder
        val cachedGlobalUids = getGlobalUidsFromCacheUseCase(folder)
        _globalUids.value = GlobalUidList(cachedGlobalUids, true)
        requestFirstHeaders(viewModelScope)
    }

    private fun requestFirstHeaders(
        scope: CoroutineScope
    ) {

        // Taken before the coroutine starts, so the server diff compares against the list as it
        // stood at this call.
        val cachedGlobalUids = globalUids.value?.items ?: listOf()
        scope.launch {
            val db = Cache.db
            val account = accountRepository.selectedAccount
            // Posts the last stored sync time before any network work, so it shows even when
            // offline.
            refreshTimestamp.postValue(getTimeStamp(folder, account.mailMd5))
            val currentHeaders = db.mailHeaderDao().getUids(account.mailMd5, folder)

            // Offline, the method stops after the stored timestamp and leaves the loading flag
            // untouched.
            if (!hasNetworkUseCase()) {
                return@launch
            }

            accountRepository.refresh(account)

            loading.postValue(true)
            val response = mailListRepository.listMails(
                folder = folder,
                currentHeaders = currentHeaders
            ).getOrNull()
            loading.postValue(false)

            // On failure no timestamp is written, so the shown sync time stays at the last
            // success.
            if (response == null) {
                return@launch
            }

            val globalUids = response.getGlobalUids(folder)
            //check if locally cached globalUids match server globalUids
            val deletedUids = cachedGlobalUids.subtract(globalUids.toSet())
            val newUids = globalUids.subtract(cachedGlobalUids.toSet())

            if (deletedUids.isNotEmpty() || newUids.isNotEmpty()) {
                db.mailHeaderDao().deleteHeaderByGlobalUid(account.mailMd5, deletedUids.toTypedArray())
                writeGlobalUidsToCacheUseCase(folder, globalUids)
                _globalUids.value = GlobalUidList(globalUids, false)
            }

            // Runs before the timestamp is written, so a sync counts as done only after flags are
            // reconciled.
            updateFlags(account.mailMd5, folder, currentHeaders, response)

            val timestamp = System.currentTimeMillis()
            setTimeStamp(folder, account.mailMd5, timestamp)
            refreshTimestamp.postValue(timestamp)
            mailListRepository.updateWidget()

            //populate db with new headers
            val mapKey = Base64.encodeToString(
                folder.toByteArray(),
                Base64.NO_WRAP
            )
            val mapNewWithFolder = response.mailheaders.mapKeys { (key) -> "$mapKey|$key" }
            val headers = mapNewWithFolder.map {
                it.value.toMailHeader(account.mailMd5, it.key)
            }
            // One transaction, so observers of the header table see all new rows at once.
            db.withTransaction {
                db.mailHeaderDao().upsertAll(headers)
            }
        }
    }

    /**
     * missingItems is a slice of globalUids chosen by onScrolled.
     */
    private fun requestNextHeaders(
        scope: CoroutineScope,
        missingItems: List<String>
    ) {
        // Returns without touching isLoading; onScrolled only calls this with a non-empty slice.
        if (missingItems.isEmpty()) {
            return
        }

        scope.launch {
            val account = accountRepository.selectedAccount
            accountRepository.refresh(account)

            val response = mailListRepository.getEmailHeaders(missingItems).getOrNull()

            // Clears the guard so the next scroll can try again.
            if (response == null) {
                isLoading.value = false
                return@launch
            }

            val headers = response.mailheaders.map {
                val mailHeader = it.value.toMailHeader(account.mailMd5, it.key)
                mailHeader
            }

            Cache.db.withTransaction {
                Cache.db.mailHeaderDao().upsertAll(headers)
                // Search results live in mailSearchHeaders rather than a table query, so fetched
                // pages are appended there too.
                if (searchActive) {
                    val headersNewList = (mailSearchHeaders.value ?: emptyList()) + headers
                    mailSearchHeaders.postValue(headersNewList)
                }
            }
        }
    }

    fun refresh(viewModelScope: CoroutineScope) {

        if (searchActive) {
            searchHeaders(viewModelScope, query, folder)
        } else {
            requestFirstHeaders(viewModelScope)
        }
    }

    /**
     * Evaluates if the flags of the locally cached mailHeaders don't
     * match the flags on the server side
     */
    private suspend fun updateFlags(
        mailMd5: String,
        folder: String,
        cachedUids: List<String>,
        response: MailListResponse
    ) {
        // With no flags in the response, nothing is compared.
        val flags = response.flags ?: return
        val headersToUpdate = HashMap<String, MailHeader>()
        val headerDao = Cache.db.mailHeaderDao()
        // Loads only the uids that were cached before the request.
        val headerList = headerDao.getAllFromByUidAndFolder(mailMd5, folder, cachedUids)
        // Keyed by uid, so server uids with no cached header are dropped later by mapNotNull.
        val headerMap = headerList.associateBy { mail -> mail.uid }

        val seenUidsFromCache = headerMap.values.filter { mail -> mail.isSeen }.map { mailHeader -> mailHeader.uid }.toMutableList()
        val seenUidsFromServer = flags.seenFlags.toList()
        val flaggedUidsFromCache = headerMap.values.filter { mail -> mail.isFlagged }.map { mailHeader -> mailHeader.uid }.toMutableList()
        val flaggedUidsFromServer = flags.flaggedFlags.toList()
        val answeredUidsFromCache = headerMap.values.filter { mail -> mail.isAnswered }.map { mailHeader -> mailHeader.uid }.toMutableList()
        val answeredUidsFromServer = flags.answeredFlags.toList()
        val forwardedUidsFromCache = headerMap.values.filter { mail -> mail.isForwarded }.map { mailHeader -> mailHeader.uid }.toMutableList()
        val forwardedUidsFromServer = flags.forwardedFlags.toList()

        //if the flag differs locally and on the server:
        //list should contain headers where the local flag state differs from the server state -> flag state has changed on the server since last sync
        val uidsWithChangedSeenFlags =
            (seenUidsFromCache + seenUidsFromServer).groupBy { it }
                .filterValues { it.size == 1 }.values.flatten().mapNotNull { headerMap[it] }

        // Toggling flips the local state to match the server, since the two differed.
        uidsWithChangedSeenFlags.forEach { mail ->
            mail.toggleFlag("\\Seen")
            // Keyed by uid, and the same header object is changed in place, so a header with
            // several changed flags is written once with all changes.
            headersToUpdate[mail.uid] = mail
        }

        val uidsWithChangedFlaggedFlags =
            (flaggedUidsFromCache + flaggedUidsFromServer).groupBy { it }
                .filterValues { it.size == 1 }.values.flatten().mapNotNull { headerMap[it] }

        uidsWithChangedFlaggedFlags.forEach { mail ->
            mail.toggleFlag("\\Flagged")
            headersToUpdate[mail.uid] = mail
        }

        val uidsWithChangedAnsweredFlag =
            (answeredUidsFromCache + answeredUidsFromServer).groupBy { it }
                .filterValues { it.size == 1 }.values.flatten().mapNotNull { headerMap[it] }

        uidsWithChangedAnsweredFlag.forEach { mail ->
            mail.toggleFlag("\\Answered")
            headersToUpdate[mail.uid] = mail
        }

        val uidsWithChangedForwardedFlag =
            (forwardedUidsFromCache + forwardedUidsFromServer).groupBy { it }
                .filterValues { it.size == 1 }.values.flatten().mapNotNull { headerMap[it] }

        uidsWithChangedForwardedFlag.forEach { mail ->
            mail.toggleFlag("\$Forwarded")
            headersToUpdate[mail.uid] = mail
        }

        // Writes to the repository only when at least one flag changed.
        if (headersToUpdate.isNotEmpty()) {
                mailListRepository.update(*headersToUpdate.values.toTypedArray())

        }
    }

    /**
     * Returns -1 for an empty account hash or an unreadable file. Slashes are stripped so a nested
     * folder gives one directory name, for example "INBOX/Sent" becomes "INBOXSent".
     */
    private fun getTimeStamp(
        folderParam: String,
        mailMd5: String
    ): Long {
        if (TextUtils.isEmpty(mailMd5)) {
            return -1
        }

        var folder = folderParam
        while (folder.contains("/")) {
            folder = folder.replace("/", "")
        }
        val f = Cache.getFile("mails/$folder", "timeStamp", mailMd5)
        return try {
            Cache.getTimeStamp(f)
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * Uses the same path as getTimeStamp and ignores write failures, so a failed write only leaves
     * the old time in place.
     */
    private fun setTimeStamp(
        folderParam: String,
        mailMd5: String,
        time: Long
    ) {
        if (TextUtils.isEmpty(mailMd5)) {
            return
        }

        var folder = folderParam
        while (folder.contains("/")) {
            folder = folder.replace("/", "")
        }
        val f = Cache.getFile("mails/$folder", "timeStamp", mailMd5)
        try {
            Cache.writeTimestamp(f, time)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Treats adapter positions as indexes into globalUids. Example: 100 uids, 25 shown items,
     * first visible 5, last visible 20: 20 >= 15, so uids 21 to 45 are requested.
     */
    fun onScrolled(
        viewModelScope: CoroutineScope,
        visibleItemCount: Int,
        totalItemCount: Int,
        firstVisibleItemPosition: Int,
        lastVisibleItemPosition: Int
    ) {
        val globalUids = globalUids.value?.items ?: listOf()
        val isAtTheEndOfPage = lastVisibleItemPosition >= totalItemCount - 10
        val stillLoading = isLoading.value ?: false

        //all items from cache are rendered in recyclerview
        if (globalUids.size == totalItemCount) {
            return
        }

        // No paging until the user has scrolled past the first two rows, and not while a page
        // request is running.
        if (firstVisibleItemPosition > 1 && visibleItemCount != 0 && !stillLoading && isAtTheEndOfPage) {
            isLoading.value = true

            val startIdx = lastVisibleItemPosition + 1
            val endIdx = (startIdx + pageSize).coerceAtMost(globalUids.size)

            //prevent crash when requested index is out of range
            if (startIdx >= endIdx) {
                isLoading.value = false
                return
            }

            requestNextHeaders(viewModelScope, globalUids.subList(startIdx, endIdx))
        }
    }

    /**
     * Must be called after a page loads, because requestNextHeaders does not clear the guard on
     * success.
     */
    fun loadingFinished() {
        isLoading.value = false
    }

    /**
     * Removes the uids from the current list in place, writes it to the cache file and emits a new
     * GlobalUidList so observers see the change, keeping its fromCache state.
     */
    fun deleteHeaders(
        viewModelScope: CoroutineScope,
        deleteList: Set<String>,
        sourceFolder: String
    ) {
        globalUids.value?.items?.let { items ->

            items.removeAll(deleteList)
            writeGlobalUidsToCacheUseCase(sourceFolder, items)
            val fromCache = globalUids.value?.fromCache ?: true
            _globalUids.value = GlobalUidList(items, fromCache)

            viewModelScope.launch {
                //delete from cache
                val account = accountRepository.selectedAccount
                // Deletes in chunks of 100; for 250 uids the chunks are [0,100), [100,200) and
                // [200,250).
                for (idx in deleteList.indices step 100) {
                    val endIdx = (idx + 100).coerceAtMost(deleteList.size)
                    val sublist = deleteList.toList().subList(idx, endIdx)
                    Cache.db.mailHeaderDao().deleteHeaderByGlobalUid(
                        account.mailMd5,
                        sublist.toTypedArray()
                    )
                }
            }

            //delete from search results
            if (searchActive) {
                // Search results are held in memory, so they are filtered here as well as in the
                // table.
                val headersNewList = (mailSearchHeaders.value ?: emptyList()).filterNot { mailHeader -> deleteList.contains(mailHeader.globalUid) }
                mailSearchHeaders.postValue(headersNewList)
            }
        }
    }

    /**
     * Handles only the source side: the moved uids leave this folder's list, cache and search
     * results, and the target folder is not touched here.
     */
    fun moveHeaders(
        viewModelScope: CoroutineScope,
        moveList: Set<String>,
        sourceFolder: String,
        targetFolder: String
    ) {
        globalUids.value?.items?.let { items ->

            items.removeAll(moveList)
            writeGlobalUidsToCacheUseCase(sourceFolder, items)
            val fromCache = globalUids.value?.fromCache ?: true
            _globalUids.value = GlobalUidList(items, fromCache)


            viewModelScope.launch {
                //delete from cache
                val account = accountRepository.selectedAccount

                for (idx in moveList.indices step 100) {
                    val endIdx = (idx + 100).coerceAtMost(moveList.size)
                    val sublist = moveList.toList().subList(idx, endIdx)
                    Cache.db.mailHeaderDao().deleteHeaderByGlobalUid(
                        account.mailMd5,
                        sublist.toTypedArray()
                    )
                }
            }

            //delete from search results
            if (searchActive) {
                val headersNewList = (mailSearchHeaders.value ?: emptyList()).filterNot { mailHeader -> moveList.contains(mailHeader.globalUid) }
                mailSearchHeaders.postValue(headersNewList)
            }
        }
    }

    /**
     * An empty uid does nothing. Otherwise the folder loads from its cache, and a uid not yet in
     * the list is put first and stored so the mail can be shown at once.
     */
    fun showMailFromWidgetOrNotification(viewModelScope: CoroutineScope, folder: String, globalUid: String) {
        if (globalUid != "") {
            loadMails(viewModelScope, folder)
            val globalUidList = globalUids.value?.items ?: arrayListOf()
            if (!globalUidList.contains(globalUid)) {
                globalUidList.add(0, globalUid)
                writeGlobalUidsToCacheUseCase(folder, globalUidList)
                val fromCache = globalUids.value?.fromCache ?: true
                _globalUids.value = GlobalUidList(globalUidList, fromCache)
            }
        }
    }

    /**
     * Clears the uid list so paging stops until results arrive. The returned LiveData is filled
     * later; a failure or no network gives an empty list.
     */
    fun searchHeaders(viewModelScope: CoroutineScope, query: String, folder: String): LiveData<List<MailHeader>> {
        searchActive = true
        this.query = query
        this.folder = folder
        _globalUids.value = GlobalUidList(ArrayList(), true)

        if (hasNetworkUseCase()) {
            viewModelScope.launch {
                val account = accountRepository.selectedAccount
                accountRepository.refresh(account)
                loading.postValue(true)
                val result = MailApp.instance.mailListRepository.searchMail(query, folder)
                loading.postValue(false)
                val response = result.getOrNull()
                if (response == null) {
                    mailSearchHeaders.value = emptyList()
                    return@launch
                }
                // The server's search ids become the uid list, so onScrolled can fetch more
                // results into mailSearchHeaders.
                _globalUids.value = GlobalUidList(response.globalMailIds, false)

                // Results are sorted newest first by their raw internal date.
                val headers = response.mailheaders.map { (key, dto) ->
                    dto.toMailHeader(account.mailMd5, key)
                }.sortedByDescending { it.rawInternalDateTS }

                mailSearchHeaders.value = headers
            }
        } else {
            mailSearchHeaders.value = emptyList()
        }
        return mailSearchHeaders
    }

    /**
     * Does nothing outside search mode. Otherwise it restores the folder's cached uids and reloads
     * the first page; mailSearchHeaders keeps its last contents.
     */
    fun exitSearch(viewModelScope: CoroutineScope) {
        if (searchActive) {
            searchActive = false
            val cachedGlobalUids = getGlobalUidsFromCacheUseCase(folder)
            _globalUids.value = GlobalUidList(cachedGlobalUids, true)
            requestFirstHeaders(viewModelScope)
        }
    }
}
