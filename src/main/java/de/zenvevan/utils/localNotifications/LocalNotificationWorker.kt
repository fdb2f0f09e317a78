/*
 * Runs as a WorkManager job that turns the data stored in its input into a posted notification.
 * LocalNotificationsManager.scheduleLocalNotification writes the serialized payload and the
 * category name under the two companion keys. doWork reads them back, rebuilds the payload and
 * category, looks up that category's actions and hands everything to
 * NotificationUtils.sendUniqueNotification.
 */
package de.zenvevan.utils.localNotifications

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import de.zenvevan.data.notifications.NotificationPayload
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.Utils
import de.zenvevan.utils.notification.NotificationActionUtils
import de.zenvevan.utils.notification.NotificationUtils

class LocalNotificationWorker(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        // A stopped job posts nothing but still reports success.
        if (isStopped)
            return Result.success()

        val payloadBytes = inputData.getByteArray(NOTIFICATION_PAYLOAD)
        // With no payload bytes nothing is posted, yet the job still returns success, so
        // WorkManager does not retry it.
        payloadBytes?.let { bytes ->
            val notificationCategoryName = inputData.getString(NOTIFICATION_CATEGORY)
            val notificationCategory = Utils.getEnumFromString(NotificationUtils.Category::class.java, notificationCategoryName)
                    ?: NotificationUtils.Category.UNDEFINED
            val notificationPayload = Utils.deserialize(bytes, NotificationPayload::class.java)
            val actions = NotificationActionUtils.getActionsByCategory(notificationCategory, notificationPayload.objectId)
            NotificationUtils.sendUniqueNotification(ApplicationProvider.context(), notificationPayload, notificationCategory, actions)
        }
        return Result.success()
    }

    companion object {
        const val NOTIFICATION_PAYLOAD = "notification_payload"
        const val NOTIFICATION_CATEGORY = "notification_category"
    }
}
