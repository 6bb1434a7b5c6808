package de.pelraro.android.mailapp.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.calendar.CalendarFragment
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragment
import de.pelraro.android.mailapp.mails.list.MailListFragment
import de.pelraro.android.mailapp.storage.StorageTest
import de.pelraro.android.mailapp.storage.folderlist.OnlineStorageListFolderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** A widget configured for an account shows its inbox; its buttons open the app. */
class WidgetTest : StorageTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Each test has its own account, so that no mails cached by an earlier test (the app's cache
     * outlives a test) show in its widget.
     */
    private val email = "widget-" + System.nanoTime() + "@mail.example"

    /** Places a widget and configures it for the account as the configuration screen does. */
    private fun placeWidget(): Int {
        val widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetProvider::class.java, R.layout.layout_widget)
        val config = Robolectric.buildActivity(WidgetConfigActivity::class.java,
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup()
        click(config.get().findViewById(R.id.button_save))
        assertEquals(Activity.RESULT_OK, shadowOf(config.get()).resultCode)
        assertEquals(email, app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("keyButtonText$widgetId", null))
        return widgetId
    }

    /**
     * Hands the app's last widget-update broadcast to the widget's provider, as the system does.
     * (Robolectric gives each receiver context its own AppWidgetManager, so the manifest receiver
     * would draw into another manager than the one holding the placed widget.)
     */
    private fun deliverWidgetUpdate(widgetId: Int) {
        val update = shadowOf(app).broadcastIntents.last { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE }
        assertTrue(update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)!!.contains(widgetId))
        shadowOf(AppWidgetManager.getInstance(app)).getAppWidgetProviderFor(widgetId).onReceive(app, update)
    }

    private fun widgetView(widgetId: Int): View = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId)

    /** The rows WidgetService gives the widget's list, as subjects. */
    private fun listedSubjects(): List<String> {
        val factory = WidgetService.ExampleWidgetItemFactory(app, Intent().putExtra("EMail", email))
        factory.onCreate()
        thread { factory.onDataSetChanged() }.join()
        return (0 until factory.count).map {
            factory.getViewAt(it).apply(app, FrameLayout(app)).findViewById<TextView>(R.id.widget_item_subject).text.toString()
        }
    }

    @Test
    fun aConfiguredWidgetShowsTheInboxAndItsButtonsOpenTheApp() {
        val u = backend.addUser(email, PASSWORD)
        u.addMail("INBOX", "Bob <bob@mail.example>", "First", "a")
        u.addMail("INBOX", "Bob <bob@mail.example>", "Second", "b")
        launchLoggedIn(email)

        val widgetId = placeWidget()
        deliverWidgetUpdate(widgetId)
        waitUntil { widgetView(widgetId).findViewById<TextView>(R.id.account).text.toString() == email }
        waitUntil { listedSubjects().sorted() == listOf("First", "Second") }

        val buttons = mapOf(
            R.id.widget_button to MailListFragment::class.java,
            R.id.widget_button_new_mail to NewMailFragment::class.java,
            R.id.widget_button_calendar to CalendarFragment::class.java,
            R.id.widget_button_online_storage to OnlineStorageListFolderFragment::class.java)
        for ((button, screen) in buttons) {
            click(widgetView(widgetId).findViewById(button))
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(email, intent.getStringExtra("WIDGET_SWITCH_ACCOUNT"))
            shown(launch(intent).get(), screen)
        }
    }

    @Test
    fun withPinProtectionTheMailsAreHidden() {
        backend.addUser(email, PASSWORD).addMail("INBOX", "Bob <bob@mail.example>", "Secret", "a")
        launchLoggedIn(email)
        val widgetId = placeWidget()
        deliverWidgetUpdate(widgetId)
        waitUntil { listedSubjects() == listOf("Secret") }
        // lets the widget's own inbox request finish, which redraws the widget once more
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        MailApp.instance.pinRepository.setPin("1234")
        MailApp.instance.pinRepository.setPinProtectionActive(true)
        deliverWidgetUpdate(widgetId)
        assertEquals(app.getString(R.string.widget_locked), widgetView(widgetId).findViewById<TextView>(R.id.widget_error).text.toString())
        assertEquals(View.GONE, widgetView(widgetId).findViewById<View>(R.id.widget_list).visibility)
        assertEquals(emptyList<String>(), listedSubjects())
    }

    @Test
    fun aWidgetWithoutAccountIsNotConfigured() {
        val widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetProvider::class.java, R.layout.layout_widget)
        val config = Robolectric.buildActivity(WidgetConfigActivity::class.java,
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup()
        click(config.get().findViewById(R.id.button_save))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(config.get()).resultCode)
        assertEquals(null, app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("keyButtonText$widgetId", null))
    }
}
