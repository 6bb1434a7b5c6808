package de.pelraro.android.mailapp.widget

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MyLog

/**
 * Repeating alarm that sends WidgetProvider.ACTION_AUTO_UPDATE, so the widgets reload their inbox
 * while the app is not running. One alarm serves every widget.
 */
class AppWidgetAlarm(private val context: Context) {

    fun startAlarm() {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Inexact, so the system may bundle it with other alarms; no exact-alarm permission needed.
        alarmManager.setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + INTERVAL_MILLIS,
            INTERVAL_MILLIS,
            getPendingIntent()
        )
        MyLog.d("widget alarm started")
    }

    fun stopAlarm() {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(getPendingIntent())
        MyLog.d("widget alarm stopped")
    }

    /**
     * The same request code and intent each time, so stopAlarm cancels what startAlarm set.
     */
    private fun getPendingIntent(): PendingIntent {
        val intent = Intent(context, WidgetProvider::class.java)
        intent.action = WidgetProvider.ACTION_AUTO_UPDATE
        return PendingIntent.getBroadcast(
            context,
            context.resources.getInteger(R.integer.widget_alarm_requestcode),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        private const val INTERVAL_MILLIS = AlarmManager.INTERVAL_FIFTEEN_MINUTES
    }
}
