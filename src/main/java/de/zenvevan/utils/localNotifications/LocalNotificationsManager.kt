/*
 * Schedules and cancels delayed notifications through WorkManager and keeps a stored copy of each
 * schedule in DBLocalScheduledNotification. Scheduling enqueues a LocalNotificationWorker request
 * tagged with the notification's objectId and then queues a save. Cancelling cancels every request
 * with that tag and queues a delete. Saves and deletes all go through one shared single-thread
 * executor, so they apply in call order. Bulk cancels read the stored schedules on the calling
 * thread and cancel each one.
 */
package de.zenvevan.utils.localNotifications

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import de.zenvevan.data.notifications.LocalScheduledNotification
import de.zenvevan.services.database.managers.DBLocalScheduledNotification
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsDate
import de.zenvevan.utils.notification.NotificationUtils
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import timber.log.Timber

open class LocalNotificationsManager {

    fun cancelAllScheduledNotifications() {
        val schedules = DBLocalScheduledNotification().loadAllSchedules()
        for (schedule in schedules) {
            cancelLocalNotification(schedule)
        }
    }

    protected fun scheduleOrCancelLocalNotification(schedule: Boolean, scheduledNotification: LocalScheduledNotification) {
        if (schedule) {
            scheduleLocalNotification(scheduledNotification)
        } else {
            cancelLocalNotification(scheduledNotification)
        }
    }

    /* [ Local Notifications ] =====================================================================================================================================================*/

    fun scheduleLocalNotification(scheduledNotification: LocalScheduledNotification) {
        val fireDate = scheduledNotification.fireDate
        // Past fire dates are dropped, so nothing is enqueued or saved for them.
        if (fireDate != null && fireDate.isBeforeNow)
            return

        val context = ApplicationProvider.context()
        val timeUntilEvent = UtilsDate.getTimeUntilEvent(fireDate)
        // The delay is read as milliseconds, so a value of 2,700,000 starts the worker 45 minutes
        // later.
        val localNotificationWorkerBuilder = OneTimeWorkRequest.Builder(LocalNotificationWorker::class.java)
                .setInitialDelay(timeUntilEvent, TimeUnit.MILLISECONDS)

        val data = Data.Builder()
                .putByteArray(LocalNotificationWorker.NOTIFICATION_PAYLOAD, Utils.serialize(scheduledNotification.notificationPayload))
                .putString(LocalNotificationWorker.NOTIFICATION_CATEGORY, scheduledNotification.category.name)
        localNotificationWorkerBuilder.setInputData(data.build())
        // cancelLocalNotification finds requests only through this objectId tag, so every request
        // that shares an objectId is cancelled together.
        localNotificationWorkerBuilder.addTag(scheduledNotification.objectId.toString())
        // The request is enqueued before the schedule is saved. The stored row is written on a
        // background thread and may land after this returns.
        WorkManager.getInstance(context).enqueue(localNotificationWorkerBuilder.build())

        // Persist the schedule off the calling thread
        dbExecutor.execute {
            DBLocalScheduledNotification().save(scheduledNotification)
        }
        Timber.e("add_schedule=$scheduledNotification")
    }

    fun cancelLocalNotification(scheduledNotification: LocalScheduledNotification) {
        WorkManager.getInstance(ApplicationProvider.context()).cancelAllWorkByTag(scheduledNotification.objectId.toString())
        // Remove the stored schedule off the calling thread
        dbExecutor.execute {
            DBLocalScheduledNotification().delete(scheduledNotification)
        }
        Timber.e("cancel_schedule=$scheduledNotification")
    }

    protected fun cancelAllScheduledNotifications(byCategory: NotificationUtils.Category) {
        // Loads only the schedules of the given category, on the calling thread; each cancel then
        // queues its own delete.
        val schedules = DBLocalScheduledNotification().loadAllSchedules(byCategory)
        for (schedule in schedules) {
            cancelLocalNotification(schedule)
        }
    }

    /* [ Constants ] ===============================================================================================================================================================*/

    companion object {
        /**
         * Lead time subtracted by LocalNotificationsFactory: a start of 18:00 gives a fire date of
         * 17:45.
         */
        const val scheduleDelayDefaultMinutes = 15

        // Stored schedule writes run one at a time, in the order they were requested.
        private val dbExecutor = Executors.newSingleThreadExecutor()
    }
}
