/*
 * Keeps favorite-activity notifications in line with the user's favorites and the schedule
 * preference. Single changes and full refreshes both build a schedule per activity with
 * LocalNotificationsFactory.ofFavoriteActivity. They then schedule or cancel it through the
 * inherited manager methods, so they share its tagging and its stored-schedule bookkeeping.
 */
package de.zenvevan.utils.localNotifications.custom

import de.zenvevan.data.activity.Activity
import de.zenvevan.managers.ActivitiesManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.utils.localNotifications.LocalNotificationsManager
import de.zenvevan.utils.notification.NotificationUtils
import timber.log.Timber

object FavoriteLocalNotificationsManager : LocalNotificationsManager() {

    /* [ Public API ] ==============================================================================================================================================================*/

    fun scheduleFavoriteActivityNotificationIfNecessary(activity: Activity, favoriteState: Boolean) {
        // With the preference off this returns before any cancel as well, so un-favoriting an
        // activity then leaves its existing schedule in place.
        if (!PreferencesManager.instance().isScheduleFavoriteActivitiesEnabled)
            return

        val scheduledNotification = LocalNotificationsFactory.ofFavoriteActivity(activity)
        scheduleOrCancelLocalNotification(favoriteState, scheduledNotification)
    }

    /**
     * This method does not check the preference; passing false cancels the schedule of every
     * current favorite.
     */
    fun scheduleFavoriteActivitiesNotifications(isScheduleOn: Boolean) {
        Timber.e("SHOULD schedule$isScheduleOn")
        val activities = ActivitiesManager.getFavoriteActivities()
        for (activity in activities) {
            val schedule = LocalNotificationsFactory.ofFavoriteActivity(activity)
            scheduleOrCancelLocalNotification(isScheduleOn, schedule)
        }
    }

    fun updateFavoriteActivitiesNotificationsSchedules() {
        // The cancel must come first: both steps use the objectId tag, so cancelling after
        // rescheduling would remove the fresh requests.
        cancelAllFavoriteActivitiesNotifications()
        if (PreferencesManager.instance().isScheduleFavoriteActivitiesEnabled) {
            scheduleFavoriteActivitiesNotifications(true)
        }
    }

    /* [ Helper Methods ] ==========================================================================================================================================================*/

    private fun cancelAllFavoriteActivitiesNotifications() {
        cancelAllScheduledNotifications(NotificationUtils.Category.FAVOURITE_ACTIVITIES_LOCAL_NOTIFICATION)
    }
}
