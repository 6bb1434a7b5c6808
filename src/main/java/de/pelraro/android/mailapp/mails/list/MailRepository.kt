/*
 * Gives the mail screens one entry point to the server API, the local file caches, the header
 * database and per-account preferences. Server calls turn the Account's token into a "Bearer"
 * header and hand back the API's Result unchanged. Folder lists, global uid lists and mail bodies
 * live as files under Cache, with every "/" stripped from folder names before they become
 * directory names. A global uid has the form "<Base64 folder>|<uid>". moveMails and deleteMails
 * first remove the local bodies and headers and refresh the widget, and only then call the server.
 */
package de.pelraro.android.mailapp.mails.list

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64

import androidx.lifecycle.LiveData

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.ErrorHandler
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MyLog
import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.database.MailHeaderDao
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.login.model.Account
import de.pelraro.android.mailapp.mails.folders.FolderObject
import de.pelraro.android.mailapp.mails.list.model.MailHeader
import de.pelraro.android.mailapp.mails.list.model.MailHeaderResponse
import de.pelraro.android.mailapp.mails.list.model.MailListResponse
import de.pelraro.android.mailapp.mails.list.model.MailSearchResponse
import de.pelraro.android.mailapp.mails.list.model.UpdateMailsResponse
import de.pelraro.android.mailapp.mails.maildetails.SaveAttachmentOnlineResponse
import de.pelraro.android.mailapp.mails.maildetails.ViewMailResponse
import de.pelraro.android.mailapp.widget.WidgetProvider

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.regex.Pattern

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import retrofit2.HttpException

