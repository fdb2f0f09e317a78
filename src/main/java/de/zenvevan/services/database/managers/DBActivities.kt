/*
 * Reads and writes activities in Realm and hands them out as plain Activity objects. Each method
 * wraps its work in realm.use or useTransaction, so the Realm is closed when the method ends, and
 * query results are copied out with copyFromRealm and converted before that happens. Queries
 * compare start and end as epoch milliseconds against the current hotel-time-zone time, and the
 * Async loaders pass their result to a DataBaseCallback for main-thread delivery.
 */
package de.zenvevan.services.database.managers

import de.zenvevan.data.activity.Activity
import de.zenvevan.data.booking.Availability
import de.zenvevan.services.callbacks.DataBaseCallback
import de.zenvevan.services.database.DBFind
import de.zenvevan.services.database.extensions.detachRealmList
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.models.activity.ActivityRealm
import de.zenvevan.services.database.models.booking.AvailabilityRealm
import de.zenvevan.services.webservice.response.ActivityDetailsRestResponse
import de.zenvevan.services.webservice.response.ActivityRestResponse
import de.zenvevan.utils.UtilsDate
import de.zenvevan.utils.events.ActivitiesSavedEvent
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmQuery
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import timber.log.Timber

open class DBActivities(val realm: Realm = Realm.getDefaultInstance()
) {

    /**
     * Results read after the Realm closes are no longer valid, so they are copied into unmanaged
     * objects inside the use block and only then converted to Activity objects.
     */
    private fun getFilteredActivities(): ArrayList<Activity> {
        realm.use { database ->
            val filteredActivities = createActivitiesFilterQuery(database).findAll()
            val detachedList = RealmList<ActivityRealm>().apply {
                this.addAll(database.copyFromRealm(filteredActivities))
            }

            return detachedList.detachRealmList()
        }
    }

    /**
     * Keeps activities that have not ended: with now at 1000 ms, one ending at 999 is dropped and
     * one ending at 1000 is kept. When an active interests group exists, the activity's interest
     * group ids must also contain its id; otherwise the time condition alone applies. The calls
     * inside let change the same query object, so their result is not kept.
     */
    private fun createActivitiesFilterQuery(database: Realm): RealmQuery<ActivityRealm> {
        val currentDateTime: DateTime = UtilsDate.nowDateInHotelTimeZone

        val realmResults: RealmQuery<ActivityRealm> = database
            .where(ActivityRealm::class.java)
            .beginGroup()
            .greaterThanOrEqualTo(DBActivities.COLUMN_ACTIVITY_END, currentDateTime.millis)

        DBInterests.loadActiveInterestsGroupWithoutTransaction(database)?.let { activeInterestsGroup ->
            realmResults
                .and()
                .containsValue(COLUMN_ACTIVITY_INTEREST_GROUP_IDS, activeInterestsGroup.id)
        }

        return realmResults.endGroup()
    }

    fun getFavoriteActivities(): ArrayList<Activity> {
        realm.use { database ->

            val favoriteActivities = database
                .where(ActivityRealm::class.java)
                .equalTo(COLUMN_ACTIVITY_CONTENT_FAVORITE, true)
                .findAll()
            val detachedList = RealmList<ActivityRealm>().apply {
                this.addAll(database.copyFromRealm(favoriteActivities))
            }

            return detachedList.detachRealmList()
        }
    }

    /**
     * Selects favorites starting at or after now and ending no later than the end of today, sorted
     * by start. With now at 14:00, a favorite from 13:00 to 15:00 is excluded because it already
     * started.
     */
    fun loadTodayFavoriteActivitiesFilteredAsync(dataBaseCallback: DataBaseCallback<ActivityRestResponse>) {
        realm.use { database ->

            val now = UtilsDate.nowDateInHotelTimeZone
            val endOfToday = UtilsDate.getEndOfDay(now)

            val realmResults = database
                .where(ActivityRealm::class.java)
                .beginGroup()
                .equalTo(COLUMN_ACTIVITY_CONTENT_FAVORITE, true)
                .and()
                .greaterThanOrEqualTo(COLUMN_ACTIVITY_START, now.millis)
                .and()
                .lessThanOrEqualTo(COLUMN_ACTIVITY_END, endOfToday.millis)
                .endGroup()
                .sort(COLUMN_ACTIVITY_START)

            val detachedList = RealmList<ActivityRealm>().apply {
                this.addAll(database.copyFromRealm(realmResults.findAll()))
            }.detachRealmList<Activity, ActivityRealm>()

            val response = ActivityRestResponse().apply {
                this.filteredActivities = detachedList
            }

            dataBaseCallback.deliverResponseOnMainThread(response)
        }
    }

    /**
     * The response's activity is null when no stored activity has that id.
     */
    fun loadActivityByIdAsync(activityId: Long, dataBaseCallback: DataBaseCallback<ActivityDetailsRestResponse>) {
        val response = ActivityDetailsRestResponse().apply {
            this.activity = getActivityById(activityId)
        }

        dataBaseCallback.deliverResponseOnMainThread(response)
    }

    fun loadActivitiesFilteredAsync(dataBaseCallback: DataBaseCallback<ActivityRestResponse>) {
        val activities = loadActivitiesFiltered()

        val response = ActivityRestResponse().apply {
            this.filteredActivities = activities
        }
        dataBaseCallback.deliverResponseOnMainThread(response)
    }

    fun loadActivitiesFiltered(): ArrayList<Activity> {
        val filteredActivities = getFilteredActivities()

        Timber.e("ACTIVITIES FILTERED " + filteredActivities.size)

        return ArrayList(filteredActivities)
    }

    fun getActivityById(activityId: Long): Activity? {

        realm.use { database ->
            val activityRealm = DBFind.byPrimaryKey(database, ActivityRealm::class.java, activityId)

            return activityRealm?.detachRealmInstance()
        }
    }

    /**
     * Replaces the whole stored set in one transaction, so an activity missing from the list is
     * removed. If the transaction throws, nothing is written and no event is posted.
     */
    fun saveActivities(activities: ArrayList<Activity>) {
        realm.useTransaction { database ->
            database.delete(ActivityRealm::class.java)

            activities.forEach { activity ->
                val activityRealm = ActivityRealm().createRealmInstance(activity)
                database.insertOrUpdate(activityRealm)
            }
        }

        // Posted only after the commit, so subscribers that read the database see the new
        // activities.
        EventBus.getDefault().post(ActivitiesSavedEvent())
    }

    /**
     * insertOrUpdate matches on the primary key, so a stored activity with the same key is
     * overwritten.
     */
    fun updateActivity(activity: Activity) {
        realm.useTransaction { database ->
            val activityRealm = ActivityRealm().createRealmInstance(activity)
            database.insertOrUpdate(activityRealm)
        }
    }

    companion object {
        const val COLUMN_ACTIVITY_END = "activity_content.end"
        const val COLUMN_ACTIVITY_START = "activity_content.start"
        const val COLUMN_ACTIVITY_INTEREST_GROUP_IDS = "activity_content.interest_group_ids"
        const val COLUMN_ACTIVITY_CONTENT_FAVORITE = "activity_content.favorite"

        /**
         * Uses the caller's Realm and neither closes it nor opens a transaction.
         */
        fun getActivityByIdWithoutTransaction(activityId: Long, realm: Realm): Activity? {
            val activityRealm = DBFind.byPrimaryKey(realm, ActivityRealm::class.java, activityId)
            return activityRealm?.detachRealmInstance()
        }

        /**
         * Realm only allows deletes inside a write transaction, so the caller must have one open.
         */
        fun deleteAllActivitiesWithoutTransaction(realm: Realm) {
            realm.delete(ActivityRealm::class.java)
        }
    }

    /**
     * Each availability goes onto the activity whose primary key equals its messageId, replacing
     * the one it had. Entries without a messageId or without a stored activity are skipped, and
     * for duplicate messageIds the later entry wins.
     */
    fun saveAvailabilities(availabilities: ArrayList<Availability>) {
        realm.useTransaction { database ->

            availabilities.forEach { availability ->

                availability.messageId?.let { messageId ->
                    val activityRealm = DBFind.byPrimaryKey(database, ActivityRealm::class.java, messageId)

                    activityRealm?.let {
                        val availabilityRealm = AvailabilityRealm().createRealmInstance(availability)
                        it.availability = availabilityRealm
                        database.insertOrUpdate(it)
                    }
                }
            }

        }
    }

    /**
     * Unlike saveActivities, this posts no ActivitiesSavedEvent.
     */
    fun deleteAllActivities() {
        realm.useTransaction { database ->
            database.delete(ActivityRealm::class.java)
        }
    }
}
