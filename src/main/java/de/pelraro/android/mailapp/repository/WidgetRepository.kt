/*
 * Keeps the mail list shown by the home-screen widget in step with the server, and serves that
 * list from the local database cache. listMailsForWidget reads the cached state directly.
 * requestMailListForWidget sends the uids of the cached headers to the server. On the main context
 * it then compares the returned uids with the cached ones, toggles flags that differ, deletes
 * headers the server no longer lists, rewrites the uid list if it changed, and stores the received
 * headers. updateFlags, deleteHeaders and insertHeaders each start their own io coroutine, so they
 * run in no fixed order relative to one another. Only the insert is followed by the timestamp and
 * the callback.
 */
package de.pelraro.android.mailapp.repository

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import de.pelraro.android.mailapp.api.CompressableListTypeAdapter
import de.pelraro.android.mailapp.api.definition.MailListApi
import de.pelraro.android.mailapp.api.response.MailListResponse
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.mapper.toMailHeader
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.MailHeader
import de.pelraro.android.mailapp.model.MailHeaderDto
import de.pelraro.android.mailapp.model.MailListData
import de.pelraro.android.mailapp.utilities.MyLog
import de.pelraro.android.mailapp.widget.WidgetProvider
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WidgetRepository @Inject constructor(
  private var mailListApi: MailListApi,
  private val localMailListDataSource: LocalMailListDataSource,
  private val coroutineContextProvider: CoroutineContextProvider
) {

  fun listMailsForWidget(account: Account, folder: String): MailListData {
    val cachedGlobalUids = localMailListDataSource.getGlobalUidsFromCache(folder, account)
    // Takes at most the first 15 cached uids; with 8 cached it takes indices 0 until 8, and with
    // none it takes an empty list.
    val last15 = cachedGlobalUids.subList(0, 15.coerceAtMost(cachedGlobalUids.size))
    // Re-sorts the database rows into the order of the cached uid list, because the query result
    // order is not relied on.
    val newCachedHeaders = Cache.db.mailHeaderDao().listMailsForWidget(account.mailMd5, last15).sortedBy { cachedGlobalUids.indexOf(it.globalUid) }
    // This timestamp is written only after a successful refresh (see setTimeStamp in
    // requestMailListForWidget).
    val timeStamp = localMailListDataSource.getTimeStamp(account, folder)
    return MailListData(timeStamp, cachedGlobalUids, newCachedHeaders)
  }

  fun requestMailListForWidget(account: Account, folderGlobalName: String, successCallback: () -> Unit) {
    CoroutineScope(coroutineContextProvider.io).launch {
      val cachedHeaders = Cache.db.mailHeaderDao().getMailHeadersFromCache(account.mailMd5, folderGlobalName)
      val compressUids = cachedHeaders.map {
        it.uid
      }
      // The plain uids are kept in compressUids for the flag comparison, while the compressed form
      // goes to the server.
      val cachedUids = CompressableListTypeAdapter.compress(compressUids)
      val mailListHeadersCaller = mailListApi.listMailsForWidget(
        "Bearer " + account.accessToken,
        folderGlobalName,
        1,
        200,
        cachedUids
      )
      try {
        val resp = mailListHeadersCaller.execute()
        val mailListResponse = resp.body()

        // On an unsuccessful response, a null body or a non-empty error, nothing is written and
        // successCallback is never invoked.
        if (resp.isSuccessful && mailListResponse != null) {
          if (mailListResponse.error.isNullOrEmpty()) {
            launch(coroutineContextProvider.main) {
              val cachedGlobalUids: ArrayList<String> = localMailListDataSource.getGlobalUidsFromCache(folderGlobalName, account)
              val base64EncodedUid = localMailListDataSource.getBase64EncodedFolder(folderGlobalName)
              // Prefixes each server uid with the encoded folder, so the received uids match the
              // "folder|uid" form of cached global uids and stored header keys.
              val receivedGlobalUids = ArrayList(mailListResponse.uniqueIds.uncompressedItems.map {
                "$base64EncodedUid|$it"
              })
              // Uses both size and set equality, so a list that holds duplicates but has the same
              // set still counts as changed and gets rewritten.
              val isSame = cachedGlobalUids.size == receivedGlobalUids.size && cachedGlobalUids.toSet() == receivedGlobalUids.toSet()

              // After this removal, cachedGlobalUids holds only the uids that are missing on the
              // server, and those are the headers to delete.
              cachedGlobalUids.removeAll(receivedGlobalUids.toSet())

              updateFlags(account.mailMd5, folderGlobalName, compressUids, mailListResponse)

              if (cachedGlobalUids.isNotEmpty()) deleteHeaders(account, cachedGlobalUids)
              if (!isSame) localMailListDataSource.writeGlobalUidsToCache(folderGlobalName, receivedGlobalUids, account)
              val mailheaders = mailListResponse.mailheaders.mapKeys { "$base64EncodedUid|" + it.key }
              // The timestamp and the callback wait for insertAll to finish, but not for the flag
              // updates or deletions started above.
              insertHeaders(mailheaders, account.mailMd5) {
                localMailListDataSource.setTimeStamp(account, folderGlobalName, System.currentTimeMillis())
                CoroutineScope(coroutineContextProvider.main).launch {
                  successCallback.invoke()
                }
              }
            }
          }
        }
      } catch (e: IOException) {
        launch(coroutineContextProvider.main) {
          MyLog.recordException(e)
        }
      }
    }
  }

  /**
   * Compares each flag set between cache and server by counting occurrences. For example, if a, b
   * and c are cached, a and b are locally seen and the server reports b and c as seen, then a and
   * c occur once and get \Seen toggled.
   */
  private fun updateFlags(mailMd5: String, folder: String, cachedUids: List<String>, response: MailListResponse) {
    CoroutineScope(coroutineContextProvider.io).launch {
      // A response without flags leaves every cached header unchanged.
      val flags = response.flags ?: return@launch
      // Keyed by uid, and the toggles act on the same cached instances, so a header with several
      // differing flags is written once with all of its toggles applied.
      val headersToUpdate = HashMap<String, MailHeader>()
      val cached = Cache.db.mailHeaderDao().getAllFromByUidAndFolder(mailMd5, folder, cachedUids)
      val mapped = cached.associateBy { it.uid }

      // A uid occurring only once differs between local and server state, so its flag gets toggled
      val seenFlagsToUpdate = (mapped.values.filter { it.isSeen }.map { it.uid } + flags.seenFlags)
        .groupBy { it }.filter { it.value.size == 1 }.flatMap { it.value }.map { mapped[it]!! }

      val flaggedFlagsToUpdate = (mapped.values.filter { it.isFlagged }.map { it.uid } + flags.flaggedFlags)
        .groupBy { it }.filter { it.value.size == 1 }.flatMap { it.value }.map { mapped[it]!! }

      val answeredFlagsToUpdate = (mapped.values.filter { it.isAnswered }.map { it.uid } + flags.answeredFlags)
        .groupBy { it }.filter { it.value.size == 1 }.flatMap { it.value }.map { mapped[it]!! }

      val forwardedFlagsToUpdate = (mapped.values.filter { it.isForwarded }.map { it.uid } + flags.forwardedFlags)
        .groupBy { it }.filter { it.value.size == 1 }.flatMap { it.value }.map { mapped[it]!! }

      seenFlagsToUpdate.forEach {
        it.toggleFlag("\\Seen")
        headersToUpdate[it.uid] = it
      }

      flaggedFlagsToUpdate.forEach {
        it.toggleFlag("\\Flagged")
        headersToUpdate[it.uid] = it
      }

      answeredFlagsToUpdate.forEach {
        it.toggleFlag("\\Answered")
        headersToUpdate[it.uid] = it
      }

      forwardedFlagsToUpdate.forEach {
        it.toggleFlag("\$Forwarded")
        headersToUpdate[it.uid] = it
      }

      update(headersToUpdate.map { it.value }.toTypedArray())
    }
  }

  /**
   * Spreads the array into the DAO's vararg update; an empty array is passed through as is.
   */
  suspend fun update(header: Array<MailHeader>) {
    Cache.db.mailHeaderDao().update(*header)
  }

  /**
   * Broadcasts the standard widget update action with the ids of every placed WidgetProvider
   * instance, which makes the provider redraw them.
   */
  fun updateWidget() {
    val context = MailApp.instance.applicationContext
    // Get all ids
    val provider = ComponentName(context, WidgetProvider::class.java)
    val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(provider)

    Intent(context, WidgetProvider::class.java).also { intent ->
      intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
      intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
      context.sendBroadcast(intent)
    }
  }

  private fun deleteHeaders(account: Account, deleteList: ArrayList<String>) {
    CoroutineScope(coroutineContextProvider.io).launch {
      // Deletes in batches of 100 global uids per DAO call; 250 uids give batches of 100, 100 and
      // 50.
      deleteList.chunked(100).forEach {
        Cache.db.mailHeaderDao().deleteHeaderByGlobalUid(account.mailMd5, it.toTypedArray())
      }
    }
  }

  /**
   * The map keys are already full global uids and become each header's globalUid.
   */
  private fun insertHeaders(
    it: Map<String, MailHeaderDto>,
    mailMd5: String,
    successBlock: () -> Unit
  ) {
    CoroutineScope(coroutineContextProvider.io).launch {
      val headerEntities: List<MailHeader> =
        it.map { entry: Map.Entry<String, MailHeaderDto> ->
          entry.value.toMailHeader(mail = mailMd5, globalUid = entry.key)
        }
      Cache.db.mailHeaderDao().insertAll(headerEntities)
      // Runs successBlock on the main context only after the insert has finished.
      CoroutineScope(coroutineContextProvider.main).launch {
        successBlock()
      }
    }
  }
}
