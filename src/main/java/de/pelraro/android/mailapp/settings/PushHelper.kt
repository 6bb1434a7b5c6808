package de.pelraro.android.mailapp.settings

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp

object PushHelper {

    /**
     * Posts one notification per account on the account's channel; a newer mail replaces the older
     * one. The id is stored as notificationId_<email>, which logout reads to cancel it. A tap
     * starts MainActivity afresh with the account and the mail's global uid.
     */
    fun sendNotification(
        context: Context,
        finalRecipient: String?,
        fromDisplayName: String?,
        subject: String?,
        id: String
    ) {
        val email = finalRecipient ?: return
        val account = MailApp.getInstance().accountRepository.getAccount(email) ?: return
        NotificationSettings.createChannel(context, account)

        val intent = Intent(context, MainActivity::class.java)
        intent.action = "NOTIFICATION_ACTION_OPEN_MAIL"
        intent.putExtra("NOTIFICATION_MAIL_ACCOUNT", email)
        intent.putExtra("NOTIFICATION_GLOBAL_UID", id)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        val notificationId = email.hashCode()
        val pendingIntent = PendingIntent.getActivity(
            context, notificationId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, NotificationSettings.getChannelId(email))
            .setSmallIcon(R.drawable.ic_push_l)
            .setContentTitle(fromDisplayName)
            .setContentText(subject)
            .setSubText(email)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        MailApp.getInstance().prefs.edit().putInt("notificationId_$email", notificationId).apply()
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, notification)
    }
}
