/*
 * Builds a low-importance notification for the "unlock" channel and creates that channel first on
 * Android O and later, where channels are required. The builder applies the app's primary color,
 * both titles are empty strings, setOnlyAlertOnce keeps updates from alerting again, and secret
 * visibility hides it on the lock screen.
 */
package de.zenvevan.utils.doorLockMobileKeys

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import de.zenvevan.R

object UnlockNotification {
    private const val CHANNEL_ID = "unlock"

    /**
     * Can be called repeatedly: creating a channel whose ID already exists does not add a second
     * channel.
     */
    fun create(context: Context): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context)
        }

        return notificationBuilder(context, CHANNEL_ID)
            .setContentTitle("")
            .setStyle(
                NotificationCompat
                    .BigTextStyle()
                    .setBigContentTitle("")
            )
            .setOnlyAlertOnce(true)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
            .build()
    }

    private fun createNotificationChannel(context: Context) {
        val name = "asd"
        // IMPORTANCE_LOW means the notification makes no sound.
        val importance = NotificationManager.IMPORTANCE_LOW
        val mChannel = NotificationChannel(CHANNEL_ID, name, importance)
        // Register the channel with the system.
        val notificationManager = context.getSystemService(NotificationManager::class.java)!!
        notificationManager.createNotificationChannel(mChannel)
    }

    private fun notificationBuilder(context: Context, channelId: String): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channelId)
            .setColor(
                ContextCompat.getColor(
                    context,
                    R.color.app_primary_color
                )
            )
    }
}
