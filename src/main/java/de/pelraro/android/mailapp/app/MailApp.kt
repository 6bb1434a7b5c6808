/*
 * Serves as the application object that Hilt injects with the app's repositories. It also acts as
 * a process-wide service locator through a companion that holds the running instance. The
 * companion offers string, toast, hashing and version helpers, and keeps push settings in the
 * "PushFragment" preferences. Those settings are the device tokens and a per-account destination
 * folder keyed by the account's mailMd5. onCreate must run first, because it sets the instance
 * that every companion helper reads. It then applies the selected account's stored design, read
 * from the "de.mailde.app" preferences, as the AppCompat night mode.
 */
package de.pelraro.android.mailapp.app

import android.app.AlertDialog
import android.app.ProgressDialog
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.os.StrictMode
import android.text.TextUtils
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.FirebaseApp

import dagger.hilt.android.HiltAndroidApp

import de.pelraro.android.mailapp.addressbook.AddressbookRepositoryImpl
import de.pelraro.android.mailapp.compose.sendMail.ComposeRepository
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.login.model.Account
import de.pelraro.android.mailapp.mails.folders.MailFolderRepository
import de.pelraro.android.mailapp.mails.list.MailRepository
import de.pelraro.android.mailapp.settings.PinRepository
import de.pelraro.android.mailapp.storage.filelist.StorageRepository
import de.pelraro.android.mailapp.utilities.DialogHelper
import de.pelraro.android.mailapp.widget.WidgetProvider

import java.security.MessageDigest

import javax.inject.Inject

@HiltAndroidApp
class MailApp : Hilt_MailApp() {

    /**
     * The JvmName on the getter frees the name for the explicit getAccountRepository below, so
     * Kotlin callers and Java callers each get a getter; the same pattern repeats for
     * composeRepository, storageRepository, instance, dialogHelper and prefs.
     */
    @get:JvmName("accountRepository")
    @Inject
    lateinit var accountRepository: AccountRepository

    fun getAccountRepository(): AccountRepository = accountRepository

    @Inject
    lateinit var mailFolderRepository: MailFolderRepository

    @get:JvmName("composeRepository")
    @Inject
    lateinit var composeRepository: ComposeRepository

    fun getComposeRepository(): ComposeRepository = composeRepository

    @Inject
    lateinit var addressbookRepository: AddressbookRepositoryImpl

    @Inject
    lateinit var mailListRepository: MailRepository

    @get:JvmName("storageRepository")
    @Inject
    lateinit var storageRepository: StorageRepository

    fun getStorageRepository(): StorageRepository = storageRepository

    @Inject
    lateinit var pinRepository: PinRepository

