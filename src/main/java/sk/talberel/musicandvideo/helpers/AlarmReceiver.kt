/*
 * Schedules repeating wake-up alarms keyed by an integer type, and turns each delivered alarm into
 * a notification that opens MainActivity. The type is both the request code and an intent extra,
 * so getAlarmPendingIntent builds matching PendingIntents in setRepeatingAlarm and cancelAlarm for
 * the same type. When an alarm arrives, onReceive reads the type back and drops type 0 once ads
 * are removed. It then makes sure the channel exists on API 26 and above, and posts the
 * notification.
 */
package sk.talberel.musicandvideo.helpers

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import app.data.dao.getStringById

import kotlin.random.Random

import sk.talberel.musicandvideo.AndroidApp
import sk.talberel.musicandvideo.R
import sk.talberel.musicandvideo.ui.MainActivity

/**
 * This class is used to show notifications to user for 2 purposes:
 * - remind user to remove ads (type 0)
 * - remind user about the radio (any other type).
 */
class AlarmReceiver : BroadcastReceiver() {

    companion object {
        const val KEY = "type"
        const val NOTIFICATION_CHANNEL_ID = "sk.talberel.musicandvideo.notifications"

        /**
         * The request code equals the type, so each type gets its own PendingIntent. Rebuilding it
         * with the same type matches the one already registered, and FLAG_UPDATE_CURRENT refreshes
         * its extra.
         */
        fun getAlarmPendingIntent(context: Context, type: Int): PendingIntent {
            val intent = Intent(context, AlarmReceiver::class.java)
            intent.putExtra(KEY, type)
            return PendingIntent.getBroadcast(context, type, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        /**
         * AlarmManager matches alarms by PendingIntent, so calling this again for the same type
         * replaces that type's earlier schedule instead of adding a second one.
         */
        fun setRepeatingAlarm(
            context: Context,
            timeInMillis: Long,
            interval: Long,
            type: Int
        ) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                timeInMillis, interval,
                getAlarmPendingIntent(context, type)
            )
        }

        /**
         * Removes only the alarm whose PendingIntent was built from this type. Other types keep
         * firing.
         */
        fun cancelAlarm(context: Context, type: Int) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(getAlarmPendingIntent(context, type))
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        if (context == null || intent == null) {
            return
        }

        // An intent without the extra reads as 0 and is treated as the remove-ads reminder.
        val type = intent.getIntExtra(KEY, 0)
        if (type == 0 && AndroidApp.getInstance().isAdsRemoved()) {
            return
        }

        // Notification channels exist only from API 26. Creating a channel with an existing id
        // does not duplicate it, so this can run on every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                "Notifications",
                NotificationManager.IMPORTANCE_HIGH
            )

            val notificationManager = context.getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(notificationChannel)
        }

        // CLEAR_TOP brings an existing MainActivity forward. The type travels along under
        // "notification_extras".
        val openIntent = Intent().apply {
            setClass(context, MainActivity::class.java)
            action = MainActivity::class.java.name
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("notification_extras", type)
        }

        val text =
            if (type == 0) getStringById(R.string.notification_remove_ads) else getStringById(R.string.notification_radio)

        // Using the type as the request code keeps taps on different reminder types from
        // overwriting each other's extras.
        val contentIntent = PendingIntent.getActivity(
            context, type, openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .apply {
                setSmallIcon(R.drawable.stat_notification)
                setContentTitle(getStringById(R.string.app_name))
                setContentText(text)
                setContentIntent(contentIntent)
                setAutoCancel(true)
            }
            .also {
                // A random id posts each alarm as a separate notification rather than replacing
                // the previous one.
                NotificationManagerCompat.from(context).notify(Random.nextInt(), it.build())
            }
    }

}
