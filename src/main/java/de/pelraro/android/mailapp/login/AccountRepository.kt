/*
 * Keeps the app's accounts in an in-memory map keyed by email, stored as one pretty-printed JSON
 * string in the app preferences and migrated once from an older serialized file cache. Login gets
 * tokens with the password grant and then the profile, and makes the new account the only selected
 * one. Logout unregisters push and revokes the tokens; removal also clears per-user prefs, cache
 * and the notification channel. Authenticated calls first run refresh, which renews the access
 * token shortly before expiry and uses refreshMap as a per-email busy flag. Every change rewrites
 * the whole map through writeCache.
 */
package de.pelraro.android.mailapp.login

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.ApiResponse
import de.pelraro.android.mailapp.api.ErrorHandler
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MyLog
import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.login.model.Account
import de.pelraro.android.mailapp.login.model.AppVersionResponse
import de.pelraro.android.mailapp.login.model.Me
import de.pelraro.android.mailapp.login.model.RegistraionDetails
import de.pelraro.android.mailapp.login.model.RevokeTokenResponse
import de.pelraro.android.mailapp.login.model.TokenBundle
import de.pelraro.android.mailapp.settings.NotificationSettings
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

/**
 * Each remote call takes a new AccountApi from the provider rather than keeping one instance.
 */