    companion object {
        @get:JvmName("dialogHelper")
        lateinit var dialogHelper: DialogHelper

        @JvmStatic
        fun getDialogHelper(): DialogHelper = dialogHelper

        /**
         * Assigned only in onCreate, so reading it or calling any companion helper before the
         * application is created throws UninitializedPropertyAccessException.
         */
        @get:JvmName("instance")
        lateinit var instance: MailApp
            private set

        @JvmStatic
        fun getInstance(): MailApp {
            return instance
        }

        /**
         * Returns "" both for null-free empty input and when hashing throws, so callers cannot
         * tell an empty input from a failure. The MD5 digest bytes are turned into lowercase hex
         * one byte at a time with Integer.toHexString.
         */
        @JvmStatic
        fun md5(s: String): String {
            try {
                // Create MD5 Hash
                if (TextUtils.isEmpty(s)) return ""
                val digest = MessageDigest
                        .getInstance("MD5")
                digest.update(s.toByteArray())
                val messageDigest = digest.digest()

                // Create Hex String
                val hexString = StringBuilder()
                for (aMessageDigest in messageDigest) {
                    // Masking with 0xFF turns a negative signed byte into its unsigned value, so
                    // the byte -1 becomes "ff" instead of "ffffffff".
                    var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                    hexString.append(h)
                }
                return hexString.toString()
            } catch (e: Exception) {

            }
            return ""
        }

        /**
         * Operator form, so a resource string can be read as MailApp[id] from Kotlin.
         */
        operator fun get(stringResourceId: Int): String {
            return getInstance().resources.getString(stringResourceId)
        }

        @JvmStatic
        fun get(stringResourceId: Int, vararg obj: Any?): String {
            return getInstance().resources.getString(stringResourceId, *obj)
        }

        /**
         * Falls back to "??" instead of throwing; contrast getAppVersion, which turns the same
         * exception into a RuntimeException.
         */
        fun getVersionCode(): String {
            return try {
                getInstance().packageManager
                    .getPackageInfo(getInstance().packageName, 0).versionCode.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                "??"
            }
        }

        fun showToast(stringRessourceId: Int, vararg obj: Any?) {
            Toast.makeText(getInstance().applicationContext,
                getInstance().getString(stringRessourceId, *obj),
                Toast.LENGTH_SHORT).show()
        }

        fun showToast(stringRessourceId: Int) {
            Toast.makeText(getInstance().applicationContext,
                getInstance().getString(stringRessourceId),
                Toast.LENGTH_SHORT).show()
        }

        var checked = false

        var maintainanceDialog: AlertDialog? = null

        var maintainanceDialogVisible = false

        /**
         * Returns true when at least one installed activity answers the encrypt-text intent action
         * with the default category.
         */
        fun checkOpenKeychainInstallation(): Boolean {
            val intent = Intent("org.sufficientlysecure.keychain.action.ENCRYPT_TEXT")
            val activities: List<ResolveInfo> = getInstance().packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            return activities.isNotEmpty()
        }

        private const val FIREBASE_DEVICE_TOKEN_PROPERTY = "firebase_device_token"
        private const val FIREBASE_DEVICE_OLDTOKEN_PROPERTY = "firebase_device_oldtoken"
        private const val PUSH_DESTINATION_FOLDER_PROPERTY = "@destinationFolder"
        private const val LAST_APP_VERSION_PROPERTY = "appVersion"

        /**
         * Push counts as enabled for an account exactly when a non-empty destination folder is
         * stored for it via storeFolder.
         */
        @JvmStatic
        fun isPushEnabled(account: Account): Boolean {
            return !TextUtils.isEmpty(getFolder(account))
        }

        private fun getGcmPreferences(): SharedPreferences {
            val context = getInstance()
            return context.getSharedPreferences(
                "PushFragment",
                Context.MODE_PRIVATE
            )
        }

        /**
         * Always writes for the currently selected account, not a passed one. Passing null removes
         * the key, since SharedPreferences treats a null string that way, and isPushEnabled then
         * reports false.
         */
        fun storeFolder(folder: String?) {
            val account = getInstance().accountRepository.getSelectedAccount()
            val key = account.mailMd5 + PUSH_DESTINATION_FOLDER_PROPERTY
            getGcmPreferences().edit().putString(key, folder).commit()
        }

        fun getFolder(account: Account): String {
            val key = account.mailMd5 + PUSH_DESTINATION_FOLDER_PROPERTY
            // The "" default keeps the non-null assertion from failing when no folder was stored.
            return getGcmPreferences().getString(key, "")!!
        }

        /**
         * Properties that forward to the explicit get/set functions below, so Kotlin can use
         * property syntax while Java calls deviceToken().
         */
        var deviceToken: String?
            @JvmName("deviceToken") get() = getDeviceToken()
            @JvmName("deviceToken") set(token) = setDeviceToken(token)

        var oldDeviceToken: String?
            @JvmName("oldDeviceToken") get() = getOldDeviceToken()
            @JvmName("oldDeviceToken") set(token) = setOldDeviceToken(token)

        /**
         * Gets the current device token.
         */
        fun getDeviceToken(): String? {
            return getGcmPreferences().getString(FIREBASE_DEVICE_TOKEN_PROPERTY, null)
        }

        /**
         * Sets the current device token.
         */
        fun setDeviceToken(token: String?) {
            // Both writes go through the same editor, so the second commit also stores the app
            // version next to the token; that records which version code the token was saved
            // under.
            val editor = getGcmPreferences().edit()
            editor.putString(FIREBASE_DEVICE_TOKEN_PROPERTY, token).commit()
            editor.putInt(LAST_APP_VERSION_PROPERTY, getAppVersion()).commit()
        }

        /**
         * Gets the old device token.
         */
        fun getOldDeviceToken(): String? {
            return getGcmPreferences().getString(FIREBASE_DEVICE_OLDTOKEN_PROPERTY, null)
        }

        /**
         * Sets the old device token.
         */
        fun setOldDeviceToken(token: String?) {
            // Null removes the old token explicitly instead of storing an empty value, so
            // getOldDeviceToken then returns null.
            if (token == null) {
                getGcmPreferences().edit().remove(FIREBASE_DEVICE_OLDTOKEN_PROPERTY).commit()
            } else {
                getGcmPreferences().edit().putString(FIREBASE_DEVICE_OLDTOKEN_PROPERTY, token)
                    .commit()
            }
        }

        /**
         * Gets the current app version.
         */
        private fun getAppVersion(): Int {
            try {
                val context = getInstance().applicationContext
                val packageInfo = context.packageManager
                    .getPackageInfo(context.packageName, 0)
                return packageInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                throw RuntimeException("Could not get package name: $e")
            }
        }
    }

