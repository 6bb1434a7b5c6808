/*
 * Drives a home-screen mail widget whose instance ids are kept as a comma-separated list under
 * "widgetUids" in the "prefs" shared preferences, and whose account email is stored per instance
 * under "keyButtonText<id>". onUpdate merges new ids into that list, onDeleted removes them, and
 * onReceive re-reads the list on the ACTION_AUTO_UPDATE broadcast. onEnabled starts AppWidgetAlarm
 * and onDisabled stops it once no instance is left. Every refresh goes through onUpdateWidget: it
 * builds base views in setupWidget and picks a button set in resizeWidget. It then either shows an
 * error text or asks WidgetRepository to load the inbox, and tells the list its data changed so
 * WidgetService's factory reloads its rows.
 */
package de.pelraro.android.mailapp.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews

import dagger.hilt.android.EntryPointAccessors

import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MyLog
import de.pelraro.android.mailapp.di.WidgetEntryPoint
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.login.model.Account
import de.pelraro.android.mailapp.settings.PinRepository

import java.security.MessageDigest
import java.util.ArrayList
import java.util.StringTokenizer

/**
 * Implementation of App Widget functionality.
 */
class WidgetProvider : AppWidgetProvider() {
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // super.onReceive still dispatches the standard widget broadcasts to onUpdate, onDeleted
        // and the others; only the custom auto-update action is handled below.
        if (intent.action == ACTION_AUTO_UPDATE) {
            val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
            // StringTokenizer skips empty tokens, so a missing or empty entry yields no ids and
            // nothing is refreshed.
            val appWidgetIds = prefs.getString("widgetUids", "") ?: ""
            val stringTokenizerUIDs = StringTokenizer(appWidgetIds, ",")
            val intArrayUIDs: MutableList<Int> = ArrayList()
            while (stringTokenizerUIDs.hasMoreTokens()) {
                val token = stringTokenizerUIDs.nextToken()
                // A token that is not a plain integer throws NumberFormatException here and ends
                // the whole broadcast handling.
                val uid = token.toInt()
                intArrayUIDs.add(uid)
            }
            val widgetManager = AppWidgetManager.getInstance(context)
            // Each stored id goes through the same refresh path that onUpdate uses.
            for (i in intArrayUIDs) {
                onUpdateWidget(context, widgetManager, i)
            }
        }
    }

    /**
     * Adds this call's ids to "widgetUids", keeping the ids already stored. For example, ids [4,
     * 9] are saved as "4,9" and read back by the auto-update broadcast.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Perform this loop procedure for each App Widget that belongs to this provider
        val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val emailList: MutableList<String> = ArrayList()
        for (appWidgetId in appWidgetIds) {
            MyLog.d(" " + appWidgetId)
            val email = prefs.getString("keyButtonText$appWidgetId", "") ?: ""
            if (email.isEmpty()) {
                emailList.add("(" + appWidgetId + ")")
            } else {
                emailList.add(appWidgetId.toString())
            }
        }
        if (appWidgetIds.isNotEmpty()) {
            appWidgetIds.joinToString(separator = ",")
        }
        // Parses the stored list leniently: blanks and malformed entries become null and are
        // dropped by mapNotNull, so an empty string gives an empty list.
        val storedUids = (prefs.getString("widgetUids", "") ?: "").split(",").mapNotNull { it.trim().toIntOrNull() }
        // distinct keeps the first occurrence in order; stored "9" plus call ids [4, 9] gives [9,
        // 4], saved as "9,4".
        val mergedUids = (storedUids + appWidgetIds.toList()).distinct()
        prefs.edit().putString("widgetUids", mergedUids.joinToString(separator = ",")).apply()

        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            // Only the ids passed in this call are redrawn; other stored ids wait for the
            // auto-update broadcast.
            onUpdateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * Removes the deleted ids from "widgetUids" so later auto-update broadcasts no longer refresh
     * them.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        if (appWidgetIds.isNotEmpty()) {
            appWidgetIds.joinToString(separator = ",")
        }
        // Get all ids
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val thisWidget = ComponentName(
            context,
            WidgetProvider::class.java
        )
        val allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)
        val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        val appWidgetUIDs = prefs.getString("widgetUids", "")
        val stringTokenizerUIDs = StringTokenizer(appWidgetUIDs, ",")
        val intArrayUIDs: MutableList<Int> = ArrayList()
        while (stringTokenizerUIDs.hasMoreTokens()) {
            val token = stringTokenizerUIDs.nextToken()
            val uid = token.toInt()
            intArrayUIDs.add(uid)
        }
        for (i in appWidgetIds) {
            // On a MutableList<Int>, Kotlin's remove deletes by value, not index, and only the
            // first match; deleting 9 from [4, 9] leaves [4].
            intArrayUIDs.remove(i)
        }
        prefs.edit().putString("widgetUids", intArrayUIDs.joinToString(separator = ",")).apply()
    }

    /**
     * Called when the first instance of this provider is placed; the application context keeps the
     * alarm independent of this short-lived receiver.
     */
    override fun onEnabled(context: Context) {
        // start the alarm
        AppWidgetAlarm(context.applicationContext).startAlarm()
    }

    override fun onDisabled(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(
                context.packageName,
                this::class.java.name
            )
        )
        // The alarm is stopped only when the system reports no remaining instances of this
        // provider.
        if (appWidgetIds.isEmpty()) {
            AppWidgetAlarm(context.applicationContext).stopAlarm()
        }
    }

    /**
     * Redraws one instance, with PIN lock, then a missing account, then a logged-out account
     * taking precedence in that order. In each error case the error text is shown and the list is
     * hidden. Otherwise the inbox load is started, and the views are pushed immediately at the end
     * of the method.
     */
    private fun onUpdateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        MyLog.d(" $appWidgetId")
        // Repositories come from the application-level Hilt entry point and are looked up again on
        // every call.
        val points = EntryPointAccessors.fromApplication(context, WidgetEntryPoint::class.java)
        val widgetRepository: WidgetRepository = points.widgetRepository()
        val accountRepository: AccountRepository = points.accountRepository()
        val pinRepository: PinRepository = points.pinRepository()

        val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // The email of the account for which the widget is configured:
        val email = prefs.getString("keyButtonText$appWidgetId", "")?:""
        // An empty stored email means this instance was never configured, so its current views are
        // left untouched.
        if (email == "") {
            // No account set for this instance, don't change this one
            return
        }
        // Load account we need for the widget
        val account: Account? = accountRepository.getAccount(email)

        // Construct the RemoteViews object
        val views = setupWidget(context, appWidgetId)
        // Resize widget
        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
        resizeWidget(options, views)

        if (pinRepository.isPinProtectionActive) {
            views.setCharSequence(R.id.widget_error, "setText", context.getString(R.string.widget_locked))
            views.setViewVisibility(R.id.widget_error, View.VISIBLE)
            views.setViewVisibility(R.id.widget_list, View.GONE)
            // Instruct the widget manager to update the widget
            MyLog.d("notifyAppWidgetViewDataChanged")
            // The notify makes the factory rerun its checks, and getCount returns 0 under the same
            // lock condition.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list)
        } else if (account == null) {
            views.setCharSequence(R.id.widget_error, "setText", context.getString(R.string.widget_no_account))
            views.setViewVisibility(R.id.widget_error, View.VISIBLE)
            views.setViewVisibility(R.id.widget_list, View.GONE)
            // Instruct the widget manager to update the widget
            MyLog.d("notifyAppWidgetViewDataChanged")
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list)
        } else if (!account.loggedIn) {
            views.setCharSequence(R.id.widget_error, "setText", context.getString(R.string.widget_not_logged_in))
            views.setViewVisibility(R.id.widget_error, View.VISIBLE)
            views.setViewVisibility(R.id.widget_list, View.GONE)
            // Instruct the widget manager to update the widget
            MyLog.d("notifyAppWidgetViewDataChanged")
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list)
        } else {
            // Normal path: the list is shown, and widget_error only appears as the list's empty
            // view registered in setupWidget.
            views.setViewVisibility(R.id.widget_error, View.GONE)
            views.setViewVisibility(R.id.widget_list, View.VISIBLE)
            // This text is what the empty view shows when the factory returns zero rows.
            views.setCharSequence(R.id.widget_error, "setText", context.getString(R.string.widget_empty_inbox))

            // Load the inbox for the widget list:
            makeRequest(widgetRepository, account, appWidgetManager, appWidgetId, views)
        }

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    /**
     * Builds a fresh RemoteViews with all click intents and the list adapter, so onUpdateWidget
     * and onAppWidgetOptionsChanged start from the same base.
     */
    private fun setupWidget(context: Context, appWidgetId: Int): RemoteViews {
        // Get account for this widget:
        val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // The email of the account for which the widget is configured:
        val email = prefs.getString("keyButtonText$appWidgetId", "")!!


        // Construct the RemoteViews object
        val views = RemoteViews(context.packageName, R.layout.layout_widget)


        // Setup intent to start MainActivity
        val buttonStartMailIntent = Intent(context, MainActivity::class.java)
        // This intent carries no account extra; each row adds the mail uid and account through its
        // fill-in intent in WidgetService.
        buttonStartMailIntent.action = "widget_intent_openMail"

        // Setup intent to start MainActivity
        val buttonOpenInboxIntent = Intent(context, MainActivity::class.java)
        buttonOpenInboxIntent.action = "widget_intent_inbox"
        buttonOpenInboxIntent.putExtra("WIDGET_SWITCH_ACCOUNT", email)

        // Setup intent to write Mail:
        val buttonWriteMailIntent = Intent(context, MainActivity::class.java)
        buttonWriteMailIntent.action = "widget_intent_newMail"
        buttonWriteMailIntent.putExtra("WIDGET_SWITCH_ACCOUNT", email)

        // Setup intent to open calendar:
        val buttonOpenCalendarIntent = Intent(context, MainActivity::class.java)
        buttonOpenCalendarIntent.action = "widget_intent_calendar"
        buttonOpenCalendarIntent.putExtra("WIDGET_SWITCH_ACCOUNT", email)

        // Setup intent to open online storage:
        val buttonOpenOnlineStorageIntent = Intent(context, MainActivity::class.java)
        buttonOpenOnlineStorageIntent.action = "widget_intent_onlinestorage"
        buttonOpenOnlineStorageIntent.putExtra("WIDGET_SWITCH_ACCOUNT", email)

        // Android S and later need an explicit mutability flag
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            (PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        else
            PendingIntent.FLAG_UPDATE_CURRENT
        // Create pending intent to start current Instance of MainActivty
        val pendingIntent = PendingIntent.getActivity(context, appWidgetId, buttonStartMailIntent, flags)
        // All five PendingIntents use appWidgetId as request code, which separates instances;
        // within one instance they stay distinct because their actions differ, and
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing match.
        val pendingIntentOpenInbox = PendingIntent.getActivity(context, appWidgetId, buttonOpenInboxIntent, flags)
        val pendingIntentWriteMail = PendingIntent.getActivity(context, appWidgetId, buttonWriteMailIntent, flags)
        val pendingOpenCalendar = PendingIntent.getActivity(context, appWidgetId, buttonOpenCalendarIntent, flags)
        val pendingOpenOnlineStorage = PendingIntent.getActivity(context, appWidgetId, buttonOpenOnlineStorageIntent, flags)
        // The template must be mutable (FLAG_MUTABLE from Android S on) so that each row's fill-in
        // extras can be merged into it on click.
        views.setPendingIntentTemplate(R.id.widget_list, pendingIntent)
        views.setOnClickPendingIntent(R.id.widget_button, pendingIntentOpenInbox)
        // Both the full and the small button sets get the same intents, because resizeWidget
        // decides which set is visible.
        views.setOnClickPendingIntent(R.id.widget_button1, pendingIntentOpenInbox)
        views.setOnClickPendingIntent(R.id.widget_button_new_mail, pendingIntentWriteMail)
        views.setOnClickPendingIntent(R.id.widget_button_new_mail1, pendingIntentWriteMail)
        views.setOnClickPendingIntent(R.id.widget_button_calendar, pendingOpenCalendar)
        views.setOnClickPendingIntent(R.id.widget_button_online_storage, pendingOpenOnlineStorage)

        // Bind the ListView to the ListViewService
        val adapter = Intent(context, WidgetService::class.java)
        adapter.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // The account's hash from getMailMd5 is passed to the list service alongside the id.
        adapter.putExtra("MailMd5", getMailMd5(email))
        // Bind widget's email address also, to cause ListViewService to reload view when changed
        adapter.putExtra("EMail", email)
        // to load a unique url:
        adapter.data = Uri.parse(adapter.toUri(Intent.URI_INTENT_SCHEME))
        // The data Uri, built from the intent's own contents, makes adapter intents differ per
        // widget id and email. Extras alone do not make intents distinct, so without it the system
        // could reuse one factory for several widgets.
        views.setRemoteAdapter(R.id.widget_list, adapter)
        // The configured email is shown as the account label.
        views.setCharSequence(R.id.account, "setText", email)

        // Show the error view while the list is empty
        views.setEmptyView(R.id.widget_list, R.id.widget_error)
        return views
    }

    /**
     * Returns the MD5 of the email's default-charset bytes as lowercase hex, or "" for empty input
     * or any exception. Bytes are not zero-padded: 0x0A becomes "a" and 0xFF becomes "ff", so the
     * result can be shorter than 32 characters.
     */
    fun getMailMd5(email: String): String {
        var result = ""
        try {
            if (TextUtils.isEmpty(email)) {
                return ""
            }
            // MD5 object
            val digest = MessageDigest.getInstance("MD5")
            digest.update(email.toByteArray())
            val messageDigest = digest.digest()
            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, so it prints as
                // "ff" and not "ffffffff".
                hexString.append(Integer.toHexString(0xFF and aMessageDigest.toInt()))
            }
            result = "$hexString"
        } catch (e: Exception) {
            // something would be very strange here but we will ignore the exception ;)
        }
        return result
    }

    /**
     * Runs when the instance is resized. It rebuilds from setupWidget and the new size without the
     * account and PIN checks of onUpdateWidget, then makes the list reload.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int, newOptions: Bundle
    ) {
        // Setup the widget
        val views = setupWidget(context, appWidgetId)
        resizeWidget(newOptions, views)
        // Apply changes
        appWidgetManager.updateAppWidget(appWidgetId, views)
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list)
    }

    private fun resizeWidget(appWidgetOptions: Bundle, views: RemoteViews) {
        // The min height is in dp, and a missing option reads as 0, which selects the small
        // buttons.
        val height: Int = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        MyLog.d("Widget Height: $height")
        // A height of 180 shows the small button row and 250 shows the full one; exactly 200
        // counts as full.
        if (height < 200) {
            views.setViewVisibility(R.id.layout_buttons, View.GONE)
            views.setViewVisibility(R.id.layout_buttons_small, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.layout_buttons, View.VISIBLE)
            views.setViewVisibility(R.id.layout_buttons_small, View.GONE)
        }
    }

    /**
     * Starts the INBOX load for the widget. The first lambda is ignored, and the trailing one
     * pushes the prepared views and notifies the list, so the factory's onDataSetChanged reads the
     * freshly loaded mails.
     */
    private fun makeRequest(
        widgetRepository: WidgetRepository,
        account: Account,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        views: RemoteViews
    ) {
        widgetRepository.requestMailListForWidget(account, "INBOX",
            {
                // Currently we do nothing here
            }
        ) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
            MyLog.d("notifyAppWidgetViewDataChanged")
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list)
        }
    }

    companion object {
        /**
         * Action string that onReceive compares against to trigger a refresh of all stored ids.
         */
        const val ACTION_AUTO_UPDATE = "AUTO_UPDATE"
    }
}
