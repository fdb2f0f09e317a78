/*
 * Resolves a stored activity for an id that may name a past or missing occurrence of a recurring
 * series. The entry point tries an exact id first, then picks one of three Realm queries by
 * whether a base id is known and whether the id carries a 13-character time prefix. Recurring ids
 * are negative numbers whose digits are a yyyyMMddHHmm stamp followed by the real or base id.
 */
package de.zenvevan.services.database.managers

import de.zenvevan.data.activity.Activity
import de.zenvevan.services.database.models.activity.ActivityRealm
import io.realm.Realm
import io.realm.Sort
import kotlin.io.use
import org.joda.time.DateTime
import timber.log.Timber

class DBActivitiesNextRecurrence : DBActivities() {
    /**
     * Returns null only when every applicable lookup misses; use closes the Realm when the block
     * ends.
     */
    fun getRecurrentActivityIfNecessary(activityId: Long, baseId: String?): Activity? {
        realm.use { realm ->
            val activityByIdWithoutTransaction = getActivityByIdWithoutTransaction(activityId, realm)
            if(activityByIdWithoutTransaction != null)
                return activityByIdWithoutTransaction
            // Without a base id there is nothing to match a series on, so the legacy path takes
            // the real id from the digits instead.
            if(baseId.isNullOrEmpty()) {
                return extractDateInfoBackwardCompatibilityAndSearchNextRecurrence(activityId, realm)
            }

            var recurrentActivityIncludingTimeInfo = getRecurrentActivityIncludingTimeInfo(activityId, baseId, realm)
            if(recurrentActivityIncludingTimeInfo == null) {
                // Fallback for when the id has no 13-character prefix or no occurrence shares its
                // time of day.
                recurrentActivityIncludingTimeInfo = getClosestNextRecurrence(activityId, baseId, realm)
            }
            Timber.e(" baseID=$baseId activityID=$activityId  recurrentActivity=${recurrentActivityIncludingTimeInfo?.id}")
            return recurrentActivityIncludingTimeInfo
        }

    }

    private fun extractDateInfoBackwardCompatibilityAndSearchNextRecurrence(activityId: Long, realm: Realm): Activity? {
        val realIdOfActivity = getRealIdOfActivity(activityId.toString(), 13)
        val dateTimeOfToday = "-" + DateTime.now().withTimeAtStartOfDay().toString("yyyyMMddHHmm") + realIdOfActivity
        // Ids are negative, so a later stamp gives a smaller value: lessThanOrEqualTo keeps
        // occurrences from the start of today onward, and DESCENDING picks the least negative of
        // them, the earliest.
        val recurrentActivity = realm.where(ActivityRealm::class.java).beginGroup().lessThanOrEqualTo("id", dateTimeOfToday.toLong()).
                and().like("id", "-*$realIdOfActivity").endGroup()
                .sort("id",Sort.DESCENDING).findFirst()
        return recurrentActivity?.detachRealmInstance()
    }

    private fun getRecurrentActivityIncludingTimeInfo(activityId: Long, baseId: String, realm: Realm): Activity? {
        val timePrefix = activityId.toString().replace(baseId, "")
        // Example: with base id 57, an id made of '-', twelve digits and 57 leaves a 13-character
        // prefix; any other length returns null and the caller falls back.
        if(timePrefix.length != 13)
            return null
        // The last four prefix characters are the HHmm part, so the query matches any day of the
        // series at that same time of day.
        val activityPostfix = timePrefix.drop(timePrefix.length - 4) + baseId
        val recurrentActivity = realm.where(ActivityRealm::class.java)
            .beginGroup().equalTo("base_id", baseId)
            .and()
            .like("id", "-*$activityPostfix").endGroup()
            .sort("id", Sort.DESCENDING).findFirst()
        return recurrentActivity?.detachRealmInstance()
    }


    private fun getClosestNextRecurrence(activityId: Long, baseId: String?, realm: Realm): Activity? {
        // Same sign rule: ids at or below activityId carry a stamp at or after it, and the
        // descending sort returns the nearest one.
        val recurrentActivity = realm.where(ActivityRealm::class.java).beginGroup().equalTo("base_id", baseId)
                .and().lessThanOrEqualTo("id", activityId).endGroup().sort("id", Sort.DESCENDING).findFirst()
        return recurrentActivity?.detachRealmInstance()
    }


    private fun getRealIdOfActivity(activityID: String, timePrefixLength: Int): String {
        // An id no longer than the prefix is returned whole rather than cut down to an empty
        // string.
        return if (activityID.length > timePrefixLength)
            activityID.substring(timePrefixLength) else activityID
    }
}
