/*
 * Feeds Firebase messages straight into the app's messaging service and checks the notifications
 * that get posted through Robolectric's shadow NotificationManager. A push for a logged-in account
 * posts one notification on that account's channel. Its content intent, replayed in a freshly
 * launched activity, opens the mail's detail view. Logging out removes that notification, and a
 * push for an address not on the device posts none.
 */
package de.pelraro.android.mailapp.push

import android.app.Notification
import android.app.NotificationManager
import de.pelraro.android.mailapp.AppTest
import de.pelraro.android.mailapp.app.MailApp
import androidx.lifecycle.ViewModelProvider
import de.pelraro.android.mailapp.mails.list.MailListFragment
import de.pelraro.android.mailapp.mails.list.MailViewModel
import de.pelraro.android.mailapp.mails.maildetails.MailDetailFragment
import de.pelraro.android.mailapp.settings.MyFirebaseMessagingService
import de.pelraro.android.mailapp.settings.NotificationSettings
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PushReceivedTest : AppTest() {

    /**
     * Fetches the shadow again on each use, so it always reflects the current notifications.
     */
    private val notificationManager
        get() = shadowOf(MailApp.instance.getSystemService(NotificationManager::class.java))

    /**
     * The payload carries the recipient, sender name, subject, folder and uid, with the uid sent
     * as a string.
     */
    private fun receivePush(recipient: String, uid: Int) =
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage(
                mapOf(
                    "finalRecipient" to recipient, "fromDisplayName" to "Bob",
                    "subject" to "Lunch today?", "folder" to "INBOX", "uniqueId" to uid.toString()
                )
            )
        )

    @Test
    fun aPushForANewMailPostsANotificationThatOpensTheMail() {
        val mail = backend.addUser(USER, PASSWORD).addMail("INBOX", "Bob <bob@example.org>", "Lunch today?", "At noon?")
        val controller = launchLoggedIn()

        receivePush(USER, mail.uid())

        // single() also fails the test if more than one notification was posted.
        val notification = notificationManager.allNotifications.single()
        assertEquals("Bob", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Lunch today?", notification.extras.getString(Notification.EXTRA_TEXT))
        // Each account has its own channel, derived from its address.
        assertEquals(NotificationSettings.getChannelId(USER), notification.channelId)

        // the tap starts the app with the notification's intent
        val tap = shadowOf(notification.contentIntent).savedIntent
        // The first activity is torn down, so the mail is opened from a fresh launch with only the
        // intent.
        controller.pause().stop().destroy()
        val opened = launch(tap).get()
        waitUntil { shownFragment(opened) is MailDetailFragment }
        // The activity-scoped view model has the pushed mail selected by its global id.
        assertEquals(mail.globalId(), ViewModelProvider(opened)[MailViewModel::class.java].currentGlobalUid)
        assertEquals(USER, MailApp.instance.accountRepository.selectedAccount.email)
    }

    @Test
    fun logoutRemovesTheAccountsNotification() {
        val mail = backend.addUser(USER, PASSWORD).addMail("INBOX", "Bob <bob@example.org>", "Lunch today?", "At noon?")
        val activity = launchLoggedIn().get()
        // the inbox shows the mail before the user logs out
        waitUntil { (shownFragment(activity) as? MailListFragment)?.binding?.list?.childCount == 1 }
        receivePush(USER, mail.uid())
        // Exactly one notification exists before logout, so the wait below really sees it removed.
        assertEquals(1, notificationManager.allNotifications.size)

        activity.logoutAll()
        waitUntil { notificationManager.allNotifications.isEmpty() }
    }

    @Test
    fun aPushForAnAccountNotOnThisDeviceShowsNothing() {
        launchLoggedIn()
        // No account on this device has this address, so nothing may be posted.
        receivePush("someone.else@mail.example", 7)
        assertTrue(notificationManager.allNotifications.isEmpty())
    }
}