    /**
     * A fresh lookup on each access; Android returns the same cached SharedPreferences object for
     * a given name in the process.
     */
    @get:JvmName("prefs")
    val prefs: SharedPreferences
        get() = getSharedPreferences("de.mailde.app", MODE_PRIVATE)

    fun getPrefs(): SharedPreferences = prefs

    private var progressDialog: ProgressDialog? = null
    /**
     * Starts as false, so the non-null assertion in the pushAllowed getter cannot fail.
     */
    private val pushAllowedData = MutableLiveData(false)

    override fun onCreate() {
        // Set before anything else, so code reached during the rest of onCreate can already use
        // the companion helpers.
        instance = this
        StrictMode.setVmPolicy(
            StrictMode.VmPolicy
                .Builder()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .build()
        )

        // Initialized before super.onCreate, which is where Hilt performs field injection, so
        // Firebase is ready before injected objects are built.
        FirebaseApp.initializeApp(this)

        super.onCreate()

        MyLog.d(null)

        // Runs after super.onCreate because it needs the injected accountRepository and
        // pinRepository. The call after it clears any pause that checkTheme just set.
        checkTheme()
        pinRepository.setPinProtectionPaused(false)
    }

    private fun getIdentity(): String {
        return javaClass.simpleName + "@" + Integer.toHexString(System.identityHashCode(this))
    }
    /**
     * Maps the per-account design string to an AppCompat night mode and switches only when it
     * differs from the current default. Switching recreates started activities, and pin protection
     * is paused just before each switch. Example: design "dark" while the mode is
     * MODE_NIGHT_FOLLOW_SYSTEM pauses protection and sets MODE_NIGHT_YES; "dark" while already YES
     * changes nothing. A value other than light, dark or system is ignored.
     */
    fun checkTheme() {

        MyLog.d(null, getIdentity() + "::checkTheme")
        val currentDayNightMode = AppCompatDelegate.getDefaultNightMode()
        var design = "system"
        if (accountRepository.hasSelectedAccount()) {
            design = prefs.getString(
                accountRepository.getSelectedAccount().mailMd5 + "@design",
                "system"
            )!!
        }

        when (design) {
            "light" -> {
                if (currentDayNightMode != AppCompatDelegate.MODE_NIGHT_NO) {
                    pinRepository.setPinProtectionPaused(true)
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
            }
            "dark" -> {
                if (currentDayNightMode != AppCompatDelegate.MODE_NIGHT_YES) {
                    pinRepository.setPinProtectionPaused(true)
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
            }
            "system" -> if (currentDayNightMode != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                pinRepository.setPinProtectionPaused(true)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }
    }

    /**
     * Reuses the stored dialog only while it is showing. Otherwise it builds a new non-cancelable
     * one for the given context, so callers share one visible dialog.
     */
    fun getProgressDialog(context: Context?): ProgressDialog {
        if (progressDialog == null || (!progressDialog!!.isShowing)) {
            progressDialog = ProgressDialog(context)
            progressDialog!!.setCancelable(false)
        }
        return progressDialog!!
    }

    fun isPushAllowed(): LiveData<Boolean> {
        return pushAllowedData
    }
    /**
     * Read-write view over the same LiveData that isPushAllowed exposes; setting value requires
     * the main thread, as MutableLiveData.setValue does.
     */
    var pushAllowed: Boolean
        get() = pushAllowedData.value!!
        set(allowed) {
            pushAllowedData.value = allowed
        }

    /**
     * Sends ACTION_APPWIDGET_UPDATE to WidgetProvider with the IDs of every placed widget of that
     * provider. With no widgets placed, an empty ID array is sent.
     */
    fun updateWidget() {

        val context = getInstance().applicationContext

        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)

        val widgetIntent = Intent(context, WidgetProvider::class.java)

        widgetIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

        val ids = appWidgetManager.getAppWidgetIds(
            ComponentName(context, WidgetProvider::class.java)
        )

        widgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)

        context.sendBroadcast(widgetIntent)
    }

    /**
     * "light" and "dark" decide directly. "system", or any other stored value, falls back to the
     * night bits of the application configuration's uiMode. With no selected account, the design
     * is treated as "system".
     */
    fun isDarkTheme(): Boolean {

        val design = if (accountRepository.hasSelectedAccount()) {
            prefs.getString(
                accountRepository.getSelectedAccount().mailMd5 + "@design",
                "system"
            )!!
        } else "system"

        val context = getInstance().applicationContext

        return when (design) {
            "light" -> false
            "dark" -> true
            else -> {
                when(context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK){
                    Configuration.UI_MODE_NIGHT_YES -> true
                    else ->  false
                }
            }
        }
    }
}
