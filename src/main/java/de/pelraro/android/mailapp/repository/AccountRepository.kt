/*
 * Keeps the app's accounts in a map keyed by email address, filled from JSON in the app
 * preferences when the repository is built and written back by writeCache after most changes.
 * Selection is kept consistent on load: only logged-in accounts may stay selected, and one is
 * picked if none is. Network calls go through AccountApi, adding client credentials, bearer tokens
 * or device details. A successful revokeToken also logs the account out locally and persists it,
 * while clearUserData wipes preferences, databases, files and caches on the device.
 */
package de.pelraro.android.mailapp.repository

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.definition.AccountApi
import de.pelraro.android.mailapp.api.response.AppVersionResponse
import de.pelraro.android.mailapp.api.response.RevokeTokenResponse
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.mapper.toAccount
import de.pelraro.android.mailapp.mapper.toDto
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.AccountDto
import de.pelraro.android.mailapp.model.RegistraionDetailsDto
import de.pelraro.android.mailapp.model.TokenBundleDto
import de.pelraro.android.mailapp.settings.NotificationSettings
import de.pelraro.android.mailapp.utilities.MyLog
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class AccountRepository @Inject constructor(private val api: AccountApi) {
    /**
     * The exclusion applies only when reading, so allActiveEmailAddresses is still written by
     * toJson but never restored from stored JSON.
     */
    private val gson = GsonBuilder().setPrettyPrinting().addDeserializationExclusionStrategy(
        IgnoreFieldExclusionStrategy("allActiveEmailAddresses")
    )
        .create()

    /**
     * Matches by field name alone, so a field with that name is skipped in every class Gson reads,
     * not just AccountDto.
     */
    class IgnoreFieldExclusionStrategy(private val fieldNameToIgnore: String) :
        ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes): Boolean {
            return f.name == fieldNameToIgnore
        }

        override fun shouldSkipClass(clazz: Class<*>) = false
    }

    /**
     * Public and mutable, so callers can change entries without going through writeCache.
     */
    var accountMap: HashMap<String, Account> = HashMap()

    init {
        readCache()
    }

    /**
     * A parse failure or a null result both leave an empty map, so a broken stored value drops all
     * accounts instead of failing construction. Example: A is selected but logged out and B is
     * logged in; A is deselected and then B is selected.
     */
    private fun readCache() {
        val accountsJson = MailApp.instance.prefs.getString(ACCOUNT_PREFS_KEY, "")
        val type = object : TypeToken<HashMap<String, AccountDto>>() {}.type
        val accountMapDto = try {
            gson.fromJson<HashMap<String, AccountDto>>(accountsJson, type)
        } catch (e: Exception) {
            e.printStackTrace()
            MyLog.recordException(e)
            hashMapOf<String, AccountDto>()
        }
        val accountmapNew = accountMapDto?.mapValues {
            it.value.toAccount()
        } ?: hashMapOf()
        // mapValues returns a read-only Map, so it is copied into a HashMap to fit the field type.
        accountMap = HashMap(accountmapNew)

        // Only logged-in accounts may stay selected; without a selection the first logged-in one is chosen
        accountMap.values.forEach {
            if (it.selected && !it.loggedIn)
                it.selected = false
        }
        if (accountMap.values.filter { it.selected }.isEmpty())
            accountMap.values.firstOrNull { it.loggedIn }?.selected = true
        accountMap.values.forEach {
            if (it.selected && !it.loggedIn)
                it.selected = false
        }

        if (accountMap.values.filter { it.selected }.isEmpty()) {
            accountMap.values.firstOrNull { it.loggedIn }?.selected = true
        }
        log()
    }

    /**
     * Stores every account as its DTO under ACCOUNT_PREFS_KEY; apply writes in the background, so
     * a crash right after may lose the change.
     */
    private fun writeCache() {
        val accountsJson =
            gson.toJson(HashMap(accountMap.mapValues {
                it.value.toDto()
            }))
        val editor = MailApp.instance.prefs.edit()
        editor.putString(ACCOUNT_PREFS_KEY, accountsJson)
        editor.apply()
        log()
    }

    /**
     * Builds an HTML-like summary separated by <br>; email is masked via censoredMail and the
     * access token shows only as "-" or "***", never its value.
     */
    private fun log() {
        val text = StringBuilder("")
        val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
        for (i in accountMap.values) {
            val mailPartial: String = i.censoredMail
            if (text.toString() != "")
                text.append("<br>")
            text.append("email: ").append(mailPartial).append("...<br>selected: ")
                .append(i.selected).append("...<br>")
            if (i.hasTokens()) {
                val accessTokenPartial =
                    if (i.accessToken.isEmpty()) "-" else "***"
                val expireDatePartial = if (i.hasTokens()) sdf.format(i.expireDate) else ""
                text.append("accesstoken: ").append(accessTokenPartial).append("...<br>expires: ")
                    .append(expireDatePartial)

            } else {
                text.append("tokens: null")
            }
        }

        MyLog.d(text.toString())
    }

    fun getAccount(email: String): Account? {
        return accountMap[email]
    }

    /**
     * Removes every preference key starting with mailMd5; a null mailMd5 throws at the !! when the
     * first key is checked. Keys are collected first so the map being iterated is not edited
     * during the loop.
     */
    fun clearUserPrefs(prefs: SharedPreferences, mailMd5: String?) {
        val keysToDelete: MutableList<String> = ArrayList<String>()
        for (key in prefs.all.keys) {
            if (key.startsWith(mailMd5!!)) {
                keysToDelete.add(key)
            }
        }
        for (key in keysToDelete) {
            prefs.edit().remove(key).apply()
        }
    }

    fun hasSelectedAccount(): Boolean {
        return accountMap.values.any { it.selected && it.loggedIn }
    }

    /**
     * Requires loggedIn as well, so a stale selected flag on a logged-out account is ignored.
     */
    fun getSelectedAccount(): Account? {
        return accountMap.values.firstOrNull { it.selected && it.loggedIn }
    }

    /**
     * The previous selection is cleared first, then the given account is selected and stored only
     * if logged in. If it is not, the old one may already be deselected and nothing new is
     * selected, yet the cache is still written. Example: A selected, B logged in; A becomes false,
     * B true.
     */
    fun setSelectedAccount(account: Account) {
        val mailPartial = account.censoredMail
        val email = account.email

        if (hasSelectedAccount()) {
            val mailAddressPartial = getSelectedAccount()?.email
            if (mailAddressPartial !== email) {
                accountMap[mailAddressPartial]?.let {
                    it.selected = false
                    val mail = it.censoredMail
                    MyLog.d("$mail false")
                }
            }
        }
        if (account.loggedIn) {
            account.selected = true
            MyLog.d("$mailPartial true")
            accountMap[email] = account
        } else {
            MyLog.d("$mailPartial nicht eingeloggt")
        }
        writeCache()
    }

    /**
     * Both loggedIn and tokens are required; distinct removes accounts that compare equal.
     */
    fun getLoggedInAccounts(): List<Account> {
        val result = accountMap.values.filter { it.loggedIn && it.hasTokens() }
            .distinct().toList()
        return result
    }

    /**
     * Each account's sortOrder becomes its index in newEmailList; emails missing from it get -1
     * and so sort first. Example: list [b, a] with accounts a, b, c gives c=-1, b=0, a=1, order c,
     * b, a.
     */
    fun updateSortOrder(newEmailList: List<String>): List<Account> {
        accountMap.values.forEach {
            val temp = ArrayList(newEmailList)
            it.sortOrder = (temp.indexOf(it.email))
        }
        writeCache()
        return accountMap.values.sortedBy { it.sortOrder }
    }

    fun update(account: Account) {
        accountMap[account.email] = account
        writeCache()
    }

    /**
     * Returns a new list each call, so changing it does not reorder the map.
     */
    fun getAllAccounts(): MutableList<Account> {
        return accountMap.values.sortedBy { it.sortOrder }.toMutableList()
    }

    /**
     * The notification id is stored per email under "notificationId_"; -1 is treated as no
     * notification to cancel.
     */
    private fun clearNotifications(account: Account) {
        val prefs = MailApp.instance.prefs
        if (prefs.contains("notificationId_" + account.email)) {
            val id = prefs.getInt("notificationId_" + account.email, -1)
            val nM =
                MailApp.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (id != -1) nM.cancel(id)
        }
    }

    /**
     * Password grant using the client id and secret from string resources.
     */
    suspend fun token(login: String, password: String): Result<TokenBundleDto> =
        api.token(
            MailApp.get(R.string.client_id),
            MailApp.get(R.string.client_secret),
            "password",
            login,
            password
        )

    /**
     * countAppStart is sent as "1" or "0" together with the device maker, model, OS and app
     * version.
     */
    suspend fun getAccountMe(accessToken: String, countAppStart: Boolean) =
        api.getAccountMe(
            "Bearer $accessToken",
            if (countAppStart) "1" else "0",
            Build.MANUFACTURER,
            Build.MODEL,
            "Android",
            Build.VERSION.SDK_INT.toString(),
            MailApp.versionCode
        )

    suspend fun updateAccountMe(account: Account, countAppStart: Boolean) =
        api.updateAccountMe(
            "Bearer ${account.accessToken}",
            if (countAppStart) "1" else "0",
            Build.MANUFACTURER,
            Build.MODEL,
            "Android",
            Build.VERSION.SDK_INT.toString(),
            MailApp.versionCode
        )

    /**
     * Exchanges a refresh token for new tokens using the refresh_token grant.
     */
    suspend fun refreshToken(refreshToken: String) = api.refreshToken(
        MailApp.get(R.string.client_id),
        MailApp.get(R.string.client_secret),
        "refresh_token",
        refreshToken
    )

    /**
     * Local logout happens only when the result carries a value; on failure the account and its
     * notifications stay untouched and the failed result is returned as is. The channel and
     * notification are removed before clearTokens, and update then persists the logged-out state.
     */
    suspend fun revokeToken(account: Account): Result<RevokeTokenResponse> {
        val revokeTokenResponse = api.revokeToken(
            MailApp.get(R.string.client_id),
            MailApp.get(R.string.client_secret),
            account.accessToken,
            account.refreshToken
        )
        if (revokeTokenResponse.getOrNull() != null) {
            NotificationSettings.deleteChannel(MailApp.instance.applicationContext, account)
            clearNotifications(account)
            account.loggedIn = false
            account.selected = false
            account.clearTokens()
            val mail = account.censoredMail
            MyLog.d("$mail tokens set to null (logout)")
            update(account)
        }
        return revokeTokenResponse
    }

    suspend fun activatePush(
        account: Account,
        deviceId: String,
        oldDeviceId: String,
        destinationFolder: String
    ) = api.activatePush(
        "Bearer ${account.accessToken}",
        "GoogleFCM",
        deviceId,
        oldDeviceId,
        destinationFolder
    )

    /**
     * Sends no bearer token; the device token and email identify the registration.
     */
    suspend fun deactivatePush(account: Account, deviceToken: String) =
        api.deactivatePush("GoogleFCM", deviceToken, account.email)

    suspend fun getRegistrationDetails(): Result<RegistraionDetailsDto> =
        api.getRegistrationDetails()

    suspend fun checkAppVersion(
        platform: String,
        versionCode: Int,
        deviceBrand: String,
        deviceModel: String,
        osVersion: Int
    ): Result<AppVersionResponse> =
        api.checkappversion(
            platform,
            versionCode,
            deviceBrand,
            deviceModel,
            osVersion
        )

    /**
     * Every selected account is deselected and persisted through update, so the cache is written
     * once per such account.
     */
    fun setOldAccountNotSelected() {
        accountMap.values.forEach {
            if (it.selected) {
                val censoredMail: String = it.censoredMail
                MyLog.d("$censoredMail false")
                it.selected = false
                update(it)
            }
        }
    }

    /**
     * Deletes the listed preference files, every app database, the cache and files directories,
     * then each account's cache by mailMd5. The per-account caches must be cleared before
     * accountMap.clear, which empties the map only in memory and does not call writeCache.
     */
    fun clearUserData() {
        val context = MailApp.instance
        listOf(
            "prefs",
            "de.mailde.app",
            "PushFragment"
        ).forEach {
            context.getSharedPreferences(it, Context.MODE_PRIVATE).edit().clear().apply()
        }
        listOf(
            *context.databaseList(),
        ).forEach {
            context.deleteDatabase(it)
        }

        context.cacheDir.deleteRecursively()
        context.externalCacheDir?.deleteRecursively()
        context.filesDir.deleteRecursively()

        accountMap.values.forEach {
            Cache.clearUserCache(it.mailMd5)
        }

        accountMap.clear()
    }

    companion object {
        /**
         * Changing this key leaves the accounts stored under the old key unread, so every account
         * would appear gone.
         */
        private const val ACCOUNT_PREFS_KEY = "accountDataV1"
    }
}
