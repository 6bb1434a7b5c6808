/*
 * Handles Firebase Cloud Messaging callbacks. A new registration token is stored on MailApp and
 * broadcast within the app, and a data message becomes a notification through PushHelper.
 */
package de.pelraro.android.mailapp.settings

import android.content.Intent
import android.util.Base64
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import de.pelraro.android.mailapp.app.MailApp

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // store firebase token
        val oldToken = MailApp.deviceToken
        // The previous token is kept only when one existed and differs, so a repeated identical
        // token leaves oldDeviceToken untouched.
        if (oldToken != null && token != oldToken)
            MailApp.oldDeviceToken = oldToken
        MailApp.deviceToken = token

        // broadcast the new token
        val broadcastIntent = Intent("FirebaseMessagingService")
        // setPackage limits delivery to receivers in this app.
        broadcastIntent.setPackage(packageName)
        broadcastIntent.putExtra("firebaseToken", token)
        sendBroadcast(broadcastIntent)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Check if message contains a data payload.
        if (message.data.isNotEmpty()) {
            val finalRecipient = message.data["finalRecipient"]
            val fromDisplayName = message.data["fromDisplayName"]
            val subject = message.data["subject"]
            // folder and uniqueId are required, so a message lacking either throws
            // NullPointerException; the other three fields may be null.
            val folder = message.data["folder"]!!
            val uniqueId = message.data["uniqueId"]!!
            // Base64 output never contains "|", so the separator stays unambiguous; for example,
            // folder "INBOX" with uniqueId "42" gives "SU5CT1g=|42".
            val folderId: String = String(
                Base64.encode(
                    folder.toByteArray(), Base64.NO_WRAP
                )
            )
            val id = "$folderId|$uniqueId"
            PushHelper.sendNotification(
                this,
                finalRecipient,
                fromDisplayName,
                subject,
                id
            )
        }
    }
}
