/*
 * Feeds the widget's mail list. For each bound adapter intent, onGetViewFactory creates a factory
 * tied to that intent's "EMail" extra. Its onDataSetChanged runs after the provider notifies the
 * list and reloads the INBOX headers into mails. getCount hides all rows while the PIN lock is
 * active or the account is missing or logged out. getViewAt renders one header per row and
 * attaches a fill-in intent that completes the provider's click template.
 */
package de.pelraro.android.mailapp.widget

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import androidx.lifecycle.LiveData

import dagger.hilt.android.EntryPointAccessors

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MyLog
import de.pelraro.android.mailapp.di.WidgetEntryPoint
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.login.model.Account
import de.pelraro.android.mailapp.mails.list.model.MailHeader
import de.pelraro.android.mailapp.mails.list.model.MailListData
import de.pelraro.android.mailapp.settings.PinRepository

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class WidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        val context = applicationContext
        return ExampleWidgetItemFactory(context, intent)
    }

    class ExampleWidgetItemFactory(context: Context, intent: Intent) : RemoteViewsFactory {

        var context: Context = context

        private var liveData: LiveData<MailListData>? = null
        /**
         * Set by WidgetProvider.setupWidget; !! throws if the intent lacks it.
         */
        private val email: String = intent.getStringExtra("EMail")!!
        private lateinit var widgetRepository: WidgetRepository
        private lateinit var accountRepository: AccountRepository
        private lateinit var pinRepository: PinRepository
        /**
         * Shows dd.MM.yy for older mail; timeFormat shows HH:mm for mail from today.
         */
        private val dateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yy", Locale.GERMAN)
        private val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.GERMAN)

        /**
         * This RemoteViews is left empty and serves as the loading view. getViewAt builds a
         * fresh RemoteViews for each row.
         */
        val rv: RemoteViews
        /**
         * Written by onDataSetChanged and read by getCount and getViewAt, which the framework
         * calls after the reload.
         */
        private var mails = ArrayList<MailHeader>()

        init {
            rv = RemoteViews(this.context.packageName, R.layout.widget_list_item_small)
        }

        override fun onCreate() {
            val applicationContext = context.applicationContext ?: throw IllegalStateException()
            val accessors = EntryPointAccessors.fromApplication(applicationContext, WidgetEntryPoint::class.java)
            widgetRepository = accessors.widgetRepository()
            accountRepository = accessors.accountRepository()
            pinRepository     = accessors.pinRepository()
        }

        override fun onDataSetChanged() {
            MyLog.d(null)
            // Clearing first means a missing account leaves an empty list, not stale rows.
            mails.clear()
            val account: Account = accountRepository.getAccount(email) ?: return

            // The load runs synchronously, which the framework allows in onDataSetChanged.
            val mailListData: MailListData = widgetRepository.listMailsForWidget(account, "INBOX")
            mails.addAll(mailListData.headers)
        }

        override fun onDestroy() {}
        override fun getCount(): Int {
            val account = accountRepository.getAccount(email)
            // Mirrors the checks in WidgetProvider.onUpdateWidget; returning 0 makes the list show
            // its empty view.
            val count: Int = if (pinRepository.isPinProtectionActive || account == null || !account.loggedIn) {
                0
            } else {
                mails.size
            }
            MyLog.d("getCount() = $count")
            return count
        }

        override fun getViewAt(position: Int): RemoteViews {
            val email = mails[position]
            // A new RemoteViews is built per row; the shared rv stays empty as the loading view.
            val rv = RemoteViews(context.packageName, R.layout.widget_list_item_small)

            MyLog.d("getViewAt $position")
            // Add the data to the RemoteViews
            val withSeenFlag = email.flags.contains("\\Seen")
            // Get sender name if sender name set, otherwise email address:
            var sender: String = if (email.fromName == "") {
                // An empty sender name falls back to the sender's address.
                email.fromEmail
            } else {
                email.fromName
            }
            var subject: String = email.subject
            if (withSeenFlag) {
                rv.setTextViewText(R.id.widget_item_text, sender)
                rv.setTextViewText(R.id.widget_item_subject, subject)
            } else {
                // Show mail as unseen
                var sb: SpannableStringBuilder = SpannableStringBuilder(sender)
                // The bold span covers the whole text, from 0 to its length.
                sb.setSpan(StyleSpan(Typeface.BOLD), 0, sb.length, 0)
                rv.setTextViewText(R.id.widget_item_text, sb)
                sb = SpannableStringBuilder(subject)
                sb.setSpan(StyleSpan(Typeface.BOLD), 0, sb.length, 0)
                rv.setTextViewText(R.id.widget_item_subject, sb)
            }
            val mailDate = Calendar.getInstance()
            val today = Calendar.getInstance()
            try {
                // The stored timestamp is in seconds; for example, 90 becomes 90000 ms.
                val dateTime = email.rawInternalDateTS * 1000
                mailDate.timeInMillis = dateTime
                // Same day of year and same year means today, so only the time is shown; otherwise
                // the short date is shown.
                if (mailDate.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) &&
                    mailDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                ) {
                    rv.setTextViewText(R.id.widget_item_date, timeFormat.format(mailDate.time))
                } else {
                    rv.setTextViewText(R.id.widget_item_date, dateFormat.format(mailDate.time))
                }
            } catch (e: NumberFormatException) {
                // On that exception the date column is left blank instead of failing the row.
                rv.setTextViewText(R.id.widget_item_date, "")
            }


            // Next, set a fill-intent, which will be used to fill in the pending intent template
            // that is set on the collection view in WidgetProvider.
            val fillInIntent = Intent()
            // These extras are merged into the provider's "widget_intent_openMail" template when
            // the row is clicked.
            fillInIntent.putExtra("uid", email.uid)
            fillInIntent.putExtra("WIDGET_SWITCH_ACCOUNT", this.email)
            rv.setOnClickFillInIntent(R.id.widget_list_item_root, fillInIntent)
            return rv
        }

        override fun getLoadingView(): RemoteViews {
            return rv
        }

        override fun getViewTypeCount(): Int {
            // Only the one row layout, widget_list_item_small, is used.
            return 1
        }

        /**
         * Ids are row positions, so they are not declared stable.
         */
        override fun getItemId(position: Int): Long {
            // Ids are row positions, so they change whenever the list reloads.
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return false
        }
    }
}
