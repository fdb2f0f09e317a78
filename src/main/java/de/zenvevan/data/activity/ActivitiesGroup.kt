package de.zenvevan.data.activity

import org.joda.time.DateTime

/**
 * The activities of one day, as shown under one date in the activities list.
 */
class ActivitiesGroup(var date: DateTime, var activities: ArrayList<Activity>) {
    var isSelected: Boolean = false

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }
}
