package de.zenvevan.utils.comparators

import de.zenvevan.data.activity.Activity

/**
 * Orders activities by start, those without a start first.
 */
class ActivityDateComparator : Comparator<Activity> {
    override fun compare(first: Activity, second: Activity): Int {
        return compareValues(first.start, second.start)
    }
}