class AccountRepository @Inject constructor(
    private val accountApiProvider: Provider<AccountApi>,
    private val hasNetwork: CheckHasNetworkUseCase
) {
    /**
     * The whole account map lives under this one key; readCache uses its presence to choose
     * between this store and migrating the old file cache.
     */
    private val ACCOUNT_PREFS_KEY = "accountDataV1"
    private val gson = GsonBuilder().setPrettyPrinting().create()
    /**
     * Reassigned by both readCache and readOld; it is a plain HashMap with no locking, shared by
     * every caller of this repository.
     */
    private var accountMap = HashMap<String, Account>()
    /**
     * Holds true per email while a token refresh runs; refresh polls it, and refreshToken resets
     * it in a finally block.
     */
    private val refreshMap = HashMap<String, Boolean>()
    /**
     * Set only by readOld to the location of the legacy serialized cache.
     */
    private var cacheFile: File? = null

    /**
     * Loading runs in the constructor, so MailApp.instance and its prefs must be ready before this
     * repository is created.
     */
    init {
        readCache()
    }

    private fun readCache() {
        accountMap =
            when {
                // The JSON store wins whenever its key exists; if the stored value parses to null,
                // the !! throws during construction.
                MailApp.instance.prefs.contains(
                    ACCOUNT_PREFS_KEY
                ) -> {
                    val json =
                        MailApp.instance.prefs.getString(
                            ACCOUNT_PREFS_KEY,
                            ""
                        )
                    val type = object : TypeToken<HashMap<String, Account>>() {}.type
                    gson.fromJson<HashMap<String, Account>>(
                        json,
                        type
                    )!!
                }

                else -> {
                    readOld()
                }
            }

        // nicht eingeloggte Accounts abwählen
        for (item in accountMap.values) {
            // Seeds an idle refresh flag for each known email, so the wait loop in refresh does
            // not block on them.
            refreshMap[item.email] = false
            if (item.selected && !item.loggedIn) {
                item.selected = false
            }
        }
        // If nothing stays selected, the first logged-in account in map iteration order is picked;
        // with no logged-in account nothing is selected, and getSelectedAccount will throw.
        if (!accountMap.values.any { it.selected }) {
            accountMap.values.firstOrNull { it.loggedIn }?.selected = true
        }

        // Builds a debug summary per account: masked email, selected flag, and the first 15
        // characters of the access token with its expiry. The check on an empty builder puts
        // "<br>" only between entries, so two accounts give one separator.
        val sb = StringBuilder("")
        val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
        for (account in accountMap.values) {
            val sEmail =
                account.censoredMail
            if (sb.toString() != "") {
                sb.append("<br>")
            }
            sb.append("email: ")
            sb.append(sEmail)
            sb.append("...")
            sb.append("<br>selected: ")
            sb.append(account.selected)
            sb.append("...")
            sb.append("<br>")
            if (account.hasTokens()) {
                val accesstoken =
                    if (account.accessToken.isEmpty()) "-" else account.accessToken.subSequence(
                        0,
                        15
                    )
                val expire = if (account.hasTokens()) simpleDateFormat.format(account.expireDate) else ""
                sb.append("accesstoken: ")
                sb.append(accesstoken)
                sb.append("...")
                sb.append("<br>expires: ")
                sb.append(expire)
            } else {
                sb.append("tokens: null")
            }
        }
        MyLog.d(sb.toString())
    }

    /**
     * The map is serialized in full on every change, and apply() stores it asynchronously; the
     * summary logged afterwards matches the one in readCache.
     */
    private fun writeCache() {
        val jsonCache =
            gson.toJson(accountMap)
        MailApp.instance.prefs.edit()
            .putString(
                ACCOUNT_PREFS_KEY,
                jsonCache
            ).apply()
        val sb = StringBuilder("")
        val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
        for (account in accountMap.values) {
            val sEmail =
                account.censoredMail
            if (sb.toString() != "") {
                sb.append("<br>")
            }
            sb.append("email: ")
            sb.append(sEmail)
            sb.append("...")
            sb.append("<br>selected: ")
            sb.append(account.selected)
            sb.append("...")
            sb.append("<br>")
            if (account.hasTokens()) {
                val accesstoken =
                    if (account.accessToken.isEmpty()) "-" else account.accessToken.subSequence(
                        0,
                        15
                    )
                val expire = if (account.hasTokens()) simpleDateFormat.format(account.expireDate) else ""
                sb.append("accesstoken: ")
                sb.append(accesstoken)
                sb.append("...")
                sb.append("<br>expires: ")
                sb.append(expire)
            } else {
                sb.append("tokens: null")
            }
        }
        MyLog.d(sb.toString())
    }

    /**
     * Exact lookup by the email key; unknown emails give null.
     */
    fun getAccount(email: String): Account? {
        return accountMap[email]
    }

    /**
     * Logout runs first, while the account still holds the tokens that revokeToken sends. The
     * account is then dropped from the map whatever that revoke returned. Unknown mail returns
     * without doing anything.
     */
    suspend fun removeAccount(mail: String) {
        MyLog.d(null)
        val account = accountMap[mail] ?: return
        val md5email = account.mailMd5
        logout(account)
        NotificationSettings.deleteChannel(MailApp.instance.applicationContext, account)
        val prefs = MailApp.instance.prefs
        val pushPrefs =
            MailApp.instance.getSharedPreferences("PushFragment", Context.MODE_PRIVATE)
        // Per-user keys start with the account's md5 value, and they are cleared in both the
        // default prefs and the "PushFragment" prefs.
        clearUserPrefs(
            prefs,
            md5email
        )
        clearUserPrefs(
            pushPrefs,
            md5email
        )

        Cache.clearUserCache(
            md5email
        )
        accountMap.remove(
            mail
        )
        writeCache()
    }

    /**
     * Collects matching keys first and then removes each with its own edit and apply. A null
     * mailMd5 throws at the !!.
     */
    private fun clearUserPrefs(prefs: SharedPreferences, mailMd5: String?) {
        val keys: MutableList<String> = mutableListOf()
        val all = prefs.all
        for (key in all.keys) {
            if (key!!.startsWith(mailMd5!!)) {
                keys.add(key)
            }
        }
        for (key in keys) {
            prefs.edit().remove(key).apply()
        }
    }

    /**
     * Both flags are required, so an account marked selected but logged out does not count.
     */
    fun hasSelectedAccount(): Boolean {
        return accountMap.values.any { it.selected && it.loggedIn }
    }

    /**
     * JvmName gives Java callers selectedAccount() style accessors; getting throws when no
     * logged-in account is selected.
     */
    var selectedAccount: Account
        @JvmName("selectedAccount") get() = getSelectedAccount()
        @JvmName("selectedAccount") set(account) = setSelectedAccount(account)

    val loggedInAccounts: List<Account> @JvmName("loggedInAccounts") get() = getLoggedInAccounts()

    val allAccounts: MutableList<Account> @JvmName("allAccounts") get() = getAllAccounts()

    /**
     * Returns the first account that is both selected and logged in, and throws a RuntimeException
     * when there is none. Callers should check hasSelectedAccount first.
     */
    fun getSelectedAccount(): Account {
        val account = accountMap.values.firstOrNull { it.selected && it.loggedIn }
        if (account != null) {
            return account
        }
        MyLog.e("Fehler: Account nicht gewählt")
        throw RuntimeException("Account nicht gewählt")
    }

    /**
     * Deselects the currently selected account if its email differs. The given account is then
     * selected and stored only if it is logged in. A logged-out argument therefore leaves no
     * account selected, and that state is persisted.
     */
    fun setSelectedAccount(account: Account) {
        val sEmail =
            account.censoredMail
        val newAccountEmail = account.email
        // den alten selectedAccount deselecten
        if (hasSelectedAccount()) {
            val selectedAccountEmail =
                getSelectedAccount().email
            if (selectedAccountEmail !== newAccountEmail) {
                val oldAccount =
                    accountMap[selectedAccountEmail]
                if (oldAccount != null) {
                    oldAccount.selected = false
                    val sEmailNeu =
                        oldAccount.censoredMail
                    MyLog.d("$sEmailNeu false")
                }
            }
        }
        // den aktuellen account als selected markieren
        if (account.loggedIn) {
            account.selected = true
            MyLog.d(sEmail + " true")
            accountMap[newAccountEmail] = account
        } else {
            MyLog.d("$sEmail nicht eingeloggt")
        }
        writeCache()
    }

    /**
     * Only accounts that are logged in and hold tokens count; distinct drops entries that are
     * equal by Account's equals.
     */
    fun getLoggedInAccounts(): List<Account> {
        return accountMap.values.filter { it.loggedIn && it.hasTokens() }.distinct().toList()
    }

    /**
     * Each account's sortOrder becomes its index in newList, so [b, a] gives b=0 and a=1. Accounts
     * missing from newList get -1 from indexOf and therefore sort first in getAllAccounts.
     */
    fun updateSortOrder(newList: List<Account>) {
        for (item in accountMap.values) {
            item.sortOrder = newList.map { it.email }.indexOf(item.email)
        }
        writeCache()
    }

    /**
     * Inserts the account or replaces the entry under its email, then persists at once.
     */
    fun update(account: Account) {
        accountMap[account.email] = account
        writeCache()
    }

    fun getAllAccounts(): MutableList<Account> {
        // Returns a new list ordered by sortOrder, so changing the list does not reorder the map.
        return accountMap.values.sortedBy { it.sortOrder }.toMutableList()
    }

    /**
     * Reads one object from accountCacheV2/accounts in the app files dir and parses its toString()
     * as JSON. A successful read is written to prefs, and then the old directory is deleted. Any
     * exception is printed and reported to Crashlytics, and whatever map was parsed so far is
     * returned.
     */
    private fun readOld(): HashMap<String, Account> {
        val dir = MailApp.instance.getFileStreamPath("accountCacheV2")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        cacheFile = File(dir, "accounts")
        var map: HashMap<String, Account> = HashMap()
        var objectInputStream: ObjectInputStream? = null
        try {
            if (cacheFile!!.exists()) {
                objectInputStream = ObjectInputStream(FileInputStream(cacheFile))
                val o = objectInputStream.readObject()
                if (o != null) {
                    val type = object: TypeToken<HashMap<String, Account>>() {}.type
                    map = gson.fromJson(
                        o.toString(),
                        type
                    )
                }
                // Must be assigned before writeCache, which serializes accountMap rather than the
                // local map; readCache assigns the returned map only after this method ends.
                accountMap = map
                writeCache()
                deleteOld()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            try {
                objectInputStream?.close()
            } catch (e: IOException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }
        return map
    }

    /**
     * Removes the legacy cache directory and everything in it.
     */
    private fun deleteOld() {
        val dir = MailApp.instance.getFileStreamPath("accountCacheV2")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        dir.deleteRecursively()
    }

    /**
     * The notification id is stored under "notificationId_" plus the email; the default of -1
     * means no id, so nothing is cancelled.
     */
    private fun clearNotifications(account: Account) {
        val prefs = MailApp.instance.prefs
        if (prefs.contains("notificationId_" + account.email)) {
            val prefId =
                prefs.getInt(
                    "notificationId_" + account.email,
                    -1
                )
            val mNotificationManager =
                MailApp.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (prefId != -1) {
                mNotificationManager.cancel(prefId)
            }
        }
    }

    /**
     * Nothing is stored unless the token request and the profile request both succeed. A request
     * failure or a non-empty error field in the token response returns a failure.
     */
    suspend fun login(email: String, password: String): Result<Account> {
        MyLog.d(null)
        val tokens =
            getToken(
                email,
                password
            ).getOrElse {
                return Result.failure(it)
            }

        if (tokens.error != null && tokens.error != "") {
            return Result.failure(Exception(tokens.error))
        }

        val me = getMe(tokens).getOrElse {
            return Result.failure(it)
        }

        val account =
            loginResult(me, tokens)
        return Result.success(account)
    }

    /**
     * The account is keyed by the email from the profile, not the one that was typed, and a new
     * Account object replaces any existing entry with that email. Every other selected account is
     * deselected and persisted first, so only the new one ends up selected.
     */
    private fun loginResult(me: Me, tokensFromLogin: TokenBundle): Account {
        val account =
            Account(me.email)
        account.me = me
        account.tokens = tokensFromLogin
        for (item in accountMap.values) {
            if (item.selected) {
                val sEmail =
                    item.censoredMail
                MyLog.d("$sEmail false")
                item.selected = false
                update(
                    item
                )
            }
        }
        val sEmail =
            account.censoredMail
        MyLog.d("$sEmail true")
        account.selected = true
        update(
            account
        )
        return account
    }

    /**
     * Accounts that are marked logged in but hold no tokens are skipped, because
     * getLoggedInAccounts filters them out.
     */
    suspend fun logoutAll() {
        val loggedInAccounts =
            getLoggedInAccounts()
        MyLog.d(null)
        for (item in loggedInAccounts) {
            logout(item)
        }
    }

    /**
     * Push is deactivated only when a device token exists and push is enabled for the account. Its
     * result is ignored, so the revoke always follows.
     */
    suspend fun logout(account: Account) {
        // mit dem push-server sprechen, damit der dieses Device austrägt
        val deviceToken = MailApp.getDeviceToken()
        if (!deviceToken.isNullOrEmpty()
            && MailApp.isPushEnabled(account)
        ) {
            deactivatePush(
                account,
                deviceToken
            )
        }
        revokeToken(
            account
        )
    }

    /**
     * Password grant with client id and secret from the app resources.
     */
    private suspend fun getToken(email: String, password: String): Result<TokenBundle> {
        val api = accountApiProvider.get()
        return api.token(
            clientId = MailApp.get(R.string.client_id),
            clientSecret = MailApp.get(R.string.client_secret),
            grantType = "password",
            username = email,
            password = password
        )
    }

    /**
     * Returns true without a network call while the token has at least 30 seconds left. Example:
     * expireAt 20,000 ms ahead gives diffInSec 20, so a refresh runs; 45,000 ms gives 45, so it
     * returns true. An expired token gives a negative value and refreshes, and so does an expireAt
     * of 0.
     */
    suspend fun refresh(account: Account): Boolean {
        if (account.refreshToken == "") {
            MyLog.d("Refresh: accesstoken is empty")
            ErrorHandler.globalErrorHandler.showInvalidSessionDialog(account)
            return false
        }

        val diffInMillies = account.expireAt - System.currentTimeMillis()
        val diffInSec = TimeUnit.SECONDS.convert(diffInMillies, TimeUnit.MILLISECONDS)
        if (account.expireAt == 0L || diffInSec < 30) {
            // warten, solange für diesen Account bereits ein Refresh läuft
            while (refreshMap[account.email] == true) {
                delay(10)
            }
            refreshMap[account.email] = true
            val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
            val expire = if (account.hasTokens()) simpleDateFormat.format(account.expireDate) else ""
            MyLog.d("Token Expired $expire")
            val result =
                refreshToken(
                    account
                )
            return result.isSuccess
        }
        return true
    }

    /**
     * Blocks the calling thread with runBlocking on the IO dispatcher and makes the Retrofit call
     * synchronously with execute(). Exceptions from the call are not caught and propagate to the
     * caller, but the finally block still resets the busy flag.
     */
    internal fun refreshToken(account: Account): Result<TokenBundle> {
        // Without network it fails with the stored tokens untouched.
        if (!hasNetwork()) {
            refreshMap[account.email] = false
            return Result.failure(Exception("No Network"))
        }

        return try { runBlocking(Dispatchers.IO) {
            val api = accountApiProvider.get()

            val resp = api.refreshToken(
                clientId = MailApp.get(R.string.client_id),
                clientSecret = MailApp.get(R.string.client_secret),
                grantType = "refresh_token",
                refreshToken = account.refreshToken
            ).execute()

            val body = resp.body()

            if (resp.isSuccessful && body != null) {
                // Success needs an HTTP success, a body and an empty or absent error field; the
                // new token bundle then replaces the old one and is persisted.
                if (body.error == null || body.error.isEmpty()) {
                    account.tokens = body
                    writeCache()
                    refreshMap[account.email] = false
                    return@runBlocking Result.success(
                        body
                    )
                }
            }

            // tokens löschen
            account.tokens = null
            // Every other outcome clears the tokens and persists that before error handling, so
            // hasTokens becomes false for this account.
            writeCache()

            // Fehlerbehandlung / Ausloggen wenn inkorrekter Refresh-Token
            val code = resp.code()
            // The error body is read once as a string and passed to ErrorHandler together with the
            // status code and any parsed body.
            val json = resp.errorBody()?.string()
            ErrorHandler.checkError(
                account,
                code,
                body,
                json
            )

            // invalid_grant means the refresh token itself was rejected, so the invalid-session
            // dialog is shown.
            if (body != null && body.error == "invalid_grant") {
                ErrorHandler.globalErrorHandler.showInvalidSessionDialog(account)
                return@runBlocking Result.failure(Exception("Invalid Grant"))
            }

            refreshMap[account.email] = false
            return@runBlocking Result.failure(Exception("Refresh failed"))
        } } finally {
            refreshMap[account.email] = false
        }
    }

    /**
     * Uses the new access token directly, because no Account exists yet, and always sends
     * autocomplete "1" along with device data.
     */
    private suspend fun getMe(tokensFromLogin: TokenBundle): Result<Me> {
        MyLog.d(null)

        val api = accountApiProvider.get()
        return api.accountMe(
            autocomplete = "1",
            hersteller = Build.MANUFACTURER,
            modell = Build.MODEL,
            os = "Android",
            os_version = Build.VERSION.SDK_INT.toString(),
            ver_nr = MailApp.getVersionCode(),
            authHeader = "Bearer " + tokensFromLogin.accessToken
        )
    }

    /**
     * Offline, it returns the cached profile, or a failure if there is none. Online, the refresh
     * result is ignored and the request uses whatever access token the account holds afterwards.
     * countAppStart sends autocomplete "1", otherwise "0". A successful profile is stored and
     * persisted.
     */
    suspend fun updateMe(account: Account, countAppStart: Boolean): Result<Me> {
        MyLog.d(null)

        if (!hasNetwork()) {
            return account.me?.let {
                Result.success(it)
            } ?: run {
                Result.failure(Exception("Account Error"))
            }
        }

        refresh(
            account
        )

        val api = accountApiProvider.get()
        val result = api.accountMe(
            autocomplete = if (countAppStart) "1" else "0",
            hersteller = Build.MANUFACTURER,
            modell = Build.MODEL,
            os = "Android",
            os_version = Build.VERSION.SDK_INT.toString(),
            ver_nr = MailApp.getVersionCode(),
            authHeader = "Bearer " + account.accessToken
        )

        val me = result.getOrNull()
        if (result.isSuccess && me != null) {
            account.me = me
            writeCache()
            return Result.success(me)
        }

        return Result.failure(result.exceptionOrNull()!!)
    }

    /**
     * Only a non-null response logs the account out locally: channel deleted, notification
     * cancelled, widget updated, flags cleared, tokens dropped and persisted. On failure the
     * account keeps its logged-in state.
     */
    private suspend fun revokeToken(account: Account): Result<RevokeTokenResponse> {
        val api = accountApiProvider.get()

        val result = api.revokeToken(
            clientId = MailApp.get(R.string.client_id),
            clientSecret = MailApp.get(R.string.client_secret),
            accessToken = account.accessToken,
            refreshToken = account.refreshToken
        )

        if (result.getOrNull() != null) {
            NotificationSettings.deleteChannel(MailApp.instance.applicationContext, account)
            clearNotifications(
                account
            )
            MailApp.instance.updateWidget()

            account.loggedIn = false
            account.selected = false
            account.tokens = null
            val sEmail =
                account.censoredMail
            MyLog.d("$sEmail false")
            update(
                account
            )
        }
        return result
    }

    /**
     * Refreshes first so the bearer header carries a current token; oldDeviceId may be null.
     */
    suspend fun activatePush(
        account: Account,
        deviceId: String,
        oldDeviceId: String?,
        destinationFolder: String
    ): Result<ApiResponse> {
        refresh(
            account
        )
        val api = accountApiProvider.get()
        return api.activatePush(
            type = "GoogleFCM",
            deviceId = deviceId,
            oldDeviceId = oldDeviceId,
            folder = destinationFolder,
            bearer = "Bearer ${account.accessToken}"
        )
    }

    /**
     * Identifies the user by email and sends no bearer header, so it also works when the tokens
     * are no longer valid.
     */
    suspend fun deactivatePush(account: Account, deviceToken: String): Result<ApiResponse> {
        val api = accountApiProvider.get()
        return api.deactivatePush(
            type = "GoogleFCM",
            deviceId = deviceToken,
            userName = account.email
        )
    }

    /**
     * Refreshes first, then forwards the purchase JSON unchanged and returns the updated profile.
     */
    suspend fun processGoogleInAppPurchaseV2(
        account: Account,
        data: String
    ): Result<Me> {
        refresh(
            account
        )
        val api = accountApiProvider.get()
        return api.processgoogleinapppurchasev2(
            bearer = "Bearer ${account.accessToken}",
            jsonData = data
        )
    }

    /**
     * Sends no authentication, so it can run before any login.
     */
    suspend fun getRegistrationDetails(): Result<RegistraionDetails> {
        val api = accountApiProvider.get()
        return api.getRegistrationDetails()
    }

    /**
     * Passes the values through to the version check request unchanged.
     */
    suspend fun checkAppVersion(
        platform: String,
        version: Int,
        manufacturer: String,
        model: String,
        androidVersion: Int
    ): Result<AppVersionResponse> {
        val api = accountApiProvider.get()
        return api.checkappversion(
            platform = platform,
            versionCode = version,
            deviceBrand = manufacturer,
            deviceModel = model,
            osVersion = androidVersion
        )
    }
}
