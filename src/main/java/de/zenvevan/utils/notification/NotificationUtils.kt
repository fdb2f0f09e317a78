/*
 * Posts app notifications to the system tray and broadcasts them inside the app in the same step.
 * sendUniqueNotification derives an id from the payload. sendNotification stores that id on the
 * payload and broadcasts it with its category, then createSystemNotification builds the tray item
 * with an open-app intent and optional action buttons. The category name serves both as the
 * notification tag and as the "notification_category" extra, so cancelNotification needs that same
 * name and id to remove an item. On Android O and later, createNotificationsChannels must run
 * before posting, because every notification goes to DEFAULT_CHANNEL_ID.
 */
package de.zenvevan.utils.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import de.zenvevan.R
import de.zenvevan.data.notifications.NotificationPayload
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.BroadcastConstants
import de.zenvevan.utils.Utils
import de.zenvevan.utils.notification.model.NotificationAction
import java.io.Serializable
import java.util.Random

object NotificationUtils {

    const val DEFAULT_CHANNEL_ID = "default"

    @JvmStatic
    fun createNotificationsChannels(context: Context) {
        // Channels exist only from API 26. Below that, NotificationCompat ignores the channel id,
        // so no setup is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = context.getString(R.string.notification_category_default_name)
            val description = context.getString(R.string.notification_category_default_description)
            // Creating a channel whose id already exists makes no duplicate, so repeated calls
            // only refresh its name and description.
            val mChannel = NotificationChannel(DEFAULT_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT)
            mChannel.description = description
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    /**
     *
     * With this function system notification will be created and added to Android system tray.
     *
     * @param [context] Context on which was notification send
     * @param [notificationPayload] instance of NotificationPayload
     * @param [notificationActions] List of actions added to system tray item
     */
    private fun createSystemNotification(context: Context, notificationPayload: NotificationPayload, notificationCategory: Category, notificationActions:ArrayList<NotificationAction>?) {
        val notificationId = notificationPayload.notificationId
        val alertTitle = notificationPayload.alertTitle
        val alertText = notificationPayload.alertText

        val resultIntent = Utils.createIntentToStartMainNavigationActivityForNotificationPayload(notificationPayload)
        resultIntent.putExtra("notification_category", notificationCategory.name)
        // The notification id doubles as the request code, so each id gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one with that id, so a reposted
        // notification opens with the newest payload.
        val resultPendingIntent = PendingIntent.getActivity(context, notificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        val mBuilder = NotificationCompat.Builder(context, DEFAULT_CHANNEL_ID)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.app_icon_notification)
            .setColor(ContextCompat.getColor(context, R.color.app_notification_background_color))
            .setContentTitle(alertTitle)
            .setStyle(NotificationCompat.BigTextStyle().bigText(alertText))
            .setContentText(alertText)
            .setTicker(alertTitle)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            .setContentIntent(resultPendingIntent)

        // A null list and an empty list both leave the item without buttons.
        notificationActions?.forEach {
            mBuilder.addAction(it.resourceId, it.textForDisplay, it.intent)
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Tray items are keyed by tag plus id. The same id under two categories shows two items,
        // while the same id and category replaces the earlier item.
        notificationManager.notify(notificationCategory.name, notificationId, mBuilder.build())
    }

    /**
     *
     * It is able to create notification for device as system notification and send broadcast
     *
     */
    private fun sendNotification(context: Context, notificationPayload: NotificationPayload, notificationCategory: Category, notificationId: Int, notificationActions:ArrayList<NotificationAction>?) {
        // The id is set first because both the broadcast and createSystemNotification read it from
        // the payload.
        notificationPayload.notificationId = notificationId

        sendNotificationBroadcast(notificationPayload, notificationCategory)

        createSystemNotification(context, notificationPayload, notificationCategory, notificationActions)
    }

    /**
     *
     * It is able to assemble and send broadcast to activities instances
     *
     */
    private fun sendNotificationBroadcast(notificationPayload: NotificationPayload, notificationCategory: Category) {
        val mIntent = Intent(BroadcastConstants.SERVICE_NOTIFICATION_RECEIVED)
        // The explicit cast selects the Serializable overload of putExtra. Receivers read the
        // payload under "payload" and the category name under "notification_category".
        mIntent.putExtra("payload", notificationPayload as Serializable)
        mIntent.putExtra("notification_category", notificationCategory.name)
        ApplicationProvider.context().sendBroadcast(mIntent)
    }

    /**
     *
     * It is able to create notification for device as system notification and send broadcast. Every notification will have notification ID based on hashCode of the payload's object ID, or a random one if there is none.
     *
     */
    fun sendUniqueNotification(context: Context, notificationPayload: NotificationPayload, notificationCategory: Category, notificationActions:ArrayList<NotificationAction>?) {
        val objectId = notificationPayload.objectId
        // Equal object ids give equal hash codes and therefore the same id, so a newer
        // notification for the same object and category replaces the older one. Without an object
        // id, a random id makes each notification a separate item.
        val notificationId = objectId?.hashCode()?:Random().nextInt()
        sendNotification(context, notificationPayload, notificationCategory, notificationId, notificationActions)
    }

    @JvmStatic
    fun cancelNotification(context: Context, notifyId: Int, categoryTag:String?) {
        val nMgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // categoryTag must equal the Category name used when posting, or nothing is removed. A
        // null tag matches no item posted by this class, since every post here uses a tag.
        nMgr.cancel(categoryTag, notifyId)
    }

    /**
     * Each name is stored as the tray tag and in intent extras, so renaming a constant changes
     * what cancelNotification can match and what receivers see.
     */
    enum class Category {
        REMOTE_NOTIFICATION,
        FAVOURITE_ACTIVITIES_LOCAL_NOTIFICATION,
        BOOKING_LOCAL_NOTIFICATION,
        BOOKING_CONFIRMATION,
        BEACON_NOTIFICATION,
        UNDEFINED
    }
}