@Suppress("BlockingMethodInNonBlockingContext")
class MailRepository @Inject constructor(
	private val accountRepository: AccountRepository,
	private var mailListApi: MailListApi,
	private val hasNetwork: CheckHasNetworkUseCase,
) {

	/**
	 * Global uid lists held in memory, keyed by the account's mailMd5 and the folder name with
	 * every "/" removed.
	 */
	private val currentGlobalUidMap = HashMap<String, ArrayList<String>>()


	 /**
	  * withHeader goes to the API as 1 or 0, and the Result comes back exactly as the API returns
	  * it.
	  */
	 suspend fun viewMail(account: Account, folder: String, uniqueId: String, withHeader: Boolean): Result<ViewMailResponse?> {

		val accessToken = "Bearer ${account.accessToken}"
		 return mailListApi.viewMail(accessToken, folder, uniqueId, if (withHeader) 1 else 0)

	}

	suspend fun setMailFlag(account: Account, folder: String?, uid: String?, accountUid: String, flag: String, set: Boolean): Result<UpdateMailsResponse?> {
		val accessToken = "Bearer ${account.accessToken}"
		// set=true sends 1 to set the flag and false sends 0 to clear it, always for one
		// folder/uid pair.
		return mailListApi.setMailFlag(accessToken, folder, uid, accountUid, flag, if (set) 1 else 0)


	}

	suspend fun getAttachmentPreview(
		account: Account,
		folder: String,
		originalUid: String,
		section: String
	): Result<ResponseBody?> {
		val accessToken = "Bearer ${account.accessToken}"
		// Asks for a 96 by 96 preview, with the literal "outbound" as the last argument.
		return mailListApi.getAttachmentPreview(accessToken, folder, originalUid, section, 96, 96, "outbound")
	}

	@Suppress("BlockingMethodInNonBlockingContext")
	internal fun readImage(cacheFile: File): Bitmap? {
		var bitmap: Bitmap? = null
		if (cacheFile.exists()) {
			var input: InputStream? = null
			try {
				input = FileInputStream(cacheFile)
				val bufIn = BufferedInputStream(input)
				bitmap = BitmapFactory.decodeStream(bufIn)
			} catch (e: Exception) {
				e.printStackTrace()
			} finally {
				input?.close()
			}
		}
		return bitmap
	}

	/**
	 * Creates missing parent directories first. If mkdirs fails, it tries createNewFile on the
	 * file itself, and if that also fails it returns without writing. The PNG is written at
	 * quality 100, which PNG ignores because it is lossless. The same File is returned whether or
	 * not anything was written.
	 */
	internal fun writeImage(cacheFile: File, bitmap: Bitmap): File {
		var output: FileOutputStream? = null
		try {
			if (cacheFile.parentFile?.exists() != true) {
				if (cacheFile.parentFile?.mkdirs() != true) {
					if (!cacheFile.createNewFile()) return cacheFile
				}
			}
			output = FileOutputStream(cacheFile)
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
		} catch (e: IOException) {
			e.printStackTrace()
		} finally {
			output?.close()
		}
		return cacheFile
	}



	@Suppress("BlockingMethodInNonBlockingContext")
	suspend fun downloadAttachment(account: Account, folder: String, uniqueId: String, section: String, fileName: String): Result<ResponseBody?> {
		val accessToken = "Bearer ${account.accessToken}"
		// The response body is returned as is, so the caller reads and closes the stream.
		return mailListApi.downloadAttachment(accessToken, folder, uniqueId, section)
	}

	suspend fun saveAttachmentOnline(
		account: Account,
		folderName: String,
		uid: String,
		section: String,
		saveInFolder: String
	): Result<SaveAttachmentOnlineResponse?> {
		val accessToken = "Bearer ${account.accessToken}"
		return mailListApi.saveAttachmentOnline(accessToken, folderName, uid, section, saveInFolder)
	}


	suspend fun getInlineImage(account: Account, folder: String, originalUid: String, cid: String): Result<ResponseBody?> {
		val accessToken = "Bearer ${account.accessToken}"
		return mailListApi.getInlineImage(accessToken, folder, originalUid, cid)
	}


	fun getPreviewMaxLines(): Int {
		val mailMd5 = accountRepository.selectedAccount.mailMd5
		// The key is per account, "<mailMd5>@email_preview_max_lines", and defaults to 1 line.
		return MailApp.instance.prefs.getInt("$mailMd5@email_preview_max_lines", 1)
	}

	fun setPreviewMaxLines(maxLines: Int) {
		val mailMd5 = accountRepository.selectedAccount.mailMd5
		MailApp.instance.prefs.edit().putInt("$mailMd5@email_preview_max_lines", maxLines).apply()
	}

	/**
	 * Gives an empty list when no account is selected, when the cache file does not exist, or when
	 * deserialising fails. The cast is unchecked, so a file holding another type fails only when
	 * its elements are used.
	 */
	fun read(): ArrayList<FolderObject> {
		var mailFolders = ArrayList<FolderObject>()
		if (accountRepository.hasSelectedAccount()) {
			val mailMd5 = accountRepository.selectedAccount.mailMd5
			try {
				val cacheFile = Cache.getFile(
					"mails",
					"mailfolders_cachefile",
					mailMd5
				)
				if (cacheFile.exists()) {
					FileInputStream(cacheFile).use { fis ->
						ObjectInputStream(fis).use { ois ->
							mailFolders = ois.readObject() as ArrayList<FolderObject>
						}
					}
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		return mailFolders
	}


	/**
	 * Serialises the whole list with Java serialisation into the file that read() opens. An empty
	 * mailMd5 writes nothing.
	 */
	fun write(folders: List<FolderObject?>, mailmd5: String = accountRepository.selectedAccount.mailMd5) {
		if (TextUtils.isEmpty(mailmd5)) return
		val mails = Cache.getFile(
			"mails",
			"mailfolders_cachefile",
			mailmd5
		)
		val timestampFile = Cache.getFile(
			"mails",
			"mailfolders_timestamp_cachefile",
			mailmd5
		)
		var fos: FileOutputStream? = null
		var output: ObjectOutputStream? = null
		try {
			// A failed mkdirs is only logged. In that case the FileOutputStream below throws, and
			// the catch swallows the error.
			if (!timestampFile.parentFile!!.exists() && !timestampFile.parentFile!!.mkdirs()) {
				MyLog.e("error timestampFile could not be generated")
			}
			if (!mails.parentFile!!.exists() && !mails.parentFile!!.mkdirs()) {
				MyLog.e("error cache file could not be generated")
			}
			fos = FileOutputStream(mails)
			output = ObjectOutputStream(fos)
			output.writeObject(folders)
		} catch (e: Exception) {
			e.printStackTrace()
		} finally {
			// The ObjectOutputStream is closed first so its buffered data is flushed into fos
			// before fos closes.
			output?.close()
			fos?.close()
		}
	}

	@Suppress("BlockingMethodInNonBlockingContext")
	internal fun getGlobalUidsFromCache(folderGlobalName: String, mailMd5: String): ArrayList<String> {
		var globalIds = ArrayList<String>()
		if (TextUtils.isEmpty(mailMd5)) return globalIds
		var cleanedGlobalName = folderGlobalName
		// replace removes every "/" in one pass, so the loop body runs at most once. For example,
		// "INBOX/Sent" becomes "INBOXSent".
		while (cleanedGlobalName.contains("/")) {
			cleanedGlobalName = cleanedGlobalName.replace("/", "")
		}
		// The key is "<mailMd5>/<cleaned folder>", matching the one writeGlobalUidsToCache stores,
		// for example "abc/INBOXSent".
		if (currentGlobalUidMap["$mailMd5/$cleanedGlobalName"] != null) {
			return currentGlobalUidMap["$mailMd5/$cleanedGlobalName"]!!
		} else {
			val globalUids = Cache.getFile(
				"mails/" + cleanedGlobalName,
				"globalUids",
				mailMd5
			)
			if (globalUids.exists()) {
				val stringArrayListType = object : TypeToken<ArrayList<String>>() {}.type
				try {
					FileInputStream(globalUids).use { fis ->
						ObjectInputStream(fis).use { mInputStream ->
							val first = mInputStream.readObject()
							// writeGlobalUidsToCache stores the list as a Gson JSON string, so the
							// object's toString is that JSON, which is parsed back into a list.
							val json = first.toString()
							globalIds = Gson().fromJson(json, stringArrayListType)
						}
					}
				} catch (e: java.lang.Exception) {
					e.printStackTrace()
					globalIds = ArrayList()
				}
			}
		}
		return globalIds
	}

	/**
	 * The map is updated before the file, so later reads in this instance see the new list even if
	 * the file write fails. The map holds the caller's list object, so changes the caller makes to
	 * it afterwards show up in the map.
	 */
	internal fun writeGlobalUidsToCache(folderParam: String, globalUids: ArrayList<String>, mailMd5: String) {
		if (TextUtils.isEmpty(mailMd5)) return
		var folder = folderParam
		while (folder.contains("/")) {
			folder = folder.replace("/", "")
		}
		currentGlobalUidMap["$mailMd5/$folder"] = globalUids
		val gobalUidsFile = Cache.getFile(
			"mails/$folder",
			"globalUids",
			mailMd5
		)
		Cache.writeObject(gobalUidsFile, Gson().toJson(globalUids))
	}

	/**
	 * Runs one DAO lookup per uid on the IO dispatcher. Uids without a stored header are dropped,
	 * and the rest keep the input order.
	 */
	suspend fun getHeadersByGlobalUid(account: Account, globalMailIds: Collection<String>) = withContext(Dispatchers.IO) {
		globalMailIds.mapNotNull { globalUid -> Cache.db.mailHeaderDao().getHeader(account.mailMd5, globalUid) }
	}

	@Suppress("PrivatePropertyName")
	fun getForceLoadImages(folderName: String, uid: String): Boolean {
		val mailMd5 = accountRepository.selectedAccount.mailMd5
		val SHARED_PREFS_KEY = "de." + MailApp.get(R.string.app_name).replace(".", "") + ".app.images"
		val sp = MailApp.instance.getSharedPreferences(SHARED_PREFS_KEY, Context.MODE_PRIVATE)

		return sp.getBoolean("$mailMd5@force_load_${folderName}_$uid", false)
	}

	/**
	 * Sets the embedded-images flag for one mail, keyed by account, folder and uid.
	 * getUserClickedOnShowEmbeddedImages reads it back.
	 */
	fun setUserClickedOnShowEmbeddedImages(folderName: String, uid: String) {
		val mailMd5 = accountRepository.selectedAccount.mailMd5
		val SHARED_PREFS_KEY = "de." + MailApp.get(R.string.app_name).replace(".", "") + ".app.images"
		val sp = MailApp.instance.getSharedPreferences(SHARED_PREFS_KEY, Context.MODE_PRIVATE)
		val editor = sp.edit()
		editor.putBoolean("$mailMd5@embeddedImages_${folderName}_$uid", true)
		editor.apply()
	}

	fun getUserClickedOnShowEmbeddedImages(folderName: String, uid: String): Boolean {
		val mailMd5 = accountRepository.selectedAccount.mailMd5
		val SHARED_PREFS_KEY = "de." + MailApp.get(R.string.app_name).replace(".", "") + ".app.images"
		val sp = MailApp.instance.getSharedPreferences(SHARED_PREFS_KEY, Context.MODE_PRIVATE)

		return sp.getBoolean("$mailMd5@embeddedImages_${folderName}_$uid", false)
	}

	/**
	 * Same as the embedded case but with an "externalImages" key, so the two choices are kept
	 * separately for each mail.
	 */
	fun setUserClickedOnShowExternalImages(folderName: String, uid: String) {
		val mailMd5 = accountRepository.selectedAccount.mailMd5
		val SHARED_PREFS_KEY = "de." + MailApp.get(R.string.app_name).replace(".", "") + ".app.images"
		val sp = MailApp.instance.getSharedPreferences(SHARED_PREFS_KEY, Context.MODE_PRIVATE)
		val editor = sp.edit()
		editor.putBoolean("$mailMd5@externalImages_${folderName}_$uid", true)
		editor.apply()
	}

	fun getUserClickedOnShowExternalImages(folderName: String, uid: String): Boolean {
		val mailMd5 = accountRepository.selectedAccount.mailMd5
		val SHARED_PREFS_KEY = "de." + MailApp.get(R.string.app_name).replace(".", "") + ".app.images"
		val sp = MailApp.instance.getSharedPreferences(SHARED_PREFS_KEY, Context.MODE_PRIVATE)
		return sp.getBoolean("$mailMd5@externalImages_${folderName}_$uid", false)

	}


	suspend fun update(vararg header: MailHeader) {
			Cache.db.mailHeaderDao().update(*header)
	}

	/**
	 * A vararg MailHeader and an Array<MailHeader> both compile to a MailHeader[] parameter.
	 * Without the JvmName the two overloads would clash on the JVM.
	 */
	@JvmName("updateArray")
	suspend fun update(header: Array<MailHeader>) = update(*header)


	/**
	 * Notifies every widget instance of WidgetProvider that the data behind R.id.widget_list
	 * changed, so their list views reload it.
	 */
	internal fun updateWidget() {
		MyLog.d(null)
		val c = MailApp.instance.applicationContext
		val awm = AppWidgetManager.getInstance(c)
		val awIds = awm.getAppWidgetIds(ComponentName(c, WidgetProvider::class.java))
		awm.notifyAppWidgetViewDataChanged(awIds, R.id.widget_list)
	}

	@Suppress("BlockingMethodInNonBlockingContext")
	fun readMailBodyFromCache(globalUid: String):String? {
		return try {
			val mailMd5 = accountRepository.selectedAccount.mailMd5
			val splitted = globalUid.split("[|]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
			val folder = String(Base64.decode(splitted[0].toByteArray(), Base64.NO_WRAP))
			val filename = splitted[1]
			var cleaned = folder
			while (cleaned.contains("/")) {
				cleaned = cleaned.replace("/", "")
			}
			val cacheDirectory = Cache.getFolder("mails/$cleaned/bodies", mailMd5)
			val file = File(cacheDirectory, "body_$filename")
			 if (file.exists()) file.readText() else null
		} catch (e: Exception) {
			e.printStackTrace()
			val crashlytics = FirebaseCrashlytics.getInstance()
			crashlytics.log("readMailBodyFromCache globalUid=$globalUid")
			crashlytics.recordException(e)
			null
		}
	}

	@Suppress("BlockingMethodInNonBlockingContext")
	internal fun writeMailBodyToCache(
		folderParam: String,
		uid: String,
		body: String,
		mailMd5: String,
		updateWidget: Boolean = true
	) {
		if (TextUtils.isEmpty(mailMd5)) {
			return
		}
		var folder = folderParam
		while (folder.contains("/")) {
			folder = folder.replace("/", "")
		}
		val cacheDir = Cache.getFolder("mails/$folder/bodies", mailMd5)
		val f = File(cacheDir, "body_$uid")
		if (cacheDir.exists() || cacheDir.mkdirs()) {
			if (f.exists() || f.createNewFile()) {
				f.writeText(body)
			}
		}
	}

	/**
	 * Parses the global uid the same way as readMailBodyFromCache but without a try, so a
	 * malformed uid throws out to moveMails or deleteMails. Deleting a file that is not there just
	 * returns false.
	 */
	private fun deleteBody(globalUid: String, mailMd5: String) {
		val splitted = globalUid.split("[|]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
		val folderParam = String(Base64.decode(splitted[0].toByteArray(), Base64.NO_WRAP))
		val uid = splitted[1]
		var folder = folderParam
		while (folder.contains("/")) {
			folder = folder.replace("/", "")
		}
		val cacheDir = Cache.getFolder("mails/$folder/bodies", mailMd5)
		val f = File(cacheDir, "body_$uid")
		f.delete()
	}

	/**
	 * Local state goes first: the bodies, then the headers, then the widget refresh. The mails
	 * therefore vanish from the UI before the server answers. With network the account is
	 * refreshed before its accessToken is read below.
	 */
	suspend fun moveMails(vararg globalUids: String, targetFolder: String) {

		val account = accountRepository.selectedAccount

		for (globalUid in globalUids) {
			this.deleteBody(globalUid, account.mailMd5)
		}

		Cache.db.mailHeaderDao().deleteHeaderByGlobalUid(account.mailMd5, *globalUids)

		updateWidget()

		if (!hasNetwork()) {
			MailApp.dialogHelper.showNoConnectionDialog()

		} else {
			accountRepository.refresh(account)
		}

		val accessToken = "Bearer ${account.accessToken}"
		// All uids go in one request as a comma-separated string, for example two uids become
		// "a|1,b|2".
		val globalMailIds = globalUids.joinToString(",")
		val result = mailListApi.moveMail(accessToken, null, null, globalMailIds, targetFolder)

		val response = result.getOrNull()
		val e = result.exceptionOrNull()

		// Success needs a Result that succeeded, a non-null body and an empty error field. Of the
		// failures, only HttpException reaches ErrorHandler, which gets the status code, the body
		// and the error body text.
		if (result.isSuccess && response != null && response.error.isNullOrEmpty()) {
			MyLog.e("moveMails Success")
		} else {
			if (result.isFailure && e != null) {
				if (e is HttpException) {
					ErrorHandler.checkError(account, e.code(), e.response()?.body(), e.response()?.errorBody()?.string())
				}
			}
		}
	}

	/**
	 * Follows the same order as moveMails: local bodies and headers are removed and the widget
	 * refreshed before the server call.
	 */
	suspend fun deleteMails(vararg globalUids: String) {

		val account = accountRepository.selectedAccount

		for (globalUid in globalUids) {
			this.deleteBody(globalUid, account.mailMd5)
		}

		Cache.db.mailHeaderDao().deleteHeaderByGlobalUid(account.mailMd5, *globalUids)


		updateWidget()

		if (!hasNetwork()) {
			MailApp.dialogHelper.showNoConnectionDialog()

		} else {
			accountRepository.refresh(account)
		}

		val accessToken = "Bearer ${account.accessToken}"
		val globalMailIds = globalUids.joinToString(",")
		val result = mailListApi.deleteMails(accessToken, null, null, globalMailIds)

		val response = result.getOrNull()
		val e = result.exceptionOrNull()

		if (result.isSuccess && response != null && response.error.isNullOrEmpty()) {
			MyLog.e("deleteMails Success")
		} else {
			if (result.isFailure && e != null) {
				if (e is HttpException) {
					ErrorHandler.checkError(account, e.code(), e.response()?.body(), e.response()?.errorBody()?.string())
				}
			}
		}
	}



	/**
	 * The DAO's LiveData stays observable and emits null while no header with that global uid
	 * exists for the selected account.
	 */
	fun getMailHeaderByUid(globalUid: String): LiveData<MailHeader?> {

		MyLog.e("DebugView getMailByUidFlow Method Call $globalUid")

		val mailMd5 = accountRepository.selectedAccount.mailMd5
			return Cache.db.mailHeaderDao().getHeaderLive(mailMd5, globalUid)
	}



	/**
	 * The account is refreshed before the network check. Without network, a failure Result is
	 * returned and the API is not called. The current header ids go through
	 * Compressing.compressUniqueIds before they are sent.
	 */
	suspend fun listMails(folder: String, currentHeaders: List<String>): Result<MailListResponse?> {
		val account = accountRepository.selectedAccount
		accountRepository.refresh(account)
		val globalUids = Compressing.compressUniqueIds(currentHeaders)

		if (!hasNetwork()) return Result.failure(Exception("No internet connection"))
		val accessToken = "Bearer ${account.accessToken}"

		return mailListApi.listMails(accessToken, folder, 1, 100, globalUids)

	}

	/**
	 * Unlike listMails, there is no network check here, so a missing connection surfaces as the
	 * API call's own failure.
	 */
	suspend fun getEmailHeaders(globalMailIds: List<String>): Result<MailHeaderResponse?> {
		val account = accountRepository.selectedAccount
		accountRepository.refresh(account)
		val accessToken = "Bearer ${account.accessToken}"
		val imploded = globalMailIds.joinToString(",")

		return mailListApi.getEmailHeaders(accessToken, null, null, imploded, 100)
	}



	@Suppress("SameParameterValue")
	suspend fun searchMail(query: String, folder: String): Result<MailSearchResponse?> {
		val account = accountRepository.selectedAccount
		accountRepository.refresh(account)
		val accessToken = "Bearer ${account.accessToken}"

		val criteriaArray = getCriteriaArray(query)

		return mailListApi.searchMail(accessToken, criteriaArray, folder, 1, 150, "date", "desc")
	}

	/**
	 * For example, `foo "bar baz" qux` gives [["TEXT","bar baz"],["TEXT","foo"],["TEXT","qux"]].
	 * Quoted phrases come first, then the remaining words in order.
	 */
	private fun getCriteriaArray(queryParam: String): String {
		var query = queryParam
		val criteriaList = ArrayList<String>()
		// Each text goes into the criteria as a JSON string, with characters such as ' and & kept as they are.
		val gson = GsonBuilder().disableHtmlEscaping().create()
		// As a set, a phrase quoted twice yields one criterion, and the replace below removes all
		// of its occurrences.
		var stringsInQuotes = HashSet<String>()
		// The backreference makes a phrase end at the same quote mark it started with, and the
		// lazy .*? stops at the first one. A quote mark without a partner stays in the query and
		// ends up inside a word.
		val regex = "([\"']).*?\\1"
		val p = Pattern.compile(regex)
		val m = p.matcher(query)
		while (m.find()) {
			// groupCount() is 1, so only i=0 runs and the whole quoted match is added. The
			// quote-character group is never collected.
			for (i in 0 until m.groupCount()) {
				val group = m.group(i)
				if (group != null) {
					stringsInQuotes.add(group)
				}
			}
		}
		for (quotationPart in stringsInQuotes) {
			// quoted text is removed literally, it may contain regex metacharacters
			query = query.replace(quotationPart, "")
			if (!TextUtils.isEmpty(quotationPart)) {
				var quotedPart = quotationPart
				// The enclosing quote marks, single or double, are dropped, then any double quotes
				// inside.
				quotedPart = quotedPart.substring(1, quotedPart.length - 1).replace("\"".toRegex(), "")
				val entry = String.format("[\"TEXT\",%s]", gson.toJson(quotedPart))
				criteriaList.add(entry)
			}
		}

		// trim drops every character up to and including space, which covers control characters
		// too.
		query = query.trim { it <= ' ' }
		// Splitting on a single space leaves empty strings where spaces were doubled, for example
		// where a phrase was cut out. The isEmpty check skips them.
		var queryParts = query.split(" ".toRegex()).toTypedArray()
		for (queryPart in queryParts) {
			if (!TextUtils.isEmpty(queryPart)) {
				val entry = String.format("[\"TEXT\",%s]", gson.toJson(queryPart))
				criteriaList.add(entry)
			}
		}


		// Criteria are joined into one JSON array string, which is "[]" when the query is blank.
		return "[" + TextUtils.join(",", criteriaList) + "]"
	}

	fun globalAutoLoadExternalImages(): Boolean {
		val mailMd5 = accountRepository.selectedAccount.mailMd5
		// External images default to off and embedded images below default to on. Both keys are
		// per account and are shared with the setters that follow.
		return MailApp.instance.prefs.getBoolean(mailMd5 + "@EmailSettingsFragment_Autoload_external_images", false)
	}

	fun globalAutoLoadEmbeddedImages(): Boolean {
		val mailMd5 = accountRepository.selectedAccount.mailMd5
		return MailApp.instance.prefs.getBoolean(mailMd5 + "@EmailSettingsFragment_Autoload_embedded_images", true)
	}

	fun setAutoLoadExternalImages(checked: Boolean) {
		val mailMd5 = accountRepository.selectedAccount.mailMd5
		val  editor = MailApp.instance.prefs.edit()
		editor.putBoolean("$mailMd5@EmailSettingsFragment_Autoload_external_images", checked)
		editor.apply()
	}

	fun setAutoLoadEmbeddedImages(checked: Boolean) {
		val mailMd5 = accountRepository.selectedAccount.mailMd5
		val editor = MailApp.instance.prefs.edit()
		editor.putBoolean("$mailMd5@EmailSettingsFragment_Autoload_embedded_images", checked)
		editor.apply()
	}
}

/**
 * The DAO takes the uids as one array; this passes the uids that moveMails and deleteMails get
 * as varargs on to it.
 */
private suspend fun MailHeaderDao.deleteHeaderByGlobalUid(mailMd5: String, vararg globalUid: String) =
	deleteHeaderByGlobalUid(mailMd5, arrayOf(*globalUid))
